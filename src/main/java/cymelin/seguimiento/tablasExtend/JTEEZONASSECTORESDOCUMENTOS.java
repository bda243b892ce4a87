/*
 * Extends the zone/sector document table with loading by key, a search panel, file path building
 * and sending rows as photo records. getTabla loads the rows that match the three key columns;
 * because getPasarACache returns false, this is a filtered server read. guardar and borrar call
 * update(true) and borrar(true) on moList, while addDocumento and deleteDocumento edit rows found
 * by posicionar and pass false. mandar then turns the current rows, and the rows in the deleted
 * list, into JFOTODOCUMENTOZS entries and sends them in one call. moListaRelaciones is replaced
 * with an empty map whenever comprobarClaveCargar is told the key changed.
 */
package cymelin.seguimiento.tablasExtend;

import ListDatos.ECampoError;
import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JFilaDatosDefecto;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JResultado;

import cymelin.seguimiento.consultas.JTFORMZONASSECTORESDOCUMENTOS;
import cymelin.seguimiento.pocket.JDatosGeneralesPocket;
import cymelin.seguimiento.tablas.JTZONASSECTORESDOCUMENTOS;

import java.io.File;
import java.util.HashMap;

import utiles.IListaElementos;

import lanviNix.JGUIxConfigGlobalModelo;
import lanviNix.formsGenericos.IMostrarPantalla;
import lanviNix.panelesGenericos.JPanelBusquedaParametros;


public class JTEEZONASSECTORESDOCUMENTOS extends JTZONASSECTORESDOCUMENTOS {

	private static final long serialVersionUID = 1L;
	/**
	 * Built once when the class loads, from the inherited masNombres; used for the field captions
	 * and as the panel's first description texts.
	 */
	public final static String[] masCaption=JDatosGeneralesPocket.getTextosForms().getCaptions("ZONASSECTORESDOCUMENTOS",masNombres);
	
	/**
	 * Transient, so it is not serialized with the table.
	 */
	protected transient HashMap moListaRelaciones = new HashMap();

	
	public JTEEZONASSECTORESDOCUMENTOS(IServerServidorDatos poConexionBase) {
		super(poConexionBase);
		moList.getFields().setCaptions(masCaption);
		// Column 2 is the document code, the third key part that getTabla reads from msCampo(2).
		// It is given the next free number when saved empty.
		moList.getFields().get(2).setActualizarValorSiNulo(0);
	};
	
