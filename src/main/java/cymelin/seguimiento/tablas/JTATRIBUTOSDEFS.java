package cymelin.seguimiento.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

/**
 * Table definition for ATRIBUTOSDEFS with 11 fields. The name, type and size arrays are parallel,
 * and mclNumeroCampos must equal their length.
 */
public class JTATRIBUTOSDEFS extends JSTabla
{
  private static final long serialVersionUID=1L;
  /**
   * Indica el nombre de la tabla
   */
  public static final String msCTabla="ATRIBUTOSDEFS";
  /**
   * Numero de campos que lo componen
   */
  public static final int mclNumeroCampos=11;
  /**
   * Array con el nombre de los campos de la tabla
   */

  public static final String masNombres[] = {"CODIGOATRIBUTODEF","NOMBRE","DESCRIPCION","TIPO","ESVARIOS","TAMANO","CODIGOGRUPOAUX","CODIGOAUXILIAROTRO","CODIGOATRIBUTODEFDEPEN","GRUPO","ESESPECIESN"}; 
  /**
   * Array con el tipo de los campos de la tabla
   */
  public static final int malTipos[] = {1,0,0,1,3,1,1,1,1,0,3}; 
  /**
   * Array con el tamano de los campos de la tabla
   */
  public static final int malTamanos[] = {10,50,255,10,1,10,10,10,10,255,0}; 
  /**
   * Array con los campos que forman la clave principal de la tabla
   */
  public static final int malCamposPrincipales[] = {0}; 

  /**
   * Positions 0 to 10 follow masNombres. Adding or moving a field means changing the three arrays,
   * mclNumeroCampos and these constants together, or every getter after that point reads the wrong
   * field.
   */
  public static final int lPosiCODIGOATRIBUTODEF=0; 
  public static final int lPosiNOMBRE=1; 
  public static final int lPosiDESCRIPCION=2; 
  public static final int lPosiTIPO=3; 
  public static final int lPosiESVARIOS=4; 
  public static final int lPosiTAMANO=5; 
  public static final int lPosiCODIGOGRUPOAUX=6; 
  public static final int lPosiCODIGOAUXILIAROTRO=7; 
  public static final int lPosiCODIGOATRIBUTODEFDEPEN=8; 
  public static final int lPosiGRUPO=9; 
  public static final int lPosiESESPECIESN=10; 

  public JTATRIBUTOSDEFS(IServerServidorDatos servidor)
  {
    // CODIGOATRIBUTODEF is the only key field, given by malCamposPrincipales {0}.
    moList=new JListDatos(servidor,msCTabla,masNombres,malTipos,malCamposPrincipales,malTamanos);
    // This must match msCTabla and the name used in getSelectStatico.
    moList.getFields().setTabla("ATRIBUTOSDEFS");
    moList.addListener(this);
  }

  public JTATRIBUTOSDEFS()
  {
   // Builds the table with a null server.
   this(null);
  }

  /**
   * Returns the field from this instance's list. The static Nombre methods read only masNombres
   * and need no instance.
   */
  public JFieldDef getCODIGOATRIBUTODEF() 
  { 
    return moList.getFields().get(lPosiCODIGOATRIBUTODEF);
  }
  /**
   * Metodo que devuelve el nombre del campo
   */

  public static String getCODIGOATRIBUTODEFNombre()
  {
    return masNombres[lPosiCODIGOATRIBUTODEF];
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

  public JFieldDef getTIPO() 
  { 
    return moList.getFields().get(lPosiTIPO);
  }
  /**
   * Metodo que devuelve el nombre del campo
   */

  public static String getTIPONombre()
  {
    return masNombres[lPosiTIPO];
  }

  public JFieldDef getESVARIOS() 
  { 
    return moList.getFields().get(lPosiESVARIOS);
  }
  /**
   * Metodo que devuelve el nombre del campo
   */

  public static String getESVARIOSNombre()
  {
    return masNombres[lPosiESVARIOS];
  }

  public JFieldDef getTAMANO() 
  { 
    return moList.getFields().get(lPosiTAMANO);
  }
  /**
   * Metodo que devuelve el nombre del campo
   */

  public static String getTAMANONombre()
  {
    return masNombres[lPosiTAMANO];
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


  public JFieldDef getCODIGOAUXILIAROTRO() 
  { 
    return moList.getFields().get(lPosiCODIGOAUXILIAROTRO);
  }
  /**
   * Metodo que devuelve el nombre del campo
   */

  public static String getCODIGOAUXILIAROTRONombre()
  {
    return masNombres[lPosiCODIGOAUXILIAROTRO];
  }

  public JFieldDef getCODIGOATRIBUTODEFDEPEN() 
  { 
    return moList.getFields().get(lPosiCODIGOATRIBUTODEFDEPEN);
  }
  /**
   * Metodo que devuelve el nombre del campo
   */

  public static String getCODIGOATRIBUTODEFDEPENNombre()
  {
    return masNombres[lPosiCODIGOATRIBUTODEFDEPEN];
  }

  public JFieldDef getGRUPO() 
  { 
    return moList.getFields().get(lPosiGRUPO);
  }
  /**
   * Metodo que devuelve el nombre del campo
   */

  public static String getGRUPONombre()
  {
    return masNombres[lPosiGRUPO];
  }

  public JFieldDef getESESPECIESN() 
  { 
    return moList.getFields().get(lPosiESESPECIESN);
  }
  /**
   * Metodo que devuelve el nombre del campo
   */

  public static String getESESPECIESNNombre()
  {
    return masNombres[lPosiESESPECIESN];
  }


  public static JSelect getSelectStatico()
  {
    // Selects all 11 columns in masNombres order, each qualified by msCTabla.
    JSelect select=new JSelect("ATRIBUTOSDEFS");
    for(int i=0;i<masNombres.length;i++)
    {
      select.addCampo(msCTabla,masNombres[i]);
    }
    return select;
  }



}
