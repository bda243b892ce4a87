package cymelin.seguimiento.tablasExtend;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JResultado;

import cymelin.seguimiento.consultas.JTFORMLEAPOYOSPROYECTOS;
import cymelin.seguimiento.pocket.JDatosGeneralesPocket;
import cymelin.seguimiento.tablas.JTLEAPOYOSPROYECTOS;

import java.util.HashMap;

import lanviNix.formsGenericos.IMostrarPantalla;
import lanviNix.formsGenericos.IPanelControlador;
import lanviNix.panelesGenericos.JPanelBusquedaParametros;

/**
 * Clase que extiende la tabla para poder ser usada desde un panel de control,
 * guardando los controladores relacionados con la tabla.
 */
public class JTEELEAPOYOSPROYECTOS extends JTLEAPOYOSPROYECTOS {
	private static final long serialVersionUID = 1L;

	/**
	 * Nombres de Captions a sustituir con los definidos, si no se definen se
	 * cogen por defecto los base
	 */
	public static final String[] masCaption = JDatosGeneralesPocket
			.getTextosForms().getCaptions("LEAPOYOSPROYECTOS",
					masNombres);

	/**
	 * El Map que guardara las referencias a otros controles cargados por este
	 * control.
	 */
	transient protected HashMap moListaRelaciones = new HashMap();

	/**
	 * Constructor
	 * 
	 * @param servidor
	 *            El servidor o conexion datos
	 */
	public JTEELEAPOYOSPROYECTOS(IServerServidorDatos servidor) {
		// moList must already exist when captions and the null rule are set, so both steps follow
		// super(servidor).
		super(servidor);

		// Los caption escritos en el propio DATOGENERALESPOCKET
		moList.getFields().setCaptions(masCaption);

		// Para evitar los problemas del tratamiento de nulos.
		moList.getFields().get(0).setActualizarValorSiNulo(0);
	}

