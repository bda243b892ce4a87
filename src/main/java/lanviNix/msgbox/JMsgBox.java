package lanviNix.msgbox;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import utiles.JDepuracion;

/**
 * Messages to the user, callable from any thread: they are shown on the main thread. A dialog needs
 * a live Activity; with any other context the message is a Toast; with none it is only logged.
 */
public class JMsgBox {

	private JMsgBox() {
	}

	public static void mensajeError(Context poContext, String psMensaje) {
		mostrar(poContext, "Error", psMensaje);
	}

	public static void mensajeError(Context poContext, Throwable poError) {
		mostrar(poContext, "Error", getTexto(poError));
	}

	/** Logs the error (JDepuracion) and shows it. */
	public static void mensajeErrorYLog(Context poContext, Throwable poError) {
		JDepuracion.anadirTexto(JMsgBox.class.getName(), poError);
		mensajeError(poContext, poError);
	}

	public static void mensajeInformacion(Context poContext, String psMensaje) {
		mostrar(poContext, "Información", psMensaje);
	}

	/** A Toast. */
	public static void mensajeFlotante(final Context poContext, final String psMensaje) {
		enPrincipal(poContext, psMensaje, new Runnable() {
			public void run() {
				Toast.makeText(poContext, psMensaje, Toast.LENGTH_LONG).show();
			}
		});
	}

	private static String getTexto(Throwable poError) {
		return poError.getMessage() == null ? poError.toString() : poError.getMessage();
	}

	private static void mostrar(final Context poContext, final String psTitulo, final String psMensaje) {
		enPrincipal(poContext, psMensaje, new Runnable() {
			public void run() {
				if (poContext instanceof Activity && !((Activity) poContext).isFinishing()
						&& !((Activity) poContext).isDestroyed()) {
					new AlertDialog.Builder(poContext).setTitle(psTitulo).setMessage(psMensaje)
							.setPositiveButton("Aceptar", null).show();
				} else {
					Toast.makeText(poContext, psMensaje, Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	/** Runs poAccion on the main thread (at once when already on it); without a context it only logs. */
	private static void enPrincipal(Context poContext, String psMensaje, Runnable poAccion) {
		if (poContext == null) {
			JDepuracion.anadirTexto(JMsgBox.class.getName(), psMensaje);
		} else if (Looper.myLooper() == Looper.getMainLooper()) {
			poAccion.run();
		} else {
			new Handler(Looper.getMainLooper()).post(poAccion);
		}
	}
}
