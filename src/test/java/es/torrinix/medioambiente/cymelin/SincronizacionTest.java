/*
 * Tests each exchange with the remote server: login, the reference-table check, upload of new,
 * edited and deleted records with photos, failed uploads, photo download and the timed upload
 * task. Each test gets a new temporary folder and a JServidorRemoto serving from it, created
 * before AppPrueba.iniciar and stopped after the test. getServidor reads the server's tables
 * directly so they can be compared with the device's. conectar writes the URL, login and password
 * into the app's settings, and esperarMensaje waits for a named dialog.
 */
package es.torrinix.medioambiente.cymelin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.lang.reflect.Constructor;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimerTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import cymelin.seguimiento.tablasExtend.JTEEESPECIES;
import cymelin.seguimiento.tablasExtend.JTEEHISTORICO;
import cymelin.seguimiento.tablasExtend.JTEESEGUIMIENTO;
import cymelin.seguimiento.tablasExtend.JTEESEGUIMIENTODOCUMENTOS;
import cymelin.seguimiento.tablasExtend.JTEEUSUARIOSLISTAPERMISOS;
import es.torrinix.medioambiente.cymelin.servicio.JServicioSubida;
import es.torrinix.medioambiente.cymelin.tablasExtend.JTEEDATOSGENERALES2;
import servidorRemoto.JServidorRemoto;

/** What talks to the remote server, against its stand-in on a free loopback port. */
@RunWith(RobolectricTestRunner.class)
public class SincronizacionTest {
	/**
	 * Content written as the camera's result, compared byte for byte with the copy on the server
	 * and the one brought back to the device.
	 */
	private static final byte[] macFoto = { 1, 2, 3, 4 };
	private File moRaiz;
	private JServidorRemoto moServidor;

	@Before
	public void iniciar() throws Exception {
		// A new folder for each test, so server files and its database never carry over from one
		// test to the next.
		moRaiz = Files.createTempDirectory("servidorRemoto").toFile();
		moServidor = new JServidorRemoto(0, moRaiz);
		AppPrueba.iniciar();
	}

	@After
	public void parar() throws Exception {
		moServidor.parar();
	}

	private static JTEEDATOSGENERALES2 ajustes() throws Exception {
		return JDatosGeneralesP.getDatosGenerales().getDatosGenerales();
	}

	private void conectar(String psClave) throws Exception {
		// Written to the app's settings; the next getServerInternet call reads these values.
		ajustes().setValor("SERVIDOR", moServidor.getURLBase());
		ajustes().setValor("LOGIN", "tecnico");
		ajustes().setValor("PASSWORD", psClave);
	}

	/** The device's (null) or the server's records. */
	private JTEESEGUIMIENTO registros(JServidorRemoto poServidor) throws Exception {
		JTEESEGUIMIENTO loTabla = new JTEESEGUIMIENTO(
				poServidor == null ? JDatosGeneralesP.getDatosGenerales().getServer() : poServidor.getServidor());
		loTabla.recuperarTodosNormalSinCache();
		return loTabla;
	}

	private static void escribir(int plId, String psTexto) {
		((EditText) AppPrueba.moPila.peek().findViewById(plId)).setText(psTexto);
	}

