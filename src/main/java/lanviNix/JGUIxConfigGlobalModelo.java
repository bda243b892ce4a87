package lanviNix;

import ListDatos.config.JDevolverTextos;

import lanviNix.formsGenericos.IMostrarPantalla;

/** The process-wide GUI configuration: form texts, plug-in factory and the screen presenter. */
public class JGUIxConfigGlobalModelo {
	private static final JGUIxConfigGlobalModelo moInstancia = new JGUIxConfigGlobalModelo();

	private final JDevolverTextos moTextosForms = new JDevolverTextos();
	private volatile IMostrarPantalla moMostrarPantalla;

	private JGUIxConfigGlobalModelo() {
	}

	public static JGUIxConfigGlobalModelo getInstancia() {
		return moInstancia;
	}

	/** Texts of forms by key; without a source (setFuente) each key stands for itself. */
	public JDevolverTextos getTextosForms() {
		return moTextosForms;
	}

	/** The plug-in factory; there are no plug-ins here, so null. */
	public Object getPlugInFactoria() {
		return null;
	}

	/** The presenter registered by the application at start-up; it may be used from any thread. */
	public IMostrarPantalla getMostrarPantalla() {
		return moMostrarPantalla;
	}

	public void setMostrarPantalla(IMostrarPantalla poMostrarPantalla) {
		moMostrarPantalla = poMostrarPantalla;
	}
}
