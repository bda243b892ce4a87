/*
 * Shows the users' controllers through the generic list screen over a JServerServidorDatosSQLLite
 * backed by an in-memory SQLite database that every test builds anew. A helper creates and seeds
 * USUARIOS, USUARIOSATRIBDEF and USUARIOSATRIB. Each test asks a controller to show its main form,
 * builds the JListaActivity it started and reads texts from the view tree. It then drives the
 * Borrar button and its confirmation dialog, and checks both the screen and the row counts left in
 * the database.
 */
package lanviNix.aplicacion.usuarios.tablasControladoras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import android.content.DialogInterface;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import ListDatos.JFilaDatosDefecto;
import lanveRio.bd.JServerServidorDatosSQLLite;
import lanviNix.ActionEventCZ;
import lanviNix.formsGenericos.IPanelControlador;
import lanviNix.formsGenericos.JListaActivity;
import lanviNix.formsGenericos.JMostrarPantalla;

/** The users' controllers of the framework, shown by its list screen over the device's SQLite server. */
@RunWith(RobolectricTestRunner.class)
public class JUsuariosTest {

	/**
	 * A null name gives an in-memory database, version 1. onCreate runs on first access, so every
	 * new helper starts from the same seed rows.
	 */
	private static class JHelper extends SQLiteOpenHelper {
		JHelper() {
			super(RuntimeEnvironment.getApplication(), null, null, 1);
		}

		public void onCreate(SQLiteDatabase poBD) {
			poBD.execSQL("CREATE TABLE USUARIOS (CODIGOUSUARIO INTEGER PRIMARY KEY, NOMBRE TEXT, CLAVE TEXT,"
					+ " PERMISO INTEGER, ACTIVO TEXT, LOGIN TEXT)");
			poBD.execSQL("CREATE TABLE USUARIOSATRIBDEF (CODIGOUSUARIOATRIBDEF INTEGER PRIMARY KEY, NOMBRE TEXT)");
			poBD.execSQL("CREATE TABLE USUARIOSATRIB (CODIGOUSUARIO INTEGER, CODIGOUSUARIOATRIBDEF INTEGER, VALOR TEXT,"
					+ " PRIMARY KEY (CODIGOUSUARIO, CODIGOUSUARIOATRIBDEF))");
			// User 1 has two attribute rows and user 2 has one, which the filtered list and the
			// counts below depend on.
			poBD.execSQL("INSERT INTO USUARIOS VALUES (1, 'Ana Gil', 'x', 1, '1', 'agil'), (2, 'Luis Paz', 'y', 1, '0', 'lpaz')");
			poBD.execSQL("INSERT INTO USUARIOSATRIBDEF VALUES (1, 'Provincia'), (2, 'Telefono')");
			poBD.execSQL("INSERT INTO USUARIOSATRIB VALUES (1, 1, 'Murcia'), (1, 2, '600'), (2, 1, 'Albacete')");
		}

		public void onUpgrade(SQLiteDatabase poBD, int plAnterior, int plNueva) {
		}
	}

	private JHelper moHelper;
	private JServerServidorDatosSQLLite moServidor;
	private JMostrarPantalla moPantalla;

	@Before
	public void crear() {
		// A new helper for each test gives a fresh database, so deletions in one test do not reach
		// another.
		moHelper = new JHelper();
		moServidor = new JServerServidorDatosSQLLite(moHelper);
		moPantalla = new JMostrarPantalla(RuntimeEnvironment.getApplication());
	}

	@After
	public void cerrar() {
		// Closing the helper discards the in-memory database.
		moHelper.close();
	}

