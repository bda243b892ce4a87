/*
 * Tests recording end to end by tapping texts through AppPrueba, starting from the launcher in
 * each test: the record list, the new and edit form, the species picker and the photo options.
 * Helpers read the current list through PrincipalActivityTest.lista, fill and read form fields by
 * id, and reload the stored records so they can be compared with what the screens show. nuevo is
 * the shared path to a filled form and expects the record list to be the current screen.
 */
package es.torrinix.medioambiente.cymelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import cymelin.seguimiento.tablasExtend.JTEESEGUIMIENTO;
import cymelin.seguimiento.tablasExtend.JTEESEGUIMIENTODOCUMENTOS;
import es.torrinix.medioambiente.cymelin.consultas.JTFORMSEGUIMIENTOPDA;
import es.torrinix.medioambiente.cymelin.tablasControladoras.JT2ESPECIES;

/** Recording, run from the launcher through the list and form screens. */
@RunWith(RobolectricTestRunner.class)
public class RegistrosTest {

	private static IServerServidorDatos servidor() {
		return JDatosGeneralesP.getDatosGenerales().getServer();
	}

	private static void escribir(Activity poForm, int plId, String psTexto) {
		((EditText) poForm.findViewById(plId)).setText(psTexto);
	}

	private static String texto(Activity poForm, int plId) {
		return ((TextView) poForm.findViewById(plId)).getText().toString();
	}

	/** The message of the dialog shown, which is closed; null when none. */
	private static String mensaje() {
		// Only the latest dialog is examined, so an older one still open goes unseen. Dismissing
		// it here means the next call returns null unless a new dialog appears.
		AlertDialog loDialogo = ShadowAlertDialog.getLatestAlertDialog();
		if (loDialogo == null || !loDialogo.isShowing()) {
			return null;
		}
		loDialogo.dismiss();
		return shadowOf(loDialogo).getMessage().toString();
	}

	private static Adapter filas(Activity poLista) {
		return PrincipalActivityTest.lista(poLista).getAdapter();
	}

	private static IFilaDatos fila(Activity poLista, int plFila) {
		// The adapter's items are IFilaDatos rows, read by column position with msCampo.
		return (IFilaDatos) filas(poLista).getItem(plFila);
	}

	/** Stored records, by code. */
	private static JTEESEGUIMIENTO registros() throws Exception {
		JTEESEGUIMIENTO loSeg = new JTEESEGUIMIENTO(servidor());
		loSeg.recuperarTodosNormalSinCache();
		// Sorting makes the order of moveNext predictable for tests that walk several records.
		loSeg.moList.ordenar(0);
		return loSeg;
	}

	/** From the list: Nuevo, species chosen with Buscar, a position typed. */
	private static Activity nuevo(String psEspecie, String psX, String psY) throws Exception {
		Activity loForm = AppPrueba.pulsar("Nuevo");
		AppPrueba.pulsar("Buscar");
		// Picking a species must return to the same form instance. The position fields are typed
		// only after the species is set.
		assertSame(loForm, AppPrueba.pulsar(psEspecie));
		escribir(loForm, R.id.txtXUTM, psX);
		escribir(loForm, R.id.txtYUTM, psY);
		return loForm;
	}

