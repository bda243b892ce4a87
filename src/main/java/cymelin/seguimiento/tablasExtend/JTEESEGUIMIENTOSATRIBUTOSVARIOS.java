/*
 * Wraps the SEGUIMIENTOSATRIBUTOSVARIOS table, whose key has three parts: code, grupo and
 * subgrupo. getTabla loads one key. getParamPanelBusq sets up a search panel backed by the
 * JTFORMSEGUIMIENTOSATRIBUTOSVARIOS query. getColumnas pivots this table's rows against the
 * attribute definitions into a JTEEATRIBUTOS view. cargar and guardar follow the same steps as the
 * other extended tables.
 */
package cymelin.seguimiento.tablasExtend;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JResultado;

import cymelin.seguimiento.consultas.JTFORMSEGUIMIENTOSATRIBUTOSVARIOS;
import cymelin.seguimiento.pocket.JDatosGeneralesPocket;
import cymelin.seguimiento.tablas.JTSEGUIMIENTOSATRIBUTOSVARIOS;

import utilesBD.filasPorColumnas.JTEEATRIBUTOS;
import utilesBD.filasPorColumnas.JTEEATRIBUTOSParam;

import lanviNix.formsGenericos.IMostrarPantalla;
import lanviNix.panelesGenericos.JPanelBusquedaParametros;

public class JTEESEGUIMIENTOSATRIBUTOSVARIOS
		extends JTSEGUIMIENTOSATRIBUTOSVARIOS {

	private static final long serialVersionUID = 8362045616496800106L;

	public static String[] masCaption = JDatosGeneralesPocket.getTextosForms()
			.getCaptions("SEGUIMIENTOSATRIBUTOSVARIOS", masNombres);;

	public JTEESEGUIMIENTOSATRIBUTOSVARIOS(IServerServidorDatos servidor) {
		moList = new JListDatos(servidor, "SEGUIMIENTOSATRIBUTOSVARIOS", masNombres, malTipos, malCamposPrincipales,
				masCaption, malTamanos);
		moList.addListener(this);
		// Here the field at index 2 gets the setActualizarValorSiNulo(0) setting, not index 1 as
		// in the document and subpopulation tables.
		moList.getFields().get(2).setActualizarValorSiNulo(0);
	}

	public static JTEESEGUIMIENTOSATRIBUTOSVARIOS getTabla(String codseguimientoatributovario, String grupo,
			String subgrupo, IServerServidorDatos servidor) throws Exception {
		JTEESEGUIMIENTOSATRIBUTOSVARIOS tabla = new JTEESEGUIMIENTOSATRIBUTOSVARIOS(servidor);

		// getPasarCache always returns false, so the three key values are filtered on the server.
		if (getPasarCache()) {
			tabla.recuperarTodosNormalCache();
			tabla.moList.getFiltro().addCondicion(0, 0, malCamposPrincipales,
					new String[] { codseguimientoatributovario, grupo, subgrupo });
			tabla.moList.filtrar();
		} else {
			tabla.recuperarFiltradosNormal(new JListDatosFiltroElem(0, malCamposPrincipales,
					new String[] { codseguimientoatributovario, grupo, subgrupo }), false);
		}
		return tabla;
	}

	public static boolean getPasarCache() {
		return false;
	}

	public static JTEESEGUIMIENTOSATRIBUTOSVARIOS getTabla(IFilaDatos row, IServerServidorDatos servidor)
			throws Exception {
		// Row columns 0, 1 and 2 are taken as code, grupo and subgrupo.
		return getTabla(row.msCampo(0), row.msCampo(1), row.msCampo(2), servidor);
	}

	public static JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos servidor, IMostrarPantalla form) {
		JPanelBusquedaParametros parametros = new JPanelBusquedaParametros();
		// Key columns come from the query's static field definitions, so the search matches on the
		// same columns as the panel's table.
		parametros.mlCamposPrincipales =JTFORMSEGUIMIENTOSATRIBUTOSVARIOS.getFieldsEstaticos().malCamposPrincipales();
		
		parametros.masTextosDescripciones = masCaption;
		// The panel does not load data up front, and it shows a message when the typed key has no
		// match.
		parametros.mbConDatos = false;
		parametros.mbMensajeSiNoExiste = true;
		parametros.malDescripciones = new int[] { JTFORMSEGUIMIENTOSATRIBUTOSVARIOS.lPosiVALOR };
		// The description list ends up as the single VALOR caption, matching the one description
		// column set just above.
		parametros.masTextosDescripciones = new String[] {  
				JTFORMSEGUIMIENTOSATRIBUTOSVARIOS.getFieldEstatico(JTFORMSEGUIMIENTOSATRIBUTOSVARIOS.lPosiVALOR).getCaption()  
				};
		JTFORMSEGUIMIENTOSATRIBUTOSVARIOS FORMSEGUIMIENTOSATRIBUTOSVARIOS = new JTFORMSEGUIMIENTOSATRIBUTOSVARIOS(
				servidor);
		// The query object is prepared here and then handed to the panel, which does its own
		// lookups.
		FORMSEGUIMIENTOSATRIBUTOSVARIOS.crearSelectSimple();
		parametros.moTabla = FORMSEGUIMIENTOSATRIBUTOSVARIOS;
		return parametros;
	}

	@Override
	public void valoresDefecto()
			throws Exception {
	}

	protected void comprobarClaveCargar(boolean esActual)
			throws Exception {
	}

	protected void cargarControlador(String sClave, IMostrarPantalla formPadre)
			throws Exception {
	}

	protected void cargar(String mode, IMostrarPantalla formPadre)
			throws Exception {
		// The key check runs before msCodigoRelacionado may be replaced, so the hook sees whether
		// the key has changed.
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

		// The returned result carries the outcome of moList.update(true).
		res.addResultado(moList.update(true));
		res.getBien();
		return res;
	}

	public JTEEATRIBUTOS getColumnas()
			throws Exception {
		// Every attribute definition is loaded, and whether the cache is used is decided by
		// JTEEATRIBUTOSDEFS.getPasarCache.
		JTEEATRIBUTOSDEFS atributos = new JTEEATRIBUTOSDEFS(moList.moServidor);
		atributos.recuperarTodosNormal(JTEEATRIBUTOSDEFS.getPasarCache());
		// posiciones de grupo y subgrupo en la tabla de atributos
		int ilPosiGrupoSubGrupoAtributosBD[] = new int[] { 0, 2, 0, 0, 0 };
		
		int llPosiIdenCab =	1;
		int llPosiAgrupador =	3;
		
		// The definition list and this table's list are combined here, and the grupo/subgrupo
		// positions array and the header and grouping positions are passed as well.
		JTEEATRIBUTOSParam parametros = new JTEEATRIBUTOSParam(atributos.moList, 0,
				3, 1, 5,
				moList, ilPosiGrupoSubGrupoAtributosBD, llPosiIdenCab, llPosiAgrupador);
		JTEEATRIBUTOS columnas = new JTEEATRIBUTOS(moList.moServidor, parametros);
		// refrescar fills the columns before they are returned, so callers get a populated view.
		columnas.refrescar(false, false);
		return columnas;
	}
}
