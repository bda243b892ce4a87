/*
 * Describes the SEGUIMIENTOSATRIBUTOSVARIOS table: four columns, of which the first three form the
 * key. The column arrays are passed to a JListDatos in the constructor. Each column is exposed by
 * its lPosi position, as the instance's field definition or as a static name. getSelectStatico
 * builds a query of all four columns from the static arrays alone.
 */
package cymelin.seguimiento.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

public class JTSEGUIMIENTOSATRIBUTOSVARIOS extends JSTabla {
  private static final long serialVersionUID = 1L;
  public static final String msCTabla = "SEGUIMIENTOSATRIBUTOSVARIOS";
  public static final int mclNumeroCampos = 4;
  public static final String[] masNombres = {"CODIGOSEGUIMIENTO", "CODIGOATRIBUTODEF", "CODIGOLINEA", "VALOR"};
  public static final int[] malTipos = {1, 1, 1, 0};
  public static final int[] malTamanos = {10, 10, 10, 255};
  /**
   * Three key columns, so one CODIGOSEGUIMIENTO and CODIGOATRIBUTODEF pair can hold several VALOR
   * rows, kept apart by CODIGOLINEA.
   */
  public static final int[] malCamposPrincipales = {0, 1, 2};

  public static final int lPosiCODIGOSEGUIMIENTO = 0;
  public static final int lPosiCODIGOATRIBUTODEF = 1;
  public static final int lPosiCODIGOLINEA = 2;
  /**
   * VALOR is the only non-key column; masNombres[3] pairs with malTipos[3] = 0 and malTamanos[3] =
   * 255.
   */
  public static final int lPosiVALOR = 3;

  public JTSEGUIMIENTOSATRIBUTOSVARIOS(IServerServidorDatos servidor){
    moList = new JListDatos(servidor, msCTabla, masNombres, malTipos, malCamposPrincipales, malTamanos);
    moList.getFields().setTabla(msCTabla);
    moList.addListener(this);
  }
  public JTSEGUIMIENTOSATRIBUTOSVARIOS(){
    this(null);
  }
  public JFieldDef getCODIGOSEGUIMIENTO(){
    return moList.getFields().get(lPosiCODIGOSEGUIMIENTO);
  }
  public static String getCODIGOSEGUIMIENTONombre(){
    return masNombres[lPosiCODIGOSEGUIMIENTO];
  }
  public JFieldDef getCODIGOATRIBUTODEF(){
    return moList.getFields().get(lPosiCODIGOATRIBUTODEF);
  }
  public static String getCODIGOATRIBUTODEFNombre(){
    return masNombres[lPosiCODIGOATRIBUTODEF];
  }
  /**
   * Returns the field at position 2, the key column that separates rows sharing the other two key
   * values.
   */
  public JFieldDef getCODIGOLINEA(){
    return moList.getFields().get(lPosiCODIGOLINEA);
  }
  public static String getCODIGOLINEANombre(){
    return masNombres[lPosiCODIGOLINEA];
  }
  public JFieldDef getVALOR(){
    return moList.getFields().get(lPosiVALOR);
  }
  public static String getVALORNombre(){
    return masNombres[lPosiVALOR];
  }

  /**
   * Returns the four columns in masNombres order, each qualified with msCTabla.
   */
  public static JSelect getSelectStatico(){
    JSelect select=new JSelect(msCTabla);
    for (int i=0;i<masNombres.length;i++){
      select.addCampo(msCTabla,masNombres[i]);
    }
    return select;
  }

}
