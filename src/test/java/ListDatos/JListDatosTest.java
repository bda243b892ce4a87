/*
 * Unit tests of the in-memory JListDatos list. They cover filtering with per-code comparisons and
 * left-to-right unions, search and sorting, the change marks rows carry until they reach a server,
 * the SQL text of a JSelect, and the JSON round trip. Most tests build a three-field ESPECIES list
 * through lista: CODIGO is the key and rejects non-numeric text, NOMBRE follows, and FECHA has the
 * type that msTipo names "fecha". ServidorAnotador records each change instead of storing it, so
 * the tests can read what update and updateBatch sent and in which order.
 */
package ListDatos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;


public class JListDatosTest {

	/** Records the changes sent to it and answers each with the row it got, its key filled. */
	static class ServidorAnotador implements IServerServidorDatos {
		/**
		 * Every JActualizar received, in arrival order; tests read types and key values from it.
		 */
		final ArrayList<JActualizar> moCambios = new ArrayList<JActualizar>();

		/**
		 * Runs the action in process against this object, so an action's changes arrive at
		 * modificar directly.
		 */
		public IResultado ejecutarServer(IServerEjecutar poAccion) throws Exception {
			return poAccion.ejecutar(this);
		}

		public void recuperarDatos(JListDatos poLista, JSelect poSelect, boolean pbPasarCache) {
		}

		public IResultado modificar(JActualizar poActualizar) throws Exception {
			moCambios.add(poActualizar);
			// A change whose first field, the key, is empty gets 100 plus the number of changes
			// recorded so far, itself included: the fourth change gets 104, which the tests read
			// back.
			if (poActualizar.getCampos().get(0).isVacio()) {
				poActualizar.getCampos().get(0).setValue(100 + moCambios.size());
			}
			return poActualizar.getResultadoGuardado();
		}

		public Object getEnCache(String psSelect) {
			return null;
		}

		public void clearCache() {
		}
	}

	/**
	 * Field types {1, 0, 2} with field 0 as key; each array becomes one row, and moveFirst makes
	 * getFields read row 0.
	 */
	private static JListDatos lista(IServerServidorDatos poServidor, String[]... paFilas) {
		JListDatos loLista = new JListDatos(poServidor, "ESPECIES", new String[] { "CODIGO", "NOMBRE", "FECHA" },
				new int[] { 1, 0, 2 }, new int[] { 0 });
		for (String[] lasFila : paFilas) {
			loLista.add(new JFilaDatosDefecto(lasFila));
		}
		loLista.moveFirst();
		return loLista;
	}

	/**
	 * Checks one filter element against a one-field row, comparing field 0 with psValor;
	 * inicializar must give the element its table, field types and names before mbCumpleFiltro is
	 * called.
	 */
	private static boolean cumple(int plComparacion, String psValorFila, String psValor) {
		JListDatosFiltroElem loFiltro = new JListDatosFiltroElem(plComparacion, 0, psValor);
		loFiltro.inicializar("T", new int[] { 1 }, new String[] { "N" });
		return loFiltro.mbCumpleFiltro(new JFilaDatosDefecto(new String[] { psValorFila }));
	}

	@Test
	public void cadaCodigoDeComparacion() {
		// The assertions pin the codes: 0 equal, 1 greater, 2 greater or equal, -1 less, -2 less
		// or equal, -3 not equal; "10" beating "9" under code 1 shows a numeric comparison, not a
		// text one.
		assertTrue(cumple(0, "10", "10"));
		assertFalse(cumple(0, "9", "10"));
		assertTrue(cumple(1, "10", "9"));
		assertFalse(cumple(1, "9", "9"));
		assertTrue(cumple(2, "9", "9"));
		assertFalse(cumple(2, "8", "9"));
		assertTrue(cumple(-1, "8", "9"));
		assertFalse(cumple(-1, "9", "9"));
		assertTrue(cumple(-2, "9", "9"));
		assertFalse(cumple(-2, "10", "9"));
		// Under -3 a filled value differs from an empty one; two empty values count as equal under
		// both -3 and 0.
		assertTrue(cumple(-3, "3", ""));
		assertFalse(cumple(-3, "", ""));
		assertTrue(cumple(0, "", ""));
	}

