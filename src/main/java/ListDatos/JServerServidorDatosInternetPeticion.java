package ListDatos;

import java.io.Serializable;

/** What every request to the remote server carries: the credentials and the object sent. */
public class JServerServidorDatosInternetPeticion implements Serializable {
	private static final long serialVersionUID = 1L;

	private final String msLogin;
	private final String msClave;
	private final Object moObjeto;

	public JServerServidorDatosInternetPeticion(String psLogin, String psClave, Object poObjeto) {
		msLogin = psLogin;
		msClave = psClave;
		moObjeto = poObjeto;
	}

	public String getLogin() {
		return msLogin;
	}

	public String getClave() {
		return msClave;
	}

	/** The JSelect, the IServerEjecutar or the object given to enviarObjeto; null asks for authentication. */
	public Object getObjeto() {
		return moObjeto;
	}
}
