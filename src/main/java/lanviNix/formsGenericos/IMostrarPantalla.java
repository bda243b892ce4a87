package lanviNix.formsGenericos;

import lanviNix.formsGenericos.edicion.JPanelEDICIONGENERICO;

/** The screen presenter: opens lists and edit forms and shows messages. */
public interface IMostrarPantalla {
	/** Opens the list screen of the controller (normal or search mode, by its parameters). */
	public void mostrarFormPrinci(IPanelControlador poControlador) throws Exception;

	/** The same, with a preferred size. */
	public void mostrarFormPrinci(IPanelControlador poControlador, int plAncho, int plAlto) throws Exception;

	/** Opens the edit form whose panels the parameter's factory makes. */
	public void mostrarForm(JMostrarPantallaParam poParametros) throws Exception;

	/** Opens the generic editor of a record. */
	public void mostrarEdicion(JPanelEDICIONGENERICO poPanel, JPanelEDICIONGENERICO poPanelLista) throws Exception;

	/** A short floating message. */
	public void mensajeFlotante(Object poContexto, String psMensaje);

	/** Shows and logs the error; contexto and extra may be null; callable from any thread. */
	public void mensajeErrorYLog(Object poContexto, Throwable poError, Object poExtra);
}
