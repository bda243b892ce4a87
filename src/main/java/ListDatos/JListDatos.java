package ListDatos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import ListDatos.estructuraBD.JFieldDef;
import ListDatos.estructuraBD.JFieldDefs;
import utiles.IListaElementos;
import utiles.JDateEdu;
import utiles.JListaElementos;

/**
 * The rows of a table or query, with a current row whose values are the fields (getFields()).
 * Moves, searches and size see the visible rows: all of them, in their order, or those that passed
 * the last filtrar(). Each row keeps its modification code: 0 loaded, 1 edited, 2 new, 3 deleted.
 */
public class JListDatos implements Serializable {
	private static final long serialVersionUID = 1L;

	/** Table mode: the current row is a new one not yet saved (after addNew). */
	public static final int mclModoNuevo = 2;
	public static final int mclModoNormal = 0;

	public String msTabla = "";
	public transient IServerServidorDatos moServidor;
	public int mlIndex = -1;
	public boolean mbCargado;

	private JFieldDefs moFields = new JFieldDefs();
	private ArrayList<IFilaDatos> moFilas = new ArrayList<IFilaDatos>();
	private ArrayList<IFilaDatos> moVisibles = new ArrayList<IFilaDatos>();
	private JListaElementos moBorrados = new JListaElementos();
	private JListDatosFiltroConj moFiltro = new JListDatosFiltroConj();
	private boolean mbFiltrado;
	private int[] malOrden;
	private boolean mbOrdenAscendente = true;
	private int mlModoTabla = mclModoNormal;
	private transient ArrayList<Object> moListeners;

	public JListDatos() {
	}

	public JListDatos(IServerServidorDatos poServidor, String psTabla, String[] pasNombres, int[] palTipos,
			int[] palCamposPrincipales) {
		this(poServidor, psTabla, pasNombres, palTipos, palCamposPrincipales, null, null);
	}

	public JListDatos(IServerServidorDatos poServidor, String psTabla, String[] pasNombres, int[] palTipos,
			int[] palCamposPrincipales, int[] palTamanos) {
		this(poServidor, psTabla, pasNombres, palTipos, palCamposPrincipales, null, palTamanos);
	}

	public JListDatos(IServerServidorDatos poServidor, String psTabla, String[] pasNombres, int[] palTipos,
			int[] palCamposPrincipales, String[] pasCaptions, int[] palTamanos) {
		moServidor = poServidor;
		msTabla = psTabla == null ? "" : psTabla;
		for (int i = 0; i < pasNombres.length; i++) {
			boolean lbPrincipal = false;
			for (int lPosi : palCamposPrincipales) {
				lbPrincipal = lbPrincipal || lPosi == i;
			}
			moFields.addField(new JFieldDef(palTipos[i], pasNombres[i],
					pasCaptions == null || i >= pasCaptions.length ? pasNombres[i] : pasCaptions[i], lbPrincipal,
					palTamanos == null ? 0 : palTamanos[i]));
		}
		moFields.setTabla(msTabla);
	}

	/** A list with the same fields, table and server; with pbConFilas, also the visible rows. */
	public JListDatos(JListDatos poModelo, boolean pbConFilas) throws CloneNotSupportedException {
		msTabla = poModelo.msTabla;
		moServidor = poModelo.moServidor;
		moFields = poModelo.moFields.Clone();
		moFields.vaciar();
		if (pbConFilas) {
			for (IFilaDatos loFila : poModelo.moVisibles) {
				add((IFilaDatos) loFila.clone());
			}
			moveFirst();
		}
	}

	// ---------------------------------------------------------------- structure

	public JFieldDefs getFields() {
		return moFields;
	}

	public JFieldDef getFields(int plCampo) {
		return moFields.get(plCampo);
	}

	public JFieldDef getFields(String psNombre) {
		return moFields.get(psNombre);
	}

	public void setFields(JFieldDefs poFields) {
		moFields = poFields;
	}

	/** A select of this list's table with all its fields. */
	public JSelect getSelect() {
		JSelect loSelect = new JSelect(msTabla);
		for (int i = 0; i < moFields.size(); i++) {
			JFieldDef loCampo = moFields.get(i);
			loSelect.addCampo(loCampo.getTabla().length() == 0 ? msTabla : loCampo.getTabla(), loCampo.getNombre());
		}
		return loSelect;
	}

	public void addListener(Object poListener) {
		if (moListeners == null) {
			moListeners = new ArrayList<Object>();
		}
		moListeners.add(poListener);
	}

	// ---------------------------------------------------------------- navigation

	public int size() {
		return moVisibles.size();
	}

	public IFilaDatos get(int plFila) {
		return moVisibles.get(plFila);
	}

