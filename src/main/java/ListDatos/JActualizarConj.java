/*
 * Turns a JListDatos's pending changes into a queue of single-row JActualizar changes and runs
 * them in order with a data server. Each queued change carries a cloned copy of the list's field
 * definitions, loaded with one row.
 */
package ListDatos;

import java.util.ArrayList;

import ListDatos.estructuraBD.JFieldDefs;

/** A batch of row changes, run in order until one fails. */
public class JActualizarConj extends JServerEjecutarAbstract {
	private static final long serialVersionUID = 1L;

	private final ArrayList<JActualizar> moActualizaciones = new ArrayList<JActualizar>();

	public JActualizarConj(String psNada1, String psNada2, String psNada3) {
	}

	/**
	 * Modification codes 1 and 2 equal JActualizar's update and insert types, so a row's code
	 * passes straight through. No original fields are set, so an update finds its row by the
	 * principal values it has now.
	 */
	private void add(JListDatos poLista, IFilaDatos poFila, int plTipo) throws CloneNotSupportedException {
		JFieldDefs loCampos = poLista.getFields().Clone();
		loCampos.cargar(poFila);
		moActualizaciones.add(new JActualizar(loCampos, poLista.msTabla, plTipo, "", "", ""));
	}

	/** Its rows' changes: the removed rows are deleted, new rows inserted and edited rows updated. */
	public void add(JListDatos poLista) throws CloneNotSupportedException {
		crearUpdateAPartirList(poLista);
	}

	public void crearUpdateAPartirList(JListDatos poLista) throws CloneNotSupportedException {
		// Removed rows are queued first, so their deletes run before any insert or update.
		crearUpdateAPartirListSoloBorrados(poLista);
		for (IFilaDatos loFila : poLista.getFilasTodas()) {
			if (loFila.getTipoModif() == 1 || loFila.getTipoModif() == 2) {
				add(poLista, loFila, loFila.getTipoModif());
			}
		}
	}

	public void crearUpdateAPartirListSoloBorrados(JListDatos poLista) throws CloneNotSupportedException {
		for (int i = 0; i < poLista.getListBorrados().size(); i++) {
			add(poLista, (IFilaDatos) poLista.getListBorrados().get(i), 3);
		}
	}

	public IResultado ejecutar(IServerServidorDatos poServidor) throws Exception {
		JResultado loResultado = new JResultado("", true);
		// The combined result is tested before each change, so none runs after one that made it
		// fail.
		for (int i = 0; i < moActualizaciones.size() && loResultado.getBien(); i++) {
			loResultado.addResultado(moActualizaciones.get(i).ejecutar(poServidor));
		}
		return loResultado;
	}
}
