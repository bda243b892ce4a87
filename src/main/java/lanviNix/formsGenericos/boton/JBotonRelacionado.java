package lanviNix.formsGenericos.boton;

import lanviNix.formsGenericos.IPanelControlador;

/**
 * An extra button of a list screen: pressing it calls destino.actionPerformed with an event whose
 * command is accion and the selected rows.
 */
public class JBotonRelacionado {
	private final String msAccion;
	private final String msCaption;
	private final IPanelControlador moDestino;

	/** psTercero (icon or group, always "" here) is not used. */
	public JBotonRelacionado(String psAccion, String psCaption, String psTercero, IPanelControlador poDestino) {
		msAccion = psAccion;
		msCaption = psCaption;
		moDestino = poDestino;
	}

	public String getAccion() {
		return msAccion;
	}

	public String getCaption() {
		return msCaption;
	}

	public IPanelControlador getDestino() {
		return moDestino;
	}
}
