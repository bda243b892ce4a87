/*
 * Describes the two-column SEGUIMIENTOAUORESCITAS table to a JListDatos and exposes both columns
 * by position, as field definitions or names. Both columns are key columns.
 */
package cymelin.seguimiento.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

public class JTSEGUIMIENTOAUORESCITAS extends JSTabla {
  private static final long serialVersionUID = 1L;
  public static final String msCTabla = "SEGUIMIENTOAUORESCITAS";
  public static final int mclNumeroCampos = 2;
  public static final String[] masNombres = {"CODIGOSEGUIMIENTO", "CODIGOAUTORCITA"};
  public static final int[] malTipos = {1, 1};
  public static final int[] malTamanos = {10, 10};
  /**
   * Every column is a key column, so a row holds nothing beyond the pair it links and the same
   * pair cannot appear twice.
   */
  public static final int[] malCamposPrincipales = {0, 1};

  public static final int lPosiCODIGOSEGUIMIENTO = 0;
  public static final int lPosiCODIGOAUTORCITA = 1;

  public JTSEGUIMIENTOAUORESCITAS(IServerServidorDatos servidor){
    moList = new JListDatos(servidor, msCTabla, masNombres, malTipos, malCamposPrincipales, malTamanos);
    moList.getFields().setTabla(msCTabla);
    // Registers this table on its own list after the table name has been set on the list's fields.
    moList.addListener(this);
  }
  public JTSEGUIMIENTOAUORESCITAS(){
    this(null);
  }
  public JFieldDef getCODIGOSEGUIMIENTO(){
    return moList.getFields().get(lPosiCODIGOSEGUIMIENTO);
  }
  public static String getCODIGOSEGUIMIENTONombre(){
    return masNombres[lPosiCODIGOSEGUIMIENTO];
  }
  public JFieldDef getCODIGOAUTORCITA(){
    return moList.getFields().get(lPosiCODIGOAUTORCITA);
  }
  public static String getCODIGOAUTORCITANombre(){
    return masNombres[lPosiCODIGOAUTORCITA];
  }

  /**
   * Yields two fields in order, SEGUIMIENTOAUORESCITAS.CODIGOSEGUIMIENTO and then
   * SEGUIMIENTOAUORESCITAS.CODIGOAUTORCITA, built only from the static arrays.
   */
  public static JSelect getSelectStatico(){
    JSelect select=new JSelect(msCTabla);
    for (int i=0;i<masNombres.length;i++){
      select.addCampo(msCTabla,masNombres[i]);
    }
    return select;
  }

}
