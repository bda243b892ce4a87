/*
 * Describes the USUARIOS table as parallel static arrays (names, types, sizes, key positions) and
 * builds a list over them with captions from the global configuration. Its static search-panel
 * builder takes its key and description from the JTFORMUSUARIOS query, not from this table.
 */
package lanviNix.aplicacion.usuarios.tablasExtend;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;

import lanviNix.JGUIxConfigGlobalModelo;
import lanviNix.aplicacion.usuarios.consultas.JTFORMUSUARIOS;
import lanviNix.formsGenericos.IMostrarPantalla;
import lanviNix.panelesGenericos.JPanelBusquedaParametros;

/** The USUARIOS table (users and their logins). */
public class JTEEUSUARIOS extends JSTabla {
	private static final long serialVersionUID = 1L;

	public static final int lPosiCODIGOUSUARIO = 0;
	public static final int lPosiNOMBRE = 1;
	public static final int lPosiCLAVE = 2;
	public static final int lPosiPERMISO = 3;
	public static final int lPosiACTIVO = 4;
	public static final int lPosiLOGIN = 5;

	public static final String msCTabla = "USUARIOS";

	/**
	 * Same order as the lPosi constants; malTipos and malTamanos are read position by position
	 * against this array.
	 */
	public static final String[] masNombres = {
		"CODIGOUSUARIO",
		"NOMBRE",
		"CLAVE",
		"PERMISO",
		"ACTIVO",
		"LOGIN"
	};

	public static final int[] malTipos = { 1, 0, 0, 1, 3, 0 };

	public static final int[] malTamanos = { 10, 255, 50, 10, 1, 50 };

	/**
	 * The key is position 0 alone, CODIGOUSUARIO.
	 */
	public static final int[] malCamposPrincipales = { 0 };

	public JTEEUSUARIOS(IServerServidorDatos poServer) {
		super();
		moList = new JListDatos(poServer, msCTabla, masNombres, malTipos, malCamposPrincipales,
				JGUIxConfigGlobalModelo.getInstancia().getTextosForms().getCaptions(msCTabla, masNombres), malTamanos);
		moList.addListener(this);
		// Only the key field gets this setting.
		moList.getFields().get(lPosiCODIGOUSUARIO).setActualizarValorSiNulo(0);
	}

	public static boolean getPasarACache() {
		return true;
	}

	/** Search by user code, described by the name, over the JTFORMUSUARIOS query (not preloaded). */
	public static JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos poServer, IMostrarPantalla poMostrarPantalla) throws Exception {
		JPanelBusquedaParametros loParam = new JPanelBusquedaParametros();
		// Key positions come from the query's static layout, so they match rows of the query
		// handed over as moTabla.
		loParam.mlCamposPrincipales = JTFORMUSUARIOS.getFieldsEstaticos().malCamposPrincipales();
		loParam.mbConDatos = false;
		loParam.mbMensajeSiNoExiste = true;
		loParam.malDescripciones = new int[] { JTFORMUSUARIOS.lPosiNOMBRE };
		loParam.masTextosDescripciones = null;
		JTFORMUSUARIOS loConsulta = new JTFORMUSUARIOS(poServer);
		// The query's select is built here, so the panel receives it ready to run.
		loConsulta.crearSelectSimple();
		loParam.moTabla = loConsulta;
		return loParam;
	}
}
