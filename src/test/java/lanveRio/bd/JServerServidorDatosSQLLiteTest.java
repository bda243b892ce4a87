/*
 * Robolectric tests of JServerServidorDatosSQLLite over an in-memory SQLite database. Before each
 * test, HISTORICO is created by hand with only its key and one row. The structure builder is then
 * run over every defined table except ZONAS. The tests check the columns it creates and adds, code
 * assignment on insert, text and decimal round trips, batch transactions and their rollback, and
 * null handling in the join queries.
 */
package lanveRio.bd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JResultado;
import ListDatos.JServerEjecutarAbstract;
import ListDatos.estructuraBD.JTableDefs;
import cymelin.seguimiento.tablasExtend.JActualizarEstruc;
import cymelin.seguimiento.tablasExtend.JTEEESPECIES;
import cymelin.seguimiento.tablasExtend.JTEEESPECIESFAMILIAS;
import cymelin.seguimiento.tablasExtend.JTEEHISTORICO;
import cymelin.seguimiento.tablasExtend.JTEESEGUIMIENTO;
import cymelin.seguimiento.tablasExtend.JTEESEGUIMIENTODOCUMENTOS;
import utiles.JDateEdu;

@RunWith(RobolectricTestRunner.class)
public class JServerServidorDatosSQLLiteTest {

	/**
	 * Set up again before each test, so no test sees another's rows.
	 */
	private BDPrueba moHelper;
	private SQLiteDatabase moBD;
	private JServerServidorDatosSQLLite moServidor;

	/** HISTORICO exists beforehand with its key only and one row; the builder makes the rest, but not ZONAS. */
	@Before
	public void crearEstructura() throws Exception {
		// BDPrueba passes a null name, which gives an in-memory database that is discarded on
		// close.
		moHelper = new BDPrueba();
		moBD = moHelper.getWritableDatabase();
		// A hand-made HISTORICO with key columns only lets the test check that the builder adds
		// the missing columns and keeps the existing row.
		moBD.execSQL("CREATE TABLE HISTORICO (TIPO TEXT, CODIGO INTEGER, PRIMARY KEY (TIPO, CODIGO))");
		moBD.execSQL("INSERT INTO HISTORICO VALUES ('SEGUIMIENTO', 4)");
		JTableDefs loDefiniciones = new JActualizarEstruc().getTablasOrigen();
		ArrayList<String> loTablas = new ArrayList<String>();
		// ZONAS is left out of the builder's list, so no table of that name is created.
		for (int i = 0; i < loDefiniciones.size(); i++) {
			if (!loDefiniciones.get(i).getNombre().equals("ZONAS")) {
				loTablas.add(loDefiniciones.get(i).getNombre());
			}
		}
		moServidor = new JServerServidorDatosSQLLite(moHelper);
		moServidor.setConstrucEstruc(new JConstructorEstructuraBDTablasSQLLITE(moHelper, loTablas.toArray(new String[0])));
		moServidor.getConstrucEstruc().actualizarEstructura(loDefiniciones);
	}

	@After
	public void cerrar() {
		// Closing drops the in-memory database.
		moHelper.close();
	}

	private int columnas(String psTabla) {
		Cursor loFilas = moBD.rawQuery("PRAGMA table_info(" + psTabla + ")", null);
		try {
			return loFilas.getCount();
		} finally {
			loFilas.close();
		}
	}

	@Test
	public void elConstructorCreaLasTablasListadasYAnadeLasColumnasQueFaltan() throws Exception {
		JTableDefs loDefiniciones = new JActualizarEstruc().getTablasOrigen();
		for (int i = 0; i < loDefiniciones.size(); i++) {
			String lsTabla = loDefiniciones.get(i).getNombre();
			// Each built table has exactly its defined columns. ZONAS has 0 because it was never
			// created.
			assertEquals(lsTabla, lsTabla.equals("ZONAS") ? 0 : loDefiniciones.get(i).getCampos().size(), columnas(lsTabla));
		}
		assertEquals(74, columnas("SEGUIMIENTO"));
		// Once more changes nothing; the row of the completed table is still there.
		moServidor.getConstrucEstruc().actualizarEstructura(loDefiniciones);
		JTEEHISTORICO loHistorico = JTEEHISTORICO.getTabla("SEGUIMIENTO", "4", moServidor);
		assertTrue(loHistorico.moveFirst());
		// The pre-existing row is still there, and its new OBSERVACIONES column reads as "".
		assertEquals("", loHistorico.getOBSERVACIONES().getString());
	}

