/*
 * Looks texts up by key, in a resource bundle when one was given and otherwise in a parameters
 * file.
 */
package ListDatos.config;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import utiles.config.JLectorFicherosParametros;

/** Texts read from a resource bundle or from a parameters file. */
public class JTextosFuente implements ITextosFuente {
	private ResourceBundle moBundle;
	private JLectorFicherosParametros moParametros;

	public JTextosFuente(ResourceBundle poBundle) {
		moBundle = poBundle;
	}

	public JTextosFuente(JLectorFicherosParametros poParametros) {
		moParametros = poParametros;
	}

	public String getTexto(String psClave) {
		// A bundle takes precedence; the parameters file is then never read.
		if (moBundle != null) {
			try {
				return moBundle.getString(psClave);
			} catch (MissingResourceException e) {
				// A missing key is reported as null, so callers fall back to the key itself.
				return null;
			}
		}
		return moParametros.getParametro(psClave);
	}
}
