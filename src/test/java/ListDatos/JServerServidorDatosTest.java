/*
 * Tests two IServerServidorDatos implementations: a file server that fills a list from
 * tab-separated text, and an HTTP client that talks to a JServidorRemoto running on a temporary
 * folder. The remote test authenticates first, then reads, inserts and rereads ESPECIES through
 * JTEEESPECIES, and ends with a login that fails.
 */
package ListDatos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

import cymelin.seguimiento.tablasExtend.JTEEESPECIES;
import servidorRemoto.JServidorRemoto;

public class JServerServidorDatosTest {

	/**
	 * Three-field ESPECIES list keyed on CODIGO.
	 */
	private static JListDatos especies(IServerServidorDatos poServidor) {
		JListDatos loLista = new JListDatos(poServidor, "ESPECIES", new String[] { "CODIGO", "NOMBRE", "ALTURA" },
				new int[] { 1, 0, 4 }, new int[] { 0 });
		loLista.getFields(0).setActualizarValorSiNulo(0);
		return loLista;
	}

	@Test
	public void elServidorDeFicherosLeeUnaTablaSeparadaPorTabuladores() throws Exception {
		JListDatos loLista = especies(null);
		// The header line is not read as a row, and an empty field between two tabs becomes "".
		String lsDatos = "CODIGO\tNOMBRE\tALTURA\n1\tRuscus aculeatus\t0.8\n2\t\t12\n";
		new JServerServidorDatosFichero("", '\t', true).recuperarDatosFichero(loLista,
				new ByteArrayInputStream(lsDatos.getBytes(StandardCharsets.UTF_8)), new JListDatosFiltroConj(), "ESPECIES");

		assertEquals(2, loLista.size());
		assertEquals("Ruscus aculeatus", loLista.get(0).msCampo(1));
		assertEquals("", loLista.get(1).msCampo(1));
		assertEquals("12", loLista.get(1).msCampo(2));
	}

	@Test
	public void unaSelectYUnaActualizacionViajanSerializadasConSuRespuesta() throws Exception {
		// The finally block stops the server however the test ends.
		JServidorRemoto loRemoto = new JServidorRemoto(0, Files.createTempDirectory("servidorRemoto").toFile());
		try {
			JServerServidorDatosInternetLogin loLogin = new JServerServidorDatosInternetLogin("tecnico", "flora");
			JServerServidorDatosInternet loServidor = new JServerServidorDatosInternet(3, loRemoto.getURLBase(),
					"selectDatos.ctrl", "guardarDatos.ctrl");
			loServidor.setLogin(loLogin);
			// Authentication is checked before any select is sent.
			assertTrue(loLogin.autentificar());
			JTEEESPECIES loLista = new JTEEESPECIES(loServidor);
			loLista.recuperarTodosNormalSinCache();
			assertEquals(6, loLista.moList.size());
			assertEquals("Acanto", loLista.getNOMBRECOMUN().getString());
			assertEquals("", loLista.getSUBESPECIE().getString());

			loLista.moList.addNew();
			// The apostrophe checks that a quote survives the request, the insert and the reread.
			loLista.getESPECIE().setValue("d'Ilex");
			IResultado loResultado = loLista.moList.update(true);
			assertTrue(loResultado.getMensaje(), loResultado.getBien());
			// The server filled the key: 7, after the six rows read.
			assertEquals("7", loLista.getCODIGOESPECIE().getString());

			loLista.recuperarTodosNormalSinCache();
			assertEquals(7, loLista.moList.size());
			assertTrue(loLista.moList.buscar(0, JTEEESPECIES.lPosiESPECIE, "d'Ilex"));

			JServerServidorDatosInternetLogin loMala = new JServerServidorDatosInternetLogin("tecnico", "mala");
			loServidor.setLogin(loMala);
			// A wrong password fails to authenticate.
			assertFalse(loMala.autentificar());
		} finally {
			loRemoto.parar();
		}
	}
}
