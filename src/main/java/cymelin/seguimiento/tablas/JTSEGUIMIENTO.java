/*
 * Describes the SEGUIMIENTO table for the ListDatos layer as 74 columns. The column names, type
 * codes and sizes are held in parallel static arrays, and each column is addressed by an lPosi
 * position constant. The constructor passes these arrays and the table name to a new JListDatos,
 * stores it in the inherited moList, and registers this object as a listener on it. Each instance
 * getter fetches the JFieldDef at its column's position from moList's field list, so it needs a
 * constructed object. The static ...Nombre getters and getSelectStatico read only masNombres and
 * need no instance or connection.
 */
package cymelin.seguimiento.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

/**
 *
 * Componente de la clase de tabla de SEGUIMIENTO. Contiene la información de implementación
 *  de la tabla.
 */
public class JTSEGUIMIENTO extends JSTabla {


  /**
   * Fixed Java serialization version. Changing it makes streams written with the old value fail to
   * deserialize with InvalidClassException.
   */
  private static final long serialVersionUID = 1L;

	/**
     *
     * Constructor de la clase.
   * @param conn IServerServidorDatos
  */
  public JTSEGUIMIENTO(IServerServidorDatos conn) {
    // The parent is built first with no arguments. The inherited moList is assigned only after
    // super() returns, so the getters below depend on the next statement having run.
    super();
    // The static arrays are already initialized here, because class initialization completes
    // before any instance is created, so declaring them below the constructor is harmless. The
    // argument order is table name, names, type codes, principal fields, sizes. This differs from
    // the declaration order, where malTamanos comes before malCamposPrincipales, so a swap here
    // would pass sizes as principal fields.
    moList = new JListDatos(conn, msCTabla, masNombres, malTipos,
                            malCamposPrincipales, malTamanos);
    // Tags the field list with the same table name given to JListDatos, keeping both on msCTabla.
    moList.getFields().setTabla(msCTabla);
    // Registers this table object on its own list as the last step, once the list and its field
    // list are both set up.
    moList.addListener(this);
  }

  /**
   * Constructor por defecto de la clase.
   */
  public JTSEGUIMIENTO() {
    // Delegates with a null connection, so the list gets the same table metadata but no
    // IServerServidorDatos object.
    this(null);
  }


  /**
   * Table name shared by JListDatos and the field list, and used twice per column in
   * getSelectStatico: as the JSelect table and as each column's qualifier.
   */
  public static final String msCTabla = "SEGUIMIENTO";
  /**
   * Equals the length of masNombres, malTipos and malTamanos, each of which has exactly 74
   * entries.
   */
  public static final int mclNumeroCampos = 74;

