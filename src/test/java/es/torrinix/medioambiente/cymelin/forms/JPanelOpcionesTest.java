/*
 * Robolectric tests of the options screen, opened from the launcher through AppPrueba. pantalla
 * reads every control into one '|'-separated text, so a single assertEquals checks the whole
 * screen. The first test changes each control, accepts, checks two stored settings by key in
 * DATOSGENERALES2 and then reopens the app to see them shown again. The second test points the
 * server at a closed local port, taps Comprobar and expects the address saved and a
 * refused-connection error dialog.
 */
package es.torrinix.medioambiente.cymelin.forms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import ListDatos.JListDatosFiltroElem;
import es.torrinix.medioambiente.cymelin.AppPrueba;
import es.torrinix.medioambiente.cymelin.JDatosGeneralesP;
import es.torrinix.medioambiente.cymelin.R;
import es.torrinix.medioambiente.cymelin.tablasExtend.JTEEDATOSGENERALES2;

@RunWith(RobolectricTestRunner.class)
public class JPanelOpcionesTest {

	/**
	 * The order here is the order of the digits in pantalla's text: digit i is box i, '1' when
	 * checked. The test also toggles every box, so the default "101110" becomes "010001".
	 */
	private static final int[] malCasillas = { R.id.chkWIFI, R.id.chkBorrarImgSincro, R.id.chkSincronizarSN,
			R.id.chkRecibirMensajes, R.id.chkNotifEnmienda, R.id.chkConfirmacionEnvio };

	/** The screen's values, one text: texts, switches as 1/0, interval shown, hours. */
	private static String pantalla(Activity poOpciones) {
		// Fields are joined by '|' except the boxes, which run together. Minutes are not padded,
		// so 8:05 reads "8:5".
		StringBuilder lsTexto = new StringBuilder();
		for (int lId : new int[] { R.id.txtServidor, R.id.txtLogin, R.id.txtPassword }) {
			lsTexto.append(((TextView) poOpciones.findViewById(lId)).getText()).append('|');
		}
		for (int lId : malCasillas) {
			lsTexto.append(((CheckBox) poOpciones.findViewById(lId)).isChecked() ? '1' : '0');
		}
		// The shown row's text is read rather than the selected index, so the check covers the
		// label the user sees, such as "10 minutos".
		lsTexto.append('|').append(((TextView) ((Spinner) poOpciones.findViewById(R.id.cmbIntervalo)).getSelectedView()).getText());
		for (int lId : new int[] { R.id.timePickerDesde, R.id.timePickerHasta }) {
			TimePicker loHora = (TimePicker) poOpciones.findViewById(lId);
			lsTexto.append('|').append(loHora.getHour()).append(':').append(loHora.getMinute());
		}
		return lsTexto.toString();
	}

	@Test
	public void guardaLosAjustesEnDATOSGENERALES2YLosMuestraLaVezSiguiente() throws Exception {
		AppPrueba.iniciar();
		Activity loOpciones = AppPrueba.pulsar("Opciones");
		// Defaults on a fresh start: the example server URL, login "anonimo", empty password,
		// 10-minute interval and 0:01 to 23:59.
		assertEquals("http://servidor.example/servidorSeguimiento/|anonimo||101110|10 minutos|0:1|23:59", pantalla(loOpciones));

		((EditText) loOpciones.findViewById(R.id.txtServidor)).setText("http://127.0.0.1:1/s/");
		((EditText) loOpciones.findViewById(R.id.txtLogin)).setText("pepe");
		((EditText) loOpciones.findViewById(R.id.txtPassword)).setText("clave");
		// Toggling flips each digit of the box part of pantalla's text.
		for (int lId : malCasillas) {
			((CheckBox) loOpciones.findViewById(lId)).toggle();
		}
		((Spinner) loOpciones.findViewById(R.id.cmbIntervalo)).setSelection(4);
		((TimePicker) loOpciones.findViewById(R.id.timePickerDesde)).setHour(8);
		((TimePicker) loOpciones.findViewById(R.id.timePickerDesde)).setMinute(5);
		((TimePicker) loOpciones.findViewById(R.id.timePickerHasta)).setHour(20);
		((TimePicker) loOpciones.findViewById(R.id.timePickerHasta)).setMinute(30);
		AppPrueba.esperar();
		AppPrueba.pulsar("Aceptar");
		// Aceptar closes the screen.
		assertTrue(loOpciones.isFinishing());

		JTEEDATOSGENERALES2 loAjustes = new JTEEDATOSGENERALES2(JDatosGeneralesP.getDatosGenerales().getServer());
		// The key of each setting is the filter value on field 0. The interval is kept as its
		// position, and the start hour as unpadded "h:m".
		loAjustes.recuperarFiltradosNormal(new JListDatosFiltroElem(0, 0, "Servicio.Intervalo"), false);
		assertEquals("4", loAjustes.getVALOR().getString());
		loAjustes.recuperarFiltradosNormal(new JListDatosFiltroElem(0, 0, "Servicio.HoraDesde"), false);
		assertEquals("8:5", loAjustes.getVALOR().getString());

		// A fresh start must read the saved values back from storage.
		AppPrueba.iniciar();
		assertEquals("http://127.0.0.1:1/s/|pepe|clave|010001|2 horas|8:5|20:30", pantalla(AppPrueba.pulsar("Opciones")));
	}

	@Test
	public void comprobarGuardaElServidorYDaPorErrorUnaConexionRechazada() throws Exception {
		// Port 0 asks for any free loopback port. Closing the socket right away leaves that port
		// with nothing listening, so a connection to it is refused.
		ServerSocket loCerrado = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		String lsServidor = "http://127.0.0.1:" + loCerrado.getLocalPort() + "/s/";
		loCerrado.close();
		AppPrueba.iniciar();
		Activity loOpciones = AppPrueba.pulsar("Opciones");
		((EditText) loOpciones.findViewById(R.id.txtServidor)).setText(lsServidor);
		AppPrueba.pulsar("Comprobar");
		// Polls for up to 100 rounds and stops once at least two dialogs have been shown.
		for (int i = 0; i < 100 && ShadowDialog.getShownDialogs().size() < 2; i++) {
			AppPrueba.esperar();
		}
		// The typed server is stored even though the check cannot connect.
		assertEquals(lsServidor, JDatosGeneralesP.getDatosGenerales().getDatosGenerales().getSERVIDOR());
		// The first dialog shown is the error alert.
		ShadowAlertDialog loError = shadowOf((AlertDialog) ShadowDialog.getShownDialogs().get(0));
		assertEquals("Error", loError.getTitle());
		assertTrue(loError.getMessage().toString().contains("Connection refused"));
	}
}