	public int getIndex() {
		return mlIndex;
	}

	/** Makes row plFila current; out of range, no row is current. */
	public void setIndex(int plFila) {
		mlModoTabla = mclModoNormal;
		if (plFila >= 0 && plFila < moVisibles.size()) {
			mlIndex = plFila;
			moFields.cargar(moVisibles.get(plFila));
		} else {
			mlIndex = -1;
			moFields.vaciar();
			moFields.setTipoModif(0);
		}
	}

	private boolean mover(int plFila) {
		if (plFila < 0 || plFila >= moVisibles.size()) {
			return false;
		}
		setIndex(plFila);
		return true;
	}

	public boolean moveFirst() {
		return mover(0);
	}

	public boolean moveLast() {
		return mover(moVisibles.size() - 1);
	}

	public boolean moveNext() {
		return mover(mlIndex + 1);
	}

	public boolean movePrevious() {
		return mlIndex > 0 && mover(mlIndex - 1);
	}

	/** The current row, null when there is none. */
	public IFilaDatos moFila() {
		return mlIndex >= 0 && mlIndex < moVisibles.size() ? moVisibles.get(mlIndex) : null;
	}

	public JListDatosBookMark getBookmark() {
		return new JListDatosBookMark(mlIndex);
	}

	public void setBookmark(JListDatosBookMark poMarca) throws EBookmarkIncorrecto {
		if (poMarca.mlIndex >= moVisibles.size()) {
			throw new EBookmarkIncorrecto("Marcador fuera de la lista: " + poMarca.mlIndex);
		}
		setIndex(poMarca.mlIndex);
	}

	public JListDatosBookMark getMemento() {
		return getBookmark();
	}

	public void setMemento(JListDatosBookMark poMarca) {
		setIndex(poMarca.mlIndex < moVisibles.size() ? poMarca.mlIndex : -1);
	}

	public int getModoTabla() {
		return mlModoTabla;
	}

	// ---------------------------------------------------------------- search, sort, filter

	/**
	 * Compares two values of a field of type plTipo (-1: unknown, numbers and dates are then
	 * recognised): numbers as numbers, dates as dates, the rest as text; an empty value comes first.
	 */
	public static int compararValores(String psValor1, String psValor2, int plTipo) {
		String ls1 = psValor1 == null ? "" : psValor1;
		String ls2 = psValor2 == null ? "" : psValor2;
		if (ls1.length() == 0 || ls2.length() == 0) {
			return Integer.signum(ls1.length() - ls2.length());
		}
		if (plTipo == 1 || plTipo >= 4 || plTipo == -1) {
			try {
				return Double.compare(Double.parseDouble(ls1.trim().replace(',', '.')),
						Double.parseDouble(ls2.trim().replace(',', '.')));
			} catch (NumberFormatException e) {
				// not both numbers: compared below
			}
		}
		if (plTipo == 2 || plTipo == -1) {
			if (JDateEdu.isDate(ls1) && JDateEdu.isDate(ls2)) {
				try {
					return new JDateEdu(ls1).compareTo(new JDateEdu(ls2));
				} catch (Exception e) {
					// checked by isDate
				}
			}
		}
		return Integer.signum(ls1.compareTo(ls2));
	}

	private int comparar(IFilaDatos poFila, int[] palCampos, String[] pasValores) {
		for (int i = 0; i < palCampos.length; i++) {
			int lResultado = compararValores(poFila.msCampo(palCampos[i]), pasValores[i],
					moFields.get(palCampos[i]).getTipo());
			if (lResultado != 0) {
				return lResultado;
			}
		}
		return 0;
	}

	public boolean buscar(int plComparacion, int plCampo, String psValor) {
		return buscar(plComparacion, new int[] { plCampo }, new String[] { psValor });
	}

	/** From the first visible row, the first whose fields all compare with the values; it becomes current. */
	public boolean buscar(int plComparacion, int[] palCampos, String[] pasValores) {
		for (int i = 0; i < moVisibles.size(); i++) {
			boolean lbCumple = true;
			for (int j = 0; j < palCampos.length && lbCumple; j++) {
				lbCumple = JListDatosFiltroElem.mbCumpleComparacion(plComparacion,
						comparar(moVisibles.get(i), new int[] { palCampos[j] }, new String[] { pasValores[j] }));
			}
			if (lbCumple) {
				setIndex(i);
				return true;
			}
		}
		return false;
	}

