package utiles;

public class JCadenas {
	private JCadenas() {
		super();
	}

	/**
	 * True for null and "". Text made only of spaces is not empty.
	 */
	public static boolean isVacio(String rsCadena) {
		return rsCadena == null || rsCadena.length() == 0;
	}
}
