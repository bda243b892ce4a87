/*
 * Describes the ZONASSECTORESDOCUMENTOS table, which holds documents under a zone and sector, as
 * nine parallel static arrays indexed by the lPosi constants. The first four columns are codes,
 * followed by a concept, a date, an identification, a path and a description. The constructor
 * passes the arrays to a JListDatos tied to the table name. The getters read field definitions or
 * names back by position, and getSelectStatico selects all nine columns. A new column needs a
 * name, type, size and position constant at the same slot, and mclNumeroCampos raised to match.
 */
package cymelin.seguimiento.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

@SuppressWarnings("serial")
public class JTZONASSECTORESDOCUMENTOS extends JSTabla {

  public static final int lPosiCODIGOZONA = 0;
  public static final int lPosiCODIGOSECTOR = 1;
  public static final int lPosiCODIGODOCUMENTO = 2;
  public static final int lPosiCODIGOTIPODOCUMENTO = 3;
  public static final int lPosiCONCEPTO = 4;
  public static final int lPosiFECHA = 5;
  public static final int lPosiIDENTIFICACION = 6;
  public static final int lPosiRUTA = 7;
  public static final int lPosiDESCRIPCION = 8;

  public static final int mclNumeroCampos = 9;

  private static final long serialVersionUID = 1L;

  public static final String msCTabla = "ZONASSECTORESDOCUMENTOS";

  public static final String[] masNombres = {
      "CODIGOZONA",
      "CODIGOSECTOR",
      "CODIGODOCUMENTO",
      "CODIGOTIPODOCUMENTO",
      "CONCEPTO",
      "FECHA",
      "IDENTIFICACION",
      "RUTA",
      "DESCRIPCION"
      };

  /**
   * Slot 5 pairs FECHA with code 2, the only use of that code in these tables. Its size is 23 at
   * the same slot of malTamanos.
   */
  public static final int[] malTipos = { 1,
      1,
      1,
      1,
      0,
      2,
      0,
      0,
      0,
      };

  /**
   * The four code columns share size 10. CONCEPTO, RUTA and DESCRIPCION allow 255, and
   * IDENTIFICACION allows 50.
   */
  public static final int[] malTamanos = { 10,
      10,
      10,
      10,
      255,
      23,
      50,
      255,
      255,
      };

  /**
   * Resolves to {0, 1, 2}: zone, sector and document codes form the principal columns.
   * CODIGOTIPODOCUMENTO at position 3 is left out, even though it has the same type and size.
   */
  public static final int[] malCamposPrincipales = { 0, lPosiCODIGOSECTOR, lPosiCODIGODOCUMENTO};
  
  /**
   * moList must exist before setTabla and addListener run on it. The literal name here matches
   * msCTabla.
   */
  public JTZONASSECTORESDOCUMENTOS(IServerServidorDatos dtras) {
    super();
    moList = new JListDatos( dtras, "ZONASSECTORESDOCUMENTOS",masNombres, malTipos, malCamposPrincipales, malTamanos);
    moList.getFields().setTabla("ZONASSECTORESDOCUMENTOS");	
    moList.addListener(this);
  }
  public JTZONASSECTORESDOCUMENTOS() {
    this(null);
  };

  
  public JFieldDef getCODIGOZONA(){
    return moList.getFields().get(lPosiCODIGOZONA);
  }
  public static String getCODIGOZONANombre() {
    return masNombres[lPosiCODIGOZONA];
  }
  public JFieldDef getCODIGOSECTOR(){
    return moList.getFields().get(lPosiCODIGOSECTOR);
  }
  public static String getCODIGOSECTORNombre() {
    return masNombres[lPosiCODIGOSECTOR];
  }
  public JFieldDef getCODIGODOCUMENTO(){
    return moList.getFields().get(lPosiCODIGODOCUMENTO);
  }
  public static String getCODIGODOCUMENTONombre() {
    return masNombres[lPosiCODIGODOCUMENTO];
  }
  public JFieldDef getCODIGOTIPODOCUMENTO(){
    return moList.getFields().get(lPosiCODIGOTIPODOCUMENTO);
  }
  public static String getCODIGOTIPODOCUMENTONombre() {
    return masNombres[lPosiCODIGOTIPODOCUMENTO];
  }
  public JFieldDef getCONCEPTO(){
    return moList.getFields().get(lPosiCONCEPTO);
  }
  public static String getCONCEPTONombre() {
    return masNombres[lPosiCONCEPTO];
  }
  /**
   * Reads position 5, the date column, from the list built in the constructor.
   */
  public JFieldDef getFECHA(){
    return moList.getFields().get(lPosiFECHA);
  }
  public static String getFECHANombre() {
    return masNombres[lPosiFECHA];
  }
  public JFieldDef getIDENTIFICACION(){
    return moList.getFields().get(lPosiIDENTIFICACION);
  }
  public static String getIDENTIFICACIONNombre() {
    return masNombres[lPosiIDENTIFICACION];
  }
  public JFieldDef getRUTA(){
    return moList.getFields().get(lPosiRUTA);
  }
  public static String getRUTANombre() {
    return masNombres[lPosiRUTA];
  }
  public JFieldDef getDESCRIPCION(){
    return moList.getFields().get(lPosiDESCRIPCION);
  }
  public static String getDESCRIPCIONNombre() {
    return masNombres[lPosiDESCRIPCION];
  }


  public static JSelect getSelectStatico() {
    JSelect oFD = new JSelect("ZONASSECTORESDOCUMENTOS");
    int i;
    // The loop bound is masNombres.length, which is 9 and equals mclNumeroCampos, so every column
    // is added in array order and qualified with the table name.
    for (i = 0; i < masNombres.length; i++) {
      oFD.addCampo("ZONASSECTORESDOCUMENTOS", masNombres[i]);
    }
    return oFD;
  }  
  
}
