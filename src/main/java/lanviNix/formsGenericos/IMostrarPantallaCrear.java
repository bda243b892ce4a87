package lanviNix.formsGenericos;

/** Makes the panels of an edit form. */
public interface IMostrarPantallaCrear {
	/**
	 * The form's panel (an edicion.JPanelGENERALBASE) or a utiles.IListaElementos of them, the first
	 * one the main tab; poContexto is the hosting Activity.
	 */
	public Object getPanel(Object poContexto, JMostrarPantallaParam poParametros) throws Throwable;

	/** Identifies the form. */
	public Class getClase();
}
