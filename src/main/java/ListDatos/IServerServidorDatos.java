package ListDatos;

/**
 * A data server: loads the rows of a select into a list, writes one row change and runs actions.
 * Lists and tables reach it through JListDatos.moServidor.
 */
public interface IServerServidorDatos {
	/** Runs the action with this server and gives back its result. */
	public IResultado ejecutarServer(IServerEjecutar poAccion) throws Exception;

	/**
	 * Replaces the rows of poLista with those of poSelect, in field order. pbPasarCache asks the
	 * server to keep (or use) the whole result under the select's text.
	 */
	public void recuperarDatos(JListDatos poLista, JSelect poSelect, boolean pbPasarCache) throws Exception;

	/**
	 * Writes one change (insert, update or delete, by poActualizar.getTipo()); the result's
	 * getListDatos() holds a list whose element 0 is the stored row.
	 */
	public IResultado modificar(JActualizar poActualizar) throws Exception;

	/** The cached result of a select's text, or null. */
	public Object getEnCache(String psSelect);

	public void clearCache();
}