  /**
   * Positions run from 0 to 73 with no gaps, one per column, and each indexes masNombres,
   * malTipos, malTamanos and moList's field list alike. Adding a column in the middle means
   * shifting every later constant and inserting at the same index in all three arrays, or every
   * getter after it would return a neighbouring column.
   */
  public static final int lPosiCODIGOSEGUIMIENTO = 0;
  public static final int lPosiCODIGOSEGUIMIENTODEP = 1;
  public static final int lPosiNVISITA = 2;
  public static final int lPosiCODIGOTIPO = 3;
  public static final int lPosiCODIGOUSUARIO = 4;
  public static final int lPosiOTROUSUARIO = 5;
  public static final int lPosiOTROUSUARIOCONTACTO = 6;
  public static final int lPosiFECHA = 7;
  public static final int lPosiFECHAULTACT = 8;
  public static final int lPosiCODIGOESPECIE = 9;
  public static final int lPosiPOBLACION = 10;
  public static final int lPosiACCESO = 11;
  public static final int lPosiPROVINCIA = 12;
  public static final int lPosiMUNICIPIO = 13;
  public static final int lPosiLOCALIDAD = 14;
  public static final int lPosiPARAJE = 15;
  public static final int lPosiLUGAROTROS = 16;
  public static final int lPosiLUGAROTROSTEXTO = 17;
  public static final int lPosiXUTM = 18;
  public static final int lPosiYUTM = 19;
  public static final int lPosiUTM10X10 = 20;
  public static final int lPosiUTM5X5 = 21;
  public static final int lPosiUTM2X2 = 22;
  public static final int lPosiUTM1X1 = 23;
  public static final int lPosiSISTCOOR = 24;
  public static final int lPosiCODIGOPOBLACIONGIS = 25;
  public static final int lPosiTAMANYOPOBLACION = 26;
  public static final int lPosiCAUSASNODETECCION = 27;
  public static final int lPosiOBSERVACIONES = 28;
  public static final int lPosiALTITUD = 29;
  public static final int lPosiOTROSDELSUSTRATO = 30;
  public static final int lPosiUSOSDELSUELO = 31;
  public static final int lPosiTERMOTIPO = 32;
  public static final int lPosiOMBROTIPO = 33;
  public static final int lPosiCOBERTURA = 34;
  public static final int lPosiFENOLOGIA = 35;
  public static final int lPosiDESCRIPCIONVEGETACION = 36;
  public static final int lPosiOBSERVACIONESESPECIESACOMPANYANTES = 37;
  public static final int lPosiOTROSECOLOGIAAMENAZAS = 38;
  public static final int lPosiPOLINIZADORES = 39;
  public static final int lPosiCLIMATOLOGIAPOLINIZACION = 40;
  public static final int lPosiHORAOBSERVACIONPOLINIZACION = 41;
  public static final int lPosiREPRODUCCIONVEGETATIVASN = 42;
  public static final int lPosiREPRODUCCIONVEGETATIVA = 43;
  public static final int lPosiDISPERSION = 44;
  public static final int lPosiDEFINICIONINDIVIDUO = 45;
  public static final int lPosiDEFINICIONINDIVIDUOTEXTO = 46;
  public static final int lPosiUSOSDELSUELOOTROS = 47;
  public static final int lPosiREPRODUCCIONVEGETATIVAOTROS = 48;
  public static final int lPosiPOLINIZADORESOTROS = 49;
  public static final int lPosiCLIMATOLOGIAPOLINIZACIONOTROS = 50;
  public static final int lPosiHERBNOTAS = 51;
  public static final int lPosiNOMBREVERNACULO = 52;
  public static final int lPosiAUTOR = 53;
  public static final int lPosiCODIGOSEGUIMIENTOACOMP = 54;
  public static final int lPosiOTRASCARACTERISTICASTOPOGRAFICAS = 55;
  public static final int lPosiOTRASCARACTERISTICASTOPOGRAFICASTEXTO = 56;
  public static final int lPosiWAIPOINTS = 57;
  public static final int lPosiZONATEXTO = 58;
  public static final int lPosiCODIGOZONA = 59;
  public static final int lPosiCODIGOSECTOR = 60;
  public static final int lPosiSECTORTEXTO = 61;
  public static final int lPosiDESCRIPCION = 62;
  public static final int lPosiOTRASACCIONES = 63;
  public static final int lPosiID = 64;
  public static final int lPosiDIAGNOSTICO = 65;
  public static final int lPosiTIPOMODIF = 66;
  public static final int lPosiCONTADOR = 67;
  public static final int lPosiCODIGOSEGUIMIENTOEXT = 68;
  public static final int lPosiCODIGOUSUARIOEXT = 69;
  public static final int lPosiUTMLAT = 70;
  public static final int lPosiUTMLONG = 71;
  public static final int lPosiDIAGNOSTICOVETERINARIO = 72;
  public static final int lPosiAPLICACIONORIGEN = 73;

