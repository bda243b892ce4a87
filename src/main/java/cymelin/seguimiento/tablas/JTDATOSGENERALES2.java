/*
 * Describes the DATOSGENERALES2 table, a list of attribute and value pairs, to the list library.
 * Names, type codes, sizes and key positions are parallel static arrays read through the lPosi
 * constants. The constructor builds the list from them and listens to it; the getters hand back
 * the current row's field at a fixed position.
 */
package cymelin.seguimiento.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

@SuppressWarnings("serial")
public class JTDATOSGENERALES2 extends JSTabla {

  public static final int lPosiATRIBUTO = 0;
  public static final int lPosiVALOR = 1;

  public static final int mclNumeroCampos = 2;

  private static final long serialVersionUID = 1L;

  public static final String msCTabla = "DATOSGENERALES2";

  public static final String[] masNombres = {
      "ATRIBUTO",
      "VALOR"
      };

  public static final int[] malTipos = { 0,
      0,
      };

  public static final int[] malTamanos = { 50,
      255,
      };

  /**
   * ATRIBUTO alone is the key, so a row is found by its attribute name.
   */
  public static final int[] malCamposPrincipales = { 0};

  public JTDATOSGENERALES2(IServerServidorDatos dtras) {
    super();
    moList = new JListDatos( dtras, "DATOSGENERALES2",masNombres, malTipos, malCamposPrincipales, malTamanos);
    moList.getFields().setTabla("DATOSGENERALES2");
    moList.addListener(this);
  }
  public JTDATOSGENERALES2() {
    this(null);
  };

  public JFieldDef getATRIBUTO(){
    return moList.getFields().get(lPosiATRIBUTO);
  }
  public static String getATRIBUTONombre() {
    return masNombres[lPosiATRIBUTO];
  }
  public JFieldDef getVALOR(){
    return moList.getFields().get(lPosiVALOR);
  }
  public static String getVALORNombre() {
    return masNombres[lPosiVALOR];
  }

  /**
   * The select lists both columns in masNombres order, each qualified by the table name.
   */
  public static JSelect getSelectStatico() {
    JSelect oFD = new JSelect("DATOSGENERALES2");
    int i;
    for (i = 0; i < masNombres.length; i++) {
      oFD.addCampo("DATOSGENERALES2", masNombres[i]);
    }
    return oFD;
  }

}
