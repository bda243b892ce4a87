// Stand-in for the remote data server that the app synchronises with (its SERVIDOR setting), a
// program that can't be had. It speaks the protocol written at the top of
// ListDatos.JServerServidorDatosInternet, on this machine only (loopback): selectDatos.ctrl runs the
// select it receives, guardarDatos.ctrl the action or change set, upload.ctrl the photo list, and a
// GET under the base URL gives back a stored photo. Its tables are those of JActualizarEstruc, in
// an SQLite file (sqlite-jdbc) run through the framework's JServerServidorDatosBDPool, seeded from
// the tab-separated files of stubs/servidorRemoto/datos and, for the tables missing there, from the
// app's own importar/ files.
// Start: mvn -q process-classes exec:java -Dexec.mainClass=servidorRemoto.JServidorRemoto
//   -Dpuerto=8081 [-Ddatos=folder for its database and photos; a new temporary folder if not given]
package servidorRemoto;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import ListDatos.IResultado;
import ListDatos.IServerEjecutar;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JResultado;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.JServerServidorDatosFichero;
import ListDatos.JServerServidorDatosInternetPeticion;
import ListDatos.estructuraBD.JFieldDef;
import ListDatos.estructuraBD.JFieldDefs;
import ListDatos.estructuraBD.JTableDef;
import ListDatos.estructuraBD.JTableDefs;
import cymelin.seguimiento.tablasExtend.IListaElementosFoto;
import cymelin.seguimiento.tablasExtend.JActualizarEstruc;
import cymelin.seguimiento.tablasExtend.JTEEUSUARIOS;
import utilesBD.poolConexiones.JServerServidorDatosBDPool;

public class JServidorRemoto implements HttpHandler {
	public static final String mcsRuta = "/servidorSeguimiento/";

	private final File moRaiz;
	private final Connection moConexion;
	private final JServerServidorDatosBDPool moServidor;
	private final HttpServer moHttp;

	/** Opens (or creates and seeds) its database in poRaiz and listens on 127.0.0.1:plPuerto (0: a free port). */
	public JServidorRemoto(int plPuerto, File poRaiz) throws Exception {
		moRaiz = poRaiz;
		moRaiz.mkdirs();
		Class.forName("org.sqlite.JDBC"); // registers the driver of this class loader (tests run in several)
		moConexion = DriverManager.getConnection("jdbc:sqlite:" + new File(moRaiz, "servidor.db").getAbsolutePath());
		moServidor = new JServerServidorDatosBDPool(moConexion);
		crearTablas();
		moHttp = HttpServer.create(new InetSocketAddress("127.0.0.1", plPuerto), 0);
		moHttp.createContext(mcsRuta, this);
		moHttp.start();
	}

	/** The base URL, the app's SERVIDOR setting. */
	public String getURLBase() {
		return "http://127.0.0.1:" + moHttp.getAddress().getPort() + mcsRuta;
	}

	public JServerServidorDatosBDPool getServidor() {
		return moServidor;
	}

	public void parar() throws Exception {
		moHttp.stop(0);
		moConexion.close();
	}

	/** Each table as CREATE TABLE ... PRIMARY KEY (...) when missing, then its seed rows upserted. */
	private void crearTablas() throws Exception {
		JActualizarEstruc loEstruc = new JActualizarEstruc();
		JTableDefs loTablas = loEstruc.getTablasOrigen();
		for (int i = 0; i < loTablas.size(); i++) {
			JTableDef loTabla = loTablas.get(i);
			JFieldDefs loCampos = loTabla.getCampos();
			StringBuilder lsSQL = new StringBuilder("CREATE TABLE IF NOT EXISTS " + loTabla.getNombre() + " (");
			StringBuilder lsClave = new StringBuilder();
			for (int j = 0; j < loCampos.size(); j++) {
				JFieldDef loCampo = loCampos.get(j);
				lsSQL.append(loCampo.getNombre()).append(loCampo.getTipo() == JFieldDef.mclTipoNumero ? " INTEGER, "
						: loCampo.isNumerico() ? " REAL, " : " TEXT, ");
				if (loCampo.getPrincipalSN()) {
					lsClave.append(lsClave.length() == 0 ? "" : ", ").append(loCampo.getNombre());
				}
			}
			Statement loSentencia = moConexion.createStatement();
			try {
				loSentencia.executeUpdate(lsSQL.append("PRIMARY KEY (").append(lsClave).append("))").toString());
			} finally {
				loSentencia.close();
			}
			File loSemilla = new File("stubs/servidorRemoto/datos", loTabla.getNombre());
			InputStream loDatos = loSemilla.exists() ? new FileInputStream(loSemilla)
					: JActualizarEstruc.class.getResourceAsStream("/es/torrinix/medioambiente/cymelin/importar/" + loTabla.getNombre());
			if (loDatos != null) {
				JSTabla loOrigen = tabla(loTabla, null);
				new JServerServidorDatosFichero("", '\t', true).recuperarDatosFichero(loOrigen.moList, loDatos,
						new JListDatosFiltroConj(), loTabla.getNombre());
				loEstruc.actualizarDatosTabla(loOrigen, tabla(loTabla, moServidor));
			}
		}
	}

