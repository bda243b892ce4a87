package utiles;

import java.util.regex.Pattern;

public class JConversiones {
	// Optional sign, digits and an optional decimal part with '.' or ','; surrounding spaces are
	// allowed. No exponent, no thousands separators.
	private static final Pattern moNumero = Pattern.compile("\\s*[+-]?(\\d+([.,]\\d*)?|[.,]\\d+)\\s*");

	private JConversiones() {
		super();
	}

	/**
	 * True when cdbl can read the text: "-12", "2.9", "2,9", ".5". False for null and "".
	 */
	public static boolean isNumeric(String rsNumero) {
		return rsNumero != null && moNumero.matcher(rsNumero).matches();
	}

	/**
	 * The number in the text, with '.' or ',' as decimal separator. Null, "" and text that is
	 * not a number give 0.
	 */
	public static double cdbl(String rsNumero) {
		if (!isNumeric(rsNumero)) {
			return 0;
		}
		return Double.parseDouble(rsNumero.trim().replace(',', '.'));
	}
}
