/*
 * Checks two services of JUtilAndroid under Robolectric. One test is the network check:
 * verificaConexion and isConexionWIFI are run against a shadowed ConnectivityManager, with the
 * mobile and Wi-Fi networks switched up and down. The other is peticionHTTP: it runs against a
 * local HttpServer whose handler records the method, body, Authorization header and Cookie header
 * of each request. Together they show the body returned as text, a failed status turned into a
 * toast, and a cookie from one response sent back on the next request.
 */
package lanveRio.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.net.NetworkInfo.State;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import es.torrinix.medioambiente.cymelin.AppPrueba;
import es.torrinix.medioambiente.cymelin.servicio.JServicioSubida;

@RunWith(RobolectricTestRunner.class)
public class JUtilAndroidTest {

	/**
	 * Builds a NetworkInfo of the given type that is available, with subtype 0, and whose detailed
	 * state and state are both CONNECTED or both DISCONNECTED.
	 */
	private static NetworkInfo red(int plTipo, boolean pbConectada) {
		return ShadowNetworkInfo.newInstance(pbConectada ? DetailedState.CONNECTED : DetailedState.DISCONNECTED, plTipo,
				0, true, pbConectada ? State.CONNECTED : State.DISCONNECTED);
	}

	/** The checks the upload service makes on its timer, on the networks of the device. */
	@Test
	public void elServicioDeSubidaVeSiHayRedYSiEsWifi() throws Exception {
		// AppPrueba.iniciar must run first: the service is built from the intent it left on the
		// application's queue of started services.
		AppPrueba.iniciar();
		ServiceController<JServicioSubida> loControlador = Robolectric.buildService(JServicioSubida.class,
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create();
		Context loServicio = loControlador.get();
		ShadowConnectivityManager loRedes = shadowOf(loServicio.getSystemService(ConnectivityManager.class));
		try {
			loRedes.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, red(ConnectivityManager.TYPE_MOBILE, false));
			loRedes.setNetworkInfo(ConnectivityManager.TYPE_WIFI, red(ConnectivityManager.TYPE_WIFI, false));
			// With both networks down there is no connection.
			assertFalse(JUtilAndroid.verificaConexion(loServicio));
			loRedes.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, red(ConnectivityManager.TYPE_MOBILE, true));
			assertTrue(JUtilAndroid.verificaConexion(loServicio));
			// Mobile alone counts as connected, but not as Wi-Fi.
			assertFalse(JUtilAndroid.isConexionWIFI(loServicio));
			loRedes.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, red(ConnectivityManager.TYPE_MOBILE, false));
			loRedes.setNetworkInfo(ConnectivityManager.TYPE_WIFI, red(ConnectivityManager.TYPE_WIFI, true));
			assertTrue(JUtilAndroid.verificaConexion(loServicio));
			assertTrue(JUtilAndroid.isConexionWIFI(loServicio));
		} finally {
			// Destroys the service even when an assertion fails, so it does not outlive the test.
			loControlador.destroy();
		}
	}

	/** A server on this machine that answers /datos with two lines and a cookie, and anything else with 404. */
	@Test
	public void laPeticionLlevaCuerpoCredencialesYCookiesGuardadas() throws Exception {
		final List<String> loVistas = new ArrayList<String>();
		// Port 0 lets the system choose a free port, which is read back below to build the URL,
		// and backlog 0 takes the system default.
		HttpServer loServidor = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		loServidor.createContext("/", (HttpExchange poPeticion) -> {
			InputStream loEntrada = poPeticion.getRequestBody();
			ByteArrayOutputStream loCuerpo = new ByteArrayOutputStream();
			loEntrada.transferTo(loCuerpo);
			// Each request adds one entry, "method body Authorization Cookie", and a missing
			// header shows as "null".
			loVistas.add(poPeticion.getRequestMethod() + " " + loCuerpo.toString("UTF-8") + " "
					+ poPeticion.getRequestHeaders().getFirst("Authorization") + " "
					+ poPeticion.getRequestHeaders().getFirst("Cookie"));
			// The length sent is the byte count, not the character count: each "í" takes two bytes
			// in UTF-8, so the 16 characters become 18 bytes.
			byte[] labRespuesta = "línea 1\nlínea 2\n".getBytes(StandardCharsets.UTF_8);
			boolean lbExiste = poPeticion.getRequestURI().getPath().equals("/datos");
			// The cookie is set on every response, including the 404, so the first request's reply
			// is what supplies it to the second.
			poPeticion.getResponseHeaders().add("Set-Cookie", "sesion=7; Path=/");
			poPeticion.sendResponseHeaders(lbExiste ? 200 : 404, labRespuesta.length);
			OutputStream loSalida = poPeticion.getResponseBody();
			loSalida.write(labRespuesta);
			loSalida.close();
		});
		loServidor.start();
		String lsUrl = "http://127.0.0.1:" + loServidor.getAddress().getPort();
		Context loContexto = RuntimeEnvironment.getApplication();
		try {
			// The two response lines come back joined, with their line breaks dropped.
			assertEquals("línea 1línea 2",
					JUtilAndroid.peticionHTTP(loContexto, lsUrl + "/datos", "año=1", "POST", true, "ana", "clave"));
			// A 404 gives an empty result, and the failure is reported only through the toast
			// checked next.
			assertEquals("", JUtilAndroid.peticionHTTP(loContexto, lsUrl + "/otro", "", "PUT", false, "", "clave"));
			assertEquals("Error 404: PUT " + lsUrl + "/otro", ShadowToast.getTextOfLatestToast());
		} finally {
			loServidor.stop(0);
		}
		// The entries are read after stop(0). The first request, with the user name, carries Basic
		// credentials, and it has no cookie because none had been received yet.
		assertEquals("POST año=1 Basic YW5hOmNsYXZl null", loVistas.get(0));
		// The empty body leaves two spaces. No credentials go with the empty user name and false
		// flag, and the cookie from the first response comes back.
		assertEquals("PUT  null sesion=7", loVistas.get(1));
	}
}
