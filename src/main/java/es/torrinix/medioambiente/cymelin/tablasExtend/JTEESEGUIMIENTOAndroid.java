/*
 * Tracking record for the device that fills defaults from the current user and login, validates
 * coordinates and keeps the record's attached documents in step when it is saved. The documents
 * are loaded lazily into the inherited relation map and fetched once per instance. A screen list
 * set through setDocumentosListPantalla decides, on the next successful save, which stored
 * documents are deleted and which new photo rows are added. Without that list, saving only
 * restamps the existing documents with the record's code.
 */
package es.torrinix.medioambiente.cymelin.tablasExtend;

import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroElem;

import android.content.Context;

import cymelin.seguimiento.pocket.JDatosGeneralesPocket;
import cymelin.seguimiento.tablasExtend.JTEEAUXILIARES;
import cymelin.seguimiento.tablasExtend.JTEESEGUIMIENTO;
import cymelin.seguimiento.tablasExtend.JTEESEGUIMIENTODOCUMENTOS;

import es.torrinix.medioambiente.cymelin.JDatosGeneralesP;

import java.io.File;
import java.util.Calendar;

import utiles.JDateEdu;

import lanviNix.formsGenericos.IMostrarPantalla;

public class JTEESEGUIMIENTOAndroid extends JTEESEGUIMIENTO {

	private JListDatos moDocumentosListPantalla;
	public JTEESEGUIMIENTOAndroid(IServerServidorDatos server) {
		super(server);
		
	}
	/**
	 * serial
	 */
	private static final long serialVersionUID = 1L;
	
	public static JTEESEGUIMIENTOAndroid getTabla(String csCodigoSeguimiento,IServerServidorDatos servidor) throws Exception{
		JTEESEGUIMIENTOAndroid tabla=new JTEESEGUIMIENTOAndroid(servidor);
    	// With caching on, all rows are loaded and then filtered in memory by the main key fields;
    	// otherwise only the matching rows are fetched.
    	if (getPasarCache()){
    		tabla.recuperarTodosNormalCache();
    		tabla.moList.getFiltro().addCondicion(0, 0, malCamposPrincipales, new String[]{csCodigoSeguimiento}); 		
    		tabla.moList.filtrar();
    	}else{
    		tabla.recuperarFiltradosNormal(new JListDatosFiltroElem(0,malCamposPrincipales,new String[]{csCodigoSeguimiento}),false);
    	}
	 	return tabla;
		 
	 }	
	
	@Override
	public void valoresDefecto() throws Exception {
		getCODIGOUSUARIO().setValue(JDatosGeneralesPocket.getContexto().getPARAMETROS().getUsuario());
		getFECHA().setValue(new JDateEdu());
		getSISTCOOR().setValue("ETRS89");	
		getCODIGOTIPO().setValue(JTEEAUXILIARES.mclOrigenNoValidado);
		getOTROUSUARIO().setValue(JDatosGeneralesP.getDatosGenerales().getDatosGenerales().getLOGIN());

		// Copies the user code set a few lines above, so it must stay after that assignment.
		getCODIGOUSUARIOEXT().setValue(this.getCODIGOUSUARIO().getString());
		
	}
	public void valoresDefecto(Context sAplicacion) throws Exception {
		this.valoresDefecto();
		
	}
	

	@Override
	protected void cargar(String csVinculo,IMostrarPantalla maquina) throws Exception{
		if (csVinculo.equalsIgnoreCase("SEGUIMIENTODOCUMENTOS")){
			// The list is fetched once by the current CODIGOSEGUIMIENTO and then reused from the
			// map, even if the record's code changes later.
			if (moListaRelaciones.get(csVinculo)==null){
				JTEESEGUIMIENTODOCUMENTOS lista=JTEESEGUIMIENTODOCUMENTOS.getTabla(getCODIGOSEGUIMIENTO().getString(),moList.moServidor);
				moListaRelaciones.put(csVinculo, lista);
			}
			
		}else super.cargar(csVinculo,maquina);
	}
	public JTEESEGUIMIENTODOCUMENTOS getSEGUIMIENTODOCUMENTOS() throws Exception{
		cargar("SEGUIMIENTODOCUMENTOS",null);
		
		return (JTEESEGUIMIENTODOCUMENTOS) moListaRelaciones.get("SEGUIMIENTODOCUMENTOS");
	}
	
