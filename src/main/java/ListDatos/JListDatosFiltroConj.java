/*
 * Holds conditions with their union codes and evaluates them in memory or writes them as SQL. Both
 * ways group left to right, with no precedence of AND over OR. Once this is bound, each condition
 * added later is bound on arrival.
 */
package ListDatos;

import java.util.ArrayList;
import java.util.List;

/** Conditions joined left to right, each by AND (0) or OR (1); empty, it lets every row pass. */
public class JListDatosFiltroConj implements IListDatosFiltro {
	private static final long serialVersionUID = 1L;

	/**
	 * Parallel to moCondiciones: element i joins condition i to everything before it.
	 */
	private final ArrayList<Integer> moUniones = new ArrayList<Integer>();
	private final ArrayList<IListDatosFiltro> moCondiciones = new ArrayList<IListDatosFiltro>();
	private String msTabla;
	private int[] malTipos;
	private String[] masNombres;

	public JListDatosFiltroConj() {
	}

	public void addCondicion(int plUnion, IListDatosFiltro poFiltro) {
		if (masNombres != null && !poFiltro.isInicializado()) {
			poFiltro.inicializar(msTabla, malTipos, masNombres);
		}
		moUniones.add(plUnion);
		moCondiciones.add(poFiltro);
	}

	public void addCondicion(int plUnion, int plComparacion, int plCampo, String psValor) {
		addCondicion(plUnion, new JListDatosFiltroElem(plComparacion, plCampo, psValor));
	}

	public void addCondicion(int plUnion, int plComparacion, int[] palCampos, String[] pasValores) {
		addCondicion(plUnion, new JListDatosFiltroElem(plComparacion, palCampos, pasValores));
	}

	public void addCondicionAND(IListDatosFiltro poFiltro) {
		addCondicion(0, poFiltro);
	}

	public void addCondicionOR(IListDatosFiltro poFiltro) {
		addCondicion(1, poFiltro);
	}

	public void addCondicionAND(int plComparacion, int plCampo, String psValor) {
		addCondicion(0, plComparacion, plCampo, psValor);
	}

	public boolean mbAlgunaCond() {
		return !moCondiciones.isEmpty();
	}

	public void Clear() {
		moUniones.clear();
		moCondiciones.clear();
	}

	/** Binds this and every condition not yet bound. */
	public void inicializar(String psTabla, int[] palTipos, String[] pasNombres) {
		msTabla = psTabla;
		malTipos = palTipos;
		masNombres = pasNombres;
		for (IListDatosFiltro loFiltro : moCondiciones) {
			// A nested JListDatosFiltroConj always gets the new binding and passes it to its own
			// unbound conditions. Other conditions that are already bound keep theirs.
			if (!loFiltro.isInicializado() || loFiltro instanceof JListDatosFiltroConj) {
				loFiltro.inicializar(psTabla, palTipos, pasNombres);
			}
		}
	}

	public void inicializar(JListDatos poLista) {
		inicializar(poLista.msTabla, poLista.getFields().malTipos(), poLista.getFields().msNombres());
	}

	public boolean isInicializado() {
		return masNombres != null;
	}

	public boolean mbCumpleFiltro(IFilaDatos poFila) {
		boolean lbCumple = true;
		for (int i = 0; i < moCondiciones.size(); i++) {
			boolean lbCondicion = moCondiciones.get(i).mbCumpleFiltro(poFila);
			// With A, B (OR) and C (AND), a row passes when (A or B) and C. The first union is
			// unused, and an empty list passes every row.
			lbCumple = i == 0 ? lbCondicion : (moUniones.get(i) == 1 ? lbCumple || lbCondicion : lbCumple && lbCondicion);
		}
		return lbCumple;
	}

	public String getSQL(List<Object> poParametros) {
		String lsSQL = "";
		for (int i = 0; i < moCondiciones.size(); i++) {
			String lsCondicion = moCondiciones.get(i).getSQL(poParametros);
			// Conditions with no SQL are skipped, and the first written one's union is ignored. A,
			// B (OR), C (AND) gives ((a OR b) AND c), with parameters added in the same order as
			// their ?.
			if (lsCondicion.length() > 0) {
				lsSQL = lsSQL.length() == 0 ? lsCondicion
						: "(" + lsSQL + (moUniones.get(i) == 1 ? " OR " : " AND ") + lsCondicion + ")";
			}
		}
		return lsSQL;
	}
}
