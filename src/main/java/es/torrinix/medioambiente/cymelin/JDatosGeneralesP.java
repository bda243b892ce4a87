package es.torrinix.medioambiente.cymelin;

import lanviNix.plugin.IPlugInContexto;

/**
 * Holds the application's one JDatosGenerales, created on first use, and hands it to the list
 * controllers as their plug-in context.
 */
public class JDatosGeneralesP {

	private static JDatosGenerales moDatosGenerales;

	private static final JDatosGeneralesP moPlugIn = new JDatosGeneralesP();

	public static synchronized JDatosGenerales getDatosGenerales() {
		if (moDatosGenerales == null) {
			moDatosGenerales = new JDatosGenerales();
		}
		return moDatosGenerales;
	}

	public static JDatosGeneralesP getDatosGeneralesPlugIn() {
		return moPlugIn;
	}

	public IPlugInContexto getPlugInContexto() {
		return getDatosGenerales();
	}

	/** The app loads no plug-ins. */
	public Object getPlugInManager() {
		return null;
	}
}