	private static JSTabla tabla(JTableDef poTabla, JServerServidorDatosBDPool poServidor) {
		JSTabla loTabla = new JSTabla() {
			private static final long serialVersionUID = 1L;
		};
		JFieldDefs loCampos = poTabla.getCampos();
		loTabla.moList = new JListDatos(poServidor, poTabla.getNombre(), loCampos.msNombres(), loCampos.malTipos(),
				loCampos.malCamposPrincipales());
		return loTabla;
	}

	/** The anonymous login, or a user of USUARIOS with that LOGIN and CLAVE. */
	private boolean isLogin(String psLogin, String psClave) throws Exception {
		if ("anonimo".equals(psLogin) && "".equals(psClave)) {
			return true;
		}
		JTEEUSUARIOS loUsuario = JTEEUSUARIOS.getTablaLogin(psLogin, moServidor);
		return psLogin != null && loUsuario.moveFirst() && loUsuario.getCLAVE().getString().equals(psClave);
	}

	public void handle(HttpExchange poIntercambio) {
		try {
			String lsPagina = poIntercambio.getRequestURI().getPath().substring(mcsRuta.length());
			if ("GET".equals(poIntercambio.getRequestMethod())) {
				File loFichero = new File(moRaiz, lsPagina);
				if (!loFichero.isFile()) {
					poIntercambio.sendResponseHeaders(404, -1);
					return;
				}
				poIntercambio.sendResponseHeaders(200, loFichero.length());
				OutputStream loSalida = poIntercambio.getResponseBody();
				Files.copy(loFichero.toPath(), loSalida);
				loSalida.close();
				return;
			}
			Object loRespuesta;
			try {
				JServerServidorDatosInternetPeticion loPeticion = (JServerServidorDatosInternetPeticion) new ObjectInputStream(
						poIntercambio.getRequestBody()).readObject();
				Object loObjeto = loPeticion.getObjeto();
				boolean lbLogin = isLogin(loPeticion.getLogin(), loPeticion.getClave());
				if (loObjeto == null) {
					loRespuesta = Boolean.valueOf(lbLogin);
				} else if (!lbLogin) {
					loRespuesta = new JResultado("Login o clave incorrectos", false);
				} else if (loObjeto instanceof JSelect) {
					JListDatos loLista = new JListDatos();
					moServidor.recuperarDatos(loLista, (JSelect) loObjeto, false);
					String[][] lasFilas = new String[loLista.size()][];
					for (int i = 0; i < lasFilas.length; i++) {
						lasFilas[i] = loLista.get(i).moArrayDatos();
					}
					loRespuesta = lasFilas;
				} else {
					if (loObjeto instanceof IListaElementosFoto) {
						((IListaElementosFoto) loObjeto).setDir(moRaiz.getAbsolutePath() + "/");
					}
					loRespuesta = moServidor.ejecutarServer((IServerEjecutar) loObjeto);
				}
			} catch (Exception e) {
				loRespuesta = new JResultado(e.toString(), false);
			}
			System.out.println("[servidor] " + lsPagina + ": " + (loRespuesta instanceof String[][]
					? ((String[][]) loRespuesta).length + " filas" : loRespuesta instanceof IResultado
							? ((IResultado) loRespuesta).getBien() + " " + ((IResultado) loRespuesta).getMensaje() : loRespuesta));
			poIntercambio.sendResponseHeaders(200, 0);
			ObjectOutputStream loSalida = new ObjectOutputStream(poIntercambio.getResponseBody());
			loSalida.writeObject(loRespuesta);
			loSalida.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			poIntercambio.close();
		}
	}

	public static void main(String[] pasArgs) throws Exception {
		String lsDatos = System.getProperty("datos");
		JServidorRemoto loServidor = new JServidorRemoto(Integer.parseInt(System.getProperty("puerto", "8081")),
				lsDatos == null ? Files.createTempDirectory("servidorRemoto").toFile() : new File(lsDatos));
		System.out.println("Servidor remoto en " + loServidor.getURLBase() + " (datos y fotos en " + loServidor.moRaiz
				+ "); usuario de stubs/servidorRemoto/datos/USUARIOS. Ctrl+C para terminar.");
	}
}
