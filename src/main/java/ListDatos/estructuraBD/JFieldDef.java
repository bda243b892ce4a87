/*
 * Describes one field (name, caption, table, type code, key flag, size) and holds its current
 * value as text. setValue checks and normalises text against the type and throws ECampoError when
 * it doesn't fit, while setValorSinComprobar stores text unchecked. The typed setValue overloads
 * all convert to text and pass through the String version. The getters read the same text back as
 * a number, boolean or date.
 */
package ListDatos.estructuraBD;

import java.io.Serializable;

import ListDatos.ECampoError;
import utiles.FechaMalException;
import utiles.JConversiones;
import utiles.JDateEdu;

/**
 * A field's definition and the value it holds for the current row. Type codes: 0 text, 1 integer,
 * 2 date, 3 boolean (1/0), 4 double, 5 moneda3D, 6 moneda, 7 porciento3D, 8 porciento.
 */
public class JFieldDef implements Cloneable, Serializable {
	private static final long serialVersionUID = 1L;

	public static final int mclTipoCadena = 0;
	public static final int mclTipoNumero = 1;
	public static final int mclTipoFecha = 2;
	public static final int mclTipoBoolean = 3;

	private String msNombre;
	private String msCaption;
	private String msTabla = "";
	private int mlTipo;
	private boolean mbPrincipal;
	private int mlTamano;
	/**
	 * -1 unless changed with setActualizarValorSiNulo.
	 */
	private int mlActualizarValorSiNulo = -1;
	private String msValorPorDefecto = "";
	/**
	 * Kept non-null: every setter turns null into "".
	 */
	private String msValor = "";

	public JFieldDef(int plTipo, String psNombre, String psCaption, boolean pbPrincipal, int plTamano) {
		mlTipo = plTipo;
		msNombre = psNombre;
		// A null caption falls back to the name, which the error messages of setValue use.
		msCaption = psCaption == null ? psNombre : psCaption;
		mbPrincipal = pbPrincipal;
		mlTamano = plTamano;
	}

	public JFieldDef(String psNombre) {
		// A name alone gives a text field, not a key, with size 255.
		this(mclTipoCadena, psNombre, psNombre, false, 255);
	}

	public String getNombre() {
		return msNombre;
	}

	public void setNombre(String psNombre) {
		msNombre = psNombre;
	}

	public String getCaption() {
		return msCaption;
	}

	public void setCaption(String psCaption) {
		msCaption = psCaption;
	}

	public String getTabla() {
		return msTabla;
	}

	public void setTabla(String psTabla) {
		msTabla = psTabla == null ? "" : psTabla;
	}

	public int getTipo() {
		return mlTipo;
	}

	public void setTipo(int plTipo) {
		mlTipo = plTipo;
	}

	public boolean getPrincipalSN() {
		return mbPrincipal;
	}

	public void setPrincipalSN(boolean pbPrincipal) {
		mbPrincipal = pbPrincipal;
	}

	public int getTamano() {
		return mlTamano;
	}

	public void setTamano(int plTamano) {
		mlTamano = plTamano;
	}

	/** How a server fills this field when it is written empty: -1 never, 0 with the next free number. */
	public int getActualizarValorSiNulo() {
		return mlActualizarValorSiNulo;
	}

	public void setActualizarValorSiNulo(int plModo) {
		mlActualizarValorSiNulo = plModo;
	}

	public String getValorPorDefecto() {
		return msValorPorDefecto;
	}

	public boolean isNumerico() {
		// Type 1 and every code from 4 up count as numeric; text, date and boolean do not.
		return mlTipo == mclTipoNumero || mlTipo >= 4;
	}

	/** The value as text, "" when empty. */
	public String getString() {
		return msValor;
	}

	public String toString() {
		return msValor;
	}

	public Object getValue() {
		return msValor;
	}

	public boolean isVacio() {
		return msValor.length() == 0;
	}

	public int getInteger() {
		// The decimal value is cast, so 2.9 gives 2.
		return (int) JConversiones.cdbl(msValor);
	}

	public double getDouble() {
		return JConversiones.cdbl(msValor);
	}

	public boolean getBoolean() {
		return esVerdadero(msValor);
	}

	public JDateEdu getDateEdu() throws FechaMalException {
		return new JDateEdu(msValor);
	}

