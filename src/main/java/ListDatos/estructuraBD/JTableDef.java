/*
 * Builds a table's structure from parallel arrays: the name at position i becomes a field with the
 * type and size at that same position, marked as key when i is among the key positions, and every
 * field then takes the table's name.
 */
package ListDatos.estructuraBD;

import java.io.Serializable;

/** A table's structure: its name and its fields. */
public class JTableDef implements Serializable {
	private static final long serialVersionUID = 1L;

	private final String msNombre;
	private final JFieldDefs moCampos = new JFieldDefs();

	/** Note the order: key positions come before the types. */
	public JTableDef(String psNombre, int plTipo, String[] pasNombres, int[] palCamposPrincipales, int[] palTipos,
			int[] palTamanos) {
		msNombre = psNombre;
		for (int i = 0; i < pasNombres.length; i++) {
			boolean lbPrincipal = false;
			// A position listed twice still marks its field once, and a key position past the last
			// name marks nothing.
			for (int lPosi : palCamposPrincipales) {
				lbPrincipal = lbPrincipal || lPosi == i;
			}
			moCampos.addField(new JFieldDef(palTipos[i], pasNombres[i], pasNombres[i], lbPrincipal, palTamanos[i]));
		}
		moCampos.setTabla(psNombre);
	}

	public String getNombre() {
		return msNombre;
	}

	public JFieldDefs getCampos() {
		return moCampos;
	}
}
