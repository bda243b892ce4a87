package ListDatos;

import utiles.IListaElementos;

/** Outcome of a data operation: success, message and the data it gave back. */
public interface IResultado {
	public boolean getBien();

	public String getMensaje();

	/** Each element is a list (IListaElementos) of the rows stored by one operation. */
	public IListaElementos getListDatos();
}
