/*
 * Tests the monitoring record table and its child tables (attributes, various phase attributes,
 * citation authors, subpopulations and documents) on the app's local server. Every test starts
 * from a freshly started app, so record codes follow the order in which records are saved. Helpers
 * save records directly, dump tables as strings and queue child rows, so most assertions compare
 * whole table contents. The tests cover saving from the app's form, rebuilding children on edit,
 * and master, dependant and companion links chosen by population, species and date. They also
 * cover validation with UTM grid derivation, loading children by key, copying, text helpers,
 * deletion with relinking, and the change history.
 */
package cymelin.seguimiento.tablasExtend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JSTabla;
import es.torrinix.medioambiente.cymelin.AppPrueba;
import es.torrinix.medioambiente.cymelin.JDatosGeneralesP;
import utiles.JDateEdu;
import utilesBD.filasPorColumnas.JTEEATRIBUTOS;

/** Monitoring records and their children on the app's local server. */
@RunWith(RobolectricTestRunner.class)
public class JSeguimientoTest {

	private IServerServidorDatos moServidor;

	@Before
	public void iniciar() throws Exception {
		AppPrueba.iniciar();
		moServidor = JDatosGeneralesP.getDatosGenerales().getServer();
	}

	/** Every row of the table, its columns joined by "|". */
	private String filas(JSTabla poTabla) throws Exception {
		// The table is read from the server first, so the dump shows stored rows and not pending
		// ones.
		poTabla.recuperarTodosNormal(false);
		StringBuilder lsFilas = new StringBuilder();
		for (int i = 0; i < poTabla.moList.size(); i++) {
			// Values are joined by "|" and each row ends with ';'. An empty table gives "", and a
			// row of record 1 with attribute 187 set to 662 gives "1|187|662;".
			lsFilas.append(String.join("|", poTabla.moList.get(i).moArrayDatos())).append(';');
		}
		return lsFilas.toString();
	}

	/** A record saved directly: code, master (DEP), companion master (ACOMP), species, date. */
	private void registro(String psDep, String psAcomp, int plEspecie, String psFecha) throws Exception {
		// Saved straight to the server with `update(true)`, without the record's own save logic.
		// Codes are numbered in save order, so the first call in a test creates record "1".
		JTEESEGUIMIENTO loRegistro = new JTEESEGUIMIENTO(moServidor);
		loRegistro.addNew();
		loRegistro.getCODIGOTIPO().setValue(1);
		loRegistro.getCODIGOSEGUIMIENTODEP().setValue(psDep);
		loRegistro.getCODIGOSEGUIMIENTOACOMP().setValue(psAcomp);
		loRegistro.getCODIGOESPECIE().setValue(plEspecie);
		loRegistro.getPOBLACION().setValue("Cabezo");
		loRegistro.getFECHA().setValue(psFecha);
		assertTrue(loRegistro.update(true).getBien());
	}

	/** Code, DEP and ACOMP of every record. */
	private String enlaces() throws Exception {
		JTEESEGUIMIENTO loRegistros = new JTEESEGUIMIENTO(moServidor);
		loRegistros.recuperarTodosNormal(false);
		StringBuilder lsEnlaces = new StringBuilder();
		for (int i = 0; i < loRegistros.moList.size(); i++) {
			// Columns 0, 1 and 54 are joined as "code>DEP>ACOMP". For example, "2>1>" is record 2
			// depending on record 1 with no companion master. The trailing space is trimmed at the
			// end.
			lsEnlaces.append(loRegistros.moList.get(i).msCampo(0)).append('>').append(loRegistros.moList.get(i).msCampo(1))
					.append('>').append(loRegistros.moList.get(i).msCampo(54)).append(' ');
		}
		return lsEnlaces.toString().trim();
	}

