/*
 * Drives a list screen over the user attribute query JTFORMUSUARIOSATRIB, backed by the
 * JTEEUSUARIOSATRIB table. The constructor builds the query and fills the screen parameters. The
 * four-argument form then rebuilds the select from a related table row. Deletion copies the
 * selected row's two key fields into a fresh table row, deletes through that row and passes a copy
 * of it to datosactualizados. The nested GestionProyectoTabla is the factory that hands out the
 * table, this controller, the search panel parameters and the search entry point.
 */
package lanviNix.aplicacion.usuarios.tablasControladoras;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;

import lanviNix.ActionEventCZ;
import lanviNix.JGUIxConfigGlobalModelo;
import lanviNix.aplicacion.IGestionProyecto;
import lanviNix.aplicacion.usuarios.consultas.JTFORMUSUARIOSATRIB;
import lanviNix.aplicacion.usuarios.tablasExtend.JTEEUSUARIOSATRIB;
import lanviNix.cargaMasiva.ICargaMasiva;
import lanviNix.formsGenericos.IMostrarPantalla;
import lanviNix.formsGenericos.IPanelControlador;
import lanviNix.formsGenericos.JT2GENERALBASEModelo;
import lanviNix.formsGenericos.busqueda.IConsulta;
import lanviNix.panelesGenericos.JConsulta;
import lanviNix.panelesGenericos.JPanelBusquedaParametros;

public  class JT2USUARIOSATRIBAbtract extends JT2GENERALBASEModelo implements ICargaMasiva{
	/**
	 * Related table name and row, set only through setTablaRelacionada; with the two-argument
	 * constructor they keep their initial values.
	 */
	protected IFilaDatos moFilaDatosRelac=null;
	protected String msNomTabRelac="";

	protected IServerServidorDatos moServer; 
	protected JTFORMUSUARIOSATRIB moConsulta;
	
	/**
	 * The query is created and given its simple select before the parameters are filled.
	 * getLongitudCampos, which returns null here, supplies the column lengths. The form's title is
	 * looked up with the same key that is used as the screen name.
	 */
	public JT2USUARIOSATRIBAbtract(IServerServidorDatos servidor,  IMostrarPantalla panelPrincipal ) {
		this.moServer = servidor;
		moConsulta=new JTFORMUSUARIOSATRIB(servidor);
		moConsulta.crearSelectSimple();
		addBotones();
		moParametros.setLongitudCampos(getLongitudCampos());
		moParametros.setNombre("USUARIOSATRIB");
		moParametros.setTitulo(JGUIxConfigGlobalModelo.getInstancia().getTextosForms().getTexto("USUARIOSATRIB"));

		getParametros().setMostrarPantalla(panelPrincipal);
		inicializarPlugIn(JGUIxConfigGlobalModelo.getInstancia().getPlugInFactoria());
	}

	/**
	 * The two-argument setup runs first, so the simple select already exists when the
	 * related-table select replaces it.
	 */
	public JT2USUARIOSATRIBAbtract(IServerServidorDatos servidor,  IMostrarPantalla panelPrincipal ,String sNomTabRelac,IFilaDatos oFilaDatosRelac ) {
		this( servidor,  panelPrincipal );
		setTablaRelacionada(sNomTabRelac,oFilaDatosRelac);
	}
	
	/**
	 * Stores the relation and rebuilds the query's select from it, so calling it again points the
	 * same controller at another related row.
	 */
	public void setTablaRelacionada(String sNomTabRelac,IFilaDatos oFilaDatosRelac){
		this.msNomTabRelac = sNomTabRelac;
		this.moFilaDatosRelac = oFilaDatosRelac;
		moConsulta.crearSelect(this.msNomTabRelac,moFilaDatosRelac);
	}
	
	@Override
	public IConsulta getConsulta() {
		return moConsulta;
	}	
	
	@Override
	public void mostrarFormPrinci() throws Exception {
		getParametros().getMostrarPantalla().mostrarFormPrinci(this, 800, 600);
	}

	@Override
	public void anadir() throws Exception {
	}

	@Override
	public void editar(int nindice) throws Exception {
	}

	@Override
	public void valoresDefecto(JSTabla list) throws Exception {
		// Defaults are filled only when the list's table mode is 2, and the cast requires list to
		// be a JTEEUSUARIOSATRIB or a ClassCastException is thrown.
		if (list.moList.getModoTabla()==2) {
			((JTEEUSUARIOSATRIB) list).valoresDefecto();
		}
	}