	@Test
	public void unionesYYOSeEvaluanDeIzquierdaADerecha() {
		JListDatos loLista = lista(null, new String[] { "1", "a", "" }, new String[] { "2", "b", "" },
				new String[] { "3", "a", "" });
		// With union 0 as AND and 1 as OR, applied left to right, ((NOMBRE = a AND CODIGO <> 3) OR
		// CODIGO = 2) keeps row 1, keeps row 2 only through the OR, and drops row 3, which has "a"
		// but code 3.
		loLista.getFiltro().addCondicion(0, 0, 1, "a");
		loLista.getFiltro().addCondicion(0, -3, 0, "3");
		loLista.getFiltro().addCondicion(1, 0, 0, "2");
		loLista.filtrar();
		assertEquals(2, loLista.size());
		assertEquals("1", loLista.getFields(0).getString());
		loLista.moveNext();
		assertEquals("2", loLista.getFields(0).getString());
		// Clear removes the conditions and filtrarNulo shows every row again.
		loLista.getFiltro().Clear();
		loLista.filtrarNulo();
		assertEquals(3, loLista.size());
		// A filter that no row passes leaves no current row and no values of a hidden one.
		loLista.moveLast();
		loLista.getFiltro().addCondicion(0, 0, 1, "z");
		loLista.filtrar();
		assertEquals(-1, loLista.getIndex());
		assertEquals("", loLista.getFields(0).getString());
	}

	@Test
	public void buscarOrdenarYBusquedaBinaria() {
		JListDatos loLista = lista(null, new String[] { "10", "c", "02/01/2024" }, new String[] { "9", "a", "15/12/2023" },
				new String[] { "100", "b", "01/01/2024" });
		// buscar takes a comparison code, a field and a value, and makes the first match the
		// current row.
		assertTrue(loLista.buscar(0, 1, "b"));
		assertEquals("100", loLista.getFields(0).getString());
		assertFalse(loLista.buscar(0, 1, "z"));

		// Field 0 is numeric, so the order is 9, 10, 100 rather than the text order 10, 100, 9;
		// buscarBinomial relies on this order.
		loLista.ordenar(0);
		assertEquals("9", loLista.getFields(0).getString());
		loLista.moveLast();
		assertEquals("100", loLista.getFields(0).getString());
		assertTrue(loLista.buscarBinomial(new int[] { 0 }, new String[] { "10" }));
		assertEquals("c", loLista.getFields(1).getString());
		assertFalse(loLista.buscarBinomial(new int[] { 0 }, new String[] { "11" }));

		// false gives descending date order, 02/01/2024, 01/01/2024, 15/12/2023; descending text
		// order would put 15/12/2023 first.
		loLista.ordenar(new int[] { 2 }, false);
		assertEquals("02/01/2024", loLista.getFields(2).getString());
		loLista.moveLast();
		assertEquals("15/12/2023", loLista.getFields(2).getString());
	}

