/*
 * Robolectric tests of MapaActivity and its Google map. guardar saves records through the app's
 * table class, and mapa waits for the map fragment's async callback to get the GoogleMap. The
 * tests then check markers, camera, info windows, long-press creation and map types through the
 * map's fire methods and the options menu. Record codes come from guardar and are matched against
 * marker snippets.
 */
package es.torrinix.medioambiente.cymelin.forms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;

import android.app.Activity;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import cymelin.seguimiento.tablasExtend.JTEESEGUIMIENTODOCUMENTOS;
import es.torrinix.medioambiente.cymelin.AppPrueba;
import es.torrinix.medioambiente.cymelin.JDatosGeneralesP;
import es.torrinix.medioambiente.cymelin.R;
import es.torrinix.medioambiente.cymelin.tablasExtend.JTEESEGUIMIENTOAndroid;

@RunWith(RobolectricTestRunner.class)
public class MapaActivityTest {

	/** Saves a record with the app's table class; zone letter and number may be null. Gives its code. */
	private static String guardar(String psEspecie, String psX, String psY, String psLetra, String psZona) throws Exception {
		// Uses the app's own table class, so defaults, validation and code assignment behave as in
		// the app.
		JTEESEGUIMIENTOAndroid loSegui = new JTEESEGUIMIENTOAndroid(JDatosGeneralesP.getDatosGenerales().getServer());
		loSegui.moList.addNew();
		loSegui.valoresDefecto();
		loSegui.getCODIGOESPECIE().setValue(psEspecie);
		loSegui.getXUTM().setValue(psX);
		loSegui.getYUTM().setValue(psY);
		// Zone letter and number are set only together and only when a letter is given. Only the
		// letter's first character is used.
		if (psLetra != null) {
			loSegui.getUTMLAT().setValue(psLetra.charAt(0));
			loSegui.getUTMLONG().setValue(psZona);
		}
		loSegui.validarCampos();
		assertTrue(loSegui.guardar().getBien());
		// Read after guardar, once the record has its code.
		return loSegui.getCODIGOSEGUIMIENTO().getString();
	}

	private static GoogleMap mapa(Activity poMapa) throws Exception {
		// A one-element array lets the lambda hand out the map. The callback runs during esperar,
		// and the result stays null if it never ran.
		final GoogleMap[] loMapa = new GoogleMap[1];
		((SupportMapFragment) ((MapaActivity) poMapa).getSupportFragmentManager().findFragmentById(R.id.map))
				.getMapAsync(poGoogleMap -> loMapa[0] = poGoogleMap);
		AppPrueba.esperar();
		return loMapa[0];
	}

