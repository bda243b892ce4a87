/*
 * Same document-and-image holder as the base class, but tied to a tracking row through
 * CODIGOSEGUIMIENTO. It also carries the identifier and concept columns. rellenar loads the row
 * and, for existing entries, the file at RUTA, and rellenarEntrada writes the values back.
 */
package cymelin.seguimiento.tablasExtend;

import java.io.File;
import java.io.FileInputStream;

public class JFOTODOCUMENTOSE extends JFOTODOCUMENTO{
    private static final long serialVersionUID = 110004L;

    private String msConcepto;
    
    public void rellenar(JTEESEGUIMIENTO poEspecie, JTEESEGUIMIENTODOCUMENTOS poEspecieDoc, String psCodFoto, boolean pbEsNuevo) throws Exception {

        setCodigoTablaRelacionada(poEspecie.getCODIGOSEGUIMIENTO().getString());
        // This value is overwritten in both branches below, by psCodFoto for new entries or by the
        // same row code again.
        setCodFoto(poEspecieDoc.getCODIGODOCUMENTO().getString());
        this.msDescripcion=poEspecieDoc.getDESCRIPCION().getString();
        this.mlCodigoTipoDocumento=poEspecieDoc.getCODIGOTIPODOCUMENTO().getInteger();
        this.msIdentificador=poEspecieDoc.getIDENTIFICACION().getString();
        this.msRuta=poEspecieDoc.getRUTA().getString();
        this.msConcepto=poEspecieDoc.getCONCEPTO().getString();
        this.msFecha= poEspecieDoc.getFECHA().getString();
        // A document type of 0 becomes the photo type, as in the base class.
        if (this.mlCodigoTipoDocumento==0) this.mlCodigoTipoDocumento=JTEEAUXILIARES.mclFOTOS;
        this.moImage=null;
        if (pbEsNuevo){
            setCodFoto(psCodFoto);
            mlTipoModif=3;
        } else {
            setCodFoto(poEspecieDoc.getCODIGODOCUMENTO().getString());
            // Existing entries keep the row's modification type and load the file bytes when the
            // path exists.
            mlTipoModif=poEspecieDoc.moList.moFila().getTipoModif();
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

    public void rellenarEntrada(JTEESEGUIMIENTODOCUMENTOS poEntrada) throws Exception {
        poEntrada.getCODIGOSEGUIMIENTO().setValue(this.getCodigoTablaRelacionada());
        poEntrada.getCODIGODOCUMENTO().setValue(this.getCodFoto());
        poEntrada.getDESCRIPCION().setValue(this.msDescripcion);
        poEntrada.getCODIGOTIPODOCUMENTO().setValue(this.mlCodigoTipoDocumento);
        poEntrada.getIDENTIFICACION().setValue(this.msIdentificador);
        // RUTA is always written as an empty string, whatever path was read in rellenar.
        poEntrada.getRUTA().setValue("");
        poEntrada.getCONCEPTO().setValue(msConcepto);
        poEntrada.getFECHA().setValue(this.msFecha);
    }
}
