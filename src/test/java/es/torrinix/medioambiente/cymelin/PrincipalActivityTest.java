/*
 * Checks the first start of the app against the reference data it loads, and the first screens of
 * the record list. lista and buscarLista find the first ListView in an activity's view tree, and
 * RegistrosTest reuses lista. The first test counts the rows in each reference table, deletes one
 * species, starts the app again and checks that the species is not brought back.
 */
package es.torrinix.medioambiente.cymelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroElem;
import cymelin.seguimiento.tablasExtend.JTEEATRIBUTOSDEFS;
import cymelin.seguimiento.tablasExtend.JTEEAUXILIARES;
import cymelin.seguimiento.tablasExtend.JTEEESPECIES;
import cymelin.seguimiento.tablasExtend.JTEEESPECIESFAMILIAS;
import cymelin.seguimiento.tablasExtend.JTEEESPECIESGENEROS;
import cymelin.seguimiento.tablasExtend.JTEEESPECIESSINONIMOS;
import lanviNix.formsGenericos.JListaActivity;

@RunWith(RobolectricTestRunner.class)
public class PrincipalActivityTest {

	/**
	 * Package-private so that other tests in this package can read a screen's list. Returns null
	 * when the screen has no ListView.
	 */
	static ListView lista(Activity poActividad) {
		return buscarLista(poActividad.getWindow().getDecorView());
	}

	private static ListView buscarLista(View poVista) {
		if (poVista instanceof ListView) {
			return (ListView) poVista;
		}
		// The instanceof test in the loop condition ends the loop at once for a leaf view, so only
		// ViewGroups are descended. The first match in child order wins.
		for (int i = 0; poVista instanceof ViewGroup && i < ((ViewGroup) poVista).getChildCount(); i++) {
			ListView loLista = buscarLista(((ViewGroup) poVista).getChildAt(i));
			if (loLista != null) {
				return loLista;
			}
		}
		return null;
	}

	@Test
	public void laPrimeraVezCreaLasTablasEImportaLosFicherosYLaSegundaNo() throws Exception {
		Activity loLanzador = AppPrueba.iniciar();
		IServerServidorDatos loServidor = JDatosGeneralesP.getDatosGenerales().getServer();
		JTEEESPECIES loEspecies = new JTEEESPECIES(loServidor);
		loEspecies.recuperarTodosNormalSinCache();
		assertEquals(6, loEspecies.moList.size());
		JTEEESPECIESFAMILIAS loFamilias = new JTEEESPECIESFAMILIAS(loServidor);
		loFamilias.recuperarTodosNormalSinCache();
		assertEquals(4, loFamilias.moList.size());
		JTEEESPECIESGENEROS loGeneros = new JTEEESPECIESGENEROS(loServidor);
		loGeneros.recuperarTodosNormalSinCache();
		assertEquals(6, loGeneros.moList.size());
		JTEEESPECIESSINONIMOS loSinonimos = new JTEEESPECIESSINONIMOS(loServidor);
		loSinonimos.recuperarTodosNormalSinCache();
		assertEquals(2, loSinonimos.moList.size());
		assertEquals(2, JTEEATRIBUTOSDEFS.getTabla(false, loServidor).moList.size());
		assertEquals(5, JTEEAUXILIARES.getTablaGrupo(66, loServidor).moList.size());
		// After the first start the launcher must no longer be in its first-time state; the second
		// start below has to find it the same way.
		assertFalse(JDatosGeneralesP.getDatosGenerales().isPrimeraVez(loLanzador));

		// A species removed here stays removed: the second start imports nothing.
		loEspecies.moList.buscar(0, JTEEESPECIES.lPosiCODIGOESPECIE, "6");
		// borrar removes the row that buscar positioned on, species code 6.
		assertTrue(loEspecies.moList.borrar(true).getBien());
		loLanzador = AppPrueba.iniciar();
		loEspecies = new JTEEESPECIES(JDatosGeneralesP.getDatosGenerales().getServer());
		// The filtered read counts 5, one fewer than the 6 counted after the first start, so
		// species 6 was not imported again.
		loEspecies.recuperarFiltradosNormal(new JListDatosFiltroElem(2, JTEEESPECIES.lPosiCODIGOESPECIE, "1"), false);
		assertEquals(5, loEspecies.moList.size());
		assertFalse(JDatosGeneralesP.getDatosGenerales().isPrimeraVez(loLanzador));
	}

	@Test
	public void laListaDeRegistrosAbreVaciaYLaBusquedaDeEspeciesLasMuestra() throws Exception {
		AppPrueba.iniciar();
		Activity loLista = AppPrueba.pulsar("Seguimiento");
		assertTrue(loLista instanceof JListaActivity);
		// The list opens with no rows because no record is stored yet. Nuevo and then Buscar open
		// the species picker, which shows all 6 imported species.
		assertEquals(0, lista(loLista).getAdapter().getCount());
		AppPrueba.pulsar("Nuevo");
		Activity loEspecies = AppPrueba.pulsar("Buscar");
		assertEquals("ESPECIES", loEspecies.getTitle());
		assertEquals(6, lista(loEspecies).getAdapter().getCount());
	}
}
