/*
 * Tests the shared library's tables on the app's local server in the state the app leaves after
 * its first start, with seed rows such as auxiliary group 66 and species. The tests cover writing
 * and reading one row per table built from the structure definition, and copying rows from a
 * source table. They also cover key and parent-column lookups, search panel parameters, list
 * changes from forms, and related tables loaded from foreign keys. They also drive the generic
 * registry's list and edit screens through `AppPrueba`, including its search, which must be run
 * from a background thread.
 */
package cymelin.seguimiento.tablasExtend;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Method;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JFilaDatosDefecto;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;
import ListDatos.estructuraBD.JTableDefs;
import cymelin.seguimiento.tablas.JTAPLICACIONES;
import cymelin.seguimiento.tablas.JTAUXILIARES;
import es.torrinix.medioambiente.cymelin.AppPrueba;
import es.torrinix.medioambiente.cymelin.JDatosGeneralesP;
import lanviNix.formsGenericos.IMostrarPantalla;
import lanviNix.formsGenericos.JFormActivity;
import lanviNix.formsGenericos.JListaActivity;
import lanviNix.formsGenericos.busqueda.IConsulta;
import lanviNix.panelesGenericos.JPanelBusquedaParametros;
import utiles.JDateEdu;

/** The shared library's tables on the app's local server, as the app leaves it after its first start. */
@RunWith(RobolectricTestRunner.class)
public class JTablasTest {

	private IServerServidorDatos moServidor;

	@Before
	public void iniciar() throws Exception {
		AppPrueba.iniciar();
		moServidor = JDatosGeneralesP.getDatosGenerales().getServer();
	}

	/**
	 * Picks a value from the field type: text gets "t" plus the column index, type 2 a date, type
	 * 3 "1", and any other type "97". Numeric fields are checked as 97 further down, so they must
	 * fall into the default case.
	 */
	private static String valor(JFieldDef poCampo, int plColumna) {
		switch (poCampo.getTipo()) {
			case 0:
				return "t" + plColumna;
			case 2:
				return "02/03/2021";
			case 3:
				return "1";
			default:
				return "97";
		}
	}

	/**
	 * Builds a source table without a server from raw rows in the order code, group, acronym,
	 * description.
	 */
	private static JTEEAUXILIARES auxiliares(String[]... pasFilas) {
		JTEEAUXILIARES loTabla = new JTEEAUXILIARES(null);
		for (String[] lasFila : pasFilas) {
			loTabla.moList.add(new JFilaDatosDefecto(lasFila));
		}
		return loTabla;
	}

	private String[] descripciones(JSTabla poTabla, int plDescripcion) throws Exception {
		// Reads every row from the server, then pairs column 0 with the chosen description column,
		// for example "661 Diez o menos".
		poTabla.recuperarTodosNormal(false);
		String[] lasDescripciones = new String[poTabla.moList.size()];
		for (int i = 0; i < lasDescripciones.length; i++) {
			lasDescripciones[i] = poTabla.moList.get(i).msCampo(0) + " " + poTabla.moList.get(i).msCampo(plDescripcion);
		}
		return lasDescripciones;
	}

	/**
	 * Saves one auxiliary row through `guardar`, with the acronym "A" plus the code.
	 */
	private void auxiliar(int plCodigo, int plGrupo, String psDescripcion) throws Exception {
		JTEEAUXILIARES loAux = new JTEEAUXILIARES(moServidor);
		loAux.addNew();
		loAux.getCODIGOAUXILIAR().setValue(plCodigo);
		loAux.getCODIGOGRUPOAUX().setValue(plGrupo);
		loAux.getACRONIMO().setValue("A" + plCodigo);
		loAux.getDESCRIPCION().setValue(psDescripcion);
		assertTrue(loAux.guardar().getBien());
	}