	/**
	 * Queues one various-attributes row for definition 187 and one author row in the record's
	 * child tables. Nothing is stored until the record's `guardar`.
	 */
	private void variosYAutor(JTEESEGUIMIENTO poRegistro, String psValor, int plAutor) throws Exception {
		JTEESEGUIMIENTOSATRIBUTOSVARIOS loVarios = poRegistro.getAtributosFasesVarios();
		loVarios.addNew();
		loVarios.getCODIGOATRIBUTODEF().setValue(187);
		loVarios.getVALOR().setValue(psValor);
		loVarios.update(false);
		JTEESEGUIMIENTOAUORESCITAS loAutores = poRegistro.getSeguimientoAutoresCitas();
		loAutores.addNew();
		loAutores.getCODIGOAUTORCITA().setValue(plAutor);
		loAutores.update(false);
	}

	/** The views of that class on the screen, in order. */
	private static <T extends View> List<T> vistas(View poVista, Class<T> poClase, List<T> poVistas) {
		if (poClase.isInstance(poVista)) {
			poVistas.add(poClase.cast(poVista));
		}
		// The loop condition checks for `ViewGroup` on every step, so leaf views end the recursion
		// without a cast.
		for (int i = 0; poVista instanceof ViewGroup && i < ((ViewGroup) poVista).getChildCount(); i++) {
			vistas(((ViewGroup) poVista).getChildAt(i), poClase, poVistas);
		}
		return poVistas;
	}

	@Test
	public void unRegistroSeGuardaConSusHijosYAlEditarloSeRehacen() throws Exception {
		// A new record from the app's form: position, species and size estimate.
		AppPrueba.pulsar("Seguimiento");
		// Tapping "Nuevo" opens the record form; its views are searched below by class.
		Activity loFormulario = AppPrueba.pulsar("Nuevo");
		List<EditText> loTextos = vistas(loFormulario.getWindow().getDecorView(), EditText.class, new ArrayList<EditText>());
		// The second and third text boxes take the X and Y coordinates, which later show up in the
		// external code and the grids.
		loTextos.get(1).setText("612345");
		loTextos.get(2).setText("4234567");
		AppPrueba.pulsar("Buscar");
		AppPrueba.pulsar("vulgaris");
		// The first spinner's position 2 is stored as attribute 187 with value 662, as the dump
		// below shows.
		vistas(loFormulario.getWindow().getDecorView(), Spinner.class, new ArrayList<Spinner>()).get(0).setSelection(2);
		AppPrueba.pulsar("Aceptar");
		JTEESEGUIMIENTO loRegistro = JTEESEGUIMIENTO.getTabla("1", moServidor);
		// The external code is expected to start with "2-", end with the coordinates and a number,
		// and can have anything in between.
		assertTrue(loRegistro.getCODIGOSEGUIMIENTOEXT().getString().matches("2-.*-612345-4234567-[0-9]+"));
		assertEquals("30SXH1030", loRegistro.getUTM5X5().getString());
		assertEquals("1|187|662;", filas(new JTEESEGUIMIENTOATRIBUTOS(moServidor)));

		loRegistro.getFECHA().setValue("10/05/2021");
		JTEEATRIBUTOS loAtributos = loRegistro.getAtributos();
		loAtributos.moList.getFields("192").setValue("10.5");
		loAtributos.update(false);
		variosYAutor(loRegistro, "a", 1);
		variosYAutor(loRegistro, "b", 2);
		JTEESEGUIMIENTOSUBPOBLACION loSubpoblacion = loRegistro.getSEGUIMIENTOSUBPOBLACION();
		loSubpoblacion.addNew();
		loSubpoblacion.getCODIGOSUBPOBLACION().setValue(1);
		loSubpoblacion.update(false);
		// `guardar` stores the record and every queued child row in one call. Attribute 192 joins
		// 187, and both various rows and both author rows are stored.
		IResultado loResultado = loRegistro.guardar();
		assertTrue(loResultado.getMensaje(), loResultado.getBien());
		assertEquals("1|187|662;1|192|10.5;", filas(new JTEESEGUIMIENTOATRIBUTOS(moServidor)));
		assertEquals("1|187|1|a;1|187|2|b;", filas(new JTEESEGUIMIENTOSATRIBUTOSVARIOS(moServidor)));
		assertEquals("1|1;1|2;", filas(new JTEESEGUIMIENTOAUORESCITAS(moServidor)));
		assertEquals("1", JTEESEGUIMIENTOSUBPOBLACION.getTabla("1", "1", moServidor).getCODIGOSEGUIMIENTO().getString());

		// A companion takes the date of its master when the master is edited.
		registro("", "1", 3, "01/01/2000");
		loRegistro = JTEESEGUIMIENTO.getTabla("1", moServidor);
		loRegistro.getFECHA().setValue("12/05/2021");
		loRegistro.getAtributos().moList.getFields("187").setValue("663");
		// Clearing 192 drops its row on the next save, so only "1|187|663;" is left.
		loRegistro.getAtributos().moList.getFields("192").setValue("");
		loRegistro.getAtributos().update(false);
		variosYAutor(loRegistro, "c", 3);
		// On this save the attributes are rewritten from their current values, while the various
		// rows and authors grow by the new "c" and 3. Record 2, saved just before with ACOMP 1,
		// takes the new date "12/05/2021".
		loResultado = loRegistro.guardar();
		assertTrue(loResultado.getMensaje(), loResultado.getBien());
		assertEquals("1|187|663;", filas(new JTEESEGUIMIENTOATRIBUTOS(moServidor)));
		assertEquals("1|187|1|a;1|187|2|b;1|187|3|c;", filas(new JTEESEGUIMIENTOSATRIBUTOSVARIOS(moServidor)));
		assertEquals("1|1;1|2;1|3;", filas(new JTEESEGUIMIENTOAUORESCITAS(moServidor)));
		assertEquals("12/05/2021", JTEESEGUIMIENTO.getTabla("2", moServidor).getFECHA().getString());
	}

