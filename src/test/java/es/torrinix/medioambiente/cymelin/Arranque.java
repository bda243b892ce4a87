package es.torrinix.medioambiente.cymelin;

import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Adapter;
import android.widget.EditText;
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

	private static final Deque<Activity> moPila = new ArrayDeque<Activity>();

	public static void main(String[] args) {
		Result loResultado = JUnitCore.runClasses(Arranque.class);
		for (Failure loFallo : loResultado.getFailures()) {
			System.out.println(loFallo.getTrace());
		}
		System.exit(loResultado.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void arrancar() throws Exception {
		Activity loActual = Robolectric.buildActivity(PrincipalActivity.class).setup().get();
		moPila.push(loActual);
		for (int i = 0; i < 600 && buscar(loActual.getWindow().getDecorView(), "Seguimiento") == null; i++) {
			esperar();
		}
		loActual = siguiente(loActual);
		imprimir(loActual);
		String lsPulsar = System.getProperty("pulsar", "");
		for (String lsTexto : lsPulsar.length() == 0 ? new String[0] : lsPulsar.split(",")) {
			View loVista = buscar(loActual.getWindow().getDecorView(), lsTexto);
			if (loVista == null) {
				System.out.println("== No hay nada que diga \"" + lsTexto + "\"");
				return;
			}
			System.out.println("== Pulsado \"" + lsTexto + "\"");
			View loFila = loVista;
			while (loFila.getParent() instanceof View && !(loFila.getParent() instanceof AdapterView)) {
				loFila = (View) loFila.getParent();
			}
			if (loFila.getParent() instanceof AdapterView) {
				AdapterView<?> loLista = (AdapterView<?>) loFila.getParent();
				int lPosi = loLista.getPositionForView(loFila);
				loLista.performItemClick(loFila, lPosi, loLista.getItemIdAtPosition(lPosi));
			} else {
				loVista.performClick();
			}
			esperar();
			loActual = siguiente(loActual);
			imprimir(loActual);
		}
	}

	private static void esperar() throws InterruptedException {
		shadowOf(Looper.getMainLooper()).idle();
		Thread.sleep(100);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The activity the app started last, created and shown; or, when the current one finished,
	 * the one below it.
	 */
	private static Activity siguiente(Activity poActual) throws Exception {
		Intent loIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		while (loIntent != null) {
			if (loIntent.getComponent() == null) {
				System.out.println("== Fuera de la app: " + loIntent);
			} else {
				moPila.push(Robolectric.buildActivity(
						Class.forName(loIntent.getComponent().getClassName()).asSubclass(Activity.class), loIntent)
						.setup().get());
			}
			esperar();
			loIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		}
		while (moPila.size() > 1 && moPila.peek().isFinishing()) {
			moPila.pop();
		}
		return moPila.peek();
	}

	private static View buscar(View poVista, String psTexto) {
		if (poVista.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (poVista instanceof TextView && !(poVista instanceof EditText)
				&& psTexto.equals(((TextView) poVista).getText().toString())) {
			return poVista;
		}
		if (poVista instanceof ViewGroup) {
			ViewGroup loGrupo = (ViewGroup) poVista;
			for (int i = 0; i < loGrupo.getChildCount(); i++) {
				View loEncontrada = buscar(loGrupo.getChildAt(i), psTexto);
				if (loEncontrada != null) {
					return loEncontrada;
				}
			}
		}
		return null;
	}

	private static void imprimir(Activity poActividad) {
		AlertDialog loDialogo = ShadowAlertDialog.getLatestAlertDialog();
		if (loDialogo != null && loDialogo.isShowing()) {
			System.out.println("== Mensaje: " + shadowOf(loDialogo).getMessage());
			loDialogo.dismiss();
		}
		System.out.println("== Pantalla " + poActividad.getClass().getSimpleName() + ": " + poActividad.getTitle());
		imprimir(poActividad.getWindow().getDecorView(), "");
	}

	private static void imprimir(View poVista, String psSangria) {
		if (poVista.getVisibility() != View.VISIBLE) {
			return;
		}
		if (poVista instanceof TextView && ((TextView) poVista).getText().length() > 0) {
			System.out.println(psSangria + poVista.getClass().getSimpleName() + ": " + ((TextView) poVista).getText());
		}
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
