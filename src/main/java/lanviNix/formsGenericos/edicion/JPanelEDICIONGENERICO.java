package lanviNix.formsGenericos.edicion;

import ListDatos.JListDatos;

import lanviNix.formsGenericos.IPanelControlador;

/** Generic editor of the current record of a list. */
public class JPanelEDICIONGENERICO {
	private JListDatos moList;
	private IPanelControlador moPadre;

	public JPanelEDICIONGENERICO() {
	}

	/** The list whose current record is edited, and the controller to tell (may be null). */
	public void setDatos(JListDatos poList, IPanelControlador poPadre) {
		moList = poList;
		moPadre = poPadre;
	}

	public JListDatos getDatos() {
		return moList;
	}

	public IPanelControlador getPadre() {
		return moPadre;
	}
}
