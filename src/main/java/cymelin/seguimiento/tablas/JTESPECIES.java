/*
 * Describes the ESPECIES table as 44 column definitions, built once in a static initializer, and
 * wraps a JListDatos row list that uses those definitions. The static block fills
 * moCamposEstaticos in a fixed order and records each column's index in a matching lPosi constant.
 * It then derives the count, name, size and type arrays from the finished definitions. Each
 * constructed instance gives its own list the result of moCamposEstaticos.Clone(), binds the list
 * to the table name and a server connection, and registers itself as the list's listener. Instance
 * getters return a column definition from that list by index, static Nombre getters read names
 * from the shared definitions, and getSelectStatico lists every column in a JSelect.
 */
package cymelin.seguimiento.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;
import ListDatos.estructuraBD.JFieldDefs;

import utiles.JDepuracion;

/**
 *
 **************         Información para el mantenimiento      **************
 ****                                                                  ****
 * TABLE ESPECIES                                                         <BR>
 * CODIGOESPECIE CODIGOESPECIE INT 10PK                                 <BR>
 * CRITERIOS CRITERIOS VARCHAR 50                                       <BR>
 * CLASE CLASE VARCHAR 255                                              <BR>
 * ORDEN ORDEN VARCHAR 255                                              <BR>
 * FAMILIA FAMILIA VARCHAR 50                                           <BR>
 * GENERO GENERO VARCHAR 50                                             <BR>
 * ESPECIE ESPECIE VARCHAR 50                                           <BR>
 * SUBESPECIE SUBESPECIE VARCHAR 50                                     <BR>
 * VARIEDAD VARIEDAD VARCHAR 50                                         <BR>
 * AUTOR AUTOR VARCHAR 255                                              <BR>
 * NOMBRECOMUN NOMBRECOMUN VARCHAR 255                                  <BR>
 * SINONIMOS SINONIMOS VARCHAR 255                                      <BR>
 * TIPOBIOLOGICO TIPOBIOLOGICO VARCHAR 255                              <BR>
 * ECOLOGIA ECOLOGIA VARCHAR 255                                        <BR>
 * OPTIMOBIOGEOGRAFICO OPTIMOBIOGEOGRAFICO VARCHAR 255                  <BR>
 * OBSERVACIONES OBSERVACIONES TEXT 2147483647                          <BR>
 * NORMREGIONAL NORMREGIONAL INT 10                                     <BR>
 * NORMNACIONAL NORMNACIONAL INT 10                                     <BR>
 * NORMEUROPEA NORMEUROPEA INT 10                                       <BR>
 * NINTERNACIONAL NINTERNACIONAL INT 10                                 <BR>
 * LRREGIONAL LRREGIONAL INT 10                                         <BR>
 * LRNACIONAL LRNACIONAL INT 10                                         <BR>
 * LRMUNDIAL LRMUNDIAL INT 10                                           <BR>
 * TERMOTIPO1 TERMOTIPO1 INT 10                                         <BR>
 * TERMOTIPO2 TERMOTIPO2 INT 10                                         <BR>
 * TERMOTIPO3 TERMOTIPO3 INT 10                                         <BR>
 * TERMOTIPO4 TERMOTIPO4 INT 10                                         <BR>
 * OMBROTIPO1 OMBROTIPO1 INT 10                                         <BR>
 * OMBROTIPO2 OMBROTIPO2 INT 10                                         <BR>
 * OMBROTIPO3 OMBROTIPO3 INT 10                                         <BR>
 * OMBROTIPO4 OMBROTIPO4 INT 10                                         <BR>
 * FRECUENCIA FRECUENCIA INT 10                                         <BR>
 * JUSTIFICACION JUSTIFICACION TEXT 2147483647                          <BR>
 * INDICADOREVALUACION INDICADOREVALUACION TEXT 2147483647              <BR>
 * DISTRIBUCION DISTRIBUCION TEXT 2147483647                            <BR>
 * HABITAT HABITAT TEXT 2147483647                                      <BR>
 * DIAGNOSTICO DIAGNOSTICO TEXT 2147483647                              <BR>
 * AMENAZAS AMENAZAS TEXT 2147483647                                    <BR>
 * ESTRATEGIASYPLANES ESTRATEGIASYPLANES TEXT 2147483647                <BR>
 * GRUPO GRUPO VARCHAR 50                                               <BR>
 * LREUROPEA LREUROPEA INT 10                                           <BR>
 * OTRASLISTAS OTRASLISTAS INT 10                                       <BR>
 * DESCRIPCION DESCRIPCION TEXT 2147483647                              <BR>
 * EXOTICASN EXOTICASN BOLEAN 3                                         <BR>
**************              Fin información para el mantenimiento    **************
 **/
  public class JTESPECIES extends JSTabla {
    /**
     * Table name used for each instance list's msTabla and for every column that getSelectStatico
     * adds. The static block passes the same literal to setTabla separately, so the two must
     * change together.
     */
    public  static final String msCTabla="ESPECIES";
private static final long serialVersionUID = 1L;
/**
 * Shared column definitions for all instances, filled once by the static initializer. Every lPosi
 * index and every derived array is correct only for the order in which fields are added there.
 */
private static final JFieldDefs moCamposEstaticos;
/**
 * Each lPosi constant is the zero-based index of its column, both in moCamposEstaticos and in each
 * instance's field list. The indexes run from 0 for CODIGOESPECIE to 43 for EXOTICASN, and each
 * one equals the number of addField calls before its column.
 */
public static final int lPosiCODIGOESPECIE;
public static final int lPosiCRITERIOS;
public static final int lPosiCLASE;
public static final int lPosiORDEN;
public static final int lPosiFAMILIA;
public static final int lPosiGENERO;
public static final int lPosiESPECIE;
public static final int lPosiSUBESPECIE;
public static final int lPosiVARIEDAD;
public static final int lPosiAUTOR;
public static final int lPosiNOMBRECOMUN;
public static final int lPosiSINONIMOS;
public static final int lPosiTIPOBIOLOGICO;
public static final int lPosiECOLOGIA;
public static final int lPosiOPTIMOBIOGEOGRAFICO;
public static final int lPosiOBSERVACIONES;
public static final int lPosiNORMREGIONAL;
public static final int lPosiNORMNACIONAL;
public static final int lPosiNORMEUROPEA;
public static final int lPosiNINTERNACIONAL;
public static final int lPosiLRREGIONAL;
public static final int lPosiLRNACIONAL;
public static final int lPosiLRMUNDIAL;
public static final int lPosiTERMOTIPO1;
public static final int lPosiTERMOTIPO2;
public static final int lPosiTERMOTIPO3;
public static final int lPosiTERMOTIPO4;
public static final int lPosiOMBROTIPO1;
public static final int lPosiOMBROTIPO2;
public static final int lPosiOMBROTIPO3;
public static final int lPosiOMBROTIPO4;
public static final int lPosiFRECUENCIA;
public static final int lPosiJUSTIFICACION;
public static final int lPosiINDICADOREVALUACION;
public static final int lPosiDISTRIBUCION;
public static final int lPosiHABITAT;
public static final int lPosiDIAGNOSTICO;
public static final int lPosiAMENAZAS;
public static final int lPosiESTRATEGIASYPLANES;
public static final int lPosiGRUPO;
public static final int lPosiLREUROPEA;
public static final int lPosiOTRASLISTAS;
public static final int lPosiDESCRIPCION;
public static final int lPosiEXOTICASN;
/**
 * Number of columns read back from moCamposEstaticos once every field is added: 44, one for each
 * addField call in the static block.
 */
public  static final int mclNumeroCampos;
/**
 * This array and the three below are filled at the end of the static block from moCamposEstaticos,
 * so they cover all 44 columns as defined there.
 */
public static final int[] malCamposPrincipales;
public static final String[] masNombres;
public static final int[] malTamanos;
public static final int[] malTipos;

  static  {
    // oCampo is reused for every column: each definition is created and appended with addField,
    // and its index is recorded before the next definition overwrites the variable.
    JFieldDef oCampo;
    moCamposEstaticos = new JFieldDefs();
    moCamposEstaticos.setTabla("ESPECIES");

    // tipos de campo: 0 cadena, 1 numero, 3 booleano
	oCampo = new JFieldDef(1,"CODIGOESPECIE","",true, 10);
        moCamposEstaticos.addField(oCampo);
		// The index is set by hand right after addField, so it must equal the count of fields
		// added before it. Inserting or removing a column means renumbering every later lPosi
		// assignment, or the getters will return the wrong column.
		lPosiCODIGOESPECIE=0;
	// String columns use type code 0, with the VARCHAR length from the header as the size, for
	// example 50 for CRITERIOS and 255 for CLASE.
	oCampo = new JFieldDef(0,"CRITERIOS","",false, 50);
        moCamposEstaticos.addField(oCampo);
		lPosiCRITERIOS=1;
	oCampo = new JFieldDef(0,"CLASE","",false, 255);
        moCamposEstaticos.addField(oCampo);
		lPosiCLASE=2;
	oCampo = new JFieldDef(0,"ORDEN","",false, 255);
        moCamposEstaticos.addField(oCampo);
		lPosiORDEN=3;
	oCampo = new JFieldDef(0,"FAMILIA","",false, 50);
        moCamposEstaticos.addField(oCampo);
		lPosiFAMILIA=4;
	oCampo = new JFieldDef(0,"GENERO","",false, 50);
        moCamposEstaticos.addField(oCampo);
		lPosiGENERO=5;
	oCampo = new JFieldDef(0,"ESPECIE","",false, 50);
        moCamposEstaticos.addField(oCampo);
		lPosiESPECIE=6;
	oCampo = new JFieldDef(0,"SUBESPECIE","",false, 50);
        moCamposEstaticos.addField(oCampo);
		lPosiSUBESPECIE=7;
	oCampo = new JFieldDef(0,"VARIEDAD","",false, 50);
        moCamposEstaticos.addField(oCampo);
		lPosiVARIEDAD=8;
	oCampo = new JFieldDef(0,"AUTOR","",false, 255);
        moCamposEstaticos.addField(oCampo);
		lPosiAUTOR=9;
	oCampo = new JFieldDef(0,"NOMBRECOMUN","",false, 255);
        moCamposEstaticos.addField(oCampo);
		lPosiNOMBRECOMUN=10;
	oCampo = new JFieldDef(0,"SINONIMOS","",false, 255);
        moCamposEstaticos.addField(oCampo);
		lPosiSINONIMOS=11;
	oCampo = new JFieldDef(0,"TIPOBIOLOGICO","",false, 255);
        moCamposEstaticos.addField(oCampo);
		lPosiTIPOBIOLOGICO=12;
	oCampo = new JFieldDef(0,"ECOLOGIA","",false, 255);
        moCamposEstaticos.addField(oCampo);
		lPosiECOLOGIA=13;
	oCampo = new JFieldDef(0,"OPTIMOBIOGEOGRAFICO","",false, 255);
        moCamposEstaticos.addField(oCampo);
		lPosiOPTIMOBIOGEOGRAFICO=14;
	// Text columns use Integer.MAX_VALUE as their size, matching TEXT 2147483647 in the header.
	// They carry type code 0, the same as the VARCHAR columns.
	oCampo = new JFieldDef(0,"OBSERVACIONES","",false, Integer.MAX_VALUE);
        moCamposEstaticos.addField(oCampo);
		lPosiOBSERVACIONES=15;
	// Numeric columns from here on use type code 1 with size 10, matching INT 10 in the header.
	oCampo = new JFieldDef(1,"NORMREGIONAL","",false, 10);
        moCamposEstaticos.addField(oCampo);
		lPosiNORMREGIONAL=16;
	oCampo = new JFieldDef(1,"NORMNACIONAL","",false, 10);
        moCamposEstaticos.addField(oCampo);
		lPosiNORMNACIONAL=17;
	oCampo = new JFieldDef(1,"NORMEUROPEA","",false, 10);
        moCamposEstaticos.addField(oCampo);
		lPosiNORMEUROPEA=18;
	oCampo = new JFieldDef(1,"NINTERNACIONAL","",false, 10);
        moCamposEstaticos.addField(oCampo);
		lPosiNINTERNACIONAL=19;
	oCampo = new JFieldDef(1,"LRREGIONAL","",false, 10);
        moCamposEstaticos.addField(oCampo);
		lPosiLRREGIONAL=20;
	oCampo = new JFieldDef(1,"LRNACIONAL","",false, 10);
        moCamposEstaticos.addField(oCampo);
		lPosiLRNACIONAL=21;
	oCampo = new JFieldDef(1,"LRMUNDIAL","",false, 10);
        moCamposEstaticos.addField(oCampo);
		lPosiLRMUNDIAL=22;
	oCampo = new JFieldDef(1,"TERMOTIPO1","",false, 10);
        moCamposEstaticos.addField(oCampo);
		lPosiTERMOTIPO1=23;
	oCampo = new JFieldDef(1,"TERMOTIPO2","",false, 10);
        moCamposEstaticos.addField(oCampo);
		lPosiTERMOTIPO2=24;
	oCampo = new JFieldDef(1,"TERMOTIPO3","",false, 10);
        moCamposEstaticos.addField(oCampo);
		lPosiTERMOTIPO3=25;
	oCampo = new JFieldDef(1,"TERMOTIPO4","",false, 10);
        moCamposEstaticos.addField(oCampo);
		lPosiTERMOTIPO4=26;
	oCampo = new JFieldDef(1,"OMBROTIPO1","",false, 10);
        moCamposEstaticos.addField(oCampo);
		lPosiOMBROTIPO1=27;
	oCampo = new JFieldDef(1,"OMBROTIPO2","",false, 10);
        moCamposEstaticos.addField(oCampo);
		lPosiOMBROTIPO2=28;
	oCampo = new JFieldDef(1,"OMBROTIPO3","",false, 10);
        moCamposEstaticos.addField(oCampo);
		lPosiOMBROTIPO3=29;
	oCampo = new JFieldDef(1,"OMBROTIPO4","",false, 10);
        moCamposEstaticos.addField(oCampo);
		lPosiOMBROTIPO4=30;
	oCampo = new JFieldDef(1,"FRECUENCIA","",false, 10);
        moCamposEstaticos.addField(oCampo);
		lPosiFRECUENCIA=31;
	oCampo = new JFieldDef(0,"JUSTIFICACION","",false, Integer.MAX_VALUE);
        moCamposEstaticos.addField(oCampo);
		lPosiJUSTIFICACION=32;
	oCampo = new JFieldDef(0,"INDICADOREVALUACION","",false, Integer.MAX_VALUE);
        moCamposEstaticos.addField(oCampo);
		lPosiINDICADOREVALUACION=33;
	oCampo = new JFieldDef(0,"DISTRIBUCION","",false, Integer.MAX_VALUE);
        moCamposEstaticos.addField(oCampo);
		lPosiDISTRIBUCION=34;
	oCampo = new JFieldDef(0,"HABITAT","",false, Integer.MAX_VALUE);
        moCamposEstaticos.addField(oCampo);
		lPosiHABITAT=35;
	oCampo = new JFieldDef(0,"DIAGNOSTICO","",false, Integer.MAX_VALUE);
        moCamposEstaticos.addField(oCampo);
		lPosiDIAGNOSTICO=36;
	oCampo = new JFieldDef(0,"AMENAZAS","",false, Integer.MAX_VALUE);
        moCamposEstaticos.addField(oCampo);
		lPosiAMENAZAS=37;
	oCampo = new JFieldDef(0,"ESTRATEGIASYPLANES","",false, Integer.MAX_VALUE);
        moCamposEstaticos.addField(oCampo);
		lPosiESTRATEGIASYPLANES=38;
	oCampo = new JFieldDef(0,"GRUPO","",false, 50);
        moCamposEstaticos.addField(oCampo);
		lPosiGRUPO=39;
	// LREUROPEA and OTRASLISTAS come after GRUPO at indexes 40 and 41, in the same order as the
	// header table rather than next to the other numeric columns.
	oCampo = new JFieldDef(1,"LREUROPEA","",false, 10);
        moCamposEstaticos.addField(oCampo);
		lPosiLREUROPEA=40;
	oCampo = new JFieldDef(1,"OTRASLISTAS","",false, 10);
        moCamposEstaticos.addField(oCampo);
		lPosiOTRASLISTAS=41;
	oCampo = new JFieldDef(0,"DESCRIPCION","",false, Integer.MAX_VALUE);
        moCamposEstaticos.addField(oCampo);
		lPosiDESCRIPCION=42;
	// EXOTICASN is the only column with type code 3, boolean according to the type note above, and
	// its size is 3. It is the last column, at index 43.
	oCampo = new JFieldDef(3,"EXOTICASN","",false, 3);
        moCamposEstaticos.addField(oCampo);
		lPosiEXOTICASN=43;

    // These values are read only after the last addField. Moving them earlier would freeze a
    // shorter column set into the public final arrays.
    mclNumeroCampos=moCamposEstaticos.size();
    malCamposPrincipales=moCamposEstaticos.malCamposPrincipales();
    masNombres=moCamposEstaticos.msNombres();
    malTamanos=moCamposEstaticos.malTamanos();
    malTipos=moCamposEstaticos.malTipos();
  }

  /**
   * Builds this instance's own row list. oConn may be null, which is what the no-argument
   * constructor passes; the list's server is then null.
   */
  public JTESPECIES(IServerServidorDatos oConn) {
    try  {
      moList=new JListDatos();
       // The list gets what moCamposEstaticos.Clone() returns, not the shared static object.
       // Instance getters read the list's field set, while the static Nombre getters keep reading
       // moCamposEstaticos.
       moList.setFields(moCamposEstaticos.Clone());
       moList.msTabla = msCTabla;
       moList.moServidor = oConn;
       // Registers this table object as a listener on its own list, as the last step after fields,
       // table name and server are set.
       moList.addListener(this);
    }  catch (CloneNotSupportedException e) {
       // If Clone throws, the exception goes to JDepuracion.anadirTexto with this class's name,
       // and the constructor returns normally. moList then exists, but the setFields, msTabla,
       // moServidor and addListener steps after the failing call are never reached.
       JDepuracion.anadirTexto(getClass().getName(), e);
     }
  }

  /**
   * Instance with no server connection; it delegates with null.
   */
  public JTESPECIES() {
    this(null);
  }


  /**
   * Returns the shared static definitions object itself, not a clone. Any change a caller makes to
   * it reaches later constructions, the static Nombre getters and getSelectStatico.
   */
  public static  JFieldDefs getCamposEstaticos() {
    return  moCamposEstaticos;
  }

  /**
   * Instance getters index moList's field list with the lPosi constant, so they rely on the list
   * keeping the static column order. CODIGOESPECIE is read at index 0.
   */
  public  JFieldDef getCODIGOESPECIE() {
    return moList.getFields().get(lPosiCODIGOESPECIE);
  }

  /**
   * Static Nombre getters need no instance: they read the column name from moCamposEstaticos at
   * the same index. For example, getGENERONombre reads index 5.
   */
  public  static String getCODIGOESPECIENombre() {
    return moCamposEstaticos.get(lPosiCODIGOESPECIE).getNombre();
  }
  public  JFieldDef getCRITERIOS() {
    return moList.getFields().get(lPosiCRITERIOS);
  }

  public  static String getCRITERIOSNombre() {
    return moCamposEstaticos.get(lPosiCRITERIOS).getNombre();
  }

  public  JFieldDef getFAMILIA() {
    return moList.getFields().get(lPosiFAMILIA);
  }

  public  static String getFAMILIANombre() {
    return moCamposEstaticos.get(lPosiFAMILIA).getNombre();
  }

  public  JFieldDef getGENERO() {
    return moList.getFields().get(lPosiGENERO);
  }

  public  static String getGENERONombre() {
    return moCamposEstaticos.get(lPosiGENERO).getNombre();
  }

  public  JFieldDef getESPECIE() {
    return moList.getFields().get(lPosiESPECIE);
  }

  public  static String getESPECIENombre() {
    return moCamposEstaticos.get(lPosiESPECIE).getNombre();
  }

  public  JFieldDef getSUBESPECIE() {
    return moList.getFields().get(lPosiSUBESPECIE);
  }

  public  static String getSUBESPECIENombre() {
    return moCamposEstaticos.get(lPosiSUBESPECIE).getNombre();
  }

  public  JFieldDef getVARIEDAD() {
    return moList.getFields().get(lPosiVARIEDAD);
  }

  public  static String getVARIEDADNombre() {
    return moCamposEstaticos.get(lPosiVARIEDAD).getNombre();
  }

  public  JFieldDef getAUTOR() {
    return moList.getFields().get(lPosiAUTOR);
  }

  public  static String getAUTORNombre() {
    return moCamposEstaticos.get(lPosiAUTOR).getNombre();
  }

  public  JFieldDef getNOMBRECOMUN() {
    return moList.getFields().get(lPosiNOMBRECOMUN);
  }

  public  static String getNOMBRECOMUNNombre() {
    return moCamposEstaticos.get(lPosiNOMBRECOMUN).getNombre();
  }

  public  JFieldDef getSINONIMOS() {
    return moList.getFields().get(lPosiSINONIMOS);
  }

  public  static String getSINONIMOSNombre() {
    return moCamposEstaticos.get(lPosiSINONIMOS).getNombre();
  }

  public  JFieldDef getTIPOBIOLOGICO() {
    return moList.getFields().get(lPosiTIPOBIOLOGICO);
  }

  public  static String getTIPOBIOLOGICONombre() {
    return moCamposEstaticos.get(lPosiTIPOBIOLOGICO).getNombre();
  }

  public  JFieldDef getECOLOGIA() {
    return moList.getFields().get(lPosiECOLOGIA);
  }

  public  static String getECOLOGIANombre() {
    return moCamposEstaticos.get(lPosiECOLOGIA).getNombre();
  }

  public  JFieldDef getOPTIMOBIOGEOGRAFICO() {
    return moList.getFields().get(lPosiOPTIMOBIOGEOGRAFICO);
  }

  public  static String getOPTIMOBIOGEOGRAFICONombre() {
    return moCamposEstaticos.get(lPosiOPTIMOBIOGEOGRAFICO).getNombre();
  }

  public  JFieldDef getOBSERVACIONES() {
    return moList.getFields().get(lPosiOBSERVACIONES);
  }

  public  static String getOBSERVACIONESNombre() {
    return moCamposEstaticos.get(lPosiOBSERVACIONES).getNombre();
  }

  public  JFieldDef getNORMREGIONAL() {
    return moList.getFields().get(lPosiNORMREGIONAL);
  }

  public  static String getNORMREGIONALNombre() {
    return moCamposEstaticos.get(lPosiNORMREGIONAL).getNombre();
  }

  public  JFieldDef getNORMNACIONAL() {
    return moList.getFields().get(lPosiNORMNACIONAL);
  }

  public  static String getNORMNACIONALNombre() {
    return moCamposEstaticos.get(lPosiNORMNACIONAL).getNombre();
  }

  public  JFieldDef getNORMEUROPEA() {
    return moList.getFields().get(lPosiNORMEUROPEA);
  }

  public  static String getNORMEUROPEANombre() {
    return moCamposEstaticos.get(lPosiNORMEUROPEA).getNombre();
  }

  public  JFieldDef getNINTERNACIONAL() {
    return moList.getFields().get(lPosiNINTERNACIONAL);
  }

  public  static String getNINTERNACIONALNombre() {
    return moCamposEstaticos.get(lPosiNINTERNACIONAL).getNombre();
  }

  public  JFieldDef getLRREGIONAL() {
    return moList.getFields().get(lPosiLRREGIONAL);
  }

  public  static String getLRREGIONALNombre() {
    return moCamposEstaticos.get(lPosiLRREGIONAL).getNombre();
  }

  public  JFieldDef getLRNACIONAL() {
    return moList.getFields().get(lPosiLRNACIONAL);
  }

  public  static String getLRNACIONALNombre() {
    return moCamposEstaticos.get(lPosiLRNACIONAL).getNombre();
  }

  public  JFieldDef getLRMUNDIAL() {
    return moList.getFields().get(lPosiLRMUNDIAL);
  }

  public  static String getLRMUNDIALNombre() {
    return moCamposEstaticos.get(lPosiLRMUNDIAL).getNombre();
  }

  public  JFieldDef getTERMOTIPO1() {
    return moList.getFields().get(lPosiTERMOTIPO1);
  }

  public  static String getTERMOTIPO1Nombre() {
    return moCamposEstaticos.get(lPosiTERMOTIPO1).getNombre();
  }

  public  JFieldDef getTERMOTIPO2() {
    return moList.getFields().get(lPosiTERMOTIPO2);
  }

  public  static String getTERMOTIPO2Nombre() {
    return moCamposEstaticos.get(lPosiTERMOTIPO2).getNombre();
  }

  public  JFieldDef getTERMOTIPO3() {
    return moList.getFields().get(lPosiTERMOTIPO3);
  }

  public  static String getTERMOTIPO3Nombre() {
    return moCamposEstaticos.get(lPosiTERMOTIPO3).getNombre();
  }

  public  JFieldDef getTERMOTIPO4() {
    return moList.getFields().get(lPosiTERMOTIPO4);
  }

  public  static String getTERMOTIPO4Nombre() {
    return moCamposEstaticos.get(lPosiTERMOTIPO4).getNombre();
  }

  public  JFieldDef getOMBROTIPO1() {
    return moList.getFields().get(lPosiOMBROTIPO1);
  }

  public  static String getOMBROTIPO1Nombre() {
    return moCamposEstaticos.get(lPosiOMBROTIPO1).getNombre();
  }

  public  JFieldDef getOMBROTIPO2() {
    return moList.getFields().get(lPosiOMBROTIPO2);
  }

  public  static String getOMBROTIPO2Nombre() {
    return moCamposEstaticos.get(lPosiOMBROTIPO2).getNombre();
  }

  public  JFieldDef getOMBROTIPO3() {
    return moList.getFields().get(lPosiOMBROTIPO3);
  }

  public  static String getOMBROTIPO3Nombre() {
    return moCamposEstaticos.get(lPosiOMBROTIPO3).getNombre();
  }

  public  JFieldDef getOMBROTIPO4() {
    return moList.getFields().get(lPosiOMBROTIPO4);
  }

  public  static String getOMBROTIPO4Nombre() {
    return moCamposEstaticos.get(lPosiOMBROTIPO4).getNombre();
  }

  public  JFieldDef getFRECUENCIA() {
    return moList.getFields().get(lPosiFRECUENCIA);
  }

  public  static String getFRECUENCIANombre() {
    return moCamposEstaticos.get(lPosiFRECUENCIA).getNombre();
  }

  public  JFieldDef getJUSTIFICACION() {
    return moList.getFields().get(lPosiJUSTIFICACION);
  }

  public  static String getJUSTIFICACIONNombre() {
    return moCamposEstaticos.get(lPosiJUSTIFICACION).getNombre();
  }

  public  JFieldDef getINDICADOREVALUACION() {
    return moList.getFields().get(lPosiINDICADOREVALUACION);
  }

  public  static String getINDICADOREVALUACIONNombre() {
    return moCamposEstaticos.get(lPosiINDICADOREVALUACION).getNombre();
  }

  public  JFieldDef getDISTRIBUCION() {
    return moList.getFields().get(lPosiDISTRIBUCION);
  }

  public  static String getDISTRIBUCIONNombre() {
    return moCamposEstaticos.get(lPosiDISTRIBUCION).getNombre();
  }

  public  JFieldDef getHABITAT() {
    return moList.getFields().get(lPosiHABITAT);
  }

  public  static String getHABITATNombre() {
    return moCamposEstaticos.get(lPosiHABITAT).getNombre();
  }

  public  JFieldDef getDIAGNOSTICO() {
    return moList.getFields().get(lPosiDIAGNOSTICO);
  }

  public  static String getDIAGNOSTICONombre() {
    return moCamposEstaticos.get(lPosiDIAGNOSTICO).getNombre();
  }

  public  JFieldDef getAMENAZAS() {
    return moList.getFields().get(lPosiAMENAZAS);
  }

  public  static String getAMENAZASNombre() {
    return moCamposEstaticos.get(lPosiAMENAZAS).getNombre();
  }

  public  JFieldDef getESTRATEGIASYPLANES() {
    return moList.getFields().get(lPosiESTRATEGIASYPLANES);
  }

  public  static String getESTRATEGIASYPLANESNombre() {
    return moCamposEstaticos.get(lPosiESTRATEGIASYPLANES).getNombre();
  }

  public  JFieldDef getGRUPO() {
    return moList.getFields().get(lPosiGRUPO);
  }

  public  static String getGRUPONombre() {
    return moCamposEstaticos.get(lPosiGRUPO).getNombre();
  }

  public  JFieldDef getLREUROPEA() {
    return moList.getFields().get(lPosiLREUROPEA);
  }

  public  static String getLREUROPEANombre() {
    return moCamposEstaticos.get(lPosiLREUROPEA).getNombre();
  }

  public  JFieldDef getOTRASLISTAS() {
    return moList.getFields().get(lPosiOTRASLISTAS);
  }

  public  static String getOTRASLISTASNombre() {
    return moCamposEstaticos.get(lPosiOTRASLISTAS).getNombre();
  }

  public  JFieldDef getDESCRIPCION() {
    return moList.getFields().get(lPosiDESCRIPCION);
  }

  public  static String getDESCRIPCIONNombre() {
    return moCamposEstaticos.get(lPosiDESCRIPCION).getNombre();
  }

  public  JFieldDef getEXOTICASN() {
    return moList.getFields().get(lPosiEXOTICASN);
  }

  public  static String getEXOTICASNNombre() {
    return moCamposEstaticos.get(lPosiEXOTICASN).getNombre();
  }

  /**
   * The CLASE and ORDEN getters come last in the class but use indexes 2 and 3. Only the lPosi
   * value decides which column is returned, not the getter's place in the source.
   */
  public  JFieldDef getCLASE() {
    return moList.getFields().get(lPosiCLASE);
  }

  public  static String getCLASENombre() {
    return moCamposEstaticos.get(lPosiCLASE).getNombre();
  }

  public  JFieldDef getORDEN() {
    return moList.getFields().get(lPosiORDEN);
  }

  public  static String getORDENNombre() {
    return moCamposEstaticos.get(lPosiORDEN).getNombre();
  }


  /**
   * Builds a JSelect on the table that names every column, each qualified with msCTabla, in
   * definition order. With 44 definitions it adds 44 columns, from CODIGOESPECIE at i=0 to
   * EXOTICASN at i=43.
   */
  public static JSelect getSelectStatico()  {

    JSelect oSelect;
    int i;

    oSelect = new JSelect(msCTabla);
       // The bound is moCamposEstaticos.size() read at call time, not mclNumeroCampos, so the
       // select follows the shared definitions as they stand when called.
       for(i=0; i<moCamposEstaticos.size();i++)  {
         oSelect.addCampo(msCTabla, moCamposEstaticos.get(i).getNombre());
       }
       return  oSelect;
  }

    }  /* Fin del Objeto   JTESPECIES         */
