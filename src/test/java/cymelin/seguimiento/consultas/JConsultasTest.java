/*
 * Runs the query classes of this package on the device's SQLite server under Robolectric, with
 * every table the app defines created before each test and the helper closed after it. Each test
 * inserts rows with raw SQL, builds a select with a crearSelect method, runs it with refrescar and
 * compares whole columns joined with '|'. The cases cover joins to parent tables, descriptions
 * looked up in AUXILIARES, date ranges, grid squares derived from coordinates, duplicate detection
 * and subpopulation totals.
 */
package cymelin.seguimiento.consultas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import ListDatos.JFilaDatosDefecto;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.estructuraBD.JTableDefs;
import cymelin.seguimiento.tablasExtend.JActualizarEstruc;
import cymelin.seguimiento.tablasExtend.JTEEESPECIES;
import cymelin.seguimiento.tablasExtend.JTEESEGUIMIENTOSUBPOBLACION;
import lanveRio.bd.BDPrueba;
import lanveRio.bd.JConstructorEstructuraBDTablasSQLLITE;
import lanveRio.bd.JServerServidorDatosSQLLite;

/** The shared library's queries on the device's SQLite server, with every table of the app. */
@RunWith(RobolectricTestRunner.class)
public class JConsultasTest {

	private BDPrueba moHelper;
	private JServerServidorDatosSQLLite moServidor;

	@Before
	public void crearEstructura() throws Exception {
		moHelper = new BDPrueba();
		// Table names come from the same definitions passed to actualizarEstructura, so the tables
		// created match JActualizarEstruc.
		JTableDefs loDefiniciones = new JActualizarEstruc().getTablasOrigen();
		ArrayList<String> loTablas = new ArrayList<String>();
		for (int i = 0; i < loDefiniciones.size(); i++) {
			loTablas.add(loDefiniciones.get(i).getNombre());
		}
		moServidor = new JServerServidorDatosSQLLite(moHelper);
		new JConstructorEstructuraBDTablasSQLLITE(moHelper, loTablas.toArray(new String[0]))
				.actualizarEstructura(loDefiniciones);
	}

	@After
	public void cerrar() {
		moHelper.close();
	}

	/**
	 * Runs each statement in order on the writable database.
	 */
	private void sql(String... pasSQL) {
		for (String lsSQL : pasSQL) {
			moHelper.getWritableDatabase().execSQL(lsSQL);
		}
	}

	/**
	 * Joins one field of every row with '|': an empty value leaves an empty slot and an empty list
	 * gives "".
	 */
	private static String columna(JListDatos poLista, int plCampo) {
		StringBuilder lsValores = new StringBuilder();
		for (int i = 0; i < poLista.size(); i++) {
			lsValores.append(i == 0 ? "" : "|").append(poLista.get(i).msCampo(plCampo));
		}
		return lsValores.toString();
	}

	/**
	 * A row carrying the given change mark, as addFilaPorClave receives it.
	 */
	private static JFilaDatosDefecto fila(int plTipoModif, String... pasValores) {
		JFilaDatosDefecto loFila = new JFilaDatosDefecto(pasValores);
		loFila.setTipoModif(plTipoModif);
		return loFila;
	}

