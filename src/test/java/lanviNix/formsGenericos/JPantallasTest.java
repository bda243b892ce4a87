/*
 * Drives the two generic screens of JMostrarPantalla under Robolectric. mostrarFormPrinci opens
 * JListaActivity, whose rows, colours and buttons come from a recording controller over two fixed
 * rows. mostrarForm opens JFormActivity over two recording panels. abrir takes the intent each
 * call leaves on the application's queue, checks its target class and builds the activity. The
 * tests then compare the recorded call lists to check the order in which the screens call into the
 * controller and panels.
 */
package lanviNix.formsGenericos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ListDatos.IFilaDatos;
import ListDatos.JFilaDatosDefecto;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JSTabla;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import utiles.JListaElementos;

import lanviNix.ActionEventCZ;
import lanviNix.ColorCZ;
import lanviNix.formsGenericos.busqueda.IConsulta;
import lanviNix.formsGenericos.edicion.JPanelGENERALBASE;

@RunWith(RobolectricTestRunner.class)
public class JPantallasTest {

	/** A controller over two fixed rows (CODIGO, NOMBRE) that records its calls. */
	static class Controlador extends JT2GENERALBASEModelo {
		/**
		 * Shared by every IConsulta that getConsulta returns and read by the tests to check which
		 * actions the list invoked.
		 */
		final List<String> moLlamadas = new ArrayList<String>();
		/**
		 * The same list object is handed out on each getConsulta call, so the filter bound to it
		 * in the test sees the rows that refrescar loads.
		 */
		final JListDatos moList = new JListDatos(null, "T", new String[] { "CODIGO", "NOMBRE" }, new int[] { 0, 0 },
				new int[] { 0 });

		public IConsulta getConsulta() {
			// Each call creates a new IConsulta, but all of them share the controller's list and
			// call record.
			return new IConsulta() {
				public JListDatos getList() {
					return moList;
				}

				public void refrescar(boolean pbForzar, boolean pbSinCache) {
					moLlamadas.add("refrescar");
					// Clearing first means repeated refreshes always leave exactly the two rows.
					moList.clear();
					moList.add(new JFilaDatosDefecto(new String[] { "1", "uno" }));
					moList.add(new JFilaDatosDefecto(new String[] { "2", "dos" }));
				}

				public void addFilaPorClave(IFilaDatos poFila) {
				}

				public boolean getPasarCache() {
					return false;
				}
			};
		}

		public void mostrarFormPrinci() {
		}

		public void anadir() {
			moLlamadas.add("anadir");
		}

		public void editar(int plFila) {
			moLlamadas.add("editar " + plFila);
		}

		public void borrar(int plFila) {
		}

		public void valoresDefecto(JSTabla poTabla) {
		}

		public void actionPerformed(ActionEventCZ poEvento, int[] palFilas) {
		}
	}

	/** A panel that records the form's calls as "name:method". */
	static class Panel extends JPanelGENERALBASE {
		final String msNombre;
		final List<String> moLlamadas;
		/**
		 * Read by validarDatos; the test switches it to make the form accept or refuse.
		 */
		boolean mbValido = true;

		Panel(Context poContext, String psNombre, List<String> poLlamadas) {
			super(poContext);
			msNombre = psNombre;
			moLlamadas = poLlamadas;
		}

		private void anotar(String psMetodo) {
			moLlamadas.add(msNombre + ":" + psMetodo);
		}

		public JSTabla getTabla() {
			return null;
		}

		public void rellenarPantalla() {
			anotar("rellenar");
		}

		public void mostrarDatos() {
			anotar("mostrar");
		}

		public void establecerDatos() {
			anotar("establecer");
		}

		public void habilitarSegunEdicion() {
			anotar("habilitar");
		}

		public boolean validarDatos() {
			anotar("validar");
			return mbValido;
		}

		public void aceptar() {
			anotar("aceptar");
		}

		public void fin() {
			anotar("fin");
		}

		public String getTitulo() {
			return msNombre;
		}

		public ViewGroup getContenedor() {
			// The panel is itself the view the form places on screen.
			return this;
		}

		public Object getMenu() {
			return null;
		}
	}

	private final Application moApp = RuntimeEnvironment.getApplication();
	private final JMostrarPantalla moPantalla = new JMostrarPantalla(moApp);

