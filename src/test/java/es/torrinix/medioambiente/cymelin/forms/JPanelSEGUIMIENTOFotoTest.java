/*
 * Robolectric tests of the Foto tab of a record's form. The camera and the gallery are never
 * started: each test takes the intent the form asked to start and sends back a result itself,
 * writing the camera's file or registering the gallery's content. Helpers share the flow: formFoto
 * opens a new record on the Foto tab, camara plays one camera round, enGrid reads a photo's file
 * from the grid adapter, and menu long-presses a photo and picks a popup item. The tests check the
 * copy into the img folder, cancelled results, opening, deleting and saving documents with the
 * record.
 */
package es.torrinix.medioambiente.cymelin.forms;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupMenu;

import cymelin.seguimiento.tablasExtend.JTEESEGUIMIENTODOCUMENTOS;
import es.torrinix.medioambiente.cymelin.AppPrueba;
import es.torrinix.medioambiente.cymelin.JDatosGeneralesP;
import es.torrinix.medioambiente.cymelin.R;

/** The Foto tab of a record's form, from the launcher; camera and gallery answer as activity results. */
@RunWith(RobolectricTestRunner.class)
public class JPanelSEGUIMIENTOFotoTest {
	/**
	 * Three bytes are enough to prove each copy has the same content byte for byte.
	 */
	private static final byte[] FOTO = { 1, 2, 3 };

	/** Launcher, Seguimiento, Nuevo, Foto: the form. */
	private static Activity formFoto() throws Exception {
		AppPrueba.iniciar();
		AppPrueba.pulsar("Seguimiento");
		// Foto is a tab of the form opened by Nuevo, so the returned activity stays the one under
		// test.
		Activity loForm = AppPrueba.pulsar("Nuevo");
		AppPrueba.pulsar("Foto");
		return loForm;
	}

	/** Nueva foto; the camera writes pbEscribir ? FOTO : nothing to the file it was given; its file. */
	private static File camara(Activity poForm, boolean pbEscribir) throws Exception {
		AppPrueba.pulsar("Nueva foto");
		// The camera intent is only recorded, not run. Its EXTRA_OUTPUT names the file the form
		// expects the camera to fill.
		Intent loCamara = shadowOf(poForm).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, loCamara.getAction());
		File loFichero = new File(((Uri) loCamara.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		if (pbEscribir) {
			try (FileOutputStream loSalida = new FileOutputStream(loFichero)) {
				loSalida.write(FOTO);
			}
		}
		// When pbEscribir is false the file stays empty and the result is RESULT_CANCELED, the
		// same as a user backing out of the camera.
		shadowOf(poForm).receiveResult(loCamara, pbEscribir ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
		AppPrueba.esperar();
		return loFichero;
	}

	private static GridView grid(Activity poForm) {
		return poForm.findViewById(R.id.gallery1);
	}

	/** The file of the grid's photo at plPosi. */
	private static File enGrid(Activity poForm, int plPosi) throws Exception {
		GridView loGrid = grid(poForm);
		((JPanelSEGUIMIENTOFoto.ImageAdapter) loGrid.getAdapter()).getListDatos().setIndex(plPosi);
		return new File(((JPanelSEGUIMIENTOFoto.ImageAdapter) loGrid.getAdapter()).getListDatos().getFields(1).getString());
	}

	/** Long press on the photo at plPosi, then the menu item. */
	private static void menu(Activity poForm, int plPosi, int plItem) {
		GridView loGrid = grid(poForm);
		// Consumed, so the press does not also open the photo.
		assertTrue(loGrid.getOnItemLongClickListener().onItemLongClick(loGrid, loGrid.getChildAt(plPosi), plPosi, plPosi));
		// The popup opened by the long press is the most recent one.
		PopupMenu loMenu = ShadowPopupMenu.getLatestPopupMenu();
		shadowOf(loMenu).getOnMenuItemClickListener().onMenuItemClick(loMenu.getMenu().findItem(plItem));
	}

	@Test
	public void laCamaraCopiaSuFotoAlGridYSinFicheroAvisaYNoAnadeNada() throws Exception {
		Activity loForm = formFoto();
		File loCamara = camara(loForm, true);
		assertEquals(1, grid(loForm).getAdapter().getCount());
		File loCopia = enGrid(loForm, 0);
		// The grid holds a copy, not the camera's own file. It sits beside it in the "img" folder
		// with the same bytes.
		assertNotEquals(loCamara, loCopia);
		assertEquals(loCamara.getParentFile(), loCopia.getParentFile());
		assertEquals("img", loCopia.getParentFile().getName());
		assertArrayEquals(FOTO, Files.readAllBytes(loCopia.toPath()));

		// A cancelled camera shows a toast and keeps the grid at one photo.
		camara(loForm, false);
		assertEquals("No se ha realizado la foto", ShadowToast.getTextOfLatestToast());
		assertEquals(1, grid(loForm).getAdapter().getCount());
	}

	@Test
	public void laGaleriaDevuelveUnaUriDeContenidoQueSeCopiaAlGrid() throws Exception {
		Activity loForm = formFoto();
		// Closing the gallery without a choice adds nothing and tells nothing.
		int lToasts = ShadowToast.shownToastCount();
		AppPrueba.pulsar("Galería");
		// The first Galería round is cancelled with no data.
		shadowOf(loForm).receiveResult(shadowOf(loForm).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		AppPrueba.esperar();
		assertEquals(lToasts, ShadowToast.shownToastCount());
		assertEquals(0, grid(loForm).getAdapter().getCount());

		AppPrueba.pulsar("Galería");
		Intent loPeticion = shadowOf(loForm).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, loPeticion.getAction());
		// The pick asks among external images.
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, loPeticion.getData());
		Uri loImagen = Uri.parse("content://media/internal/images/media/7");
		// The content URI has no file path. Its bytes come only through the content resolver, so
		// the form must copy from the stream.
		shadowOf(loForm.getContentResolver()).registerInputStream(loImagen, new ByteArrayInputStream(FOTO));
		shadowOf(loForm).receiveResult(loPeticion, Activity.RESULT_OK, new Intent().setData(loImagen));
		AppPrueba.esperar();
		assertEquals(1, grid(loForm).getAdapter().getCount());
		assertArrayEquals(FOTO, Files.readAllBytes(enGrid(loForm, 0).toPath()));
	}

	@Test
	public void unToqueYVerAbrenLaFoto() throws Exception {
		Activity loForm = formFoto();
		camara(loForm, true);
		File loFoto = enGrid(loForm, 0);
		// As on a device whose app targets Android 7 or later: a file:// URI given to another app throws.
		StrictMode.class.getMethod("enableDeathOnFileUriExposure").invoke(null);
		int lToasts = ShadowToast.shownToastCount();
		// No new toast after the tap means opening the photo did not end in an error message, even
		// with the file URI check enabled.
		grid(loForm).performItemClick(grid(loForm).getChildAt(0), 0, 0);
		AppPrueba.esperar();
		assertEquals(lToasts, ShadowToast.shownToastCount());
		Intent loVer = shadowOf(loForm).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, loVer.getAction());
		assertEquals(Uri.fromFile(loFoto), loVer.getData());
		// The popup's Ver item opens the same URI as a tap.
		menu(loForm, 0, R.id.verfoto);
		assertEquals(Uri.fromFile(loFoto), shadowOf(loForm).getNextStartedActivity().getData());
	}

