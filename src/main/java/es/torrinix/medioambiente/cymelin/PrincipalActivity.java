/*
 * Shows a status line and a hidden panel of three buttons, asks for storage, location and camera
 * permissions, then runs the application's start-up on a background thread. When start-up returns,
 * the UI thread sets the status line to the app name and reveals the panel. Each button reaches
 * the shared JDatosGenerales: one opens the record list controller, one starts the map activity,
 * one displays the options panel; errors from the first and last are reported through
 * mensajeErrorYLog.
 */
package es.torrinix.medioambiente.cymelin;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import es.torrinix.medioambiente.cymelin.forms.JPanelOpciones;
import es.torrinix.medioambiente.cymelin.forms.MapaActivity;
import es.torrinix.medioambiente.cymelin.tablasControladoras.JT2SEGUIMIENTO;

import lanviNix.formsGenericos.IMostrarPantallaCrear;
import lanviNix.formsGenericos.JMostrarPantallaParam;

/**
 * The launcher: asks for the permissions the app uses, starts the application (database, first-run
 * import, upload service) off the UI thread, then offers the record list, the map and the options.
 */
public class PrincipalActivity extends Activity {

	private TextView txtEstado;
	private LinearLayout panelOpciones;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout loRaiz = new LinearLayout(this);
		loRaiz.setOrientation(LinearLayout.VERTICAL);
		txtEstado = new TextView(this);
		txtEstado.setText("Iniciando...");
		loRaiz.addView(txtEstado);
		panelOpciones = new LinearLayout(this);
		panelOpciones.setOrientation(LinearLayout.VERTICAL);
		// The panel stays hidden until iniciar finishes, so no button opens a screen before
		// inicializarTodo has run.
		panelOpciones.setVisibility(View.GONE);
		panelOpciones.addView(boton("Seguimiento", new Runnable() {
			public void run() {
				try {
					JDatosGenerales loDatos = JDatosGeneralesP.getDatosGenerales();
					// The controller gets the shared data server and the shared screen display.
					new JT2SEGUIMIENTO(loDatos.getServer(), loDatos.getMostrarPantalla()).mostrarFormPrinci();
				} catch (Exception e) {
					JDatosGeneralesP.getDatosGenerales().mensajeErrorYLog(PrincipalActivity.this, e);
				}
			}
		}));
		panelOpciones.addView(boton("Mapa", new Runnable() {
			public void run() {
				startActivity(new Intent(PrincipalActivity.this, MapaActivity.class));
			}
		}));
		panelOpciones.addView(boton("Opciones", new Runnable() {
			public void run() {
				try {
					// The options panel is built only when the display asks for it, from the
					// context the display passes in.
					JMostrarPantallaParam loParam = new JMostrarPantallaParam(new IMostrarPantallaCrear() {
						public Object getPanel(Object poContexto, JMostrarPantallaParam poParam) throws Throwable {
							return new JPanelOpciones((Context) poContexto);
						}

						public Class getClase() {
							return JPanelOpciones.class;
						}
					});
					loParam.setTitulo("Opciones");
					JDatosGeneralesP.getDatosGenerales().getMostrarPantalla().mostrarForm(loParam);
				} catch (Exception e) {
					JDatosGeneralesP.getDatosGenerales().mensajeErrorYLog(PrincipalActivity.this, e);
				}
			}
		}));
		loRaiz.addView(panelOpciones);
		setContentView(loRaiz);

		// requestPermissions returns at once; iniciar starts in the same call and does not wait
		// for the user's answer.
		requestPermissions(new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA }, 1);
		iniciar();
	}

	private Button boton(String psTexto, final Runnable poAccion) {
		Button loBoton = new Button(this);
		loBoton.setText(psTexto);
		loBoton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				poAccion.run();
			}
		});
		return loBoton;
	}

	/** The first run imports the reference data, which is long: it runs on its own thread. */
	private void iniciar() {
		new Thread(new Runnable() {
			public void run() {
				// inicializarTodo runs on this background thread, keeping the long first-run work
				// off the UI thread.
				JDatosGeneralesP.getDatosGenerales().inicializarTodo(PrincipalActivity.this);
				// Views may only be changed on the UI thread, so the final update is posted there.
				runOnUiThread(new Runnable() {
					public void run() {
						txtEstado.setText(getString(R.string.app_name));
						panelOpciones.setVisibility(View.VISIBLE);
					}
				});
			}
		}).start();
	}
}
