package ListDatos;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.regex.Pattern;

/**
 * Reads tables from UTF-8 text: one row per line, its values split by the separator and taken by
 * position onto the list's fields. It only reads, and only from the stream it is given.
 */
public class JServerServidorDatosFichero extends JServerServidorDatos {
	private final String msSeparador;
	private final boolean mbCabecera;

	/**
	 * psRuta is not used: the data comes from the stream given to recuperarDatosFichero. With
	 * pbCabecera, a first line whose values are the field names is a header and is skipped.
	 */
	public JServerServidorDatosFichero(String psRuta, char pcSeparador, boolean pbCabecera) {
		super(1);
		msSeparador = Pattern.quote(String.valueOf(pcSeparador));
		mbCabecera = pbCabecera;
	}

	/**
	 * Replaces the rows of poLista with those of poDatos (psTabla names it in errors); an empty
	 * value is "", a missing one too, and the rows that fail a non-empty poFiltro are left out.
	 */
	public void recuperarDatosFichero(JListDatos poLista, InputStream poDatos, JListDatosFiltroConj poFiltro,
			String psTabla) throws Exception {
		if (poDatos == null) {
			throw new Exception("No hay fichero de datos de la tabla " + psTabla);
		}
		String[] lasNombres = poLista.getFields().msNombres();
		poLista.clear();
		BufferedReader loLector = new BufferedReader(new InputStreamReader(poDatos, StandardCharsets.UTF_8));
		try {
			boolean lbPrimera = true;
			String lsLinea;
			while ((lsLinea = loLector.readLine()) != null) {
				if (lbPrimera && lsLinea.startsWith("\uFEFF")) {
					lsLinea = lsLinea.substring(1);
				}
				String[] lasValores = lsLinea.split(msSeparador, -1);
				boolean lbCabecera = lbPrimera && mbCabecera && Arrays.equals(lasValores, lasNombres);
				lbPrimera = false;
				if (!lbCabecera && lsLinea.length() > 0) {
					JFilaDatosDefecto loFila = new JFilaDatosDefecto(Arrays.copyOf(lasValores, lasNombres.length));
					if (poFiltro.mbCumpleFiltro(loFila)) {
						poLista.add(loFila);
					}
				}
			}
		} finally {
			loLector.close();
		}
		poLista.moveFirst();
	}

	public IResultado ejecutarServer(IServerEjecutar poAccion) throws Exception {
		throw new UnsupportedOperationException("El servidor de ficheros solo lee");
	}

	/** Not supported: the rows come from a stream, see recuperarDatosFichero. */
	public void recuperarDatos(JListDatos poLista, JSelect poSelect, boolean pbPasarCache) throws Exception {
		throw new UnsupportedOperationException("El servidor de ficheros lee con recuperarDatosFichero");
	}

	public IResultado modificar(JActualizar poActualizar) throws Exception {
		throw new UnsupportedOperationException("El servidor de ficheros solo lee");
	}

	public Object getEnCache(String psSelect) {
		return null;
	}

	public void clearCache() {
	}
}
