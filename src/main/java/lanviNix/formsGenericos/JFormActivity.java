/*
 * Hosts one edit form whose parameters are looked up in JMostrarPantalla's registry by the key
 * passed in the Intent, and builds its views in code. All panels share one FrameLayout, and tabs
 * only switch their visibility, so each panel keeps its state while hidden. Results of started
 * activities and permission requests go to every panel. The registration is dropped and fin runs
 * only when the Activity is really finishing, so a recreation keeps the parameters.
 */
package lanviNix.formsGenericos;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import utiles.IListaElementos;

import lanviNix.formsGenericos.edicion.JPanelGENERALBASE;
import lanviNix.msgbox.JMsgBox;

/**
 * The edit form (opened by JMostrarPantalla.mostrarForm): the panels of the parameter's factory, as
 * tabs when there are several. Aceptar runs establecerDatos on every panel, then validarDatos on
 * every panel (any false keeps the form), then aceptar on each in order, and closes; "Guardar y
 * nuevo" (where a panel overrides nuevo()) saves the same way and calls nuevo(). Cancelar or back
 * run cancelar. Closing runs fin on every panel. Errors are shown and keep the form open.
 */
public class JFormActivity extends Activity {
	private String msClave;
	private final List<JPanelGENERALBASE> moPaneles = new ArrayList<JPanelGENERALBASE>();
	/**
	 * Guards fin, which both cerrar and onDestroy call.
	 */
	private boolean mbFin;

	@Override
	protected void onCreate(Bundle poEstado) {
		super.onCreate(poEstado);
		msClave = getIntent().getStringExtra(JMostrarPantalla.mcsCLAVE);
		JMostrarPantallaParam loParam = (JMostrarPantallaParam) JMostrarPantalla.getRegistrado(msClave);
		// Key no longer registered: the form closes without building anything.
		if (loParam == null) {
			finish();
			return;
		}
		setTitle(loParam.getTitulo());
		try {
			Object loPanel = loParam.getMostrarPantallaCrear().getPanel(this, loParam);
			if (loPanel instanceof IListaElementos) {
				for (int i = 0; i < ((IListaElementos) loPanel).size(); i++) {
					moPaneles.add((JPanelGENERALBASE) ((IListaElementos) loPanel).get(i));
				}
			} else {
				moPaneles.add((JPanelGENERALBASE) loPanel);
			}
		} catch (Throwable e) {
			// The form closes before the error is shown, since it has no panel to display.
			finish();
			JMsgBox.mensajeErrorYLog(this, e);
			return;
		}

		LinearLayout loPestanas = new LinearLayout(this);
		FrameLayout loContenido = new FrameLayout(this);
		for (final JPanelGENERALBASE loPanel : moPaneles) {
			loContenido.addView(loPanel.getContenedor(), new FrameLayout.LayoutParams(-1, -1));
			// Tab buttons appear only with more than one panel; a single panel gets an empty tab
			// row.
			if (moPaneles.size() > 1) {
				addBoton(loPestanas, loPanel.getTitulo(), v -> mostrarPestana(loPanel));
			}
		}
		mostrarPestana(moPaneles.get(0));
		LinearLayout loBotones = new LinearLayout(this);
		addBoton(loBotones, "Aceptar", v -> {
			if (guardar()) {
				cerrar();
			}
		});
		addBoton(loBotones, "Cancelar", v -> cancelar());
		for (JPanelGENERALBASE loPanel : moPaneles) {
			// One button however many panels override nuevo; guardarYNuevo then calls nuevo on
			// each of them.
			if (ofreceNuevo(loPanel)) {
				addBoton(loBotones, "Guardar y nuevo", v -> guardarYNuevo());
				break;
			}
		}
		LinearLayout loRaiz = new LinearLayout(this);
		loRaiz.setOrientation(LinearLayout.VERTICAL);
		loRaiz.addView(loPestanas);
		loRaiz.addView(loContenido, new LinearLayout.LayoutParams(-1, 0, 1f));
		loRaiz.addView(loBotones);
		setContentView(loRaiz);

		// Panels are filled only after setContentView; a panel that fails is reported and the next
		// ones are still filled.
		for (JPanelGENERALBASE loPanel : moPaneles) {
			try {
				loPanel.rellenarPantalla();
				loPanel.mostrarDatos();
				loPanel.habilitarSegunEdicion();
			} catch (Throwable e) {
				JMsgBox.mensajeErrorYLog(this, e);
			}
		}
	}