  /**
   * Column names in position order. The spelling follows these strings, not the constant names:
   * positions 20, 21 and 23 read UTM10x10, UTM5x5 and UTM1x1 with a lowercase x, while position 22
   * reads UTM2X2. These exact strings are what the ...Nombre getters return and what
   * getSelectStatico selects.
   */
  public static final String[] masNombres = {
      "CODIGOSEGUIMIENTO", "CODIGOSEGUIMIENTODEP", "NVISITA", "CODIGOTIPO",
      "CODIGOUSUARIO", "OTROUSUARIO", "OTROUSUARIOCONTACTO", "FECHA",
      "FECHAULTACT", "CODIGOESPECIE", "POBLACION", "ACCESO", "PROVINCIA",
      "MUNICIPIO", "LOCALIDAD", "PARAJE", "LUGAROTROS", "LUGAROTROSTEXTO",
      "XUTM", "YUTM", "UTM10x10", "UTM5x5", "UTM2X2", "UTM1x1", "SISTCOOR",
      "CODIGOPOBLACIONGIS", "TAMANYOPOBLACION", "CAUSASNODETECCION",
      "OBSERVACIONES", "ALTITUD", "OTROSDELSUSTRATO", "USOSDELSUELO",
      "TERMOTIPO", "OMBROTIPO", "COBERTURA", "FENOLOGIA", "DESCRIPCIONVEGETACION",
      "OBSERVACIONESESPECIESACOMPANYANTES", "OTROSECOLOGIAAMENAZAS",
      "POLINIZADORES", "CLIMATOLOGIAPOLINIZACION", "HORAOBSERVACIONPOLINIZACION",
      "REPRODUCCIONVEGETATIVASN", "REPRODUCCIONVEGETATIVA", "DISPERSION",
      "DEFINICIONINDIVIDUO", "DEFINICIONINDIVIDUOTEXTO", "USOSDELSUELOOTROS",
      "REPRODUCCIONVEGETATIVAOTROS", "POLINIZADORESOTROS",
      "CLIMATOLOGIAPOLINIZACIONOTROS", "HERBNOTAS", "NOMBREVERNACULO", "AUTOR", "CODIGOSEGUIMIENTOACOMP",
      "OTRASCARACTERISTICASTOPOGRAFICAS",
      "OTRASCARACTERISTICASTOPOGRAFICASTEXTO", "WAIPOINTS",
      "ZONATEXTO", "CODIGOZONA", "CODIGOSECTOR", "SECTORTEXTO", "DESCRIPCION",
      "OTRASACCIONES", "ID", "DIAGNOSTICO", "TIPOMODIF", "CONTADOR", "CODIGOSEGUIMIENTOEXT", "CODIGOUSUARIOEXT", "UTMLAT", "UTMLONG", "DIAGNOSTICOVETERINARIO", "APLICACIONORIGEN"};

  /**
   * Numeric type code per column, in masNombres order, passed to JListDatos as is. For example,
   * ALTITUD is at position 29, its code here is 4, and malTamanos[29] is 53.
   */
  public static final int[] malTipos = {
      1, 1, 1, 1, 1, 0, 0, 2, 2, 1, 0, 0, 0, 0, 0,
      0, 1, 0, 4, 4, 0, 0, 0, 0, 0, 0, 4, 0, 0, 4, 0, 1, 1, 1, 1,
      1, 0, 0,
      0, 1, 1, 0, 3, 1, 1, 1, 0, 0, 0, 0,
      0, 0, 0, 0, 1, 1, 0, 0,
      0, 1, 1, 0,
      0, 0, 0, 0, 1, 1, 0,
      1, 0, 0, 0,
      1
  };

  /**
   * Size per column, in the same order as masNombres and malTipos, passed through unchanged. The
   * last entry, for APLICACIONORIGEN at position 73, is 0, and several columns share 1073741823.
   */
  public static final int[] malTamanos = {
		  10, 10, 10, 10, 10, 255, 255, 23, 23, 10, 255, 1024, 255, 255, 255,
      255, 10, 255, 53, 53, 15, 1073741823, 15, 15, 15, 50, 53, 1073741823, 1073741823, 53, 255, 10, 10, 10, 10,
      10, 1073741823, 255,
      255, 10, 10, 23, 1, 10, 10, 10, 255, 255, 255, 255,
      255, 1073741823, 255, 255, 10, 10, 255, 255,
      255, 10, 10, 255,
      1073741823, 1073741823, 50, 1073741823, 10, 10, 150,
      10, 5, 5, 1073741823,
      0
  };

  /**
   * Holds the single value 0, which is lPosiCODIGOSEGUIMIENTO, and is handed to JListDatos as its
   * principal-fields argument.
   */
  public static final int[] malCamposPrincipales = {0};

  /**
   * Looks up position 0 in moList's current field list on each call rather than caching it, so it
   * reflects whatever that list holds. Every JFieldDef getter below repeats this with its own
   * constant.
   */
  public JFieldDef getCODIGOSEGUIMIENTO() {
    return moList.getFields().get(lPosiCODIGOSEGUIMIENTO);
  }

  /**
   * Static, so it needs no instance: it returns masNombres[0], the string CODIGOSEGUIMIENTO. Every
   * ...Nombre method below follows this pattern with its own constant.
   */
  public static String getCODIGOSEGUIMIENTONombre() {
    return masNombres[lPosiCODIGOSEGUIMIENTO];
  }

