/*
 * Shows a controller's query as a scrolling table built in code and turns taps and buttons into
 * calls on that controller, which also holds the selected index. The controller comes from
 * JMostrarPantalla's registry by the Intent's key. Each open screen is kept in the static
 * moAbiertas, so redibujar(controller) can reach it from other code and any thread. Every action
 * goes through ejecutar, which shows errors and redraws afterwards. The adapter reads the query's
 * list on each call, so a refresh shows up on the next notify.
 */
package lanviNix.formsGenericos;

import java.util.ArrayList;
import java.util.List;

import ListDatos.IFilaDatos;
import ListDatos.JListDatos;
import ListDatos.estructuraBD.JFieldDefs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import lanviNix.ActionEventCZ;
import lanviNix.ColorCZ;
import lanviNix.formsGenericos.boton.JBotonRelacionado;
import lanviNix.msgbox.JMsgBox;

/**
 * The list screen of a controller (opened by JMostrarPantalla): the rows of its query, one column
 * per field with a width, coloured by its rules; a tap selects a row (the controller's index).
 * Buttons: Refrescar; Nuevo, Editar, Borrar (each unless inactive) and the extra ones, the last
 * four on the selected row. In search mode only Refrescar: a tap chooses the row, closes the list
 * and calls the callback back; closing it without a choice calls back with no row (-1).
 */
public class JListaActivity extends Activity {
	/**
	 * Open list screens, shared by all instances and reached from other threads, hence the
	 * synchronized blocks.
	 */
	private static final List<JListaActivity> moAbiertas = new ArrayList<JListaActivity>();
	private static final int mclColorSeleccion = 0xFF9FC5E8;
	/**
	 * Column width in dp, used when the parameters give no widths; crearVista scales it by the
	 * screen density.
	 */
	private static final int mclAnchoDefecto = 120;

	private String msClave;
	private JT2GENERALBASEModelo moControlador;
	private int[] malColumnas;
	private int[] malAnchos;
	private ColorStateList moColorTexto;
	/**
	 * Makes the search callback fire once, even if finish is called twice.
	 */
	private boolean mbDevuelto;
	private final BaseAdapter moAdaptador = new BaseAdapter() {
		public int getCount() {
			return getList().size();
		}

		public Object getItem(int plFila) {
			return getList().get(plFila);
		}

		public long getItemId(int plFila) {
			return plFila;
		}

		public View getView(int plFila, View poVista, ViewGroup poPadre) {
			// Recycled rows also come from crearFila, so each has one TextView per column.
			LinearLayout loFila = poVista == null ? crearFila() : (LinearLayout) poVista;
			IFilaDatos loDatos = getList().get(plFila);
			ColorCZ[] laColores = moControlador.getParametros().getColoresTabla().getColores(loDatos);
			// The selected row takes the selection colour over its rule's background; the rule
			// colours (0 background, 1 text) may each be null.
			if (plFila == moControlador.getIndex()) {
				loFila.setBackgroundColor(mclColorSeleccion);
			} else {
				loFila.setBackgroundColor(laColores != null && laColores[0] != null ? laColores[0].getColor() : Color.TRANSPARENT);
			}
			for (int i = 0; i < malColumnas.length; i++) {
				TextView loTexto = (TextView) loFila.getChildAt(i);
				loTexto.setText(loDatos.msCampo(malColumnas[i]));
				if (laColores != null && laColores[1] != null) {
					loTexto.setTextColor(laColores[1].getColor());
				} else {
					// Resets recycled rows to the default text colour; otherwise they would keep a
					// previous rule's colour.
					loTexto.setTextColor(moColorTexto);
				}
			}
			return loFila;
		}
	};

	/** The open list of the controller, or null. */
	static JListaActivity getLista(IPanelControlador poControlador) {
		synchronized (moAbiertas) {
			for (JListaActivity loLista : moAbiertas) {
				// Matched by identity; the first open screen of that controller wins.
				if (loLista.moControlador == poControlador) {
					return loLista;
				}
			}
		}
		return null;
	}

	/** Redraws the open list of the controller, if any, on its UI thread. */
	static void redibujar(IPanelControlador poControlador) {
		final JListaActivity loLista = getLista(poControlador);
		if (loLista != null) {
			// Posted to the list's UI thread, since the caller may be on any thread.
			loLista.runOnUiThread(() -> loLista.redibujar());
		}
	}

