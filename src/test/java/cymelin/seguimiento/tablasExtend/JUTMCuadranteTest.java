/*
 * Checks that JUTMCuadrante derives its 10, 5, 2 and 1 km UTM squares from X and Y or from a 1 km
 * square, and that a 10 km square given alone clears the finer ones.
 */
package cymelin.seguimiento.tablasExtend;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class JUTMCuadranteTest {

	@Test
	public void cuadrantesDesdeXYYDesdeElDeUnKilometro() {
		JUTMCuadrante loUTM = new JUTMCuadrante();
		loUTM.setDatos("612345", "4234567", "", "");
		assertEquals("30SXH13", loUTM.getCuadrante10());
		// In 612345 and 4234567 the 1 km digits are 2 and 4, and the 5 km square puts each down to
		// 0 or 5, giving 1030.
		assertEquals("30SXH1030", loUTM.getCuadrante5());
		assertEquals("30SXH1234", loUTM.getCuadrante2());
		assertEquals("30SXH1234", loUTM.getCuadrante1());

		loUTM.setCuadrante1("30SXG7957");
		assertEquals("30SXG75", loUTM.getCuadrante10());
		// From 79 and 57, each digit goes to 5 for the 5 km square and to an even digit (8 and 6)
		// for the 2 km square.
		assertEquals("30SXG7555", loUTM.getCuadrante5());
		assertEquals("30SXG7856", loUTM.getCuadrante2());

		// A 10 km square alone leaves no finer square of the previous point.
		loUTM.setCuadrante10("30SXH13");
		assertEquals("30SXH13", loUTM.getCuadrante10());
		assertEquals("", loUTM.getCuadrante5() + loUTM.getCuadrante2() + loUTM.getCuadrante1());

		// So does a row given only its 10 km square.
		loUTM.setDatos("612345", "4234567", "", "");
		loUTM.setDatos("", "", "", "30SXG75");
		assertEquals("30SXG75", loUTM.getCuadrante10());
		assertEquals("", loUTM.getCuadrante5() + loUTM.getCuadrante2() + loUTM.getCuadrante1());
	}
}
