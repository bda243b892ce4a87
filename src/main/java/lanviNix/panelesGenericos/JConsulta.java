package lanviNix.panelesGenericos;

import ListDatos.IFilaDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;

import lanviNix.formsGenericos.busqueda.IConsulta;

/** A table shown as a query: its own list, reloaded with all its rows. */
public class JConsulta implements IConsulta {
	private final JSTabla moTabla;
	private final boolean mbPasarCache;

	/** pbPasarCache: whether the rows may come from the server's cache. */
	public JConsulta(JSTabla poTabla, boolean pbPasarCache) {
		moTabla = poTabla;
		mbPasarCache = pbPasarCache;
	}

	@Override
	public JListDatos getList() {
		return moTabla.getList();
	}

	@Override
	public void refrescar(boolean pbForzar, boolean pbSinCache) throws Exception {
		moTabla.getList().recuperarDatos(moTabla.getSelect(), mbPasarCache, 0, pbSinCache);
	}

	/**
	 * The row has the table's columns: 1 overwrites the current row, 2 appends it, 3 deletes the
	 * current one. An appended row is a stored one (code 0).
	 */
	@Override
	public void addFilaPorClave(IFilaDatos poFila) throws Exception {
		switch (poFila.getTipoModif()) {
		case 3:
			moTabla.getList().borrar(false);
			break;
		case 2:
			moTabla.getList().addNew();
			moTabla.getList().getFields().cargar(poFila);
			moTabla.getList().update(false);
			moTabla.getList().moFila().setTipoModif(0);
			break;
		case 1:
			moTabla.getList().getFields().cargar(poFila);
			moTabla.getList().update(false);
			break;
		default:
			throw new Exception("Tipo modificación incorrecto");
		}
	}

	@Override
	public boolean getPasarCache() {
		return mbPasarCache;
	}
}