	@Override
	protected void onCreate(Bundle poEstado) {
		super.onCreate(poEstado);
		msClave = getIntent().getStringExtra(JMostrarPantalla.mcsCLAVE);
		moControlador = (JT2GENERALBASEModelo) JMostrarPantalla.getRegistrado(msClave);
		if (moControlador == null) {
			finish();
			return;
		}
		JT2GENERALBASEParametros loParam = moControlador.getParametros();
		setTitle(loParam.getTitulo() != null ? loParam.getTitulo() : loParam.getNombre());
		// Registered before loading, so redibujar can find it at once.
		synchronized (moAbiertas) {
			moAbiertas.add(this);
		}
		// The query is loaded before the view is built, which reads the list's fields for columns
		// and headers.
		refrescar();
		setContentView(crearVista(loParam));
	}

	private JListDatos getList() {
		return moControlador.getConsulta().getList();
	}

	private void refrescar() {
		try {
			moControlador.getConsulta().refrescar(false, false);
		} catch (Throwable e) {
			JMsgBox.mensajeErrorYLog(this, e);
		}
		// Any old selection is cleared after a reload, even when the reload failed.
		moControlador.setIndex(-1);
	}

	private void redibujar() {
		// An index past the end is cleared: index 5 with 3 rows left becomes -1.
		if (moControlador.getIndex() >= getList().size()) {
			moControlador.setIndex(-1);
		}
		moAdaptador.notifyDataSetChanged();
	}

	private View crearVista(JT2GENERALBASEParametros poParam) {
		// columns: every field with a width > 0 (all without widths)
		JFieldDefs loCampos = getList().getFields();
		int[] laLongitudes = poParam.getLongitudCampos();
		float ldDensidad = getResources().getDisplayMetrics().density;
		List<Integer> loColumnas = new ArrayList<Integer>();
		for (int i = 0; i < loCampos.size(); i++) {
			// With no widths every field is a column; otherwise only positions with a width above
			// 0 are. For example, widths {0, 50, 30} over 4 fields give columns 1 and 2, since
			// field 3 has no entry.
			if (laLongitudes == null || (i < laLongitudes.length && laLongitudes[i] > 0)) {
				loColumnas.add(i);
			}
		}
		malColumnas = new int[loColumnas.size()];
		malAnchos = new int[loColumnas.size()];
		for (int i = 0; i < malColumnas.length; i++) {
			malColumnas[i] = loColumnas.get(i);
			// Pixels are density times width: 50 at density 2 gives 100.
			malAnchos[i] = (int) (ldDensidad * (laLongitudes == null ? mclAnchoDefecto : laLongitudes[malColumnas[i]]));
		}

		LinearLayout loBotones = new LinearLayout(this);
		JPanelGeneralBotones loBotonesGenerales = poParam.getBotonesGenerales();
		addBoton(loBotones, "Refrescar", () -> refrescar());
		if (!loBotonesGenerales.isModoBusqueda()) {
			if (loBotonesGenerales.getNuevo().isActivo()) {
				addBoton(loBotones, "Nuevo", () -> moControlador.anadir());
			}
			if (loBotonesGenerales.getEditar().isActivo()) {
				addBoton(loBotones, "Editar", () -> {
					if (haySeleccion()) {
						moControlador.editar(moControlador.getIndex());
					}
				});
			}
			if (loBotonesGenerales.getBorrar().isActivo()) {
				addBoton(loBotones, "Borrar", () -> {
					if (haySeleccion()) {
						confirmarBorrar();
					}
				});
			}
			for (JBotonRelacionado loBoton : loBotonesGenerales.getBotones()) {
				// Extra buttons get the selected row as a one-element array, or an empty array
				// when none is selected; the button's destination handles it, not this controller.
				addBoton(loBotones, loBoton.getCaption(), () -> loBoton.getDestino().actionPerformed(
						new ActionEventCZ(loBoton.getAccion()),
						moControlador.getIndex() < 0 ? new int[0] : new int[] { moControlador.getIndex() }));
			}
		}
		HorizontalScrollView loBarra = new HorizontalScrollView(this);
		loBarra.addView(loBotones);

		LinearLayout loCabecera = crearFila();
		for (int i = 0; i < malColumnas.length; i++) {
			TextView loTexto = (TextView) loCabecera.getChildAt(i);
			loTexto.setText(loCampos.get(malColumnas[i]).getCaption());
			loTexto.setTypeface(null, Typeface.BOLD);
		}
		// Default text colour, kept to restore rows that had a rule colour.
		moColorTexto = new TextView(this).getTextColors();
		ListView loLista = new ListView(this);
		loLista.setAdapter(moAdaptador);
		// A tap stores the row in the controller; in search mode finish then runs the callback
		// with that index. ejecutar redraws to show the highlight.
		loLista.setOnItemClickListener((poPadre, poVista, plFila, plId) -> ejecutar(() -> {
			moControlador.setIndex(plFila);
			if (loBotonesGenerales.isModoBusqueda()) {
				finish();
			}
		}));
		LinearLayout loTabla = new LinearLayout(this);
		loTabla.setOrientation(LinearLayout.VERTICAL);
		loTabla.addView(loCabecera);
		loTabla.addView(loLista, new LinearLayout.LayoutParams(-1, -1));
		HorizontalScrollView loDesplazable = new HorizontalScrollView(this);
		loDesplazable.setFillViewport(true);
		loDesplazable.addView(loTabla, new ViewGroup.LayoutParams(-2, -1));

		LinearLayout loRaiz = new LinearLayout(this);
		loRaiz.setOrientation(LinearLayout.VERTICAL);
		loRaiz.addView(loBarra);
		loRaiz.addView(loDesplazable, new LinearLayout.LayoutParams(-1, 0, 1f));
		return loRaiz;
	}

