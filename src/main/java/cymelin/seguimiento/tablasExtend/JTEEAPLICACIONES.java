/*
 * Extends the APLICACIONES table with captions, lookups by key or by field 1, search-panel
 * parameters, row loading by modification type, and a per-key map of panel controllers. Because
 * getPasarACache always returns true, every lookup loads all rows from the cache and then filters
 * them in memory. The nested GestionProyectoTabla exposes the table, a JT2GENERICO controller,
 * search parameters and a search dialog through IGestionProyecto.
 */
package cymelin.seguimiento.tablasExtend;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JResultado;
import ListDatos.JSTabla;

import cymelin.seguimiento.pocket.JDatosGeneralesPocket;
import cymelin.seguimiento.tablas.JTAPLICACIONES;

import java.util.HashMap;

import lanviNix.aplicacion.IGestionProyecto;
import lanviNix.formsGenericos.IMostrarPantalla;
import lanviNix.formsGenericos.IPanelControlador;
import lanviNix.formsGenericos.busqueda.IConsulta;
import lanviNix.formsGenericos.busqueda.JBusqueda;
import lanviNix.formsGenericos.edicion.JT2GENERICO;
import lanviNix.panelesGenericos.JConsulta;
import lanviNix.panelesGenericos.JPanelBusquedaParametros;

public class JTEEAPLICACIONES extends JTAPLICACIONES{
	private static final long serialVersionUID = 1L;
  public final static int mclAplicacionesFLORA =1;
  public final static int mclAplicacionesFAUNA =2;

	//	Captions
	public final static String[] masCaption = JDatosGeneralesPocket.getTextosForms().getCaptions("APLICACIONES", masNombres);
	
	/**
	 * Maps a name to a panel controller. It is replaced with an empty map whenever the current key
	 * differs from the remembered one.
	 */
	protected transient HashMap moListaRelaciones = new HashMap();
	public JTEEAPLICACIONES(IServerServidorDatos servidor) {
		super(servidor);
		moList.getFields().setCaptions(masCaption);
		moList.getFields().get(0).setActualizarValorSiNulo(0);
	}
	
	public boolean getPasarCache() {
    return getPasarACache();
	}
	
  public void refrescar(boolean mbBorrar, boolean mbInfocajasInex) throws Exception {
  	super.refrescar(mbBorrar, mbInfocajasInex);
  }
  
	/**
	 * Applies one incoming row to moList according to its modification type. Type 3 deletes
	 * whatever row is current, so the caller must position the list first. Type 2 appends a new
	 * row and loads it, type 1 loads the data over the current row, and any other type throws.
	 */
	public void addFilaPorClave(IFilaDatos moDato) throws Exception {
  //  el moDato cargar en el moList
	  switch (moDato.getTipoModif()){
  	case 3:
  		moList.borrar(false);
  		break;
    case 2:
        moList.addNew();
        moList.getFields().cargar(moDato);
        moList.update(false);
        break;
  	case 1:
        moList.getFields().cargar(moDato);
        moList.update(false);
        break;
  	default:
  		throw new Exception("Tipo modificación incorrecto");
  	}
  	
	}
	
	/**
	 * Returns a new table filtered on the main key fields to valor. Because getPasarACache is
	 * true, the whole table is read from the cache first and then filtered in memory.
	 */
	static public JTEEAPLICACIONES getTabla(String valor, IServerServidorDatos servidor) throws Exception {
		JTEEAPLICACIONES result;
		result = new JTEEAPLICACIONES(servidor);
    if (getPasarACache()) {
    	result.recuperarTodosNormalCache();
    	result.moList.getFiltro().addCondicion(0, 0, malCamposPrincipales, new String[]{valor});
    	result.moList.filtrar();
    }else{
    	result.recuperarFiltradosNormal(new JListDatosFiltroElem(0, malCamposPrincipales,
    	    new String[]{valor}), false);
    }
    return result;
	}
	/**
	 * Performs the same lookup as getTabla but matches field index 1 instead of the key.
	 */
	static public JTEEAPLICACIONES getTablaNombre(String valor, IServerServidorDatos servidor) throws Exception {
		JTEEAPLICACIONES result;
		result = new JTEEAPLICACIONES(servidor);
    if (getPasarACache()) {
    	result.recuperarTodosNormalCache();
    	result.moList.getFiltro().addCondicion(0, 0, new int[]{1}, new String[]{valor});
    	result.moList.filtrar();
    }else{
    	result.recuperarFiltradosNormal(new JListDatosFiltroElem(0, new int[]{1},
    	    new String[]{valor}), false);
    }
    return result;
	}

	/**
	 * Uses the first field of the given row as the key value.
	 */
	public static JTEEAPLICACIONES getTabla(IFilaDatos fila, IServerServidorDatos servidor) throws Exception {
			return getTabla(fila.msCampo(0), servidor);
	}