	/**
	 * Depth-first search returning the first view of the class, cast to it; a null text matches
	 * any view.
	 */
	private static <T extends View> T buscar(View poVista, Class<T> poClase, String psTexto) {
		if (poClase.isInstance(poVista)
				&& (psTexto == null || psTexto.equals(((TextView) poVista).getText().toString()))) {
			return poClase.cast(poVista);
		}
		if (poVista instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) poVista).getChildCount(); i++) {
				T loVista = buscar(((ViewGroup) poVista).getChildAt(i), poClase, psTexto);
				if (loVista != null) {
					return loVista;
				}
			}
		}
		return null;
	}

	private <T extends Activity> T abrir(Class<T> poClase) {
		Intent loIntent = shadowOf(moApp).getNextStartedActivity();
		// Fails early if the screen call started a different activity than the one the test is
		// about to build.
		assertEquals(poClase.getName(), loIntent.getComponent().getClassName());
		return Robolectric.buildActivity(poClase, loIntent).setup().get();
	}

	@Test
	public void laListaMuestraLasFilasYSusBotonesLlamanAlControlador() throws Exception {
		Controlador loControlador = new Controlador();
		loControlador.getParametros().setTitulo("Lista");
		// A width of 0 leaves CODIGO out of the row.
		loControlador.getParametros().setLongitudCampos(new int[] { 0, 100 });
		JListDatosFiltroElem loFiltro = new JListDatosFiltroElem(0, 1, "uno");
		// The filter is bound to the controller's list before the colour condition uses it.
		loFiltro.inicializar(loControlador.moList);
		// Rows that pass the filter, here row 0 ("uno"), get the first colour as background and
		// the second as text colour, as checked below.
		loControlador.getParametros().getColoresTabla().addCondicion(loFiltro, new ColorCZ(-65536), new ColorCZ(-1));
		moPantalla.mostrarFormPrinci(loControlador);
		JListaActivity loLista = abrir(JListaActivity.class);
		View loRaiz = loLista.getWindow().getDecorView();

		assertEquals("Lista", loLista.getTitle().toString());
		// Opening the list refreshes the query exactly once.
		assertEquals(Arrays.asList("refrescar"), loControlador.moLlamadas);
		ListView loFilas = buscar(loRaiz, ListView.class, null);
		assertEquals(2, loFilas.getAdapter().getCount());
		ViewGroup loFila = (ViewGroup) loFilas.getAdapter().getView(0, null, loFilas);
		assertEquals(1, loFila.getChildCount()); // only NOMBRE has a width
		assertEquals("uno", ((TextView) loFila.getChildAt(0)).getText().toString());
		assertEquals(-65536, ((ColorDrawable) loFila.getBackground()).getColor());
		assertEquals(-1, ((TextView) loFila.getChildAt(0)).getCurrentTextColor());

		buscar(loRaiz, Button.class, "Nuevo").performClick();
		// Clicking row 1 makes it the controller's current index, which Editar then passes to
		// editar.
		loFilas.performItemClick(loFilas.getAdapter().getView(1, null, loFilas), 1, 1);
		assertEquals(1, loControlador.getIndex());
		buscar(loRaiz, Button.class, "Editar").performClick();
		assertEquals(Arrays.asList("refrescar", "anadir", "editar 1"), loControlador.moLlamadas);
	}

	@Test
	public void aceptarEstableceEnTodosAntesDeValidarYGuardarYNoCierraSiNoValida() throws Exception {
		final List<String> loLlamadas = new ArrayList<String>();
		// An array, not local variables, so the anonymous class can store the panels it creates
		// and the test can later change mbValido.
		final Panel[] laPaneles = new Panel[2];
		JMostrarPantallaParam loParam = new JMostrarPantallaParam(new IMostrarPantallaCrear() {
			// Returning a list of two panels makes the form show both, in list order.
			public Object getPanel(Object poContexto, JMostrarPantallaParam poParam) {
				JListaElementos loLista = new JListaElementos();
				laPaneles[0] = new Panel((Context) poContexto, "A", loLlamadas);
				laPaneles[1] = new Panel((Context) poContexto, "B", loLlamadas);
				loLista.add(laPaneles[0]);
				loLista.add(laPaneles[1]);
				return loLista;
			}

			public Class getClase() {
				return Panel.class;
			}
		});
		loParam.setTitulo("Dato 1");
		moPantalla.mostrarForm(loParam);
		JFormActivity loForm = abrir(JFormActivity.class);
		View loRaiz = loForm.getWindow().getDecorView();

		assertEquals("Dato 1", loForm.getTitle().toString());
		// On opening, each panel is filled, shown and enabled in turn, A fully before B.
		assertEquals(Arrays.asList("A:rellenar", "A:mostrar", "A:habilitar", "B:rellenar", "B:mostrar", "B:habilitar"),
				loLlamadas);
		// Only forms of this kind lack the "Guardar y nuevo" button.
		assertEquals(null, buscar(loRaiz, Button.class, "Guardar y nuevo"));

		loLlamadas.clear();
		laPaneles[1].mbValido = false;
		buscar(loRaiz, Button.class, "Aceptar").performClick();
		// Every panel gets establecer before any gets validar. B's refusal means no panel reaches
		// aceptar and the form stays open.
		assertEquals(Arrays.asList("A:establecer", "B:establecer", "A:validar", "B:validar"), loLlamadas);
		assertFalse(loForm.isFinishing());

		loLlamadas.clear();
		laPaneles[1].mbValido = true;
		buscar(loRaiz, Button.class, "Aceptar").performClick();
		// Once every panel validates, aceptar runs on all of them, then fin on all of them, and
		// the activity finishes.
		assertEquals(Arrays.asList("A:establecer", "B:establecer", "A:validar", "B:validar", "A:aceptar", "B:aceptar",
				"A:fin", "B:fin"), loLlamadas);
		assertTrue(loForm.isFinishing());
	}
}