	public void setDocumentosListPantalla(JListDatos documentosListPantalla){
		moDocumentosListPantalla=documentosListPantalla;
	}
	@Override
	public void validarCampos() throws Exception {
	// Zero or negative coordinates are rejected before the inherited checks run.
	if (getXUTM().getDouble()<=0) throw new Exception("X incorrecta");
	if (getYUTM().getDouble()<=0) throw new Exception("Y incorrecta");
	
	// Any modification type other than 2 becomes 1.
	if (getTIPOMODIF().getInteger()!=2) getTIPOMODIF().setValue(1);
	
	super.validarCampos();
	}
	@Override
	public IResultado guardar() throws Exception{
		// The documents are loaded before the save, so they are the ones tied to the code the
		// record holds at that point.
		JTEESEGUIMIENTODOCUMENTOS documentos=this.getSEGUIMIENTODOCUMENTOS();
		
		IResultado res=super.guardar();
		if (res.getBien()){
			if (moDocumentosListPantalla==null){
				if (documentos.moveFirst()){
					do{
						// Each document is restamped with the record's code as it stands after the
						// save, and all of them are then written in one batch.
						documentos.getCODIGOSEGUIMIENTO().setValue(this.getCODIGOSEGUIMIENTO().getString());
						documentos.update(false);
						
					}while(documentos.moveNext());
					documentos.moList.updateBatch();
				}
			}else{
				//borramos los ficheros
				if (documentos.moveFirst()){
					boolean bBorrado;
					do{
						bBorrado=false;
						// Documents whose code no longer appears in the screen list lose both
						// their row and their file; rows with no code are kept.
						if (!documentos.getCODIGODOCUMENTO().isVacio()){
							if (!moDocumentosListPantalla.buscar(0, 0, documentos.getCODIGODOCUMENTO().getString())){
								String csRuta=documentos.getRUTA().getString();
								documentos.moList.borrar(true);
								//borramos el archivo
								new File(csRuta).delete();
								//tras borrar, el registro actual ya es el siguiente
								bBorrado=true;
							}
						}
					}while(bBorrado || documentos.moveNext());
				}
				
				if (moDocumentosListPantalla.moveFirst()) do{
				// An empty code in the first screen field marks a newly captured file; the second
				// field holds its path.
				if (moDocumentosListPantalla.getFields(0).isVacio()){
						documentos.addNew();
						documentos.valoresDefecto();
						documentos.getCODIGOSEGUIMIENTO().setValue(this.getCODIGOSEGUIMIENTO().getString());
						documentos.getRUTA().setValue(moDocumentosListPantalla.getFields(1).getString());
						documentos.getTIPOMODIF().setValue(2);
						documentos.getCODIGOTIPODOCUMENTO().setValue(JTEEAUXILIARES.mclFOTOS);
						File fichero=new File(documentos.getRUTA().getString()) ;
						JDateEdu fecha=new JDateEdu("1/1/70 1:0:0");
						// The file's modification time in milliseconds becomes whole seconds added
						// to the base date, so 90000 ms adds 90 seconds.
						fecha.add(Calendar.SECOND,  (int)(fichero.lastModified()/1000L));
						documentos.getFECHA().setValue(fecha.toString());
						
						
						documentos.validarCampos();
						documentos.update(true);
					}
				}while(moDocumentosListPantalla.moveNext());
				
				//se ha guardado de forma correcta, luego la lista de documentos es ya gestionada por el registro
				moDocumentosListPantalla=null;
			}
		}
		
	
		// On a failed save the result is returned unchanged, the documents are not touched and the
		// screen list is kept.
		return res;
	}
	
	

}
