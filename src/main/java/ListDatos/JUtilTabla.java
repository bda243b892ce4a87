package ListDatos;

import ListDatos.estructuraBD.JFieldDef;

/** Helpers to build query lists and to copy rows between lists. */
public class JUtilTabla {
	private JUtilTabla() {
	}

	/**
	 * Appends the field (this same object) to the list and its column, table-qualified and with
	 * the aggregate plFuncion (-1 none, 0 COUNT), to the select; also to its GROUP BY when asked.
	 */
	public static JFieldDef addCampo(JSelect poSelect, JListDatos poLista, String psTabla, JFieldDef poCampo,
			boolean pbPrincipal, int plFuncion, boolean pbAgrupar) {
		poCampo.setPrincipalSN(pbPrincipal);
		poLista.getFields().addField(poCampo);
		poSelect.addCampo(plFuncion, psTabla, poCampo.getNombre());
		if (pbAgrupar) {
			poSelect.addCampoGroup(psTabla, poCampo.getNombre());
		}
		return poCampo;
	}

	/**
	 * A new list with copies of the fields and the visible rows of poOrigen: copies of the rows with
	 * pbClonarFilas, the same row objects without.
	 */
	public static JListDatos clonarFilasListDatos(JListDatos poOrigen, boolean pbClonarFilas)
			throws CloneNotSupportedException {
		JListDatos loCopia = new JListDatos(poOrigen, false);
		for (int i = 0; i < poOrigen.size(); i++) {
			loCopia.add(pbClonarFilas ? (IFilaDatos) poOrigen.get(i).clone() : poOrigen.get(i));
		}
		loCopia.moveFirst();
		return loCopia;
	}

	/**
	 * Copies the visible rows of poOrigen, with their modification codes, and its removed rows into
	 * poDestino, and puts poDestino on the same row.
	 */
	public static void clonarEjecutarServer(JListDatos poOrigen, JListDatos poDestino) {
		poDestino.clear();
		for (int i = 0; i < poOrigen.size(); i++) {
			poDestino.add((IFilaDatos) poOrigen.get(i).clone());
		}
		for (int i = 0; i < poOrigen.getListBorrados().size(); i++) {
			poDestino.getListBorrados().add(((IFilaDatos) poOrigen.getListBorrados().get(i)).clone());
		}
		poDestino.setIndex(poOrigen.getIndex());
	}

	/** Appends copies of poOrigen's visible rows to poDestino. */
	public static void unionAddAlPrimero(JListDatos poDestino, JListDatos poOrigen, boolean pbClonarFilas) {
		for (int i = 0; i < poOrigen.size(); i++) {
			poDestino.add(pbClonarFilas ? (IFilaDatos) poOrigen.get(i).clone() : poOrigen.get(i));
		}
	}
}
