/*
 * Drives the app from the command line and prints what it shows. main runs the one test through
 * JUnit and turns the result into an exit status. The test starts the app, prints the first
 * screen, then for each text in the pulsar property checks that the current screen shows it, taps
 * it and prints the screen that follows. Printing shows any open alert's message, then walks the
 * view tree depth-first, indenting two spaces per level.
 */
package es.torrinix.medioambiente.cymelin;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Adapter;
import android.widget.TextView;

/**
 * Starts the app's launcher under Robolectric, its host, and does the host's part: runs the main
 * looper, starts each activity the app asks for, taps the views whose text the command line names
 * (in order, comma-separated in the property "pulsar"), and prints what each screen shows.
 * Run: mvn -q process-test-classes exec:java -Dexec.classpathScope=test
 *   -Dexec.mainClass=es.torrinix.medioambiente.cymelin.Arranque -Dpulsar="Seguimiento,Nuevo"
 */
@RunWith(RobolectricTestRunner.class)
public class Arranque {


	/**
	 * Failures are printed as stack traces instead of being thrown, so the exit status is the only
	 * signal a script gets: 0 when the test passed, 1 otherwise.
	 */
	public static void main(String[] args) {
		Result loResultado = JUnitCore.runClasses(Arranque.class);
		for (Failure loFallo : loResultado.getFailures()) {
			System.out.println(loFallo.getTrace());
		}
		System.exit(loResultado.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void arrancar() throws Exception {
		Activity loActual = AppPrueba.iniciar();
		imprimir(loActual);
		String lsPulsar = System.getProperty("pulsar", "");
		// An empty property gives no taps; without the length check, split would return one empty
		// string. Entries are not trimmed, so "Seguimiento, Nuevo" looks for " Nuevo" with its
		// leading space.
		for (String lsTexto : lsPulsar.length() == 0 ? new String[0] : lsPulsar.split(",")) {
			// The search runs on the screen that was current before the tap. A missing text ends
			// the run without failing the test, so the exit status is still 0.
			if (AppPrueba.buscar(loActual.getWindow().getDecorView(), lsTexto) == null) {
				System.out.println("== No hay nada que diga \"" + lsTexto + "\"");
				return;
			}
			System.out.println("== Pulsado \"" + lsTexto + "\"");
			// The activity that pulsar returns becomes the screen searched for the next entry.
			loActual = AppPrueba.pulsar(lsTexto);
			imprimir(loActual);
		}
	}

	private static void imprimir(Activity poActividad) {
		// Only the latest alert is checked. It is dismissed after printing so it is not printed
		// again for the next screen.
		AlertDialog loDialogo = ShadowAlertDialog.getLatestAlertDialog();
		if (loDialogo != null && loDialogo.isShowing()) {
			System.out.println("== Mensaje: " + shadowOf(loDialogo).getMessage());
			loDialogo.dismiss();
		}
		System.out.println("== Pantalla " + poActividad.getClass().getSimpleName() + ": " + poActividad.getTitle());
		imprimir(poActividad.getWindow().getDecorView(), "");
	}

	private static void imprimir(View poVista, String psSangria) {
		// Views that are not VISIBLE are skipped together with their whole subtree.
		if (poVista.getVisibility() != View.VISIBLE) {
			return;
		}
		if (poVista instanceof TextView && ((TextView) poVista).getText().length() > 0) {
			System.out.println(psSangria + poVista.getClass().getSimpleName() + ": " + ((TextView) poVista).getText());
		}
		// An AdapterView with no children has its rows built straight from the adapter, each with
		// a null convertView and the list as parent. One that already has children is walked like
		// any other ViewGroup.
		if (poVista instanceof AdapterView && ((AdapterView<?>) poVista).getChildCount() == 0) {
			Adapter loAdapter = ((AdapterView<?>) poVista).getAdapter();
			for (int i = 0; loAdapter != null && i < loAdapter.getCount(); i++) {
				imprimir(loAdapter.getView(i, null, (ViewGroup) poVista), psSangria + "  ");
			}
		} else if (poVista instanceof ViewGroup) {
			ViewGroup loGrupo = (ViewGroup) poVista;
			for (int i = 0; i < loGrupo.getChildCount(); i++) {
				imprimir(loGrupo.getChildAt(i), psSangria + "  ");
			}
		}
	}
}
