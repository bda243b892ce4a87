/*
 * Describes the 25-column SEGUIMIENTOSUBPOBLACION table, keyed on CODIGOSEGUIMIENTO and
 * CODIGOSUBPOBLACION. Column names, type codes and sizes sit in three parallel arrays that the
 * constructor hands to a JListDatos, along with the key positions. Each column then gets an
 * instance getter that reads the list's field at its lPosi index, plus a static getter that reads
 * its name from masNombres. Because getters and arrays meet only through these indices, the arrays
 * and the 25 constants must stay in the same order. getSelectStatico uses only the static arrays
 * and lists every column.
 */
package cymelin.seguimiento.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

public class JTSEGUIMIENTOSUBPOBLACION extends JSTabla {
  private static final long serialVersionUID = 1L;
  public static final String msCTabla = "SEGUIMIENTOSUBPOBLACION";
  /**
   * Matches the length of each of the three arrays below, which is 25.
   */
  public static final int mclNumeroCampos = 25;
  /**
   * Position in this array is each column's identity. XUTM is index 3, OBSERVACIONES index 19 and
   * SUPERFICIEM2 the last, index 24.
   */
  public static final String[] masNombres = {"CODIGOSEGUIMIENTO", "CODIGOSUBPOBLACION", "FECHA", "XUTM", "YUTM", "UTM10X10", "UTM5X5", "UTM2X2", "UTM1X1", "SISTCOOR", "CODIGOPOBLACIONGIS", "NPLANTULAS", "NJOVENES", "NREPRODUCTORES", "NSENILES", "NOTROS", "OTROSTEXTO", "NTOTAL", "CENSOESTIMACION", "OBSERVACIONES", "WAIPOINTS", "CODIGOZONA", "CODIGOSECTOR", "TAMANOESTIMACION", "SUPERFICIEM2"};
  /**
   * Read index by index against masNombres. The five count columns NPLANTULAS to NOTROS (11 to 15)
   * all carry code 4, OTROSTEXTO at 16 carries 0, and NTOTAL at 17 carries 4 again.
   */
  public static final int[] malTipos = {1, 1, 2, 4, 4, 0, 0, 0, 0, 0, 0, 4, 4, 4, 4, 4, 0, 4, 1, 0, 0, 1, 1, 1, 4};
  /**
   * Sizes align by index too. XUTM and YUTM get 53, each UTM grid column 15, and OBSERVACIONES at
   * 19 gets 1073741823, the largest value here.
   */
  public static final int[] malTamanos = {10, 10, 23, 53, 53, 15, 15, 15, 15, 15, 50, 53, 53, 53, 53, 53, 50, 53, 10, 1073741823, 255, 10, 10, 10, 53};
  /**
   * Only the first two columns identify a row; all the other 23 are data.
   */
  public static final int[] malCamposPrincipales = {0, 1};

  /**
   * Constants run 0 to 24 without gaps in masNombres order. A column inserted in the middle shifts
   * every later constant, and every later entry of malTipos and malTamanos.
   */
  public static final int lPosiCODIGOSEGUIMIENTO = 0;
  public static final int lPosiCODIGOSUBPOBLACION = 1;
  public static final int lPosiFECHA = 2;
  public static final int lPosiXUTM = 3;
  public static final int lPosiYUTM = 4;
  public static final int lPosiUTM10X10 = 5;
  public static final int lPosiUTM5X5 = 6;
  public static final int lPosiUTM2X2 = 7;
  public static final int lPosiUTM1X1 = 8;
  public static final int lPosiSISTCOOR = 9;
  public static final int lPosiCODIGOPOBLACIONGIS = 10;
  public static final int lPosiNPLANTULAS = 11;
  public static final int lPosiNJOVENES = 12;
  public static final int lPosiNREPRODUCTORES = 13;
  public static final int lPosiNSENILES = 14;
  public static final int lPosiNOTROS = 15;
  public static final int lPosiOTROSTEXTO = 16;
  public static final int lPosiNTOTAL = 17;
  public static final int lPosiCENSOESTIMACION = 18;
  public static final int lPosiOBSERVACIONES = 19;
  public static final int lPosiWAIPOINTS = 20;
  public static final int lPosiCODIGOZONA = 21;
  public static final int lPosiCODIGOSECTOR = 22;
  public static final int lPosiTAMANOESTIMACION = 23;
  public static final int lPosiSUPERFICIEM2 = 24;

