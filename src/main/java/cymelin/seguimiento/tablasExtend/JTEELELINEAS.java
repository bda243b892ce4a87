package cymelin.seguimiento.tablasExtend;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JResultado;

import cymelin.seguimiento.consultas.JTFORMLELINEAS;
import cymelin.seguimiento.pocket.JDatosGeneralesPocket;
import cymelin.seguimiento.tablas.JTLELINEAS;

import java.util.HashMap;

import lanviNix.formsGenericos.IMostrarPantalla;
import lanviNix.formsGenericos.IPanelControlador;
import lanviNix.panelesGenericos.JPanelBusquedaParametros;

/**
 * Clase que extiende la tabla para poder ser usada desde un panel de control,
 * guardando los controladores relacionados con la tabla.
 */
public class JTEELELINEAS extends JTLELINEAS {
	private static final long serialVersionUID = 1L;

	/**
	 * Nombres de Captions a sustituir con los definidos, si no se definen se
	 * cogen por defecto los base
	 */
	public static final String[] masCaption = JDatosGeneralesPocket
			.getTextosForms().getCaptions("LELINEAS",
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
	public JTEELELINEAS(IServerServidorDatos servidor) {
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
	public static JTEELELINEAS getTabla(String pcodigoLINEA, IServerServidorDatos servidor)
			throws Exception {
		JTEELELINEAS oTabla = new JTEELELINEAS(servidor);
		// getPasarACache() always returns false, so the rows are always read from the database
		// filtered by pcodigoLINEA. The cache branch never runs.
		if (JTEELELINEAS.getPasarACache()) {
			oTabla.recuperarTodosNormalCache();
			oTabla.moList.getFiltro().addCondicion(0, 0, JTEELELINEAS.malCamposPrincipales, new String[] {
			    pcodigoLINEA});
			oTabla.moList.filtrar();
		}
		else {
			// En vez de solo devolver la clave, se trae el list entero.
			oTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(0, JTEELELINEAS.malCamposPrincipales, new String[] {
			    pcodigoLINEA}), false);
		}
		return oTabla;
	}

	public static JTEELELINEAS getTabla(IFilaDatos row,
			IServerServidorDatos servidor) throws Exception {
		// The single key value is read from the row at lPosiCODIGOLINEA.
		return getTabla(row.msCampo(JTEELELINEAS.lPosiCODIGOLINEA), servidor);
	}

	/**
	 * Devuelve los parametros del panel de busqueda: campos principales, campos
	 * descripcion con sus textos y la tabla de descripciones.
	 */
	public static JPanelBusquedaParametros getParamPanelBusq(
			IServerServidorDatos servidor, IMostrarPantalla formPadre)
			throws Exception {
		JPanelBusquedaParametros panelBusqParam = new JPanelBusquedaParametros();
		panelBusqParam.mlCamposPrincipales = JTFORMLELINEAS
				.getFieldsEstaticos().malCamposPrincipales();
		panelBusqParam.masTextosDescripciones = masCaption;
		panelBusqParam.mbConDatos = false;
		panelBusqParam.mbMensajeSiNoExiste = true;

		panelBusqParam.malDescripciones = new int[] {
				JTFORMLELINEAS.lPosiNLINEA, JTFORMLELINEAS.lPosiLINEA,
				JTFORMLELINEAS.lPosiSECTOR };
		// These three texts pair by position with NLINEA, LINEA and SECTOR in malDescripciones.
		// Keep both arrays the same length and order. This assignment replaces masCaption set
		// above.
		panelBusqParam.masTextosDescripciones = new String[] {
				JTFORMLELINEAS.getFieldEstatico(JTFORMLELINEAS.lPosiNLINEA)
						.getCaption(),
				JTFORMLELINEAS.getFieldEstatico(JTFORMLELINEAS.lPosiLINEA)
						.getCaption(),
				JTFORMLELINEAS.getFieldEstatico(JTFORMLELINEAS.lPosiSECTOR)
						.getCaption() };

		JTFORMLELINEAS oDescrip = new JTFORMLELINEAS(servidor);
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
	 * Hook for names other than the AUXILIARES one. It is empty, so those names store nothing and
	 * getControlador returns null for them.
	 */
	protected void cargarControlador(String psNombreControlador,IMostrarPantalla formPadre) throws Exception{
	}

	/**
	 * Loads the named related table into moListaRelaciones at most once per key. A key change
	 * empties the map first so the table is fetched again.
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
		if (("AUXILIARES"+getCODIGOZEPANombre()).equalsIgnoreCase(psNombreControlador)) {
				JTEEAUXILIARES oListaAUXILIARES = (JTEEAUXILIARES) moListaRelaciones
						.get(psNombreControlador);
				// The table is reused while it stays in the map and fetched by the current
				// CODIGOZEPA value otherwise.
				if (oListaAUXILIARES == null) {
					oListaAUXILIARES = JTEEAUXILIARES
							.getTabla(getCODIGOZEPA().getString(), moList.moServidor);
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
		// Returns null for any name that cargar left unstored.
		return (IPanelControlador) moListaRelaciones.get(psNombreControlador);
	}
	/**
	 * Devuelve la tabla AUXILIARES relacionada por CODIGOZEPA, cargandola si
	 * hace falta
	 */
	
	public JTEEAUXILIARES  getAUXILIARESCODIGOZEPA()
			throws Exception {
		// Uses the same name cargar builds, so the lookup below matches the stored entry.
		cargar("AUXILIARES"+getCODIGOZEPANombre(), null);
		return ((JTEEAUXILIARES)moListaRelaciones.get("AUXILIARES"+getCODIGOZEPANombre()));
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

		// mbMismaClave was captured before this write, and the final check relies on that earlier
		// state.
		msResultado.addResultado(moList.update(true));

		msResultado.getBien();

		// Para evitar problemas de 2 grabaciones sucesivas posteriores con nulls
		// cuando se actualizan las claves. PERO SOLO CUANDO SE HAN DEJADO LOS
		// MISMOS CAT.
		if (msResultado.getBien() == true && mbMismaClave == true) {
			// Updated only when the write succeeded and the key did not change. After a key change
			// msCodigoRelacionado is left untouched.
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
		// Always false, so getTabla always filters in the database.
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