	/** Taps the item with that title in the map's options menu. */
	private static void menu(Activity poMapa, String psTitulo) {
		// A new menu is filled by the activity each time, so the items are the ones it creates
		// now. The handler must return true, and an unknown title fails with that title.
		Menu loMenu = new RoboMenu(poMapa);
		poMapa.onCreateOptionsMenu(loMenu);
		for (int i = 0; i < loMenu.size(); i++) {
			if (psTitulo.equals(loMenu.getItem(i).getTitle().toString())) {
				assertTrue(poMapa.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, loMenu.getItem(i)));
				return;
			}
		}
		fail(psTitulo);
	}

	/** The marker of the record with that code (its snippet starts "code-"). */
	private static Marker marca(GoogleMap poMapa, String psCodigo) {
		for (Marker loMarca : poMapa.getMarkers()) {
			// The dash keeps code "1" from matching a snippet for code "12".
			if (loMarca.getSnippet().startsWith(psCodigo + "-")) {
				return loMarca;
			}
		}
		throw new AssertionError(psCodigo);
	}

	private static void assertPosicion(double pdLat, double pdLng, LatLng poPosicion) {
		// A tolerance of 1e-6 degrees is about 0.1 m.
		assertEquals(pdLat, poPosicion.latitude, 1e-6);
		assertEquals(pdLng, poPosicion.longitude, 1e-6);
	}

	@Test
	public void elMapaPoneUnaMarcaPorRegistroYVerEnMapaCentraEnElElegidoHastaRecargar() throws Exception {
		AppPrueba.iniciar();
		// No zone stored: read as 30S.
		String lsCod1 = guardar("1", "612345", "4234567", null, null);
		// Easting 500000 lies on the central meridian of zone 29, 6·29−183 = −9°, so the longitude
		// comes out as exactly -9.0.
		String lsCod2 = guardar("2", "500000", "4500000", "T", "29");
		Activity loMapa = AppPrueba.pulsar("Mapa");
		assertTrue(loMapa instanceof MapaActivity);
		GoogleMap loGoogle = mapa(loMapa);
		assertEquals(2, loGoogle.getMarkers().size());
		Marker loMarca = marca(loGoogle, lsCod1);
		// Titles end in a space.
		assertEquals("Acanthus mollis ", loMarca.getTitle());
		// The snippet is the code, a dash, a d/m/yyyy date and then any text.
		assertTrue(loMarca.getSnippet(), loMarca.getSnippet().matches(lsCod1 + "-\\d+/\\d+/\\d{4} .*"));
		assertPosicion(38.2521084, -1.7160225, loMarca.getPosition());
		loMarca = marca(loGoogle, lsCod2);
		assertEquals("Thymus vulgaris ", loMarca.getTitle());
		assertPosicion(40.6508565, -9.0, loMarca.getPosition());
		// The whole-map view centres at 38.0, -1.2 at zoom 6, away from both markers.
		assertPosicion(38.0, -1.2, loGoogle.getCameraTarget());
		assertEquals(6, loGoogle.getCameraZoom(), 0);

		loMapa.finish();
		AppPrueba.siguiente();
		AppPrueba.pulsar("Seguimiento");
		AppPrueba.pulsar("Thymus");
		// Ver en mapa from one record shows only that record, centred on it at zoom 8.
		loMapa = AppPrueba.pulsar("Ver en mapa");
		assertTrue(loMapa instanceof MapaActivity);
		loGoogle = mapa(loMapa);
		assertEquals(1, loGoogle.getMarkers().size());
		marca(loGoogle, lsCod2);
		assertPosicion(40.6508565, -9.0, loGoogle.getCameraTarget());
		assertEquals(8, loGoogle.getCameraZoom(), 0);

		// Recargar brings every record back onto the same map object.
		menu(loMapa, "Recargar");
		assertEquals(2, loGoogle.getMarkers().size());
	}

	@Test
	public void laVentanaDeUnaMarcaMuestraLaPrimeraFotoYAlPulsarlaAbreElDato() throws Exception {
		AppPrueba.iniciar();
		String lsCod = guardar("1", "612345", "4234567", null, null);
		String lsSinFoto = guardar("2", "500000", "4500000", "T", "29");
		// A real 400x300 PNG is written so the info window has an image to decode. The document
		// row then ties it to the first record.
		File loFoto = new File(RuntimeEnvironment.getApplication().getFilesDir(), "foto.png");
		ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "png", loFoto);
		JTEESEGUIMIENTODOCUMENTOS loDocs = new JTEESEGUIMIENTODOCUMENTOS(JDatosGeneralesP.getDatosGenerales().getServer());
		loDocs.moList.addNew();
		loDocs.valoresDefecto();
		loDocs.getCODIGOSEGUIMIENTO().setValue(lsCod);
		loDocs.getRUTA().setValue(loFoto.getPath());
		assertTrue(loDocs.guardar().getBien());
		Activity loMapa = AppPrueba.pulsar("Mapa");
		GoogleMap loGoogle = mapa(loMapa);

		Marker loMarca = marca(loGoogle, lsCod);
		// Returns the view built for the marker's info window.
		View loVentana = loGoogle.fireShowInfoWindow(loMarca);
		assertEquals("Acanthus mollis ", ((TextView) loVentana.findViewById(R.id.title)).getText().toString());
		assertEquals(loMarca.getSnippet(), ((TextView) loVentana.findViewById(R.id.snippet)).getText().toString());
		assertNotNull(((ImageView) loVentana.findViewById(R.id.icon)).getDrawable());
		// A record without documents: no image.
		loVentana = loGoogle.fireShowInfoWindow(marca(loGoogle, lsSinFoto));
		assertNull(((ImageView) loVentana.findViewById(R.id.icon)).getDrawable());

		// Clicking the window opens that record's form, titled "Dato" plus the code.
		loGoogle.fireInfoWindowClick(loMarca);
		Activity loForm = AppPrueba.siguiente();
		assertEquals("Dato " + lsCod, loForm.getTitle());
		assertNotNull(AppPrueba.buscar(loForm.getWindow().getDecorView(), "Acanthus mollis "));
	}

	@Test
	public void unaPulsacionLargaAbreUnDatoNuevoConLasCoordenadasYLaZonaDelPunto() throws Exception {
		AppPrueba.iniciar();
		guardar("2", "500000", "4500000", "T", "29");
		Activity loMapa = AppPrueba.pulsar("Mapa");
		GoogleMap loGoogle = mapa(loMapa);
		// Where the record's marker is.
		loGoogle.fireMapLongClick(loGoogle.getMarkers().get(0).getPosition());
		Activity loForm = AppPrueba.siguiente();
		assertEquals("Nuevo dato", loForm.getTitle());
		AppPrueba.pulsar("Buscar");
		AppPrueba.pulsar("Acanthus");
		// After Aceptar the map is shown again.
		assertTrue(AppPrueba.pulsar("Aceptar") instanceof MapaActivity);

		// The first record took code "1", so the new one is "2". Its species "1" came from picking
		// Acanthus.
		JTEESEGUIMIENTOAndroid loNuevo = JTEESEGUIMIENTOAndroid.getTabla("2", JDatosGeneralesP.getDatosGenerales().getServer());
		assertEquals(500000, loNuevo.getXUTM().getDouble(), 1);
		assertEquals(4500000, loNuevo.getYUTM().getDouble(), 1);
		assertEquals("T", loNuevo.getUTMLAT().getString());
		assertEquals(29, loNuevo.getUTMLONG().getInteger());
		assertEquals("1", loNuevo.getCODIGOESPECIE().getString());
	}

	@Test
	public void elMenuCambiaElTipoDeMapaYAlternarLosRecorre() throws Exception {
		AppPrueba.iniciar();
		Activity loMapa = AppPrueba.pulsar("Mapa");
		GoogleMap loGoogle = mapa(loMapa);
		menu(loMapa, "Normal");
		assertEquals(GoogleMap.MAP_TYPE_NORMAL, loGoogle.getMapType());
		// Starting from Normal, Alternar goes Hybrid, Satellite, Terrain and back to Normal.
		int[] laTipos = { GoogleMap.MAP_TYPE_HYBRID, GoogleMap.MAP_TYPE_SATELLITE, GoogleMap.MAP_TYPE_TERRAIN,
				GoogleMap.MAP_TYPE_NORMAL };
		for (int lTipo : laTipos) {
			menu(loMapa, "Alternar");
			assertEquals(lTipo, loGoogle.getMapType());
		}
		menu(loMapa, "Satélite");
		assertEquals(GoogleMap.MAP_TYPE_SATELLITE, loGoogle.getMapType());
		menu(loMapa, "Mixto");
		assertEquals(GoogleMap.MAP_TYPE_HYBRID, loGoogle.getMapType());
		menu(loMapa, "Terreno");
		assertEquals(GoogleMap.MAP_TYPE_TERRAIN, loGoogle.getMapType());
		// An item that is not the map's is left to others.
		assertFalse(loMapa.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
	}
}