	/** From the record list: a new record of "Acanthus mollis", with a photo from the camera. */
	private static void nuevoRegistro() throws Exception {
		Activity loForm = AppPrueba.pulsar("Nuevo");
		escribir(R.id.txtXUTM, "612345");
		escribir(R.id.txtYUTM, "4234567");
		AppPrueba.pulsar("Buscar");
		AppPrueba.pulsar("mollis");
		AppPrueba.pulsar("Foto");
		// Nueva foto is found in the form's own view tree and clicked directly.
		AppPrueba.buscar(loForm.getWindow().getDecorView(), "Nueva foto").performClick();
		// The camera intent carries its output URI in EXTRA_OUTPUT. Writing macFoto to that path
		// and returning RESULT_OK with no data plays the camera's part.
		Intent loCamara = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		Files.write(new File(((Uri) loCamara.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).toPath(), macFoto);
		shadowOf(loForm).receiveResult(loCamara, Activity.RESULT_OK, null);
		AppPrueba.pulsar("Aceptar");
	}

	/** Runs the looper until a dialog says psMensaje. */
	private static void esperarMensaje(String psMensaje) throws Exception {
		// Waits at most 400 rounds. Each round checks every dialog shown so far, so any showing
		// dialog with the same message matches, not only the newest.
		for (int i = 0; i < 400; i++) {
			for (Dialog loDialogo : ShadowDialog.getShownDialogs()) {
				// Every showing dialog is cast to AlertDialog. String.valueOf turns a null message
				// into "null" instead of throwing.
				if (loDialogo.isShowing() && psMensaje.equals(String.valueOf(shadowOf((AlertDialog) loDialogo).getMessage()))) {
					loDialogo.dismiss();
					return;
				}
			}
			AppPrueba.esperar();
		}
		fail("No sale \"" + psMensaje + "\"");
	}

	/** Back from the current screen. */
	private static void salir() throws Exception {
		AppPrueba.moPila.peek().finish();
		AppPrueba.siguiente();
	}

	private static void wifi(Context poContexto, boolean pbConectada) {
		// Sets the Wi-Fi state that the given context's ConnectivityManager reports: CONNECTED or
		// DISCONNECTED, with isConnected matching it and the network always marked available.
		shadowOf((ConnectivityManager) poContexto.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(
				ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(pbConectada ? NetworkInfo.DetailedState.CONNECTED
						: NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, pbConectada));
	}

	@Test
	public void conectaConElUsuarioOAnonimoYRechazaUnaClaveMala() throws Exception {
		conectar("flora");
		// With the right password, getServerInternet logs in and points at this server.
		assertEquals(moServidor.getURLBase(), JDatosGeneralesP.getDatosGenerales().getServerInternet().getURLBase1());
		// The anonymous connection must not throw.
		JDatosGeneralesP.getDatosGenerales().getServerInternetAnonimo();
		conectar("mala");
		// With a bad password the same call throws, and the message is the server's rejection
		// text.
		try {
			JDatosGeneralesP.getDatosGenerales().getServerInternet();
			fail();
		} catch (Exception e) {
			assertEquals("Login INCORRECTO", e.getMessage());
		}
	}

	@Test
	public void comprobarTraeLasTablasDeReferenciaDelServidor() throws Exception {
		// Species 1 is renamed on the server and species 6 is deleted on the device. After
		// Comprobar, both come back from the server's copy: the new name, and row 6 again.
		JTEEESPECIES loEspecie = JTEEESPECIES.getTabla("1", moServidor.getServidor());
		loEspecie.getNOMBRECOMUN().setValue("Acanto del servidor");
		assertTrue(loEspecie.moList.update(true).getBien());
		loEspecie = JTEEESPECIES.getTabla("6", JDatosGeneralesP.getDatosGenerales().getServer());
		assertTrue(loEspecie.moList.borrar(true).getBien());

		AppPrueba.pulsar("Opciones");
		// The URL is typed into the options form, not set through conectar, and no login is given.
		escribir(R.id.txtServidor, moServidor.getURLBase());
		AppPrueba.pulsar("Comprobar");
		esperarMensaje("Comprobacion correcta");
		assertEquals("Acanto del servidor",
				JTEEESPECIES.getTabla("1", JDatosGeneralesP.getDatosGenerales().getServer()).getNOMBRECOMUN().getString());
		assertTrue(JTEEESPECIES.getTabla("6", JDatosGeneralesP.getDatosGenerales().getServer()).moveFirst());
	}

	@Test
	public void sincronizarAhoraSubeLosRegistrosNuevosEditadosYBorrados() throws Exception {
		conectar("flora");
		AppPrueba.pulsar("Seguimiento");
		nuevoRegistro();
		AppPrueba.pulsar("Sincronizar ahora");
		esperarMensaje("Sincronización terminada");
		JTEESEGUIMIENTO loLocal = registros(null);
		JTEESEGUIMIENTO loRemoto = registros(moServidor);
		// One remote record with the same external code as the local one. Afterwards the local
		// record and its photo both have an empty TIPOMODIF, marking them as sent.
		assertEquals(1, loRemoto.moList.size());
		assertEquals(loLocal.getCODIGOSEGUIMIENTOEXT().getString(), loRemoto.getCODIGOSEGUIMIENTOEXT().getString());
		assertEquals("1", loRemoto.getCODIGOUSUARIO().getString());
		assertEquals("", loLocal.getTIPOMODIF().getString());
		assertEquals("", JTEESEGUIMIENTODOCUMENTOS.getTabla(loLocal.getCODIGOSEGUIMIENTO().getString(),
				JDatosGeneralesP.getDatosGenerales().getServer()).getTIPOMODIF().getString());
		JTEESEGUIMIENTODOCUMENTOS loFotos = JTEESEGUIMIENTODOCUMENTOS.getTabla(loRemoto.getCODIGOSEGUIMIENTO().getString(),
				moServidor.getServidor());
		assertEquals(1, loFotos.moList.size());
		// The server stores the photo under its root at the document's relative path, with exactly
		// the bytes the camera step wrote.
		assertArrayEquals(macFoto, Files.readAllBytes(new File(moRaiz, loFotos.getCaminoFotoRelativo()).toPath()));
		JTEEUSUARIOSLISTAPERMISOS loPermisos = new JTEEUSUARIOSLISTAPERMISOS(moServidor.getServidor());
		loPermisos.recuperarTodosNormalSinCache();
		assertEquals(2, loPermisos.moList.size());

		// Edited: the same remote record changes.
		AppPrueba.pulsar("mollis");
		AppPrueba.pulsar("Editar");
		escribir(R.id.txtXUTM, "612000");
		AppPrueba.pulsar("Aceptar");
		AppPrueba.pulsar("Sincronizar ahora");
		esperarMensaje("Sincronización terminada");
		loRemoto = registros(moServidor);
		assertEquals(1, loRemoto.moList.size());
		// The edit changes the same remote row instead of adding a second one.
		assertEquals(612000, loRemoto.getXUTM().getInteger());

		// Deleted: gone from both, with a history row on the server.
		AppPrueba.pulsar("mollis");
		AppPrueba.pulsar("Borrar");
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppPrueba.esperar();
		AppPrueba.pulsar("Sincronizar ahora");
		esperarMensaje("Sincronización terminada");
		// The deleted record is gone from the server and, once sent, from the device too; the
		// server keeps one history row.
		assertEquals(0, registros(moServidor).moList.size());
		assertEquals(0, registros(null).moList.size());
		JTEEHISTORICO loHistorico = new JTEEHISTORICO(moServidor.getServidor());
		loHistorico.recuperarTodosNormalSinCache();
		assertEquals(1, loHistorico.moList.size());
	}


	@Test
	public void opcionesSincronizarRechazaLaClaveMalaYCuentaLosIntentosFallidos() throws Exception {
		AppPrueba.pulsar("Seguimiento");
		nuevoRegistro();
		salir();
		Activity loOpciones = AppPrueba.pulsar("Opciones");
		escribir(R.id.txtServidor, moServidor.getURLBase());
		escribir(R.id.txtLogin, "tecnico");
		escribir(R.id.txtPassword, "mala");
		// Sincronizar in the options screen is clicked by id.
		loOpciones.findViewById(R.id.btnSincronizar).performClick();
		// Both messages appear: the login failure, then the end of the run. The record stays
		// pending with TIPOMODIF 1 and an empty CONTADOR, so a failed login does not count as an
		// attempt.
		esperarMensaje("Login INCORRECTO");
		esperarMensaje("Sincronización terminada");
		assertEquals("1", registros(null).getTIPOMODIF().getString());
		assertEquals("", registros(null).getCONTADOR().getString());

		// The server fails the save: the record stays pending and the attempt is counted.
		Connection loConexion = DriverManager.getConnection("jdbc:sqlite:" + new File(moRaiz, "servidor.db"));
		loConexion.createStatement().executeUpdate("DROP TABLE SEGUIMIENTOAUORESCITAS");
		loConexion.close();
		escribir(R.id.txtPassword, "flora");
		loOpciones.findViewById(R.id.btnSincronizar).performClick();
		esperarMensaje("Sincronización terminada");
		assertEquals("1", registros(null).getTIPOMODIF().getString());
		// With the right password only the save fails: the record stays pending, CONTADOR becomes
		// 1 and the server holds no record.
		assertEquals("1", registros(null).getCONTADOR().getString());
		assertEquals(0, registros(moServidor).moList.size());
	}

	@Test
	public void recuperarDescargaLasFotosDelRegistroDesdeElServidor() throws Exception {
		conectar("flora");
		// With BorrarImgSincro set to 1, the upload leaves no photo rows on the device, as checked
		// just below.
		ajustes().setValor("BorrarImgSincro", "1");
		AppPrueba.pulsar("Seguimiento");
		nuevoRegistro();
		AppPrueba.pulsar("Sincronizar ahora");
		esperarMensaje("Sincronización terminada");
		String lsCodigo = registros(null).getCODIGOSEGUIMIENTO().getString();
		assertFalse(JTEESEGUIMIENTODOCUMENTOS.getTabla(lsCodigo, JDatosGeneralesP.getDatosGenerales().getServer()).moveFirst());

		AppPrueba.pulsar("mollis");
		AppPrueba.pulsar("Editar");
		AppPrueba.pulsar("Foto");
		AppPrueba.pulsar("Recuperar");
		// Stops at the first round in which the Recuperar button is disabled, or after 400 rounds.
		for (int i = 0; i < 400 && AppPrueba.moPila.peek().findViewById(R.id.btnRecuperar).isEnabled(); i++) {
			AppPrueba.esperar();
		}
		JTEESEGUIMIENTODOCUMENTOS loFotos = JTEESEGUIMIENTODOCUMENTOS.getTabla(lsCodigo,
				JDatosGeneralesP.getDatosGenerales().getServer());
		assertEquals(1, loFotos.moList.size());
		// The photo is back on the device at its RUTA, with the bytes that were sent.
		assertArrayEquals(macFoto, Files.readAllBytes(new File(loFotos.getRUTA().getString()).toPath()));
	}

	@Test
	public void elServicioSubeCadaIntervaloDentroDeHorasConWifiSiSincronizarEstaPuesto() throws Exception {
		conectar("flora");
		AppPrueba.pulsar("Seguimiento");
		nuevoRegistro();
		JServicioSubida loServicio = JDatosGeneralesP.getDatosGenerales().getServicio();
		// The class JServicioSubida$1 is built by reflection with the service as its outer
		// instance and run by hand as the timer task, so each run() is one tick without a real
		// timer.
		Constructor<?> loTarea = Class.forName(JServicioSubida.class.getName() + "$1").getDeclaredConstructor(JServicioSubida.class);
		loTarea.setAccessible(true);
		TimerTask loTic = (TimerTask) loTarea.newInstance(loServicio);
		// Starting state: no Wi-Fi, Sincronizar off, interval setting 2.
		wifi(loServicio, false);
		ajustes().setValor("Servicio.Sincronizar", "0");
		ajustes().setValor("Servicio.Intervalo", "2");
		int lHora = new GregorianCalendar().get(Calendar.HOUR_OF_DAY);
		boolean[] labSubido = new boolean[10];
		for (int i = 0; i < labSubido.length; i++) {
			if (i == 1) { // "30 minutos": due every third tick from here, i = 3 (no Wi-Fi), 6 (hours) and 9
				ajustes().setValor("Servicio.Sincronizar", "1");
			} else if (i == 4) {
				wifi(loServicio, true);
				// A window from two to three hours after the current hour, wrapped by % 24, never
				// contains the current time; at 23h, for example, it runs from 1:0 to 2:0.
				ajustes().setValor("Servicio.HoraDesde", (lHora + 2) % 24 + ":0");
				ajustes().setValor("Servicio.HoraHasta", (lHora + 3) % 24 + ":0");
			} else if (i == 7) {
				ajustes().setValor("Servicio.HoraDesde", "0:0");
				ajustes().setValor("Servicio.HoraHasta", "23:59");
			}
			loTic.run();
			// An empty TIPOMODIF on the device's record means that tick uploaded it.
			labSubido[i] = registros(null).getTIPOMODIF().isVacio();
		}
		// Only tick 9 uploads: it is the first due tick after tick 7 has opened the window to the
		// whole day.
		assertArrayEquals(new boolean[] { false, false, false, false, false, false, false, false, false, true }, labSubido);
	}
}
