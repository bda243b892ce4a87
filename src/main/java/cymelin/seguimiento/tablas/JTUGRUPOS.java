/*
 * Describes the UGRUPOS table, which has a group code and a name, as static arrays indexed by the
 * lPosi constants. The constructor hands these arrays to a JListDatos. The getters then read field
 * definitions or column names back by position, and getSelectStatico builds a query over every
 * column without needing an instance.
 */
package cymelin.seguimiento.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

@SuppressWarnings("serial")
public class JTUGRUPOS extends JSTabla {

  public static final int lPosiCODIGOGRUPO = 0;
  public static final int lPosiNOMBRE = 1;

  public static final int mclNumeroCampos = 2;

  private static final long serialVersionUID = 1L;

  public static final String msCTabla = "UGRUPOS";

  /**
   * Each name's index must equal its lPosi constant and its slot in malTipos and malTamanos. The
   * Nombre getters return the spelling stored here, such as "CodigoGRUPO".
   */
  public static final String[] masNombres = {
      "CodigoGRUPO",
      "NOMBRE"
      };

  public static final int[] malTipos = { 1,
      0,
      };

  public static final int[] malTamanos = { 10,
      255,
      };

  /**
   * Holds positions, not names: the single 0 makes CodigoGRUPO the only principal column.
   */
  public static final int[] malCamposPrincipales = { 0 };
  
  public JTUGRUPOS(IServerServidorDatos dtras) {
    super();
    moList = new JListDatos( dtras, "UGRUPOS",masNombres, malTipos, malCamposPrincipales, malTamanos);
    moList.getFields().setTabla("UGRUPOS");	
    moList.addListener(this);
  }
  public JTUGRUPOS() {
    this(null);
  };

  
  public JFieldDef getCODIGOGRUPO(){
    return moList.getFields().get(lPosiCODIGOGRUPO);
  }
  public static String getCODIGOGRUPONombre() {
    return masNombres[lPosiCODIGOGRUPO];
  }
  public JFieldDef getNOMBRE(){
    return moList.getFields().get(lPosiNOMBRE);
  }
  public static String getNOMBRENombre() {
    return masNombres[lPosiNOMBRE];
  }


  public static JSelect getSelectStatico() {
    JSelect oFD = new JSelect("UGRUPOS");
    int i;
    for (i = 0; i < masNombres.length; i++) {
      oFD.addCampo("UGRUPOS", masNombres[i]);
    }
    return oFD;
  }  
  
}