	@Override
	public void borrar(int nindice) throws Exception {

		// Makes the row to delete current so that the key values below are read from it; for
		// example, nindice 4 makes row 4 current.
		moConsulta.moList.setIndex(nindice);
		// The new table object gets one added row holding only the two key fields copied from the
		// query row; no other column is set before borrar.
		JTEEUSUARIOSATRIB oList=new JTEEUSUARIOSATRIB(moServer);
		oList.moList.addNew();

		oList.getCODIGOUSUARIO().setValue(
				moConsulta.moList.getFields(JTFORMUSUARIOSATRIB.lPosiCODIGOUSUARIO).getValue());

		oList.getCODIGOUSUARIOATRIBDEF().setValue(
				moConsulta.moList.getFields(JTFORMUSUARIOSATRIB.lPosiCODIGOUSUARIOATRIBDEF).getValue());

		oList.moList.update(false);

		// The row gets modification type 0 and is copied before borrar runs, so the copy still
		// holds the key values for the notification below.
		oList.moList.moFila().setTipoModif(0);

		IFilaDatos nueva=(IFilaDatos) oList.moList.moFila().clone();

		IResultado res=oList.borrar();
		// A failed delete throws with the result's message, and datosactualizados is not reached.
		if(!res.getBien()){
			throw new Exception(res.getMensaje());
		}


		nueva.setTipoModif(3);		


		this.datosactualizados(nueva);
	}

	@Override
	public void actionPerformed(ActionEventCZ levento, int[] nindices) throws Exception {

		// An empty selection is rejected. Otherwise each index is made current in turn, so only
		// the last one stays current; for example, {2, 5} leaves row 5 current.
		if (nindices.length <= 0) {
			throw new Exception("No existe una fila actual");
		}
		for (int i = 0; i < nindices.length; i++) {
			moConsulta.moList.setIndex(nindices[i]);                
		}
	}

	public void addBotones() {
		// Fetches the general buttons without changing any of them, so all of them keep their
		// state.
		getParametros().getBotonesGenerales();
	}

	@Override
	public JListDatos getTablaBase() {
		// Each call returns the list of a newly created table object.
		return new JTEEUSUARIOSATRIB(moServer).getList();
	}

	public int[] getLongitudCampos() {
		return null;
	}

	static public class GestionProyectoTabla implements IGestionProyecto{

        public GestionProyectoTabla() {
        }


        
        
        @Override
        public JSTabla getTabla(IServerServidorDatos servidor,String sTipo)  throws Exception {
            JSTabla oTabla=new JTEEUSUARIOSATRIB(servidor);
            return oTabla;
        }

        @Override
        public IPanelControlador getControlador(IServerServidorDatos servidor,  IMostrarPantalla panelPrincipal,String sTipo,String parTipo,IFilaDatos parRef)  throws Exception{
            // parTipo and parRef become the related table name and row, so the returned controller
            // starts with the related-table select.
            IPanelControlador oControlador=new JT2USUARIOSATRIBAbtract(servidor,panelPrincipal,parTipo,parRef);
            return oControlador;
        }

        @Override
        public void mostrarEdicion(IServerServidorDatos servidor,  IMostrarPantalla panelPrincipal,String sTipo,IFilaDatos parFila)  throws Exception{
        }

        @Override
        public JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos servidor,  IMostrarPantalla panelPrincipal,String sTipo)  throws Exception{
            JPanelBusquedaParametros paramPanelBusq= JTEEUSUARIOSATRIB.getParamPanelBusq(servidor,panelPrincipal);
            return paramPanelBusq;
        }

        @Override
        public IFilaDatos buscar(IServerServidorDatos servidor,  IMostrarPantalla panelPrincipal,String sTipo)  throws Exception{
            // When the table is marked for caching, all rows are loaded and a JConsulta is built
            // over them; otherwise a new form query builds its simple select. The returned row is
            // null in both branches.
            IFilaDatos oFila=null;
            JSTabla oTabla=new JTEEUSUARIOSATRIB(servidor);
            boolean bAcache=JTEEUSUARIOSATRIB.getPasarACache();
            if(bAcache){
            	oTabla.recuperarTodosNormal(bAcache);
            	new JConsulta(oTabla,true);
            }
            else{
                new JTFORMUSUARIOSATRIB(servidor).crearSelectSimple();
            }

            return oFila;
            
        }


        
	}


    
}