	@Test
	public void unRegistroNuevoConMaestroPasaAHistoricoOAMaestroSegunLaFecha() throws Exception {
		// Record 1 (2021) is the master, and record 2 (2019) already depends on it.
		registro("", "", 2, "01/01/2021");
		registro("1", "", 2, "01/01/2019");
		// One new record is dated before the master's date and one after, each with the same
		// population and species.
		for (String lsFecha : new String[] { "01/06/2020", "01/06/2022" }) {
			JTEESEGUIMIENTO loNuevo = new JTEESEGUIMIENTO(moServidor);
			loNuevo.addNew();
			loNuevo.getCODIGOTIPO().setValue(1);
			loNuevo.getCODIGOESPECIE().setValue(2);
			loNuevo.getPOBLACION().setValue("Cabezo");
			loNuevo.getFECHA().setValue(lsFecha);
			// Both times the search finds record 1, because record 2 is only a dependant.
			loNuevo.buscarMaestroPorPoblacionEspecie();
			assertEquals("1", loNuevo.getMaestro().getCODIGOSEGUIMIENTO().getString());
			// Trace: the 2020 record is saved as record 3. The 2022 record is saved as record 4,
			// and because its date is later than the master's, it becomes the master, and 1, 2 and
			// 3 all point to 4.
			IResultado loResultado = loNuevo.guardar();
			assertTrue(loResultado.getMensaje(), loResultado.getBien());
		}
		// The older one depends on the master; the newer one becomes the master of all.
		assertEquals("1>4> 2>4> 3>4> 4>>", enlaces());
	}

