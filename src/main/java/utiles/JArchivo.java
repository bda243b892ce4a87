package utiles;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class JArchivo {
	private JArchivo() {
		super();
	}

	/**
	 * Downloads the content of the URL into the file, replacing it.
	 */
	public static void guardarArchivo(URL roOrigen, File roDestino) throws IOException {
		InputStream loEntrada = roOrigen.openStream();
		OutputStream loSalida;
		try {
			loSalida = new FileOutputStream(roDestino);
		} catch (IOException e) {
			loEntrada.close();
			throw e;
		}
		guardarArchivo(loEntrada, loSalida);
	}

	/**
	 * Copies every byte of the input to the output and closes both, also when the copy fails.
	 */
	public static void guardarArchivo(InputStream roEntrada, OutputStream roSalida) throws IOException {
		try (InputStream loEntrada = roEntrada; OutputStream loSalida = roSalida) {
			byte[] labBuffer = new byte[8192];
			int llLeidos;
			while ((llLeidos = loEntrada.read(labBuffer)) != -1) {
				loSalida.write(labBuffer, 0, llLeidos);
			}
		}
	}
}
