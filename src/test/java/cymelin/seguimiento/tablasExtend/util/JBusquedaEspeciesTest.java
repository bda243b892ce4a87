/*
 * Builds an in-memory SQLite database from the column names of the species, family, application
 * and synonym table classes, and fills it through those classes' record lists. It then checks that
 * JBusquedaEspecies turns names into species codes. Names can match exactly, by near spelling, by
 * synonym or by common name. No match, or two equal species, gives an empty code, with the
 * ambiguity logged. Two false constructor flags limit the search to taxonomic names.
 */
package cymelin.seguimiento.tablasExtend.util;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import org.junit.Test;

import ListDatos.JListDatos;
import cymelin.seguimiento.tablas.JTAPLICACIONES;
import cymelin.seguimiento.tablasExtend.JTEEESPECIES;
import cymelin.seguimiento.tablasExtend.JTEEESPECIESFAMILIAS;
import cymelin.seguimiento.tablasExtend.JTEEESPECIESSINONIMOS;
import utilesBD.poolConexiones.JServerServidorDatosBDPool;

public class JBusquedaEspeciesTest {

	/**
	 * The columns have no types, which SQLite allows. Their names come from masNombres, so they
	 * match the fields the table classes read and write.
	 */
	private static void crear(Statement poSQL, String psTabla, String[] pasNombres) throws Exception {
		poSQL.execute("CREATE TABLE " + psTabla + " (" + String.join(", ", pasNombres) + ")");
	}

	/**
	 * addNew starts a record, the setters fill it and update(true) stores it. VARIEDAD and any
	 * other fields are left unset.
	 */
	private static void especie(JTEEESPECIES poEspecies, String psCodigo, String psFamilia, String psGenero,
			String psEspecie, String psSubespecie, String psComun) throws Exception {
		JListDatos loLista = poEspecies.moList;
		loLista.addNew();
		poEspecies.getCODIGOESPECIE().setValue(psCodigo);
		poEspecies.getFAMILIA().setValue(psFamilia);
		poEspecies.getGENERO().setValue(psGenero);
		poEspecies.getESPECIE().setValue(psEspecie);
		poEspecies.getSUBESPECIE().setValue(psSubespecie);
		poEspecies.getNOMBRECOMUN().setValue(psComun);
		loLista.update(true);
	}

	@Test
	public void resuelveEspeciesPorNombreExactoDifusoSinonimoYComun() throws Exception {
		// Each in-memory SQLite connection is its own empty database, so the tables must be
		// created on this connection before the pool server wraps it.
		Connection loConexion = DriverManager.getConnection("jdbc:sqlite::memory:");
		Statement loSQL = loConexion.createStatement();
		crear(loSQL, "ESPECIES", JTEEESPECIES.masNombres);
		crear(loSQL, "ESPECIESFAMILIAS", JTEEESPECIESFAMILIAS.masNombres);
		crear(loSQL, "APLICACIONES", JTAPLICACIONES.masNombres);
		crear(loSQL, "ESPECIESSINONIMOS", JTEEESPECIESSINONIMOS.masNombres);
		JServerServidorDatosBDPool loServidor = new JServerServidorDatosBDPool(loConexion);

		JTEEESPECIES loEspecies = new JTEEESPECIES(loServidor);
		especie(loEspecies, "1", "Lamiaceae", "Thymus", "vulgaris", "", "Tomillo");
		especie(loEspecies, "2", "Lamiaceae", "Thymus", "zygis", "gracilis", "Tomillo salsero");
		especie(loEspecies, "3", "Lamiaceae", "Rosmarinus", "officinalis", "", "Romero");
		JTEEESPECIESSINONIMOS loSinonimos = new JTEEESPECIESSINONIMOS(loServidor);
		loSinonimos.moList.addNew();
		loSinonimos.getCODIGOESPECIE().setValue("3");
		loSinonimos.getCODIGOSINONIMO().setValue("1");
		loSinonimos.getNOMBRE().setValue("Salvia rosmarinus");
		loSinonimos.moList.update(true);

		JBusquedaEspecies loBusqueda = new JBusquedaEspecies(loServidor);
		assertEquals("1", loBusqueda.getCodigoEspecie("Lamiaceae", "Thymus", "vulgaris", "", ""));
		// The whole name sits in the third argument, with family and genus empty, and it still
		// reaches code 2 through its subspecies.
		assertEquals("2", loBusqueda.getCodigoEspecie("", "", "Thymus zygis gracilis", "", ""));
		// Tymus is misspelled, and the near match to Thymus is expected to give code 1.
		assertEquals("1", loBusqueda.getCodigoEspecie("Lamiaceae", "Tymus", "vulgaris", "", ""));
		// Salvia rosmarinus exists only as a synonym row pointing at code 3. Romero exists only as
		// the common name of code 3.
		assertEquals("3", loBusqueda.getCodigoEspecie("", "", "Salvia rosmarinus", "", ""));
		assertEquals("3", loBusqueda.getCodigoEspecie("", "", "Romero", "", ""));
		// An unmatched name gives an empty string, not null.
		assertEquals("", loBusqueda.getCodigoEspecie("", "", "Quercus ilex", "", ""));

		// Two equal species: none is chosen and the log says why. A variety is read after "var.".
		especie(loEspecies, "4", "Lamiaceae", "Thymus", "vulgaris", "", "");
		loEspecies.moList.addNew();
		loEspecies.getCODIGOESPECIE().setValue("5");
		loEspecies.getGENERO().setValue("Thymus");
		loEspecies.getESPECIE().setValue("zygis");
		loEspecies.getVARIEDAD().setValue("sylvestris");
		loEspecies.moList.update(true);
		// The search is built again after rows 4 and 5 are added, so the checks below run on a
		// search made with them in the table.
		loBusqueda = new JBusquedaEspecies(loServidor);
		final StringBuilder lsLog = new StringBuilder();
		assertEquals("", loBusqueda.getCodigoEspecie("Lamiaceae", "Thymus", "vulgaris", "", "", new ILog() {
			public void addMensaje(String psMensaje) {
				lsLog.append(psMensaje);
			}
		}));
		// The five arguments are joined by spaces, so the two empty trailing ones leave two spaces
		// before the closing bracket.
		assertEquals("Especie que tiene mas de un resultado->(Lamiaceae Thymus vulgaris  )", lsLog.toString());
		// Row 5 has no subspecies, so sylvestris must be matched against VARIEDAD for code 5 to
		// come back.
		assertEquals("5", loBusqueda.getCodigoEspecie("", "", "Thymus zygis var. sylvestris", "", ""));

		// With both fallbacks off, only the taxonomic names are searched.
		loBusqueda = new JBusquedaEspecies(loServidor, false, false);
		assertEquals("3", loBusqueda.getCodigoEspecie("", "", "Rosmarinus officinalis", "", ""));
		assertEquals("", loBusqueda.getCodigoEspecie("", "", "Salvia rosmarinus", "", ""));
		assertEquals("", loBusqueda.getCodigoEspecie("", "", "Romero", "", ""));
	}
}