	/** One TextView per column, of the column's width. */
	private LinearLayout crearFila() {
		LinearLayout loFila = new LinearLayout(this);
		// Header and rows share these widths, so the columns line up.
		for (int lAncho : malAnchos) {
			TextView loTexto = new TextView(this);
			loTexto.setSingleLine(true);
			loTexto.setPadding(8, 16, 8, 16);
			loFila.addView(loTexto, new LinearLayout.LayoutParams(lAncho, -2));
		}
		return loFila;
	}

	/** An action of the list's controller. */
	private interface IAccion {
		void ejecutar() throws Exception;
	}

	private void addBoton(ViewGroup poBotones, String psTexto, IAccion poAccion) {
		Button loBoton = new Button(this);
		loBoton.setText(psTexto);
		loBoton.setOnClickListener(poVista -> ejecutar(poAccion));
		poBotones.addView(loBoton);
	}

	/** Runs a controller action, shows its error, and redraws. */
	private void ejecutar(IAccion poAccion) {
		try {
			poAccion.ejecutar();
		} catch (Throwable e) {
			JMsgBox.mensajeErrorYLog(this, e);
		}
		// Redraws even after an error, because the action may already have changed the data or the
		// selection.
		redibujar();
	}

	private boolean haySeleccion() {
		if (moControlador.getIndex() < 0) {
			JMsgBox.mensajeInformacion(this, "Selecciona una fila");
			return false;
		}
		return true;
	}

	private void confirmarBorrar() {
		new AlertDialog.Builder(this).setMessage("¿Borrar la fila seleccionada?")
				.setPositiveButton("Si", (poDialogo, plBoton) -> ejecutar(() -> {
					moControlador.borrar(moControlador.getIndex());
					// The selection is cleared once the delete has returned; a throw leaves it
					// set.
					moControlador.setIndex(-1);
				})).setNegativeButton("No", null).show();
	}

	/** In search mode, calls the callback back once: with the chosen row, or with -1 when closed without one. */
	@Override
	public void finish() {
		// In search mode the callback fires on every way out, back included, with the controller's
		// index: -1 when nothing was chosen.
		super.finish();
		// moControlador is null when onCreate found no registration.
		if (moControlador != null && moControlador.getParametros().getBotonesGenerales().isModoBusqueda() && !mbDevuelto) {
			mbDevuelto = true;
			CallBack loCallBack = moControlador.getParametros().getCallBack();
			if (loCallBack != null) {
				loCallBack.callBack(moControlador);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (moControlador != null) {
			// Redrawn on each return to the screen; redibujar also drops an index beyond the list.
			redibujar();
		}
	}

	@Override
	protected void onDestroy() {
		synchronized (moAbiertas) {
			moAbiertas.remove(this);
		}
		// The registration is kept when the screen is destroyed for recreation.
		if (isFinishing()) {
			JMostrarPantalla.quitar(msClave);
		}
		super.onDestroy();
	}
}