	@Test
	public void laValidacionExigeTipoYCalculaLasCuadriculas() throws Exception {
		JTEESEGUIMIENTO loRegistro = new JTEESEGUIMIENTO(moServidor);
		loRegistro.addNew();
		loRegistro.getXUTM().setValue("612345");
		loRegistro.getYUTM().setValue("4234567");
		try {
			// Validation throws when CODIGOTIPO is empty.
			loRegistro.validarCampos();
			fail();
		} catch (Exception e) {
			assertEquals("El campo CODIGOTIPO no puede ser vacío", e.getMessage());
		}
		// FECHAULTACT is already filled, which shows the last-update date is stamped before the
		// type check fails.
		assertFalse(loRegistro.getFECHAULTACT().isVacio());
		loRegistro.getCODIGOTIPO().setValue(1);
		loRegistro.validarCampos();
		// Worked numbers from X=612345 and Y=4234567: the kilometre digits are 12 and 34, giving
		// "1234" for the 1 km and 2 km grids. They are rounded down to "1030" for 5 km, and only
		// the tens "13" are kept for 10 km.
		assertEquals("30SXH13 30SXH1030 30SXH1234 30SXH1234", loRegistro.getUTM10X10().getString() + " "
				+ loRegistro.getUTM5X5().getString() + " " + loRegistro.getUTM2X2().getString() + " "
				+ loRegistro.getUTM1X1().getString());

		JTEESEGUIMIENTOSUBPOBLACION loSubpoblacion = new JTEESEGUIMIENTOSUBPOBLACION(moServidor);
		loSubpoblacion.addNew();
		loSubpoblacion.getUTM1X1().setValue("30SXG7957");
		// A subpopulation derives its grids from its 1x1 cell alone: 79 and 57 round down to 75
		// and 55 for 5 km, to 78 and 56 for 2 km, and to 7 and 5 for 10 km.
		loSubpoblacion.validarCampos();
		assertEquals("30SXG75 30SXG7555 30SXG7856", loSubpoblacion.getUTM10X10().getString() + " "
				+ loSubpoblacion.getUTM5X5().getString() + " " + loSubpoblacion.getUTM2X2().getString());
	}

	@Test
	public void losHijosDeUnRegistroSeCarganPorSuCodigo() throws Exception {
		JTEESEGUIMIENTO loRegistro = new JTEESEGUIMIENTO(moServidor);
		loRegistro.addNew();
		loRegistro.getCODIGOTIPO().setValue(1);
		loRegistro.getCODIGOESPECIE().setValue(6);
		// Without a code: an empty row of attributes (one column each) and no other children.
		JTEEATRIBUTOS loAtributos = loRegistro.getAtributos();
		assertEquals(3, loAtributos.moList.getFields().size());
		assertEquals(1, loAtributos.moList.size());
		assertEquals("", loAtributos.moList.getFields("187").getString());
		assertEquals(0, loRegistro.getAtributosFasesVarios().moList.size());
		// The full name is genus and species followed by a space. With a subspecies, the
		// subspecies comes before that space.
		assertEquals("Cistus albidus ", loRegistro.getEspecie().getNombreCompleto());
		loAtributos.moList.getFields("187").setValue("661");
		loAtributos.update(false);
		variosYAutor(loRegistro, "x", 3);
		variosYAutor(loRegistro, "y", 4);
		// `guardar` numbers this record 1 and stores its attribute, its two various rows and its
		// two authors.
		assertTrue(loRegistro.guardar().getBien());

		loRegistro = JTEESEGUIMIENTO.getTabla("1", moServidor);
		assertEquals("661", loRegistro.getAtributos().moList.getFields("187").getString());
		// While the key is unchanged, the same attribute table instance is returned each time.
		assertSame(loRegistro.getAtributos(), loRegistro.getAtributos());
		assertEquals(2, loRegistro.getSeguimientoAutoresCitas().moList.size());
		assertEquals(0, loRegistro.getSEGUIMIENTOSUBPOBLACION().moList.size());
		// `getColumnas` turns the various rows into one row per line, with the value in the
		// second-to-last column. Here there are 2 rows, and the second holds "y".
		JTEEATRIBUTOS loVarios = loRegistro.getAtributosFasesVarios().getColumnas();
		assertEquals(2, loVarios.moList.size());
		assertEquals("y", loVarios.moList.get(1).msCampo(loVarios.moList.getFields().size() - 2));
		assertEquals("albidus", loRegistro.getEspecie().getESPECIE().getString());
		// Another key reloads them.
		loRegistro.getCODIGOSEGUIMIENTO().setValue(2);
		// With record 2, which does not exist, the children are read again: an empty attribute
		// value and no authors.
		assertEquals("", loRegistro.getAtributos().moList.getFields("187").getString());
		assertEquals(0, loRegistro.getSeguimientoAutoresCitas().moList.size());
	}

