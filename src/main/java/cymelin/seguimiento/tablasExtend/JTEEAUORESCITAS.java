/*
 * Wraps the AUORESCITAS table class so that its row list is built against a server connector, with
 * static factories that load the row for one key and a builder for a search panel. getTabla
 * chooses how to load from getPasarCache, which always returns true here. So it always loads the
 * whole table through the cache and then filters the rows locally on the principal key fields.
 * guardar sends pending changes through moList.update(true) and returns the outcome wrapped in a
 * JResultado.
 */
package cymelin.seguimiento.tablasExtend;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JResultado;

import cymelin.seguimiento.pocket.JDatosGeneralesPocket;
import cymelin.seguimiento.tablas.JTAUORESCITAS;

import lanviNix.formsGenericos.IMostrarPantalla;
import lanviNix.panelesGenericos.JPanelBusquedaParametros;

public class JTEEAUORESCITAS extends JTAUORESCITAS {
	private static final long serialVersionUID = 1L; 
	/**
	 * Computed once when the class loads, by looking up a caption for each name in masNombres
	 * under the table name "AUORESCITAS".
	 */
	public static String[] masCaption=JDatosGeneralesPocket.getTextosForms().getCaptions("AUORESCITAS", masNombres);
	//Constructores
	public JTEEAUORESCITAS(IServerServidorDatos conector) {
		super();
		// The list is created here rather than by the no-argument super constructor, and this
		// table registers itself as a listener so that list events reach it.
		moList=new JListDatos(conector,"AUORESCITAS",masNombres,malTipos,malCamposPrincipales,masCaption,malTamanos);		
		moList.addListener(this);
		moList.getFields().get(0).setActualizarValorSiNulo(0);
	}
	
	
	public static JTEEAUORESCITAS getTabla(IFilaDatos campos,IServerServidorDatos conector)throws Exception{
		// Only the first column of the row is used as the key.
		return getTabla(campos.msCampo(0),conector);
	}
	
	
	public static JTEEAUORESCITAS getTabla(String sCodigo,IServerServidorDatos conector)throws Exception {
		JTEEAUORESCITAS listener=new JTEEAUORESCITAS(conector);
		// The cached branch loads every row and then filters in memory; the other branch asks the
		// server only for rows whose principal fields match sCodigo.
		if (getPasarCache()) {
			listener.recuperarTodosNormalCache();		
			listener.moList.getFiltro().addCondicion(0,0,malCamposPrincipales,new String[] {sCodigo});
			listener.moList.filtrar();
			
		}
		else{
			listener.recuperarFiltradosNormal(new JListDatosFiltroElem(0,malCamposPrincipales,new String[] {sCodigo}),false);
		}
				
		return listener;
	}
	

	public static JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos conector,IMostrarPantalla mostrar)throws Exception{
		JPanelBusquedaParametros RetParam=new JPanelBusquedaParametros();
		
		RetParam.mlCamposPrincipales=malCamposPrincipales;
		RetParam.mbConDatos=true;
		RetParam.mbMensajeSiNoExiste=true;
		// Hits are described by column 1, the same column the list is sorted on below.
		RetParam.malDescripciones=new int[] {1};
		RetParam.masTextosDescripciones=null;
		
		JTEEAUORESCITAS listener=new JTEEAUORESCITAS(conector);
		listener.recuperarTodosNormal(getPasarCache());
		listener.moList.ordenar(1);
		RetParam.moTabla=listener;
		
		return RetParam;
	}
	
	protected void cargar(String sCodigo, IMostrarPantalla mostrar) throws Exception{
		comprobarClaveCargar(isMismaClave());
		// msCodigoRelacionado only follows the current key when isMismaClave reports a change; the
		// check hook and the controller hook are both empty here.
		if (!isMismaClave())
			msCodigoRelacionado=getClave();
		
		cargarControlador(sCodigo,mostrar);
	}
	
	
	protected void comprobarClaveCargar(boolean ibClaveCargar) throws Exception{
	}

	
	protected void cargarControlador(String sCodigo, IMostrarPantalla mostrar) throws Exception{
	}
		
	
	

	
	public IResultado guardar() throws Exception{
		boolean ibClaveCargar=isMismaClave();
		JResultado RetResultado=new JResultado("",true);
		// The result starts with an empty message and success set to true, then absorbs the
		// outcome of the update.
		RetResultado.addResultado(moList.update(true));
		RetResultado.getBien();
		return RetResultado;
	}
	
	public void valoresDefecto() throws Exception{
	}


	public static boolean getPasarCache() {
			return true;
	}

}
