package ListDatos;

import java.io.Serializable;
import java.util.List;

/**
 * A condition on rows, by field position: evaluated in memory on a list's rows, or written as the
 * WHERE of a select once its positions are bound to column names (inicializar).
 * Comparison codes: 0 =, 1 &gt;, 2 &gt;=, -1 &lt;, -2 &lt;=, -3 &lt;&gt;. Union codes: 0 AND, 1 OR.
 */
public interface IListDatosFiltro extends Serializable {
	public boolean mbCumpleFiltro(IFilaDatos poFila);

	/** Binds the positions to the columns of psTabla (types decide how values compare). */
	public void inicializar(String psTabla, int[] palTipos, String[] pasNombres);

	public void inicializar(JListDatos poLista);

	public boolean isInicializado();

	/**
	 * The condition as SQL. With a parameter list, values are written as ? and added to it in
	 * order; with null, they are written inline (the select's text).
	 */
	public String getSQL(List<Object> poParametros);
}
