package es.torrinix.medioambiente.cymelin.consultas;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.JUtilTabla;
import ListDatos.estructuraBD.JFieldDef;
import ListDatos.estructuraBD.JFieldDefs;

import cymelin.seguimiento.consultas.JTFORMESPECIES;
import cymelin.seguimiento.tablasExtend.JTEEESPECIES;

import utiles.JDepuracion;

import lanviNix.formsGenericos.busqueda.IConsulta;

public class JTFORMESPECIESPDA extends JSTabla implements IConsulta {

  
  
  //----------------------------------------------------------------------------------------------------------------------------------------
  //-----------------------------------------------------------  Esta Tabla  ------------------------------------------------------------
  //----------------------------------------------------------------------------------------------------------------------------------------
  private static final long serialVersionUID = 1L;

  private static final String msTablaPrincipal        = "ESPECIES";
  
  //-- Esta Tabla con las Columnas + Funciones que se utilizaran por defecto en Mantenimientos y Consultas --//
  private static final JListDatos  moListDatosEstatico = new JListDatos();
  static{
    moListDatosEstatico.msTabla = msTablaPrincipal;
  }
  //----------------------------------------------------------------------------------------------------------------------------------------
  //-------------------------------------------   Indice del Campos en los array moFields   ------------------------------------------------

  private static final JSelect moSelectEstatica = new JSelect(msTablaPrincipal); //-- Tendra los campos --//
  
  public static final int lPosiCODIGOESPECIE;
  public static final int lPosiFAMILIA;
  public static final int lPosiGENERO;
  public static final int lPosiESPECIE;
  public static final int lPosiSUBESPECIE;
  public static final int lPosiVARIEDAD;
  public static final int lPosiNOMBRECOMUN;
  public static final int lPosiSINONIMOS;
  public static final int lPosiGRUPO;
//-- Numero de Campos a Devolver --//
  public static final int mclNumeroCampos;

  static{ //--  Asignacion de Columnas --

    // Only the field definitions of JTEEESPECIES are read here, so no server is passed. This block
    // must stay below moSelectEstatica and moListDatosEstatico, because static initializers run in
    // textual order and addCampo needs both objects to exist.
    JTEEESPECIES mTabla = new JTEEESPECIES(null); //-- Para Acceder a las definiciones de campos de JTEEESPECIES

    // Each lPosi constant must equal the order of its addCampo call. Reordering, inserting or
    // removing a call without renumbering makes getFields(lPosiX) return the wrong column.
    addCampo(msTablaPrincipal,mTabla.moList.getFields(JTEEESPECIES.lPosiCODIGOESPECIE));
    lPosiCODIGOESPECIE=0;
    addCampo(msTablaPrincipal,mTabla.moList.getFields(JTEEESPECIES.lPosiFAMILIA));
    lPosiFAMILIA=1;
    addCampo(msTablaPrincipal,mTabla.moList.getFields(JTEEESPECIES.lPosiGENERO));
    lPosiGENERO=2;
    addCampo(msTablaPrincipal,mTabla.moList.getFields(JTEEESPECIES.lPosiESPECIE));
    lPosiESPECIE=3;
    addCampo(msTablaPrincipal,mTabla.moList.getFields(JTEEESPECIES.lPosiSUBESPECIE));
    lPosiSUBESPECIE=4;
    addCampo(msTablaPrincipal,mTabla.moList.getFields(JTEEESPECIES.lPosiVARIEDAD));
    lPosiVARIEDAD=5;
    addCampo(msTablaPrincipal,mTabla.moList.getFields(JTEEESPECIES.lPosiNOMBRECOMUN));
    lPosiNOMBRECOMUN=6;
    addCampo(msTablaPrincipal,mTabla.moList.getFields(JTEEESPECIES.lPosiSINONIMOS));
    lPosiSINONIMOS=7;
    addCampo(msTablaPrincipal,mTabla.moList.getFields(JTEEESPECIES.lPosiGRUPO));
    lPosiGRUPO=8;

    // Must equal the number of addCampo calls above, here 9 for positions 0 to 8.
    mclNumeroCampos = 9;
    //----------------------------------------------------------------------------------------------------------------------------------------
  }

  /**
   * Añado Campo 
   * @param campo
   * @return
   */
   private static JFieldDef addCampo(String tabla, JFieldDef campo){
    // A field keeps its own principal flag only when it belongs to ESPECIES. Fields from any other
    // table are always added as non-principal.
    if (campo.getTabla().equals(msTablaPrincipal))
      return addCampo(tabla, campo, campo.getPrincipalSN());
    else
      return addCampo(tabla, campo, false);
  }
  
   /**
    * Añado Campo 
    * @param
    * @return
    */
  private static JFieldDef addCampo(String tabla, JFieldDef campo, boolean lPrincipal){
    return addCampo(tabla, campo, lPrincipal, -1,false);
  }
  /**
    * Creación de Campo en SELECT Y LISTDATOS
    * @param lPrincipal, Si es true
    * @param lPosiSelect, para anadir el campo en una posición
    * @param lAgrupacion, Si se tiene que anadir al Group del Select
    * @return
    */
   private static JFieldDef addCampo(String tabla,JFieldDef campo, boolean lPrincipal, int lPosiSelect, boolean lAgrupacion){
   	return JUtilTabla.addCampo(moSelectEstatica, moListDatosEstatico, tabla, campo, lPrincipal, lPosiSelect, lAgrupacion);
   }