  /**
   * Position 1 has the same type code, 1, and size, 10, as position 0, but it is not listed in
   * malCamposPrincipales.
   */
  public JFieldDef getCODIGOSEGUIMIENTODEP() {
    return moList.getFields().get(lPosiCODIGOSEGUIMIENTODEP);
  }

  public static String getCODIGOSEGUIMIENTODEPNombre() {
    return masNombres[lPosiCODIGOSEGUIMIENTODEP];
  }

  public JFieldDef getNVISITA() {
    return moList.getFields().get(lPosiNVISITA);
  }

  public static String getNVISITANombre() {
    return masNombres[lPosiNVISITA];
  }

  public JFieldDef getCODIGOTIPO() {
    return moList.getFields().get(lPosiCODIGOTIPO);
  }

  public static String getCODIGOTIPONombre() {
    return masNombres[lPosiCODIGOTIPO];
  }

  public JFieldDef getCODIGOUSUARIO() {
    return moList.getFields().get(lPosiCODIGOUSUARIO);
  }

  public static String getCODIGOUSUARIONombre() {
    return masNombres[lPosiCODIGOUSUARIO];
  }

  public JFieldDef getOTROUSUARIO() {
    return moList.getFields().get(lPosiOTROUSUARIO);
  }

  public static String getOTROUSUARIONombre() {
    return masNombres[lPosiOTROUSUARIO];
  }

  public JFieldDef getOTROUSUARIOCONTACTO() {
    return moList.getFields().get(lPosiOTROUSUARIOCONTACTO);
  }

  public static String getOTROUSUARIOCONTACTONombre() {
    return masNombres[lPosiOTROUSUARIOCONTACTO];
  }

  /**
   * FECHA at position 7 has type code 2 and size 23, as does FECHAULTACT at position 8. These are
   * the only two columns with code 2.
   */
  public JFieldDef getFECHA() {
    return moList.getFields().get(lPosiFECHA);
  }

  public static String getFECHANombre() {
    return masNombres[lPosiFECHA];
  }

  public JFieldDef getFECHAULTACT() {
    return moList.getFields().get(lPosiFECHAULTACT);
  }

  public static String getFECHAULTACTNombre() {
    return masNombres[lPosiFECHAULTACT];
  }

  public JFieldDef getCODIGOESPECIE() {
    return moList.getFields().get(lPosiCODIGOESPECIE);
  }

  public static String getCODIGOESPECIENombre() {
    return masNombres[lPosiCODIGOESPECIE];
  }

  public JFieldDef getPOBLACION() {
    return moList.getFields().get(lPosiPOBLACION);
  }

  public static String getPOBLACIONNombre() {
    return masNombres[lPosiPOBLACION];
  }

  /**
   * ACCESO at position 11 is the only column whose size is 1024.
   */
  public JFieldDef getACCESO() {
    return moList.getFields().get(lPosiACCESO);
  }

  public static String getACCESONombre() {
    return masNombres[lPosiACCESO];
  }

  public JFieldDef getPROVINCIA() {
    return moList.getFields().get(lPosiPROVINCIA);
  }

  public static String getPROVINCIANombre() {
    return masNombres[lPosiPROVINCIA];
  }

  public JFieldDef getMUNICIPIO() {
    return moList.getFields().get(lPosiMUNICIPIO);
  }

  public static String getMUNICIPIONombre() {
    return masNombres[lPosiMUNICIPIO];
  }

  public JFieldDef getLOCALIDAD() {
    return moList.getFields().get(lPosiLOCALIDAD);
  }

  public static String getLOCALIDADNombre() {
    return masNombres[lPosiLOCALIDAD];
  }

  public JFieldDef getPARAJE() {
    return moList.getFields().get(lPosiPARAJE);
  }

  public static String getPARAJENombre() {
    return masNombres[lPosiPARAJE];
  }

  public JFieldDef getLUGAROTROS() {
    return moList.getFields().get(lPosiLUGAROTROS);
  }

  public static String getLUGAROTROSNombre() {
    return masNombres[lPosiLUGAROTROS];
  }

  public JFieldDef getLUGAROTROSTEXTO() {
    return moList.getFields().get(lPosiLUGAROTROSTEXTO);
  }

  public static String getLUGAROTROSTEXTONombre() {
    return masNombres[lPosiLUGAROTROSTEXTO];
  }

