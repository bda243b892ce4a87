package lanviNix.formsGenericos;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import lanviNix.formsGenericos.edicion.JPanelEDICIONGENERICO;
import lanviNix.formsGenericos.edicion.JPanelEDICIONGENERICOAndroid;
import lanviNix.msgbox.JMsgBox;

/**
 * The Android presenter: opens JListaActivity for a list controller and JFormActivity for an edit
 * form or the generic record editor. Neither controllers nor form parameters can travel in an Intent, so they wait in an
 * in-process registry under the key the Intent carries (mcsCLAVE). Screens start from the Activity
 * in the foreground, or as a new task when there is none.
 */
public class JMostrarPantalla implements IMostrarPantalla {
	/** Intent extra: the registry key of what the screen shows. */
	static final String mcsCLAVE = "lanviNix.formsGenericos.clave";

	private static final Map<String, Object> moRegistro = Collections.synchronizedMap(new HashMap<String, Object>());
	private static final AtomicInteger moSiguiente = new AtomicInteger();

	private final Context moContext;
	private volatile WeakReference<Activity> moActual = new WeakReference<Activity>(null);

	public JMostrarPantalla(Context poContext) {
		moContext = poContext.getApplicationContext();
		if (poContext instanceof Activity) {
			moActual = new WeakReference<Activity>((Activity) poContext);
		}
		registrar((Application) moContext, new WeakReference<JMostrarPantalla>(this));
	}

	/** Follows the foreground Activity for a presenter, held weakly; the listener goes once the presenter is gone. */
	private static void registrar(final Application poApp, final WeakReference<JMostrarPantalla> poPresentador) {
		poApp.registerActivityLifecycleCallbacks(
				new Application.ActivityLifecycleCallbacks() {
					private JMostrarPantalla getPresentador() {
						JMostrarPantalla loPresentador = poPresentador.get();
						if (loPresentador == null) {
							poApp.unregisterActivityLifecycleCallbacks(this);
						}
						return loPresentador;
					}

					public void onActivityResumed(Activity poActivity) {
						JMostrarPantalla loPresentador = getPresentador();
						if (loPresentador != null) {
							loPresentador.moActual = new WeakReference<Activity>(poActivity);
						}
					}

					public void onActivityDestroyed(Activity poActivity) {
						JMostrarPantalla loPresentador = getPresentador();
						if (loPresentador != null && loPresentador.moActual.get() == poActivity) {
							loPresentador.moActual = new WeakReference<Activity>(null);
						}
					}

					public void onActivityCreated(Activity poActivity, Bundle poEstado) {
					}

					public void onActivityStarted(Activity poActivity) {
					}

					public void onActivityPaused(Activity poActivity) {
					}

					public void onActivityStopped(Activity poActivity) {
					}

					public void onActivitySaveInstanceState(Activity poActivity, Bundle poEstado) {
					}
				});
	}

	/** The foreground Activity when there is one, else the application. */
	Context getContexto() {
		Activity loActual = moActual.get();
		return loActual != null && !loActual.isFinishing() ? loActual : moContext;
	}

	static Object getRegistrado(String psClave) {
		return moRegistro.get(psClave);
	}

	static void quitar(String psClave) {
		moRegistro.remove(psClave);
	}

	private void iniciar(Class<? extends Activity> poPantalla, Object poObjeto) {
		Context loContext = getContexto();
		String lsClave = String.valueOf(moSiguiente.incrementAndGet());
		moRegistro.put(lsClave, poObjeto);
		Intent loIntent = new Intent(loContext, poPantalla).putExtra(mcsCLAVE, lsClave);
		if (!(loContext instanceof Activity)) {
			loIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		loContext.startActivity(loIntent);
	}

	/** The controller must be a JT2GENERALBASEModelo (the list reads its parameters). */
	public void mostrarFormPrinci(IPanelControlador poControlador) throws Exception {
		iniciar(JListaActivity.class, (JT2GENERALBASEModelo) poControlador);
	}

	/** The size is the device's. */
	public void mostrarFormPrinci(IPanelControlador poControlador, int plAncho, int plAlto) throws Exception {
		mostrarFormPrinci(poControlador);
	}

	public void mostrarForm(JMostrarPantallaParam poParametros) throws Exception {
		iniciar(JFormActivity.class, poParametros);
	}

	/** The generic record editor: the form screen with one JPanelEDICIONGENERICOAndroid over poPanel. */
	public void mostrarEdicion(final JPanelEDICIONGENERICO poPanel, JPanelEDICIONGENERICO poPanelLista) throws Exception {
		JMostrarPantallaParam loParam = new JMostrarPantallaParam(new IMostrarPantallaCrear() {
			public Object getPanel(Object poContexto, JMostrarPantallaParam poParametros) {
				return new JPanelEDICIONGENERICOAndroid((Context) poContexto, poPanel);
			}

			public Class getClase() {
				return JPanelEDICIONGENERICOAndroid.class;
			}
		});
		loParam.setTitulo(poPanel.getDatos().msTabla);
		mostrarForm(loParam);
	}

	public void mensajeFlotante(Object poContexto, String psMensaje) {
		JMsgBox.mensajeFlotante(poContexto instanceof Context ? (Context) poContexto : getContexto(), psMensaje);
	}

	public void mensajeErrorYLog(Object poContexto, Throwable poError, Object poExtra) {
		JMsgBox.mensajeErrorYLog(poContexto instanceof Context ? (Context) poContexto : getContexto(), poError);
	}
}
