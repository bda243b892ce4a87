package ListDatos;

import java.io.Serializable;

/**
 * A join: tabla2 (under alias2) on tabla1.campos1[i] = alias2.campos2[i]. Both join types that
 * callers use are LEFT OUTER: 0 joins description tables (zones, auxiliaries, users, the
 * application of a family) that many rows lack, and 1 joins child tables whose absence must keep
 * the row ("the outer join keeps records that have no attributes").
 */
public class JSelectUnionTablas implements Serializable {
	private static final long serialVersionUID = 1L;

	private final String msTabla1;
	private final String msTabla2;
	private final String msAlias2;
	private final String[] masCampos1;
	private final String[] masCampos2;

	public JSelectUnionTablas(int plTipo, String psTabla1, String psTabla2, String[] pasCampos1, String[] pasCampos2) {
		this(plTipo, psTabla1, psTabla2, psTabla2, pasCampos1, pasCampos2);
	}

	public JSelectUnionTablas(int plTipo, String psTabla1, String psTabla2, String psAlias2, String[] pasCampos1,
			String[] pasCampos2) {
		msTabla1 = psTabla1;
		msTabla2 = psTabla2;
		msAlias2 = psAlias2 == null || psAlias2.length() == 0 ? psTabla2 : psAlias2;
		masCampos1 = pasCampos1.clone();
		masCampos2 = pasCampos2.clone();
	}

	public String getTabla() {
		return msTabla2;
	}

	public String getAlias() {
		return msAlias2;
	}

	public String toString() {
		StringBuilder lsSQL = new StringBuilder(" LEFT JOIN ");
		lsSQL.append(msTabla2);
		if (!msAlias2.equals(msTabla2)) {
			lsSQL.append(" ").append(msAlias2);
		}
		lsSQL.append(" ON ");
		for (int i = 0; i < masCampos1.length; i++) {
			if (i > 0) {
				lsSQL.append(" AND ");
			}
			lsSQL.append(msTabla1 + "." + masCampos1[i] + " = " + msAlias2 + "." + masCampos2[i]);
		}
		return lsSQL.toString();
	}
}
