/*
 * Holds an ordered list of select columns and writes it as comma-separated SQL for the column
 * list, GROUP BY or ORDER BY.
 */
package ListDatos;

import java.io.Serializable;
import java.util.ArrayList;

/** A list of select columns (the columns, the GROUP BY or the ORDER BY). */
public class JSelectCampos implements Serializable {
	private static final long serialVersionUID = 1L;

	private final ArrayList<JSelectCampo> moCampos = new ArrayList<JSelectCampo>();

	public void add(JSelectCampo poCampo) {
		moCampos.add(poCampo);
	}

	public JSelectCampo get(int plCampo) {
		return moCampos.get(plCampo);
	}

	public int size() {
		return moCampos.size();
	}

	public void clear() {
		moCampos.clear();
	}

	public String toString() {
		StringBuilder lsSQL = new StringBuilder();
		for (int i = 0; i < moCampos.size(); i++) {
			// Example: "T.a" and "COUNT(T.b)" give "T.a, COUNT(T.b)"; an empty list gives "".
			lsSQL.append(i == 0 ? "" : ", ").append(moCampos.get(i));
		}
		return lsSQL.toString();
	}
}