  /**
   * XUTM at position 18 and YUTM at position 19 both have type code 4 and size 53.
   */
  public JFieldDef getXUTM() {
    return moList.getFields().get(lPosiXUTM);
  }

  public static String getXUTMNombre() {
    return masNombres[lPosiXUTM];
  }

  public JFieldDef getYUTM() {
    return moList.getFields().get(lPosiYUTM);
  }

  public static String getYUTMNombre() {
    return masNombres[lPosiYUTM];
  }

  public JFieldDef getUTM10X10() {
    return moList.getFields().get(lPosiUTM10X10);
  }

  /**
   * Returns UTM10x10 with a lowercase x, because it reads masNombres[20] rather than echoing the
   * constant's spelling.
   */
  public static String getUTM10X10Nombre() {
    return masNombres[lPosiUTM10X10];
  }

  public JFieldDef getUTM5X5() {
    return moList.getFields().get(lPosiUTM5X5);
  }

  /**
   * Returns UTM5x5 from masNombres[21]. Its size entry is 1073741823, while positions 20, 22 and
   * 23 have size 15.
   */
  public static String getUTM5X5Nombre() {
    return masNombres[lPosiUTM5X5];
  }

  public JFieldDef getUTM2X2() {
    return moList.getFields().get(lPosiUTM2X2);
  }

  /**
   * Returns UTM2X2 with an uppercase X, unlike its neighbours at positions 20, 21 and 23.
   */
  public static String getUTM2X2Nombre() {
    return masNombres[lPosiUTM2X2];
  }

  public JFieldDef getUTM1X1() {
    return moList.getFields().get(lPosiUTM1X1);
  }

  /**
   * Returns UTM1x1 from masNombres[23], again with a lowercase x.
   */
  public static String getUTM1X1Nombre() {
    return masNombres[lPosiUTM1X1];
  }

  public JFieldDef getSISTCOOR() {
    return moList.getFields().get(lPosiSISTCOOR);
  }

  public static String getSISTCOORNombre() {
    return masNombres[lPosiSISTCOOR];
  }

  public JFieldDef getCODIGOPOBLACIONGIS() {
    return moList.getFields().get(lPosiCODIGOPOBLACIONGIS);
  }

  public static String getCODIGOPOBLACIONGISNombre() {
    return masNombres[lPosiCODIGOPOBLACIONGIS];
  }

  /**
   * TAMANYOPOBLACION at position 26 has type code 4 and size 53, the same pair as XUTM, YUTM and
   * ALTITUD.
   */
  public JFieldDef getTAMANYOPOBLACION() {
    return moList.getFields().get(lPosiTAMANYOPOBLACION);
  }

  public static String getTAMANYOPOBLACIONNombre() {
    return masNombres[lPosiTAMANYOPOBLACION];
  }

  public JFieldDef getCAUSASNODETECCION() {
    return moList.getFields().get(lPosiCAUSASNODETECCION);
  }

  public static String getCAUSASNODETECCIONNombre() {
    return masNombres[lPosiCAUSASNODETECCION];
  }

  public JFieldDef getOBSERVACIONES() {
    return moList.getFields().get(lPosiOBSERVACIONES);
  }

  public static String getOBSERVACIONESNombre() {
    return masNombres[lPosiOBSERVACIONES];
  }

  public JFieldDef getALTITUD() {
    return moList.getFields().get(lPosiALTITUD);
  }

  public static String getALTITUDNombre() {
    return masNombres[lPosiALTITUD];
  }

  public JFieldDef getOTROSDELSUSTRATO() {
    return moList.getFields().get(lPosiOTROSDELSUSTRATO);
  }

  public static String getOTROSDELSUSTRATONombre() {
    return masNombres[lPosiOTROSDELSUSTRATO];
  }

  public JFieldDef getUSOSDELSUELO() {
    return moList.getFields().get(lPosiUSOSDELSUELO);
  }

  public static String getUSOSDELSUELONombre() {
    return masNombres[lPosiUSOSDELSUELO];
  }

  public JFieldDef getTERMOTIPO() {
    return moList.getFields().get(lPosiTERMOTIPO);
  }

  public static String getTERMOTIPONombre() {
    return masNombres[lPosiTERMOTIPO];
  }

  public JFieldDef getOMBROTIPO() {
    return moList.getFields().get(lPosiOMBROTIPO);
  }

