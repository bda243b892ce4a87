package ListDatos;

import java.io.BufferedInputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;

/**
 * Client of the remote data server. Wire protocol, the same for every page:
 * <ul>
 * <li>Request: HTTP POST to urlBase + page, body a Java-serialised
 * JServerServidorDatosInternetPeticion (login, clave, objeto); no session, keep-alive off.</li>
 * <li>Reply: status 200, body one Java-serialised object.</li>
 * <li>paginaSelect (selectDatos.ctrl), objeto null: authentication; reply Boolean (false: wrong
 * credentials).</li>
 * <li>paginaSelect, objeto a JSelect: reply String[][], the rows with their values as text in the
 * select's column order (NULL as ""); failure (wrong credentials, SQL error): a JResultado with
 * getBien() false, whose message the client throws.</li>
 * <li>paginaGuardar (guardarDatos.ctrl), objeto an IServerEjecutar (JActualizar, JActualizarConj or
 * an action of the application): the server runs ejecutarServer(objeto) on its data server; reply
 * the IResultado (wrong credentials: a JResultado with getBien() false).</li>
 * <li>Any other page (upload.ctrl), objeto given to enviarObjeto: reply an IResultado.</li>
 * </ul>
 */
public class JServerServidorDatosInternet extends JServerServidorDatos {
	private final String msURLBase;
	private final String msPaginaSelect;
	private final String msPaginaGuardar;
	private JServerServidorDatosInternetLogin moLogin;
	private final HashMap<String, String[][]> moCache = new HashMap<String, String[][]>();

	public JServerServidorDatosInternet(int plTipo, String psURLBase, String psPaginaSelect, String psPaginaGuardar) {
		super(plTipo);
		msURLBase = psURLBase.endsWith("/") ? psURLBase : psURLBase + "/";
		msPaginaSelect = psPaginaSelect;
		msPaginaGuardar = psPaginaGuardar;
	}

	/** The credentials sent with every request; the login can then authenticate itself here. */
	public void setLogin(JServerServidorDatosInternetLogin poLogin) {
		moLogin = poLogin;
		poLogin.setServidor(this);
	}

	/** The base URL, ending in "/". */
	public String getURLBase1() {
		return msURLBase;
	}

	public JServerServidorDatosInternet getServerInternet() {
		return this;
	}

	boolean autentificar() throws Exception {
		return Boolean.TRUE.equals(recibirObjeto(enviarObjeto(msPaginaSelect, null)));
	}

	/** Posts the object, with the login, to the page; the reply is read with recibirObjeto. */
	public URLConnection enviarObjeto(String psPagina, Object poObjeto) throws Exception {
		HttpURLConnection loConexion = (HttpURLConnection) new URL(msURLBase + psPagina).openConnection();
		loConexion.setConnectTimeout(5000);
		loConexion.setReadTimeout(120000);
		loConexion.setUseCaches(false);
		loConexion.setDoOutput(true);
		loConexion.setRequestMethod("POST");
		loConexion.setRequestProperty("Content-Type", "application/x-java-serialized-object");
		loConexion.setRequestProperty("Connection", "close");
		ObjectOutputStream loSalida = new ObjectOutputStream(loConexion.getOutputStream());
		try {
			loSalida.writeObject(new JServerServidorDatosInternetPeticion(moLogin == null ? null : moLogin.getLogin(),
					moLogin == null ? null : moLogin.getClave(), poObjeto));
		} finally {
			loSalida.close();
		}
		return loConexion;
	}

	/** The object that the server answered on a connection of enviarObjeto. */
	public Object recibirObjeto(Object poConexion) throws Exception {
		ObjectInputStream loEntrada = new ObjectInputStream(
				new BufferedInputStream(((URLConnection) poConexion).getInputStream()));
		try {
			return loEntrada.readObject();
		} finally {
			loEntrada.close();
		}
	}

	public void recuperarDatos(JListDatos poLista, JSelect poSelect, boolean pbPasarCache) throws Exception {
		String lsSelect = poSelect.toString();
		String[][] lasFilas = pbPasarCache ? moCache.get(lsSelect) : null;
		if (lasFilas == null) {
			Object loRespuesta = recibirObjeto(enviarObjeto(msPaginaSelect, poSelect));
			if (!(loRespuesta instanceof String[][])) {
				throw new Exception(loRespuesta instanceof IResultado ? ((IResultado) loRespuesta).getMensaje()
						: "Respuesta inesperada del servidor: " + loRespuesta);
			}
			lasFilas = (String[][]) loRespuesta;
			if (pbPasarCache) {
				moCache.put(lsSelect, lasFilas);
			}
		}
		for (String[] lasFila : lasFilas) {
			poLista.add(new JFilaDatosDefecto(lasFila));
		}
	}

	/** Runs the action on the remote server; what was cached may have changed, so the cache is emptied. */
	public IResultado ejecutarServer(IServerEjecutar poAccion) throws Exception {
		clearCache();
		return (IResultado) recibirObjeto(enviarObjeto(msPaginaGuardar, poAccion));
	}

	public IResultado modificar(JActualizar poActualizar) throws Exception {
		return ejecutarServer(poActualizar);
	}

	/** The rows (String[][]) kept for that select's text, or null. */
	public Object getEnCache(String psSelect) {
		return moCache.get(psSelect);
	}

	public void clearCache() {
		moCache.clear();
	}
}
