/*
 * Tests rows against one comparison over one or more fields and writes the same test as SQL. The
 * constructor fixes the comparison code, the field positions and the values. inicializar then
 * supplies the table, types and names: getSQL throws until the names are set, and the types decide
 * both how mbCumpleValor compares and how values are bound. Every field must pass, so
 * mbCumpleFiltro stops at the first failure and getSQL joins the fields with AND.
 */
package ListDatos;

import java.util.List;

import utiles.FechaMalException;
import utiles.JDateEdu;

/** One comparison of one or more fields with values; several fields must all match. */
public class JListDatosFiltroElem implements IListDatosFiltro {
	private static final long serialVersionUID = 1L;

	/**
	 * Comparison code: 0 equal, 1 greater, 2 greater or equal, -1 less, -2 less or equal, -3
	 * different; any other code throws when it is evaluated or written.
	 */
	protected final int mlComparacion;
	protected final int[] malCampos;
	/**
	 * Parallel to malCampos: value i is compared with field malCampos[i], so it must be at least
	 * as long.
	 */
	protected final String[] masValores;
	private String msTabla;
	/**
	 * Stored as given by inicializar, without a copy; while null, getTipo answers -1.
	 */
	private int[] malTipos;
	private String[] masNombres;

	public JListDatosFiltroElem(int plComparacion, int plCampo, String psValor) {
		this(plComparacion, new int[] { plCampo }, new String[] { psValor });
	}

	public JListDatosFiltroElem(int plComparacion, int[] palCampos, String[] pasValores) {
		mlComparacion = plComparacion;
		malCampos = palCampos.clone();
		masValores = new String[pasValores.length];
		for (int i = 0; i < pasValores.length; i++) {
			// A null value becomes "", so getSQL's empty-value branches also cover it.
			masValores[i] = pasValores[i] == null ? "" : pasValores[i];
		}
	}

	public void inicializar(String psTabla, int[] palTipos, String[] pasNombres) {
		msTabla = psTabla == null ? "" : psTabla;
		malTipos = palTipos;
		masNombres = pasNombres;
	}

	public void inicializar(JListDatos poLista) {
		inicializar(poLista.msTabla, poLista.getFields().malTipos(), poLista.getFields().msNombres());
	}

	public boolean isInicializado() {
		// Only the names are checked, because getSQL needs them and works without types.
		return masNombres != null;
	}

	protected int getTipo(int plCampo) {
		// -1 means the type is unknown: the field is uninitialised or past the types array, and
		// valorSQL then quotes the value as text.
		return malTipos != null && plCampo < malTipos.length ? malTipos[plCampo] : -1;
	}

	public boolean mbCumpleFiltro(IFilaDatos poFila) {
		// With no fields the loop never runs and every row passes.
		for (int i = 0; i < malCampos.length; i++) {
			if (!mbCumpleValor(malCampos[i], poFila.msCampo(malCampos[i]), masValores[i])) {
				return false;
			}
		}
		return true;
	}

	/** Whether the row's value of the field compares with the condition's value. */
	protected boolean mbCumpleValor(int plCampo, String psValorFila, String psValor) {
		// The sign of compararValores' result is checked against the comparison code by
		// mbCumpleComparacion.
		return mbCumpleComparacion(mlComparacion, JListDatos.compararValores(psValorFila, psValor, getTipo(plCampo)));
	}

	static boolean mbCumpleComparacion(int plComparacion, int plResultado) {
		switch (plComparacion) {
			case 0:
				return plResultado == 0;
			case 1:
				return plResultado > 0;
			case 2:
				return plResultado >= 0;
			case -1:
				return plResultado < 0;
			case -2:
				return plResultado <= 0;
			case -3:
				return plResultado != 0;
			default:
				throw new IllegalArgumentException("Comparación desconocida " + plComparacion);
		}
	}

	static String getOperador(int plComparacion) {
		switch (plComparacion) {
			case 0:
				return "=";
			case 1:
				return ">";
			case 2:
				return ">=";
			case -1:
				return "<";
			case -2:
				return "<=";
			case -3:
				return "<>";
			default:
				throw new IllegalArgumentException("Comparación desconocida " + plComparacion);
		}
	}

	public String getSQL(List<Object> poParametros) {
		if (!isInicializado()) {
			throw new IllegalStateException("Filtro sin inicializar");
		}
		StringBuilder lsSQL = new StringBuilder();
		for (int i = 0; i < malCampos.length; i++) {
			if (i > 0) {
				lsSQL.append(" AND ");
			}
			// Example: table "T", names {"a","b"}, field 1 gives "T.b"; an empty table gives just
			// "b".
			String lsColumna = (msTabla.length() == 0 ? "" : msTabla + ".") + masNombres[malCampos[i]];
			String lsValor = masValores[i];
			// An empty value under "=" matches both NULL and ''. For code 0, field 1 and value "",
			// this writes "(T.b IS NULL OR T.b = '')" and adds no parameter.
			if (lsValor.length() == 0 && mlComparacion == 0) {
				lsSQL.append("(" + lsColumna + " IS NULL OR " + lsColumna + " = '')");
			} else if (lsValor.length() == 0 && mlComparacion == -3) {
				lsSQL.append("(" + lsColumna + " IS NOT NULL AND " + lsColumna + " <> '')");
			} else if (getTipo(malCampos[i]) == 2 && mlComparacion != 0 && mlComparacion != -3 && JDateEdu.isDate(lsValor)) {
				// Dates are kept as "dd/MM/yyyy HH:mm:ss" text: they are ordered as "yyyyMMdd HH:mm:ss".
				lsSQL.append("substr(" + lsColumna + ",7,4)||substr(" + lsColumna + ",4,2)||substr(" + lsColumna + ",1,2)||substr("
						+ lsColumna + ",11) " + getOperador(mlComparacion) + " "
						+ JSelect.valorSQL(getFechaOrdenable(lsValor), 0, poParametros));
			} else {
				// Types 1 and 4 or above go to valorSQL as numbers when their text parses; if it
				// doesn't, they stay text.
				lsSQL.append(lsColumna + " " + getOperador(mlComparacion) + " "
						+ JSelect.valorSQL(lsValor, getTipo(malCampos[i]), poParametros));
			}
		}
		// Several fields are parenthesised so the AND chain keeps its grouping inside a larger
		// condition; a single field is left bare.
		return malCampos.length > 1 ? "(" + lsSQL + ")" : lsSQL.toString();
	}

	/** A date as "yyyyMMdd HH:mm:ss" (checked with isDate first). */
	private static String getFechaOrdenable(String psFecha) {
		try {
			return new JDateEdu(psFecha).msFormatear("yyyyMMdd HH:mm:ss");
		} catch (FechaMalException e) {
			// A text that the date class rejects is compared as written, not reordered.
			return psFecha;
		}
	}
}
