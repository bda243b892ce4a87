/*
 * Stores one record of species code 2 with attribute 187 set to 662. It then opens the record
 * list, taps the row, exports, and answers the question with its negative button. Finally it reads
 * the exported spreadsheet and checks the species and size-estimate cells of the first data row.
 */
package es.torrinix.medioambiente.cymelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.AlertDialog;
import android.content.DialogInterface;

import ListDatos.IServerServidorDatos;
import cymelin.seguimiento.tablasExtend.JTEESEGUIMIENTO;
import cymelin.seguimiento.tablasExtend.JTEESEGUIMIENTOATRIBUTOS;
import jxl.Sheet;
import jxl.Workbook;

/** The record list fills its attribute column in the background and exports it. */
@RunWith(RobolectricTestRunner.class)
public class CamposAuxiliaresTest {

	@Test
	public void laListaDescribeLaEstimacionDelTamanoYLaExporta() throws Exception {
		AppPrueba.iniciar();
		IServerServidorDatos loServidor = JDatosGeneralesP.getDatosGenerales().getServer();
		JTEESEGUIMIENTO loSeguimiento = new JTEESEGUIMIENTO(loServidor);
		loSeguimiento.addNew();
		loSeguimiento.getFECHA().setValue("01/03/2024 10:00:00");
		loSeguimiento.getCODIGOESPECIE().setValue(2);
		assertTrue(loSeguimiento.moList.update(true).getBien());
		JTEESEGUIMIENTOATRIBUTOS loAtributo = new JTEESEGUIMIENTOATRIBUTOS(loServidor);
		loAtributo.addNew();
		// The attribute is linked by the code the record received when it was saved, so the
		// record's update must come first.
		loAtributo.getCODIGOSEGUIMIENTO().setValue(loSeguimiento.getCODIGOSEGUIMIENTO().getString());
		loAtributo.getCODIGOATRIBUTODEF().setValue(187);
		loAtributo.getVALOR().setValue("662");
		assertTrue(loAtributo.moList.update(true).getBien());

		AppPrueba.pulsar("Seguimiento");
		AppPrueba.pulsar("Thymus");
		AppPrueba.pulsar("Exportar");
		AlertDialog loPregunta = ShadowAlertDialog.getLatestAlertDialog();
		loPregunta.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Waits at most 200 rounds for the app to start some activity; the file read below assumes
		// the export is complete by then.
		for (int i = 0; i < 200 && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null; i++) {
			AppPrueba.esperar();
		}
		File loCarpeta = new File(JDatosGeneralesP.getDatosGenerales().getRutaBase(), "exportacion");
		// Only the first file listed is read, and listFiles gives no set order, so the folder must
		// hold a single export. Row 1 is the first row under the headers that findCell locates.
		Sheet loHoja = Workbook.getWorkbook(loCarpeta.listFiles()[0]).getSheet(0);
		assertEquals("vulgaris", loHoja.getCell(loHoja.findCell("ESPECIE").getColumn(), 1).getContents());
		assertEquals("De 11 a 50 individuos,", loHoja.getCell(loHoja.findCell("Estimación tamaño").getColumn(), 1).getContents());
	}
}
