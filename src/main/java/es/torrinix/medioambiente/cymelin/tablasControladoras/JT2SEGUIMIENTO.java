/*
 * Drives the tracking-record list screen. It keeps a query that leaves out deleted rows, colours
 * rows by their TIPOMODIF value, and adds Export, Sync now and Show on map buttons. Its static
 * nuevo, editar and mostrarForm methods build or load a record, apply defaults from the related
 * table, and open an edit screen with a data panel and a photo panel sharing that record. Deleting
 * only sets TIPOMODIF to 3 and saves the record, so the row is marked rather than removed. Export
 * and sync run as background processes in the shared thread group.
 */
package es.torrinix.medioambiente.cymelin.tablasControladoras;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JSTabla;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;

import cymelin.seguimiento.tablas.JTESPECIES;
import cymelin.seguimiento.tablasExtend.JTEEAUXILIARES;
import cymelin.seguimiento.tablasExtend.JTEESEGUIMIENTO;

import es.torrinix.medioambiente.cymelin.JDatosGenerales;
import es.torrinix.medioambiente.cymelin.JDatosGeneralesP;
import es.torrinix.medioambiente.cymelin.consultas.JTFORMSEGUIMIENTOPDA;
import es.torrinix.medioambiente.cymelin.forms.JPanelSEGUIMIENTO;
import es.torrinix.medioambiente.cymelin.forms.JPanelSEGUIMIENTOFoto;
import es.torrinix.medioambiente.cymelin.forms.MapaActivity;
import es.torrinix.medioambiente.cymelin.tablasExtend.JExportar;
import es.torrinix.medioambiente.cymelin.tablasExtend.JTEESEGUIMIENTOAndroid;

import utiles.IListaElementos;
import utiles.JConversiones;
import utiles.JDepuracion;
import utiles.JListaElementos;

import lanviNix.ActionEventCZ;
import lanviNix.ColorCZ;
import lanviNix.controlProcesos.JProcesoAccionAbstracX;
import lanviNix.formsGenericos.CallBack;
import lanviNix.formsGenericos.IMostrarPantalla;
import lanviNix.formsGenericos.IMostrarPantallaCrear;
import lanviNix.formsGenericos.JMostrarPantallaParam;
import lanviNix.formsGenericos.JPanelGeneralBotones;
import lanviNix.formsGenericos.JT2GENERALBASE2;
import lanviNix.formsGenericos.boton.JBotonRelacionado;
import lanviNix.formsGenericos.busqueda.IConsulta;
import lanviNix.formsGenericos.colores.JPanelGenericoColores;
import lanviNix.msgbox.JMsgBox;

public class JT2SEGUIMIENTO<IFormEdicion> extends JT2GENERALBASE2 {

	
	/**
	 * Each string is both the label and the action command of a button added by addBotones, and
	 * actionPerformed matches on it without regard to case.
	 */
	public static final String mcsVerEnMapa="Ver en mapa";
	public static final String mcsSincronizarAhora="Sincronizar ahora";
	public static final String mcsExportar="Exportar";
	public static final String mcsGRUPOACCIONES="GRUPOACCIONES";
	
