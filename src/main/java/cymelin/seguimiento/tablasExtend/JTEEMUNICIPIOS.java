package cymelin.seguimiento.tablasExtend;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JResultado;

import cymelin.seguimiento.pocket.JDatosGeneralesPocket;
import cymelin.seguimiento.tablas.JTMUNICIPIOS;

import lanviNix.formsGenericos.IMostrarPantalla;
import lanviNix.panelesGenericos.JPanelBusquedaParametros;

/**
 * Clase que extiende la tabla para poder ser usada desde un panel de control.
 */
public class JTEEMUNICIPIOS extends JTMUNICIPIOS {
  
  private static final long serialVersionUID = 1L;
/**
	 * Nombres de Captions a sustituir con los definidos, si no se definen se
	 * cogen por defecto los base
	 */
	public static String[] masCaption = JDatosGeneralesPocket.getTextosForms()
			.getCaptions("MUNICIPIOS", masNombres);

	/**
	 * Constructor
	 * 
	 * @param servidor
	 *            El servidor o conexion datos
	 */
	public JTEEMUNICIPIOS(IServerServidorDatos servidor) {
		// Conectar el objeto listdatos
		moList = new JListDatos(servidor, "MUNICIPIOS",
				JTEEMUNICIPIOS.masNombres, JTEEMUNICIPIOS.malTipos,
				JTEEMUNICIPIOS.malCamposPrincipales,
				masCaption,
				JTEEMUNICIPIOS.malTamanos);

		// Registers this table for events from the list it just created.
		moList.addListener(this);

		// Para evitar los problemas del tratamiento de nulos.
		moList.getFields().get(0).setActualizarValorSiNulo(0);
	}

	/**
	 * Funcion estatica que devuelve la tabla cargada. Se recuperan los datos
	 * filtrados por los campos clave, con una llamada a la BD o utilizando la
	 * CACHE (un Filter).
	 */
	public static JTEEMUNICIPIOS getTabla(String pcodigoPROVINCIA, String pcodigoMUNICIPIO,
			IServerServidorDatos servidor) throws Exception {

		JTEEMUNICIPIOS oTabla = new JTEEMUNICIPIOS(servidor);
		// getPasarCache() always returns true, so the whole table is loaded and filtered in memory
		// by province and municipality.
		if (JTEEMUNICIPIOS.getPasarCache()) {
			oTabla.recuperarTodosNormalCache();
			oTabla.moList.getFiltro().addCondicion(0, 0, JTEEMUNICIPIOS.malCamposPrincipales, new String[] { pcodigoPROVINCIA,
					pcodigoMUNICIPIO });
			oTabla.moList.filtrar();
		} else {
			// En vez de solo devolver la clave, se trae el list entero.
			oTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(
					0, JTEEMUNICIPIOS.malCamposPrincipales,
					new String[] { pcodigoPROVINCIA, pcodigoMUNICIPIO }), false);
		}

		return oTabla;
	}
  /**
   * Always reads from the database, whatever getPasarCache() says, filtered only on column 0 by
   * province.
   */
  public static JTEEMUNICIPIOS getTablaSinCache(String pcodigoPROVINCIA,
      IServerServidorDatos servidor) throws Exception {
    JTEEMUNICIPIOS oTabla = new JTEEMUNICIPIOS(servidor);
    // En vez de solo devolver la clave, se trae el list entero.
    oTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(
        0, new int[] {0},
        new String[] { pcodigoPROVINCIA}), false);

    return oTabla;
  }
  
  public static JTEEMUNICIPIOS getTabla(String pcodigoPROVINCIA,
      IServerServidorDatos servidor) throws Exception {

    JTEEMUNICIPIOS oTabla = new JTEEMUNICIPIOS(servidor);
    // Always the cache branch, here filtered only on column 0 by province.
    if (JTEEMUNICIPIOS.getPasarCache()) {
      oTabla.recuperarTodosNormalCache();
      oTabla.moList.getFiltro().addCondicion(0, 0, new int[] {0}, 
        new String[] { pcodigoPROVINCIA});
      oTabla.moList.filtrar();
    } else {
      // En vez de solo devolver la clave, se trae el list entero.
      oTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(
          0, new int[] {0},
          new String[] { pcodigoPROVINCIA}), false);
    }

    return oTabla;
  }
  
	public static JTEEMUNICIPIOS getTabla(IFilaDatos row,
			IServerServidorDatos servidor) throws Exception {

		// Takes columns 0 and 1 of the row as province and municipality, in that order.
		return getTabla(row.msCampo(0), row.msCampo(1),
				servidor);
	}

	/**
	 * Retorna un JPanelBusquedaParametros, inicializara el select y el panel de
	 * parametros.
	 * 
	 * @param servidor
	 */
	public static JPanelBusquedaParametros getParamPanelBusq(
			String pcodigoPROVINCIA, IServerServidorDatos servidor, IMostrarPantalla formPadre)
			throws Exception {

		JPanelBusquedaParametros panelBusqParam = new JPanelBusquedaParametros();

		// Asignar los valores de descripcion y creacion de objeto TABLA.
		panelBusqParam.mlCamposPrincipales = new int [] {2};
		panelBusqParam.masTextosDescripciones = null;
		// mbConDatos is true here, matching oDescrip being loaded with rows below.
		panelBusqParam.mbConDatos = true;
		panelBusqParam.mbMensajeSiNoExiste = true;

		panelBusqParam.malDescripciones = new int [] {2};

		// La clase, filtrada por la provincia y ordenada por la descripcion
		JTEEMUNICIPIOS oDescrip = new JTEEMUNICIPIOS(servidor);
		// Only municipalities whose column 0 equals pcodigoPROVINCIA are loaded.
		oDescrip.recuperarFiltradosNormal(new JListDatosFiltroElem(
		          0, 0, pcodigoPROVINCIA), true);
		// Sorted by column 2, the description shown in the panel.
		oDescrip.moList.ordenar(2);
		panelBusqParam.moTabla = oDescrip;

		return panelBusqParam;
	}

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

	protected void cargarControlador(String psNombreControlador, IMostrarPantalla formPadre)
			throws Exception {
	}
 
	
	/**
	 * No comprobarClaveCargar call and no msCodigoRelacionado update here, since this class keeps
	 * no related tables.
	 */
	@Override
	public IResultado guardar() throws Exception {

		isMismaClave();

		// Resultado acumulado de la actualizacion
		JResultado msResultado = new JResultado("", true);
		msResultado.addResultado(moList
				.update(true));
		msResultado.getBien();

		return msResultado;
	}
	
	/**
	 * Tareas que se deben realizar antes de guardar/cargar
	 */
	protected void comprobarClaveCargar(boolean mbMismaClave) throws Exception {
	}

	
	public static boolean getPasarCache() {
		// Fixed to true, so both getTabla variants that check it use the in-memory filter.
		return true;
	}

	@Override
	public void valoresDefecto() throws Exception {
		return;
	}
}