	@Test
	public void cadaTablaDeLaEstructuraGuardaYLeeUnaFilaConTodasSusColumnas() throws Exception {
		JTableDefs loDefiniciones = new JActualizarEstruc().getTablasOrigen();
		// The structure definition holds 38 tables. Each must have a class "JT" plus its name
		// whose static `masNombres` match its column names.
		assertEquals(38, loDefiniciones.size());
		for (int i = 0; i < loDefiniciones.size(); i++) {
			String lsTabla = loDefiniciones.get(i).getNombre();
			Class<?> loClase = Class.forName("cymelin.seguimiento.tablas.JT" + lsTabla);
			assertArrayEquals(lsTabla, loDefiniciones.get(i).getCampos().msNombres(),
					(String[]) loClase.getField("masNombres").get(null));
			JSTabla loTabla = (JSTabla) loClase.getConstructor(IServerServidorDatos.class).newInstance(moServidor);
			loTabla.addNew();
			for (int j = 0; j < loTabla.moList.getFields().size(); j++) {
				loTabla.moList.getFields(j).setValue(valor(loTabla.moList.getFields(j), j));
			}
			// `update(true)` writes the row straight to the server. A failure reports the table's
			// name.
			assertTrue(lsTabla, loTabla.update(true).getBien());

			JSTabla loLeida = (JSTabla) loClase.getConstructor(IServerServidorDatos.class).newInstance(moServidor);
			// The row is read back with the class's static select and found by its principal key
			// values.
			loLeida.moList.recuperarDatos((JSelect) loClase.getMethod("getSelectStatico").invoke(null), false, 0, false);
			assertTrue(lsTabla, loLeida.moList.buscar(0, loLeida.moList.getFields().malCamposPrincipales(),
					loTabla.moList.getFields().masCamposPrincipales()));
			for (int j = 0; j < loLeida.moList.getFields().size(); j++) {
				JFieldDef loCampo = loLeida.moList.getFields(j);
				String lsEsperado = valor(loCampo, j);
				if (loCampo.isNumerico()) {
					// Numbers are compared as doubles, so a stored "97" and a read-back 97.0
					// match.
					assertEquals(lsTabla + "." + loCampo.getNombre(), 97, loCampo.getDouble(), 0);
				} else {
					assertEquals(lsTabla + "." + loCampo.getNombre(), lsEsperado, loCampo.getString());
				}
			}
		}
	}

	@Test
	public void copiaLasFilasDeUnaTablaOrigenEnLaDeDestino() throws Exception {
		JActualizarEstruc loActualizar = new JActualizarEstruc();
		// As the app's data refresh: an existing row changes, a new one is added, the rest stay.
		loActualizar.actualizarDatosTabla(auxiliares(new String[] { "661", "66", "1-10", "Diez o menos" },
				new String[] { "700", "70", "X", "Nuevo" }), new JTEEAUXILIARES(moServidor));
		// Trace: 661 takes the new description, 700 is added, and codes 662 to 665 and -12 are
		// kept, all listed in code order.
		assertArrayEquals(new String[] { "-12 Pendiente de validar", "661 Diez o menos", "662 De 11 a 50 individuos",
				"663 De 51 a 100 individuos", "664 De 101 a 500 individuos", "665 Más de 500 individuos", "700 Nuevo" },
				descripciones(new JTAUXILIARES(moServidor), JTAUXILIARES.lPosiDESCRIPCION));

		// `borraryADDDatosTabla` replaces 662 with "Once" and adds 701.
		loActualizar.borraryADDDatosTabla(auxiliares(new String[] { "662", "66", "11-50", "Once" },
				new String[] { "701", "70", "Y", "Otro" }), new JTEEAUXILIARES(moServidor));
		// `borrarSobrantes` removes destination rows whose key is missing from the source, so only
		// -12, 662 and 701 remain.
		loActualizar.borrarSobrantes(auxiliares(new String[] { "-12", "1", "", "" }, new String[] { "662", "66", "", "" },
				new String[] { "701", "70", "", "" }), new JTEEAUXILIARES(moServidor));
		assertArrayEquals(new String[] { "-12 Pendiente de validar", "662 Once", "701 Otro" },
				descripciones(new JTAUXILIARES(moServidor), JTAUXILIARES.lPosiDESCRIPCION));

		// Auxiliaries are matched by group and description: only the missing one is added.
		loActualizar.actualizarDatosTablaAux(auxiliares(new String[] { "999", "66", "Z", "Once" },
				new String[] { "998", "66", "B", "Nueva" }), new JTEEAUXILIARES(moServidor));
		// Row 999 "Once" in group 66 matches the existing 662 by group and description and is
		// skipped. Row 998 "Nueva" is new and is added with its own code.
		assertArrayEquals(new String[] { "-12 Pendiente de validar", "662 Once", "701 Otro", "998 Nueva" },
				descripciones(new JTAUXILIARES(moServidor), JTAUXILIARES.lPosiDESCRIPCION));
	}

