/*
 * Extends the AUTORESCITASAPLICACION table class with a two-part key, static factories, a search
 * panel and a nested IGestionProyecto through which generic screens create, edit and browse the
 * table. getPasarACache always returns false, so the two-key getTabla always asks the server for
 * only the matching rows. Panel controllers are looked up per code in moListaRelaciones.
 * comprobarClaveCargar swaps that map for an empty one whenever isMismaClave reports false.
 * addFilaPorClave replays a single incoming row change onto moList, choosing the action by the
 * row's modification type.
 */
package cymelin.seguimiento.tablasExtend;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JResultado;
import ListDatos.JSTabla;

import cymelin.seguimiento.pocket.JDatosGeneralesPocket;
import cymelin.seguimiento.tablas.JTAUTORESCITASAPLICACION;

import java.util.HashMap;

import lanviNix.aplicacion.IGestionProyecto;
import lanviNix.formsGenericos.IMostrarPantalla;
import lanviNix.formsGenericos.IPanelControlador;
import lanviNix.formsGenericos.busqueda.IConsulta;
import lanviNix.formsGenericos.edicion.JPanelEDICIONGENERICO;
import lanviNix.formsGenericos.edicion.JT2GENERICO;
import lanviNix.panelesGenericos.JPanelBusquedaParametros;

public class JTEEAUTORESCITASAPLICACION extends JTAUTORESCITASAPLICACION implements IConsulta{
	private static final long serialVersionUID = 1L; 
	public static String[] masCaption=JDatosGeneralesPocket.getTextosForms().getCaptions("AUTORESCITASAPLICACION", masNombres);

	/**
	 * It is marked transient, so it is left out of serialization, and getControlador reads it
	 * keyed by the code string.
	 */
	protected transient HashMap moListaRelaciones;

	//Constructores
	public JTEEAUTORESCITASAPLICACION(IServerServidorDatos conector) {
		super(conector);
		moListaRelaciones=new HashMap();
		// The captions looked up for this table are applied to the list's fields after the super
		// constructor has built the list.
		moList.getFields().setCaptions(masCaption);
		
		moList.getFields().get(0).setActualizarValorSiNulo(0);
	}
	
	
	
	//Si se va a almacenar la tabla en cache o no
	public boolean getPasarCache() {
		return getPasarACache();
	}
	
	public void refrescar(boolean vaciar,boolean bSiHayRecuperacionOptima) throws Exception{
		
		super.refrescar(vaciar,bSiHayRecuperacionOptima);
	}
	public void addFilaPorClave(IFilaDatos fila) throws Exception {
		// For example, type 2 appends a new row, copies fila's values into it and commits locally
		// with update(false), and type 3 deletes without reading fila at all; any other type
		// throws.
		int iMod=fila.getTipoModif();
		// 1: campo cambiado, 2: insertar, 3: borrar
		switch (iMod){ 
	        case 1: 
	            // The values go into whichever row moList is currently positioned on; fila is not
	            // used to locate that row.
	            moList.getFields().cargar(fila);
	            moList.update(false);
	            break; 
	        case 2: 
	            moList.addNew();
	            moList.getFields().cargar(fila);
	            moList.update(false);
	            break; 
	        case 3: 
	            moList.borrar(false); 
	            break; 
	        default: 
	          throw (new Exception("Tipo modificacion incorrecto"));
	 	} 
	} 
	
	
	public static JTEEAUTORESCITASAPLICACION getTabla(String vsCod0, String vsCod1,IServerServidorDatos conector) throws Exception{
		JTEEAUTORESCITASAPLICACION listener=new JTEEAUTORESCITASAPLICACION(conector);
		if (getPasarACache()) {
			listener.recuperarTodosNormalCache();		
			// The two codes are matched in order against the principal key fields.
			listener.moList.getFiltro().addCondicion(0,0,malCamposPrincipales,new String[] {vsCod0, vsCod1});
			listener.moList.filtrar();
			
		}
		else{
			listener.recuperarFiltradosNormal(new JListDatosFiltroElem(0,malCamposPrincipales,new String[] {vsCod0, vsCod1}),false);
		}
				
		return listener;
	}
	
	public static JTEEAUTORESCITASAPLICACION getTabla(String sCodigo, IServerServidorDatos conector) throws Exception{
		JTEEAUTORESCITASAPLICACION listener=new JTEEAUTORESCITASAPLICACION(conector);
		// This overload filters only on column 0, so it can return several rows that share the
		// first key part.
		listener.recuperarFiltradosNormal(new JListDatosFiltroElem(0,new int[]{0},new String[] {sCodigo}),false);
				
		return listener;
	}
	
