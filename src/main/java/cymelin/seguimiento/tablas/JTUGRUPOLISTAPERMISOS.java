/*
 * Describes the UGRUPOLISTAPERMISOS table to the list library: four fields given as parallel
 * static arrays of names, type codes, sizes and key positions, indexed by the lPosi constants. The
 * constructor builds the list from them, sets the table on its fields and listens to it. Getters
 * reach the current row's field at a fixed position; getSelectStatico selects every column by
 * name.
 */
package cymelin.seguimiento.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

@SuppressWarnings("serial")
public class JTUGRUPOLISTAPERMISOS extends JSTabla {

  public static final int lPosiCODIGOGRUPO = 0;
  public static final int lPosiOBJETO = 1;
  public static final int lPosiACCION = 2;
  public static final int lPosiACTIVOSN = 3;

  public static final int mclNumeroCampos = 4;

  private static final long serialVersionUID = 1L;

  public static final String msCTabla = "UGRUPOLISTAPERMISOS";

  public static final String[] masNombres = {
      "CODIGOGRUPO",
      "OBJETO",
      "ACCION",
      "ACTIVOSN"
      };

  public static final int[] malTipos = { 1,
      0,
      0,
      3,
      };

  /**
   * Sizes match masNombres by position: OBJETO up to 230 characters, ACCION up to 170, ACTIVOSN
   * one.
   */
  public static final int[] malTamanos = { 10,
      230,
      170,
      1,
      };

  /**
   * A row is identified by group, object and action together; ACTIVOSN is the only field outside
   * the key.
   */
  public static final int[] malCamposPrincipales = { 0,
    1,
    2};

  public JTUGRUPOLISTAPERMISOS(IServerServidorDatos dtras) {
    super();
    moList = new JListDatos( dtras, "UGRUPOLISTAPERMISOS",masNombres, malTipos, malCamposPrincipales, malTamanos);
    moList.getFields().setTabla("UGRUPOLISTAPERMISOS");
    moList.addListener(this);
  }
  public JTUGRUPOLISTAPERMISOS() {
    this(null);
  };

  public JFieldDef getCODIGOGRUPO(){
    return moList.getFields().get(lPosiCODIGOGRUPO);
  }
  public static String getCODIGOGRUPONombre() {
    return masNombres[lPosiCODIGOGRUPO];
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
  public JFieldDef getACTIVOSN(){
    return moList.getFields().get(lPosiACTIVOSN);
  }
  public static String getACTIVOSNNombre() {
    return masNombres[lPosiACTIVOSN];
  }

  public static JSelect getSelectStatico() {
    JSelect oFD = new JSelect("UGRUPOLISTAPERMISOS");
    int i;
    for (i = 0; i < masNombres.length; i++) {
      oFD.addCampo("UGRUPOLISTAPERMISOS", masNombres[i]);
    }
    return oFD;
  }

}
