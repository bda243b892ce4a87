package lanviNix.formsGenericos;

import ListDatos.JSTabla;

import lanviNix.ActionEventCZ;
import lanviNix.formsGenericos.busqueda.IConsulta;

/** A list controller: its query, its selected row and the actions of the list's buttons. */
public interface IPanelControlador {
	public IConsulta getConsulta();

	/** The selected row, as an index into getConsulta().getList(); -1 none. */
	public int getIndex();

	/** Fills the defaults of a table whose current row is new. */
	public void valoresDefecto(JSTabla poTabla) throws Exception;

	public void mostrarFormPrinci() throws Exception;

	public void anadir() throws Exception;

	public void editar(int plFila) throws Exception;

	public void borrar(int plFila) throws Exception;

	/** An extra button was pressed with these rows selected. */
	public void actionPerformed(ActionEventCZ poEvento, int[] palFilas) throws Exception;
}