	/** Binary search on a list sorted by palCampos; any row of a run of equals may be found. */
	public boolean buscarBinomial(int[] palCampos, String[] pasValores) {
		int lDesde = 0;
		int lHasta = moVisibles.size() - 1;
		while (lDesde <= lHasta) {
			int lMedio = (lDesde + lHasta) >>> 1;
			int lResultado = comparar(moVisibles.get(lMedio), palCampos, pasValores);
			if (lResultado == 0) {
				setIndex(lMedio);
				return true;
			} else if (lResultado < 0) {
				lDesde = lMedio + 1;
			} else {
				lHasta = lMedio - 1;
			}
		}
		return false;
	}

	public void ordenar(int plCampo) {
		ordenar(new int[] { plCampo });
	}

	public void ordenar(int[] palCampos) {
		ordenar(palCampos, true);
	}

	/** Sorts the rows by the fields, ascending or (false) descending; the first row becomes current. */
	public void ordenar(int[] palCampos, boolean pbAscendente) {
		malOrden = palCampos.clone();
		mbOrdenAscendente = pbAscendente;
		aplicarOrden();
		moveFirst();
	}

	private void aplicarOrden() {
		if (malOrden == null) {
			return;
		}
		Comparator<IFilaDatos> loComparador = new Comparator<IFilaDatos>() {
			public int compare(IFilaDatos poFila1, IFilaDatos poFila2) {
				int lResultado = comparar(poFila1, malOrden, valores(poFila2, malOrden));
				return mbOrdenAscendente ? lResultado : -lResultado;
			}
		};
		Collections.sort(moFilas, loComparador);
		Collections.sort(moVisibles, loComparador);
	}

	private static String[] valores(IFilaDatos poFila, int[] palCampos) {
		String[] lasValores = new String[palCampos.length];
		for (int i = 0; i < palCampos.length; i++) {
			lasValores[i] = poFila.msCampo(palCampos[i]);
		}
		return lasValores;
	}

	/** The list's own filter, applied by filtrar(). */
	public JListDatosFiltroConj getFiltro() {
		return moFiltro;
	}

	/** Only the rows that pass getFiltro() stay visible; the first of them becomes current. */
	public void filtrar() {
		mbFiltrado = true;
		aplicarFiltro();
		setIndex(0);
	}

	private void aplicarFiltro() {
		moVisibles = new ArrayList<IFilaDatos>();
		for (IFilaDatos loFila : moFilas) {
			if (!mbFiltrado || moFiltro.mbCumpleFiltro(loFila)) {
				moVisibles.add(loFila);
			}
		}
	}

	/** Every row visible again. */
	public void filtrarNulo() {
		mbFiltrado = false;
		aplicarFiltro();
		moveFirst();
	}

	/** Applies the last sort and filter again, keeping the current row when it is still visible. */
	public void rehacerOrdenYFiltro() {
		IFilaDatos loActual = moFila();
		aplicarOrden();
		aplicarFiltro();
		int lIndex = moVisibles.indexOf(loActual);
		if (lIndex >= 0) {
			mlIndex = lIndex;
		} else {
			setIndex(0);
		}
	}

	// ---------------------------------------------------------------- editing

	/** Appends an existing row as it is. */
	public void add(IFilaDatos poFila) {
		moFilas.add(poFila);
		moVisibles.add(poFila);
	}

	public void clear() {
		moFilas.clear();
		moVisibles.clear();
		moBorrados.clear();
		setIndex(-1);
	}

	/** Appends an empty new row (code 2) and makes it current; its values are set through the fields. */
	public void addNew() throws ECampoError {
		JFilaDatosDefecto loFila = new JFilaDatosDefecto(new String[moFields.size()]);
		loFila.setTipoModif(2);
		add(loFila);
		setIndex(moVisibles.size() - 1);
		mlModoTabla = mclModoNuevo;
	}

	public IResultado update(boolean pbEnServidor) throws ECampoError {
		return update(pbEnServidor, false);
	}

	/**
	 * Writes the fields into the current row (a loaded row becomes edited, a new one stays new) and,
	 * with pbEnServidor, to the server at once, reading back what the server stored; an edited row
	 * is found there by the principal fields it had when loaded into the fields, also after a
	 * failed save. With pbRehacerOrden the sort and filter are applied again.
	 */
	public IResultado update(boolean pbEnServidor, boolean pbRehacerOrden) throws ECampoError {
		IFilaDatos loFila = moFila();
		if (loFila == null) {
			return new JResultado("No hay registro actual", false);
		}
		loFila.setArray(moFields.masValores());
		if (loFila.getTipoModif() == 0) {
			loFila.setTipoModif(1);
		}
		mlModoTabla = mclModoNormal;
		IResultado loResultado = new JResultado("", true);
		if (pbEnServidor) {
			loResultado = enviar(loFila, loFila.getTipoModif() == 2 ? 2 : 1);
			if (loResultado.getBien()) {
				IFilaDatos loGuardada = filaGuardada(loResultado);
				if (loGuardada != null) {
					loFila.setArray(loGuardada.moArrayDatos());
				}
				loFila.setTipoModif(0);
			}
		}
		if (loResultado.getBien()) {
			moFields.cargar(loFila);
		}
		if (pbRehacerOrden) {
			rehacerOrdenYFiltro();
		}
		return loResultado;
	}

