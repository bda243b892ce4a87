package cymelin.seguimiento.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

/**
 * Table definition for APLICACIONES. masNombres, malTipos and malTamanos are parallel arrays:
 * index i describes field i in all three.
 */
public class JTAPLICACIONES extends JSTabla
{
  private static final long serialVersionUID=1L;
  /**
   * Indica el nombre de la tabla
   */
  public static final String msCTabla="APLICACIONES";
  /**
   * Numero de campos que lo componen
   */
  public static final int mclNumeroCampos=2;
  /**
   * Array con el nombre de los campos de la tabla
   */

  public static final String masNombres[] = {"CODIGOAPLICACION","DESCRIPCION"}; 
  /**
   * Array con el tipo de los campos de la tabla
   */
  public static final int malTipos[] = {1,0}; 
  /**
   * Array con el tamano de los campos de la tabla
   */
  public static final int malTamanos[] = {10,50}; 
  /**
   * Array con los campos que forman la clave principal de la tabla
   */
  public static final int malCamposPrincipales[] = {0}; 

  /**
   * These positions must match the order of masNombres, because the getters use them as indexes
   * into both the array and the list fields.
   */
  public static final int lPosiCODIGOAPLICACION=0; 
  public static final int lPosiDESCRIPCION=1; 

  public JTAPLICACIONES(IServerServidorDatos servidor)
  {
    // malCamposPrincipales {0} makes CODIGOAPLICACION the only key field.
    moList=new JListDatos(servidor,msCTabla,masNombres,malTipos,malCamposPrincipales,malTamanos);
    // This name repeats msCTabla and the one in getSelectStatico, so all three must stay
    // identical.
    moList.getFields().setTabla("APLICACIONES");
    moList.addListener(this);
  }

  public JTAPLICACIONES()
  {
   this(null);
  }

  public JFieldDef getCODIGOAPLICACION() 
  { 
    return moList.getFields().get(lPosiCODIGOAPLICACION);
  }
  /**
   * Metodo que devuelve el nombre del campo
   */

  public static String getCODIGOAPLICACIONNombre()
  {
    return masNombres[lPosiCODIGOAPLICACION];
  }

  public JFieldDef getDESCRIPCION() 
  { 
    return moList.getFields().get(lPosiDESCRIPCION);
  }
  /**
   * Metodo que devuelve el nombre del campo
   */

  public static String getDESCRIPCIONNombre()
  {
    return masNombres[lPosiDESCRIPCION];
  }


  public static JSelect getSelectStatico()
  {
    // Adds every column in masNombres order, qualified by msCTabla.
    JSelect select=new JSelect("APLICACIONES");
    for(int i=0;i<masNombres.length;i++)
    {
      select.addCampo(msCTabla,masNombres[i]);
    }
    return select;
  }



}
