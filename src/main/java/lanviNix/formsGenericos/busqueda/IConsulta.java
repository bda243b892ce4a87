package lanviNix.formsGenericos.busqueda;

import ListDatos.IFilaDatos;
import ListDatos.JListDatos;

/** A query a list can show. */
public interface IConsulta {
	public JListDatos getList();

	/** (Re)loads the rows; the second flag asks not to use the server's cache. */
	public void refrescar(boolean pbForzar, boolean pbSinCache) throws Exception;

	/** Applies a changed row: code 1 reloads the current row, 2 appends it, 3 deletes the current one. */
	public void addFilaPorClave(IFilaDatos poFila) throws Exception;

	/** Whether the rows may come from the server's cache. */
	public boolean getPasarCache();
}
