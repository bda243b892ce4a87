/*
 * Runs actions that only a server runs through JServerServidorDatosBDPool, on an in-memory SQLite
 * database reached over JDBC. The tables are created without column types from each table class's
 * column names. Rows are inserted through the table classes with update(true), the action goes
 * through ejecutarServer, and the tables are then reread to check what was stored. The cases cover
 * replacing one author by another in citations, renaming a user after a password check, and a
 * family passing CLASE and ORDEN on to its genera and species.
 */
package cymelin.seguimiento.tablasExtend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import org.junit.Before;
import org.junit.Test;

import ListDatos.IResultado;
import ListDatos.JSTabla;
import cymelin.seguimiento.tablas.JTAPLICACIONES;
import cymelin.seguimiento.tablas.JTUSUARIOS;
import utilesBD.poolConexiones.JServerServidorDatosBDPool;

/** Actions that only a server runs, on the remote server's engine over JDBC. */
public class JAccionesServidorTest {

	private JServerServidorDatosBDPool moServidor;

	@Before
	public void crear() throws Exception {
		// A new in-memory database for each test, so no rows carry over between tests.
		Connection loConexion = DriverManager.getConnection("jdbc:sqlite::memory:");
		Statement loSQL = loConexion.createStatement();
		String[][] lasTablas = { JTEEAUORESCITAS.masNombres, JTEESEGUIMIENTOAUORESCITAS.masNombres, JTUSUARIOS.masNombres,
				JTEEESPECIES.masNombres, JTEEESPECIESFAMILIAS.masNombres, JTEEESPECIESGENEROS.masNombres,
				JTAPLICACIONES.masNombres };
		String[] lasNombres = { "AUORESCITAS", "SEGUIMIENTOAUORESCITAS", "USUARIOS", "ESPECIES", "ESPECIESFAMILIAS",
				"ESPECIESGENEROS", "APLICACIONES" };
		for (int i = 0; i < lasNombres.length; i++) {
			// Columns without types, which SQLite accepts.
			loSQL.execute("CREATE TABLE " + lasNombres[i] + " (" + String.join(", ", lasTablas[i]) + ")");
		}
		moServidor = new JServerServidorDatosBDPool(loConexion);
	}

	/**
	 * Fills fields by position from 0 and saves at once; an empty key is filled on saving, as the
	 * authors' keys 1 to 4 show.
	 */
	private void fila(JSTabla poTabla, String... pasValores) throws Exception {
		poTabla.addNew();
		for (int i = 0; i < pasValores.length; i++) {
			poTabla.moList.getFields(i).setValue(pasValores[i]);
		}
		assertTrue(poTabla.update(true).getBien());
	}

	/**
	 * Rereads the table and writes the chosen columns of each row, each followed by a space, and
	 * ends each row with ';'.
	 */
	private String filas(JSTabla poTabla, int... palColumnas) throws Exception {
		poTabla.recuperarTodosNormal(false);
		StringBuilder lsFilas = new StringBuilder();
		for (int i = 0; i < poTabla.moList.size(); i++) {
			for (int lColumna : palColumnas) {
				lsFilas.append(poTabla.moList.get(i).msCampo(lColumna)).append(' ');
			}
			lsFilas.append(';');
		}
		return lsFilas.toString();
	}

	@Test
	public void losAutoresSustituidosPasanSusCitasALosSustitutos() throws Exception {
		JTEEAUORESCITAS loAutores = new JTEEAUORESCITAS(moServidor);
		for (String lsNombre : new String[] { "Ana", "Luis", "A. Ana", "Pepe" }) {
			fila(loAutores, "", lsNombre);
		}
		JTEESEGUIMIENTOAUORESCITAS loCitas = new JTEESEGUIMIENTOAUORESCITAS(moServidor);
		for (String[] lasCita : new String[][] { { "1", "1" }, { "1", "3" }, { "2", "3" }, { "3", "2" } }) {
			fila(loCitas, lasCita);
		}
		// The tables as a search leaves them: the whole cached list, filtered to the chosen rows.
		IResultado loResultado = moServidor.ejecutarServer(new JActAutoresSustituir(JTEEAUORESCITAS.getTabla("3", moServidor),
				JTEEAUORESCITAS.getTabla("1", moServidor)));
		assertTrue(loResultado.getMensaje(), loResultado.getBien());
		// Author 3 is replaced by author 1: author 3's row is removed, seguimiento 2's citation
		// moves to author 1 and is listed last, and seguimiento 1, which already cited author 1,
		// keeps a single citation.
		assertEquals("1 Ana ;2 Luis ;4 Pepe ;", filas(new JTEEAUORESCITAS(moServidor), 0, 1));
		assertEquals("1 1 ;3 2 ;2 1 ;", filas(new JTEESEGUIMIENTOAUORESCITAS(moServidor), 0, 1));
	}

