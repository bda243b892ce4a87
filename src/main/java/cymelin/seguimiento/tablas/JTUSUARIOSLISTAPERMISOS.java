/*
 * Describes the USUARIOSLISTAPERMISOS table, which has a user code, OBJETO and ACCION text
 * columns, and a one-character ACTIVOSN column. The layout is kept as static arrays whose slot i
 * always describes masNombres[i]. The constructor feeds these arrays to a JListDatos, each getter
 * reads a field definition back at its lPosi position, and getSelectStatico builds a query over
 * all four columns.
 */
package cymelin.seguimiento.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

@SuppressWarnings("serial")
public class JTUSUARIOSLISTAPERMISOS extends JSTabla {

  public static final int lPosiCODIGOUSUARIO = 0;
  public static final int lPosiOBJETO = 1;
  public static final int lPosiACCION = 2;
  public static final int lPosiACTIVOSN = 3;

  public static final int mclNumeroCampos = 4;

  private static final long serialVersionUID = 1L;

  public static final String msCTabla = "USUARIOSLISTAPERMISOS";

  public static final String[] masNombres = {
      "CODIGOUSUARIO",
      "OBJETO",
      "ACCION",
      "ACTIVOSN"
      };

  /**
   * The codes are kept by position and not by name. For example, slot 3 pairs ACTIVOSN with code 3
   * and, in malTamanos, with size 1.
   */
  public static final int[] malTipos = { 1,
      0,
      0,
      3,
      };

  public static final int[] malTamanos = { 10,
      230,
      170,
      1,
      };

  /**
   * Positions 0, 1 and 2 make user, object and action together the principal columns, and ACTIVOSN
   * at position 3 is left out.
   */
  public static final int[] malCamposPrincipales = { 0,
    1,
    2
 };
  
  /**
   * Order matters: moList must be assigned before getFields and addListener are called on it. The
   * literal passed here and to setTabla is the same name as msCTabla.
   */
  public JTUSUARIOSLISTAPERMISOS(IServerServidorDatos dtras) {
    super();
    moList = new JListDatos( dtras, "USUARIOSLISTAPERMISOS",masNombres, malTipos, malCamposPrincipales, malTamanos);
    moList.getFields().setTabla("USUARIOSLISTAPERMISOS");	
    moList.addListener(this);
  }
  public JTUSUARIOSLISTAPERMISOS() {
    this(null);
  };

  
  public JFieldDef getCODIGOUSUARIO(){
    return moList.getFields().get(lPosiCODIGOUSUARIO);
  }
  public static String getCODIGOUSUARIONombre() {
    return masNombres[lPosiCODIGOUSUARIO];
  }
  public JFieldDef getOBJETO(){
    return moList.getFields().get(lPosiOBJETO);
  }
  public static String getOBJETONombre() {
    return masNombres[lPosiOBJETO];
  }
  public JFieldDef getACCION(){
    return moList.getFields().get(lPosiACCION);
  }
  public static String getACCIONNombre() {
    return masNombres[lPosiACCION];
  }
  /**
   * Reads position 3 of the field list built in the constructor, which relies on that list keeping
   * the masNombres order.
   */
  public JFieldDef getACTIVOSN(){
    return moList.getFields().get(lPosiACTIVOSN);
  }
  public static String getACTIVOSNNombre() {
    return masNombres[lPosiACTIVOSN];
  }


  public static JSelect getSelectStatico() {
    JSelect oFD = new JSelect("USUARIOSLISTAPERMISOS");
    int i;
    for (i = 0; i < masNombres.length; i++) {
      oFD.addCampo("USUARIOSLISTAPERMISOS", masNombres[i]);
    }
    return oFD;
  }  
  
}
