/*
 * Describes the USUARIOSATRIB table as parallel static arrays and builds a list over them. It
 * exposes its two key fields and a server-side delete of the current row, and builds its search
 * panel on the JTFORMUSUARIOSATRIB query.
 */
package lanviNix.aplicacion.usuarios.tablasExtend;

import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.estructuraBD.JFieldDef;

import lanviNix.JGUIxConfigGlobalModelo;
import lanviNix.aplicacion.usuarios.consultas.JTFORMUSUARIOSATRIB;
import lanviNix.formsGenericos.IMostrarPantalla;
import lanviNix.panelesGenericos.JPanelBusquedaParametros;

/** The USUARIOSATRIB table: the value of one attribute (USUARIOSATRIBDEF) for one user (USUARIOS). */
public class JTEEUSUARIOSATRIB extends JSTabla {
	private static final long serialVersionUID = 1L;

	public static final int lPosiCODIGOUSUARIO = 0;
	public static final int lPosiCODIGOUSUARIOATRIBDEF = 1;
	public static final int lPosiVALOR = 2;

	public static final String msCTabla = "USUARIOSATRIB";

	public static final String[] masNombres = {
		"CODIGOUSUARIO",
		"CODIGOUSUARIOATRIBDEF",
		"VALOR"
	};

	public static final int[] malTipos = { 1, 1, 0 };

	public static final int[] malTamanos = { 10, 10, 255 };

	/**
	 * Two-field key: the pair of user code and attribute definition code, such as (7, 3), names
	 * one row and its VALOR.
	 */
	public static final int[] malCamposPrincipales = { 0, 1 };

	public JTEEUSUARIOSATRIB(IServerServidorDatos poServer) {
		super();
		moList = new JListDatos(poServer, msCTabla, masNombres, malTipos, malCamposPrincipales,
				JGUIxConfigGlobalModelo.getInstancia().getTextosForms().getCaptions(msCTabla, masNombres), malTamanos);
		moList.addListener(this);
	}

	/**
	 * Field definitions are taken from this instance's list, at the key positions 0 and 1.
	 */
	public JFieldDef getCODIGOUSUARIO() {
		return moList.getFields().get(lPosiCODIGOUSUARIO);
	}

	public JFieldDef getCODIGOUSUARIOATRIBDEF() {
		return moList.getFields().get(lPosiCODIGOUSUARIOATRIBDEF);
	}

	/** Deletes the current row on the server. */
	public IResultado borrar() throws Exception {
		return moList.borrar(true);
	}

	/**
	 * Reports false, while USUARIOS and USUARIOSATRIBDEF report true.
	 */
	public static boolean getPasarACache() {
		return false;
	}

	/** Search by user and attribute, described by the value, over the JTFORMUSUARIOSATRIB query (not preloaded). */
	public static JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos poServer, IMostrarPantalla poMostrarPantalla) throws Exception {
		JPanelBusquedaParametros loParam = new JPanelBusquedaParametros();
		// Key positions come from the query's static layout, which the query class keeps itself.
		loParam.mlCamposPrincipales = JTFORMUSUARIOSATRIB.getFieldsEstaticos().malCamposPrincipales();
		loParam.mbConDatos = false;
		loParam.mbMensajeSiNoExiste = true;
		// Rows are described by VALOR, at its position in the query.
		loParam.malDescripciones = new int[] { JTFORMUSUARIOSATRIB.lPosiVALOR };
		loParam.masTextosDescripciones = null;
		JTFORMUSUARIOSATRIB loConsulta = new JTFORMUSUARIOSATRIB(poServer);
		// The select is built before the panel gets the query.
		loConsulta.crearSelectSimple();
		loParam.moTabla = loConsulta;
		return loParam;
	}
}