	@Test
	public void elNombreDeUnUsuarioCambiaConSuClave() throws Exception {
		fila(new JTUSUARIOS(moServidor), "1", "Juan", "Secreto", "", "", "juan");
		// This call succeeds although the row was saved with "Secreto"; a wrong password, an
		// unknown login and a null login each fail.
		assertTrue(moServidor.ejecutarServer(new JActEditNombre("juan", "secreto", "Juan Pérez", 1)).getBien());
		IResultado loResultado = moServidor.ejecutarServer(new JActEditNombre("juan", "otra", "Otro", 1));
		assertEquals("Password incorrecto", loResultado.getMensaje());
		loResultado = moServidor.ejecutarServer(new JActEditNombre("pedro", "", "Otro", 1));
		assertEquals("usuario no existe", loResultado.getMensaje());
		assertFalse(moServidor.ejecutarServer(new JActEditNombre(null, "", "Otro", 1)).getBien());
		// Only the successful call changed the stored name.
		assertEquals("Juan Pérez ;", filas(new JTUSUARIOS(moServidor), 1));
	}

	@Test
	public void unaFamiliaGuardadaPasaSuClaseYOrdenASusGenerosYEspecies() throws Exception {
		JTEEESPECIESFAMILIAS loFamilias = new JTEEESPECIESFAMILIAS(moServidor);
		fila(loFamilias, "Lamiaceae", "", "Magnoliopsida", "Lamiales");
		fila(loFamilias, "Cistaceae", "", "Magnoliopsida", "Malvales");
		fila(new JTEEESPECIESGENEROS(moServidor), "Lamiaceae", "Thymus", "", "");
		fila(new JTEEESPECIESGENEROS(moServidor), "Cistaceae", "Cistus", "Magnoliopsida", "Malvales");
		fila(new JTEEESPECIES(moServidor), "1", "", "", "", "Lamiaceae", "Thymus", "vulgaris");
		fila(new JTEEESPECIES(moServidor), "2", "", "Magnoliopsida", "Malvales", "Cistaceae", "Cistus", "albidus");

		loFamilias = JTEEESPECIESFAMILIAS.getTabla("Lamiaceae", moServidor);
		// getEspecies finds the one species of Lamiaceae.
		assertEquals(1, loFamilias.getEspecies().moList.size());
		loFamilias.getCLASE().setValue("Dicotiledóneas");
		loFamilias.getORDEN().setValue("Labiadas");
		// Saving copies the family's new CLASE and ORDEN to Thymus and vulgaris, while Cistaceae
		// and its genus and species keep their values.
		IResultado loResultado = loFamilias.guardar();
		assertTrue(loResultado.getMensaje(), loResultado.getBien());
		assertEquals("Lamiaceae Dicotiledóneas Labiadas ;Cistaceae Magnoliopsida Malvales ;",
				filas(new JTEEESPECIESFAMILIAS(moServidor), 0, 2, 3));
		assertEquals("Thymus Dicotiledóneas Labiadas ;Cistus Magnoliopsida Malvales ;",
				filas(new JTEEESPECIESGENEROS(moServidor), 1, 2, 3));
		assertEquals("vulgaris Dicotiledóneas Labiadas ;albidus Magnoliopsida Malvales ;",
				filas(new JTEEESPECIES(moServidor), 6, 2, 3));
	}
}
