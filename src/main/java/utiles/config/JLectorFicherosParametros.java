package utiles.config;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import utiles.JDepuracion;

/**
 * Parameters read from a properties file (key=value lines). The file is looked for in the
 * working directory and then as a class path resource. A missing or unreadable file leaves no
 * parameters.
 */
public class JLectorFicherosParametros {
	private final Properties moParametros;

	public JLectorFicherosParametros(String rsFichero) {
		super();
		moParametros = new Properties();
		try {
			InputStream loEntrada;
			File loFichero = new File(rsFichero);
			if (loFichero.isFile()) {
				loEntrada = new FileInputStream(loFichero);
			} else {
				loEntrada = JLectorFicherosParametros.class.getClassLoader().getResourceAsStream(rsFichero);
			}
			if (loEntrada != null) {
				try {
					moParametros.load(loEntrada);
				} finally {
					loEntrada.close();
				}
			}
		} catch (IOException | RuntimeException e) {
			moParametros.clear();
			JDepuracion.anadirTexto(getClass().getName(), e);
		}
	}

	/**
	 * The value of the key, or null when the file does not have it.
	 */
	public String getParametro(String rsClave) {
		return moParametros.getProperty(rsClave);
	}
}