	@Test
	public void buscaFilasPorClaveYPorColumnaPadre() throws Exception {
		assertEquals("officinalis", JTEEESPECIES.getTabla("3", moServidor).getESPECIE().getString());
		// An unknown key gives an empty table, not null.
		assertEquals(0, JTEEESPECIES.getTabla("99", moServidor).moList.size());
		assertEquals(2, JTEEESPECIES.getTablaFamilia("Lamiaceae", moServidor).moList.size());
		assertEquals(2, JTEEESPECIESGENEROS.getTablaFamilia("Fabaceae", moServidor).moList.size());
		assertEquals("Anthyllis cytisoides subsp. cytisoides",
				JTEEESPECIESSINONIMOS.getTabla("5", moServidor).getNOMBRE().getString());
		assertEquals("Lamiales", JTEEESPECIESFAMILIAS.getTabla("Lamiaceae", moServidor).getORDEN().getString());

		JTEEAUXILIARES loGrupo = JTEEAUXILIARES.getTablaGrupo(66, moServidor);
		assertEquals(5, loGrupo.moList.size());
		// Sorted by description or acronym, as text.
		assertEquals("De 101 a 500 individuos", loGrupo.moList.get(1).msCampo(JTEEAUXILIARES.lPosiDESCRIPCION));
		// Sorted as text, "101-500" comes before "11-50" because '0' sorts before '1'. With the
		// last flag false, the second row has "11-50".
		assertEquals("101-500", JTEEAUXILIARES.getTablaGrupo(66, moServidor, true, true).moList.get(1).msCampo(2));
		assertEquals("11-50", JTEEAUXILIARES.getTablaGrupo(66, moServidor, true, false).moList.get(1).msCampo(2));
		// Row -12 is part of the seeded data; the later tests also rely on it being in group 1.
		assertEquals("Pendiente de validar", JTEEAUXILIARES.getTabla("-12", moServidor).getDESCRIPCION().getString());
		assertEquals(2, JTEEATRIBUTOSDEFS.getTablaPorGrupo("Población", moServidor).moList.size());
		assertEquals("192", JTEEATRIBUTOSDEFS.getTabla("192", moServidor).getCODIGOATRIBUTODEF().getString());

		JTEEMUNICIPIOS loMunicipios = new JTEEMUNICIPIOS(moServidor);
		for (String[] lasFila : new String[][] { { "30", "001", "Abanilla" }, { "30", "002", "Abarán" }, { "03", "001", "Agost" } }) {
			loMunicipios.addNew();
			loMunicipios.getCODPROV().setValue(lasFila[0]);
			loMunicipios.getCODHACIENDA().setValue(lasFila[1]);
			loMunicipios.getMUNICIPIO().setValue(lasFila[2]);
			assertTrue(loMunicipios.update(true).getBien());
		}
		// Municipalities are filtered by province: two for "30". The uncached lookup finds the one
		// for "03".
		assertEquals(2, JTEEMUNICIPIOS.getTabla("30", moServidor).moList.size());
		assertEquals(1, JTEEMUNICIPIOS.getTablaSinCache("03", moServidor).moList.size());
		assertEquals("Abarán", JTEEMUNICIPIOS.getTabla("30", "002", moServidor).getMUNICIPIO().getString());
		JTEEUSUARIOSLISTAPERMISOS loPermisos = new JTEEUSUARIOSLISTAPERMISOS(moServidor);
		loPermisos.addNew();
		loPermisos.getCODIGOUSUARIO().setValue(1);
		loPermisos.getOBJETO().setValue("SEGUIMIENTO");
		loPermisos.getACCION().setValue("Borrar");
		assertTrue(loPermisos.update(true).getBien());
		// Permissions are matched on user, object and action together, so "Editar" finds none.
		assertEquals(1, JTEEUSUARIOSLISTAPERMISOS.getTabla("1", "SEGUIMIENTO", "Borrar", moServidor).moList.size());
		assertEquals(0, JTEEUSUARIOSLISTAPERMISOS.getTabla("1", "SEGUIMIENTO", "Editar", moServidor).moList.size());

		JTEEUSUARIOS loUsuario = new JTEEUSUARIOS(moServidor);
		loUsuario.addNew();
		loUsuario.getLOGIN().setValue("ana");
		assertTrue(loUsuario.guardar().getBien());
		// The first saved user gets code 1, and the login lookup returns it.
		assertEquals("1", JTEEUSUARIOS.getTablaLogin("ana", moServidor).getCODIGOUSUARIO().getString());
		JTEEUGRUPOS loGrupoUsuarios = new JTEEUGRUPOS(moServidor);
		loGrupoUsuarios.addNew();
		loGrupoUsuarios.getNOMBRE().setValue("Técnicos");
		assertTrue(loGrupoUsuarios.guardar().getBien());
		assertEquals("1", JTEEUGRUPOS.getTablaNombre("Técnicos", moServidor).getCODIGOGRUPO().getString());

		JTEESEGUIMIENTO loSeguimiento = new JTEESEGUIMIENTO(moServidor);
		loSeguimiento.addNew();
		loSeguimiento.getCODIGOSEGUIMIENTOEXT().setValue("2-01/01/2021-4");
		loSeguimiento.getCODIGOUSUARIOEXT().setValue(4);
		assertTrue(loSeguimiento.update(true).getBien());
		assertEquals("1", JTEESEGUIMIENTO.getTablaExt("2-01/01/2021-4", "4", moServidor).getCODIGOSEGUIMIENTO().getString());
		// The external code only matches together with its external user, so user 5 finds nothing.
		assertEquals(0, JTEESEGUIMIENTO.getTablaExt("2-01/01/2021-4", "5", moServidor).moList.size());
		// An empty external code gives an empty table, even with no server.
		assertEquals(0, JTEESEGUIMIENTO.getTablaExt("", "4", null).moList.size());
		JTEESEGUIMIENTOAUORESCITAS loAutores = new JTEESEGUIMIENTOAUORESCITAS(moServidor);
		for (String[] lasFila : new String[][] { { "1", "3" }, { "2", "3" }, { "2", "4" } }) {
			loAutores.addNew();
			loAutores.getCODIGOSEGUIMIENTO().setValue(lasFila[0]);
			loAutores.getCODIGOAUTORCITA().setValue(lasFila[1]);
			assertTrue(loAutores.update(true).getBien());
		}
		// Author 3 appears in records 1 and 2, and record 2 has authors 3 and 4, which is why both
		// counts are 2.
		assertEquals(2, JTEESEGUIMIENTOAUORESCITAS.getTablaPorAuthor("3", moServidor).moList.size());
		assertEquals(2, JTEESEGUIMIENTOAUORESCITAS.getTabla("2", moServidor).moList.size());
	}

