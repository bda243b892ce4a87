package utiles;

/**
 * Ordered list of elements, indexed from 0.
 */
public interface IListaElementos<E> {
	public int size();

	public E get(int rlIndice);

	public boolean add(E roElemento);

	public void clear();
}