	private IFilaDatos moFilaDatosRelac;
	private String msNomTabRelac="";	
	/**
	 * Default CODIGOTIPO for new records, held as the text form of
	 * JTEEAUXILIARES.mclOrigenNoValidado.
	 */
	private String mstipoDefecto=String.valueOf(JTEEAUXILIARES.mclOrigenNoValidado);
	private final IServerServidorDatos moServer;
	private final JTFORMSEGUIMIENTOPDA moConsulta;
	
	
	public JT2SEGUIMIENTO(IServerServidorDatos poServer,IMostrarPantalla poMostrarPantalla){
		super();
		this.moServer=poServer;
		moConsulta=new JTFORMSEGUIMIENTOPDA(poServer);
		// The query starts out without deleted rows; setTablaRelacionada or selectPorClave can
		// replace it later.
		moConsulta.crearSelectSinBorrados();
		addBotones();
		moParametros.setLongitudCampos(getLongitudCampos());
		moParametros.setNombre(JDatosGeneralesP.getDatosGenerales().getTextosForms().getTexto("SEGUIMIENTO"));
		this.getParametros().setMostrarPantalla(poMostrarPantalla);
		inicializarPlugIn(JDatosGeneralesP.getDatosGeneralesPlugIn().getPlugInContexto(), JDatosGeneralesP.getDatosGeneralesPlugIn().getPlugInManager());
		JPanelGenericoColores lColoresTablas = (JPanelGenericoColores) this.getParametros().getColoresTabla();
		// colores de fila segun el tipo de modificacion
		JListDatosFiltroElem loFiltro =  new JListDatosFiltroElem(0, JTFORMSEGUIMIENTOPDA.lPosiTIPOMODIF,String.valueOf(3));
		// Each filter is initialised against the query list before it is registered, so it checks
		// the TIPOMODIF column of the rows actually shown. There is one colour rule for each value
		// 3, 1 and 2.
		loFiltro.inicializar(moConsulta.moList);
		lColoresTablas.addCondicion(loFiltro, new ColorCZ(-65536), new ColorCZ(-1));
		
		loFiltro =  new JListDatosFiltroElem(0, JTFORMSEGUIMIENTOPDA.lPosiTIPOMODIF,String.valueOf(1));
		loFiltro.inicializar(moConsulta.moList);
		lColoresTablas.addCondicion(loFiltro, new ColorCZ(Color.argb(255,180,0,0)), null);
		
		loFiltro =  new JListDatosFiltroElem(0, JTFORMSEGUIMIENTOPDA.lPosiTIPOMODIF,String.valueOf(2));
		loFiltro.inicializar(moConsulta.moList);
		lColoresTablas.addCondicion(loFiltro, new ColorCZ(Color.argb(255,100,0,0)), null);
	}
	public JT2SEGUIMIENTO(IServerServidorDatos poServer,IMostrarPantalla poMostrarPantalla,String psNomTabRelac,IFilaDatos poFilaDatosRelac){
		this(poServer, poMostrarPantalla);
		setTablaRelacionada(psNomTabRelac,poFilaDatosRelac);			
	}
	
	public void setTablaRelacionada(String psNomTabRelac,IFilaDatos poFilaDatosRelac){

		this.msNomTabRelac = psNomTabRelac;
		this.moFilaDatosRelac = poFilaDatosRelac;
		// Stores the relation for valoresDefecto and rebuilds the query filtered by the related
		// row.
		moConsulta.crearSelect(psNomTabRelac, poFilaDatosRelac);				

	}	
	public void selectPorClave(String psClave){

		// Replaces the query with one limited to the record whose key is psClave.
		moConsulta.crearSelectPorClave(psClave);				
				
	}
	public void setRefrescarConsulta(boolean pbRefrescar){
		
		moConsulta.setRefrescar(pbRefrescar);
	}	
	
	@Override
	public IConsulta getConsulta() {		
		return moConsulta;
	}

	/**
	 * Same object as getConsulta, typed as the concrete query so callers can use its own methods.
	 */
	public JTFORMSEGUIMIENTOPDA getConsulta0(){
		return moConsulta;		
	}
	
	@Override
	public void mostrarFormPrinci() throws Exception {		
		// Uses the app-wide screen handler from the general data, not the one given to the
		// constructor.
		JDatosGeneralesP.getDatosGenerales().getMostrarPantalla().mostrarFormPrinci(this);
	}

	public void mostrarBusqueda(CallBack poCallBack) throws Exception {		
		getParametros().setCallBack(poCallBack);
		getParametros().getBotonesGenerales().setVisibleModoBusqueda();
		getParametros().getMostrarPantalla().mostrarFormPrinci(this);
	}
	
	@Override
	public void anadir() throws Exception {
		nuevo(moServer, this);				
	}	

	@Override
	public void valoresDefecto(JSTabla poTabla) throws Exception {
		if (poTabla.moList.getModoTabla()==2){
			// The cast holds only for JTEESEGUIMIENTOAndroid tables, which are what nuevo and
			// editar create; any other table type throws here.
			JTEESEGUIMIENTOAndroid loSEGUIMIENTO = (JTEESEGUIMIENTOAndroid)poTabla;
			loSEGUIMIENTO.valoresDefecto();
			// Table defaults come first and CODIGOTIPO is set after them, so the controller's type
			// wins. Related-table values are then written on top.
			loSEGUIMIENTO.getCODIGOTIPO().setValue(mstipoDefecto);
			if (msNomTabRelac!=null && !msNomTabRelac.equals("")){
				if (msNomTabRelac.equals("ESPECIES")){
					// ESPECIES puts the species code of the related row into field 9; USUARIOS
					// puts its field 0 into field 4.
					poTabla.moList.getFields(9).setValue(moFilaDatosRelac.msCampo(JTESPECIES.lPosiCODIGOESPECIE));
				}
				if (msNomTabRelac.equals("USUARIOS")){
					poTabla.moList.getFields(4).setValue(moFilaDatosRelac.msCampo(0));
				}			
			}
		}		
	}