	@Test
	public void tiposDeModificacionYEnvioAlServidor() throws Exception {
		ServidorAnotador loServidor = new ServidorAnotador();
		JListDatos loLista = lista(loServidor, new String[] { "1", "a", "" }, new String[] { "2", "b", "" });

		// addNew puts the list in mode 2; update(false) only marks the row, 2 for new and 1 for
		// edited, and borrar(false) moves it to getListBorrados marked 3, none of which calls the
		// server.
		loLista.addNew();
		assertEquals(2, loLista.getModoTabla());
		loLista.getFields(1).setValue("nueva");
		loLista.update(false);
		assertEquals(2, loLista.moFila().getTipoModif());

		loLista.moveFirst();
		loLista.getFields(1).setValue("editada");
		loLista.update(false);
		assertEquals(1, loLista.moFila().getTipoModif());
		assertEquals("editada", loLista.get(0).msCampo(1));

		loLista.moveNext();
		loLista.borrar(false);
		assertEquals(2, loLista.size());
		assertEquals("nueva", loLista.getFields(1).getString());
		assertEquals(3, ((IFilaDatos) loLista.getListBorrados().get(0)).getTipoModif());
		assertTrue(loServidor.moCambios.isEmpty());

		// updateBatch sends the deletion first, then the edit, then the new row, and the current
		// row's mark is 0 afterwards.
		assertTrue(loLista.updateBatch().getBien());
		assertEquals(3, loServidor.moCambios.size());
		assertEquals(3, loServidor.moCambios.get(0).getTipo());
		assertEquals("2", loServidor.moCambios.get(0).getCampos().get(0).getString());
		assertEquals(1, loServidor.moCambios.get(1).getTipo());
		assertEquals(2, loServidor.moCambios.get(2).getTipo());
		assertEquals(0, loLista.moFila().getTipoModif());

		loLista.addNew();
		loLista.getFields(1).setValue("directa");
		// update(true) sends at once as the fourth change, so the server fills key 104 and no mark
		// remains; borrar(true) becomes the fifth change.
		assertTrue(loLista.update(true).getBien());
		assertEquals("104", loLista.getFields(0).getString());
		assertEquals(0, loLista.moFila().getTipoModif());
		assertTrue(loLista.borrar(true).getBien());
		assertEquals(3, loServidor.moCambios.get(4).getTipo());
		assertEquals(2, loLista.size());
	}

	@Test(expected = ECampoError.class)
	public void unEnteroMalEscritoEsECampoError() throws Exception {
		// An integer field rejects text that is not a number, even in a list with no rows.
		lista(null).getFields(0).setValue("doce");
	}

	@Test
	public void textoSQLDeUnaSelectConUnionYWhere() {
		JSelect loSelect = new JSelect("SEGUIMIENTO");
		loSelect.addCampo("SEGUIMIENTO", "CODIGOSEGUIMIENTO");
		loSelect.addCampo("ESPECIES", "ESPECIE");
		// Union type 1 renders as a LEFT JOIN on the paired key fields.
		loSelect.getFrom().addTabla(new JSelectUnionTablas(1, "SEGUIMIENTO", "ESPECIES",
				new String[] { "CODIGOESPECIE" }, new String[] { "CODIGOESPECIE" }));
		// Union 1 joins the two conditions with OR, and an equality with "" renders as IS NULL OR
		// = ''; inicializar must run before the text is built.
		loSelect.getWhere().addCondicion(0, -3, 1, "3");
		loSelect.getWhere().addCondicion(1, 0, 1, "");
		loSelect.getWhere().inicializar("SEGUIMIENTO", new int[] { 1, 1 }, new String[] { "CODIGOSEGUIMIENTO", "TIPOMODIF" });
		loSelect.addCampoOrder("SEGUIMIENTO", "CODIGOSEGUIMIENTO");
		assertEquals("SELECT SEGUIMIENTO.CODIGOSEGUIMIENTO, ESPECIES.ESPECIE FROM SEGUIMIENTO"
				+ " LEFT JOIN ESPECIES ON SEGUIMIENTO.CODIGOESPECIE = ESPECIES.CODIGOESPECIE"
				+ " WHERE (SEGUIMIENTO.TIPOMODIF <> 3 OR (SEGUIMIENTO.TIPOMODIF IS NULL OR SEGUIMIENTO.TIPOMODIF = ''))"
				+ " ORDER BY SEGUIMIENTO.CODIGOSEGUIMIENTO", loSelect.toString());
		// getSQL writes placeholders and collects the values typed by field: the "3" is added as a
		// Long.
		ArrayList<Object> loParametros = new ArrayList<Object>();
		assertTrue(loSelect.getSQL(loParametros).contains("SEGUIMIENTO.TIPOMODIF <> ?"));
		assertEquals(Long.valueOf(3), loParametros.get(0));
	}

