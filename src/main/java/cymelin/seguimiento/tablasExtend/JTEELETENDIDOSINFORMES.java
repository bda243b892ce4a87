package cymelin.seguimiento.tablasExtend;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JResultado;

import cymelin.seguimiento.consultas.JTFORMLETENDIDOSINFORMES;
import cymelin.seguimiento.pocket.JDatosGeneralesPocket;
import cymelin.seguimiento.tablas.JTLETENDIDOSINFORMES;

import java.util.HashMap;

import lanviNix.formsGenericos.IMostrarPantalla;
import lanviNix.formsGenericos.IPanelControlador;
import lanviNix.panelesGenericos.JPanelBusquedaParametros;

/**
 * Clase que extiende la tabla para poder ser usada desde un panel de control,
 * guardando los controladores relacionados con la tabla.
 */
public class JTEELETENDIDOSINFORMES extends JTLETENDIDOSINFORMES {
	private static final long serialVersionUID = 1L;

	/**
	 * Nombres de Captions a sustituir con los definidos, si no se definen se
	 * cogen por defecto los base
	 */
	public static final String[] masCaption = JDatosGeneralesPocket
			.getTextosForms().getCaptions("LETENDIDOSINFORMES",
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
	public JTEELETENDIDOSINFORMES(IServerServidorDatos servidor) {
		// moList must already exist when captions and the null rule are applied, so both steps
		// come after super(servidor).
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
	public static JTEELETENDIDOSINFORMES getTabla(String pcodigoINFORMETENDIDOS, IServerServidorDatos servidor)
			throws Exception {
		JTEELETENDIDOSINFORMES oTabla = new JTEELETENDIDOSINFORMES(servidor);
		// getPasarACache() always returns false, so only the database branch runs, filtered by
		// pcodigoINFORMETENDIDOS.
		if (JTEELETENDIDOSINFORMES.getPasarACache()) {
			oTabla.recuperarTodosNormalCache();
			oTabla.moList.getFiltro().addCondicion(0, 0, JTEELETENDIDOSINFORMES.malCamposPrincipales, new String[] {
			    pcodigoINFORMETENDIDOS});
			oTabla.moList.filtrar();
		}
		else {
			// En vez de solo devolver la clave, se trae el list entero.
			oTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(0, JTEELETENDIDOSINFORMES.malCamposPrincipales, new String[] {
			    pcodigoINFORMETENDIDOS}), false);
		}
		return oTabla;
	}

	public static JTEELETENDIDOSINFORMES getTabla(IFilaDatos row,
			IServerServidorDatos servidor) throws Exception {
		// The key value is taken from the row at lPosiCODIGOINFORMETENDIDOS.
		return getTabla(row.msCampo(JTEELETENDIDOSINFORMES.lPosiCODIGOINFORMETENDIDOS),
				servidor);
	}

	/**
	 * Devuelve los parametros del panel de busqueda: campos principales, campos
	 * descripcion con sus textos y la tabla de descripciones.
	 */
	public static JPanelBusquedaParametros getParamPanelBusq(
			IServerServidorDatos servidor, IMostrarPantalla formPadre)
			throws Exception {
		JPanelBusquedaParametros panelBusqParam = new JPanelBusquedaParametros();
		panelBusqParam.mlCamposPrincipales = JTFORMLETENDIDOSINFORMES
				.getFieldsEstaticos().malCamposPrincipales();
		panelBusqParam.masTextosDescripciones = masCaption;
		panelBusqParam.mbConDatos = false;
		panelBusqParam.mbMensajeSiNoExiste = true;

		// Six description columns, paired by position with the six texts below.
		panelBusqParam.malDescripciones = new int[] {
				JTFORMLETENDIDOSINFORMES.lPosiAGENTEMED1,
				JTFORMLETENDIDOSINFORMES.lPosiAGENTEMED2,
				JTFORMLETENDIDOSINFORMES.lPosiOTROOBSERV1,
				JTFORMLETENDIDOSINFORMES.lPosiNREGISTROOFICIO,
				JTFORMLETENDIDOSINFORMES.lPosiFECHAOFICIO,
				JTFORMLETENDIDOSINFORMES.lPosiFECHACONTESTACIONOFICIO };

		// Captions propios, distintos a los definidos en la clase base
		    panelBusqParam.masTextosDescripciones = new String[] {
				"Agentes:", ",",
				"Otros obsv.:",
			  "Oficio:", "" ,"Fecha contest.:"};

		JTFORMLETENDIDOSINFORMES oDescrip = new JTFORMLETENDIDOSINFORMES(servidor);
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
	 * Empty hook, and the only path that could fill moListaRelaciones here.
	 */
	protected void cargarControlador(String psNombreControlador,IMostrarPantalla formPadre) throws Exception{
	}
	
	/**
	 * When isMismaClave() is false the map is emptied before the key is recorded. Then the hook
	 * runs for the given name.
	 */
	protected void cargar(String psNombreControlador, IMostrarPantalla formPadre) throws Exception {
		// Comprobar si hay cambios a la clave
		comprobarClaveCargar(isMismaClave());
		// Dejar grabada la clave respecto a la cual se ha creado las
		// estructuras.
		if (isMismaClave() == false) {

			msCodigoRelacionado = getClave();
		}

		cargarControlador(psNombreControlador, formPadre);
	}

	/**
	 * Devuelve el controlador relacionado con el nombre dado, cargandolo si
	 * hace falta
	 */
	public IPanelControlador getControlador(String psNombreControlador,IMostrarPantalla formPadre) throws Exception {
		  cargar(psNombreControlador,formPadre);
		// With the empty cargarControlador of this class nothing is put in moListaRelaciones, so
		// this returns null for every name.
		return (IPanelControlador) moListaRelaciones.get(psNombreControlador);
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

		// mbMismaClave was read before this write. The check below uses the key state from before
		// the update.
		msResultado.addResultado(moList.update(true));

		msResultado.getBien();

		// Para evitar problemas de 2 grabaciones sucesivas posteriores con nulls
		// cuando se actualizan las claves. PERO SOLO CUANDO SE HAN DEJADO LOS
		// MISMOS CAT.
		if (msResultado.getBien() == true && mbMismaClave == true) {
			// Set only after a successful write with an unchanged key. After a key change the
			// previous value stays.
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
		// Always false, so getTabla never takes the cache branch.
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