	@Test
	public void losParametrosDeBusquedaDanClaveDescripcionYTabla() throws Exception {
		JTEECONTACTOS loContacto = new JTEECONTACTOS(moServidor);
		loContacto.addNew();
		loContacto.getNOMBRE().setValue("Finca Alta");
		// One saved contact gives the search below a row to find.
		assertTrue(loContacto.guardar().getBien());
		for (String lsClase : new String[] { "ATRIBUTOSDEFS", "AUXILIARES", "CONTACTOS", "CUADRICULASGRUPO",
				"CUADRICULASREL", "ESPECIES", "ESPECIESSINONIMOS", "LEAPOYOS", "LEAPOYOSPROYECTOS", "LELINEAS",
				"LETENDIDOSINFORMES", "PROVINCIAS", "SEGUIMIENTOATRIBUTOS", "ZONAS", "ZONASSECTORES",
				"ZONASSECTORESDOCUMENTOS" }) {
			// Every listed class must have a static `getParamPanelBusq` taking a server and an
			// `IMostrarPantalla`. Null is passed for the latter.
			Method loMetodo = Class.forName("cymelin.seguimiento.tablasExtend.JTEE" + lsClase)
					.getMethod("getParamPanelBusq", IServerServidorDatos.class, IMostrarPantalla.class);
			JPanelBusquedaParametros loParam = (JPanelBusquedaParametros) loMetodo.invoke(null, moServidor, null);
			assertTrue(lsClase, loParam.mbMensajeSiNoExiste);
			// The key columns are the principal fields of the table searched.
			assertArrayEquals(lsClase, loParam.moTabla.moList.getFields().malCamposPrincipales(), loParam.mlCamposPrincipales);
			assertTrue(lsClase, loParam.mlCamposPrincipales.length > 0);
		}
		JPanelBusquedaParametros loParam = JTEECONTACTOS.getParamPanelBusq(moServidor, null);
		((IConsulta) loParam.moTabla).refrescar(false, false);
		// After refreshing, the search table finds contact 1 by its key, and the first description
		// column shows its name.
		assertTrue(loParam.moTabla.moList.buscar(0, loParam.mlCamposPrincipales, new String[] { "1" }));
		assertEquals("Finca Alta", loParam.moTabla.moList.moFila().msCampo(loParam.malDescripciones[0]));

		loParam = JTEEAUXILIARES.getParamPanelBusq(moServidor, null, 66, true, true);
		// With `mbConDatos` set, the 5 rows of group 66 are already loaded, without a refresh, and
		// sorted by acronym.
		assertTrue(loParam.mbConDatos);
		assertEquals(5, loParam.moTabla.moList.size());
		assertEquals("101-500", loParam.moTabla.moList.get(1).msCampo(loParam.malDescripciones[0]));
		loParam = JTEEMUNICIPIOS.getParamPanelBusq("30", moServidor, null);
		// No municipalities were added in this test, so province 30 finds none.
		assertEquals(0, loParam.moTabla.moList.size());
	}