	@Test
	public void eliminarQuitaLaFotoDelGridYBorraSuFichero() throws Exception {
		Activity loForm = formFoto();
		camara(loForm, true);
		File loFoto = enGrid(loForm, 0);
		menu(loForm, 0, R.id.eliminarfoto);
		assertEquals(0, grid(loForm).getAdapter().getCount());
		// Deleting from the menu also removes the copied file.
		assertFalse(loFoto.exists());
	}

	@Test
	public void aceptarGuardaLasFotosQueVuelvenAlEditarYLaQuitadaSeBorra() throws Exception {
		Activity loForm = formFoto();
		camara(loForm, true);
		File loFoto = enGrid(loForm, 0);
		assertTrue(loFoto.setLastModified(90000000L));
		// Picks a species and fills the coordinates on the General tab before Aceptar saves the
		// record.
		AppPrueba.pulsar("General");
		AppPrueba.pulsar("Buscar");
		AppPrueba.pulsar("Acanthus");
		((EditText) loForm.findViewById(R.id.txtXUTM)).setText("650000");
		((EditText) loForm.findViewById(R.id.txtYUTM)).setText("4200000");
		AppPrueba.pulsar("Aceptar");
		JTEESEGUIMIENTODOCUMENTOS loDocs = new JTEESEGUIMIENTODOCUMENTOS(JDatosGeneralesP.getDatosGenerales().getServer());
		loDocs.recuperarTodosNormalSinCache();
		assertEquals(1, loDocs.moList.size());
		// The document row stores the copy's absolute path.
		assertEquals(loFoto.getAbsolutePath(), loDocs.getRUTA().getString());
		assertEquals(2, loDocs.getTIPOMODIF().getInteger());
		assertEquals(246, loDocs.getCODIGOTIPODOCUMENTO().getInteger());
		assertEquals("02/01/1970 02:00:00", loDocs.getFECHA().toString());

		AppPrueba.pulsar("Acanthus");
		// Picking the saved record and Editar opens its form again.
		loForm = AppPrueba.pulsar("Editar");
		int lToasts = ShadowToast.shownToastCount();
		AppPrueba.pulsar("Foto");
		// Loading the saved photo on the Foto tab shows no toast.
		assertEquals(lToasts, ShadowToast.shownToastCount());
		assertEquals(1, grid(loForm).getAdapter().getCount());
		assertEquals(loFoto, enGrid(loForm, 0));
		menu(loForm, 0, R.id.eliminarfoto);
		// Accepting after removing the photo deletes both its document row and its file.
		AppPrueba.pulsar("Aceptar");
		loDocs.recuperarTodosNormalSinCache();
		assertEquals(0, loDocs.moList.size());
		assertFalse(loFoto.exists());
	}
}
