/*
 * Robolectric test of the record list's Exportar action. It saves one record and one photo
 * document, filters the list to that record and taps Exportar. The images question is answered by
 * the exportar helper, which polls for the started share chooser and returns the shared URIs. With
 * Yes the share holds the xls and the photo, and with No only the xls.
 */
package es.torrinix.medioambiente.cymelin.tablasExtend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.StrictMode;

import ListDatos.IServerServidorDatos;
import cymelin.seguimiento.tablasExtend.JTEESEGUIMIENTODOCUMENTOS;
import es.torrinix.medioambiente.cymelin.AppPrueba;
import es.torrinix.medioambiente.cymelin.JDatosGeneralesP;
import jxl.Sheet;
import jxl.Workbook;

@RunWith(RobolectricTestRunner.class)
public class JExportarTest {

	/** Taps Exportar, answers the question and gives the share chooser's files. */
	private static ArrayList<Uri> exportar(int plBoton) throws Exception {
		AppPrueba.pulsar("Exportar");
		AlertDialog loDialogo = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("¿Deseas exportar las imagenes?", shadowOf(loDialogo).getMessage());
		loDialogo.getButton(plBoton).performClick();
		// The chooser shows up only after some waiting rounds, so the helper polls through up to
		// 200 esperar calls.
		Intent loIntent = null;
		for (int i = 0; i < 200 && loIntent == null; i++) {
			AppPrueba.esperar();
			loIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		}
		assertEquals(Intent.ACTION_CHOOSER, loIntent.getAction());
		// The shared files are in the EXTRA_STREAM list of the intent inside the chooser.
		return ((Intent) loIntent.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableArrayListExtra(Intent.EXTRA_STREAM);
	}

	@Test
	public void exportaLasFilasListadasAUnXlsYLoComparteConLasFotosSiSePiden() throws Exception {
		AppPrueba.iniciar();
		IServerServidorDatos loServidor = JDatosGeneralesP.getDatosGenerales().getServer();
		JTEESEGUIMIENTOAndroid loSeguimiento = new JTEESEGUIMIENTOAndroid(loServidor);
		loSeguimiento.moList.addNew();
		loSeguimiento.valoresDefecto();
		loSeguimiento.getCODIGOESPECIE().setValue("2");
		loSeguimiento.getXUTM().setValue(650000);
		loSeguimiento.getYUTM().setValue(4200000);
		loSeguimiento.getTAMANYOPOBLACION().setValue(25);
		assertTrue(loSeguimiento.guardar().getBien());
		File loFoto = new File(JDatosGeneralesP.getDatosGenerales().getRutaImg(), "foto.jpg");
		// An empty file is enough, because only its path is compared.
		loFoto.createNewFile();
		JTEESEGUIMIENTODOCUMENTOS loDocumentos = new JTEESEGUIMIENTODOCUMENTOS(loServidor);
		loDocumentos.moList.addNew();
		loDocumentos.valoresDefecto();
		loDocumentos.getCODIGOSEGUIMIENTO().setValue(loSeguimiento.getCODIGOSEGUIMIENTO().getString());
		loDocumentos.getRUTA().setValue(loFoto.getPath());
		assertTrue(loDocumentos.guardar().getBien());

		AppPrueba.pulsar("Seguimiento");
		// Filtering by "vulgaris" leaves one row to export.
		AppPrueba.pulsar("vulgaris");
		// As on a device whose app targets Android 7 or later: a file:// URI given to another app throws.
		StrictMode.class.getMethod("enableDeathOnFileUriExposure").invoke(null);
		ArrayList<Uri> loFicheros = exportar(AlertDialog.BUTTON_POSITIVE);
		assertEquals(2, loFicheros.size());
		// The xls comes first and the photo second.
		assertEquals(loFoto.getPath(), loFicheros.get(1).getPath());
		File loXls = new File(loFicheros.get(0).getPath());
		assertEquals(new File(JDatosGeneralesP.getDatosGenerales().getRutaBase(), "exportacion"), loXls.getParentFile());
		// Written to "exportacion" under the base path, named "seguimiento" plus 14 digits.
		assertTrue(loXls.getName().matches("seguimiento\\d{14}\\.xls"));
		Sheet loHoja = Workbook.getWorkbook(loXls).getSheet(0);
		assertEquals(2, loHoja.getRows());
		// Column 5 holds the species: a header row and one data row.
		assertEquals("ESPECIE", loHoja.getCell(5, 0).getContents());
		assertEquals("vulgaris", loHoja.getCell(5, 1).getContents());

		// Answering No shares only the xls.
		assertEquals(1, exportar(AlertDialog.BUTTON_NEGATIVE).size());
		AppPrueba.esperar();
		// The latest alert is still the images question, so no other alert followed.
		assertEquals("¿Deseas exportar las imagenes?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}
}