	@Test
	public void laListaMuestraLosNoBorradosPorFechaConSusColumnasYColores() throws Exception {
		AppPrueba.iniciar();
		// Each entry is species code, date and TIPOMODIF. Borrar leaves TIPOMODIF 3 in another
		// test, and that row is the one the list leaves out: 4 stored, 3 shown.
		String[][] lasDatos = { { "3", "20/12/2026 10:00:00", "1" }, { "2", "05/01/2027 09:00:00", "" },
				{ "1", "03/02/2026 08:00:00", "3" }, { "6", "01/03/2026 08:00:00", "2" } };
		JTEESEGUIMIENTO loSeg = new JTEESEGUIMIENTO(servidor());
		for (String[] lasFila : lasDatos) {
			loSeg.addNew();
			loSeg.getCODIGOESPECIE().setValue(lasFila[0]);
			loSeg.getFECHA().setValue(lasFila[1]);
			loSeg.getTIPOMODIF().setValue(lasFila[2]);
			assertTrue(loSeg.update(true).getBien());
		}
		Activity loLista = AppPrueba.pulsar("Seguimiento");
		ListView loVista = PrincipalActivityTest.lista(loLista);
		assertEquals(3, filas(loLista).getCount());
		// The list runs newest first: 05/01/2027 (code 2, vulgaris, TIPOMODIF empty, background
		// 0), then 20/12/2026 (code 3, officinalis, TIPOMODIF 1, 0xFFB40000), then 01/03/2026
		// (code 6, albidus, TIPOMODIF 2, 0xFF640000).
		String[] lasEspecies = { "vulgaris", "officinalis", "albidus" };
		int[] lalFondos = { 0, 0xFFB40000, 0xFF640000 };
		for (int i = 0; i < 3; i++) {
			assertEquals(lasEspecies[i], fila(loLista, i).msCampo(JTFORMSEGUIMIENTOPDA.lPosiESPECIE));
			ViewGroup loFila = (ViewGroup) filas(loLista).getView(i, null, loVista);
			assertEquals(lalFondos[i], ((ColorDrawable) loFila.getBackground()).getColor());
			// Every row view holds 7 cells; the next check shows that the first cell is the date.
			assertEquals(7, loFila.getChildCount());
		}
		assertEquals("05/01/2027 09:00:00", ((TextView) ((ViewGroup) filas(loLista).getView(0, null, loVista)).getChildAt(0)).getText().toString());
		// The header shows NOMBRECOMUN but not XUTM, so the list shows only some of the stored
		// columns.
		assertNotNull(AppPrueba.buscar(loLista.getWindow().getDecorView(), "NOMBRECOMUN"));
		assertNull(AppPrueba.buscar(loLista.getWindow().getDecorView(), "XUTM"));
	}

	@Test
	public void nuevoGuardaElRegistroConSusValoresPorDefectoYSuEstimacion() throws Exception {
		AppPrueba.iniciar();
		AppPrueba.pulsar("Seguimiento");
		Activity loForm = nuevo("Romero", "612345", "4234567");
		assertEquals("Nuevo dato", loForm.getTitle());
		assertNotNull(AppPrueba.buscar(loForm.getWindow().getDecorView(), "Foto"));
		// The expected species label ends with a space after the epithet.
		assertNotNull(AppPrueba.buscar(loForm.getWindow().getDecorView(), "Rosmarinus officinalis "));
		assertTrue(texto(loForm, R.id.txtFECHA).length() > 0);
		Spinner loEstimacion = loForm.findViewById(R.id.CMBTAMANYOESTIMACION);
		// The last assertion of this test expects selection 2 to be stored as attribute 187 with
		// value 662. CamposAuxiliaresTest exports that same pair as "De 11 a 50 individuos,".
		assertEquals(6, loEstimacion.getAdapter().getCount());
		loEstimacion.setSelection(2);
		escribir(loForm, R.id.txtTAMANYOPOBLACION, "12");
		// Aceptar saves and returns to the list. A null from mensaje shows that no validation
		// dialog was raised.
		Activity loLista = AppPrueba.pulsar("Aceptar");
		assertNull(mensaje());
		assertEquals(1, filas(loLista).getCount());
		assertEquals("officinalis", fila(loLista, 0).msCampo(JTFORMSEGUIMIENTOPDA.lPosiESPECIE));
		JTEESEGUIMIENTO loSeg = registros();
		assertEquals(1, loSeg.moList.size());
		// Defaults filled in on save: CODIGOTIPO -12, ETRS89 coordinates, user anonimo, and
		// TIPOMODIF 1, which SincronizacionTest shows is cleared once the record is sent. UTM1X1
		// ends in 12 and 34, taken from X 612345 and Y 4234567.
		assertEquals("-12", loSeg.getCODIGOTIPO().getString());
		assertEquals("ETRS89", loSeg.getSISTCOOR().getString());
		assertEquals("anonimo", loSeg.getOTROUSUARIO().getString());
		assertEquals("1", loSeg.getTIPOMODIF().getString());
		assertEquals("30SXH1234", loSeg.getUTM1X1().getString());
		assertEquals(12, loSeg.getTAMANYOPOBLACION().getInteger());
		assertEquals("662", loSeg.getAtributos().getList().getFields().get("187").getString());
	}

