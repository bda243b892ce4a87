package lanviNix.formsGenericos;

import ListDatos.IFilaDatos;

/**
 * Base of the list controllers: their parameters, the selected row and the application of a
 * changed row to the query.
 */
public abstract class JT2GENERALBASEModelo implements IPanelControlador {
	protected JT2GENERALBASEParametros moParametros = new JT2GENERALBASEParametros();
	private int mlIndex = -1;

	public JT2GENERALBASEModelo() {
	}

	public JT2GENERALBASEParametros getParametros() {
		return moParametros;
	}

	/** There are no plug-ins here: nothing to do. */
	public void inicializarPlugIn(Object poPlugInFactoria) {
	}

	/**
	 * Applies a changed row to the query by its modification code: 1 updates the current row, 2
	 * appends it, 3 deletes the current row.
	 */
	public void datosactualizados(IFilaDatos poFila) throws Exception {
		getConsulta().addFilaPorClave(poFila);
	}

	public int getIndex() {
		return mlIndex;
	}

	/** Kept up to date by the list screen. */
	public void setIndex(int plIndex) {
		mlIndex = plIndex;
	}
}
