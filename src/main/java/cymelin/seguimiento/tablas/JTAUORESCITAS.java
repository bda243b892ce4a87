package cymelin.seguimiento.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

/**
 * Table definition for AUORESCITAS, spelled as written here. The spelling must be the same in
 * msCTabla, setTabla and getSelectStatico, because each one repeats it literally.
 */
public class JTAUORESCITAS extends JSTabla
{
  private static final long serialVersionUID=1L;
  /**
   * Indica el nombre de la tabla
   */
  public static final String msCTabla="AUORESCITAS";
  /**
   * Numero de campos que lo componen
   */
  public static final int mclNumeroCampos=3;
  /**
   * Array con el nombre de los campos de la tabla
   */

  public static final String masNombres[] = {"CODIGOAUTORCITA","NOMBRE","ACRONIMO"}; 
  /**
   * Array con el tipo de los campos de la tabla
   */
  public static final int malTipos[] = {1,0,0}; 
  /**
   * Array con el tamano de los campos de la tabla
   */
  public static final int malTamanos[] = {10,255,50}; 
  /**
   * Array con los campos que forman la clave principal de la tabla
   */
  public static final int malCamposPrincipales[] = {0}; 

  /**
   * These positions index masNombres and the list fields, and must follow masNombres order.
   */
  public static final int lPosiCODIGOAUTORCITA=0; 
  public static final int lPosiNOMBRE=1; 
  public static final int lPosiACRONIMO=2; 

  public JTAUORESCITAS(IServerServidorDatos servidor)
  {
    // CODIGOAUTORCITA alone is the key, given by malCamposPrincipales {0}.
    moList=new JListDatos(servidor,msCTabla,masNombres,malTipos,malCamposPrincipales,malTamanos);
    moList.getFields().setTabla("AUORESCITAS");
    moList.addListener(this);
  }

  public JTAUORESCITAS()
  {
   // Builds the table with a null server.
   this(null);
  }

  public JFieldDef getCODIGOAUTORCITA() 
  { 
    return moList.getFields().get(lPosiCODIGOAUTORCITA);
  }
  /**
   * Metodo que devuelve el nombre del campo
   */

  public static String getCODIGOAUTORCITANombre()
  {
    return masNombres[lPosiCODIGOAUTORCITA];
  }

  public JFieldDef getNOMBRE() 
  { 
    return moList.getFields().get(lPosiNOMBRE);
  }
  /**
   * Metodo que devuelve el nombre del campo
   */

  public static String getNOMBRENombre()
  {
    return masNombres[lPosiNOMBRE];
  }

  public JFieldDef getACRONIMO() 
  { 
    return moList.getFields().get(lPosiACRONIMO);
  }
  /**
   * Metodo que devuelve el nombre del campo
   */

  public static String getACRONIMONombre()
  {
    return masNombres[lPosiACRONIMO];
  }


  public static JSelect getSelectStatico()
  {
    // Selects CODIGOAUTORCITA, NOMBRE and ACRONIMO in that order.
    JSelect select=new JSelect("AUORESCITAS");
    for(int i=0;i<masNombres.length;i++)
    {
      select.addCampo(msCTabla,masNombres[i]);
    }
    return select;
  }



}