	@Test
	public void consultasDeReferenciaConSusUnionesYFiltros() throws Exception {
		sql("INSERT INTO ZONAS (CODIGOZONA, NOMBRE) VALUES (1, 'Sierra'), (2, 'Vega')",
				"INSERT INTO ZONASSECTORES (CODIGOZONA, CODIGOSECTOR, NOMBRE) VALUES (1, 1, 'Norte'), (2, 1, 'Sur'), (2, 2, 'Este')",
				"INSERT INTO AUXILIARES VALUES (661, 66, 'A', 'De 1 a 10'), (662, 66, 'B', 'Ciento'), (11, 1, 'C', 'Otro')",
				"INSERT INTO ESPECIESGENEROS (FAMILIA, GENERO) VALUES ('Fagaceae', 'Quercus'), ('Pinaceae', 'Pinus')",
				"INSERT INTO HISTORICO (TIPO, CODIGO, FECHA) VALUES ('S', 1, '20/02/2024 10:00:00'), ('S', 2, '15/03/2024 10:00:00'),"
						+ " ('S', 3, '31/03/2024 23:00:00'), ('S', 4, '10/03/2023 10:00:00'), ('S', 5, '01/04/2024 00:00:00')",
				"INSERT INTO ATRIBUTOSDEFS (CODIGOATRIBUTODEF, NOMBRE) VALUES (187, 'Estimación')");

		JTFORMZONASSECTORES loSectores = new JTFORMZONASSECTORES(moServidor);
		// Only the sectors of zone 2, each with its zone's name joined in.
		loSectores.crearSelect("ZONAS", new JFilaDatosDefecto(new String[] { "2" }));
		loSectores.refrescar(false, false);
		assertEquals("Vega|Vega", columna(loSectores.moList, JTFORMZONASSECTORES.lPosiNOMBREZONA));
		assertEquals("Sur|Este", columna(loSectores.moList, JTFORMZONASSECTORES.lPosiNOMBRE));

		JTFORMAUXILIARES loAuxiliares = new JTFORMAUXILIARES(moServidor);
		loAuxiliares.crearSelect("AUXILIARESGRUPOS", new JFilaDatosDefecto(new String[] { "66" }));
		loAuxiliares.refrescar(false, false);
		// Ordered by description, not by code: 662 "Ciento" comes before 661.
		assertEquals("Ciento|De 1 a 10", columna(loAuxiliares.getList(), JTFORMAUXILIARES.lPosiDESCRIPCION));

		JTFORMESPECIESGENEROS loGeneros = new JTFORMESPECIESGENEROS(moServidor);
		loGeneros.crearSelectESPECIESFAMILIAS("Pinaceae");
		loGeneros.refrescar(false, false);
		assertEquals("Pinus", columna(loGeneros.getList(), 1));

		JTFORMHISTORICO loHistorico = new JTFORMHISTORICO(moServidor);
		// Both ends count as whole days: code 3 at 23:00 on 31/03 is kept and code 5 at 00:00 on
		// 01/04 is not. Code 4, from 2023, is left out although '10/03/2023' falls inside the
		// range as text, so the query compares dates, not text.
		loHistorico.crearSelect("01/03/2024", "31/03/2024");
		loHistorico.refrescar(false, false);
		assertEquals("2|3", columna(loHistorico.moList, JTFORMHISTORICO.lPosiCODIGO));

		JTFORMATRIBUTOSDEFS loAtributos = new JTFORMATRIBUTOSDEFS(moServidor);
		loAtributos.crearSelectSimple();
		// With mark 2, addFilaPorClave looks the key up and adds the row it reads; an absent key
		// and mark 0 both raise exceptions.
		loAtributos.addFilaPorClave(fila(2, "187"));
		assertEquals("Estimación", columna(loAtributos.moList, JTFORMATRIBUTOSDEFS.lPosiNOMBRE));
		try {
			loAtributos.addFilaPorClave(fila(2, "188"));
			fail();
		} catch (Exception e) {
			assertTrue(e.getMessage(), e.getMessage().endsWith("No existe el registro de la tabla ATRIBUTOSDEFS"));
		}
		try {
			loAtributos.addFilaPorClave(fila(0, "187"));
			fail();
		} catch (Exception e) {
			assertEquals("Tipo modificación incorrecto", e.getMessage());
		}
	}

	@Test
	public void especiesConSusCodigosDescritos() throws Exception {
		sql("INSERT INTO AUXILIARES VALUES (11, 1, 'A', 'Anexo II'), (12, 1, 'B', 'Vulnerable')",
				"INSERT INTO ESPECIES (CODIGOESPECIE, FAMILIA, GENERO, ESPECIE, NORMREGIONAL, LRNACIONAL, FRECUENCIA) VALUES"
						+ " (10, 'Fagaceae', 'Quercus', 'suber', 12, NULL, 99), (2, 'Fagaceae', 'Quercus', 'ilex', 11, 12, NULL),"
						+ " (3, 'Pinaceae', 'Pinus', 'pinea', 11, NULL, NULL)");
		JTFORMESPECIES loEspecies = new JTFORMESPECIES(moServidor);
		loEspecies.crearSelectESPECIESGENEROS("Fagaceae", "Quercus");
		// Rows are sorted by species; each code becomes its AUXILIARES description followed by a
		// comma, while null and 99, which has no entry, give "".
		loEspecies.refrescar(true, false);
		assertEquals("ilex|suber", columna(loEspecies.moList, JTEEESPECIES.lPosiESPECIE));
		assertEquals("Anexo II,|Vulnerable,", columna(loEspecies.moList, JTEEESPECIES.lPosiNORMREGIONAL));
		assertEquals("Vulnerable,|", columna(loEspecies.moList, JTEEESPECIES.lPosiLRNACIONAL));
		assertEquals("|", columna(loEspecies.moList, JTEEESPECIES.lPosiFRECUENCIA));
	}

