package lanviNix.formsGenericos;

import lanviNix.formsGenericos.boton.JBotonGeneral;

/** The standard buttons of a list screen (new, edit, delete) and its search mode. */
public class JPanelGeneralBotones {
	private final JBotonGeneral moNuevo = new JBotonGeneral();
	private final JBotonGeneral moEditar = new JBotonGeneral();
	private final JBotonGeneral moBorrar = new JBotonGeneral();
	private boolean mbModoBusqueda;

	public JPanelGeneralBotones() {
	}

	public JBotonGeneral getNuevo() {
		return moNuevo;
	}

	public JBotonGeneral getEditar() {
		return moEditar;
	}

	public JBotonGeneral getBorrar() {
		return moBorrar;
	}

	/** Search mode: the list offers choosing a row instead of the edit buttons. */
	public void setVisibleModoBusqueda() {
		mbModoBusqueda = true;
	}

	public boolean isModoBusqueda() {
		return mbModoBusqueda;
	}
}
