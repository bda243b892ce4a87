/*
 * Drives a species list screen whose rows come from a species query built at construction, either
 * unfiltered or narrowed by a related table and row. The new, edit and delete buttons are switched
 * off when the controller is built. Deleting removes the species record whose code matches the
 * chosen grid row, then reports the removal to the grid. New records take their default values
 * from the related row: one code spread over several fields for AUXILIARES, or family and genus
 * for ESPECIESGENEROS.
 */
package es.torrinix.medioambiente.cymelin.tablasControladoras;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JSTabla;

import cymelin.seguimiento.tablas.JTESPECIES;
import cymelin.seguimiento.tablasExtend.JTEEESPECIES;

import es.torrinix.medioambiente.cymelin.JDatosGeneralesP;
import es.torrinix.medioambiente.cymelin.consultas.JTFORMESPECIESPDA;

import lanviNix.ActionEventCZ;
import lanviNix.formsGenericos.CallBack;
import lanviNix.formsGenericos.IMostrarPantalla;
import lanviNix.formsGenericos.JPanelGeneralBotones;
import lanviNix.formsGenericos.JT2GENERALBASE2;
import lanviNix.formsGenericos.busqueda.IConsulta;

public class JT2ESPECIES extends JT2GENERALBASE2 {

	/**
	 * Row of the related table whose fields seed new records; set together with msNomTabRelac.
	 */
	private IFilaDatos moFilaDatosRelac;
	/**
	 * Starts empty, so valoresDefecto copies nothing until setTablaRelacionada gives a table name.
	 */
	private String msNomTabRelac="";	
	private final IServerServidorDatos moServer;
	private final JTFORMESPECIESPDA moConsulta;
	
	public JT2ESPECIES(IServerServidorDatos poServer,IMostrarPantalla poMostrarPantalla){
		super();
		this.moServer=poServer;
		moConsulta=new JTFORMESPECIESPDA(poServer);
		// Builds the unfiltered query first; setTablaRelacionada can later replace it with a
		// filtered one.
		moConsulta.crearSelectSimple();
		addBotones();		
		// Column widths are set after the buttons, and both come before the plug-in setup at the
		// end of the constructor.
		moParametros.setLongitudCampos(getLongitudCampos());
		moParametros.setNombre(JDatosGeneralesP.getDatosGenerales().getTextosForms().getTexto("ESPECIES"));
		this.getParametros().setMostrarPantalla(poMostrarPantalla);
		inicializarPlugIn(JDatosGeneralesP.getDatosGeneralesPlugIn().getPlugInContexto(), JDatosGeneralesP.getDatosGeneralesPlugIn().getPlugInManager());
	}
	public JT2ESPECIES(IServerServidorDatos poServer,IMostrarPantalla poMostrarPantalla,String psNomTabRelac,IFilaDatos poFilaDatosRelac){
		this(poServer, poMostrarPantalla);		
		setTablaRelacionada(psNomTabRelac,poFilaDatosRelac);
	}
	
	/**
	 * Stores the relation for later use by valoresDefecto, and rebuilds the query so the list
	 * shows only rows tied to this related row.
	 */
	public void setTablaRelacionada(String psNomTabRelac,IFilaDatos poFilaDatosRelac){
		this.msNomTabRelac = psNomTabRelac;
		
		this.moFilaDatosRelac = poFilaDatosRelac;
		moConsulta.crearSelect(psNomTabRelac, poFilaDatosRelac);				
				
	}		
	
	@Override
	public IConsulta getConsulta() {		
		return moConsulta;
	}

	@Override
	public void mostrarFormPrinci() throws Exception {
		// Opens the main form, passing the sizes 530 and 300 to the screen handler from the
		// parameters.
		getParametros().getMostrarPantalla().mostrarFormPrinci(this, 530, 300);
	}

	public void mostrarBusqueda(CallBack poCallBack) throws Exception {		
		// The callback and search-mode buttons must be set before the form is shown, so that it
		// opens in search mode and sends the selection back.
		getParametros().setCallBack(poCallBack);
		getParametros().getBotonesGenerales().setVisibleModoBusqueda();
		getParametros().getMostrarPantalla().mostrarFormPrinci(this);
	}
		
