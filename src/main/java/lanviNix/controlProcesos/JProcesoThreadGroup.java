package lanviNix.controlProcesos;

import android.os.Handler;
import android.os.Looper;

import utiles.JDepuracion;

import lanviNix.JGUIxConfigGlobalModelo;
import lanviNix.formsGenericos.IMostrarPantalla;

/**
 * Runs processes in the background. Each one gets a thread of its own for procesar(); when it ends,
 * its mostrarMensaje runs on the UI thread (the main Looper) with "" or the text of the error.
 */
public class JProcesoThreadGroup {

	public JProcesoThreadGroup() {
	}

	/** Starts the process and returns at once; an error is shown and logged. */
	public void addProcesoYEjecutar(JProcesoAccionAbstracX poProceso) {
		addProcesoYEjecutar(poProceso, true);
	}

	/**
	 * Starts the process and returns at once. With pbMostrar false the process runs silently: an
	 * error is only logged.
	 */
	public void addProcesoYEjecutar(final JProcesoAccionAbstracX poProceso, final boolean pbMostrar) {
		Thread loHilo = new Thread(new Runnable() {
			public void run() {
				String lsMensaje = "";
				try {
					poProceso.procesar();
				} catch (Throwable e) {
					lsMensaje = e.getMessage() == null ? e.toString() : e.getMessage();
					IMostrarPantalla loPantalla = JGUIxConfigGlobalModelo.getInstancia().getMostrarPantalla();
					if (pbMostrar && loPantalla != null) {
						loPantalla.mensajeErrorYLog(null, e, null);
					} else {
						JDepuracion.anadirTexto(poProceso.getClass().getName(), e);
					}
				}
				final String lsFinal = lsMensaje;
				Runnable loFin = new Runnable() {
					public void run() {
						poProceso.mostrarMensaje(lsFinal);
					}
				};
				// Without a main Looper (outside Android) the message runs on this thread.
				Looper loPrincipal = Looper.getMainLooper();
				if (loPrincipal == null) {
					loFin.run();
				} else {
					new Handler(loPrincipal).post(loFin);
				}
			}
		}, String.valueOf(poProceso.getTitulo()));
		loHilo.start();
	}
}