	@Override
	public void borrar(int piFila) throws Exception {
		moConsulta.moList.setIndex(piFila);
		// Loads the full record by the code in the chosen row, because deletion is a TIPOMODIF
		// change saved on that record.
		JTEESEGUIMIENTO loSEGUIMIENTO = JTEESEGUIMIENTO.getTabla(moConsulta.moList.getFields(JTFORMSEGUIMIENTOPDA.lPosiCODIGOSEGUIMIENTO).getString(), moServer);
		loSEGUIMIENTO.getTIPOMODIF().setValue(3);
		loSEGUIMIENTO.update(true);
		IFilaDatos loFila = loSEGUIMIENTO.moList.moFila();
		// The saved row is sent to the grid with modification type 3, matching the colour rule for
		// value 3.
		loFila.setTipoModif(3);
		datosactualizados(loFila);
	}

	@Override	
	public void editar(int piFila) throws Exception {
		moConsulta.moList.setIndex(piFila);
		editar(moServer, moConsulta.getField(JTFORMSEGUIMIENTOPDA.lPosiCODIGOSEGUIMIENTO).getString(), this);		
	}

		
	public static void nuevo(IServerServidorDatos poServer,JT2SEGUIMIENTO poControlador) throws Exception{
		JTEESEGUIMIENTOAndroid loSEGUIMIENTO = new JTEESEGUIMIENTOAndroid(poServer);
		loSEGUIMIENTO.moList.addNew();
		loSEGUIMIENTO.valoresDefecto();				
		// valoresDefecto runs here and again in mostrarForm when a controller is given, so
		// controller defaults end up on top of table defaults.
		mostrarForm(poServer, loSEGUIMIENTO, poControlador);		
	}
	
	public static void editar(IServerServidorDatos poServer,String psCodigo,JT2SEGUIMIENTO poControlador) throws Exception{
		JTEESEGUIMIENTOAndroid loSEGUIMIENTO = new JTEESEGUIMIENTOAndroid(poServer);
		JListDatosFiltroConj loFiltros = new JListDatosFiltroConj();
		// Loads the record whose column 0 equals psCode, the same code editar reads from the
		// chosen row.
		loFiltros.addCondicion(0, 0, new int[]{0}, new String[]{psCodigo});
		loSEGUIMIENTO.recuperarFiltrados(loFiltros,false, false);
		mostrarForm(poServer, loSEGUIMIENTO,poControlador);				
	}
	
	public static void mostrarForm(IServerServidorDatos poServer,final JTEESEGUIMIENTOAndroid loSEGUIMIENTO,final JT2SEGUIMIENTO poControlador) throws Exception{			
		// With a null controller only the record's own defaults apply, and the panels get a null
		// controller.
		if (poControlador!=null){
			poControlador.valoresDefecto(loSEGUIMIENTO);	
		}
		JMostrarPantallaParam loParametros = new JMostrarPantallaParam(new IMostrarPantallaCrear() {
			
			@Override
			public Object getPanel(Object poContexto, JMostrarPantallaParam loParametros)
					throws Throwable {
				// The panels are built only when the screen handler calls getPanel with an Android
				// Context. Both panels edit the same record, so changes in one show in the other.
				Context loContexto = (Context)poContexto;
				JPanelSEGUIMIENTO loPanel = new JPanelSEGUIMIENTO(loContexto);
				loPanel.setDatos(loSEGUIMIENTO, poControlador);
				JPanelSEGUIMIENTOFoto loPanelFoto =  new JPanelSEGUIMIENTOFoto(loContexto);
				loPanelFoto.setDatos(loSEGUIMIENTO, poControlador);
				IListaElementos loLista =  new JListaElementos();
				loLista.add(loPanel);
				loLista.add(loPanelFoto);
				
				return loLista;
			}
			
			@Override
			public Class getClase() {
				return JPanelSEGUIMIENTO.class;
			}
		});
		
		// Mode 2 gets the title "Nuevo dato". Any other mode gets "Dato " followed by the record
		// code, e.g. "Dato 15".
		loParametros.setTitulo(loSEGUIMIENTO.getList().getModoTabla()==2?"Nuevo dato":"Dato " + loSEGUIMIENTO.getCODIGOSEGUIMIENTO().getString());
		JDatosGeneralesP.getDatosGenerales().getMostrarPantalla().mostrarForm(loParametros);
		
		
	}	

	public String getNombre() {
		return JDatosGeneralesP.getDatosGenerales().getTextosForms().getTexto("SEGUIMIENTO");
	}