	@Test
	public void jsonDeUnaListaDeDosFilasYVuelta() throws Exception {
		JListDatos loLista = lista(null, new String[] { "1", "Abies", "01/01/2024" }, new String[] { "2", "Acer", "" });
		loLista.moveLast();
		// Serializing leaves the current row where it was.
		String lsJSON = JXJSONSelectMotor.getListDatos(loLista).toString();
		assertEquals(1, loLista.getIndex());
		// Reading back restores the table name, the rows, each field's type and the key flag.
		JListDatos loLeida = JXJSONSelectMotor.getList(lsJSON, false);
		assertEquals("ESPECIES", loLeida.msTabla);
		assertEquals(2, loLeida.size());
		assertEquals("Acer", loLeida.get(1).msCampo(1));
		assertEquals(1, loLeida.getFields(0).getTipo());
		assertTrue(loLeida.getFields(0).getPrincipalSN());
		assertEquals("fecha", JXJSONSelectMotor.msTipo(loLeida.getFields(2).getTipo()));
	}

	@Test
	public void jsonConLasMarcasDeCambioYConLosNombresComoClaves() throws Exception {
		JListDatos loLista = lista(null, new String[] { "1", "Abies", "" }, new String[] { "2", "Acer", "" });
		loLista.getFields(1).setValue("Abeto");
		loLista.update(false);
		loLista.addNew();
		loLista.getFields(0).setValue(3);
		loLista.update(false);
		// With true, each row's array "o" starts with its change mark: "editar", "" for an
		// unchanged row, "nuevo", and "borrar" for a deleted one.
		JSONObject loJSON = JXJSONSelectMotor.getListDatos(loLista, true);
		JSONArray loDatos = loJSON.getJSONArray("datos");
		assertEquals("editar", loDatos.getJSONObject(0).getJSONArray("o").getString(0));
		assertEquals("", loDatos.getJSONObject(1).getJSONArray("o").getString(0));
		assertEquals("nuevo", loDatos.getJSONObject(2).getJSONArray("o").getString(0));
		loLista.moveFirst();
		loLista.borrar(false);
		assertEquals("borrar", JXJSONSelectMotor.getFilaDatos((IFilaDatos) loLista.getListBorrados().get(0), true)
				.getJSONArray("o").getString(0));

		// The JSON was built before the deletion, so three rows come back.
		JListDatos loLeida = JXJSONSelectMotor.getList(loJSON.toString(), true);
		assertEquals("FECHA", loLeida.getFields(2).getNombre());
		assertEquals("3", loLeida.getFields(0).getString());
		assertEquals(3, loLeida.size());
		assertEquals("Abeto", loLeida.get(0).msCampo(1));
		try {
			// Input without "datos" raises a JSONException whose message names that key.
			JXJSONSelectMotor.getList("{\"tabla\":\"ESPECIES\",\"fields\":[]}", false);
			fail();
		} catch (JSONException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("datos"));
		}
	}

	@Test
	public void valoresEmpaquetadosYClaves() {
		// "12", separator, "", separator counts as two fields: the trailing separator closes the
		// second field instead of opening a third.
		String lsClave = "12" + JFilaDatosDefecto.mcsSeparacion1 + "" + JFilaDatosDefecto.mcsSeparacion1;
		assertEquals(2, new JFilaDatosDefecto(lsClave).mlNumeroCampos());
		assertEquals(1, new JFilaDatosDefecto("7").mlNumeroCampos());
		// gfsExtraerCampo counts fields from zero.
		assertEquals("B", JFilaDatosDefecto.gfsExtraerCampo("A-B-C", 1, '-'));
	}
}
