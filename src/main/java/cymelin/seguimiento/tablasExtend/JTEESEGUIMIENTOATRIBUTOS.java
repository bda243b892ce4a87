/*
 * Wraps the SEGUIMIENTOATRIBUTOS table, whose rows are matched on two principal key values. It
 * offers lookups, a search-panel setup, load and save hooks and getColumnas. Because getPasarCache
 * returns false, getTabla asks the server only for the matching rows rather than filtering a
 * cached copy. getColumnas loads the attribute definitions table and combines it with this list
 * into a refreshed JTEEATRIBUTOS. Both come from the same server.
 */
package cymelin.seguimiento.tablasExtend;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JResultado;

import cymelin.seguimiento.consultas.JTFORMSEGUIMIENTOATRIBUTOS;
import cymelin.seguimiento.pocket.JDatosGeneralesPocket;
import cymelin.seguimiento.tablas.JTSEGUIMIENTOATRIBUTOS;

import utilesBD.filasPorColumnas.JTEEATRIBUTOS;
import utilesBD.filasPorColumnas.JTEEATRIBUTOSParam;

import lanviNix.formsGenericos.IMostrarPantalla;
import lanviNix.panelesGenericos.JPanelBusquedaParametros;

public class JTEESEGUIMIENTOATRIBUTOS extends JTSEGUIMIENTOATRIBUTOS {
    private static final long serialVersionUID = 1L;

    /**
     * Static and built once at class load, from the shared form texts for SEGUIMIENTOATRIBUTOS
     * matched to masNombres.
     */
    public static String masCaption[] = JDatosGeneralesPocket.getTextosForms().getCaptions("SEGUIMIENTOATRIBUTOS", masNombres);
    
    
    //Para asignar valores por defecto, en las columnas
    public JTEESEGUIMIENTOATRIBUTOS(IServerServidorDatos servidor) {
        //realmente no hace falta super por que se llama implicitamente
        super();
        // The list is created here on the given server before the listener and field setting below
        // use it.
        moList = new JListDatos(servidor,"SEGUIMIENTOATRIBUTOS",masNombres,malTipos,malCamposPrincipales,masCaption,malTamanos);
        moList.addListener(this);
        
        moList.getFields().get(0).setActualizarValorSiNulo(0);
    }

    /**
     * Filters the principal columns with two values in order, codigo then codigoAtributo, so the
     * array must follow the order of malCamposPrincipales. Example: ("12","3") keeps only rows
     * whose first key is 12 and second key is 3. Because caching is off, the else branch runs.
     */
    public static JTEESEGUIMIENTOATRIBUTOS getTabla(String codigo, String codigoAtributo, IServerServidorDatos servidor) throws Exception {
        JTEESEGUIMIENTOATRIBUTOS tabla =  new JTEESEGUIMIENTOATRIBUTOS(servidor);
        if (JTEESEGUIMIENTOATRIBUTOS.getPasarCache())  {
            tabla.recuperarTodosNormalCache();
            tabla.moList.getFiltro().addCondicion(0, 0, 
                                    JTEESEGUIMIENTOATRIBUTOS.malCamposPrincipales, new String[] {codigo,codigoAtributo});
            tabla.moList.filtrar();
        }
        else {
        tabla.recuperarFiltradosNormal(new JListDatosFiltroElem(0, JTEESEGUIMIENTOATRIBUTOS.malCamposPrincipales,
                new String[] {codigo,codigoAtributo}), false);
        }
        return tabla;
    }

    /**
     * Both keys are read from columns 0 and 1 of the row, in that order.
     */
    public static JTEESEGUIMIENTOATRIBUTOS getTabla(IFilaDatos fila, IServerServidorDatos servidor) throws Exception {
        return getTabla(fila.msCampo(0), fila.msCampo(1), servidor);
    }
    
    /**
     * Rows are described by the VALOR column alone, captioned from the query form's static field.
     * The panel gets a JTFORMSEGUIMIENTOATRIBUTOS prepared with crearSelectSimple rather than a
     * loaded table.
     */
    public static JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos servidor, IMostrarPantalla iMostrar) {
        JPanelBusquedaParametros busquedaParam = new JPanelBusquedaParametros();
    
        busquedaParam.mlCamposPrincipales = JTFORMSEGUIMIENTOATRIBUTOS.getFieldsEstaticos().malCamposPrincipales();

        busquedaParam.masTextosDescripciones = masCaption;

        busquedaParam.mbConDatos = false;
        busquedaParam.mbMensajeSiNoExiste = true;

        // One description column, so the caption array below has exactly one entry.
        busquedaParam.malDescripciones = new int[] {JTFORMSEGUIMIENTOATRIBUTOS.lPosiVALOR};
                
        //SI masTextosDescripciones es null las coge de los captions de los fields
        busquedaParam.masTextosDescripciones = new String[]
                    {
                    JTFORMSEGUIMIENTOATRIBUTOS.getFieldEstatico(JTFORMSEGUIMIENTOATRIBUTOS.lPosiVALOR).getCaption()
                     };

        JTFORMSEGUIMIENTOATRIBUTOS tabla =  new JTFORMSEGUIMIENTOATRIBUTOS(servidor);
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
     * The key check runs before msCodigoRelacionado is updated, and cargarControlador runs last
     * with the new key already recorded.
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
     * Loads the definitions table with getTabla(false, ...) on this list's server. It passes that
     * table and this list to JTEEATRIBUTOSParam, then calls refrescar on the new JTEEATRIBUTOS
     * before returning it, so callers receive a table that has already been refreshed.
     */
    public JTEEATRIBUTOS getColumnas() throws Exception {
        JTEEATRIBUTOSDEFS tablaDefinicion=JTEEATRIBUTOSDEFS.getTabla(false, moList.moServidor);

        
        //Preparamos los primeros campos
        int malCamposTablaDefsPrevios[]={0};
          
        // The definitions list comes first and this list later, so both sources of the combined
        // view are given in one parameter object.
        JTEEATRIBUTOSParam param=new JTEEATRIBUTOSParam(tablaDefinicion.moList,
                                                        0,
                                                        3,
                                                        1,
                                                        5,
                                                        this.moList,
                                                        malCamposTablaDefsPrevios,
                                                        1,
                                                        2
                                                        );

        // It is built on the same server as this list, so definitions and values come from one
        // source.
        JTEEATRIBUTOS tabla = new JTEEATRIBUTOS(this.moList.moServidor,param);
        tabla.refrescar(false, false);
        
        return tabla;
        
        
    }    
    
    /**
     * Returns false, so getTabla sends its filter to the server instead of reading the whole table
     * through the cache.
     */
    public static boolean getPasarCache() {
        return false;
    }
    
    
}