	@Test
	public void guardaBorraYAplicaCambiosDeLista() throws Exception {
		JTEEAPLICACIONES loAplicaciones = new JTEEAPLICACIONES(moServidor);
		for (String lsDescripcion : new String[] { "Flora", "Fauna" }) {
			loAplicaciones.addNew();
			// The code is left for `guardar` to assign, so Flora gets 1 and Fauna gets 2.
			loAplicaciones.valoresDefecto();
			loAplicaciones.getDESCRIPCION().setValue(lsDescripcion);
			assertTrue(loAplicaciones.guardar().getBien());
		}
		assertEquals("2", loAplicaciones.getCODIGOAPLICACION().getString());
		assertEquals("2", JTEEAPLICACIONES.getTablaNombre("Fauna", moServidor).getCODIGOAPLICACION().getString());
		loAplicaciones.refrescar(false, false);
		assertEquals(2, loAplicaciones.moList.size());
		// `borrar` removes the current row, leaving one after the refresh.
		assertTrue(loAplicaciones.borrar().getBien());
		loAplicaciones.refrescar(false, false);
		assertEquals(1, loAplicaciones.moList.size());

		// A change from a form reaches the list only: 2 adds, 1 replaces, 3 removes the current row.
		JFilaDatosDefecto loFila = new JFilaDatosDefecto(new String[] { "7", "Hongos" });
		// Trace of the list size: 1, then 2 after the add, still 2 after the replace, and back to
		// 1 after the removal.
		for (int lTipo : new int[] { 2, 1, 3 }) {
			loFila.setTipoModif(lTipo);
			loAplicaciones.addFilaPorClave(loFila);
		}
		assertEquals(1, loAplicaciones.moList.size());
		loFila.setTipoModif(0);
		try {
			// Any other type, here 0, is rejected with the message below.
			loAplicaciones.addFilaPorClave(loFila);
			fail();
		} catch (Exception e) {
			assertEquals("Tipo modificación incorrecto", e.getMessage());
		}
		JTEEHISTORICO loHistorico = new JTEEHISTORICO(moServidor);
		loFila = new JFilaDatosDefecto(new String[] { "ZONAS", "3" });
		loFila.setTipoModif(2);
		loHistorico.addFilaPorClave(loFila);
		assertEquals(1, loHistorico.moList.size());
		loHistorico.refrescar(false, false);
		// The added history row was in the list only, so a refresh from the server shows none.
		assertEquals(0, loHistorico.moList.size());

		JTEESEGUIMIENTODOCUMENTOS loDocumentos = new JTEESEGUIMIENTODOCUMENTOS(moServidor);
		loDocumentos.addNew();
		loDocumentos.valoresDefecto();
		// `valoresDefecto` sets the document date to today, formatted dd/MM/yyyy.
		assertEquals(new JDateEdu().msFormatear("dd/MM/yyyy"), loDocumentos.getFECHA().getString());
		loDocumentos.getCODIGOSEGUIMIENTO().setValue(4);
		assertTrue(loDocumentos.guardar().getBien());
		// `guardar` numbers the first document of record 4 with code 1.
		assertEquals("1", loDocumentos.getCODIGODOCUMENTO().getString());
		assertEquals(1, JTEESEGUIMIENTODOCUMENTOS.getTabla("4", moServidor).moList.size());
	}

