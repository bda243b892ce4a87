/*
 * Holds one species document or photo entry, together with the image file's bytes, in a
 * serializable form. rellenar fills it from a species row and a document row and reads the file
 * when the entry is not new. rellenarEntrada writes the stored values back into a document row.
 * JFOTODOCUMENTOSE and JFOTODOCUMENTOZS follow the same pattern for tracking and zone-sector
 * documents.
 */
package cymelin.seguimiento.tablasExtend;

import java.io.File;
import java.io.FileInputStream;
import java.io.Serializable;

public class JFOTODOCUMENTO implements Serializable{
    private static final long serialVersionUID = 110003L;

    protected String msCodigoTablaRelacionada;
    protected String msIdentificador;
    protected String msRuta;
    protected String msDescripcion;
    protected String msFecha;
    
    /**
     * Set to 3 for new entries, otherwise copied from the document row's modification type.
     */
    protected int mlTipoModif;
    protected int mlCodigoTipoDocumento;
    
    /**
     * Null for new entries and when the file at the document's path does not exist.
     */
    public byte[] moImage;
    private String msCodFoto;
    

    public void rellenar(JTEEESPECIES poEspecie, JTEEESPECIESDOCUMENTO poEspecieDoc, String psCodFoto, boolean pbEsNuevo) throws Exception {
        setCodigoTablaRelacionada(poEspecie.getCODIGOESPECIE().getString());
        this.msDescripcion=poEspecieDoc.getDESCRIPCION().getString();
        this.mlCodigoTipoDocumento=poEspecieDoc.getCODIGOTIPODOCUMENTO().getInteger();
        this.msRuta=poEspecieDoc.getRUTA().getString();
        this.msFecha= poEspecieDoc.getFECHA().getString();
        // A document type of 0 falls back to the photo type constant.
        if (this.mlCodigoTipoDocumento==0) this.mlCodigoTipoDocumento=JTEEAUXILIARES.mclFOTOS;
        this.moImage=null;
        if (pbEsNuevo){
            // A new entry takes the caller's code and reads no file.
            setCodFoto(psCodFoto);
            mlTipoModif=3;
        } else {
            setCodFoto(poEspecieDoc.getCODIGODOCUMENTO().getString());
            mlTipoModif=poEspecieDoc.moList.moFila().getTipoModif();
            // For an existing entry, the file at RUTA is read into a buffer sized from
            // File.length(), cast to int.
            File loImg= new File(poEspecieDoc.getRUTA().getString());
            if (loImg.exists()) {
                this.moImage=new byte[(int) loImg.length()];
                FileInputStream loInp=new FileInputStream(loImg);
                try {
                    loInp.read(this.moImage);
                } finally {
                    loInp.close();
                }
            }
        }
    }
    
    /*
     *  rellena la fila de documento con los datos de la foto
     */
    public void rellenarEntrada(JTEEESPECIESDOCUMENTO poEntrada) throws Exception {
        // Only key, code, description, type and date are written back; the path, modification type
        // and image bytes are not.
        poEntrada.getCODIGOESPECIE().setValue(this.getCodigoTablaRelacionada());
        poEntrada.getCODIGODOCUMENTO().setValue(this.getCodFoto());
        poEntrada.getDESCRIPCION().setValue(this.msDescripcion);
        poEntrada.getCODIGOTIPODOCUMENTO().setValue(this.mlCodigoTipoDocumento);
        poEntrada.getFECHA().setValue(this.msFecha);
    }

    public String getCodigoTablaRelacionada() {
        return msCodigoTablaRelacionada;
    }

    protected void setCodigoTablaRelacionada(String piCodigoTablaRelacionada) {
        this.msCodigoTablaRelacionada = piCodigoTablaRelacionada;
    }

    public String getCodFoto() {
        return msCodFoto;
    }

    public void setCodFoto(String piCodFoto) {
        this.msCodFoto = piCodFoto;
    }
    
   
}
