/*
 * Wraps the PROVINCIAS table. It builds its own JListDatos from the parent's static column
 * metadata and this class's captions, and offers key lookups, a search-panel configuration and
 * load and save hooks. Because getPasarCache returns true, getTabla reads the full table and
 * filters it in memory on the principal columns. cargar keeps msCodigoRelacionado in step with the
 * current key and then calls cargarControlador. That method, like comprobarClaveCargar, has an
 * empty body here.
 */
package cymelin.seguimiento.tablasExtend;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JResultado;

import cymelin.seguimiento.consultas.JTFORMPROVINCIAS;
import cymelin.seguimiento.pocket.JDatosGeneralesPocket;
import cymelin.seguimiento.tablas.JTPROVINCIAS;

import lanviNix.formsGenericos.IMostrarPantalla;
import lanviNix.panelesGenericos.JPanelBusquedaParametros;

public class JTEEPROVINCIAS extends JTPROVINCIAS {
    private static final long serialVersionUID = 1L;

    /**
     * Static and built once at class load, from the shared form texts for PROVINCIAS matched to
     * masNombres.
     */
    public static String masCaption[] = JDatosGeneralesPocket.getTextosForms().getCaptions("PROVINCIAS", masNombres);
    
    
    //Para asignar valores por defecto, en las columnas
    public JTEEPROVINCIAS(IServerServidorDatos servidor) {
        //realmente no hace falta super por que se llama implicitamente
        super();
        // The list is bound to the given server and the PROVINCIAS table, with the column names,
        // types, principal columns, captions and sizes. It must exist before the listener and
        // field setting below, which act on it.
        moList = new JListDatos(servidor,"PROVINCIAS",masNombres,malTipos,malCamposPrincipales,masCaption,malTamanos);
        // Registers this object on the new list, so events from this list reach the table.
        moList.addListener(this);
        
        moList.getFields().get(0).setActualizarValorSiNulo(0);
    }

    /**
     * The code is read from column 0 of the row.
     */
    public static JTEEPROVINCIAS getTabla(IFilaDatos fila, IServerServidorDatos servidor) throws Exception {
        return getTabla(fila.msCampo(0), servidor);
    }

    /**
     * With caching, all rows are read and only those whose principal columns equal codigo are
     * kept; otherwise only those rows are requested from the server. An unknown code gives an
     * empty list.
     */
    public static JTEEPROVINCIAS getTabla(String codigo, IServerServidorDatos servidor) throws Exception {
        JTEEPROVINCIAS tabla =  new JTEEPROVINCIAS(servidor);
        if (getPasarCache())  {
            tabla.recuperarTodosNormalCache();
            tabla.moList.getFiltro().addCondicion(0, 0, 
                    JTEEPROVINCIAS.malCamposPrincipales, new String[] {codigo});
            tabla.moList.filtrar();
        }
        else {
        tabla.recuperarFiltradosNormal(new JListDatosFiltroElem(0, JTEEPROVINCIAS.malCamposPrincipales,
                new String[] {codigo}), false);
        }
        return tabla;
    }
    
    /**
     * Instead of a loaded JTEEPROVINCIAS, the panel gets a JTFORMPROVINCIAS prepared with
     * crearSelectSimple, and mbConDatos is false.
     */
    public static JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos servidor, IMostrarPantalla iMostrar) {
        JPanelBusquedaParametros busquedaParam = new JPanelBusquedaParametros();
    
        busquedaParam.mlCamposPrincipales = JTFORMPROVINCIAS.getFieldsEstaticos().malCamposPrincipales();

        busquedaParam.masTextosDescripciones = masCaption;

        busquedaParam.mbConDatos = false;
        busquedaParam.mbMensajeSiNoExiste = true;

        // Four description columns: name, prefix, letters and CA. The caption array below uses the
        // same order so each caption lines up with its column.
        busquedaParam.malDescripciones = new int[] {JTFORMPROVINCIAS.lPosiNOMPROV,JTFORMPROVINCIAS.lPosiPREFIJO,JTFORMPROVINCIAS.lPosiLETRAS,JTFORMPROVINCIAS.lPosiCA};
        //SI masTextosDescripciones es null las coge de los captions de los fields
        busquedaParam.masTextosDescripciones = new String[]
                {JTFORMPROVINCIAS.getFieldEstatico(JTFORMPROVINCIAS.lPosiNOMPROV).getCaption(),
                JTFORMPROVINCIAS.getFieldEstatico(JTFORMPROVINCIAS.lPosiPREFIJO).getCaption(),
                JTFORMPROVINCIAS.getFieldEstatico(JTFORMPROVINCIAS.lPosiLETRAS).getCaption(),
                JTFORMPROVINCIAS.getFieldEstatico(JTFORMPROVINCIAS.lPosiCA).getCaption()};

        JTFORMPROVINCIAS tabla =  new JTFORMPROVINCIAS(servidor);
        tabla.crearSelectSimple();

        busquedaParam.moTabla = tabla;

        return busquedaParam;
    
    }
    
    protected void comprobarClaveCargar(boolean mismoCodigoAnt) throws Exception {
        if (!mismoCodigoAnt) {
//          NADA POR AHORA
        }
    }

    protected void cargarControlador(String clave,IMostrarPantalla pantallaCarga) throws Exception {
//      NADA POR AHORA
    }
    
    /**
     * The key check runs before msCodigoRelacionado is overwritten, and the controller hook runs
     * last, once the key is recorded.
     */
    protected void cargar(String clave,IMostrarPantalla pantallaCarga) throws Exception {
        comprobarClaveCargar(isMismaClave());
        
        if (!isMismaClave())
            this.msCodigoRelacionado=getClave();
        
        this.cargarControlador(clave,pantallaCarga);
    }

    public void valoresDefecto() throws Exception {
    }

    /**
     * Pending rows are written with moList.update(true), and that outcome is added to a JResultado
     * that starts as success and is returned.
     */
    public IResultado guardar() throws Exception {
        isMismaClave();

        JResultado res = new JResultado("",true);
            
        res.addResultado(moList.update(true));

            res.getBien();
                
            return res;

    }
    
    /**
     * Always true, so getTabla takes the cached, in-memory filter branch.
     */
    public static boolean getPasarCache() {
    	//SIEMPRE TRUE
    	return true;
    }
}
