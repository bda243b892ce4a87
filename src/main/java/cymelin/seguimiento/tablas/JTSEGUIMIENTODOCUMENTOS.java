/*
 * Describes the ten-column SEGUIMIENTODOCUMENTOS table through parallel name, type and size
 * arrays, keyed on its first two columns. The constructor builds a JListDatos from those arrays,
 * and each instance getter then reads that list's field at a fixed lPosi index. The static name
 * getters and getSelectStatico read only masNombres, so they work without a list or server.
 */
package cymelin.seguimiento.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

public class JTSEGUIMIENTODOCUMENTOS extends JSTabla {
  private static final long serialVersionUID = 1L;
  public static final String msCTabla = "SEGUIMIENTODOCUMENTOS";
  public static final int mclNumeroCampos = 10;
  /**
   * Ten names, matching mclNumeroCampos. The lPosi constants below run 0 to 9 in this same order,
   * so reordering names without renumbering them makes the getters return the wrong field.
   */
  public static final String[] masNombres = {"CODIGOSEGUIMIENTO", "CODIGODOCUMENTO", "CODIGOTIPODOCUMENTO", "CONCEPTO", "FECHA", "IDENTIFICACION", "RUTA", "DESCRIPCION", "TIPOMODIF", "CONTADOR"};
  /**
   * Read by position together with masNombres and malTamanos. For example, FECHA at index 4 has
   * type code 2 and size 23, and RUTA at index 6 has type code 0 and size 255.
   */
  public static final int[] malTipos = {1, 1, 1, 0, 2, 0, 0, 0, 1, 1};
  public static final int[] malTamanos = {10, 10, 10, 255, 23, 50, 255, 255, 10, 10};
  /**
   * Only CODIGOSEGUIMIENTO and CODIGODOCUMENTO identify a row; the other eight columns are plain
   * data.
   */
  public static final int[] malCamposPrincipales = {0, 1};

  public static final int lPosiCODIGOSEGUIMIENTO = 0;
  public static final int lPosiCODIGODOCUMENTO = 1;
  public static final int lPosiCODIGOTIPODOCUMENTO = 2;
  public static final int lPosiCONCEPTO = 3;
  public static final int lPosiFECHA = 4;
  public static final int lPosiIDENTIFICACION = 5;
  public static final int lPosiRUTA = 6;
  public static final int lPosiDESCRIPCION = 7;
  public static final int lPosiTIPOMODIF = 8;
  public static final int lPosiCONTADOR = 9;

  public JTSEGUIMIENTODOCUMENTOS(IServerServidorDatos servidor){
    // All four arrays go to the list at once, so their lengths must agree at ten.
    moList = new JListDatos(servidor, msCTabla, masNombres, malTipos, malCamposPrincipales, malTamanos);
    moList.getFields().setTabla(msCTabla);
    moList.addListener(this);
  }
  public JTSEGUIMIENTODOCUMENTOS(){
    this(null);
  }
  /**
   * Instance getters read from moList, which exists only after a constructor has run; the static
   * Nombre getters need no instance.
   */
  public JFieldDef getCODIGOSEGUIMIENTO(){
    return moList.getFields().get(lPosiCODIGOSEGUIMIENTO);
  }
  public static String getCODIGOSEGUIMIENTONombre(){
    return masNombres[lPosiCODIGOSEGUIMIENTO];
  }
  public JFieldDef getCODIGODOCUMENTO(){
    return moList.getFields().get(lPosiCODIGODOCUMENTO);
  }
  public static String getCODIGODOCUMENTONombre(){
    return masNombres[lPosiCODIGODOCUMENTO];
  }
  public JFieldDef getCODIGOTIPODOCUMENTO(){
    return moList.getFields().get(lPosiCODIGOTIPODOCUMENTO);
  }
  public static String getCODIGOTIPODOCUMENTONombre(){
    return masNombres[lPosiCODIGOTIPODOCUMENTO];
  }
  public JFieldDef getCONCEPTO(){
    return moList.getFields().get(lPosiCONCEPTO);
  }
  public static String getCONCEPTONombre(){
    return masNombres[lPosiCONCEPTO];
  }
  public JFieldDef getFECHA(){
    return moList.getFields().get(lPosiFECHA);
  }
  public static String getFECHANombre(){
    return masNombres[lPosiFECHA];
  }
  public JFieldDef getIDENTIFICACION(){
    return moList.getFields().get(lPosiIDENTIFICACION);
  }
  public static String getIDENTIFICACIONNombre(){
    return masNombres[lPosiIDENTIFICACION];
  }
  public JFieldDef getRUTA(){
    return moList.getFields().get(lPosiRUTA);
  }
  public static String getRUTANombre(){
    return masNombres[lPosiRUTA];
  }
  public JFieldDef getDESCRIPCION(){
    return moList.getFields().get(lPosiDESCRIPCION);
  }
  public static String getDESCRIPCIONNombre(){
    return masNombres[lPosiDESCRIPCION];
  }
  public JFieldDef getTIPOMODIF(){
    return moList.getFields().get(lPosiTIPOMODIF);
  }
  public static String getTIPOMODIFNombre(){
    return masNombres[lPosiTIPOMODIF];
  }
  /**
   * CONTADOR is the last column, at index 9.
   */
  public JFieldDef getCONTADOR(){
    return moList.getFields().get(lPosiCONTADOR);
  }
  public static String getCONTADORNombre(){
    return masNombres[lPosiCONTADOR];
  }

  /**
   * Adds all ten columns in masNombres order, each qualified with msCTabla, and returns a fresh
   * JSelect on each call.
   */
  public static JSelect getSelectStatico(){
    JSelect select=new JSelect(msCTabla);
    for (int i=0;i<masNombres.length;i++){
      select.addCampo(msCTabla,masNombres[i]);
    }
    return select;
  }

}
