/*
 * Describes the ZONAS table, which has a zone code, a name, a description and an APLICACION
 * column, as four parallel static arrays indexed by the lPosi constants. The constructor passes
 * them to a JListDatos tied to the table name. The getters read definitions or names back by
 * position, and getSelectStatico selects all four columns without an instance.
 */
package cymelin.seguimiento.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

@SuppressWarnings("serial")
public class JTZONAS extends JSTabla {

  public static final int lPosiCODIGOZONA = 0;
  public static final int lPosiNOMBRE = 1;
  public static final int lPosiDESCRIPCION = 2;
  public static final int lPosiAPLICACION = 3;

  public static final int mclNumeroCampos = 4;

  private static final long serialVersionUID = 1L;

  public static final String msCTabla = "ZONAS";

  public static final String[] masNombres = {
      "CODIGOZONA",
      "NOMBRE",
      "DESCRIPCION",
      "APLICACION"
      };

  /**
   * CODIGOZONA and APLICACION share type code 1 and size 10, the same pair used for the code
   * columns of the other tables here.
   */
  public static final int[] malTipos = { 1,
      0,
      0,
      1,
      };

  public static final int[] malTamanos = { 10,
      50,
      255,
      10,
      };

  /**
   * Only position 0 is listed, so CODIGOZONA alone is the principal column.
   */
  public static final int[] malCamposPrincipales = { 0};
  
  public JTZONAS(IServerServidorDatos dtras) {
    super();
    moList = new JListDatos( dtras, "ZONAS",masNombres, malTipos, malCamposPrincipales, malTamanos);
    moList.getFields().setTabla("ZONAS");	
    moList.addListener(this);
  }
  /**
   * Builds the same layout, with null passed where a server would go.
   */
  public JTZONAS() {
    this(null);
  };

  
  public JFieldDef getCODIGOZONA(){
    return moList.getFields().get(lPosiCODIGOZONA);
  }
  public static String getCODIGOZONANombre() {
    return masNombres[lPosiCODIGOZONA];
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
  public JFieldDef getAPLICACION(){
    return moList.getFields().get(lPosiAPLICACION);
  }
  public static String getAPLICACIONNombre() {
    return masNombres[lPosiAPLICACION];
  }


  /**
   * Adds each of the four names in array order, every one qualified with "ZONAS".
   */
  public static JSelect getSelectStatico() {
    JSelect oFD = new JSelect("ZONAS");
    int i;
    for (i = 0; i < masNombres.length; i++) {
      oFD.addCampo("ZONAS", masNombres[i]);
    }
    return oFD;
  }  
  
}
