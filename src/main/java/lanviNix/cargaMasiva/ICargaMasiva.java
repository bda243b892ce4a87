package lanviNix.cargaMasiva;

import ListDatos.JListDatos;

/** A controller that offers bulk loading into its base table. */
public interface ICargaMasiva {
	/** The (empty) list of the table the rows are loaded into. */
	public JListDatos getTablaBase();
}
