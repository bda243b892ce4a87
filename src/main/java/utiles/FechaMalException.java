package utiles;

/**
 * Text that is not a valid date.
 */
public class FechaMalException extends Exception {
	private static final long serialVersionUID = 1L;

	public FechaMalException(String rsMensaje) {
		super(rsMensaje);
	}
}
