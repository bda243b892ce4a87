package ListDatos;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

/**
 * A SELECT: columns, FROM with joins, WHERE, GROUP BY and ORDER BY. toString() writes it with the
 * values inline (its text, also the cache key); getSQL writes it with bound parameters.
 */
public class JSelect implements Cloneable, Serializable {
	private static final long serialVersionUID = 1L;

	private JSelectCampos moCampos = new JSelectCampos();
	private JSelectCampos moCamposGroup = new JSelectCampos();
	private JSelectCampos moCamposOrder = new JSelectCampos();
	private JSelectFrom moFrom;
	private JListDatosFiltroConj moWhere = new JListDatosFiltroConj();
	private int mlCamposTipo;

	public JSelect(String psTablaPrincipal) {
		moFrom = new JSelectFrom(psTablaPrincipal);
	}

	public void addCampo(String psTabla, String psCampo) {
		addCampo(-1, psTabla, psCampo);
	}

	public void addCampo(int plFuncion, String psTabla, String psCampo) {
		moCampos.add(new JSelectCampo(plFuncion, psTabla, psCampo));
	}

	public void addCampo(JSelectCampo poCampo) {
		moCampos.add(poCampo);
	}

	public void addCampoGroup(String psTabla, String psCampo) {
		moCamposGroup.add(new JSelectCampo(-1, psTabla, psCampo));
	}

	public void addCampoOrder(String psTabla, String psCampo) {
		moCamposOrder.add(new JSelectCampo(-1, psTabla, psCampo));
	}

	public JSelectCampos getCampos() {
		return moCampos;
	}

	public JSelectCampo getCampo(int plCampo) {
		return moCampos.get(plCampo);
	}

	public JSelectCampos getCamposOrder() {
		return moCamposOrder;
	}

	public JSelectFrom getFrom() {
		return moFrom;
	}

	public JListDatosFiltroConj getWhere() {
		return moWhere;
	}

	/** 1: only distinct rows. */
	public void setCamposTipo(int plCamposTipo) {
		mlCamposTipo = plCamposTipo;
	}

	/** The SQL text with the values written inline. */
	public String toString() {
		return getSQL(null);
	}

	/** The SQL text; with a parameter list, values are written as ? and added to it in order. */
	public String getSQL(List<Object> poParametros) {
		StringBuilder lsSQL = new StringBuilder("SELECT ");
		if (mlCamposTipo == 1) {
			lsSQL.append("DISTINCT ");
		}
		lsSQL.append(moCampos.size() == 0 ? "*" : moCampos.toString());
		lsSQL.append(" FROM ").append(moFrom);
		String lsWhere = moWhere.getSQL(poParametros);
		if (lsWhere.length() > 0) {
			lsSQL.append(" WHERE ").append(lsWhere);
		}
		if (moCamposGroup.size() > 0) {
			lsSQL.append(" GROUP BY ").append(moCamposGroup);
		}
		if (moCamposOrder.size() > 0) {
			lsSQL.append(" ORDER BY ").append(moCamposOrder);
		}
		return lsSQL.toString();
	}

	/**
	 * A value for SQL: with a parameter list, "?" and the value added to it (a number for numeric
	 * types); with null, the value inline, quoted unless numeric.
	 */
	static String valorSQL(String psValor, int plTipo, List<Object> poParametros) {
		Object loValor = psValor;
		if (plTipo == 1 || plTipo >= 4) {
			try {
				loValor = plTipo == 1 ? (Object) Long.valueOf(psValor.trim()) : (Object) Double.valueOf(psValor.trim());
			} catch (NumberFormatException e) {
				loValor = psValor;
			}
		}
		if (poParametros != null) {
			poParametros.add(loValor);
			return "?";
		}
		return loValor instanceof String ? "'" + psValor.replace("'", "''") + "'" : loValor.toString();
	}

	/** A deep copy: what is added to the copy never reaches this select. */
	public Object clone() throws CloneNotSupportedException {
		try {
			ByteArrayOutputStream loBytes = new ByteArrayOutputStream();
			ObjectOutputStream loSalida = new ObjectOutputStream(loBytes);
			loSalida.writeObject(this);
			loSalida.close();
			return new ObjectInputStream(new ByteArrayInputStream(loBytes.toByteArray())).readObject();
		} catch (Exception e) {
			throw new CloneNotSupportedException(e.toString());
		}
	}
}