  public static String getOMBROTIPONombre() {
    return masNombres[lPosiOMBROTIPO];
  }

  public JFieldDef getCOBERTURA() {
    return moList.getFields().get(lPosiCOBERTURA);
  }

  public static String getCOBERTURANombre() {
    return masNombres[lPosiCOBERTURA];
  }

  public JFieldDef getFENOLOGIA() {
    return moList.getFields().get(lPosiFENOLOGIA);
  }

  public static String getFENOLOGIANombre() {
    return masNombres[lPosiFENOLOGIA];
  }

  public JFieldDef getDESCRIPCIONVEGETACION() {
    return moList.getFields().get(lPosiDESCRIPCIONVEGETACION);
  }

  public static String getDESCRIPCIONVEGETACIONNombre() {
    return masNombres[lPosiDESCRIPCIONVEGETACION];
  }

  public JFieldDef getOBSERVACIONESESPECIESACOMPANYANTES() {
    return moList.getFields().get(lPosiOBSERVACIONESESPECIESACOMPANYANTES);
  }

  public static String getOBSERVACIONESESPECIESACOMPANYANTESNombre() {
    return masNombres[lPosiOBSERVACIONESESPECIESACOMPANYANTES];
  }

  public JFieldDef getOTROSECOLOGIAAMENAZAS() {
    return moList.getFields().get(lPosiOTROSECOLOGIAAMENAZAS);
  }

  public static String getOTROSECOLOGIAAMENAZASNombre() {
    return masNombres[lPosiOTROSECOLOGIAAMENAZAS];
  }

  public JFieldDef getPOLINIZADORES() {
    return moList.getFields().get(lPosiPOLINIZADORES);
  }

  public static String getPOLINIZADORESNombre() {
    return masNombres[lPosiPOLINIZADORES];
  }

  public JFieldDef getCLIMATOLOGIAPOLINIZACION() {
    return moList.getFields().get(lPosiCLIMATOLOGIAPOLINIZACION);
  }

  public static String getCLIMATOLOGIAPOLINIZACIONNombre() {
    return masNombres[lPosiCLIMATOLOGIAPOLINIZACION];
  }

  public JFieldDef getHORAOBSERVACIONPOLINIZACION() {
    return moList.getFields().get(lPosiHORAOBSERVACIONPOLINIZACION);
  }

  public static String getHORAOBSERVACIONPOLINIZACIONNombre() {
    return masNombres[lPosiHORAOBSERVACIONPOLINIZACION];
  }

  /**
   * REPRODUCCIONVEGETATIVASN at position 42 is the only column with type code 3 and the only one
   * with size 1.
   */
  public JFieldDef getREPRODUCCIONVEGETATIVASN() {
    return moList.getFields().get(lPosiREPRODUCCIONVEGETATIVASN);
  }

  public static String getREPRODUCCIONVEGETATIVASNNombre() {
    return masNombres[lPosiREPRODUCCIONVEGETATIVASN];
  }

  public JFieldDef getREPRODUCCIONVEGETATIVA() {
    return moList.getFields().get(lPosiREPRODUCCIONVEGETATIVA);
  }

  public static String getREPRODUCCIONVEGETATIVANombre() {
    return masNombres[lPosiREPRODUCCIONVEGETATIVA];
  }

  public JFieldDef getDISPERSION() {
    return moList.getFields().get(lPosiDISPERSION);
  }

  public static String getDISPERSIONNombre() {
    return masNombres[lPosiDISPERSION];
  }

  public JFieldDef getDEFINICIONINDIVIDUO() {
    return moList.getFields().get(lPosiDEFINICIONINDIVIDUO);
  }

  public static String getDEFINICIONINDIVIDUONombre() {
    return masNombres[lPosiDEFINICIONINDIVIDUO];
  }

  public JFieldDef getDEFINICIONINDIVIDUOTEXTO() {
    return moList.getFields().get(lPosiDEFINICIONINDIVIDUOTEXTO);
  }

  public static String getDEFINICIONINDIVIDUOTEXTONombre() {
    return masNombres[lPosiDEFINICIONINDIVIDUOTEXTO];
  }

  public JFieldDef getUSOSDELSUELOOTROS() {
    return moList.getFields().get(lPosiUSOSDELSUELOOTROS);
  }