	public int[] getLongitudCampos() {
		// One width per field of the query. All start at 0, and only the seven listed columns get
		// 160.
		int lLongitud = JTFORMSEGUIMIENTOPDA.getFieldsEstaticos().size();
		int []laLongitud = new int[lLongitud];
		for (int i=0;i<lLongitud;i++){
			laLongitud[i]=0;
		}		

		laLongitud[JTFORMSEGUIMIENTOPDA.lPosiESPECIE] = 160;
		laLongitud[JTFORMSEGUIMIENTOPDA.lPosiNOMBRECOMUN] = 160;
		laLongitud[JTFORMSEGUIMIENTOPDA.lPosiGENERO] = 160;
		laLongitud[JTFORMSEGUIMIENTOPDA.lPosiTAMANYOPOBLACION] = 160;
		laLongitud[JTFORMSEGUIMIENTOPDA.lPosiFECHA] = 160;
		laLongitud[JTFORMSEGUIMIENTOPDA.lPosiSUBESPECIE] = 160;
		laLongitud[JTFORMSEGUIMIENTOPDA.lPosiVARIEDAD] = 160;
		
		return laLongitud;
	}
	
	
	private int getSeleccionAtrib(){
		if (mstipoDefecto!=null && !mstipoDefecto.equals("")){
			// Parses the default type as a number and truncates it to an int, or returns 0 when it
			// is null or empty.
			return (int)(JConversiones.cdbl(mstipoDefecto));
		} else {return 0;}		
	}
	
	
	@Override
	public void actionPerformed(ActionEventCZ poActionEventCZ, int[] paLineas)
			throws Exception {		
			
		if (poActionEventCZ.getActionCommand().equalsIgnoreCase(mcsExportar)){
			
			// Asks whether to export images. The first callback starts the export with images
			// (true), the second without (false).
			JDatosGenerales.mostrarOpcion(getContext(), "¿Deseas exportar las imagenes?", new Runnable() {
				@Override
				public void run() {						
					JDatosGeneralesP.getDatosGenerales().getThreadGroup().addProcesoYEjecutar(new JExportar(getContext(),true,moConsulta));
				}
			}, new Runnable(){
				@Override
				public void run() {									
					JDatosGeneralesP.getDatosGenerales().getThreadGroup().addProcesoYEjecutar(new JExportar(getContext(),false,moConsulta));
				}
			});
			
			
		}
		
		if (poActionEventCZ.getActionCommand().equalsIgnoreCase(mcsSincronizarAhora)){	
			// Sync runs as a background process. When it finishes, the grid is refreshed before
			// the completion message; a refresh error is logged and the message is still shown.
			JDatosGeneralesP.getDatosGenerales().getThreadGroup().addProcesoYEjecutar(new JProcesoAccionAbstracX(getContext()) {				
				@Override
				public void procesar() throws Throwable {
					JDatosGeneralesP.getDatosGenerales().getServicio().subir();					
				}
				
				@Override
				public void mostrarMensaje(String psMensaje) {
					try {
						JT2SEGUIMIENTO.this.refrescar();
					} catch (Exception e) {
						JDepuracion.anadirTexto(getClass().getName(), e);
					}
					JMsgBox.mensajeInformacion(JT2SEGUIMIENTO.this.getContext(), "Sincronización terminada");								
				}
				
				@Override
				public int getNumeroRegistros() {									
					return 0;
				}
				
				@Override
				public String getTitulo() {									
					return "Actualizando datos en servidor";
				}
			});				
		}	

		if (poActionEventCZ.getActionCommand().equalsIgnoreCase(mcsVerEnMapa)){	
			Intent lIntent = new Intent(MapaActivity.class.getName(), Uri.EMPTY,getContext(),MapaActivity.class);
			// Uses the first selected line, so at least one line must be selected. The cursor is
			// moved first so that the map activity gets that row's code as "codsegui".
			moConsulta.moList.setIndex(paLineas[0]);			
			lIntent.putExtra("codsegui", moConsulta.getField(JTFORMSEGUIMIENTOPDA.lPosiCODIGOSEGUIMIENTO).getString());
			getContext().startActivity(lIntent);
		}
		
	}
	
	public void addBotones(){
		JPanelGeneralBotones oBotones = this.getParametros().getBotonesGenerales();
		// Adds Export, Sync now and Show on map buttons, each with this controller as its
		// listener, in that order.
		oBotones.addBoton(new JBotonRelacionado(mcsExportar, mcsExportar,  "",  this));
		oBotones.addBoton(new JBotonRelacionado(mcsSincronizarAhora, mcsSincronizarAhora,  "",  this));
		oBotones.addBoton(new JBotonRelacionado(mcsVerEnMapa, mcsVerEnMapa,  "",  this));
	}
	
	
}