	@Test
	public void cargaLasTablasRelacionadasDeLaFila() throws Exception {
		// Two auxiliaries in group 8 serve as the crossarm, pole and line codes below.
		auxiliar(801, 8, "Cruceta en bóveda");
		auxiliar(802, 8, "Fuste de hormigón");
		JTEELELINEAS loLinea = new JTEELELINEAS(moServidor);
		loLinea.addNew();
		loLinea.getLINEA().setValue("L-1");
		loLinea.getCODIGOZEPA().setValue(802);
		assertTrue(loLinea.guardar().getBien());
		JTEELEAPOYOS loApoyo = new JTEELEAPOYOS(moServidor);
		loApoyo.addNew();
		loApoyo.getCODIGOLINEA().setValue(1);
		loApoyo.getCODIGOCRUCETA().setValue(801);
		loApoyo.getCODIGOFUSTE().setValue(802);
		assertTrue(loApoyo.guardar().getBien());

		// Each getter loads the auxiliary or line row that its foreign key points to.
		assertEquals("Cruceta en bóveda", loApoyo.getAUXILIARESCODIGOCRUCETA().getDESCRIPCION().getString());
		assertEquals("Fuste de hormigón", loApoyo.getAUXILIARESCODIGOFUSTE().getDESCRIPCION().getString());
		assertEquals("L-1", loApoyo.getLELINEASCODIGOLINEA().getLINEA().getString());
		// The line's own related table reaches its ZEPA auxiliary, 802.
		assertEquals("Fuste de hormigón", loApoyo.getLELINEASCODIGOLINEA().getAUXILIARESCODIGOZEPA().getDESCRIPCION().getString());
		// An empty owner code gives an empty contacts table.
		assertEquals(0, loApoyo.getCONTACTOSCODIGOPROPIETATIO().moList.size());
		// An unknown relation name gives null.
		assertNull(loApoyo.getControlador("OTRA", null));
		// Kept while the key stays; dropped when it changes.
		JTEEAUXILIARES loCruceta = loApoyo.getAUXILIARESCODIGOCRUCETA();
		loApoyo.getCODIGOCRUCETA().setValue(802);
		// Changing only the foreign key keeps the loaded table, still the one for 801.
		assertSame(loCruceta, loApoyo.getAUXILIARESCODIGOCRUCETA());
		loApoyo.getCODIGOAPOYO().setValue(2);
		// Changing the row's key drops it, so the crossarm is loaded again from 802.
		assertEquals("Fuste de hormigón", loApoyo.getAUXILIARESCODIGOCRUCETA().getDESCRIPCION().getString());

		JTEELEAPOYOSPROYECTOS loProyecto = new JTEELEAPOYOSPROYECTOS(moServidor);
		loProyecto.addNew();
		loProyecto.getCODIGOAPOYO().setValue(1);
		loProyecto.getCODIGOAUXPROYECTO().setValue(801);
		assertTrue(loProyecto.guardar().getBien());
		assertEquals("Cruceta en bóveda", loProyecto.getAUXILIARESCODIGOAUXPROYECTO().getDESCRIPCION().getString());

		JTEEESPECIESFAMILIAS loFamilia = JTEEESPECIESFAMILIAS.getTabla("Fabaceae", moServidor);
		// The family's getters load its species (2) and genera.
		assertEquals(2, loFamilia.getEspecies().moList.size());
		assertEquals("Astragalus", loFamilia.getGeneros().getGENERO().getString());
	}

	/** The APLICACIONES registry's search from a background thread, as a caller of the library runs it; the row psFila tapped, or the list closed (null). */
	private IFilaDatos buscarAplicacion(String psFila) throws Exception {
		// The search waits for the user's choice, and the test needs the main thread to tap, so
		// the search runs on its own thread and its result is collected from the `FutureTask`.
		FutureTask<IFilaDatos> loBusqueda = new FutureTask<IFilaDatos>(
				() -> new JTEEAPLICACIONES.GestionProyectoTabla().buscar(moServidor, null, "APLICACIONES"));
		new Thread(loBusqueda).start();
		Activity loLista = AppPrueba.siguiente();
		// The list opens asynchronously, so the test waits up to 200 times for a `JListaActivity`.
		for (int i = 0; i < 200 && !(loLista instanceof JListaActivity); i++) {
			AppPrueba.esperar();
			loLista = AppPrueba.siguiente();
		}
		if (psFila == null) {
			// Closing the list without choosing makes the search return null.
			loLista.finish();
		} else {
			AppPrueba.pulsar(psFila);
		}
		// Waits at most 10 seconds, so a search that never returns fails the test instead of
		// hanging it.
		return loBusqueda.get(10, TimeUnit.SECONDS);
	}

