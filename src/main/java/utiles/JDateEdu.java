package utiles;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Local date and time.
 */
public class JDateEdu implements Serializable, Comparable<JDateEdu> {
	private static final long serialVersionUID = 1L;

	// d/M/yy or d/M/yyyy, optionally followed by H:m or H:m:s
	private static final Pattern moFecha = Pattern.compile(
			"(\\d{1,2})/(\\d{1,2})/(\\d{4}|\\d{2})(?:\\s+(\\d{1,2}):(\\d{1,2})(?::(\\d{1,2}))?)?");
	// H:m or H:m:s alone
	private static final Pattern moHora = Pattern.compile("(\\d{1,2}):(\\d{1,2})(?::(\\d{1,2}))?");

	private final GregorianCalendar moCalendario;

	/**
	 * Now.
	 */
	public JDateEdu() {
		super();
		moCalendario = new GregorianCalendar();
	}

	public JDateEdu(Date roFecha) {
		super();
		moCalendario = new GregorianCalendar();
		moCalendario.setTime(roFecha);
	}

	/**
	 * Accepts "d/M/yyyy", "d/M/yy", either followed by " H:m" or " H:m:s" (so toString's
	 * "dd/MM/yyyy HH:mm:ss" too), and a time alone "H:m" or "H:m:s", which is taken on today's
	 * date. Parts may have one or two digits. A two-digit year falls within the 80 years before
	 * and the 20 after the current one ("70" is 1970). Missing time parts are 0.
	 */
	public JDateEdu(String rsFecha) throws FechaMalException {
		super();
		int llDia;
		int llMes;
		int llAnio;
		int llHora;
		int llMinuto;
		int llSegundo;
		String lsTexto;
		Matcher loMatcher;

		if (rsFecha == null) {
			throw new FechaMalException("Fecha nula");
		}
		lsTexto = rsFecha.trim();
		moCalendario = new GregorianCalendar();
		loMatcher = moFecha.matcher(lsTexto);
		if (loMatcher.matches()) {
			llDia = Integer.parseInt(loMatcher.group(1));
			llMes = Integer.parseInt(loMatcher.group(2));
			llAnio = Integer.parseInt(loMatcher.group(3));
			if (loMatcher.group(3).length() == 2) {
				llAnio = getAnioCompleto(llAnio);
			}
			llHora = getEntero(loMatcher.group(4));
			llMinuto = getEntero(loMatcher.group(5));
			llSegundo = getEntero(loMatcher.group(6));
		} else {
			loMatcher = moHora.matcher(lsTexto);
			if (!loMatcher.matches()) {
				throw new FechaMalException("Fecha incorrecta: " + rsFecha);
			}
			llDia = moCalendario.get(Calendar.DAY_OF_MONTH);
			llMes = moCalendario.get(Calendar.MONTH) + 1;
			llAnio = moCalendario.get(Calendar.YEAR);
			llHora = getEntero(loMatcher.group(1));
			llMinuto = getEntero(loMatcher.group(2));
			llSegundo = getEntero(loMatcher.group(3));
		}
		if (llDia < 1 || llMes < 1 || llMes > 12 || llHora > 23 || llMinuto > 59 || llSegundo > 59) {
			throw new FechaMalException("Fecha incorrecta: " + rsFecha);
		}
		moCalendario.clear();
		moCalendario.set(llAnio, llMes - 1, 1, llHora, llMinuto, llSegundo);
		if (llDia > moCalendario.getActualMaximum(Calendar.DAY_OF_MONTH)) {
			throw new FechaMalException("Fecha incorrecta: " + rsFecha);
		}
		moCalendario.set(Calendar.DAY_OF_MONTH, llDia);
	}

	private static int getEntero(String rsParte) {
		return rsParte == null ? 0 : Integer.parseInt(rsParte);
	}

	private static int getAnioCompleto(int rlAnio) {
		int llActual = new GregorianCalendar().get(Calendar.YEAR);
		int llAnio = llActual / 100 * 100 + rlAnio;
		if (llAnio > llActual + 20) {
			llAnio -= 100;
		} else if (llAnio <= llActual - 80) {
			llAnio += 100;
		}
		return llAnio;
	}

	/**
	 * True when the text is accepted by the String constructor.
	 */
	public static boolean isDate(String rsFecha) {
		try {
			new JDateEdu(rsFecha);
			return true;
		} catch (FechaMalException e) {
			return false;
		}
	}

	/**
	 * Difference a - b. Type 1: whole years passed from b to a, like an age (negative when a is
	 * before b). Other types are not supported.
	 */
	public static long diff(int rlTipo, JDateEdu roA, JDateEdu roB) {
		if (rlTipo != 1) {
			throw new IllegalArgumentException("Tipo de diferencia no soportado: " + rlTipo);
		}
		boolean lbNegativo = roA.compareTo(roB) < 0;
		GregorianCalendar loMayor = lbNegativo ? roB.moCalendario : roA.moCalendario;
		GregorianCalendar loMenor = lbNegativo ? roA.moCalendario : roB.moCalendario;
		long llAnios = loMayor.get(Calendar.YEAR) - loMenor.get(Calendar.YEAR);
		GregorianCalendar loAniversario = (GregorianCalendar) loMenor.clone();
		loAniversario.add(Calendar.YEAR, (int) llAnios);
		if (loAniversario.after(loMayor)) {
			llAnios--;
		}
		return lbNegativo ? -llAnios : llAnios;
	}

	/**
	 * Adds an amount to a java.util.Calendar field (Calendar.SECOND, Calendar.DAY_OF_MONTH...),
	 * carrying into the larger fields.
	 */
	public void add(int rlCampo, int rlCantidad) {
		moCalendario.add(rlCampo, rlCantidad);
	}

	/**
	 * Formatted with a java.text.SimpleDateFormat pattern.
	 */
	public String msFormatear(String rsPatron) {
		return new SimpleDateFormat(rsPatron).format(moCalendario.getTime());
	}

	/** 0 to 23 */
	public int getHora() {
		return moCalendario.get(Calendar.HOUR_OF_DAY);
	}

	/** 0 to 59 */
	public int getMinuto() {
		return moCalendario.get(Calendar.MINUTE);
	}

	public Date getDate() {
		return moCalendario.getTime();
	}

	/**
	 * 1 when this date is later, 0 when equal, -1 when earlier.
	 */
	public int compareTo(JDateEdu roOtra) {
		long llEsta = moCalendario.getTimeInMillis();
		long llOtra = roOtra.moCalendario.getTimeInMillis();
		if (llEsta > llOtra) {
			return 1;
		} else if (llEsta < llOtra) {
			return -1;
		} else {
			return 0;
		}
	}

	/**
	 * "dd/MM/yyyy HH:mm:ss"; the String constructor reads it back.
	 */
	public String toString() {
		return msFormatear("dd/MM/yyyy HH:mm:ss");
	}
}