  public JTSEGUIMIENTOSUBPOBLACION(IServerServidorDatos servidor){
    // Hands the list all 25 names, type codes and sizes at once, with the two key positions.
    moList = new JListDatos(servidor, msCTabla, masNombres, malTipos, malCamposPrincipales, malTamanos);
    moList.getFields().setTabla(msCTabla);
    moList.addListener(this);
  }
  public JTSEGUIMIENTOSUBPOBLACION(){
    // Same table with a null server; the static arrays and name getters do not depend on it.
    this(null);
  }
  /**
   * Each instance getter returns the field at its constant index from moList, so it reflects the
   * list built in this instance's constructor.
   */
  public JFieldDef getCODIGOSEGUIMIENTO(){
    return moList.getFields().get(lPosiCODIGOSEGUIMIENTO);
  }
  /**
   * Static, so the column name is available before any instance or server exists.
   */
  public static String getCODIGOSEGUIMIENTONombre(){
    return masNombres[lPosiCODIGOSEGUIMIENTO];
  }
  public JFieldDef getCODIGOSUBPOBLACION(){
    return moList.getFields().get(lPosiCODIGOSUBPOBLACION);
  }
  public static String getCODIGOSUBPOBLACIONNombre(){
    return masNombres[lPosiCODIGOSUBPOBLACION];
  }
  public JFieldDef getFECHA(){
    return moList.getFields().get(lPosiFECHA);
  }
  public static String getFECHANombre(){
    return masNombres[lPosiFECHA];
  }
  public JFieldDef getXUTM(){
    return moList.getFields().get(lPosiXUTM);
  }
  public static String getXUTMNombre(){
    return masNombres[lPosiXUTM];
  }
  public JFieldDef getYUTM(){
    return moList.getFields().get(lPosiYUTM);
  }
  public static String getYUTMNombre(){
    return masNombres[lPosiYUTM];
  }
  public JFieldDef getUTM10X10(){
    return moList.getFields().get(lPosiUTM10X10);
  }
  public static String getUTM10X10Nombre(){
    return masNombres[lPosiUTM10X10];
  }
  public JFieldDef getUTM5X5(){
    return moList.getFields().get(lPosiUTM5X5);
  }
  public static String getUTM5X5Nombre(){
    return masNombres[lPosiUTM5X5];
  }
  public JFieldDef getUTM2X2(){
    return moList.getFields().get(lPosiUTM2X2);
  }
  public static String getUTM2X2Nombre(){
    return masNombres[lPosiUTM2X2];
  }
  public JFieldDef getUTM1X1(){
    return moList.getFields().get(lPosiUTM1X1);
  }
  public static String getUTM1X1Nombre(){
    return masNombres[lPosiUTM1X1];
  }
  public JFieldDef getSISTCOOR(){
    return moList.getFields().get(lPosiSISTCOOR);
  }
  public static String getSISTCOORNombre(){
    return masNombres[lPosiSISTCOOR];
  }
  public JFieldDef getCODIGOPOBLACIONGIS(){
    return moList.getFields().get(lPosiCODIGOPOBLACIONGIS);
  }
  public static String getCODIGOPOBLACIONGISNombre(){
    return masNombres[lPosiCODIGOPOBLACIONGIS];
  }
  /**
   * First of the five count columns at positions 11 to 15, which all share type code 4.
   */
  public JFieldDef getNPLANTULAS(){
    return moList.getFields().get(lPosiNPLANTULAS);
  }
  public static String getNPLANTULASNombre(){
    return masNombres[lPosiNPLANTULAS];
  }
  public JFieldDef getNJOVENES(){
    return moList.getFields().get(lPosiNJOVENES);
  }
  public static String getNJOVENESNombre(){
    return masNombres[lPosiNJOVENES];
  }
  public JFieldDef getNREPRODUCTORES(){
    return moList.getFields().get(lPosiNREPRODUCTORES);
  }
  public static String getNREPRODUCTORESNombre(){
    return masNombres[lPosiNREPRODUCTORES];
  }
  public JFieldDef getNSENILES(){
    return moList.getFields().get(lPosiNSENILES);
  }
  public static String getNSENILESNombre(){
    return masNombres[lPosiNSENILES];
  }
  public JFieldDef getNOTROS(){
    return moList.getFields().get(lPosiNOTROS);
  }
  public static String getNOTROSNombre(){
    return masNombres[lPosiNOTROS];
  }
  public JFieldDef getOTROSTEXTO(){
    return moList.getFields().get(lPosiOTROSTEXTO);
  }
  public static String getOTROSTEXTONombre(){
    return masNombres[lPosiOTROSTEXTO];
  }
  /**
   * NTOTAL sits at 17, after OTROSTEXTO, not directly after the other count columns.
   */
  public JFieldDef getNTOTAL(){
    return moList.getFields().get(lPosiNTOTAL);
  }
  public static String getNTOTALNombre(){
    return masNombres[lPosiNTOTAL];
  }
  public JFieldDef getCENSOESTIMACION(){
    return moList.getFields().get(lPosiCENSOESTIMACION);
  }
  public static String getCENSOESTIMACIONNombre(){
    return masNombres[lPosiCENSOESTIMACION];
  }
  /**
   * Index 19, the column with the largest size entry.
   */
  public JFieldDef getOBSERVACIONES(){
    return moList.getFields().get(lPosiOBSERVACIONES);
  }
  public static String getOBSERVACIONESNombre(){
    return masNombres[lPosiOBSERVACIONES];
  }
  public JFieldDef getWAIPOINTS(){
    return moList.getFields().get(lPosiWAIPOINTS);
  }
  public static String getWAIPOINTSNombre(){
    return masNombres[lPosiWAIPOINTS];
  }
  public JFieldDef getCODIGOZONA(){
    return moList.getFields().get(lPosiCODIGOZONA);
  }
  public static String getCODIGOZONANombre(){
    return masNombres[lPosiCODIGOZONA];
  }
  public JFieldDef getCODIGOSECTOR(){
    return moList.getFields().get(lPosiCODIGOSECTOR);
  }
  public static String getCODIGOSECTORNombre(){
    return masNombres[lPosiCODIGOSECTOR];
  }
  public JFieldDef getTAMANOESTIMACION(){
    return moList.getFields().get(lPosiTAMANOESTIMACION);
  }
  public static String getTAMANOESTIMACIONNombre(){
    return masNombres[lPosiTAMANOESTIMACION];
  }
  /**
   * Last column, index 24, matching mclNumeroCampos minus one.
   */
  public JFieldDef getSUPERFICIEM2(){
    return moList.getFields().get(lPosiSUPERFICIEM2);
  }
  public static String getSUPERFICIEM2Nombre(){
    return masNombres[lPosiSUPERFICIEM2];
  }

  /**
   * Adds all 25 columns in masNombres order, each qualified with msCTabla, so the query follows
   * the same column order as the list.
   */
  public static JSelect getSelectStatico(){
    JSelect select=new JSelect(msCTabla);
    for (int i=0;i<masNombres.length;i++){
      select.addCampo(msCTabla,masNombres[i]);
    }
    return select;
  }

}