	/** Shows the controller's list screen. */
	private static View mostrar(IPanelControlador poControlador) throws Exception {
		// mostrarFormPrinci only starts an activity; building the activity from that intent and
		// calling setup runs it to a visible state.
		poControlador.mostrarFormPrinci();
		return Robolectric.buildActivity(JListaActivity.class,
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get().getWindow()
				.getDecorView();
	}

	/** The texts of the views of that class, each followed by a space; of a list, its rows' cells, each row ended by ";". */
	private static String textos(View poVista, Class<?> poClase) {
		StringBuilder lsTextos = new StringBuilder();
		if (poVista instanceof ListView) {
			ListView loLista = (ListView) poVista;
			// Rows are only read when lists themselves are asked for, so a search for buttons does
			// not pick up cells inside list rows.
			for (int i = 0; poClase == ListView.class && i < loLista.getAdapter().getCount(); i++) {
				lsTextos.append(textos(loLista.getAdapter().getView(i, null, loLista), TextView.class)).append(";");
			}
		} else if (poVista instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) poVista).getChildCount(); i++) {
				lsTextos.append(textos(((ViewGroup) poVista).getChildAt(i), poClase));
			}
		} else if (poClase.isInstance(poVista)) {
			// The cast assumes poClase is TextView or a subclass such as Button.
			lsTextos.append(((TextView) poVista).getText()).append(" ");
		}
		return lsTextos.toString();
	}

	private static View buscar(View poVista, Class<?> poClase, String psTexto) {
		// Depth-first search that returns the first match in child order; a null text matches any
		// view of the class.
		if (poClase.isInstance(poVista) && (psTexto == null || psTexto.equals(((TextView) poVista).getText().toString()))) {
			return poVista;
		}
		for (int i = 0; poVista instanceof ViewGroup && i < ((ViewGroup) poVista).getChildCount(); i++) {
			View loVista = buscar(((ViewGroup) poVista).getChildAt(i), poClase, psTexto);
			if (loVista != null) {
				return loVista;
			}
		}
		return null;
	}

	/** Selects the row, taps Borrar and confirms. */
	private static void borrar(View poRaiz, int plFila) {
		((ListView) buscar(poRaiz, ListView.class, null)).performItemClick(null, plFila, plFila);
		// Row 1 must already be selected by the item click above, since the delete acts on the
		// selected row.
		buscar(poRaiz, Button.class, "Borrar").performClick();
		// Confirms through the positive button of the most recent dialog.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the work posted to the main looper, so that the list shows the deletion before it
		// is read.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void losLoginsSeListanSoloParaLeer() throws Exception {
		JT2USUARIOSLOGINS loControlador = new JT2USUARIOSLOGINS(moServidor, moPantalla);
		View loRaiz = mostrar(loControlador);
		// Each row ends with ";". The columns come as CODIGOUSUARIO, LOGIN, NOMBRE, ACTIVO; for
		// user 1 that gives "1 agil Ana Gil 1 ".
		assertEquals("1 agil Ana Gil 1 ;2 lpaz Luis Paz 0 ;", textos(loRaiz, ListView.class));
		// Refrescar is the only button, so the list offers no way to add, edit or delete.
		assertEquals("Refrescar ", textos(loRaiz, Button.class));
		try {
			// With an empty row array the controller has no current row and throws, whatever the
			// event.
			loControlador.actionPerformed(new ActionEventCZ("x"), new int[0]);
			fail();
		} catch (Exception e) {
			assertEquals("No existe una fila actual", e.getMessage());
		}
	}

	@Test
	public void seBorranAtributosYDefinicionesDeLaLista() throws Exception {
		// Restricted to the USUARIOS row with key "1", so only user 1's two attributes of the
		// three are listed.
		JT2USUARIOSATRIBAbtract loAtributos = new JT2USUARIOSATRIBAbtract(moServidor, moPantalla, "USUARIOS",
				new JFilaDatosDefecto(new String[] { "1" }));
		View loRaiz = mostrar(loAtributos);
		assertEquals("1 1 Murcia ;1 2 600 ;", textos(loRaiz, ListView.class));
		borrar(loRaiz, 1);
		assertEquals("1 1 Murcia ;", textos(loRaiz, ListView.class));
		// The helper's database is the same one the server writes through, so these counts reflect
		// the deletions.
		SQLiteDatabase loBD = moHelper.getReadableDatabase();
		// USUARIOSATRIB drops from 3 rows to 2: user 1's Murcia row and user 2's Albacete row
		// remain.
		assertEquals(2, DatabaseUtils.queryNumEntries(loBD, "USUARIOSATRIB"));

		// The anonymous subclass supplies empty bodies for anadir and editar; this test only
		// deletes.
		JT2USUARIOSATRIBDEFAbtract loDefiniciones = new JT2USUARIOSATRIBDEFAbtract(moServidor, moPantalla) {
			public void anadir() {
			}

			public void editar(int plFila) {
			}
		};
		loRaiz = mostrar(loDefiniciones);
		borrar(loRaiz, 0);
		// Row 0 was Provincia, so only Telefono is left.
		assertEquals("2 Telefono ;", textos(loRaiz, ListView.class));
		assertEquals(1, DatabaseUtils.queryNumEntries(loBD, "USUARIOSATRIBDEF"));
	}
}
