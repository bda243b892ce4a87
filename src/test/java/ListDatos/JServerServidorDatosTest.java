package ListDatos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import org.junit.Test;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import utilesBD.poolConexiones.JServerServidorDatosBDPool;

public class JServerServidorDatosTest {

	private static JListDatos especies(IServerServidorDatos poServidor) {
		JListDatos loLista = new JListDatos(poServidor, "ESPECIES", new String[] { "CODIGO", "NOMBRE", "ALTURA" },
				new int[] { 1, 0, 4 }, new int[] { 0 });
		loLista.getFields(0).setActualizarValorSiNulo(0);
		return loLista;
	}

	@Test
	public void elServidorDeFicherosLeeUnaTablaSeparadaPorTabuladores() throws Exception {
		JListDatos loLista = especies(null);
		String lsDatos = "CODIGO\tNOMBRE\tALTURA\n1\tRuscus aculeatus\t0.8\n2\t\t12\n";
		new JServerServidorDatosFichero("", '\t', true).recuperarDatosFichero(loLista,
				new ByteArrayInputStream(lsDatos.getBytes(StandardCharsets.UTF_8)), new JListDatosFiltroConj(), "ESPECIES");

		assertEquals(2, loLista.size());
		assertEquals("Ruscus aculeatus", loLista.get(0).msCampo(1));
		assertEquals("", loLista.get(1).msCampo(1));
		assertEquals("12", loLista.get(1).msCampo(2));
	}

	/** A remote server on a free loopback port, answering from a database over SQLite. */
	private static HttpServer servidorRemoto(final JServerServidorDatosBDPool poBD) throws Exception {
		HttpServer loHttp = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		loHttp.createContext("/servidor/", new HttpHandler() {
			public void handle(HttpExchange poIntercambio) {
				try {
					JServerServidorDatosInternetPeticion loPeticion = (JServerServidorDatosInternetPeticion) new ObjectInputStream(
							poIntercambio.getRequestBody()).readObject();
					boolean lbLogin = "ana".equals(loPeticion.getLogin()) && "secreta".equals(loPeticion.getClave());
					Object loRespuesta;
					if (loPeticion.getObjeto() == null) {
						loRespuesta = Boolean.valueOf(lbLogin);
					} else if (!lbLogin) {
						loRespuesta = new JResultado("Login incorrecto", false);
					} else if (poIntercambio.getRequestURI().getPath().endsWith("/selectDatos.ctrl")) {
						JListDatos loLista = new JListDatos();
						poBD.recuperarDatos(loLista, (JSelect) loPeticion.getObjeto(), false);
						String[][] lasFilas = new String[loLista.size()][];
						for (int i = 0; i < lasFilas.length; i++) {
							lasFilas[i] = loLista.get(i).moArrayDatos();
						}
						loRespuesta = lasFilas;
					} else {
						loRespuesta = poBD.ejecutarServer((IServerEjecutar) loPeticion.getObjeto());
					}
					poIntercambio.sendResponseHeaders(200, 0);
					ObjectOutputStream loSalida = new ObjectOutputStream(poIntercambio.getResponseBody());
					loSalida.writeObject(loRespuesta);
					loSalida.close();
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		});
		loHttp.start();
		return loHttp;
	}

	private static JServerServidorDatosInternet cliente(HttpServer poHttp, JServerServidorDatosInternetLogin poLogin) {
		InetSocketAddress loDireccion = poHttp.getAddress();
		JServerServidorDatosInternet loServidor = new JServerServidorDatosInternet(3,
				"http://" + loDireccion.getAddress().getHostAddress() + ":" + loDireccion.getPort() + "/servidor/",
				"selectDatos.ctrl", "guardarDatos.ctrl");
		loServidor.setLogin(poLogin);
		return loServidor;
	}

	@Test
	public void unaSelectYUnaActualizacionViajanSerializadasConSuRespuesta() throws Exception {
		Connection loConexion = DriverManager.getConnection("jdbc:sqlite::memory:");
		Statement loSQL = loConexion.createStatement();
		loSQL.executeUpdate("CREATE TABLE ESPECIES (CODIGO INTEGER PRIMARY KEY, NOMBRE TEXT, ALTURA REAL)");
		loSQL.executeUpdate("INSERT INTO ESPECIES VALUES (1, 'Ruscus aculeatus', 0.8), (2, NULL, 12)");
		HttpServer loHttp = servidorRemoto(new JServerServidorDatosBDPool(loConexion));
		try {
			JServerServidorDatosInternetLogin loLogin = new JServerServidorDatosInternetLogin("ana", "secreta");
			JServerServidorDatosInternet loServidor = cliente(loHttp, loLogin);
			assertTrue(loLogin.autentificar());
			JListDatos loLista = especies(loServidor);
			loLista.recuperarDatosNoCacheNormal(loLista.getSelect());
			assertEquals(2, loLista.size());
			assertEquals("Ruscus aculeatus", loLista.get(0).msCampo(1));
			assertEquals("", loLista.get(1).msCampo(1));

			loLista.addNew();
			loLista.getFields(1).setValue("Quercus d'Ilex");
			IResultado loResultado = loLista.update(true);
			assertTrue(loResultado.getMensaje(), loResultado.getBien());
			assertEquals("3", loLista.getFields(0).getString());

			loLista.recuperarDatosNoCacheNormal(loLista.getSelect());
			assertEquals(3, loLista.size());
			assertEquals("Quercus d'Ilex", loLista.get(2).msCampo(1));

			JServerServidorDatosInternetLogin loMala = new JServerServidorDatosInternetLogin("ana", "mala");
			cliente(loHttp, loMala);
			assertFalse(loMala.autentificar());
		} finally {
			loHttp.stop(0);
			loConexion.close();
		}
	}
}
