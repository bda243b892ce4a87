package ListDatos;

import java.io.Serializable;
import java.util.ArrayList;

/** The FROM of a select: its main table and the joins, in the order they were added. */
public class JSelectFrom implements Serializable {
	private static final long serialVersionUID = 1L;

	private final String msTabla;
	private final ArrayList<JSelectUnionTablas> moUniones = new ArrayList<JSelectUnionTablas>();

	JSelectFrom(String psTabla) {
		msTabla = psTabla;
	}

	public void addTabla(JSelectUnionTablas poUnion) {
		moUniones.add(poUnion);
	}

	/** The table joined under that alias (or the main table), null when none is. */
	public String getNombreTablaDeAlias(String psAlias) {
		if (msTabla.equals(psAlias)) {
			return msTabla;
		}
		for (JSelectUnionTablas loUnion : moUniones) {
			if (loUnion.getAlias().equals(psAlias)) {
				return loUnion.getTabla();
			}
		}
		return null;
	}

	public String toString() {
		StringBuilder lsSQL = new StringBuilder(msTabla);
		for (JSelectUnionTablas loUnion : moUniones) {
			lsSQL.append(loUnion);
		}
		return lsSQL.toString();
	}
}
