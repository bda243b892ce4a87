package cymelin.seguimiento.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

/**
 * Table definition for AUXILIARESGRUPOS. The name, type and size arrays are parallel, with one
 * entry for each field in the same order.
 */
public class JTAUXILIARESGRUPOS extends JSTabla
{
  private static final long serialVersionUID=1L;
  /**
   * Indica el nombre de la tabla
   */
  public static final String msCTabla="AUXILIARESGRUPOS";
  /**
   * Numero de campos que lo componen
   */
  public static final int mclNumeroCampos=3;
  /**
   * Array con el nombre de los campos de la tabla
   */

  public static final String masNombres[] = {"CODIGOGRUPOAUX","DESCRIPCION","APLICACION"}; 
  /**
   * Array con el tipo de los campos de la tabla
   */
  public static final int malTipos[] = {1,0,1}; 
  /**
   * Array con el tamano de los campos de la tabla
   */
  public static final int malTamanos[] = {10,255,10}; 
  /**
   * Array con los campos que forman la clave principal de la tabla
   */
  public static final int malCamposPrincipales[] = {0}; 

  /**
   * These positions index masNombres and the list fields, and must follow masNombres order.
   */
  public static final int lPosiCODIGOGRUPOAUX=0; 
  public static final int lPosiDESCRIPCION=1; 
  public static final int lPosiAPLICACION=2; 

  public JTAUXILIARESGRUPOS(IServerServidorDatos servidor)
  {
    // CODIGOGRUPOAUX alone is the key. APLICACION has the same type and size as CODIGOAPLICACION
    // in JTAPLICACIONES.
    moList=new JListDatos(servidor,msCTabla,masNombres,malTipos,malCamposPrincipales,malTamanos);
    // This must match msCTabla and the name used in getSelectStatico.
    moList.getFields().setTabla("AUXILIARESGRUPOS");
    moList.addListener(this);
  }

  public JTAUXILIARESGRUPOS()
  {
   this(null);
  }

  public JFieldDef getCODIGOGRUPOAUX() 
  { 
    return moList.getFields().get(lPosiCODIGOGRUPOAUX);
  }
  /**
   * Metodo que devuelve el nombre del campo
   */

  public static String getCODIGOGRUPOAUXNombre()
  {
    return masNombres[lPosiCODIGOGRUPOAUX];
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

  public JFieldDef getAPLICACION() 
  { 
    return moList.getFields().get(lPosiAPLICACION);
  }
  /**
   * Metodo que devuelve el nombre del campo
   */

  public static String getAPLICACIONNombre()
  {
    return masNombres[lPosiAPLICACION];
  }


  public static JSelect getSelectStatico()
  {
    // Selects the three columns in masNombres order.
    JSelect select=new JSelect("AUXILIARESGRUPOS");
    for(int i=0;i<masNombres.length;i++)
    {
      select.addCampo(msCTabla,masNombres[i]);
    }
    return select;
  }



}
