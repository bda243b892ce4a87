/*
 * Describes the USUARIOSGRUPOS table, which pairs a user code with a group code, as static arrays
 * indexed by the lPosi constants. The constructor passes these arrays to a JListDatos named after
 * the table, and the getters read field definitions back by the same positions. getSelectStatico
 * lists every column and needs no instance.
 */
package cymelin.seguimiento.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

@SuppressWarnings("serial")
public class JTUSUARIOSGRUPOS extends JSTabla {

  public static final int lPosiCODIGOUSUARIO = 0;
  public static final int lPosiCODIGOGRUPO = 1;

  public static final int mclNumeroCampos = 2;

  private static final long serialVersionUID = 1L;

  public static final String msCTabla = "USUARIOSGRUPOS";

  public static final String[] masNombres = {
      "CodigoUsuario",
      "CODIGOGRUPO"
      };

  public static final int[] malTipos = { 1,
      1,
      };

  public static final int[] malTamanos = { 10,
      10,
      };

  /**
   * Positions 0 and 1 are both listed, so the user code and the group code together are passed as
   * the principal columns.
   */
  public static final int[] malCamposPrincipales = { 0,
      1 };
  
  public JTUSUARIOSGRUPOS(IServerServidorDatos dtras) {
    super();
    moList = new JListDatos( dtras, "USUARIOSGRUPOS",masNombres, malTipos, malCamposPrincipales, malTamanos);
    moList.getFields().setTabla("USUARIOSGRUPOS");	
    moList.addListener(this);
  }
  /**
   * Builds the same two-column layout, passing null where a server would go.
   */
  public JTUSUARIOSGRUPOS() {
    this(null);
  };

  
  public JFieldDef getCODIGOUSUARIO(){
    return moList.getFields().get(lPosiCODIGOUSUARIO);
  }
  public static String getCODIGOUSUARIONombre() {
    return masNombres[lPosiCODIGOUSUARIO];
  }
  public JFieldDef getCODIGOGRUPO(){
    return moList.getFields().get(lPosiCODIGOGRUPO);
  }
  public static String getCODIGOGRUPONombre() {
    return masNombres[lPosiCODIGOGRUPO];
  }


  public static JSelect getSelectStatico() {
    JSelect oFD = new JSelect("USUARIOSGRUPOS");
    int i;
    // Runs over every entry of masNombres in array order and qualifies each column with the table
    // name, so the query holds both columns.
    for (i = 0; i < masNombres.length; i++) {
      oFD.addCampo("USUARIOSGRUPOS", masNombres[i]);
    }
    return oFD;
  }  
  
}
