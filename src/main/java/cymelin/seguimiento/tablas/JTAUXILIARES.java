/*
 * Describes the AUXILIARES table to the list library: four fields whose names, type codes, sizes
 * and key positions sit in parallel static arrays indexed by the lPosi constants. The constructor
 * builds the list from those arrays and registers the table as the list's listener. Each getter
 * returns the field at its fixed position, which holds the current row's value, and
 * getSelectStatico names every column for a query.
 */
package cymelin.seguimiento.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

@SuppressWarnings("serial")
public class JTAUXILIARES extends JSTabla {

  public static final int lPosiCODIGOAUXILIAR = 0;
  public static final int lPosiCODIGOGRUPOAUX = 1;
  public static final int lPosiACRONIMO = 2;
  public static final int lPosiDESCRIPCION = 3;

  public static final int mclNumeroCampos = 4;

  private static final long serialVersionUID = 1L;

  public static final String msCTabla = "AUXILIARES";

  public static final String[] masNombres = {
      "CODIGOAUXILIAR",
      "CODIGOGRUPOAUX",
      "ACRONIMO",
      "DESCRIPCION"
      };

  /**
   * Type codes and sizes pair with masNombres by position, so changing one array without the
   * others moves a type or size onto the wrong field.
   */
  public static final int[] malTipos = { 1,
      1,
      0,
      0,
      };

  public static final int[] malTamanos = { 10,
      10,
      50,
      255,
      };

  /**
   * Only CODIGOAUXILIAR, position 0, forms the key.
   */
  public static final int[] malCamposPrincipales = { 0};

  public JTAUXILIARES(IServerServidorDatos dtras) {
    super();
    moList = new JListDatos( dtras, "AUXILIARES",masNombres, malTipos, malCamposPrincipales, malTamanos);
    // Gives every field of the list the table name, including fields whose table was set
    // otherwise.
    moList.getFields().setTabla("AUXILIARES");
    moList.addListener(this);
  }
  public JTAUXILIARES() {
    this(null);
  };

  public JFieldDef getCODIGOAUXILIAR(){
    return moList.getFields().get(lPosiCODIGOAUXILIAR);
  }
  public static String getCODIGOAUXILIARNombre() {
    return masNombres[lPosiCODIGOAUXILIAR];
  }
  public JFieldDef getCODIGOGRUPOAUX(){
    return moList.getFields().get(lPosiCODIGOGRUPOAUX);
  }
  public static String getCODIGOGRUPOAUXNombre() {
    return masNombres[lPosiCODIGOGRUPOAUX];
  }
  public JFieldDef getACRONIMO(){
    return moList.getFields().get(lPosiACRONIMO);
  }
  public static String getACRONIMONombre() {
    return masNombres[lPosiACRONIMO];
  }
  public JFieldDef getDESCRIPCION(){
    return moList.getFields().get(lPosiDESCRIPCION);
  }
  public static String getDESCRIPCIONNombre() {
    return masNombres[lPosiDESCRIPCION];
  }

  public static JSelect getSelectStatico() {
    JSelect oFD = new JSelect("AUXILIARES");
    int i;
    for (i = 0; i < masNombres.length; i++) {
      oFD.addCampo("AUXILIARES", masNombres[i]);
    }
    return oFD;
  }

}
