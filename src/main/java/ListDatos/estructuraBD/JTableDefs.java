/*
 * Keeps table definitions in the order they were added; get takes positions 0 to size() minus one
 * and throws beyond them.
 */
package ListDatos.estructuraBD;

import java.io.Serializable;
import java.util.ArrayList;

public class JTableDefs implements Serializable {
	private static final long serialVersionUID = 1L;

	private final ArrayList<JTableDef> moTablas = new ArrayList<JTableDef>();

	public void add(JTableDef poTabla) {
		moTablas.add(poTabla);
	}

	public int size() {
		return moTablas.size();
	}

	public JTableDef get(int plTabla) {
		return moTablas.get(plTabla);
	}
}