	@Test
	public void unaXOUnaYDeCeroNoSeGuardaYElFormularioSigueAbierto() throws Exception {
		AppPrueba.iniciar();
		AppPrueba.pulsar("Seguimiento");
		Activity loForm = nuevo("Romero", "612345", "0");
		// On an invalid form Aceptar returns the same form instead of the list. Each failed try
		// raises one message, and mensaje closes it so the next try's message can be read.
		assertSame(loForm, AppPrueba.pulsar("Aceptar"));
		assertEquals("Y incorrecta", mensaje());
		escribir(loForm, R.id.txtXUTM, "0");
		escribir(loForm, R.id.txtYUTM, "4234567");
		assertSame(loForm, AppPrueba.pulsar("Aceptar"));
		assertEquals("X incorrecta", mensaje());
		// An empty X is refused with the same message as an X of 0.
		escribir(loForm, R.id.txtXUTM, "");
		assertSame(loForm, AppPrueba.pulsar("Aceptar"));
		assertEquals("X incorrecta", mensaje());
		assertEquals(0, registros().moList.size());
	}

	@Test
	public void variasEspeciesGuardanUnRegistroCadaUnaConLasMismasFotos() throws Exception {
		AppPrueba.iniciar();
		AppPrueba.pulsar("Seguimiento");
		Activity loForm = nuevo("Romero", "612345", "4234567");
		Activity loEspecies = AppPrueba.pulsar("Buscar");
		assertEquals("ESPECIES", loEspecies.getTitle());
		// Opened a second time from the form, the picker offers no Nuevo.
		assertNull(AppPrueba.buscar(loEspecies.getWindow().getDecorView(), "Nuevo"));
		// The second species is added to the same form instead of replacing Romero, so Aceptar
		// saves two records.
		AppPrueba.pulsar("Tomillo");
		assertNotNull(AppPrueba.buscar(loForm.getWindow().getDecorView(), "Thymus vulgaris "));
		AppPrueba.pulsar("Foto");
		// The file only needs to exist; its three bytes are not an image.
		File loFoto = File.createTempFile("foto", ".jpg");
		Files.write(loFoto.toPath(), new byte[] { 1, 2, 3 });
		AppPrueba.pulsar("Galería");
		// Galería starts an activity for a result, and the test answers it by hand with the file's
		// URI.
		Intent loPedido = shadowOf(loForm).getNextStartedActivityForResult().intent;
		shadowOf(loForm).receiveResult(loPedido, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(loFoto)));
		AppPrueba.pulsar("Aceptar");
		JTEESEGUIMIENTO loSeg = registros();
		assertEquals(2, loSeg.moList.size());
		String lsRuta = null;
		// Records come back sorted by code, so Romero's record (species 3) comes before Tomillo's
		// (species 2). Both must point to one photo path that exists.
		for (String lsEspecie : new String[] { "3", "2" }) {
			assertEquals(lsEspecie, loSeg.getCODIGOESPECIE().getString());
			JTEESEGUIMIENTODOCUMENTOS loDoc = JTEESEGUIMIENTODOCUMENTOS.getTabla(loSeg.getCODIGOSEGUIMIENTO().getString(), servidor());
			assertEquals(1, loDoc.moList.size());
			assertTrue(new File(loDoc.getRUTA().getString()).exists());
			assertTrue(lsRuta == null || lsRuta.equals(loDoc.getRUTA().getString()));
			lsRuta = loDoc.getRUTA().getString();
			loSeg.moveNext();
		}
	}

	@Test
	public void unaPosicionDelGPSLlenaXYYLaZonaUTM() throws Exception {
		// Permissions are granted before the app starts, so the form can ask for location.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION);
		AppPrueba.iniciar();
		AppPrueba.pulsar("Seguimiento");
		Activity loForm = nuevo("Romero", "", "");
		Location loFijo = new Location(LocationManager.GPS_PROVIDER);
		loFijo.setLatitude(38.0);
		loFijo.setLongitude(-1.2);
		loFijo.setTime(System.currentTimeMillis());
		// The fix at 38.0, -1.2 is expected to give X 658041 and Y 4207343, and in the list zone
		// 30 with latitude band S.
		shadowOf((LocationManager) loForm.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(loFijo);
		// The form fields are read only after esperar, which lets the location update reach the
		// form.
		AppPrueba.esperar();
		assertEquals("658041", texto(loForm, R.id.txtXUTM));
		assertEquals("4207343", texto(loForm, R.id.txtYUTM));
		Activity loLista = AppPrueba.pulsar("Aceptar");
		assertEquals("S", fila(loLista, 0).msCampo(JTFORMSEGUIMIENTOPDA.lPosiUTMLAT));
		assertEquals("30", fila(loLista, 0).msCampo(JTFORMSEGUIMIENTOPDA.lPosiUTMLONG));
	}

	@Test
	public void guardarYNuevoDejaLosValoresEnUnRegistroNuevoSinEspecie() throws Exception {
		AppPrueba.iniciar();
		Activity loLista = AppPrueba.pulsar("Seguimiento");
		Activity loForm = nuevo("Romero", "612345", "4234567");
		escribir(loForm, R.id.txtOBSERVACIONES, "ladera norte");
		// Guardar y nuevo saves but stays on the same form, keeping X and the observations. The
		// list still shows 1 row until Aceptar; after that the second stored record, code 2,
		// carries the kept observations.
		assertSame(loForm, AppPrueba.pulsar("Guardar y nuevo"));
		assertEquals("Registro guardado", ShadowToast.getTextOfLatestToast());
		assertEquals("612345", texto(loForm, R.id.txtXUTM));
		assertEquals("ladera norte", texto(loForm, R.id.txtOBSERVACIONES));
		assertEquals(1, filas(loLista).getCount());
		AppPrueba.pulsar("Aceptar");
		assertEquals(2, filas(loLista).getCount());
		JTEESEGUIMIENTO loSeg = registros();
		assertEquals(2, loSeg.moList.size());
		loSeg.moveNext();
		assertEquals("2", loSeg.getCODIGOSEGUIMIENTO().getString());
		assertEquals("ladera norte", loSeg.getOBSERVACIONES().getString());
	}

	@Test
	public void editarMuestraLoGuardadoYElCambioLlegaALaLista() throws Exception {
		AppPrueba.iniciar();
		AppPrueba.pulsar("Seguimiento");
		Activity loForm = nuevo("Romero", "612345", "4234567");
		escribir(loForm, R.id.txtOBSERVACIONES, "antes");
		AppPrueba.pulsar("Aceptar");
		AppPrueba.pulsar("Rosmarinus");
		// Tapping the row's species text opens the record, and Editar opens the form on what was
		// saved.
		loForm = AppPrueba.pulsar("Editar");
		assertEquals("Dato 1", loForm.getTitle());
		assertEquals("antes", texto(loForm, R.id.txtOBSERVACIONES));
		assertTrue(texto(loForm, R.id.txtXUTM).startsWith("612345"));
		escribir(loForm, R.id.txtOBSERVACIONES, "despues");
		Activity loLista = AppPrueba.pulsar("Aceptar");
		assertEquals(1, filas(loLista).getCount());
		assertEquals("despues", fila(loLista, 0).msCampo(JTFORMSEGUIMIENTOPDA.lPosiOBSERVACIONES));
		// Editing updates the one stored record instead of adding a second.
		assertEquals(1, registros().moList.size());
	}

	@Test
	public void borrarMarcaElRegistroYLoQuitaDeLaLista() throws Exception {
		AppPrueba.iniciar();
		AppPrueba.pulsar("Seguimiento");
		nuevo("Romero", "612345", "4234567");
		Activity loLista = AppPrueba.pulsar("Aceptar");
		AppPrueba.pulsar("Rosmarinus");
		AppPrueba.pulsar("Borrar");
		// Borrar asks for confirmation; the positive button confirms.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppPrueba.esperar();
		assertEquals(0, filas(loLista).getCount());
		// The record is kept in storage but marked TIPOMODIF 3, and the list leaves it out.
		// Refrescar, which reloads the list, still shows no rows.
		assertEquals("3", registros().getTIPOMODIF().getString());
		AppPrueba.pulsar("Refrescar");
		assertEquals(0, filas(loLista).getCount());
	}

	@Test
	public void laListaDeEspeciesMuestraLasImportadas() throws Exception {
		AppPrueba.iniciar();
		// The species screen is opened straight from its controller instead of by tapping, and
		// siguiente returns the activity it starts.
		new JT2ESPECIES(servidor(), JDatosGeneralesP.getDatosGenerales().getMostrarPantalla()).mostrarFormPrinci();
		Activity loLista = AppPrueba.siguiente();
		assertEquals("ESPECIES", loLista.getTitle());
		assertEquals(6, filas(loLista).getCount());
		assertEquals("Garbancillo de Tallante", ((IFilaDatos) filas(loLista).getItem(3)).msCampo(6));
		// This screen offers no Borrar.
		assertNull(AppPrueba.buscar(loLista.getWindow().getDecorView(), "Borrar"));
	}
}