	@Override
	public void anadir() throws Exception {		
		JTEEESPECIES loESPECIES = new JTEEESPECIES(moServer);
		loESPECIES.moList.addNew();		 
		valoresDefecto(loESPECIES);
	}

	@Override
	public void valoresDefecto(JSTabla poTabla) throws Exception {
		// Only tables whose list reports mode 2 get defaults; in any other mode the record is left
		// as it is.
		if (poTabla.moList.getModoTabla()==2){
			// The null and empty check comes first, so equals is never called on a null name and
			// an unset relation does nothing.
			if (msNomTabRelac!=null && !msNomTabRelac.equals("")){								
				if (msNomTabRelac.equals("AUXILIARES")){							
					// For AUXILIARES, field 0 of the related row is written into each of the
					// fifteen fields below, one block at a time.
					poTabla.moList.getFields(JTESPECIES.lPosiLRMUNDIAL).setValue(moFilaDatosRelac.msCampo(0)); 
				}
				if (msNomTabRelac.equals("AUXILIARES")){							
					poTabla.moList.getFields(JTESPECIES.lPosiLRNACIONAL).setValue(moFilaDatosRelac.msCampo(0)); 
				}
				if (msNomTabRelac.equals("AUXILIARES")){							
					poTabla.moList.getFields(JTESPECIES.lPosiLRREGIONAL).setValue(moFilaDatosRelac.msCampo(0)); 
				}
				if (msNomTabRelac.equals("AUXILIARES")){							
					poTabla.moList.getFields(JTESPECIES.lPosiNINTERNACIONAL).setValue(moFilaDatosRelac.msCampo(0)); 
				}
				if (msNomTabRelac.equals("AUXILIARES")){							
					poTabla.moList.getFields(JTESPECIES.lPosiNORMEUROPEA).setValue(moFilaDatosRelac.msCampo(0)); 
				}
				if (msNomTabRelac.equals("AUXILIARES")){							
					poTabla.moList.getFields(JTESPECIES.lPosiNORMNACIONAL).setValue(moFilaDatosRelac.msCampo(0)); 
				}
				if (msNomTabRelac.equals("AUXILIARES")){							
					poTabla.moList.getFields(JTESPECIES.lPosiNORMREGIONAL).setValue(moFilaDatosRelac.msCampo(0)); 
				}
				if (msNomTabRelac.equals("AUXILIARES")){							
					poTabla.moList.getFields(JTESPECIES.lPosiOMBROTIPO1).setValue(moFilaDatosRelac.msCampo(0)); 
				}
				if (msNomTabRelac.equals("AUXILIARES")){							
					poTabla.moList.getFields(JTESPECIES.lPosiOMBROTIPO2).setValue(moFilaDatosRelac.msCampo(0)); 
				}
				if (msNomTabRelac.equals("AUXILIARES")){							
					poTabla.moList.getFields(JTESPECIES.lPosiOMBROTIPO3).setValue(moFilaDatosRelac.msCampo(0)); 
				}
				if (msNomTabRelac.equals("AUXILIARES")){							
					poTabla.moList.getFields(JTESPECIES.lPosiOMBROTIPO4).setValue(moFilaDatosRelac.msCampo(0)); 
				}
				if (msNomTabRelac.equals("AUXILIARES")){							
					poTabla.moList.getFields(JTESPECIES.lPosiTERMOTIPO1).setValue(moFilaDatosRelac.msCampo(0)); 
				}				
				if (msNomTabRelac.equals("AUXILIARES")){							
					poTabla.moList.getFields(JTESPECIES.lPosiTERMOTIPO2).setValue(moFilaDatosRelac.msCampo(0)); 
				}
				if (msNomTabRelac.equals("AUXILIARES")){							
					poTabla.moList.getFields(JTESPECIES.lPosiTERMOTIPO3).setValue(moFilaDatosRelac.msCampo(0)); 
				}
				if (msNomTabRelac.equals("AUXILIARES")){							
					poTabla.moList.getFields(JTESPECIES.lPosiTERMOTIPO4).setValue(moFilaDatosRelac.msCampo(0)); 
				}
				
				// For ESPECIESGENEROS, fields 0 and 1 of the related row go into FAMILIA and
				// GENERO.
				if (msNomTabRelac.equals("ESPECIESGENEROS")){
					poTabla.moList.getFields(JTESPECIES.lPosiFAMILIA).setValue(moFilaDatosRelac.msCampo(0));
					poTabla.moList.getFields(JTESPECIES.lPosiGENERO).setValue(moFilaDatosRelac.msCampo(1));
				}
			}
		}
	}

