package lanviNix.aplicacion;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JSTabla;

import lanviNix.formsGenericos.IMostrarPantalla;
import lanviNix.formsGenericos.IPanelControlador;
import lanviNix.panelesGenericos.JPanelBusquedaParametros;

/** Per-table factory: the table, its list controller, its edit form, its search panel and search. */
public interface IGestionProyecto {
	public JSTabla getTabla(IServerServidorDatos poServer, String psTipo) throws Exception;

	/** The list controller, related to the row poFilaRelac of table psTablaRelac when given. */
	public IPanelControlador getControlador(IServerServidorDatos poServer, IMostrarPantalla poMostrarPantalla,
			String psTipo, String psTablaRelac, IFilaDatos poFilaRelac) throws Exception;

	public void mostrarEdicion(IServerServidorDatos poServer, IMostrarPantalla poMostrarPantalla, String psTipo,
			IFilaDatos poFila) throws Exception;

	public JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos poServer,
			IMostrarPantalla poMostrarPantalla, String psTipo) throws Exception;

	/** The row the user chose, or null. */
	public IFilaDatos buscar(IServerServidorDatos poServer, IMostrarPantalla poMostrarPantalla, String psTipo)
			throws Exception;
}