	/** The generic editor's box of that field on the current screen. */
	private static EditText caja(String psCampo) {
		// Finds the field's caption by its text on the top screen.
		View loCaption = AppPrueba.buscar(AppPrueba.moPila.peek().getWindow().getDecorView(), psCampo);
		// The box is taken as the second child of the caption's parent.
		return (EditText) ((ViewGroup) loCaption.getParent()).getChildAt(1);
	}

	private static void escribir(String psCampo, String psValor) {
		caja(psCampo).setText(psValor);
	}

	@Test
	public void elRegistroGenericoBuscaYEditaSusTablas() throws Exception {
		for (String lsDescripcion : new String[] { "Flora", "Fauna" }) {
			JTEEAPLICACIONES loAplicacion = new JTEEAPLICACIONES(moServidor);
			loAplicacion.addNew();
			loAplicacion.getDESCRIPCION().setValue(lsDescripcion);
			assertTrue(loAplicacion.guardar().getBien());
		}
		JTEEAPLICACIONES.GestionProyectoTabla loGestion = new JTEEAPLICACIONES.GestionProyectoTabla();
		assertTrue(loGestion.getTabla(moServidor, "APLICACIONES") instanceof JTEEAPLICACIONES);
		// The first description column of the search is column 1.
		assertEquals(1, loGestion.getParamPanelBusq(moServidor, null, "APLICACIONES").malDescripciones[0]);
		try {
			loGestion.buscar(moServidor, null, "APLICACIONES");
			fail("the search waits for the user: not on the main thread");
		} catch (Exception e) {
			// Called on the main thread, the search throws with a message mentioning "hilo
			// principal" instead of blocking.
			assertTrue(e.getMessage().contains("hilo principal"));
		}
		assertEquals("Fauna", buscarAplicacion("Fauna").msCampo(JTAPLICACIONES.lPosiDESCRIPCION));
		assertNull(buscarAplicacion(null));

		loGestion.getControlador(moServidor, JDatosGeneralesP.getDatosGenerales().getMostrarPantalla(), "APLICACIONES",
				null, null).mostrarFormPrinci();
		Activity loLista = AppPrueba.siguiente();
		assertEquals("APLICACIONES", loLista.getTitle());
		// "Nuevo" opens the generic form over the list shown by `mostrarFormPrinci`.
		assertTrue(AppPrueba.pulsar("Nuevo") instanceof JFormActivity);
		escribir("CODIGOAPLICACION", "1");
		escribir("DESCRIPCION", "Líquenes");
		// a code already taken: the save fails, its message is shown and the form stays
		assertTrue(AppPrueba.pulsar("Aceptar") instanceof JFormActivity);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		escribir("CODIGOAPLICACION", "");
		// With the code left empty, the save numbers the row 3 and returns to the same list, which
		// now shows it.
		assertSame(loLista, AppPrueba.pulsar("Aceptar"));
		assertNotNull(AppPrueba.buscar(loLista.getWindow().getDecorView(), "Líquenes"));
		AppPrueba.pulsar("Flora");
		AppPrueba.pulsar("Editar");
		escribir("DESCRIPCION", "Flora vascular");
		AppPrueba.pulsar("Aceptar");
		AppPrueba.pulsar("Fauna");
		AppPrueba.pulsar("Editar");
		escribir("DESCRIPCION", "Hongos");
		// "Cancelar" leaves Fauna unchanged, while Flora's edit was saved.
		assertSame(loLista, AppPrueba.pulsar("Cancelar"));
		assertNotNull(AppPrueba.buscar(loLista.getWindow().getDecorView(), "Flora vascular"));
		// the row added in this list is a stored one: Editar updates it
		AppPrueba.pulsar("Líquenes");
		AppPrueba.pulsar("Editar");
		escribir("DESCRIPCION", "Líquenes y musgos");
		assertSame(loLista, AppPrueba.pulsar("Aceptar"));
		// The stored rows confirm that Fauna kept its description and that Líquenes was updated,
		// not saved twice.
		assertArrayEquals(new String[] { "1 Flora vascular", "2 Fauna", "3 Líquenes y musgos" }, descripciones(new JTEEAPLICACIONES(moServidor), JTAPLICACIONES.lPosiDESCRIPCION));

		JTEEAUTORESCITASAPLICACION loAutor = new JTEEAUTORESCITASAPLICACION(moServidor);
		loAutor.addNew();
		loAutor.getCODIGOAUTORCITA().setValue(5);
		loAutor.getCODIGOAPLICACION().setValue(1);
		assertTrue(loAutor.guardar().getBien());
		loAutor.addNew();
		loAutor.getCODIGOAUTORCITA().setValue(12);
		loAutor.getCODIGOAPLICACION().setValue(3);
		// Two author links: author 5 with application 1, and author 12 with application 3.
		assertTrue(loAutor.guardar().getBien());
		new JTEEAUTORESCITASAPLICACION.GestionProyectoTabla().getControlador(moServidor,
				JDatosGeneralesP.getDatosGenerales().getMostrarPantalla(), "AUTORESCITASAPLICACION", null, null).mostrarFormPrinci();
		AppPrueba.siguiente();
		AppPrueba.pulsar("12");
		AppPrueba.pulsar("Editar");
		// every column is key: the edit goes to the row opened, after a refused retry too
		escribir("CODIGOAUTORCITA", "5");
		escribir("CODIGOAPLICACION", "1");
		// Editing 12/3 into 5/1 collides with the existing row, so it is refused and the form
		// stays.
		assertTrue(AppPrueba.pulsar("Aceptar") instanceof JFormActivity);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		escribir("CODIGOAUTORCITA", "12");
		// 12/1 is accepted and replaces the opened row 12/3, leaving "5 1" and "12 1".
		assertTrue(AppPrueba.pulsar("Aceptar") instanceof JListaActivity);
		assertArrayEquals(new String[] { "5 1", "12 1" }, descripciones(new JTEEAUTORESCITASAPLICACION(moServidor), 1));
		new JTEEAUTORESCITASAPLICACION.GestionProyectoTabla().mostrarEdicion(moServidor,
				JDatosGeneralesP.getDatosGenerales().getMostrarPantalla(), "AUTORESCITASAPLICACION",
				new JFilaDatosDefecto(new String[] { "5", "1" }));
		assertEquals("AUTORESCITASAPLICACION", AppPrueba.siguiente().getTitle());
		assertEquals("5", caja("CODIGOAUTORCITA").getText().toString());
	}

