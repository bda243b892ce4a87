package ListDatos;

/** A value that a field can't hold. */
public class ECampoError extends Exception {
	private static final long serialVersionUID = 1L;

	public ECampoError(String psMensaje) {
		super(psMensaje);
	}
}
