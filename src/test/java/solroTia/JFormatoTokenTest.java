/*
 * Checks that JFormatoToken, once given a name, a regular expression and a flag, only reports a
 * match that starts at position 0 of the text. A match returns a JToken carrying the name, the
 * matched text, its position and the flag. An invalid pattern makes Inicializar throw
 * PatternSyntaxException.
 */
package solroTia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.util.regex.PatternSyntaxException;

import org.junit.Test;

public class JFormatoTokenTest {

	@Test
	public void soloReconoceAlPrincipio() {
		JFormatoToken loFormato = new JFormatoToken();
		loFormato.Inicializar("NUMERO", "[0-9]+", true);

		JToken loToken = loFormato.oAnalizarCadena("123abc");
		assertEquals("NUMERO", loToken.getNombreToken());
		assertEquals("123", loToken.getTexto());
		assertEquals(0, loToken.getPosicion());
		assertEquals(true, loToken.isAddSiCoincide());

		// The digits are there, but not at the start, so no token is returned.
		assertNull(loFormato.oAnalizarCadena("abc123"));
		assertNull(loFormato.oAnalizarCadena("abc"));
	}

	@Test
	public void unaCoincidenciaMasAdelanteNoEsUnToken() {
		JFormatoToken loFormato = new JFormatoToken();
		loFormato.Inicializar("SI", "si\\b", false);
		// "sino" fails the word boundary after "si", and the "si" that follows is ignored because
		// it is not at the start.
		assertNull(loFormato.oAnalizarCadena("sino si"));
		assertEquals("si", loFormato.oAnalizarCadena("si no").getTexto());
		try {
			loFormato.Inicializar("MAL", "[0-9", true);
			fail();
		} catch (PatternSyntaxException e) {
			// The exception carries the rejected pattern unchanged.
			assertEquals("[0-9", e.getPattern());
		}
	}
}
