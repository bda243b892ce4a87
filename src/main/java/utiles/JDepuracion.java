package utiles;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Debug log. Entries go to java.util.logging (logcat on Android, System.err elsewhere), each
 * prefixed with the origin, which callers give as a class name.
 */
public class JDepuracion {
	private static final Logger moLog = Logger.getLogger(JDepuracion.class.getName());

	private JDepuracion() {
		super();
	}

	public static void anadirTexto(String rsOrigen, Throwable roError) {
		moLog.log(Level.WARNING, rsOrigen + ": " + roError, roError);
	}

	public static void anadirTexto(String rsOrigen, String rsMensaje) {
		moLog.log(Level.WARNING, rsOrigen + ": " + rsMensaje);
	}
}
