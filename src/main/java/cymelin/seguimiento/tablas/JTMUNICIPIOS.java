/*
 * Describes the MUNICIPIOS table to the list library through five parallel static arrays: column
 * names, type codes, sizes and key positions, all indexed by the lPosi constants. The constructor
 * builds the list from those arrays, names the table on every field and registers this object as
 * the list's listener. Field getters read the current row at a fixed position; getSelectStatico
 * names all five columns for a query.
 */
package cymelin.seguimiento.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

@SuppressWarnings("serial")
public class JTMUNICIPIOS extends JSTabla {

  public static final int lPosiCODPROV = 0;
  public static final int lPosiCODHACIENDA = 1;
  public static final int lPosiMUNICIPIO = 2;
  public static final int lPosiCPM = 3;
  public static final int lPosiESCAPITALSN = 4;

  public static final int mclNumeroCampos = 5;

  private static final long serialVersionUID = 1L;

  public static final String msCTabla = "MUNICIPIOS";

  public static final String[] masNombres = {
      "CODPROV",
      "CODHACIENDA",
      "MUNICIPIO",
      "CPM",
      "ESCAPITALSN"
      };

  /**
   * ESCAPITALSN carries type code 3, the other four 0; the sizes below match by position, so
   * CODPROV holds 2 characters and CODHACIENDA 3.
   */
  public static final int[] malTipos = { 0,
      0,
      0,
      0,
      3,
      };

  public static final int[] malTamanos = { 2,
      3,
      255,
      5,
      1,
      };

  /**
   * The key is composite: CODPROV and CODHACIENDA together, positions 0 and 1, so one municipality
   * is identified only by both values.
   */
  public static final int[] malCamposPrincipales = { 0,
    1};

  public JTMUNICIPIOS(IServerServidorDatos dtras) {
    super();
    moList = new JListDatos( dtras, "MUNICIPIOS",masNombres, malTipos, malCamposPrincipales, malTamanos);
    moList.getFields().setTabla("MUNICIPIOS");
    moList.addListener(this);
  }
  public JTMUNICIPIOS() {
    this(null);
  };

  public JFieldDef getCODPROV(){
    return moList.getFields().get(lPosiCODPROV);
  }
  public static String getCODPROVNombre() {
    return masNombres[lPosiCODPROV];
  }
  public JFieldDef getCODHACIENDA(){
    return moList.getFields().get(lPosiCODHACIENDA);
  }
  public static String getCODHACIENDANombre() {
    return masNombres[lPosiCODHACIENDA];
  }
  public JFieldDef getMUNICIPIO(){
    return moList.getFields().get(lPosiMUNICIPIO);
  }
  public static String getMUNICIPIONombre() {
    return masNombres[lPosiMUNICIPIO];
  }
  public JFieldDef getCPM(){
    return moList.getFields().get(lPosiCPM);
  }
  public static String getCPMNombre() {
    return masNombres[lPosiCPM];
  }
  public JFieldDef getESCAPITALSN(){
    return moList.getFields().get(lPosiESCAPITALSN);
  }
  public static String getESCAPITALSNNombre() {
    return masNombres[lPosiESCAPITALSN];
  }

  public static JSelect getSelectStatico() {
    JSelect oFD = new JSelect("MUNICIPIOS");
    int i;
    for (i = 0; i < masNombres.length; i++) {
      oFD.addCampo("MUNICIPIOS", masNombres[i]);
    }
    return oFD;
  }

}
