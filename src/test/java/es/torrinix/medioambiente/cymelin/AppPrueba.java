package es.torrinix.medioambiente.cymelin;

import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.Deque;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Test helper doing the host's part for the app under Robolectric: starts the launcher on a fresh
 * application state and waits for it, runs the main looper, starts the activities and services the
 * app asks for and taps views by their text.
 */
public final class AppPrueba {

	/** The activities shown, the current one on top. */
	public static final Deque<Activity> moPila = new ArrayDeque<Activity>();

	private AppPrueba() {
	}

	/**
	 * Starts the launcher as a new process would (no JDatosGenerales yet) and waits for its start.
	 * External storage is mounted, so the app's folder is Robolectric's and not the host's /data.
	 */
	public static Activity iniciar() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Field loCampo = JDatosGeneralesP.class.getDeclaredField("moDatosGenerales");
		loCampo.setAccessible(true);
		loCampo.set(null, null);
		moPila.clear();
		Activity loLanzador = Robolectric.buildActivity(PrincipalActivity.class).setup().get();
		moPila.push(loLanzador);
		for (int i = 0; i < 600 && buscar(loLanzador.getWindow().getDecorView(), "Seguimiento") == null; i++) {
			esperar();
		}
		return siguiente();
	}

	public static void esperar() throws InterruptedException {
		shadowOf(Looper.getMainLooper()).idle();
		Thread.sleep(50);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Creates and shows the activities the app started, creates and starts the services it started,
	 * and drops the finished activities; gives the one on top.
	 */
	public static Activity siguiente() throws Exception {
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
		for (loIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService(); loIntent != null;
				loIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) {
			Robolectric.buildService(Class.forName(loIntent.getComponent().getClassName()).asSubclass(Service.class),
					loIntent).create().startCommand(0, 1);
		}
		while (moPila.size() > 1 && moPila.peek().isFinishing()) {
			moPila.pop();
		}
		return moPila.peek();
	}

	/** Taps the view showing that text on the current screen (a list row through its list). */
	public static Activity pulsar(String psTexto) throws Exception {
		View loVista = buscar(moPila.peek().getWindow().getDecorView(), psTexto);
		if (loVista == null) {
			throw new AssertionError("No hay nada que diga \"" + psTexto + "\" en " + moPila.peek());
		}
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
		return siguiente();
	}

	/** The visible view (not an edit box) whose text is psTexto, or null. */
	public static View buscar(View poVista, String psTexto) {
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
}
