/*
 * Wraps the SEGUIMIENTODOCUMENTOS table so documents can be loaded, added, deleted, viewed and
 * sent. Rows are loaded by the full key or by seguimiento code alone, then located by their
 * identification value. posicionar makes the matching row current, and addDocumento,
 * deleteDocumento and visualizar all depend on that. The path methods read the current row and
 * build locations under documentos/SEGUIMIENTO/<especie>/<seguimiento>/. rellenarLista turns both
 * live and deleted rows into photo objects, and mandar hands that list to
 * JDatosGeneralesPocket.enviarFotos.
 */
package cymelin.seguimiento.tablasExtend;

import ListDatos.ECampoError;
import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JFilaDatosDefecto;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JResultado;

import cymelin.seguimiento.pocket.JDatosGeneralesPocket;
import cymelin.seguimiento.tablas.JTSEGUIMIENTODOCUMENTOS;

import java.io.File;

import utiles.IListaElementos;
import utiles.JDateEdu;

import lanviNix.JGUIxConfigGlobalModelo;
import lanviNix.formsGenericos.IMostrarPantalla;

public class JTEESEGUIMIENTODOCUMENTOS
		extends JTSEGUIMIENTODOCUMENTOS {

	private static final long serialVersionUID = 1L;

	/**
	 * Captions are looked up once, when the class loads, for every name in masNombres, and the
	 * constructor passes them to the list.
	 */
	public static String[] masCaption = JDatosGeneralesPocket.getTextosForms().getCaptions("SEGUIMIENTODOCUMENTOS",
			masNombres);

	private Thread moThread;

	/**
	 * The list starts empty; rows arrive only through the getTabla methods or the recuperar calls.
	 */
	public JTEESEGUIMIENTODOCUMENTOS(IServerServidorDatos servidor) {
		moList = new JListDatos(servidor, "SEGUIMIENTODOCUMENTOS", masNombres, malTipos, malCamposPrincipales,
				masCaption, malTamanos);
		moList.addListener(this);
		moList.getFields().get(1).setActualizarValorSiNulo(0);
	}

	public static JTEESEGUIMIENTODOCUMENTOS getTabla(IFilaDatos row, IServerServidorDatos servidor) throws Exception {
		// Columns 0 and 1 of the row supply the key values, in the order of malCamposPrincipales.
		return getTabla(row.msCampo(0), row.msCampo(1), servidor);
	}

	public static JTEESEGUIMIENTODOCUMENTOS getTabla(String codseguimiento, String codtipocap,
			IServerServidorDatos servidor) throws Exception {
		JTEESEGUIMIENTODOCUMENTOS tabla = new JTEESEGUIMIENTODOCUMENTOS(servidor);

		// getPasarCache always returns false, so only the server-side filter branch runs. The
		// cache branch would load every row and then filter them in memory on the same key
		// columns.
		if (getPasarCache()) {
			tabla.recuperarTodosNormalCache();
			tabla.moList.getFiltro().addCondicion(0, 0, malCamposPrincipales,
					new String[] { codseguimiento, codtipocap });
			tabla.moList.filtrar();
		} else {
			tabla.recuperarFiltradosNormal(new JListDatosFiltroElem(0, malCamposPrincipales,
					new String[] { codseguimiento, codtipocap }), false);
			
		}
		
		
		return tabla;
	}

	public static boolean getPasarCache() {
		return false;
	}

	public static JTEESEGUIMIENTODOCUMENTOS getTabla(String codseguimiento, IServerServidorDatos servidor)
			throws Exception {
		JTEESEGUIMIENTODOCUMENTOS tabla = new JTEESEGUIMIENTODOCUMENTOS(servidor);

		// The filter uses only column 0, so this returns every document of one seguimiento,
		// whatever its capture type.
		tabla.recuperarFiltradosNormal(
				new JListDatosFiltroElem(0, new int[] { 0}, new String[] { codseguimiento}),
				false);
		return tabla;
	}

	@Override
	public void valoresDefecto()
			throws Exception {
		// The date default is today as a dd/MM/yyyy string, not a date object.
		getFECHA().setValue(new JDateEdu().msFormatear("dd/MM/yyyy"));
	}

	protected void comprobarClaveCargar(boolean esActual)
			throws Exception {
	}

	protected void cargarControlador(String sClave, IMostrarPantalla formPadre)
			throws Exception {
	}

	protected void cargar(String mode, IMostrarPantalla formPadre)
			throws Exception {
		// isMismaClave is read before the key can change. When the key differs, the current key is
		// stored in msCodigoRelacionado before cargarControlador runs. Both hooks are empty here.
		comprobarClaveCargar(isMismaClave());

		if (!isMismaClave())
			msCodigoRelacionado = getClave();

		cargarControlador(mode, formPadre);
	}

	@Override
	public IResultado guardar()
			throws Exception {
		JResultado res;

		isMismaClave();

		res = new JResultado("", true);

		// The returned result carries the outcome of moList.update(true) for the whole list.
		res.addResultado(moList.update(true));
		res.getBien();
		return res;
	}

	public String getDirectorioFotoRelativo(JTEESEGUIMIENTO expediente) {
		return getDirectorioFotoRelativo(expediente.getCODIGOSEGUIMIENTO().getString(),expediente.getCODIGOESPECIE().getString());
	}

	public String getDirectorioFotoRelativo(String codseguimiento,String codespecie) {
		// For example, especie "E1" and seguimiento "7" give "documentos/SEGUIMIENTO/E1/7/". The
		// trailing slash lets callers append a file name directly.
		return "documentos/SEGUIMIENTO/" + codespecie+"/"+ codseguimiento + "/";
	}

	public String getCaminoFotoRelativo(String codseguimiento,String codespecie, String codigo) {
		// The extension depends on the current row's CODIGOTIPODOCUMENTO, not on the arguments:
		// 245 gives pdf and anything else gives jpg. With codigo "3" and a jpg row, the path ends
		// in "foto3.jpg".
		String extension = 245 == getCODIGOTIPODOCUMENTO().getInteger()?"pdf":"jpg";
		return getDirectorioFotoRelativo(codseguimiento,codespecie) + "foto" + codigo+ "." + extension;
	}

	public String getCaminoFotoRelativo()
			throws Exception {
		// The especie is not stored in this table, so the seguimiento row with the current row's
		// CODIGOSEGUIMIENTO is loaded to get it. An exception is thrown when no such row exists.
		JTEESEGUIMIENTO expediente = new JTEESEGUIMIENTO(moList.moServidor);
		expediente.recuperarFiltradosNormal(
				new JListDatosFiltroElem(0, new int[] { 0},
						new String[] { getCODIGOSEGUIMIENTO().getString()}),
				false);
		if (!expediente.moList.moveFirst()) {
			throw new Exception("No existe el expediente asociado a este registro");
		}
		return "" + getCaminoFotoRelativo(expediente.getCODIGOSEGUIMIENTO().getString(),expediente.getCODIGOESPECIE().getString(),
				getCODIGODOCUMENTO().getString());
	}

	public String getCaminoFoto(String directorioBase)
			throws Exception {
		// A non-empty RUTA, as stored by addDocumento, is returned as it is. Otherwise
		// directorioBase is joined to the relative path with no separator added, so it must end in
		// one.
		return getRUTA().isVacio() ? directorioBase + getCaminoFotoRelativo() : getRUTA().getString();
	}

	public void rellenarLista(JTEESEGUIMIENTO expediente, JListaElementosFotoSE listaFotos) {
		// A failure on one row is shown and logged, and the loop goes on with the next row.
		if (moList.moveFirst()) {
			do {
				JFOTODOCUMENTOSE foto = new JFOTODOCUMENTOSE();
				try {
					foto.rellenar(expediente, this, null, false);
					listaFotos.add(foto);
				} catch (Exception e) {
					JGUIxConfigGlobalModelo.getInstancia().getMostrarPantalla().mensajeErrorYLog(null, e, null);
				}
			} while (moList.moveNext());
		}
		// Each deleted row is copied into a scratch table as its current row so foto.rellenar can
		// read it. These calls pass the row's column 1 value and true, where live rows pass null
		// and false.
		JTEESEGUIMIENTODOCUMENTOS tablaBorrados = new JTEESEGUIMIENTODOCUMENTOS(null);
		IListaElementos lBorrados = moList.getListBorrados();
		for (int i = 0; i < lBorrados.size(); i++) {
			JFilaDatosDefecto fila = (JFilaDatosDefecto) lBorrados.get(i);
			JFOTODOCUMENTOSE foto = new JFOTODOCUMENTOSE();
			try {
				tablaBorrados.moList.addNew();
				tablaBorrados.moList.getFields().cargar(fila);
				tablaBorrados.moList.update(false);
				foto.rellenar(expediente, tablaBorrados, fila.msCampo(1), true);
				listaFotos.add(foto);
			} catch (Exception e) {
				JGUIxConfigGlobalModelo.getInstancia().getMostrarPantalla().mensajeErrorYLog(null, e, null);
			}

		}
	}

	public IResultado mandar(JTEESEGUIMIENTO expediente) {
		JListaElementosFotoSE listaFotos = new JListaElementosFotoSE();
		rellenarLista(expediente, listaFotos);
		return JDatosGeneralesPocket.enviarFotos(listaFotos);
	}

	/**
	 * Returns false, and shows nothing, when no row has this identification.
	 */
	public boolean visualizar(String identificacion)
			throws Exception {
		boolean res = false;
		if (posicionar(identificacion)) {
			visualizar();
			res = true;
		}
		return res;
	}

	public void visualizar()
			throws Exception {
		JDatosGeneralesPocket.visualizar(getCODIGOTIPODOCUMENTO().getInteger(), getCaminoFotoRelativo(),
				getDESCRIPCION().getString());
	}

	public boolean posicionar(String identificacion) {
		// Searches column 5 for the identification; callers rely on a match leaving the list on
		// that row.
		if (moList.buscar(0, 5, identificacion))
			return true;
		return false;
	}

	public void addDocumento(File file, String identificacion, int tipo)
			throws ECampoError {
		// Works as an upsert by identification: an existing row is overwritten, otherwise a new
		// row is added. The identification also fills DESCRIPCION, and the type comes from the
		// file path.
		if (!posicionar(identificacion)) {
			moList.addNew();
		}
		getRUTA().setValue(file.getPath());
		getIDENTIFICACION().setValue(identificacion);
		getDESCRIPCION().setValue(identificacion);
		getCODIGOTIPODOCUMENTO().setValue(JTEEAUXILIARES.getTipoArchivo(file.getPath()));
		moList.update(false);
	}

	public void deleteDocumento(String identificacion) {
		// Does nothing when no row matches.
		if (posicionar(identificacion)) {
			moList.borrar(false);
		}
	}
}