	/** Stores the text as it comes, with no check: values read from a server or a row. */
	public void setValorSinComprobar(String psValor) {
		msValor = psValor == null ? "" : psValor;
	}

	/** Stores the text after checking it against the field's type. */
	public void setValue(String psValor) throws ECampoError {
		String lsValor = psValor == null ? "" : psValor.trim();
		// Empty input clears the value of any type; text fields keep the untrimmed input.
		if (lsValor.length() == 0 || mlTipo == mclTipoCadena) {
			msValor = psValor == null ? "" : psValor;
		} else if (mlTipo == mclTipoNumero) {
			msValor = aEntero(lsValor);
		} else if (mlTipo == mclTipoFecha) {
			// An invalid date throws, and msValor is left as it was.
			if (!JDateEdu.isDate(lsValor)) {
				throw new ECampoError("Fecha incorrecta en " + msCaption + ": " + psValor);
			}
			msValor = lsValor;
		} else if (mlTipo == mclTipoBoolean) {
			// Booleans are stored as "1" or "0" and never throw, because any unrecognised text
			// counts as false.
			msValor = esVerdadero(lsValor) ? "1" : "0";
		} else {
			// Every other type, such as double or currency, must parse as a decimal number.
			msValor = aDoble(lsValor);
		}
	}

	public void setValue(int plValor) throws ECampoError {
		setValue(String.valueOf(plValor));
	}

	public void setValue(double pdValor) throws ECampoError {
		// For an integer field, 2.0 becomes "2.0", which aEntero turns into "2"; 2.5 throws.
		setValue(String.valueOf(pdValor));
	}

	public void setValue(char pcValor) throws ECampoError {
		setValue(String.valueOf(pcValor));
	}

	public void setValue(boolean pbValor) throws ECampoError {
		setValue(pbValor ? "1" : "0");
	}

	public void setValue(JDateEdu poValor) throws ECampoError {
		setValue(poValor == null ? "" : poValor.toString());
	}

	public void setValue(Object poValor) throws ECampoError {
		// Dates and Booleans are tested first so they use their own conversions; anything else
		// goes through toString.
		if (poValor instanceof JDateEdu) {
			setValue((JDateEdu) poValor);
		} else if (poValor instanceof Boolean) {
			setValue(((Boolean) poValor).booleanValue());
		} else {
			setValue(poValor == null ? "" : poValor.toString());
		}
	}

	public JFieldDef Clone() throws CloneNotSupportedException {
		// Object.clone copies the fields one by one, value included; strings are immutable, so the
		// copy's setters leave this field unchanged.
		return (JFieldDef) super.clone();
	}

	private String aEntero(String psValor) throws ECampoError {
		try {
			// Plain integers are stored as Long prints them: "007" becomes "7".
			return String.valueOf(Long.parseLong(psValor));
		} catch (NumberFormatException e) {
			try {
				// Decimal text with a comma or a point is accepted only when it is whole: "3,0"
				// gives "3" and "3,5" throws.
				double ldValor = Double.parseDouble(psValor.replace(',', '.'));
				// Infinity equals its rint, so it is rejected explicitly; NaN fails the equality
				// and also throws.
				if (ldValor == Math.rint(ldValor) && !Double.isInfinite(ldValor)) {
					return String.valueOf((long) ldValor);
				}
			} catch (NumberFormatException e1) {
				// not a number either: reported below
			}
			throw new ECampoError("Número entero incorrecto en " + msCaption + ": " + psValor);
		}
	}

	private String aDoble(String psValor) throws ECampoError {
		// A decimal comma becomes a point ("1,5" is stored as "1.5"); otherwise the trimmed text
		// is stored as typed, not reformatted.
		String lsValor = psValor.replace(',', '.');
		try {
			Double.parseDouble(lsValor);
			return lsValor;
		} catch (NumberFormatException e) {
			throw new ECampoError("Número incorrecto en " + msCaption + ": " + psValor);
		}
	}

	private static boolean esVerdadero(String psValor) {
		String lsValor = psValor.trim().toUpperCase();
		// Case-insensitive after trimming: "s", "1", "true" and "si" are true, anything else is
		// false.
		return lsValor.equals("S") || lsValor.equals("1") || lsValor.equals("TRUE") || lsValor.equals("SI");
	}
}