	@Test
	public void unaFilaNuevaRecibeElSiguienteCodigoLibreYSeLeeIgual() throws Exception {
		JTEEHISTORICO loHistorico = new JTEEHISTORICO(moServidor);
		// HISTORICO already holds code 4 for SEGUIMIENTO, so the new row must get 5.
		IResultado loResultado = loHistorico.guardar("SEGUIMIENTO", "15 7-Quercus", new JDateEdu(), "<xml/>", "7", 2,
				"", "encina d'Ilex");
		assertTrue(loResultado.getMensaje(), loResultado.getBien());
		assertEquals("5", loHistorico.getCODIGO().getString());
		loHistorico = JTEEHISTORICO.getTabla("SEGUIMIENTO", "5", moServidor);
		assertTrue(loHistorico.moveFirst());
		// The apostrophe survives the write and the read.
		assertEquals("encina d'Ilex", loHistorico.getOBSERVACIONES().getString());
		assertEquals("Nuevo", loHistorico.getTIPOMODIFICACION().getString());

		JTEESEGUIMIENTO loSeguimiento = new JTEESEGUIMIENTO(moServidor);
		loSeguimiento.addNew();
		loSeguimiento.getXUTM().setValue("650000.5");
		loSeguimiento.getYUTM().setValue("4412345.25");
		assertTrue(loSeguimiento.guardar().getBien());
		// The first SEGUIMIENTO row gets code 1.
		assertEquals("1", loSeguimiento.getCODIGOSEGUIMIENTO().getString());
		loSeguimiento = new JTEESEGUIMIENTO(moServidor);
		loSeguimiento.recuperarFiltradosNormal(new JListDatosFiltroElem(0, 0, "1"), false);
		assertTrue(loSeguimiento.moveFirst());
		// The decimal coordinates come back exactly, compared with zero tolerance.
		assertEquals(650000.5, loSeguimiento.getXUTM().getDouble(), 0);
		assertEquals(4412345.25, loSeguimiento.getYUTM().getDouble(), 0);
		assertEquals("", loSeguimiento.getOBSERVACIONES().getString());
	}

	private JTEESEGUIMIENTODOCUMENTOS documentos() throws Exception {
		JTEESEGUIMIENTODOCUMENTOS loDocumentos = new JTEESEGUIMIENTODOCUMENTOS(moServidor);
		// The documents of seguimiento 5, matched on field 0.
		loDocumentos.recuperarFiltradosNormal(new JListDatosFiltroElem(0, 0, "5"), false);
		return loDocumentos;
	}