  public static String getUSOSDELSUELOOTROSNombre() {
    return masNombres[lPosiUSOSDELSUELOOTROS];
  }

  public JFieldDef getREPRODUCCIONVEGETATIVAOTROS() {
    return moList.getFields().get(lPosiREPRODUCCIONVEGETATIVAOTROS);
  }

  public static String getREPRODUCCIONVEGETATIVAOTROSNombre() {
    return masNombres[lPosiREPRODUCCIONVEGETATIVAOTROS];
  }

  public JFieldDef getPOLINIZADORESOTROS() {
    return moList.getFields().get(lPosiPOLINIZADORESOTROS);
  }

  public static String getPOLINIZADORESOTROSNombre() {
    return masNombres[lPosiPOLINIZADORESOTROS];
  }

  public JFieldDef getCLIMATOLOGIAPOLINIZACIONOTROS() {
    return moList.getFields().get(lPosiCLIMATOLOGIAPOLINIZACIONOTROS);
  }

  public static String getCLIMATOLOGIAPOLINIZACIONOTROSNombre() {
    return masNombres[lPosiCLIMATOLOGIAPOLINIZACIONOTROS];
  }

  public JFieldDef getHERBNOTAS() {
    return moList.getFields().get(lPosiHERBNOTAS);
  }

  public static String getHERBNOTASNombre() {
    return masNombres[lPosiHERBNOTAS];
  }

  public JFieldDef getNOMBREVERNACULO() {
    return moList.getFields().get(lPosiNOMBREVERNACULO);
  }

  public static String getNOMBREVERNACULONombre() {
    return masNombres[lPosiNOMBREVERNACULO];
  }

  public JFieldDef getAUTOR() {
    return moList.getFields().get(lPosiAUTOR);
  }

  public static String getAUTORNombre() {
    return masNombres[lPosiAUTOR];
  }

  /**
   * Position 54 has type code 1 and size 10, the same pair as the code columns at positions 0 to
   * 4.
   */
  public JFieldDef getCODIGOSEGUIMIENTOACOMP() {
    return moList.getFields().get(lPosiCODIGOSEGUIMIENTOACOMP);
  }

  public static String getCODIGOSEGUIMIENTOACOMPNombre() {
    return masNombres[lPosiCODIGOSEGUIMIENTOACOMP];
  }

  public JFieldDef getOTRASCARACTERISTICASTOPOGRAFICAS() {
    return moList.getFields().get(lPosiOTRASCARACTERISTICASTOPOGRAFICAS);
  }

  public static String getOTRASCARACTERISTICASTOPOGRAFICASNombre() {
    return masNombres[lPosiOTRASCARACTERISTICASTOPOGRAFICAS];
  }

  public JFieldDef getOTRASCARACTERISTICASTOPOGRAFICASTEXTO() {
    return moList.getFields().get(lPosiOTRASCARACTERISTICASTOPOGRAFICASTEXTO);
  }

  public static String getOTRASCARACTERISTICASTOPOGRAFICASTEXTONombre() {
    return masNombres[lPosiOTRASCARACTERISTICASTOPOGRAFICASTEXTO];
  }

  public JFieldDef getWAIPOINTS() {
    return moList.getFields().get(lPosiWAIPOINTS);
  }

  public static String getWAIPOINTSNombre() {
    return masNombres[lPosiWAIPOINTS];
  }

  public JFieldDef getZONATEXTO() {
    return moList.getFields().get(lPosiZONATEXTO);
  }

  public static String getZONATEXTONombre() {
    return masNombres[lPosiZONATEXTO];
  }

  public JFieldDef getCODIGOZONA() {
    return moList.getFields().get(lPosiCODIGOZONA);
  }

  public static String getCODIGOZONANombre() {
    return masNombres[lPosiCODIGOZONA];
  }

  public JFieldDef getCODIGOSECTOR() {
    return moList.getFields().get(lPosiCODIGOSECTOR);
  }

  public static String getCODIGOSECTORNombre() {
    return masNombres[lPosiCODIGOSECTOR];
  }

  public JFieldDef getSECTORTEXTO() {
    return moList.getFields().get(lPosiSECTORTEXTO);
  }

  public static String getSECTORTEXTONombre() {
    return masNombres[lPosiSECTORTEXTO];
  }

  public JFieldDef getDESCRIPCION() {
    return moList.getFields().get(lPosiDESCRIPCION);
  }

