/*
 * Wraps the SEGUIMIENTOAUORESCITAS table, building its own list from the parent's column metadata.
 * It offers three lookups: by both principal key values, by a single codigoCita value, and by
 * codAuthor. getPasarACache returns false, so each lookup asks the server only for matching rows.
 * getTablaPorAuthor has no cache branch at all.
 */
package cymelin.seguimiento.tablasExtend;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroElem;

import cymelin.seguimiento.pocket.JDatosGeneralesPocket;
import cymelin.seguimiento.tablas.JTSEGUIMIENTOAUORESCITAS;

public class JTEESEGUIMIENTOAUORESCITAS extends JTSEGUIMIENTOAUORESCITAS {
	private static final long serialVersionUID = 5337680224707728910L;
	/**
	 * Static and built once at class load, from the shared form texts for SEGUIMIENTOAUORESCITAS
	 * matched to masNombres.
	 */
	public static String masCaption[] = JDatosGeneralesPocket.getTextosForms().getCaptions("SEGUIMIENTOAUORESCITAS", masNombres);
    
    
    //Para asignar valores por defecto, en las columnas
    public JTEESEGUIMIENTOAUORESCITAS(IServerServidorDatos servidor) {
        //realmente no hace falta super por que se llama implicitamente
        super();
        // The list is created here on the given server before the listener and field setting below
        // use it.
        moList = new JListDatos(servidor,"SEGUIMIENTOAUORESCITAS",masNombres,malTipos,malCamposPrincipales,masCaption,malTamanos);
        moList.addListener(this);
        
        moList.getFields().get(0).setActualizarValorSiNulo(0);
    }

    /**
     * Both values must follow the order of malCamposPrincipales. Example: ("5","2") keeps only
     * rows whose first key is 5 and second key is 2.
     */
    public static JTEESEGUIMIENTOAUORESCITAS getTabla(String codigo, String codigoAtributo, IServerServidorDatos servidor) throws Exception {
    	JTEESEGUIMIENTOAUORESCITAS tabla =  new JTEESEGUIMIENTOAUORESCITAS(servidor);
        if (JTEESEGUIMIENTOAUORESCITAS.getPasarACache())  {
            tabla.recuperarTodosNormalCache();

            tabla.moList.getFiltro().addCondicion(0, 0, 
            		JTEESEGUIMIENTOAUORESCITAS.malCamposPrincipales, new String[] {codigo,codigoAtributo});
            tabla.moList.filtrar();
        }
        else {
        tabla.recuperarFiltradosNormal(new JListDatosFiltroElem(0, JTEESEGUIMIENTOAUORESCITAS.malCamposPrincipales,
                new String[] {codigo,codigoAtributo}), false);
        }
        return tabla;
    }
    
    /**
     * Both keys are read from columns 0 and 1 of the row.
     */
    public static JTEESEGUIMIENTOAUORESCITAS getTabla(IFilaDatos fila, IServerServidorDatos servidor) throws Exception {
        return getTabla(fila.msCampo(0), fila.msCampo(1), servidor);
    }
    
    
    
    /**
     * Uses the same filter form as the single-code getTabla, with 1 instead of 0 as the second
     * argument and codAuthor as the value. It always queries the server.
     */
    public static JTEESEGUIMIENTOAUORESCITAS getTablaPorAuthor(String codAuthor, IServerServidorDatos servidor) throws Exception {
    	JTEESEGUIMIENTOAUORESCITAS tabla =  new JTEESEGUIMIENTOAUORESCITAS(servidor);
        tabla.recuperarFiltradosNormal(new JListDatosFiltroElem(0, 1,
                codAuthor), false);
        return tabla;
    }
    
    /**
     * Builds its filter from field 0 and one value instead of both principal columns, so every row
     * sharing that value is returned.
     */
    public static JTEESEGUIMIENTOAUORESCITAS getTabla(String codigoCita, IServerServidorDatos servidor) throws Exception {
    	JTEESEGUIMIENTOAUORESCITAS tabla =  new JTEESEGUIMIENTOAUORESCITAS(servidor);
        if (JTEESEGUIMIENTOAUORESCITAS.getPasarACache())  {
        	tabla.recuperarTodosNormalCache();
            tabla.moList.getFiltro().addCondicion(0, 0, 0, codigoCita);
            tabla.moList.filtrar();
        }
        else {
        tabla.recuperarFiltradosNormal(new JListDatosFiltroElem(0, 0,
                codigoCita), false);
        }
        return tabla;
    }
    
    
    
    
    /**
     * Returns false, so the getTabla overloads take the server-filter branch.
     */
    public static boolean getPasarACache() {
        return false;
    }
    
}