	/**
	 * Configures the search panel to look rows up by the main key and to show field 1 with its
	 * caption as the description. The description texts assigned first are then replaced by that
	 * single caption.
	 */
	public static JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos servidor, IMostrarPantalla jm) throws Exception {
		JPanelBusquedaParametros result;
		result = new JPanelBusquedaParametros(); 
    result.mlCamposPrincipales = malCamposPrincipales;
    result.masTextosDescripciones= masCaption;
    result.mbConDatos = false;
  	result.mbMensajeSiNoExiste = true;
  	result.malDescripciones = new int[]{1};
  	result.masTextosDescripciones = new String[]{masCaption[1]};
  	result.moControlador = null;
  	result.moTabla = new JTEEAPLICACIONES(servidor);
  	return result;
  }

  /**
   * Drops the cached controllers only when the key has changed; when mismo is true the map is
   * kept.
   */
  protected void comprobarClaveCargar(boolean mismo) throws Exception {
		if (! mismo) {
      	moListaRelaciones = null;
      	moListaRelaciones = new HashMap();
  	}

	}

  protected void cargar(String nombre, IMostrarPantalla form) throws Exception {
  	comprobarClaveCargar(isMismaClave());
    if (! isMismaClave()) {
    	msCodigoRelacionado = getClave();
    }
	}

	public IPanelControlador getControlador(String nombre, IMostrarPantalla form) throws Exception {
    this.cargar(nombre, form);
    // Returns null when no controller is stored under nombre, since HashMap.get returns null for
    // absent keys.
    return (IPanelControlador) moListaRelaciones.get(nombre);
	}

  public IResultado guardar() throws Exception {
  	JResultado result;

  	boolean mbSigoMismo;
    // The key comparison is taken before the update, so the check after saving uses the state from
    // before the write.
    mbSigoMismo = isMismaClave();
    comprobarClaveCargar(mbSigoMismo);
    result = new JResultado("", true);
    //la guarda, hay que comprobar si se grabó si no continuar
    result.addResultado(moList.update(true));
  	result.getBien();
  	// The related code is recorded only when the save succeeded and the key had not changed.
  	if (result.getBien() && mbSigoMismo) {
    	msCodigoRelacionado = getClave();
    }
  	return result;
  }

  public IResultado borrar() throws Exception {
  	return moList.borrar(true);
  }


  static public boolean getPasarACache() {
  	return true;
  }
	public void valoresDefecto() throws Exception {
		// no hace nada
	}
	
	/**
	 * Factory through which IGestionProyecto callers obtain this table, its editing controller,
	 * its search parameters and a search dialog.
	 */
	static public class GestionProyectoTabla implements IGestionProyecto {
  	public JSTabla getTabla(IServerServidorDatos servidor, String nombre) throws Exception {
      return new JTEEAPLICACIONES(servidor);
  	}
  	public IPanelControlador getControlador(IServerServidorDatos servidor, IMostrarPantalla form, String nombre, String parametro, IFilaDatos fila) throws Exception {
      JTEEAPLICACIONES jt1 = new JTEEAPLICACIONES(servidor);
      JTEEAPLICACIONES jt2 = new JTEEAPLICACIONES(servidor);
      return new JT2GENERICO(form, jt1, jt2, JTEEAPLICACIONES.getPasarACache());
  	}
  	public JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos servidor, IMostrarPantalla form, String nombre) throws Exception {
  		return JTEEAPLICACIONES.getParamPanelBusq(servidor, form);
  	}
  	public IFilaDatos buscar(IServerServidorDatos servidor, IMostrarPantalla form, String nombre) throws Exception {
      JSTabla moTablaAux;
      moTablaAux = new JTEEAPLICACIONES(servidor);
      // Loads every row before showing them in the search form; the flag passed here is always
      // true.
      moTablaAux.recuperarTodosNormal(JTEEAPLICACIONES.getPasarACache());
      return mostrarBusqueda(new JConsulta(moTablaAux, true), moTablaAux);
  	}
    public IFilaDatos mostrarBusqueda(IConsulta consulta, JSTabla moTablaAux) throws Exception {
      JBusqueda jbu;
      IFilaDatos filaSal;
      jbu = new JBusqueda(consulta, consulta.getList().msTabla);
      jbu.mostrarFormPrinci();
      // A non-negative index means a row was picked. In that case the table is reloaded, filtered
      // by that row's main key values, and its current row is returned; otherwise null is
      // returned.
      if (jbu.getIndex() >= 0) {
      	moTablaAux.recuperarFiltradosNormal(new JListDatosFiltroElem(0, moTablaAux.getList().getFields().malCamposPrincipales(),
      	       consulta.getList().getFields().masCamposPrincipales()), false);
          filaSal = moTablaAux.moList.moFila();
      }else{
          filaSal = null;
      }
      return filaSal;
    }
  	public void mostrarEdicion(IServerServidorDatos servidor, IMostrarPantalla form, String nombre, IFilaDatos fila) throws Exception {
  	}
	}
}
