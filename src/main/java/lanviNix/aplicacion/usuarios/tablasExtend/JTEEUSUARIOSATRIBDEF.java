/*
 * Describes the USUARIOSATRIBDEF table as parallel static arrays: the catalogue of attribute
 * definitions that USUARIOSATRIB rows name through CODIGOUSUARIOATRIBDEF. It builds a list over
 * them with captions from the global configuration. It exposes its key field, a server-side delete
 * of the current row and a search panel built on the JTFORMUSUARIOSATRIBDEF query.
 */
package lanviNix.aplicacion.usuarios.tablasExtend;

import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.estructuraBD.JFieldDef;

import lanviNix.JGUIxConfigGlobalModelo;
import lanviNix.aplicacion.usuarios.consultas.JTFORMUSUARIOSATRIBDEF;
import lanviNix.formsGenericos.IMostrarPantalla;
import lanviNix.panelesGenericos.JPanelBusquedaParametros;

/** The USUARIOSATRIBDEF table: the attributes a user may have. */
public class JTEEUSUARIOSATRIBDEF extends JSTabla {
	private static final long serialVersionUID = 1L;

	public static final int lPosiCODIGOUSUARIOATRIBDEF = 0;
	public static final int lPosiNOMBRE = 1;

	public static final String msCTabla = "USUARIOSATRIBDEF";

	/**
	 * Order matches lPosi; position 0 is both the key and the field given
	 * setActualizarValorSiNulo(0) in the constructor.
	 */
	public static final String[] masNombres = {
		"CODIGOUSUARIOATRIBDEF",
		"NOMBRE"
	};

	public static final int[] malTipos = { 1, 0 };

	public static final int[] malTamanos = { 10, 255 };

	public static final int[] malCamposPrincipales = { 0 };

	public JTEEUSUARIOSATRIBDEF(IServerServidorDatos poServer) {
		super();
		moList = new JListDatos(poServer, msCTabla, masNombres, malTipos, malCamposPrincipales,
				JGUIxConfigGlobalModelo.getInstancia().getTextosForms().getCaptions(msCTabla, masNombres), malTamanos);
		moList.addListener(this);
		moList.getFields().get(lPosiCODIGOUSUARIOATRIBDEF).setActualizarValorSiNulo(0);
	}

	public JFieldDef getCODIGOUSUARIOATRIBDEF() {
		return moList.getFields().get(lPosiCODIGOUSUARIOATRIBDEF);
	}

	/** Deletes the current row on the server. */
	public IResultado borrar() throws Exception {
		// Only this row is deleted; this method does not touch USUARIOSATRIB rows that carry the
		// same code.
		return moList.borrar(true);
	}

	public static boolean getPasarACache() {
		return true;
	}

	/** Search by attribute code, described by the name, over the JTFORMUSUARIOSATRIBDEF query (not preloaded). */
	public static JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos poServer, IMostrarPantalla poMostrarPantalla) throws Exception {
		JPanelBusquedaParametros loParam = new JPanelBusquedaParametros();
		// Key positions come from the query's static layout.
		loParam.mlCamposPrincipales = JTFORMUSUARIOSATRIBDEF.getFieldsEstaticos().malCamposPrincipales();
		loParam.mbConDatos = false;
		loParam.mbMensajeSiNoExiste = true;
		// NOMBRE is the description shown for a found code.
		loParam.malDescripciones = new int[] { JTFORMUSUARIOSATRIBDEF.lPosiNOMBRE };
		loParam.masTextosDescripciones = null;
		JTFORMUSUARIOSATRIBDEF loConsulta = new JTFORMUSUARIOSATRIBDEF(poServer);
		loConsulta.crearSelectSimple();
		loParam.moTabla = loConsulta;
		return loParam;
	}
}
