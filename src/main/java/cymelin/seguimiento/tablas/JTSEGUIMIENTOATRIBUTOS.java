/*
 * Describes the SEGUIMIENTOATRIBUTOS table as three parallel column arrays, which the constructor
 * hands to a JListDatos. Each column is then exposed by its fixed position, either as the
 * instance's JFieldDef or, statically, as its name.
 */
package cymelin.seguimiento.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

public class JTSEGUIMIENTOATRIBUTOS extends JSTabla {
  private static final long serialVersionUID = 1L;
  public static final String msCTabla = "SEGUIMIENTOATRIBUTOS";
  public static final int mclNumeroCampos = 3;
  /**
   * Order here fixes every position constant below. For example, masNombres[2] is "VALOR", with
   * malTipos[2] = 0 and malTamanos[2] = 255, so a new or moved column means changing all four
   * arrays and the lPosi values together.
   */
  public static final String[] masNombres = {"CODIGOSEGUIMIENTO", "CODIGOATRIBUTODEF", "VALOR"};
  public static final int[] malTipos = {1, 1, 0};
  public static final int[] malTamanos = {10, 10, 255};
  /**
   * Positions 0 and 1 form the key, so each row is identified by its CODIGOSEGUIMIENTO and
   * CODIGOATRIBUTODEF pair.
   */
  public static final int[] malCamposPrincipales = {0, 1};

  public static final int lPosiCODIGOSEGUIMIENTO = 0;
  public static final int lPosiCODIGOATRIBUTODEF = 1;
  public static final int lPosiVALOR = 2;

  public JTSEGUIMIENTOATRIBUTOS(IServerServidorDatos servidor){
    moList = new JListDatos(servidor, msCTabla, masNombres, malTipos, malCamposPrincipales, malTamanos);
    moList.getFields().setTabla(msCTabla);
    moList.addListener(this);
  }
  public JTSEGUIMIENTOATRIBUTOS(){
    // Builds the same list with a null server.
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
  public JFieldDef getVALOR(){
    return moList.getFields().get(lPosiVALOR);
  }
  public static String getVALORNombre(){
    return masNombres[lPosiVALOR];
  }

  /**
   * Needs no instance: it adds every name in masNombres, in array order, each qualified with
   * msCTabla.
   */
  public static JSelect getSelectStatico(){
    JSelect select=new JSelect(msCTabla);
    for (int i=0;i<masNombres.length;i++){
      select.addCampo(msCTabla,masNombres[i]);
    }
    return select;
  }

}
