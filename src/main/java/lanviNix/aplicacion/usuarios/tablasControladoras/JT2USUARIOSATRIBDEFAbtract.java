/*
 * Provides the abstract base controller for the user attribute definition list, which queries
 * JTFORMUSUARIOSATRIBDEF and writes through JTEEUSUARIOSATRIBDEF. Construction builds the query,
 * then sets the screen name, title, screen and plug-ins. An optional related row then replaces the
 * select. Deleting identifies the record by its single key field, CODIGOUSUARIOATRIBDEF, and
 * passes a copy of the deleted row to datosactualizados. The nested GestionProyectoTabla supplies
 * the table, the search panel parameters and the search, but its getControlador returns null.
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
import lanviNix.aplicacion.usuarios.consultas.JTFORMUSUARIOSATRIBDEF;
import lanviNix.aplicacion.usuarios.tablasExtend.JTEEUSUARIOSATRIBDEF;
import lanviNix.cargaMasiva.ICargaMasiva;
import lanviNix.formsGenericos.IMostrarPantalla;
import lanviNix.formsGenericos.IPanelControlador;
import lanviNix.formsGenericos.JT2GENERALBASEModelo;
import lanviNix.formsGenericos.busqueda.IConsulta;
import lanviNix.panelesGenericos.JConsulta;
import lanviNix.panelesGenericos.JPanelBusquedaParametros;

public abstract class JT2USUARIOSATRIBDEFAbtract extends JT2GENERALBASEModelo implements ICargaMasiva{
	/**
	 * Relation passed to setTablaRelacionada; when only the two-argument constructor runs, both
	 * fields keep their initial values.
	 */
	protected IFilaDatos moFilaDatosRelac=null;
	protected String msNomTabRelac="";

	protected IServerServidorDatos moServer;
	protected JTFORMUSUARIOSATRIBDEF moConsulta;
	
	/**
	 * Steps run in a fixed order: server, query, simple select, buttons, parameters. Plug-ins are
	 * initialised last, after the screen has been assigned.
	 */
	public JT2USUARIOSATRIBDEFAbtract(IServerServidorDatos servidor,  IMostrarPantalla panelPrincipal ) {
		this.moServer = servidor;
		moConsulta=new JTFORMUSUARIOSATRIBDEF(servidor);
		moConsulta.crearSelectSimple();
		addBotones();
		moParametros.setLongitudCampos(getLongitudCampos());
		moParametros.setNombre("USUARIOSATRIBDEF");
		moParametros.setTitulo(JGUIxConfigGlobalModelo.getInstancia().getTextosForms().getTexto("USUARIOSATRIBDEF"));
                
		getParametros().setMostrarPantalla(panelPrincipal);
		inicializarPlugIn(JGUIxConfigGlobalModelo.getInstancia().getPlugInFactoria());
	}

	/**
	 * Builds the simple select through the other constructor, then overwrites it with the select
	 * for the related row.
	 */
	public JT2USUARIOSATRIBDEFAbtract(IServerServidorDatos servidor,  IMostrarPantalla panelPrincipal ,String sNomTabRelac,IFilaDatos oFilaDatosRelac ) {
		this( servidor,  panelPrincipal );
		setTablaRelacionada(sNomTabRelac,oFilaDatosRelac);
	}
	
	/**
	 * Keeps the relation and regenerates the query's select from the new table name and row.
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
	public void valoresDefecto(JSTabla list) throws Exception {
		// Defaults apply only in table mode 2, and list must be a JTEEUSUARIOSATRIBDEF for the
		// cast to succeed.
		if (list.moList.getModoTabla()==2) {
			((JTEEUSUARIOSATRIBDEF) list).valoresDefecto();
		}
	}

	@Override
	public void borrar(int nindice) throws Exception {

		// The query row at nindice becomes current, and its definition code is copied as the only
		// field of a new row in a fresh table object.
		moConsulta.moList.setIndex(nindice);
		JTEEUSUARIOSATRIBDEF oList=new JTEEUSUARIOSATRIBDEF(moServer);
		oList.moList.addNew();
		oList.getCODIGOUSUARIOATRIBDEF().setValue(
			moConsulta.moList.getFields(JTFORMUSUARIOSATRIBDEF.lPosiCODIGOUSUARIOATRIBDEF).getValue());
		
		oList.moList.update(false);
		// The copy is taken after the row is set to modification type 0 and before borrar runs, so
		// it still holds the code after the delete.
		oList.moList.moFila().setTipoModif(0);
		IFilaDatos nueva=(IFilaDatos) oList.moList.moFila().clone();
		IResultado res=oList.borrar();
		// When the delete reports failure, its message is thrown and no update is sent; on success
		// the copy is marked with type 3 and passed to datosactualizados.
		if(!res.getBien()){
			throw new Exception(res.getMensaje());
		}
		nueva.setTipoModif(3);		
		this.datosactualizados(nueva);
	}

	@Override
	public void actionPerformed(ActionEventCZ levento, int[] nindices) throws Exception {

		// At least one index is required. Each index is made current in turn, so for {1, 3, 8} row
		// 8 is left current.
		if (nindices.length <= 0) {
			throw new Exception("No existe una fila actual");
		}
		for (int i = 0; i < nindices.length; i++) {
			moConsulta.moList.setIndex(nindices[i]);                
		}
	}

	public void addBotones() {
		// Only retrieves the general buttons; none are disabled here.
		getParametros().getBotonesGenerales();
	}

	@Override
	public JListDatos getTablaBase() {
		// Returns the list of a new JTEEUSUARIOSATRIBDEF created on the stored server.
		return new JTEEUSUARIOSATRIBDEF(moServer).getList();
	}

	public int[] getLongitudCampos() {
		return null;
	}

	static public class GestionProyectoTabla implements IGestionProyecto{

        public GestionProyectoTabla() {
        }


		@Override
		public JSTabla getTabla(IServerServidorDatos servidor,String sTipo)  throws Exception {
			JSTabla oTabla=new JTEEUSUARIOSATRIBDEF(servidor);
			return oTabla;
		}

        @Override
        public IPanelControlador getControlador(IServerServidorDatos servidor,  IMostrarPantalla panelPrincipal,String sTipo,String parTipo,IFilaDatos parRef)  throws Exception{
            // Gives no controller for any arguments, because the enclosing class is abstract and
            // cannot be instantiated here.
            IPanelControlador oControlador=null;
            return oControlador;
        }

        @Override
        public void mostrarEdicion(IServerServidorDatos servidor,  IMostrarPantalla panelPrincipal,String sTipo,IFilaDatos parFila)  throws Exception{
        }

        @Override
        public JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos servidor,  IMostrarPantalla panelPrincipal,String sTipo)  throws Exception{
            JPanelBusquedaParametros paramPanelBusq= JTEEUSUARIOSATRIBDEF.getParamPanelBusq(servidor,panelPrincipal);
            return paramPanelBusq;
        }

        @Override
        public IFilaDatos buscar(IServerServidorDatos servidor,  IMostrarPantalla panelPrincipal,String sTipo)  throws Exception{
            IFilaDatos oFila=null;
            JSTabla oTabla=new JTEEUSUARIOSATRIBDEF(servidor);

            // The cache flag selects the path: load every row and wrap the table in a JConsulta,
            // or build a simple select on a new form query. The method returns null either way.
            boolean bAcache=JTEEUSUARIOSATRIBDEF.getPasarACache();
            if(bAcache){
            	oTabla.recuperarTodosNormal(bAcache);
            	new JConsulta(oTabla,true);
            }
            else{
                new JTFORMUSUARIOSATRIBDEF(servidor).crearSelectSimple();
            }

            return oFila;
            
        }


        
	}


    
}
