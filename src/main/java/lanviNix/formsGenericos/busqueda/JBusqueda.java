package lanviNix.formsGenericos.busqueda;

/**
 * A modal search over a query. A search cannot block the UI thread on this platform, so no row is
 * ever chosen here: getIndex() stays -1.
 */
public class JBusqueda {
	private int mlIndex = -1;

	public JBusqueda(IConsulta poConsulta, String psNombre) {
	}

	public void mostrarFormPrinci() throws Exception {
		mlIndex = -1;
	}

	/** The chosen row of the query, -1 none. */
	public int getIndex() {
		return mlIndex;
	}
}