	private IResultado enviar(IFilaDatos poFila, int plTipo) {
		try {
			JFieldDefs loCampos = moFields.Clone();
			loCampos.cargar(poFila);
			JActualizar loActualizar = new JActualizar(loCampos, msTabla, plTipo, "", "", "");
			if (plTipo == JActualizar.mclUpdate) {
				JFieldDefs loOriginales = moFields.Clone();
				loOriginales.cargar(new JFilaDatosDefecto(moFields.masValoresCargados()));
				loActualizar.setCamposOriginales(loOriginales);
			}
			return moServidor.ejecutarServer(loActualizar);
		} catch (Exception e) {
			return new JResultado(e.toString(), false);
		}
	}

	/** The row that a server stored, from the first list of its result, or null. */
	static IFilaDatos filaGuardada(IResultado poResultado) {
		IListaElementos loDatos = poResultado.getListDatos();
		if (loDatos != null && loDatos.size() > 0 && loDatos.get(0) instanceof IListaElementos) {
			IListaElementos loFilas = (IListaElementos) loDatos.get(0);
			if (loFilas.size() > 0 && loFilas.get(0) instanceof IFilaDatos) {
				return (IFilaDatos) loFilas.get(0);
			}
		}
		return null;
	}

	/**
	 * Removes the current row; the next one becomes current. With pbEnServidor it is deleted on the
	 * server too; without, it is kept (code 3) in getListBorrados() for a later batch.
	 */
	public IResultado borrar(boolean pbEnServidor) {
		IFilaDatos loFila = moFila();
		if (loFila == null) {
			return new JResultado("No hay registro actual", false);
		}
		IResultado loResultado = new JResultado("", true);
		if (pbEnServidor) {
			loResultado = enviar(loFila, 3);
			if (!loResultado.getBien()) {
				return loResultado;
			}
		} else {
			loFila.setTipoModif(3);
			moBorrados.add(loFila);
		}
		int lIndex = mlIndex;
		moVisibles.remove(lIndex);
		moFilas.remove(loFila);
		setIndex(lIndex < moVisibles.size() ? lIndex : moVisibles.size() - 1);
		return loResultado;
	}

	/** Rows removed with borrar(false) since the last load. */
	public IListaElementos getListBorrados() {
		return moBorrados;
	}

	/** Every row, visible or not, including the removed ones, for a batch. */
	ArrayList<IFilaDatos> getFilasTodas() {
		return moFilas;
	}

	/** Sends every pending change of the list to the server in one batch. */
	public IResultado updateBatch() throws Exception {
		JActualizarConj loConj = new JActualizarConj("", "", "");
		loConj.crearUpdateAPartirList(this);
		IResultado loResultado = moServidor.ejecutarServer(loConj);
		if (loResultado.getBien()) {
			for (IFilaDatos loFila : moFilas) {
				loFila.setTipoModif(0);
			}
			moBorrados.clear();
			moFields.setTipoModif(0);
		}
		return loResultado;
	}

	/** A list sharing these rows and fields' definitions, with a cursor of its own. */
	public JListDatos Clone() throws CloneNotSupportedException {
		JListDatos loCopia = new JListDatos(this, false);
		loCopia.moFilas = new ArrayList<IFilaDatos>(moFilas);
		loCopia.moVisibles = new ArrayList<IFilaDatos>(moVisibles);
		loCopia.moveFirst();
		return loCopia;
	}

	// ---------------------------------------------------------------- loading

	/**
	 * Replaces the rows with those of the select, run by the server; the first row becomes current.
	 * pbPasarCache lets the server keep or use the whole result under the select's text.
	 */
	public IResultado recuperarDatos(JSelect poSelect, boolean pbPasarCache, int plGrupo, boolean pbSinCache)
			throws Exception {
		moFilas.clear();
		moVisibles.clear();
		moBorrados.clear();
		mbFiltrado = false;
		malOrden = null;
		moServidor.recuperarDatos(this, poSelect, pbPasarCache && !pbSinCache);
		setIndex(0);
		return new JResultado("", true);
	}

	public IResultado recuperarDatosNoCacheNormal(JSelect poSelect) throws Exception {
		return recuperarDatos(poSelect, false, 0, true);
	}
}
