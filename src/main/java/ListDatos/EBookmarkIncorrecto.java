package ListDatos;

/** A bookmark that points at no row of the list. */
public class EBookmarkIncorrecto extends Exception {
	private static final long serialVersionUID = 1L;

	public EBookmarkIncorrecto(String psMensaje) {
		super(psMensaje);
	}
}
