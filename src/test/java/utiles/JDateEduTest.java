/*
 * Checks JDateEdu's parsing of times, dates and dates with times, and that toString writes
 * "dd/MM/yyyy HH:mm:ss" in a form that parses back. It also covers msFormatear patterns, field
 * arithmetic with add, and FechaMalException with isDate false on bad text. Finally it checks that
 * compareTo returns exactly 1, 0 or -1 and that diff counts whole years.
 */
package utiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Calendar;

import org.junit.Test;

public class JDateEduTest {

	@Test
	public void parseaHorasFechasYAnioDeDosCifras() throws Exception {
		JDateEdu loFecha = new JDateEdu("8:5");
		assertEquals(8, loFecha.getHora());
		assertEquals(5, loFecha.getMinuto());

		loFecha = new JDateEdu("00:01");
		assertEquals(0, loFecha.getHora());
		assertEquals(1, loFecha.getMinuto());

		// A two-digit year 70 is read as 1970, and missing seconds or time default to zero.
		loFecha = new JDateEdu("1/1/70 1:0:0");
		assertEquals("01/01/1970 01:00:00", loFecha.toString());
		assertEquals("1970", loFecha.msFormatear("yyyy"));

		assertEquals("15/03/2024 00:00:00", new JDateEdu("15/3/2024").toString());
		assertEquals("15/03/2024 08:05:00", new JDateEdu("15/03/2024 8:5").toString());
	}

	@Test
	public void toStringSeLeeDeNuevo() throws Exception {
		JDateEdu loFecha = new JDateEdu("29/2/2024 23:59:58");
		JDateEdu loLeida = new JDateEdu(loFecha.toString());
		assertEquals(loFecha.toString(), loLeida.toString());
		assertEquals(0, loLeida.compareTo(loFecha));
		assertTrue(JDateEdu.isDate(loFecha.toString()));
	}

	@Test
	public void addPasaAlDiaSiguiente() throws Exception {
		JDateEdu loFecha = new JDateEdu("1/1/70 1:0:0");
		// 90000 seconds is 25 hours, so 01:00 on 1 January becomes 02:00 on 2 January.
		loFecha.add(Calendar.SECOND, 90000);
		assertEquals("02/01/1970 02:00:00", loFecha.toString());

		loFecha = new JDateEdu("31/12/2023");
		loFecha.add(Calendar.DAY_OF_MONTH, 1);
		assertEquals("01/01/2024 00:00:00", loFecha.toString());
	}

	@Test
	public void formatoParaNombreDeFichero() throws Exception {
		assertTrue(new JDateEdu().msFormatear("yyyyMMddHHmmss").matches("\\d{14}"));
		assertEquals("20240315080509", new JDateEdu("15/3/2024 8:5:9").msFormatear("yyyyMMddHHmmss"));
	}

	@Test
	public void textoIncorrectoLanzaFechaMal() {
		// Each text is bad in a different way: empty, letters, day 32, 29 February in the non-leap
		// year 2023, month 13, hour 24, minute 60, and trailing text after a valid date.
		String[] lasMalas = {"", "abc", "32/1/2024", "29/2/2023", "1/13/2024", "24:00", "12:60", "1/1/2024 x"};
		for (String lsMala : lasMalas) {
			try {
				new JDateEdu(lsMala);
				fail("Aceptada: " + lsMala);
			} catch (FechaMalException e) {
				// esperada
			}
			assertFalse(lsMala, JDateEdu.isDate(lsMala));
		}
	}

	@Test
	public void compareToDevuelveUnoCeroMenosUno() throws Exception {
		JDateEdu loAntes = new JDateEdu("1/1/2020 10:00:00");
		JDateEdu loDespues = new JDateEdu("1/1/2020 10:00:01");
		assertEquals(1, loDespues.compareTo(loAntes));
		assertEquals(-1, loAntes.compareTo(loDespues));
		// A time without seconds equals the same time with ":00".
		assertEquals(0, loAntes.compareTo(new JDateEdu("01/01/2020 10:00")));
		assertEquals(1, new JDateEdu("1/1/2100").compareTo(loAntes));
	}

	@Test
	public void diffCuentaAniosCompletos() throws Exception {
		assertEquals(4, JDateEdu.diff(1, new JDateEdu("15/3/2024"), new JDateEdu("15/3/2020")));
		// With the first argument 1, the result counts whole years from the second date to the
		// first. One day short of 15 March 2024 gives 3, and swapping the dates gives a negative
		// count.
		assertEquals(3, JDateEdu.diff(1, new JDateEdu("14/3/2024"), new JDateEdu("15/3/2020")));
		assertEquals(0, JDateEdu.diff(1, new JDateEdu("31/12/2020"), new JDateEdu("1/1/2020")));
		assertEquals(-4, JDateEdu.diff(1, new JDateEdu("15/3/2020"), new JDateEdu("15/3/2024")));
	}
}