	@Test
	public void seguimientosConAtributosAutoresYCuadriculas() throws Exception {
		sql("INSERT INTO AUXILIARES VALUES (661, 66, 'A', 'De 1 a 10'), (5, 2, 'L', 'Ladera'), (6, 2, 'R', 'Roquedo')",
				"INSERT INTO ATRIBUTOSDEFS (CODIGOATRIBUTODEF, NOMBRE, CODIGOGRUPOAUX) VALUES (187, 'Estimación', 66), (189, 'Muerto', NULL)",
				"INSERT INTO SEGUIMIENTO (CODIGOSEGUIMIENTO, FECHA, LUGAROTROS, XUTM, YUTM, UTM1x1) VALUES"
						+ " (2, '01/03/2024 10:00:00', '5,6', 613345, 4234567, NULL), (10, '02/03/2024 10:00:00', NULL, NULL, NULL, '30SXH1335'),"
						+ " (11, '03/03/2024 10:00:00', NULL, NULL, NULL, NULL)",
				"INSERT INTO SEGUIMIENTOATRIBUTOS VALUES (2, 187, '661'), (11, 189, '1')",
				"INSERT INTO AUORESCITAS (CODIGOAUTORCITA, NOMBRE) VALUES (1, 'Ana'), (2, 'Luis'), (3, 'Marta')",
				"INSERT INTO SEGUIMIENTOAUORESCITAS VALUES (2, 3), (10, 1), (10, 2), (11, 3)");
		JTFORMSEGUIMIENTO loSeguimientos = new JTFORMSEGUIMIENTO(moServidor);
		loSeguimientos.crearSelectTodos(true);
		loSeguimientos.addAtribDef(187);
		// Seguimiento 11, which has attribute 189 set to '1', is left out here; after
		// borrarAtribDefs it comes back as a third row.
		loSeguimientos.setEliminarArbolesMuertos(true);
		loSeguimientos.refrescar(false, false);
		JListDatos loLista = loSeguimientos.getList();
		assertEquals("2|10", columna(loLista, JTFORMSEGUIMIENTO.lPosiCODIGOSEGUIMIENTO));
		// The authors of a seguimiento are joined with "; ".
		assertEquals("Marta|Ana; Luis", columna(loLista, JTFORMSEGUIMIENTO.lPosiAUTORCITA));
		// Position 61 holds the added attribute 187, its value 661 shown as its description.
		assertEquals("De 1 a 10,|", columna(loLista, 61));
		// LUGAROTROS "5,6" becomes the descriptions of codes 5 and 6, each followed by a comma.
		assertEquals("Ladera,Roquedo,|", columna(loLista, JTFORMSEGUIMIENTO.lPosiLUGAROTROS));
		// Seguimiento 2 gets its squares from XUTM and YUTM, seguimiento 10 from UTM1x1: 30SXH1335
		// gives 30SXH1035 at 5x5 and 30SXH1234 at 2x2.
		assertEquals("30SXH1030|30SXH1035", columna(loLista, JTFORMSEGUIMIENTO.lPosiUTM5X5));
		assertEquals("30SXH1234|30SXH1234", columna(loLista, JTFORMSEGUIMIENTO.lPosiUTM2X2));

		// Without the attributes the places are still described.
		loSeguimientos.borrarAtribDefs();
		loSeguimientos.refrescar(false, false);
		assertEquals("Ladera,Roquedo,||", columna(loSeguimientos.getList(), JTFORMSEGUIMIENTO.lPosiLUGAROTROS));
	}

	@Test
	public void seguimientosYSubpoblacionesDuplicados() throws Exception {
		sql("INSERT INTO SEGUIMIENTO (CODIGOSEGUIMIENTO, CODIGOSEGUIMIENTODEP, FECHA, CODIGOESPECIE, XUTM, YUTM, CODIGOTIPO) VALUES"
				+ " (1, NULL, '15/03/2024 10:00:00', 7, 600000, 4200000, -12), (2, NULL, '15/03/2024 10:00:00', 7, 600000, 4200000, -12),"
				+ " (3, 1, '15/03/2024 10:00:00', 7, 600000, 4200000, -12), (4, NULL, '15/02/2024 10:00:00', 7, 600000, 4200000, -12),"
				+ " (5, NULL, '15/02/2024 10:00:00', 7, 600000, 4200000, -12), (6, NULL, '15/02/2024 10:00:00', 8, 600000, 4200000, -12)",
				"INSERT INTO SEGUIMIENTOSUBPOBLACION (CODIGOSEGUIMIENTO, CODIGOSUBPOBLACION, XUTM, NTOTAL) VALUES"
						+ " (5, 1, 600000, 10), (5, 2, 600000, 10), (5, 3, 600000, 12), (6, 1, 600000, 10)");
		JTFORMSEGUIMIENTODuplicados loDuplicados = new JTFORMSEGUIMIENTODuplicados(moServidor);
		// Seguimientos 1 and 2 form one group and 4 and 5 another, each counted 2; 3 depends on 1
		// and is not counted, and 6 has another species.
		loDuplicados.crearSelectSimple();
		loDuplicados.refrescar(false, false);
		assertEquals("2|2", columna(loDuplicados.getList(), JTFORMSEGUIMIENTODuplicados.lPosiCUENTA));
		// From 01/03/2024 on, only the March group remains.
		loDuplicados.crearSelectFechaDesde("01/03/2024");
		loDuplicados.refrescar(false, false);
		assertEquals("15/03/2024 10:00:00", columna(loDuplicados.getList(), JTFORMSEGUIMIENTODuplicados.lPosiFECHA));

		JTFORMSEGUIMIENTOSUBPDuplicados loSubpoblaciones = new JTFORMSEGUIMIENTOSUBPDuplicados(moServidor);
		// Subpopulations 1 and 2 of seguimiento 5 match; 3 differs in NTOTAL, and seguimiento 6
		// has a single subpopulation, so selecting it returns nothing.
		loSubpoblaciones.crearSelectSimple();
		loSubpoblaciones.refrescar(false, false);
		assertEquals("5", columna(loSubpoblaciones.getList(), JTFORMSEGUIMIENTOSUBPDuplicados.lPosiCODIGOSEGUIMIENTO));
		assertEquals("2", columna(loSubpoblaciones.getList(), JTFORMSEGUIMIENTOSUBPDuplicados.lPosiCUENTA));
		loSubpoblaciones.crearSeleCodSeguimiento("6");
		loSubpoblaciones.refrescar(false, false);
		assertEquals(0, loSubpoblaciones.getList().size());
	}