	@Test
	public void origenesDeFloraYFaunaYTiposDeArchivo() throws Exception {
		// The file type is taken from the extension, and ".PDF" in capitals still counts as pdf.
		assertEquals(JTEEAUXILIARES.mclDOCUMENTOSPDF, JTEEAUXILIARES.getTipoArchivo("/docs/Informe.PDF"));
		assertEquals(JTEEAUXILIARES.mclFOTOS, JTEEAUXILIARES.getTipoArchivo("/img/foto.jpg"));
		assertTrue(JTEEAUXILIARES.isTipoOrigenFlora(407));
		assertFalse(JTEEAUXILIARES.isTipoOrigenFlora(-12));
		assertTrue(JTEEAUXILIARES.isTipoOrigenFauna(-92));
		assertFalse(JTEEAUXILIARES.isTipoOrigenFauna(1));

		auxiliar(2, 1, "Herbarios");
		auxiliar(-3, 1, "Citas de avistamiento");
		// The three flags pick which origin rows are searched: with (true, false, false) only
		// "Herbarios" is found.
		JPanelBusquedaParametros loParam = JTEEAUXILIARES.getParamPanelBusqOrigen(moServidor, null, true, false, false);
		assertEquals(1, loParam.moTabla.moList.size());
		assertEquals("Herbarios", loParam.moTabla.moList.moFila().msCampo(loParam.malDescripciones[0]));
		loParam = JTEEAUXILIARES.getParamPanelBusqOrigen(moServidor, null, false, true, true);
		// With (false, true, true), 2 rows are found.
		assertEquals(2, loParam.moTabla.moList.size());
		loParam = JTEEAUXILIARES.getParamPanelBusqGrupo(moServidor, null, 1);
		((IConsulta) loParam.moTabla).refrescar(false, false);
		// Group 1 holds the seeded -12 and the two rows added here, 3 in all.
		assertEquals(3, loParam.moTabla.moList.size());
		// For a group search, the description columns are the same as the key columns.
		assertArrayEquals(loParam.malDescripciones, loParam.mlCamposPrincipales);
	}
}
