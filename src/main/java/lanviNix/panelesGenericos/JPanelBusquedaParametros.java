package lanviNix.panelesGenericos;

import ListDatos.JSTabla;

import lanviNix.formsGenericos.IPanelControlador;

/** How a search field looks up a table: key columns, description columns and the data to search. */
public class JPanelBusquedaParametros {
	/** Key columns of moTabla. */
	public int[] mlCamposPrincipales;
	/** Captions of the descriptions; may be null. */
	public String[] masTextosDescripciones;
	/** Whether moTabla already holds its rows (otherwise only its select is prepared). */
	public boolean mbConDatos;
	/** Whether to warn when the typed key does not exist. */
	public boolean mbMensajeSiNoExiste;
	/** Columns of moTabla shown as the description. */
	public int[] malDescripciones;
	/** The controller that opens the full list; may be null. */
	public IPanelControlador moControlador;
	/** The table or query searched. */
	public JSTabla moTabla;
	/** Quick-filter kind. */
	public String msTipoFiltroRapido;

	public JPanelBusquedaParametros() {
	}
}