	@Override
	public void borrar(int piFila) throws Exception {
		// Moves the query cursor first, so the species code and the cloned row both come from the
		// chosen row.
		moConsulta.moList.setIndex(piFila);
		JTEEESPECIES loESPECIES = new JTEEESPECIES(moServer);
		loESPECIES.moList.addNew();
		loESPECIES.getCODIGOESPECIE().setValue(moConsulta.moList.getFields(JTEEESPECIES.lPosiCODIGOESPECIE).getValue());		
		// A blank row is added, given the key and committed to the list. Its modification type is
		// then set to 0, and the delete below acts on this key.
		loESPECIES.moList.update(false);
		loESPECIES.moList.moFila().setTipoModif(0);	
		// The query row is cloned before the delete, so the grid can still be told which row went
		// away.
		IFilaDatos loFila = (IFilaDatos) moConsulta.moList.moFila().clone();		
		IResultado loR = loESPECIES.moList.borrar(true);		
		// A failed delete raises its message and skips the grid update.
		if (!loR.getBien()){throw new Exception(loR.getMensaje());}		
		loFila.setTipoModif(3);
		datosactualizados(loFila);	
	}

	
	
	@Override	
	public void editar(int piFila) throws Exception {
		moConsulta.moList.setIndex(piFila);
		JTEEESPECIES loESPECIES = new JTEEESPECIES(moServer);
		JListDatosFiltroConj loFiltros = new JListDatosFiltroConj();
		// Filters on an exact match of the species code from the chosen row, then loads those
		// records into a new table.
		loFiltros.addCondicion(0, 0, new int[]{JTEEESPECIES.lPosiCODIGOESPECIE}, new String[]{moConsulta.moList.getFields(JTEEESPECIES.lPosiCODIGOESPECIE).getString()});
		loESPECIES.recuperarFiltrados(loFiltros,false, false);					
	}

	
	public String getNombre() {	
		return JDatosGeneralesP.getDatosGenerales().getTextosForms().getTexto("ESPECIES");
	}	

	public int[] getLongitudCampos() {		
		// Every column starts at width 80. The code column is set to 0, and the text columns are
		// widened, with NOMBRECOMUN the widest at 400.
		int lCampos = JTFORMESPECIESPDA.mclNumeroCampos;
		int []laResultado = new int[lCampos];
		for (int i=0;i<lCampos;i++){
			laResultado[i]=80;
		}
		
		laResultado[JTFORMESPECIESPDA.lPosiCODIGOESPECIE] = 0;		
		laResultado[JTFORMESPECIESPDA.lPosiFAMILIA] = 150;
		laResultado[JTFORMESPECIESPDA.lPosiGENERO] = 150;
		laResultado[JTFORMESPECIESPDA.lPosiESPECIE] = 200;
		laResultado[JTFORMESPECIESPDA.lPosiSUBESPECIE] = 120;
		laResultado[JTFORMESPECIESPDA.lPosiVARIEDAD] = 120;		
		laResultado[JTFORMESPECIESPDA.lPosiSINONIMOS] = 160;
		laResultado[JTFORMESPECIESPDA.lPosiGRUPO] = 160;
		laResultado[JTFORMESPECIESPDA.lPosiNOMBRECOMUN] = 400;
		
		return laResultado;
	}
	
	public void addBotones(){
		JPanelGeneralBotones oBotones = this.getParametros().getBotonesGenerales();
		// Turns off the new, edit and delete buttons, so the default actions are not offered from
		// this screen.
		oBotones.getBorrar().setActivo(false);
		oBotones.getNuevo().setActivo(false);
		oBotones.getEditar().setActivo(false);
	}

	@Override
	public void actionPerformed(ActionEventCZ poActionEventCZ, int[] paLineas)
			throws Exception {
	}	
}
