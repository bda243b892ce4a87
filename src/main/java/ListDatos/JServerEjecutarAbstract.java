package ListDatos;

/** Base of the project's server actions: only ejecutar is left to them. */
public abstract class JServerEjecutarAbstract implements IServerEjecutar {
	private static final long serialVersionUID = 1L;

	private final JServerEjecutarParametros moParametros = new JServerEjecutarParametros();

	public abstract IResultado ejecutar(IServerServidorDatos servidor) throws Exception;

	public JServerEjecutarParametros getParametros() {
		return moParametros;
	}

	public String getXML() {
		return null;
	}
}
