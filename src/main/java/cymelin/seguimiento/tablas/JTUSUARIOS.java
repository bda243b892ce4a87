/*
 * Describes the USUARIOS table to the list library: six fields given as parallel static arrays of
 * names, type codes, sizes and key positions, indexed by the lPosi constants. The constructor
 * builds the list from those arrays, names the table on every field and registers this object as
 * its listener. Getters return the current row's field at a fixed position, and getSelectStatico
 * builds a query over all six columns.
 */
package cymelin.seguimiento.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

@SuppressWarnings("serial")
public class JTUSUARIOS extends JSTabla {

  public static final int lPosiCODIGOUSUARIO = 0;
  public static final int lPosiNOMBRE = 1;
  public static final int lPosiCLAVE = 2;
  public static final int lPosiPERMISO = 3;
  public static final int lPosiACTIVO = 4;
  public static final int lPosiLOGIN = 5;

  public static final int mclNumeroCampos = 6;

  private static final long serialVersionUID = 1L;

  public static final String msCTabla = "USUARIOS";

  public static final String[] masNombres = {
      "CODIGOUSUARIO",
      "NOMBRE",
      "CLAVE",
      "PERMISO",
      "ACTIVO",
      "LOGIN"
      };

  /**
   * CODIGOUSUARIO and PERMISO share type code 1, ACTIVO has 3, the rest 0; the sizes below pair
   * with the same positions.
   */
  public static final int[] malTipos = { 1,
      0,
      0,
      1,
      3,
      0,
      };

  public static final int[] malTamanos = { 10,
      255,
      50,
      10,
      1,
      50,
      };

  /**
   * CODIGOUSUARIO alone is the key; LOGIN and NOMBRE are plain fields.
   */
  public static final int[] malCamposPrincipales = { 0};

  public JTUSUARIOS(IServerServidorDatos dtras) {
    super();
    moList = new JListDatos( dtras, "USUARIOS",masNombres, malTipos, malCamposPrincipales, malTamanos);
    moList.getFields().setTabla("USUARIOS");
    moList.addListener(this);
  }
  public JTUSUARIOS() {
    this(null);
  };

  public JFieldDef getCODIGOUSUARIO(){
    return moList.getFields().get(lPosiCODIGOUSUARIO);
  }
  public static String getCODIGOUSUARIONombre() {
    return masNombres[lPosiCODIGOUSUARIO];
  }
  public JFieldDef getNOMBRE(){
    return moList.getFields().get(lPosiNOMBRE);
  }
  public static String getNOMBRENombre() {
    return masNombres[lPosiNOMBRE];
  }
  public JFieldDef getCLAVE(){
    return moList.getFields().get(lPosiCLAVE);
  }
  public static String getCLAVENombre() {
    return masNombres[lPosiCLAVE];
  }
  public JFieldDef getPERMISO(){
    return moList.getFields().get(lPosiPERMISO);
  }
  public static String getPERMISONombre() {
    return masNombres[lPosiPERMISO];
  }
  public JFieldDef getACTIVO(){
    return moList.getFields().get(lPosiACTIVO);
  }
  public static String getACTIVONombre() {
    return masNombres[lPosiACTIVO];
  }
  public JFieldDef getLOGIN(){
    return moList.getFields().get(lPosiLOGIN);
  }
  public static String getLOGINNombre() {
    return masNombres[lPosiLOGIN];
  }

  public static JSelect getSelectStatico() {
    JSelect oFD = new JSelect("USUARIOS");
    int i;
    for (i = 0; i < masNombres.length; i++) {
      oFD.addCampo("USUARIOS", masNombres[i]);
    }
    return oFD;
  }

}
