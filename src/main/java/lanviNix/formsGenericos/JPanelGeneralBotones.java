package lanviNix.formsGenericos;

import java.util.ArrayList;
import java.util.List;

import lanviNix.formsGenericos.boton.JBotonGeneral;
import lanviNix.formsGenericos.boton.JBotonRelacionado;

/** The standard buttons of a list screen (new, edit, delete), its extra buttons and its search mode. */
public class JPanelGeneralBotones {
	private final JBotonGeneral moNuevo = new JBotonGeneral();
	private final JBotonGeneral moEditar = new JBotonGeneral();
	private final JBotonGeneral moBorrar = new JBotonGeneral();
	private final List<JBotonRelacionado> moBotones = new ArrayList<JBotonRelacionado>();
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

	/** An extra button, shown after the standard ones. */
	public void addBoton(JBotonRelacionado poBoton) {
		moBotones.add(poBoton);
	}

	public List<JBotonRelacionado> getBotones() {
		return moBotones;
	}

	/** Search mode: the list offers choosing a row instead of the edit buttons. */
	public void setVisibleModoBusqueda() {
		mbModoBusqueda = true;
	}

	public boolean isModoBusqueda() {
		return mbModoBusqueda;
	}
}
