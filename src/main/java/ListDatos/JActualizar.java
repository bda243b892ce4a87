package ListDatos;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import ListDatos.estructuraBD.JFieldDef;
import ListDatos.estructuraBD.JFieldDefs;
import utiles.JListaElementos;

/**
 * One change of a table, run by a data server (modificar): tipo 2 inserts the fields' values,
 * 1 sets the fields that are not principal where the principal ones match (those of
 * setCamposOriginales when given, and the principal fields that differ from them are set too), 3
 * deletes where the principal fields match.
 */
public class JActualizar extends JServerEjecutarAbstract {
	private static final long serialVersionUID = 1L;

	public static final int mclUpdate = 1;
	public static final int mclInsert = 2;
	public static final int mclDelete = 3;

	private final JFieldDefs moCampos;
	private final String msTabla;
	private final int mlTipo;
	private JFieldDefs moCamposOriginales;

	public JActualizar(JFieldDefs poCampos, String psTabla, int plTipo, String psNada1, String psNada2, String psNada3) {
		moCampos = poCampos;
		msTabla = psTabla;
		mlTipo = plTipo;
	}

	public JFieldDefs getCampos() {
		return moCampos;
	}

	public String getTabla() {
		return msTabla;
	}

	/** For an update: the fields as the row was loaded, whose principal ones find it. */
	public void setCamposOriginales(JFieldDefs poCampos) {
		moCamposOriginales = poCampos;
	}

	public int getTipo() {
		return mlTipo;
	}

	public IResultado ejecutar(IServerServidorDatos poServidor) throws Exception {
		return poServidor.modificar(this);
	}

	/** The result of this change once a server has written it: its stored row. */
	public IResultado getResultadoGuardado() {
		JListaElementos loFilas = new JListaElementos();
		loFilas.add(moCampos.moFilaDatos());
		JResultado loResultado = new JResultado("", true);
		loResultado.getListDatos().add(loFilas);
		return loResultado;
	}

	/** The fields of this table (fields of joined tables are not written). */
	private List<JFieldDef> getCamposTabla(JFieldDefs poCampos) {
		ArrayList<JFieldDef> loCampos = new ArrayList<JFieldDef>();
		for (int i = 0; i < poCampos.size(); i++) {
			String lsTabla = poCampos.get(i).getTabla();
			if (lsTabla.length() == 0 || lsTabla.equals(msTabla)) {
				loCampos.add(poCampos.get(i));
			}
		}
		return loCampos;
	}

	/**
	 * The fields that a server must number before an insert: left empty and marked to be filled
	 * with the next free number (getActualizarValorSiNulo() 0).
	 */
	public List<JFieldDef> getCamposANumerar() {
		ArrayList<JFieldDef> loCampos = new ArrayList<JFieldDef>();
		for (JFieldDef loCampo : getCamposTabla(moCampos)) {
			if (mlTipo == mclInsert && loCampo.isVacio() && loCampo.getActualizarValorSiNulo() == 0
					&& loCampo.isNumerico()) {
				loCampos.add(loCampo);
			}
		}
		return loCampos;
	}

	/** The SQL that gives the next free number of the field. */
	public String getSQLSiguienteNumero(JFieldDef poCampo) {
		return "SELECT COALESCE(MAX(" + poCampo.getNombre() + "), 0) + 1 FROM " + msTabla;
	}

	/** The change as SQL, each value written ? and added in order to poParametros ("" as NULL). */
	public String getSQL(List<Object> poParametros) {
		List<JFieldDef> loCampos = getCamposTabla(moCampos);
		StringBuilder lsSQL = new StringBuilder();
		if (mlTipo == mclInsert) {
			StringBuilder lsValores = new StringBuilder();
			for (JFieldDef loCampo : loCampos) {
				lsSQL.append(lsSQL.length() == 0 ? "" : ", ").append(loCampo.getNombre());
				lsValores.append(lsValores.length() == 0 ? "?" : ", ?");
				poParametros.add(valor(loCampo));
			}
			return "INSERT INTO " + msTabla + " (" + lsSQL + ") VALUES (" + lsValores + ")";
		}
		List<JFieldDef> loClaves = getCamposTabla(moCamposOriginales == null ? moCampos : moCamposOriginales);
		if (mlTipo == mclUpdate) {
			for (int i = 0; i < loCampos.size(); i++) {
				JFieldDef loCampo = loCampos.get(i);
				if (!loCampo.getPrincipalSN() || !Objects.equals(valor(loCampo), valor(loClaves.get(i)))) {
					lsSQL.append(lsSQL.length() == 0 ? "UPDATE " + msTabla + " SET " : ", ");
					lsSQL.append(loCampo.getNombre()).append(" = ?");
					poParametros.add(valor(loCampo));
				}
			}
		} else {
			lsSQL.append("DELETE FROM " + msTabla);
		}
		String lsUnion = " WHERE ";
		for (JFieldDef loCampo : loClaves) {
			if (loCampo.getPrincipalSN()) {
				lsSQL.append(lsUnion).append(loCampo.getNombre());
				if (loCampo.isVacio()) {
					lsSQL.append(" IS NULL");
				} else {
					lsSQL.append(" = ?");
					poParametros.add(valor(loCampo));
				}
				lsUnion = " AND ";
			}
		}
		return lsSQL.toString();
	}

	/** A field's value for SQL: null when empty, a number for numeric types, else its text. */
	public static Object valor(JFieldDef poCampo) {
		if (poCampo.isVacio()) {
			return null;
		}
		if (poCampo.getTipo() == 1) {
			return Long.valueOf((long) poCampo.getDouble());
		}
		return poCampo.isNumerico() ? (Object) Double.valueOf(poCampo.getDouble()) : poCampo.getString();
	}
}