	public static JTEEZONASSECTORESDOCUMENTOS getTabla(String psCODIGOZONA, String psCODIGOSECTOR, String psCODIGODOCUMENTO, IServerServidorDatos poConexionBase) throws Exception{
		JTEEZONASSECTORESDOCUMENTOS loTabla=new JTEEZONASSECTORESDOCUMENTOS(poConexionBase);
		
		// The cache branch loads every row and then filters in place; the other branch asks the
		// server only for the matching rows.
		if(getPasarACache()){
			loTabla.recuperarTodosNormalCache();
			loTabla.moList.getFiltro().addCondicion(0,0, malCamposPrincipales, new String[] {psCODIGOZONA, psCODIGOSECTOR, psCODIGODOCUMENTO});
			loTabla.moList.filtrar();
		}else{ 
			loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(0,malCamposPrincipales, new String[] {psCODIGOZONA, psCODIGOSECTOR, psCODIGODOCUMENTO}),false);
		}
		return loTabla;
	}

	public static JTEEZONASSECTORESDOCUMENTOS getTabla(IFilaDatos poFila, IServerServidorDatos poConexionBase) throws Exception{
		// Columns 0, 1 and 2 of the row are read in that order as zone, sector and document code.
		return getTabla(poFila.msCampo(0), poFila.msCampo(1), poFila.msCampo(2), poConexionBase);
	}
	
	/**
	 * Devuelve el panel para buscar documentos de zonas y sectores.
	 */
	public static JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos mainServer, IMostrarPantalla poMostrarPantalla) throws Exception {
		JPanelBusquedaParametros loPanelBusq=new JPanelBusquedaParametros();
		loPanelBusq.mlCamposPrincipales=JTFORMZONASSECTORESDOCUMENTOS.getFieldsEstaticos().malCamposPrincipales();
		loPanelBusq.masTextosDescripciones=masCaption;
		loPanelBusq.mbConDatos=false;
		loPanelBusq.mbMensajeSiNoExiste=true;
		loPanelBusq.malDescripciones=new int [] {
				JTFORMZONASSECTORESDOCUMENTOS.lPosiCODIGOTIPODOCUMENTO,
				JTFORMZONASSECTORESDOCUMENTOS.lPosiCONCEPTO,
				JTFORMZONASSECTORESDOCUMENTOS.lPosiFECHA,
				JTFORMZONASSECTORESDOCUMENTOS.lPosiIDENTIFICACION,
				JTFORMZONASSECTORESDOCUMENTOS.lPosiRUTA,
				JTFORMZONASSECTORESDOCUMENTOS.lPosiDESCRIPCION
				};
		// These captions line up one to one, by position, with the malDescripciones entries above.
		loPanelBusq.masTextosDescripciones=new String [] {
				JTFORMZONASSECTORESDOCUMENTOS.getFieldEstatico(JTFORMZONASSECTORESDOCUMENTOS.lPosiCODIGOTIPODOCUMENTO).getCaption(),
				JTFORMZONASSECTORESDOCUMENTOS.getFieldEstatico(JTFORMZONASSECTORESDOCUMENTOS.lPosiCONCEPTO).getCaption(),
				JTFORMZONASSECTORESDOCUMENTOS.getFieldEstatico(JTFORMZONASSECTORESDOCUMENTOS.lPosiFECHA).getCaption(),
				JTFORMZONASSECTORESDOCUMENTOS.getFieldEstatico(JTFORMZONASSECTORESDOCUMENTOS.lPosiIDENTIFICACION).getCaption(),
				JTFORMZONASSECTORESDOCUMENTOS.getFieldEstatico(JTFORMZONASSECTORESDOCUMENTOS.lPosiRUTA).getCaption(),
				JTFORMZONASSECTORESDOCUMENTOS.getFieldEstatico(JTFORMZONASSECTORESDOCUMENTOS.lPosiDESCRIPCION).getCaption()
		};
		loPanelBusq.moControlador=null;
		JTFORMZONASSECTORESDOCUMENTOS loFromUsuarios=new JTFORMZONASSECTORESDOCUMENTOS(mainServer);
		// The panel's table is a query over JTFORMZONASSECTORESDOCUMENTOS prepared with
		// crearSelectSimple, not this table.
		loFromUsuarios.crearSelectSimple();
		loPanelBusq.moTabla=loFromUsuarios;
		return loPanelBusq;
	}
	
	protected void comprobarClaveCargar(boolean pbMismaClave) throws Exception{
		if(!pbMismaClave){
			moListaRelaciones = null;
			moListaRelaciones = new HashMap();
		}
	}

	protected void cargar(String psClave, IMostrarPantalla poMostrarPantalla) throws Exception {
		comprobarClaveCargar(isMismaClave());

		if(!isMismaClave()){ //fijar la actual después de comprobarla.
			msCodigoRelacionado=getClave();
		}
	}
	
	

	@Override
	public IResultado guardar() throws Exception { 
		
		// The key check is read before update runs, and the same value decides both the map reset
		// and the later msCodigoRelacionado update.
		boolean mbMismaClave=isMismaClave();
		this.comprobarClaveCargar(mbMismaClave);
		
		JResultado loRes=new JResultado("", true);

		
		loRes.addResultado(moList.update(true));
		// msCodigoRelacionado is refreshed only when the update succeeded and the key had not
		// changed.
		if(loRes.getBien() && mbMismaClave){
			msCodigoRelacionado=getClave();
		}
		
		return loRes;
	}

	public IResultado borrar() throws Exception {
		return moList.borrar(true);
	}
	
	
	/****************************************************/
	//OPCIONALES
	public String getDirectorioFotoRelativo(String psCODIGOZONA, String psCODIGOSECTOR) {
		// For zone "01" and sector "A" this gives "documentos/ZONASSECTORES/01/A/".
		return "documentos/" + "ZONASSECTORES/"+psCODIGOZONA+"/"+psCODIGOSECTOR+"/";
	}

	public String getCaminoFotoRelativo(String psCODIGOZONA,String psCODIGOSECTOR, String psCODIGODOCUMENTO) {
		String lsExtension="jpg";
		if(245==getCODIGOTIPODOCUMENTO().getInteger()){ //tipo de documento PDF
			lsExtension="pdf";
		}
		// For zone "01", sector "A" and document "3", type 245 gives
		// "documentos/ZONASSECTORES/01/A/foto3.pdf"; any other type gives "foto3.jpg".
		return getDirectorioFotoRelativo(psCODIGOZONA,psCODIGOSECTOR) + "foto"+psCODIGODOCUMENTO+"."+lsExtension;
	}
	
	public String getCaminoFotoRelativo() throws Exception{
		//Comprueba que existe la zona/sector del documento antes de devolver el camino
		JTEEZONASSECTORES loDoc=new JTEEZONASSECTORES(moList.moServidor);
		// Filters the parent table on its columns 0 and 1, using the current row's zone and
		// sector.
		JListDatosFiltroElem loFiltro=new JListDatosFiltroElem(0, new int [] {0, 1}, new String[] {getCODIGOZONA().getString(),getCODIGOSECTOR().getString()});
		loDoc.recuperarFiltradosNormal(loFiltro,false); 
		if(loDoc.moList.moveFirst()){
			return ""+getCaminoFotoRelativo(getCODIGOZONA().getString(), getCODIGOSECTOR().getString(), getCODIGODOCUMENTO().getString());
		}
		throw (new Exception("No existe el expediente asociado a este registro"));
	}
	
	public String getCaminoFoto(String psDirBase) throws Exception {
		// A stored RUTA takes priority. Otherwise psDirBase is joined to the relative path with no
		// separator added, so it must end with one.
		if(!getRUTA().isVacio()){
			return getRUTA().getString();
		}
		return psDirBase+getCaminoFotoRelativo();
	}
	
	public IResultado mandar(JTEEZONASSECTORES poZonaSector) {
		JListaElementosFotoZS laFotos=new JListaElementosFotoZS();
		//UPDATE
		if(moList.moveFirst()){
			// A row whose rellenar call fails is shown, logged and left out, and the loop goes on
			// with the next row.
			do{
				JFOTODOCUMENTOZS loFoto=new JFOTODOCUMENTOZS();
				try {
					loFoto.rellenar(poZonaSector, this, null, false);
					laFotos.add(loFoto);
				} catch (Exception e) {
					JGUIxConfigGlobalModelo.getInstancia().getMostrarPantalla().mensajeErrorYLog(null,e,null);
				}
			}while(moList.moveNext());
		}
		//DELETE
		JTEEZONASSECTORESDOCUMENTOS loBorrados=new JTEEZONASSECTORESDOCUMENTOS(null);
		IListaElementos laListaBorrados=moList.getListBorrados();
		for (int iBorrados=0;iBorrados<laListaBorrados.size();iBorrados++){
			JFilaDatosDefecto loFila=(JFilaDatosDefecto)laListaBorrados.get(iBorrados);
			JFOTODOCUMENTOZS loFoto=new JFOTODOCUMENTOZS();
			try {
				loBorrados.moList.addNew();
				loBorrados.moList.getFields().cargar(loFila);
				loBorrados.moList.update(false);
				loFoto.rellenar(poZonaSector, loBorrados, loFila.msCampo(2), true);
				laFotos.add(loFoto);
			} catch (Exception e) {
				JGUIxConfigGlobalModelo.getInstancia().getMostrarPantalla().mensajeErrorYLog(null,e,null);
			}
		}
		
		
		// Sends only the entries collected above; the rows that failed are not in laFotos.
		return JDatosGeneralesPocket.enviarFotos(laFotos);
	}
	
	
	/**
	 * Returns false and shows nothing when no row matches psIdentificacion.
	 */
	public boolean visualizar(String psIdentificacion, String psDirBase) throws Exception{
		if(posicionar(psIdentificacion)){
			visualizar(psDirBase);
			return true;
		}
		return false;
	}
	public void visualizar(String psDirBase) throws Exception {
		JDatosGeneralesPocket.visualizar(getCODIGOTIPODOCUMENTO().getInteger(), getCaminoFoto(psDirBase), getDESCRIPCION().getString());
	}
	
	public boolean posicionar(String psIdentificacion) {
		// Searches column 6 for the value; on a match the list stays on that row for the caller to
		// use.
		if(moList.buscar(0, 6, psIdentificacion)){
			return true;
		}	
		return false;			
	}
	
	public void addDocumento(File pFoto, String psIdentificador, int piCODIGOTIPODOCUMENTO) throws ECampoError {
		//Primero buscamos a ver si existe un registro para esa identificacion.
		if(!posicionar(psIdentificador)){
			// With no match a new row is added; in both cases the fields below are overwritten.
			moList.addNew();
		}
		getRUTA().setValue(pFoto.getPath());
		getIDENTIFICACION().setValue(psIdentificador);
		getDESCRIPCION().setValue(psIdentificador);
		// The type code comes from the file path via JTEEAUXILIARES.getTipoArchivo. The identifier
		// also fills DESCRIPCION.
		getCODIGOTIPODOCUMENTO().setValue(JTEEAUXILIARES.getTipoArchivo(pFoto.getPath()));
		moList.update(false);
	}
	
	public void deleteDocumento(String psIdentificador){
		// An identifier that matches no row is ignored without error.
		if(posicionar(psIdentificador)){
			moList.borrar(false);
		}
	}
	/*****************************************************
	 * OPCIONALES
	 */
	@Override
	public void valoresDefecto() throws Exception{
		
	}

	/**
	 * Always false, so both getTabla overloads take the filtered read path.
	 */
	public static boolean getPasarACache(){
		return false;
	}
	
}
