package utilesx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.StrictMode;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;

/** Opens files with the applications of the device. */
public class JEjecutar {

	/**
	 * Opens the file in an external viewer (ACTION_VIEW of its file:// Uri, with the MIME type of
	 * its extension, or any type when unknown).
	 */
	public static void abrirDocumento(Context poContext, String psRutaFichero) {
		File loFichero = new File(psRutaFichero);
		String lsNombre = loFichero.getName();
		int lPunto = lsNombre.lastIndexOf('.');
		String lsTipo = lPunto < 0 ? null
				: MimeTypeMap.getSingleton().getMimeTypeFromExtension(lsNombre.substring(lPunto + 1).toLowerCase(Locale.ROOT));

		Intent loIntent = new Intent(Intent.ACTION_VIEW);
		loIntent.setDataAndType(Uri.fromFile(loFichero), lsTipo == null ? "*/*" : lsTipo);
		if (!(poContext instanceof Activity)) {
			loIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		// Empty VM policy so a file:// URI can be handed to the viewer app
		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
		poContext.startActivity(loIntent);
	}
}
