package cymelin.seguimiento.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

/**
 * Table definition for AUTORESCITASAPLICACION. Its columns use the same names as CODIGOAUTORCITA
 * in JTAUORESCITAS and CODIGOAPLICACION in JTAPLICACIONES.
 */
public class JTAUTORESCITASAPLICACION extends JSTabla
{
  private static final long serialVersionUID=1L;
  /**
   * Indica el nombre de la tabla
   */
  public static final String msCTabla="AUTORESCITASAPLICACION";
  /**
   * Numero de campos que lo componen
   */
  public static final int mclNumeroCampos=2;
  /**
   * Array con el nombre de los campos de la tabla
   */

  public static final String masNombres[] = {"CODIGOAUTORCITA","CODIGOAPLICACION"}; 
  /**
   * Array con el tipo de los campos de la tabla
   */
  public static final int malTipos[] = {1,1}; 
  /**
   * Array con el tamano de los campos de la tabla
   */
  public static final int malTamanos[] = {10,10}; 
  /**
   * Array con los campos que forman la clave principal de la tabla
   */
  public static final int malCamposPrincipales[] = {0, 1}; 

  /**
   * These positions must follow masNombres order, because the getters use them as indexes.
   */
  public static final int lPosiCODIGOAUTORCITA=0; 
  public static final int lPosiCODIGOAPLICACION=1; 

  public JTAUTORESCITASAPLICACION(IServerServidorDatos servidor)
  {
    // malCamposPrincipales {0, 1} makes the key composite: a row is identified only by both codes
    // together, so the same author code may appear once per application.
    moList=new JListDatos(servidor,msCTabla,masNombres,malTipos,malCamposPrincipales,malTamanos);
    moList.getFields().setTabla("AUTORESCITASAPLICACION");
    moList.addListener(this);
  }

  public JTAUTORESCITASAPLICACION()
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


  public static JSelect getSelectStatico()
  {
    JSelect select=new JSelect("AUTORESCITASAPLICACION");
    for(int i=0;i<masNombres.length;i++)
    {
      select.addCampo(msCTabla,masNombres[i]);
    }
    return select;
  }



}