	private void addBoton(LinearLayout poBotones, String psTexto, View.OnClickListener poAccion) {
		Button loBoton = new Button(this);
		loBoton.setText(psTexto);
		loBoton.setOnClickListener(poAccion);
		poBotones.addView(loBoton);
	}

	private void mostrarPestana(JPanelGENERALBASE poPanel) {
		for (JPanelGENERALBASE loPanel : moPaneles) {
			loPanel.getContenedor().setVisibility(loPanel == poPanel ? View.VISIBLE : View.GONE);
		}
	}

	/** Whether the panel's class overrides nuevo(). */
	private static boolean ofreceNuevo(JPanelGENERALBASE poPanel) {
		try {
			// getMethod sees only public methods, so a nuevo that is not public counts as not
			// offered. A subclass that declares a public nuevo() is found as its own class, which
			// differs from JPanelGENERALBASE.
			return poPanel.getClass().getMethod("nuevo").getDeclaringClass() != JPanelGENERALBASE.class;
		} catch (NoSuchMethodException e) {
			return false;
		}
	}

	/** establecerDatos on all, validarDatos on all, aceptar on each; false when not saved. */
	private boolean guardar() {
		try {
			for (JPanelGENERALBASE loPanel : moPaneles) {
				loPanel.establecerDatos();
			}
			boolean lbValido = true;
			for (JPanelGENERALBASE loPanel : moPaneles) {
				// &= rather than && so that every panel validates, even after one has failed.
				lbValido &= loPanel.validarDatos();
			}
			if (!lbValido) {
				return false;
			}
			// If one aceptar throws, the earlier panels have already accepted; the error is shown
			// and the form stays open.
			for (JPanelGENERALBASE loPanel : moPaneles) {
				loPanel.aceptar();
			}
			return true;
		} catch (Throwable e) {
			JMsgBox.mensajeErrorYLog(this, e);
			return false;
		}
	}

	private void guardarYNuevo() {
		if (guardar()) {
			try {
				for (JPanelGENERALBASE loPanel : moPaneles) {
					// Only panels that override nuevo are reset; the rest are left as they are.
					if (ofreceNuevo(loPanel)) {
						loPanel.nuevo();
					}
				}
			} catch (Throwable e) {
				JMsgBox.mensajeErrorYLog(this, e);
			}
		}
	}

	private void cancelar() {
		try {
			for (JPanelGENERALBASE loPanel : moPaneles) {
				loPanel.cancelar();
			}
			// Closes only when every panel's cancelar has returned; a throw keeps the form open.
			cerrar();
		} catch (Throwable e) {
			JMsgBox.mensajeErrorYLog(this, e);
		}
	}

	private void cerrar() {
		fin();
		finish();
	}

	/** fin on every panel, once. */
	private void fin() {
		if (!mbFin) {
			mbFin = true;
			for (JPanelGENERALBASE loPanel : moPaneles) {
				loPanel.fin();
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Replaces the default back action, so back behaves as Cancelar.
		cancelar();
	}

	@Override
	protected void onActivityResult(int plCodigo, int plResultado, Intent poDatos) {
		super.onActivityResult(plCodigo, plResultado, poDatos);
		for (JPanelGENERALBASE loPanel : moPaneles) {
			loPanel.onActivityResult(plCodigo, plResultado, poDatos);
		}
	}

	@Override
	public void onRequestPermissionsResult(int plCodigo, String[] pasPermisos, int[] palResultados) {
		super.onRequestPermissionsResult(plCodigo, pasPermisos, palResultados);
		for (JPanelGENERALBASE loPanel : moPaneles) {
			loPanel.onRequestPermissionsResult(plCodigo, pasPermisos, palResultados);
		}
	}

	@Override
	protected void onDestroy() {
		// Not when destroyed for recreation: the registration must then stay for the new
		// instance's onCreate.
		if (isFinishing()) {
			fin();
			JMostrarPantalla.quitar(msClave);
		}
		super.onDestroy();
	}
}
