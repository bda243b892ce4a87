/*
 * Wraps the POBLACIONESGIS table with key lookups, a search-panel setup and load, save and delete
 * steps that track the related code. Static getTabla builds a new instance. Because getPasarACache
 * returns true, it reads the whole table through the cache and then filters it in memory on the
 * principal columns. The instance keeps moListaRelaciones, a map from code to panel controller.
 * comprobarClaveCargar swaps in an empty map whenever the key has changed, and both cargar and
 * guardar call it first.
 */
package cymelin.seguimiento.tablasExtend;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JResultado;

import cymelin.seguimiento.consultas.JTFORMPOBLACIONESGIS;
import cymelin.seguimiento.pocket.JDatosGeneralesPocket;
import cymelin.seguimiento.tablas.JTPOBLACIONESGIS;

import java.util.HashMap;

import lanviNix.formsGenericos.IMostrarPantalla;
import lanviNix.formsGenericos.IPanelControlador;
import lanviNix.panelesGenericos.JPanelBusquedaParametros;

public class JTEEPOBLACIONESGIS extends JTPOBLACIONESGIS {
	private static final long serialVersionUID = 1L;
	/**
	 * Static, so it is built once when the class loads, from the shared form texts for
	 * POBLACIONESGIS matched to masNombres.
	 */
	public static String masCaption[] = JDatosGeneralesPocket.getTextosForms().getCaptions("POBLACIONESGIS", masNombres);
    
    
    /**
     * Transient, so it is left out of serialized state. comprobarClaveCargar replaces it on every
     * key change.
     */
    protected transient HashMap moListaRelaciones=new HashMap();//key=CODIGOPOBLACIONGIS, elem=IPanelControlador
    
  //Para asignar valores por defecto, en las columnas
    public JTEEPOBLACIONESGIS(IServerServidorDatos servidor) {
        super(servidor);
        moList.getFields().setCaptions(masCaption);
        // Only the first field gets this setting; the other columns keep whatever the parent
        // defined.
        moList.getFields().get(0).setActualizarValorSiNulo(0);
    }
    
    
	
	/**
	 * Returns a table holding only the rows whose principal columns equal numero. With caching,
	 * every row is read once through the cache and the filter is applied locally; otherwise the
	 * filter is sent to the server. Example: numero "7" leaves only the row with key 7, or an
	 * empty list if none matches.
	 */
	public static JTEEPOBLACIONESGIS getTabla(String numero, IServerServidorDatos servidor) throws Exception {
		JTEEPOBLACIONESGIS tabla = new JTEEPOBLACIONESGIS(servidor);
		if (getPasarACache())  {
			tabla.recuperarTodosNormalCache();
            tabla.moList.getFiltro().addCondicion(0, 0, 
                    JTEEPOBLACIONESGIS.malCamposPrincipales, new String[] {numero});
            tabla.moList.filtrar();
		}
		else {
		tabla.recuperarFiltradosNormal(new JListDatosFiltroElem(0, JTEEPOBLACIONESGIS.malCamposPrincipales,
				new String[] {numero}), false);
		}
		return tabla;
	}


	/**
	 * The code is taken from column 0 of the row, so fila must carry the key there.
	 */
	public static JTEEPOBLACIONESGIS getTabla(IFilaDatos fila, IServerServidorDatos servidor) throws Exception {
		return getTabla(fila.msCampo(0), servidor);
	}



	/**
	 * Key columns come from the query form's static fields, and the code and town columns serve as
	 * descriptions. The panel gets a fully loaded table.
	 */
	public static JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos servidor, IMostrarPantalla iMostrar) throws Exception {
		JPanelBusquedaParametros busquedaParam = new JPanelBusquedaParametros();
	
		busquedaParam.mlCamposPrincipales = JTFORMPOBLACIONESGIS.getFieldsEstaticos().malCamposPrincipales();
	    busquedaParam.mbConDatos = true;
	    busquedaParam.mbMensajeSiNoExiste = true;
	
	    busquedaParam.malDescripciones = new int[] { JTFORMPOBLACIONESGIS.lPosiCODIGOPOBLACIONGIS, JTFORMPOBLACIONESGIS.lPosiPOBLACION };
	    //SI masTextosDescripciones es null las coge de los captions de los fields
	    busquedaParam.masTextosDescripciones = null;
	    
	    JTEEPOBLACIONESGIS tabla =  new JTEEPOBLACIONESGIS(servidor);
		// The cache flag comes from getPasarACache, so this read goes through the cache.
		tabla.recuperarTodosNormal(JTEEPOBLACIONESGIS.getPasarACache());
		
	    busquedaParam.moTabla = tabla;
		return busquedaParam;
	
	}
    public void valoresDefecto() throws Exception {
    }

    /**
     * When the key differs from the previous load, the controller map is replaced with an empty
     * one, so panels stored for the old record are no longer returned.
     */
    protected void comprobarClaveCargar(boolean mismoCodigoAnt) throws Exception {
    	if (!mismoCodigoAnt) {
    		moListaRelaciones=null;
    		moListaRelaciones=new HashMap();
    	}
    }

    /**
     * cargar runs first, so a key change has already cleared the map before the lookup. The lookup
     * returns null when no controller was stored under clave.
     */
    public IPanelControlador getControlador( String clave,IMostrarPantalla pantallaCarga) throws Exception {
        cargar(clave,pantallaCarga);
        IPanelControlador panel = (IPanelControlador)moListaRelaciones.get(clave);
        return panel;
    }
    
    /**
     * When the key changed, the current key becomes msCodigoRelacionado.
     */
    protected void cargar(String clave,IMostrarPantalla pantallaCarga) throws Exception {
    	comprobarClaveCargar(isMismaClave());
    	
    	if (!isMismaClave()) this.msCodigoRelacionado=getClave();
    }


    /**
     * The key check and map reset run before the write. moList.update(true) is then wrapped in a
     * JResultado that starts as success. msCodigoRelacionado is set only when the update succeeded
     * and the key was unchanged.
     */
    public IResultado guardar() throws Exception {
    	boolean mismaClave=isMismaClave();
    	this.comprobarClaveCargar(mismaClave);
        JResultado res = new JResultado("",true);
        res.addResultado(moList.update(true));
        boolean bien= res.getBien();
        if (bien && mismaClave) this.msCodigoRelacionado=getClave();
        return res;
    }

    
    /**
     * The result of moList.borrar(true) is returned as is.
     */
    public IResultado borrar() throws Exception {
        IResultado res = moList.borrar(true);
        
        return res;
    }
    
    
    /**
     * Returns true unconditionally, so getTabla and getParamPanelBusq both use the cached
     * full-table read.
     */
    public static boolean getPasarACache() {
    	return true;
    }
    
    
}