	@Test
	public void subpoblacionesDeUnSeguimientoYSuTotal() throws Exception {
		sql("INSERT INTO AUXILIARES VALUES (408, 49, 'D', 'Censo directo'), (409, 49, 'E', 'Estimación')",
				"INSERT INTO SEGUIMIENTOSUBPOBLACION (CODIGOSEGUIMIENTO, CODIGOSUBPOBLACION, XUTM, YUTM, UTM1x1, NTOTAL, NJOVENES,"
						+ " NREPRODUCTORES, CENSOESTIMACION) VALUES (5, 1, 613345, 4234567, NULL, 10, NULL, NULL, 408),"
						+ " (5, 4, NULL, NULL, '30SXH1335', 0, 3, 5, NULL), (5, 2, NULL, NULL, NULL, 100, NULL, NULL, 409), (6, 1, NULL, NULL, NULL, 1, NULL, NULL, NULL)");
		JTFORMSEGUIMIENTOSUBPOBLACION loConsulta = new JTFORMSEGUIMIENTOSUBPOBLACION(moServidor);
		loConsulta.crearSelect("SEGUIMIENTO", new JFilaDatosDefecto(new String[] { "5" }));
		loConsulta.refrescar(false, false);
		// Rows come in subpopulation order 1, 2, 4; subpopulation 2 has no coordinates and gets no
		// squares.
		assertEquals("30SXH1030||30SXH1035", columna(loConsulta.getList(), JTFORMSEGUIMIENTOSUBPOBLACION.lPosiUTM5X5));
		assertEquals("30SXH1234||30SXH1234", columna(loConsulta.getList(), JTFORMSEGUIMIENTOSUBPOBLACION.lPosiUTM2X2));
		// loaded from the server CENSOESTIMACION holds the code: the estimate (409) is left out too
		assertEquals(18, loConsulta.getTotalSubpoblacion(), 0);

		JTEESEGUIMIENTOSUBPOBLACION loTabla = new JTEESEGUIMIENTOSUBPOBLACION(moServidor);
		// Loads the three rows whose field 0 equals "5".
		loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(0, 0, "5"), false);
		loConsulta.crearSelectSEGUIMIENTO(loTabla);
		loConsulta.refrescar(false, false);
		assertEquals("Censo directo,|Estimación,|", columna(loConsulta.getList(), JTFORMSEGUIMIENTOSUBPOBLACION.lPosiCENSOESTIMACION));
		// Built from the loaded table, CENSOESTIMACION is shown as descriptions, and the total is
		// still 18.
		assertEquals(18, loConsulta.getTotalSubpoblacion(), 0);

		// The row carries mark 2, seguimiento 5 and 7 in its last field. It takes subpopulation
		// code 5, after 1, 2 and 4, becomes a fourth row of loTabla with NTOTAL 7, and raises the
		// total from 18 to 25.
		loConsulta.addFilaPorClave(fila(2, "5", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "7"));
		assertEquals("5", loConsulta.getList().getFields(JTFORMSEGUIMIENTOSUBPOBLACION.lPosiCODIGOSUBPOBLACION).getString());
		assertEquals(4, loTabla.moList.size());
		assertTrue(loTabla.moList.buscar(0, 1, "5"));
		assertEquals("7", loTabla.getNTOTAL().getString());
		assertEquals(25, loConsulta.getTotalSubpoblacion(), 0);
	}
}
