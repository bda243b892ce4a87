/*
 * Describes the CONTACTOS table with one shared set of five field definitions built in a static
 * initializer. The position constants and the name, type, size and key arrays are all derived from
 * that set, so they stay in step with it. Each instance works on a clone of the definitions, while
 * the static name getters and getSelectStatico read the shared set.
 */
package cymelin.seguimiento.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;
import ListDatos.estructuraBD.JFieldDefs;

import utiles.JDepuracion;

public class JTCONTACTOS extends JSTabla {
  private static final long serialVersionUID=1L;
  /**
  * Indica el nombre de la tabla
  */
  public static final String msCTabla="CONTACTOS";
 private static final JFieldDefs moCamposEstaticos ;
 static{
  // Each lPosi constant is assigned right after its addField, so it equals that field's index.
  // Inserting a field means renumbering every constant after it.
  moCamposEstaticos = new JFieldDefs();
  moCamposEstaticos.setTabla("CONTACTOS");
  moCamposEstaticos.addField(new JFieldDef(1,"CODIGOPROPIETARIO","",true,19));
  lPosiCODIGOPROPIETARIO = 0;
  moCamposEstaticos.addField(new JFieldDef(0,"NOMBRE","",false,50));
  lPosiNOMBRE = 1;
  moCamposEstaticos.addField(new JFieldDef(0,"DIRECCION","",false,50));
  lPosiDIRECCION = 2;
  moCamposEstaticos.addField(new JFieldDef(0,"TELEFONO","",false,50));
  lPosiTELEFONO = 3;
  moCamposEstaticos.addField(new JFieldDef(0,"PERSONACONTACTO","",false,50));
  lPosiPERSONACONTACTO = 4;
  // Runs after all five addField calls, so the derived count and arrays cover every field.
  mclNumeroCampos=  moCamposEstaticos.size();
  malCamposPrincipales = moCamposEstaticos.malCamposPrincipales();
  masNombres = moCamposEstaticos.msNombres();
  malTamanos = moCamposEstaticos.malTamanos();
  malTipos = moCamposEstaticos.malTipos();
 }
 /**
  * Numero de campos que lo componen
  */
 public static final int mclNumeroCampos;
 /**
  * Array con los campos que forman la clave principal de la tabla
  */
 public static final int malCamposPrincipales[];
 /**
  * Array con el nombre de los campos de la tabla
  */
 public static final String masNombres[];
 /**
  * Array con el tamaño de los campos de la tabla
  */
 public static final int malTamanos[];
 /**
  * Array con el tipo de los campos de la tabla
  */
 public static final int malTipos[];

 /**
  * Gives each instance its own cloned field set rather than the shared definitions. A clone
  * failure is only logged, and the constructor still returns.
  */
 public JTCONTACTOS(IServerServidorDatos moServidor) {
   try {
     moList = new JListDatos();
     moList.setFields(JTCONTACTOS.moCamposEstaticos.Clone());
     moList.msTabla = "CONTACTOS";
     moList.moServidor = moServidor;
     moList.addListener(this);
   } catch (CloneNotSupportedException e) {
    JDepuracion.anadirTexto(getClass().getName(),e);
  }
 }
 public JTCONTACTOS() { this(null); }

 /**
  * Returns the shared object itself. Changing it alters what later instances clone and what the
  * static name getters return.
  */
 public static JFieldDefs getCamposEstaticos(){  return moCamposEstaticos; }

 /**
  * Assigned in the static block above; the simple-name assignment there is legal even though the
  * declaration comes later.
  */
 public static final int lPosiCODIGOPROPIETARIO;
 /**
  * Reads the instance's cloned fields, whereas getCODIGOPROPIETARIONombre reads the shared
  * definitions.
  */
 public JFieldDef getCODIGOPROPIETARIO() { return   moList.getFields().get(lPosiCODIGOPROPIETARIO); }

 public static String getCODIGOPROPIETARIONombre(){ return   moCamposEstaticos.get(lPosiCODIGOPROPIETARIO).getNombre(); }

 public static final int lPosiNOMBRE;
 public JFieldDef getNOMBRE() { return   moList.getFields().get(lPosiNOMBRE); }

 public static String getNOMBRENombre(){ return   moCamposEstaticos.get(lPosiNOMBRE).getNombre(); }

 public static final int lPosiDIRECCION;
 public JFieldDef getDIRECCION() { return   moList.getFields().get(lPosiDIRECCION); }

 public static String getDIRECCIONNombre(){ return   moCamposEstaticos.get(lPosiDIRECCION).getNombre(); }

 public static final int lPosiTELEFONO;
 public JFieldDef getTELEFONO() { return   moList.getFields().get(lPosiTELEFONO); }

 public static String getTELEFONONombre(){ return   moCamposEstaticos.get(lPosiTELEFONO).getNombre(); }

 public static final int lPosiPERSONACONTACTO;
 public JFieldDef getPERSONACONTACTO() { return   moList.getFields().get(lPosiPERSONACONTACTO); }

 public static String getPERSONACONTACTONombre(){ return   moCamposEstaticos.get(lPosiPERSONACONTACTO).getNombre(); }

 /**
  * Adds every field in definition order, each qualified with the table name.
  */
 public static JSelect getSelectStatico() {
    JSelect select = new JSelect("CONTACTOS");
    for (int i = 0; i < JTCONTACTOS.moCamposEstaticos.size(); i++)
      select.addCampo(msCTabla,JTCONTACTOS.moCamposEstaticos.get(i).getNombre());
    return select;
 }

}