	public static JTEEAUTORESCITASAPLICACION getTabla(IFilaDatos campos, IServerServidorDatos conector) throws Exception{
		// The first two columns of the row form the key pair.
		return getTabla(campos.msCampo(0), campos.msCampo(1), conector);
	}
	
	
	public static JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos conector,IMostrarPantalla mostrar) throws Exception{
		JPanelBusquedaParametros RetParam=new JPanelBusquedaParametros();
		
		RetParam.mlCamposPrincipales=malCamposPrincipales;
		RetParam.masTextosDescripciones=masCaption;
		RetParam.mbConDatos=false;
		RetParam.mbMensajeSiNoExiste=true;
		
		// Unlike the single-key table, no description columns are set and no rows are loaded up
		// front.
		RetParam.malDescripciones=new int[] {};
		RetParam.masTextosDescripciones=new String[] {};
		
		JTEEAUTORESCITASAPLICACION listener=new JTEEAUTORESCITASAPLICACION(conector);
		JTEEAUTORESCITASAPLICACION listener2=new JTEEAUTORESCITASAPLICACION(conector);
		
		
		
		// The controller gets two separate table instances and the cache flag, which is false;
		// moTabla is a third, unloaded instance.
		RetParam.moControlador=new JT2GENERICO(mostrar,listener,listener2,getPasarACache());
		RetParam.moTabla=new JTEEAUTORESCITASAPLICACION(conector);
		
		return RetParam;
	}
	
	
	protected void comprobarClaveCargar(boolean ibClaveCargar) throws Exception{
		// When the key is unchanged, the stored controllers are kept; otherwise, the map starts
		// over empty.
		if (!ibClaveCargar) {
			moListaRelaciones=null;
			moListaRelaciones=new HashMap();
		}
	}

	
	public static boolean getPasarACache() {
		return false;
	}
	
	protected void cargar(String sCodigo, IMostrarPantalla mostrar) throws Exception{
		comprobarClaveCargar(isMismaClave());
		if (!isMismaClave())
			msCodigoRelacionado=getClave();
		
		cargarControlador(sCodigo,mostrar);
	}
	
	
	protected void cargarControlador(String sCodigo, IMostrarPantalla mostrar) throws Exception{
	}
		
	public IPanelControlador getControlador(String sCodigo,IMostrarPantalla mostrar) throws Exception{
		// cargar may reset the map first; when no controller is stored for sCodigo, HashMap.get
		// yields null and that null is returned.
		cargar(sCodigo, mostrar);
		return (IPanelControlador) moListaRelaciones.get(sCodigo);
	}
	

	
	public IResultado guardar() throws Exception{
		boolean ibClaveCargar=isMismaClave();
		comprobarClaveCargar(ibClaveCargar);
		JResultado RetResultado=new JResultado("",true);
		RetResultado.addResultado(moList.update(true));
		RetResultado.getBien();
		// The related code is refreshed only when the save succeeded and the key was unchanged
		// before saving.
		if (RetResultado.getBien() && ibClaveCargar) {
				msCodigoRelacionado=getClave();
		}
		return RetResultado;
	}

	
	public IResultado borrar() throws Exception{
		// This commits the deletion with borrar(true), whereas addFilaPorClave deletes with
		// borrar(false).
		return moList.borrar(true);
	}
	
	public void valoresDefecto() throws Exception{
	}
	
	public static class GestionProyectoTabla implements IGestionProyecto{
		public GestionProyectoTabla() {
		}
		
		public JSTabla getTabla(IServerServidorDatos conector, String sTabla) throws Exception{
			// sTabla is ignored, and every call returns a new, unloaded instance.
			return new JTEEAUTORESCITASAPLICACION(conector); 
		}
		
		public IPanelControlador getControlador(IServerServidorDatos conector
				, IMostrarPantalla panelVentana
				, String sTabla, String sentencia
				, IFilaDatos vFiltro) throws Exception{
			JTEEAUTORESCITASAPLICACION listener=new JTEEAUTORESCITASAPLICACION(conector);
			JTEEAUTORESCITASAPLICACION listener2=new JTEEAUTORESCITASAPLICACION(conector);

			// The controller is built the same way as in getParamPanelBusq; the sentencia and
			// vFiltro arguments are not read.
			return new JT2GENERICO(panelVentana,listener,listener2,getPasarACache());
		}
		
		public JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos conector,IMostrarPantalla mostrar, String sTabla) throws Exception{
			return JTEEAUTORESCITASAPLICACION.getParamPanelBusq(conector, mostrar);
		}
		
		public IFilaDatos buscar(IServerServidorDatos conector,IMostrarPantalla panelVentana, String Where) throws Exception{
			return null;
		}
		
		public void mostrarEdicion(IServerServidorDatos conector
				,IMostrarPantalla panelVentana
				, String vsTabla, IFilaDatos campos) throws Exception{
			// The row is loaded by the two-part key from its first two columns, and its list is
			// shown in a generic edit panel passed as both arguments.
			JTEEAUTORESCITASAPLICACION tabla=JTEEAUTORESCITASAPLICACION.getTabla(campos,conector);
			JPanelEDICIONGENERICO panelRET=new JPanelEDICIONGENERICO();
			panelRET.setDatos(tabla.moList, null);
			panelVentana.mostrarEdicion(panelRET,panelRET);
		}
	}

}
