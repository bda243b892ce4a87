/*
 * Each method forwards to the wrapped ArrayList, so order and bounds follow ArrayList: add always
 * returns true, and get outside 0 to size-1 throws.
 */
package utiles;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * IListaElementos kept in an ArrayList.
 */
public class JListaElementos<E> implements IListaElementos<E>, Serializable {
	private static final long serialVersionUID = 1L;
	private final ArrayList<E> moLista;

	public JListaElementos() {
		super();
		moLista = new ArrayList<E>();
	}

	public int size() {
		return moLista.size();
	}

	public E get(int rlIndice) {
		return moLista.get(rlIndice);
	}

	public boolean add(E roElemento) {
		return moLista.add(roElemento);
	}

	public void clear() {
		moLista.clear();
	}
}