	@Test
	public void unLoteSeGuardaEnUnaTransaccionYSiFallaSeDeshaceEntero() throws Exception {
		JTEESEGUIMIENTODOCUMENTOS loDocumentos = new JTEESEGUIMIENTODOCUMENTOS(moServidor);
		for (int i = 1; i <= 3; i++) {
			loDocumentos.addNew();
			loDocumentos.getCODIGOSEGUIMIENTO().setValue(5);
			loDocumentos.getDESCRIPCION().setValue("foto " + i);
			// update(true) saves at once and gives codes 1, 2, 3 in turn.
			assertTrue(loDocumentos.moList.update(true).getBien());
			assertEquals(String.valueOf(i), loDocumentos.getCODIGODOCUMENTO().getString());
		}

		loDocumentos = documentos();
		loDocumentos.getDESCRIPCION().setValue("foto 1 bis");
		// update(false) and borrar(false) only queue the change, and updateBatch applies the edit
		// to row 1 and the delete of row 2 together.
		loDocumentos.moList.update(false);
		loDocumentos.moList.moveNext();
		loDocumentos.moList.borrar(false);
		IResultado loResultado = loDocumentos.moList.updateBatch();
		assertTrue(loResultado.getMensaje(), loResultado.getBien());
		loDocumentos = documentos();
		assertEquals(2, loDocumentos.moList.size());
		assertEquals("foto 1 bis", loDocumentos.getDESCRIPCION().getString());
		// Code 3 is left as the second row, in field 1.
		assertEquals("3", loDocumentos.moList.get(1).msCampo(1));

		// An update followed by an insert of an existing key: nothing stays.
		loDocumentos.getDESCRIPCION().setValue("foto 1 ter");
		loDocumentos.moList.update(false);
		loDocumentos.moList.addNew();
		loDocumentos.getCODIGOSEGUIMIENTO().setValue(5);
		loDocumentos.getCODIGODOCUMENTO().setValue(3);
		loDocumentos.moList.update(false);
		loResultado = loDocumentos.moList.updateBatch();
		// The duplicate key makes the batch report a failure with a message, and the queued edit
		// to "foto 1 ter" is undone too.
		assertFalse(loResultado.getBien());
		assertTrue(loResultado.getMensaje(), loResultado.getMensaje().length() > 0);
		assertEquals("foto 1 bis", documentos().getDESCRIPCION().getString());

		// A nested save joins the outer action's transaction and goes with it.
		final JTEESEGUIMIENTODOCUMENTOS loOtro = documentos();
		loOtro.getDESCRIPCION().setValue("foto 1 quater");
		// The inner update(true) succeeds, but the outer action returns a failed result, so its
		// change is rolled back with the rest.
		loResultado = moServidor.ejecutarServer(new JServerEjecutarAbstract() {
			private static final long serialVersionUID = 1L;

			public IResultado ejecutar(IServerServidorDatos poServidor) throws Exception {
				assertTrue(loOtro.moList.update(true).getBien());
				return new JResultado("no", false);
			}
		});
		assertFalse(loResultado.getBien());
		assertEquals("foto 1 bis", documentos().getDESCRIPCION().getString());
		// Still exactly the two rows from before.
		assertEquals(2, DatabaseUtils.queryNumEntries(moBD, "SEGUIMIENTODOCUMENTOS"));
	}

	@Test
	public void laSelectUneConLeftJoinYUnValorVacioEsNulo() throws Exception {
		JTEEESPECIESFAMILIAS loFamilia = new JTEEESPECIESFAMILIAS(moServidor);
		loFamilia.addNew();
		loFamilia.getFAMILIA().setValue("Fagaceae");
		loFamilia.getAPLICACION().setValue(1);
		assertTrue(loFamilia.moList.update(true).getBien());
		JTEEESPECIES loEspecie = new JTEEESPECIES(moServidor);
		String[][] lasEspecies = { { "Fagaceae", "ilex", "" }, { "Asparagaceae", "aculeatus", "aculeatus" } };
		for (String[] lasEspecie : lasEspecies) {
			loEspecie.addNew();
			loEspecie.getFAMILIA().setValue(lasEspecie[0]);
			loEspecie.getESPECIE().setValue(lasEspecie[1]);
			loEspecie.getSUBESPECIE().setValue(lasEspecie[2]);
			assertTrue(loEspecie.moList.update(true).getBien());
		}
		// Written with raw SQL, bypassing the table class, with an empty text subspecies.
		moBD.execSQL("INSERT INTO ESPECIES (CODIGOESPECIE, FAMILIA, ESPECIE, SUBESPECIE) VALUES (3, 'Fagaceae', 'suber', '')");

		// No APLICACIONES row and no family for the second species: every species comes.
		loEspecie = new JTEEESPECIES(moServidor);
		// All 3 species are returned.
		loEspecie.recuperarTodosNormal(false);
		assertEquals(3, loEspecie.moList.size());

		// The empty filter on SUBESPECIE matches 2 rows: the row saved by the class with "" and
		// the one inserted raw with ''.
		loEspecie.recuperarFiltradosNormal(new JListDatosFiltroElem(0, JTEEESPECIES.lPosiSUBESPECIE, ""), false);
		assertEquals(2, loEspecie.moList.size());
		assertEquals("ilex", loEspecie.getESPECIE().getString());
		assertEquals("", loEspecie.getSUBESPECIE().getString());
		// Only species 2, the one with a subspecies, is left.
		loEspecie.recuperarFiltradosNormal(new JListDatosFiltroElem(-3, JTEEESPECIES.lPosiSUBESPECIE, ""), false);
		assertEquals(1, loEspecie.moList.size());
		assertEquals("2", loEspecie.getCODIGOESPECIE().getString());
		loEspecie.recuperarFiltradosNormal(new JListDatosFiltroElem(-2, JTEEESPECIES.lPosiCODIGOESPECIE, "2"), false);
		assertEquals(2, loEspecie.moList.size());
	}
}
