package ListDatos;

/**
 * Base of the data servers. Its kind (getTipo) tells how files reach the data: 2 a database
 * reached directly, 3 a remote server over HTTP (getServerInternet), 1 tab-separated files.
 */
public abstract class JServerServidorDatos implements IServerServidorDatos {
	private final int mlTipo;

	protected JServerServidorDatos(int plTipo) {
		mlTipo = plTipo;
	}

	/** 2: a database reached directly; any other: not (a remote server sends through getServerInternet). */
	public int getTipo() {
		return mlTipo;
	}

	/** The remote server that objects are sent through; null when this server is not remote. */
	public JServerServidorDatosInternet getServerInternet() {
		return null;
	}
}