	/**
	 * Funcion estatica que devuelve la tabla cargada. Se recuperan los datos
	 * filtrados por los campos clave, con una llamada a la BD o utilizando la
	 * CACHE (un Filter).
	 */
	public static JTEELEAPOYOSPROYECTOS getTabla(String pcodigoAPOYO,
			String pcodigoAUXPROYECTO, IServerServidorDatos servidor)
			throws Exception {
		JTEELEAPOYOSPROYECTOS oTabla = new JTEELEAPOYOSPROYECTOS(servidor);
		// getPasarACache() always returns false, so only the else branch runs and rows come from
		// the database filtered by key. The two values are matched in order against
		// malCamposPrincipales, so pcodigoAPOYO goes first.
		if (JTEELEAPOYOSPROYECTOS.getPasarACache()) {
			oTabla.recuperarTodosNormalCache();
			oTabla.moList.getFiltro().addCondicion(0, 0, JTEELEAPOYOSPROYECTOS.malCamposPrincipales, new String[] {
			    pcodigoAPOYO, pcodigoAUXPROYECTO});
			oTabla.moList.filtrar();
		}
		else {
			// En vez de solo devolver la clave, se trae el list entero.
			oTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(0, JTEELEAPOYOSPROYECTOS.malCamposPrincipales, new String[] {
			    pcodigoAPOYO, pcodigoAUXPROYECTO}), false);
		}
		return oTabla;
	}

	public static JTEELEAPOYOSPROYECTOS getTabla(IFilaDatos row,
			IServerServidorDatos servidor) throws Exception {
		// The row supplies the two key values in the order the other getTabla expects:
		// CODIGOAPOYO, then CODIGOAUXPROYECTO.
		return getTabla(row.msCampo(JTEELEAPOYOSPROYECTOS.lPosiCODIGOAPOYO),
				row.msCampo(JTEELEAPOYOSPROYECTOS.lPosiCODIGOAUXPROYECTO), servidor);
	}

	/**
	 * Devuelve los parametros del panel de busqueda: campos principales, campos
	 * descripcion con sus textos y la tabla de descripciones.
	 */
	public static JPanelBusquedaParametros getParamPanelBusq(
			IServerServidorDatos servidor, IMostrarPantalla formPadre)
			throws Exception {
		JPanelBusquedaParametros panelBusqParam = new JPanelBusquedaParametros();
		panelBusqParam.mlCamposPrincipales = JTFORMLEAPOYOSPROYECTOS
				.getFieldsEstaticos().malCamposPrincipales();
		panelBusqParam.masTextosDescripciones = masCaption;
		panelBusqParam.mbConDatos = false;
		panelBusqParam.mbMensajeSiNoExiste = true;

		panelBusqParam.malDescripciones = new int[] {
				JTFORMLEAPOYOSPROYECTOS.lPosiIDENTIFICACION,
				JTFORMLEAPOYOSPROYECTOS.lPosiFECHACORREGIDO,
				JTFORMLEAPOYOSPROYECTOS.lPosiCORRECCION };
		// These texts pair with malDescripciones by position, so both arrays must keep the same
		// order and length, three each. This assignment replaces the masCaption value set above.
		panelBusqParam.masTextosDescripciones = new String[] {
				JTFORMLEAPOYOSPROYECTOS.getFieldEstatico(
						JTFORMLEAPOYOSPROYECTOS.lPosiIDENTIFICACION).getCaption(),
				JTFORMLEAPOYOSPROYECTOS.getFieldEstatico(
						JTFORMLEAPOYOSPROYECTOS.lPosiFECHACORREGIDO).getCaption(),
				JTFORMLEAPOYOSPROYECTOS.getFieldEstatico(
						JTFORMLEAPOYOSPROYECTOS.lPosiCORRECCION).getCaption() };

		JTFORMLEAPOYOSPROYECTOS oDescrip = new JTFORMLEAPOYOSPROYECTOS(servidor);
		oDescrip.crearSelectSimple();
		panelBusqParam.moTabla = oDescrip;
		return panelBusqParam;
	}

	/**
	 * Tareas que se deben realizar antes de guardar/cargar
	 */
	protected void comprobarClaveCargar(boolean mbMismaClave) throws Exception {
		if (mbMismaClave == false) {
			// Si cambia la clave, se descartan los controles relacionados cargados
			moListaRelaciones = null;
			moListaRelaciones = new HashMap();
		}
	}

	
	
	/**
	 * Hook for controller names other than the AUXILIARES one. It is empty here, so such names
	 * leave nothing in moListaRelaciones.
	 */
	protected void cargarControlador(String psNombreControlador,IMostrarPantalla formPadre) throws Exception{
	}

	/**
	 * Loads the related table named psNombreControlador at most once per key. When isMismaClave()
	 * is false the map is emptied first, so tables loaded for an earlier key are fetched again.
	 */
	protected void cargar(String psNombreControlador, IMostrarPantalla formPadre) throws Exception {
  
		// Comprobar si hay cambios a la clave
		comprobarClaveCargar(isMismaClave());
		// Dejar grabada la clave respecto a la cual se ha creado las
		// estructuras.
		if (isMismaClave() == false) {

			msCodigoRelacionado = getClave();
		}

		// Cargar segun el nombre
		if (("AUXILIARES"+getCODIGOAUXPROYECTONombre()).equalsIgnoreCase(psNombreControlador)) {
				JTEEAUXILIARES oListaAUXILIARES = (JTEEAUXILIARES) moListaRelaciones
						.get(psNombreControlador);
				// The table is only fetched when absent, so repeated calls with an unchanged key
				// reuse the stored one.
				if (oListaAUXILIARES == null) {
					oListaAUXILIARES = JTEEAUXILIARES
							.getTabla(getCODIGOAUXPROYECTO().getString(), moList.moServidor);
					moListaRelaciones.put(psNombreControlador, oListaAUXILIARES);
				}
			} else
			  cargarControlador(psNombreControlador, formPadre);
	}
	/**
	 * Devuelve el controlador relacionado con el nombre dado, cargandolo si
	 * hace falta
	 */
	public IPanelControlador getControlador(String psNombreControlador,IMostrarPantalla formPadre) throws Exception {
		  cargar(psNombreControlador,formPadre);
		// Returns null for any name that cargar did not store.
		return (IPanelControlador) moListaRelaciones.get(psNombreControlador);
	}
	/**
	 * Devuelve la tabla AUXILIARES relacionada por CODIGOAUXPROYECTO,
	 * cargandola si hace falta
	 */
	
	public JTEEAUXILIARES  getAUXILIARESCODIGOAUXPROYECTO()
			throws Exception {
		// Builds the same name that cargar compares against, so the lookup below finds the entry
		// cargar stored.
		cargar("AUXILIARES"+getCODIGOAUXPROYECTONombre(), null);
		return ((JTEEAUXILIARES)moListaRelaciones.get("AUXILIARES"+getCODIGOAUXPROYECTONombre()));
	}

	/**
	 * Metodo modificado para usar los datos comunes de Update.
	 */
	@Override
	public IResultado guardar() throws Exception {
		// Comprobar que si se cambia la clave principal, las tablas que se
		// vayan a actualizar (relaciones con ella), tambien se actualizaran.
		boolean mbMismaClave = isMismaClave();

		// comprobar clave, PARA qUE LOS controles que controla, actualicen la
		// clave
		comprobarClaveCargar(mbMismaClave);

		// Resultado acumulado de la actualizacion
		JResultado msResultado = new JResultado("", true);

		// mbMismaClave was read before this update, so the check below uses the key state from
		// before the write.
		msResultado.addResultado(moList.update(true));

		msResultado.getBien();

		// Para evitar problemas de 2 grabaciones sucesivas posteriores con nulls
		// cuando se actualizan las claves. PERO SOLO CUANDO SE HAN DEJADO LOS
		// MISMOS CAT.
		if (msResultado.getBien() == true && mbMismaClave == true) {
			// Runs only after a successful write with the key unchanged. When the key changed,
			// msCodigoRelacionado keeps its previous value.
			msCodigoRelacionado = getClave();
		}

		return msResultado;
	}

	/**
	 * Metodo modificado para usar los datos comunes de Update.
	 */
	public IResultado borrar() throws Exception {
		return moList.borrar(true);
	}

	/**
	 * Utilizado para definir en que tablas se debe guardar en Cache
	 * 
	 * @return true - la tabla se recupera entera y se filtra en cache, false se
	 *         recupera filtrada desde la BD.
	 */
	public static boolean getPasarACache() {
		// Fixed to false, so getTabla never takes the cache branch.
		boolean mbReturn = false;
		return mbReturn;
	}

	/**
	 * Funcion que permite ejecutar instrucciones despues de que se hayan
	 * inicializado todos los compoentes del panel.
	 */
	@Override
	public void valoresDefecto() throws Exception {
		return;
	}
}
