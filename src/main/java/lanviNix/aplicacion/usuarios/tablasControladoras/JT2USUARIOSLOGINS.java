/*
 * Drives a list screen of user logins from the JTFORMUSUARIOSLOGINS query. Its add, edit, delete
 * and default-value hooks are empty, and the delete, new and edit buttons are disabled. The
 * constructor builds the query and fills the screen name, title, screen and plug-ins under the key
 * "usuarios". The four-argument form then rebuilds the select from a related table row. The only
 * live action is actionPerformed, which moves the query's current row. The nested
 * GestionProyectoTabla hands out this controller, while its table, search panel parameters and
 * search all work on JTEEUSUARIOS and JTFORMUSUARIOS.
 */
package lanviNix.aplicacion.usuarios.tablasControladoras;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JSTabla;

import lanviNix.ActionEventCZ;
import lanviNix.JGUIxConfigGlobalModelo;
import lanviNix.aplicacion.IGestionProyecto;
import lanviNix.aplicacion.usuarios.consultas.JTFORMUSUARIOS;
import lanviNix.aplicacion.usuarios.consultas.JTFORMUSUARIOSLOGINS;
import lanviNix.aplicacion.usuarios.tablasExtend.JTEEUSUARIOS;
import lanviNix.formsGenericos.IMostrarPantalla;
import lanviNix.formsGenericos.IPanelControlador;
import lanviNix.formsGenericos.JPanelGeneralBotones;
import lanviNix.formsGenericos.JT2GENERALBASEModelo;
import lanviNix.formsGenericos.busqueda.IConsulta;
import lanviNix.panelesGenericos.JConsulta;
import lanviNix.panelesGenericos.JPanelBusquedaParametros;

public class JT2USUARIOSLOGINS extends JT2GENERALBASEModelo  {
	/**
	 * Relation stored by setTablaRelacionada; these fields are written only there.
	 */
	private   IFilaDatos moFilaDatosRelac=null;
	private   String msNomTabRelac="";

	private final IServerServidorDatos moServer; 
	private final JTFORMUSUARIOSLOGINS moConsulta;
	
	/**
	 * The query and its simple select exist before the buttons and parameters are set up. The
	 * screen name and the title lookup share the key "usuarios".
	 */
	public JT2USUARIOSLOGINS(IServerServidorDatos servidor,  IMostrarPantalla panelPrincipal ) {
		this.moServer = servidor;
		moConsulta=new JTFORMUSUARIOSLOGINS(servidor);
		moConsulta.crearSelectSimple();
		addBotones();
		moParametros.setLongitudCampos(getLongitudCampos());
		moParametros.setNombre("usuarios");
		moParametros.setTitulo(JGUIxConfigGlobalModelo.getInstancia().getTextosForms().getTexto("usuarios"));

		getParametros().setMostrarPantalla(panelPrincipal);
		inicializarPlugIn(JGUIxConfigGlobalModelo.getInstancia().getPlugInFactoria());
	}

	/**
	 * Delegates to the two-argument constructor, then replaces the simple select with the one
	 * built from the related table and row.
	 */
	public JT2USUARIOSLOGINS(IServerServidorDatos servidor,  IMostrarPantalla panelPrincipal ,String sNomTabRelac,IFilaDatos oFilaDatosRelac ) {
		this( servidor,  panelPrincipal );
		setTablaRelacionada(sNomTabRelac,oFilaDatosRelac);
	}
	
	/**
	 * Rebuilds the query's select each time it is called, so a later call replaces the earlier
	 * relation.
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

	/**
	 * Adding, editing, default values and deletion do nothing in this controller, in line with the
	 * disabled buttons in addBotones.
	 */
	@Override
	public void anadir() throws Exception {
	}

	@Override
	public void editar(int nindice) throws Exception {
	}

	@Override
	public void valoresDefecto(JSTabla list) throws Exception {
	}

	@Override
	public void borrar(int nindice) throws Exception {
	}

	@Override
	public void actionPerformed(ActionEventCZ levento, int[] nindices) throws Exception {

		// Throws when no row is selected; with several indices only the last stays current, for
		// example {0, 4} leaves row 4.
		if (nindices.length <= 0) {
			throw new Exception("No existe una fila actual");
		}
		for (int i = 0; i < nindices.length; i++) {
			moConsulta.moList.setIndex(nindices[i]);                
		}
	}

	public void addBotones() {
		// Disables delete, new and edit on the general buttons, so only the remaining general
		// buttons stay active.
		JPanelGeneralBotones jPanelGeneralBotones1 = getParametros().getBotonesGenerales();

        jPanelGeneralBotones1.getBorrar().setActivo(false);
        jPanelGeneralBotones1.getNuevo().setActivo(false);
        jPanelGeneralBotones1.getEditar().setActivo(false);
		
	}

	/**
	 * Returning null supplies no column lengths to the parameters.
	 */
	public int[] getLongitudCampos() {
		return null;
	}

	static public class GestionProyectoTabla implements IGestionProyecto{
        
        @Override
        public JSTabla getTabla(IServerServidorDatos servidor,String sTipo)  throws Exception {
            // The table handed out is JTEEUSUARIOS, not a logins table, and the search panel
            // parameters below come from the same class.
            JSTabla oTabla=new JTEEUSUARIOS(servidor);
            return oTabla;
        }

        @Override
        public IPanelControlador getControlador(IServerServidorDatos servidor,  IMostrarPantalla panelPrincipal,String sTipo,String parTipo,IFilaDatos parRef)  throws Exception{
            // parTipo and parRef are passed on as the related table name and row.
            IPanelControlador oControlador=new JT2USUARIOSLOGINS(servidor,panelPrincipal,parTipo,parRef);
            return oControlador;
        }

        @Override
        public void mostrarEdicion(IServerServidorDatos servidor,  IMostrarPantalla panelPrincipal,String sTipo,IFilaDatos parFila)  throws Exception{
        }

        @Override
        public JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos servidor,  IMostrarPantalla panelPrincipal,String sTipo)  throws Exception{
            JPanelBusquedaParametros paramPanelBusq=JTEEUSUARIOS.getParamPanelBusq(servidor,panelPrincipal);
            return paramPanelBusq;
        }


        
        @Override
        public IFilaDatos buscar(IServerServidorDatos servidor,  IMostrarPantalla panelPrincipal,String sTipo)  throws Exception{
            JSTabla oTabla=new JTEEUSUARIOS(servidor);
            // With caching on, every row is loaded and shown through a JConsulta; otherwise a new
            // JTFORMUSUARIOS builds its simple select. The method returns null in both cases.
            boolean bAcache=JTEEUSUARIOS.getPasarACache();
            if(bAcache){
            	oTabla.recuperarTodosNormal(bAcache);
            	new JConsulta(oTabla,true);
            }
            else{
                new JTFORMUSUARIOS(servidor).crearSelectSimple();
            }
        	return null;
        }

	}

}
