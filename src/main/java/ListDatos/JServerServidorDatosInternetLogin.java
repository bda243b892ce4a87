package ListDatos;

/** The credentials a remote server sends with every request (JServerServidorDatosInternet.setLogin). */
public class JServerServidorDatosInternetLogin {
	private final String msLogin;
	private final String msClave;
	private JServerServidorDatosInternet moServidor;

	public JServerServidorDatosInternetLogin(String psLogin, String psClave) {
		msLogin = psLogin;
		msClave = psClave;
	}

	String getLogin() {
		return msLogin;
	}

	String getClave() {
		return msClave;
	}

	void setServidor(JServerServidorDatosInternet poServidor) {
		moServidor = poServidor;
	}

	/** Whether the server this login was given to accepts its credentials. */
	public boolean autentificar() throws Exception {
		return moServidor.autentificar();
	}
}