	@Test
	public void unRegistroSeCopiaEnOtroNuevo() throws Exception {
		registro("", "", 5, "01/01/2020");
		JTEESEGUIMIENTO loOrigen = JTEESEGUIMIENTO.getTabla("1", moServidor);
		loOrigen.getOBSERVACIONES().setValue("ladera");
		loOrigen.update(false);
		loOrigen.getAtributos().moList.getFields("192").setValue("3");
		loOrigen.getAtributos().update(false);
		variosYAutor(loOrigen, "v", 7);
		// Saved through `guardar` and read again, so the copy below works from stored children.
		assertTrue(loOrigen.guardar().getBien());
		loOrigen = JTEESEGUIMIENTO.getTabla("1", moServidor);

		JTEESEGUIMIENTO loCopia = new JTEESEGUIMIENTO(moServidor);
		loCopia.addNew();
		// `pasarDatos` makes the origin the copy's master and leaves the copy's code empty. It
		// copies fields, attributes and authors, and clears the line code of the various rows.
		loOrigen.pasarDatos(loCopia);
		assertSame(loOrigen, loCopia.getMaestro());
		assertEquals("", loCopia.getCODIGOSEGUIMIENTO().getString());
		assertEquals("ladera", loCopia.getOBSERVACIONES().getString());
		assertEquals("3", loCopia.getAtributos().moList.getFields("192").getString());
		assertEquals("", loCopia.getAtributosFasesVarios().getCODIGOLINEA().getString());
		assertEquals("7", loCopia.getSeguimientoAutoresCitas().getCODIGOAUTORCITA().getString());

		loCopia = new JTEESEGUIMIENTO(moServidor);
		loCopia.addNew();
		loCopia.getOBSERVACIONES().setValue("previa");
		loCopia.getCODIGOTIPO().setValue(3);
		// The basic companion copy overwrites the type with the origin's (3 becomes 1) and copies
		// population and attributes, but no various rows. It also adds a newline and the origin
		// description to the observations already there.
		loOrigen.pasarDatosBasicoAcomp(loCopia);
		assertEquals("1", loCopia.getCODIGOTIPO().getString());
		assertEquals("Cabezo", loCopia.getPOBLACION().getString());
		assertEquals("3", loCopia.getAtributos().moList.getFields("192").getString());
		assertEquals(0, loCopia.getAtributosFasesVarios().moList.size());
		assertEquals("previa\n origen en la ficha con código 1 de la especie Fabaceae Anthyllis cytisoides",
				loCopia.getOBSERVACIONES().getString());
	}