  public static String getDESCRIPCIONNombre() {
    return masNombres[lPosiDESCRIPCION];
  }

  public JFieldDef getOTRASACCIONES() {
    return moList.getFields().get(lPosiOTRASACCIONES);
  }

  public static String getOTRASACCIONESNombre() {
    return masNombres[lPosiOTRASACCIONES];
  }

  /**
   * ID at position 64 has type code 0 and size 50. It is not the principal field, since
   * malCamposPrincipales holds only 0.
   */
  public JFieldDef getID() {
    return moList.getFields().get(lPosiID);
  }

  public static String getIDNombre() {
    return masNombres[lPosiID];
  }
  
  public JFieldDef getDIAGNOSTICO() {
    return moList.getFields().get(lPosiDIAGNOSTICO);
  }

  public static String getDIAGNOSTICONombre() {
    return masNombres[lPosiDIAGNOSTICO];
  }

  /**
   * Declared between DIAGNOSTICO and TIPOMODIF although its position is 72. Method order has no
   * effect, because only the lPosi constant selects the field.
   */
  public JFieldDef getDIAGNOSTICOVETERINARIO() {
	    return moList.getFields().get(lPosiDIAGNOSTICOVETERINARIO);
	  }

  public static String getDIAGNOSTICOVETERINARIONombre() {
	    return masNombres[lPosiDIAGNOSTICOVETERINARIO];
	  }  
  
  public JFieldDef getTIPOMODIF() {
    return moList.getFields().get(lPosiTIPOMODIF);
  }

  public static String getTIPOMODIFNombre() {
    return masNombres[lPosiTIPOMODIF];
  }
  
  public JFieldDef getCONTADOR() {
    return moList.getFields().get(lPosiCONTADOR);
  }

  public static String getCONTADORNombre() {
    return masNombres[lPosiCONTADOR];
  }

  /**
   * CODIGOSEGUIMIENTOEXT at position 68 is the only column whose size is 150.
   */
  public JFieldDef getCODIGOSEGUIMIENTOEXT() {
    return moList.getFields().get(lPosiCODIGOSEGUIMIENTOEXT);
  }

  public static String getCODIGOSEGUIMIENTOEXTNombre() {
    return masNombres[lPosiCODIGOSEGUIMIENTOEXT];
  }

    
  public JFieldDef getCODIGOUSUARIOEXT() {
    return moList.getFields().get(lPosiCODIGOUSUARIOEXT);
  }

  public static String getCODIGOUSUARIOEXTNombre() {
    return masNombres[lPosiCODIGOUSUARIOEXT];
  }
  
  /**
   * UTMLAT at position 70 and UTMLONG at position 71 each have type code 0 and size 5.
   */
  public JFieldDef getUTMLAT() {
	    return moList.getFields().get(lPosiUTMLAT);
	  }

  public static String getUTMLATNombre() {
	    return masNombres[lPosiUTMLAT];
  }  
  public JFieldDef getUTMLONG() {
	    return moList.getFields().get(lPosiUTMLONG);
	  }

  public static String getUTMLONGNombre() {
	    return masNombres[lPosiUTMLONG];
	  }  
  /**
   * APLICACIONORIGEN is the last position, 73, with type code 1 and size entry 0.
   */
  public JFieldDef getAPLICACIONORIGEN() {
	    return moList.getFields().get(lPosiAPLICACIONORIGEN);
	  }

	  public static String getAPLICACIONORIGENNombre() {
	    return masNombres[lPosiAPLICACIONORIGEN];
	  }
	
  // select con todos los campos de la tabla
  public static JSelect getSelectStatico() {
	    // Static, so it needs no instance or connection. Each column is qualified with msCTabla
	    // and added in masNombres order, so a name appended to that array is selected here with no
	    // other change.
	    JSelect o = new JSelect(JTSEGUIMIENTO.msCTabla);
	    // Bounded by masNombres.length rather than mclNumeroCampos, so the loop follows the array
	    // itself. With the current data both are 74.
	    for (int i = 0; i < JTSEGUIMIENTO.masNombres.length; i++) {
	      o.addCampo(JTSEGUIMIENTO.msCTabla, JTSEGUIMIENTO.masNombres[i]);
	    }
	    // Returns a new JSelect on every call, so a caller can modify its copy without affecting
	    // later calls.
	    return o;
	  }
}
