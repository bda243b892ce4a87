/*
 * Describes the ZONASSECTORES table, in which sectors sit under a zone, as six parallel static
 * arrays indexed by the lPosi constants. The constructor passes them to a JListDatos named after
 * the table. Each getter reads a field definition or column name at its position, and
 * getSelectStatico builds a query over all six columns without needing an instance. Changing a
 * column means editing every array at the same slot.
 */
package cymelin.seguimiento.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

@SuppressWarnings("serial")
public class JTZONASSECTORES extends JSTabla {

  public static final int lPosiCODIGOZONA = 0;
  public static final int lPosiCODIGOSECTOR = 1;
  public static final int lPosiNOMBRE = 2;
  public static final int lPosiDESCRIPCION = 3;
  public static final int lPosiPROBLEMATICA = 4;
  public static final int lPosiACTUALIZACIONES = 5;

  public static final int mclNumeroCampos = 6;

  private static final long serialVersionUID = 1L;

  public static final String msCTabla = "ZONASSECTORES";

  public static final String[] masNombres = {
      "CODIGOZONA",
      "CODIGOSECTOR",
      "NOMBRE",
      "DESCRIPCION",
      "PROBLEMATICA",
      "ACTUALIZACIONES"
      };

  public static final int[] malTipos = { 1,
      1,
      0,
      0,
      0,
      0,
      };

  /**
   * NOMBRE is limited to 50 and DESCRIPCION to 255. PROBLEMATICA and ACTUALIZACIONES get a size
   * far larger than any other column in these tables.
   */
  public static final int[] malTamanos = { 10,
      10,
      50,
      255,
      1073741823,
      1073741823,
      };

  /**
   * Mixes the literal 0 with lPosiCODIGOSECTOR, which is 1, so the principal columns are {0, 1}:
   * zone code followed by sector code.
   */
  public static final int[] malCamposPrincipales = { 0, lPosiCODIGOSECTOR};
  
  /**
   * Same order as the other tables here: moList is created first, then its field list is tagged
   * with the table name and this object is registered on it.
   */
  public JTZONASSECTORES(IServerServidorDatos dtras) {
    super();
    moList = new JListDatos( dtras, "ZONASSECTORES",masNombres, malTipos, malCamposPrincipales, malTamanos);
    moList.getFields().setTabla("ZONASSECTORES");	
    moList.addListener(this);
  }
  public JTZONASSECTORES() {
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
  public JFieldDef getNOMBRE(){
    return moList.getFields().get(lPosiNOMBRE);
  }
  public static String getNOMBRENombre() {
    return masNombres[lPosiNOMBRE];
  }
  public JFieldDef getDESCRIPCION(){
    return moList.getFields().get(lPosiDESCRIPCION);
  }
  public static String getDESCRIPCIONNombre() {
    return masNombres[lPosiDESCRIPCION];
  }
  /**
   * Reads position 4, one of the two large text columns, from the list built in the constructor.
   */
  public JFieldDef getPROBLEMATICA(){
    return moList.getFields().get(lPosiPROBLEMATICA);
  }
  public static String getPROBLEMATICANombre() {
    return masNombres[lPosiPROBLEMATICA];
  }
  public JFieldDef getACTUALIZACIONES(){
    return moList.getFields().get(lPosiACTUALIZACIONES);
  }
  public static String getACTUALIZACIONESNombre() {
    return masNombres[lPosiACTUALIZACIONES];
  }


  public static JSelect getSelectStatico() {
    JSelect oFD = new JSelect("ZONASSECTORES");
    int i;
    // Adds each of the six names in array order, every one qualified with "ZONASSECTORES".
    for (i = 0; i < masNombres.length; i++) {
      oFD.addCampo("ZONASSECTORES", masNombres[i]);
    }
    return oFD;
  }  
  
}