	@Test
	public void unRegistroSeEnlazaYDesenlazaDeSuMaestro() throws Exception {
		registro("", "", 2, "01/01/2020");
		registro("", "", 3, "01/01/2021");
		JTEESEGUIMIENTO loRegistro = JTEESEGUIMIENTO.getTabla("2", moServidor);
		// Record 2 becomes a companion of record 1.
		assertTrue(loRegistro.establecerMaestroAcomp("1").getBien());
		loRegistro = JTEESEGUIMIENTO.getTabla("2", moServidor);
		IResultado loResultado = loRegistro.establecerMaestroDep("1");
		// A companion cannot also become a dependant; the call returns the message below and
		// leaves the links unchanged.
		assertFalse(loResultado.getBien());
		assertEquals("No se puede establecer como histórico un registro que sea especie acompañante o a su vez sea un histórico",
				loResultado.getMensaje());
		assertEquals("1>> 2>>1", enlaces());
		try {
			// Record 2 has no DEP link, only a companion link, and `desenlazarDep` throws.
			loRegistro.desenlazarDep();
			fail();
		} catch (Exception e) {
			assertEquals("No se puede desenlazar al maestro", e.getMessage());
		}
		// Once the companion link is removed, the dependant link to 1 is accepted.
		loRegistro.desenlazarAcomp();
		assertTrue(JTEESEGUIMIENTO.getTabla("2", moServidor).establecerMaestroDep("1").getBien());
		assertEquals("1>> 2>1>", enlaces());

		JTEESEGUIMIENTO loNuevo = new JTEESEGUIMIENTO(moServidor);
		loNuevo.addNew();
		loNuevo.getCODIGOESPECIE().setValue(2);
		loNuevo.getCODIGOTIPO().setValue(1);
		// Without a population, no master is found.
		loNuevo.buscarMaestroPorPoblacionEspecie();
		assertNull(loNuevo.getMaestro());
		loNuevo.getPOBLACION().setValue("Cabezo");
		loNuevo.getCODIGOTIPO().setValue(2);
		// Filtering by type 2 finds nothing, because record 1 has type 1.
		loNuevo.buscarMaestroPorPoblacionEspecieYTipo();
		assertNull(loNuevo.getMaestro());
		// Without the type filter, record 1 matches. Record 2 has the same population and species
		// but depends on 1, and the search returns 1.
		loNuevo.buscarMaestroPorPoblacionEspecie();
		assertEquals("1", loNuevo.getMaestro().getCODIGOSEGUIMIENTO().getString());
	}

	@Test
	public void textosDeEspecieYDeRegistro() throws Exception {
		registro("", "", 5, "01/01/2020");
		JTEESEGUIMIENTO loRegistro = new JTEESEGUIMIENTO(moServidor);
		// The description names record 1's species through its family, genus and species.
		assertEquals(" origen en la ficha con código 1 de la especie Fabaceae Anthyllis cytisoides",
				loRegistro.getEspeciePrincipalDescrip("1"));
		JTEEESPECIES loEspecie = JTEEESPECIES.getTabla("5", moServidor);
		loEspecie.getSUBESPECIE().setValue("cytisoides");
		assertEquals("Anthyllis cytisoides cytisoides ", loEspecie.getNombreCompleto());
		JDateEdu loHace = new JDateEdu();
		loHace.add(java.util.Calendar.YEAR, -3);
		loHace.add(java.util.Calendar.DAY_OF_MONTH, -1);
		// The given age is 10. The date is three years and one day back, so 3 full years are
		// added, giving "13.0".
		assertEquals("13.0", JTEESEGUIMIENTO.getEdadCalculada("10", loHace.msFormatear("dd/MM/yyyy")));
		// A non-numeric age or an impossible date gives "" instead of an exception.
		assertEquals("", JTEESEGUIMIENTO.getEdadCalculada("diez", loHace.msFormatear("dd/MM/yyyy")));
		assertEquals("", JTEESEGUIMIENTO.getEdadCalculada("10", "32/13/2000"));
	}

