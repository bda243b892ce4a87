/*
 * Same document-and-image holder, but for zone-sector documents, whose related key has two parts.
 * rellenar joins zone and sector into one string, each followed by
 * JFilaDatosDefecto.mcsSeparacion1, and loads the file at RUTA for existing entries.
 * rellenarEntrada reads that string back as fields 0 and 1 to set zone and sector on the target
 * row.
 */
package cymelin.seguimiento.tablasExtend;

import ListDatos.JFilaDatosDefecto;

import java.io.File;
import java.io.FileInputStream;

public class JFOTODOCUMENTOZS extends JFOTODOCUMENTO{
    private static final long serialVersionUID = 110004L;

    private String msConcepto;
    
    public void rellenar(JTEEZONASSECTORES poEspecie, JTEEZONASSECTORESDOCUMENTOS poEspecieDoc, String psCodFoto, boolean pbEsNuevo) throws Exception {

        // Zone "Z1" and sector "S2" are stored as "Z1", a separator, "S2" and a trailing
        // separator, all in the single base-class key string.
        setCodigoTablaRelacionada(poEspecie.getCODIGOZONA().getString()+((JFilaDatosDefecto.mcsSeparacion1))+poEspecie.getCODIGOSECTOR().getString()+((JFilaDatosDefecto.mcsSeparacion1)));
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
        // New entries take psCodFoto and type 3; existing ones keep the row's code and
        // modification type and read the file.
        if (pbEsNuevo){
            setCodFoto(psCodFoto);
            mlTipoModif=3;
        } else {
            setCodFoto(poEspecieDoc.getCODIGODOCUMENTO().getString());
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

    public void rellenarEntrada(JTEEZONASSECTORESDOCUMENTOS poEntrada) throws Exception {
        // The composite key from rellenar is parsed here, so field 0 is the zone and field 1 is
        // the sector.
        JFilaDatosDefecto loz=new JFilaDatosDefecto(this.getCodigoTablaRelacionada());
        poEntrada.getCODIGOZONA().setValue(loz.msCampo(0));
        poEntrada.getCODIGOSECTOR().setValue(loz.msCampo(1));
        poEntrada.getCODIGODOCUMENTO().setValue(this.getCodFoto());
        poEntrada.getDESCRIPCION().setValue(this.msDescripcion);
        poEntrada.getCODIGOTIPODOCUMENTO().setValue(this.mlCodigoTipoDocumento);
        poEntrada.getIDENTIFICACION().setValue(this.msIdentificador);
        // RUTA is cleared, as in the tracking-document variant.
        poEntrada.getRUTA().setValue("");
        poEntrada.getCONCEPTO().setValue(msConcepto);
        poEntrada.getFECHA().setValue(this.msFecha);
    }
}