  /**
   * Añade una Columna a un SqlField
   * @param campo
   * @param lPosSelect, Funciones se quiere que aparezca el campo en el Select
   * @return
   */
 private static JFieldDef addCampoFuncion(String tabla, JFieldDef campo, int lPosiSelect){
    return addCampo(tabla, campo, false, lPosiSelect, false);
  }

 /**
  * Añado Campo
  * @param campo
  * @return
  */
  private static JFieldDef addCampoYGrupo(String tabla, JFieldDef campo){
    return addCampo(tabla, campo, false,-1,true);
  }

  //-- Crear Campo que no viene de una Tabla Concreta --//
  private static JFieldDef addCampoLibre(String msCampo, int lTipo){
    JFieldDef lField = new JFieldDef(msCampo);
    lField.setTipo(lTipo);
    lField.setPrincipalSN(false);
    moListDatosEstatico.getFields().addField(lField);
    return lField;
  }
  
   /**
    * Devuelve Campo,
    */
   public static JFieldDef getFieldEstatico(int i){
    return moListDatosEstatico.getFields(i);
  }
   /**
    * Devuelve FIELDS
    */
   public static JFieldDefs getFieldsEstaticos(){
    return moListDatosEstatico.getFields();
  }

   /**
    * Nobre de Tabla principal
    */
   public static String getNombreTabla(){
    return msTablaPrincipal;
  }

   //----------------------------------------------------------------------------------------------------------------------------------------
   //----------------------------------------------------------------------------------------------------------------------------------------
   //----------------------------------------------------------------------------------------------------------------------------------------


  private JSelect moSelect;


   public JTFORMESPECIESPDA(final IServerServidorDatos  poServidor){
    try{
      // Each instance gets its own copy of the static structure, so rows loaded here are not
      // shared with other instances.
      moList = JUtilTabla.clonarFilasListDatos(moListDatosEstatico, true); //-- Copia la estructura estatica --//
    }catch(Exception e){
      JDepuracion.anadirTexto(getClass().getName(), e);
    }
    moList.moServidor = poServidor;
    moList.addListener(this);
  }

   public boolean getPasarCache(){
    // crearSelectSimple must run before this, or moSelect is null and this throws
    // NullPointerException. The cache key is the text of the current select.
    return moList.moServidor.getEnCache(moSelect.toString())!=null;
  }

   public JFieldDef getField(int lPos){
    return moList.getFields(lPos);
  }

   public JSelect getSelect(){
    return moSelect;
  }

   private void cargar(final IFilaDatos poListDatos) throws Exception{
     
         int i = 0;
         // Key values are collected in the same order as malCamposPrincipales, so each value lines
         // up with its column in the filter built below.
         String[] lValores = new String[JTEEESPECIES.malCamposPrincipales.length];
         for (int lPosicion : JTEEESPECIES.malCamposPrincipales)
         {
           lValores[i] = poListDatos.msCampo(lPosicion);
           i++;
         }     
         JListDatosFiltroElem lFE = new JListDatosFiltroElem(0, JTEEESPECIES.malCamposPrincipales, lValores);
         lFE.inicializar(msTablaPrincipal, JTEEESPECIES.malTipos,
                     JTEEESPECIES.masNombres);
          // The lookup runs on a separate instance, so this list's current row and select are not
          // replaced by the query result.
          JTFORMESPECIESPDA moTabla = new JTFORMESPECIESPDA(this.moList.moServidor);
    
     moTabla.crearSelectSimple();
     moTabla.moSelect.getWhere().addCondicion(0, lFE);
     moTabla.refrescar(false, false);
     // Only the first matching row is copied into the current fields. With no match, nothing is
     // loaded and an exception is thrown.
     if (moTabla.moList.moveFirst()){
       moList.getFields().cargar(moTabla.moList.moFila());
     }else{
       //-- No lo ha encontrado --//
       throw new Exception(JTFORMESPECIES.class.getName()+"->cargar = No existe el registro de la tabla ESPECIES");
     }
   }   
   
      /**
    * Añade a su List y Field datos pasados por una fila --//
    * @param poListDatos
    */
   public void addFilaPorClave(final IFilaDatos poListDatos) throws Exception{
    switch (poListDatos.getTipoModif()) { //-- Compruebo la caracteristica del modificador
    // Type 1 reloads the current row from the database by key and saves it.
    case 1:
      cargar(poListDatos);
      moList.update(false);
      break;
    case 2:
       // addNew must come before cargar, so the loaded values fill the new row rather than
       // overwrite the current one.
       moList.addNew();
       cargar(poListDatos);
       moList.update(false);
      break;
    case 3:
      // Type 3 deletes the current row without loading anything from poListDatos.
      moList.borrar( false);
      break;
    default:
      throw new Exception("Tipo modificaciOn incorrecto");
    }
  }

   public void refrescar(final boolean pbCompruebaBorrado, final boolean pbLiberarCache) throws Exception{
    moList.recuperarDatos(moSelect, getPasarCache(), 0, pbLiberarCache);
  }

   /**
    * Crea el Select a partir del estatico. Copia este.
    */
   public void crearSelectSimple(){
    try{
      // Cloned so that conditions added to one instance's select, as cargar does, never change the
      // shared static select used by every other instance.
      moSelect = (JSelect)moSelectEstatica.clone();
    }catch(CloneNotSupportedException e){
      e.printStackTrace();
    }
  }

   public void crearSelect(final String psCampo, final IFilaDatos poFila){
    crearSelectSimple();
  }

}