	@Test
	public void alBorrarUnRegistroSeBorranSusHijosYSeReenlazanSusDependientes() throws Exception {
		registro("", "", 2, "01/01/2020");
		// Dependants 2, 3 and 4 are dated 05/03/2021, 20/12/2020 and 01/02/2021. Record 5 is a
		// companion of 1.
		registro("1", "", 2, "05/03/2021");
		registro("1", "", 2, "20/12/2020");
		registro("1", "", 2, "01/02/2021");
		registro("", "1", 4, "01/01/2020");
		JTEESEGUIMIENTO loRegistro = JTEESEGUIMIENTO.getTabla("1", moServidor);
		variosYAutor(loRegistro, "v", 7);
		loRegistro.getAtributos().moList.getFields("187").setValue("661");
		loRegistro.getAtributos().update(false);
		loRegistro.getSEGUIMIENTOSUBPOBLACION().addNew();
		loRegistro.getSEGUIMIENTOSUBPOBLACION().update(false);
		assertTrue(loRegistro.guardar().getBien());
		JTEESEGUIMIENTODOCUMENTOS loDocumento = new JTEESEGUIMIENTODOCUMENTOS(moServidor);
		loDocumento.addNew();
		loDocumento.getCODIGOSEGUIMIENTO().setValue(1);
		assertTrue(loDocumento.guardar().getBien());

		// The deletion runs on the server for record "1", with "9" as the user kept in the
		// history.
		IResultado loResultado = moServidor.ejecutarServer(new JActBorrarSeguimiento("1", "9"));
		// Trace: record 2 holds the latest dependant date and becomes the master with no DEP; 3
		// and 4 now point to 2. Record 5's ACOMP reads empty afterwards.
		assertTrue(loResultado.getMensaje(), loResultado.getBien());
		// The newest dependant is the new master; the companion is left alone.
		assertEquals("2>> 3>2> 4>2> 5>>", enlaces());
		for (JSTabla loHijos : new JSTabla[] { new JTEESEGUIMIENTOATRIBUTOS(moServidor),
				new JTEESEGUIMIENTOSATRIBUTOSVARIOS(moServidor), new JTEESEGUIMIENTOSUBPOBLACION(moServidor),
				new JTEESEGUIMIENTOAUORESCITAS(moServidor), new JTEESEGUIMIENTODOCUMENTOS(moServidor) }) {
			// The table name is the failure message, so a leftover child row names its table.
			assertEquals(loHijos.moList.msTabla, "", filas(loHijos));
		}
		JTEEHISTORICO loHistorico = JTEEHISTORICO.getTabla("SEGUIMIENTO", "1", moServidor);
		assertEquals("Borrar", loHistorico.getTIPOMODIFICACION().getString());
		// The history identifier is the code and then species and epithet, here "1 2-vulgaris",
		// and the user is "9".
		assertEquals("1 2-vulgaris", loHistorico.getIDENTIFICADOR().getString());
		assertEquals("9", loHistorico.getCODIGOUSUARIO().getString());
	}

	@Test
	public void elHistoricoGuardaElRegistroYSuVersionAnterior() throws Exception {
		registro("", "", 3, "01/01/2020");
		JTEESEGUIMIENTO loRegistro = JTEESEGUIMIENTO.getTabla("1", moServidor);
		loRegistro.getOBSERVACIONES().setValue("cambiada");
		loRegistro.update(false);
		JTEEHISTORICO loHistorico = new JTEEHISTORICO(moServidor);
		// Three history rows for record 1 with codes 1, 2 and 5. Only the first passes a
		// modification type.
		assertTrue(loHistorico.guardar(loRegistro, 1, "7", "Editar").getBien());
		assertTrue(loHistorico.guardar(loRegistro, 2, "7", "").getBien());
		assertTrue(loHistorico.guardar(loRegistro, 5, "7", "").getBien());
		loHistorico.recuperarTodosNormal(false);
		assertEquals(3, loHistorico.moList.size());
		assertEquals("SEGUIMIENTO", loHistorico.getTIPO().getString());
		assertEquals("1 3-officinalis", loHistorico.getIDENTIFICADOR().getString());
		assertEquals("Editar", loHistorico.getTIPOMODIFICACION().getString());
		// The first row keeps the record as XML with the edited observations and, in
		// DOCUMENTOANTIG, the earlier empty value.
		assertTrue(loHistorico.getDOCUMENTO().getString().contains("<OBSERVACIONES>cambiada</OBSERVACIONES>"));
		assertTrue(loHistorico.getDOCUMENTOANTIG().getString().contains("<OBSERVACIONES></OBSERVACIONES>"));
		loHistorico.moveNext();
		// Code 2 with an empty type is stored as "Nuevo", with no previous version.
		assertEquals("2 Nuevo ", loHistorico.getCODIGO().getString() + " " + loHistorico.getTIPOMODIFICACION().getString()
				+ " " + loHistorico.getDOCUMENTOANTIG().getString());
		loHistorico.moveNext();
		// Code 5 with an empty type keeps the type empty.
		assertEquals("", loHistorico.getTIPOMODIFICACION().getString());
	}
}
