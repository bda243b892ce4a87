/*
 * Extends the generated attribute-definition table with fixed integer codes for individual
 * attribute definitions, captions loaded once per class, and static factories that build an
 * instance, load its rows and narrow them with a filter on the in-memory list. Every factory loads
 * through getPasarCache, which returns true, so rows come from the cached full load before
 * filtering. Instances also keep a per-key map of panel controllers that is discarded whenever the
 * record key changes, and they save or delete by delegating to the underlying list.
 */
package cymelin.seguimiento.tablasExtend;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JResultado;

import cymelin.seguimiento.consultas.JTFORMATRIBUTOSDEFS;
import cymelin.seguimiento.pocket.JDatosGeneralesPocket;
import cymelin.seguimiento.tablas.JTATRIBUTOSDEFS;

import java.util.HashMap;

import lanviNix.formsGenericos.IMostrarPantalla;
import lanviNix.formsGenericos.IPanelControlador;
import lanviNix.panelesGenericos.JPanelBusquedaParametros;

public class JTEEATRIBUTOSDEFS
    extends JTATRIBUTOSDEFS {

  private static final long serialVersionUID = 1L;
 
  /**
   * Fixed integer codes, one per attribute definition, declared in loose groups. Values are
   * neither contiguous nor ordered within a group: mclLITOLOGIA is 3 and mclTEXTURADELSUSTRATO is
   * 4, yet both are listed after mclHABITATS at 8. Never derive one code from another by
   * arithmetic; always refer to them by name.
   */
  public static final int mclETNOBOTANICA = 1;
  public static final int mclETNOBOTANICAOTROS = 2;
  public static final int mclINDICIOSDELSUSTRATO = 5;
  public static final int mclINDICIOSDELSUSTRATOOTROS = 6;
  public static final int mclTIPODEVEGETACION = 7;
  public static final int mclHABITATS = 8;
  public static final int mclLITOLOGIA = 3;
  public static final int mclTEXTURADELSUSTRATO = 4;
  public static final int mclTIPODEVEGETACIONOTROS = 64;
  public static final int mclHABITATSFAUNA = 89;
  public static final int mclKM = 87;
  public static final int mclCENSO = 85;
  public static final int mclREPLICA = 86;
  public static final int mclCLIMATOLOGIAFAUNA = 88;
  public static final int mclDESCRIPCIONHerpetofauna = 212;
  public static final int mclESTADIOHerpetofauna = 211;
  
  /**
   * The size codes span 73 to 77 but not in listed order: juvenile is 74 and adult is 75.
   */
  public static final int mclTAMANO = 73;
  public static final int mclTAMANOADULTO = 75;
  public static final int mclTAMANODESCONOCIDA = 76;
  public static final int mclTAMANOJUVENIL = 74;
  public static final int mclTAMANOOTRO = 77;
  
  public static final int mclOrientacion = 69;
  public static final int mclPendiente = 71;
  public static final int mclExposicion = 70; 
  public static final int mclFormaTopografica = 72;
  
  /**
   * The activity codes span 78 to 82, with the in-flight code first at 78; each is an independent
   * code, not an offset from a base.
   */
  public static final int mclACTIVIDADALIMENTANDOSE = 81;
  public static final int mclACTIVIDADCAZANDO = 79;
  public static final int mclACTIVIDADENPOSADERO = 80;
  public static final int mclACTIVIDADENVUELO = 78;
  public static final int mclACTIVIDADOTROS = 82;
  
  public static final int mclHORAINICIO = 83;
  public static final int mclHORAFIN = 84;
  
  public static final int mclACCIDENTESPOTENCIALES = 10;
  public static final int mclACCIDENTESPOTENCIALESOTROS = 11;
  
  //FLORA-FENOLOGIA
  public static final int mclFENOLOGIA_FLORAL_Dispersion = 63;
  public static final int mclFENOLOGIA_FLORAL_Floracion = 61;
  public static final int mclFENOLOGIA_FLORAL_Fructificacion = 62;
  public static final int mclFENOLOGIA_FLORAL_Prefloracion = 60;
  
  //FLORA-OTROS SOBRE BIOLOGIA FLORAL
  public static final int mclOTROSSOBREBIOLOGIAFLORAL = 16;
  public static final int mclOTROSSOBREBIOLOGIAFLORALOTRO = 68;
  
  
  //FLORA-AMENAZAS ACTUALES ANTROPICAS
  public static final int mclAMENAZASACTUALESANTROPICAS_Directas_Indirectas  = 14;
  public static final int mclAMENAZASACTUALESANTROPICAS_Directas_IndirectasOtros  = 66;
  public static final int mclAMENAZASACTUALESBIOTICAS_FAUNA  = 12;
  public static final int mclAMENAZASACTUALESBIOTICAS_FAUNAOTROS  = 65;


  //FLORA-AMENAZAS ACTUALES BIOTICAS
  public static final String mcsGrupoAMENAZAS_ACTUALES_BIOTICAS_FLORA = "AMENAZAS ACTUALES BIÓTICAS (FLORA)";
  /**
   * Each competition threat has two species slots whose codes interleave across the two threats
   * (36 and 38 for native, 37 and 39 for invasive). Pair the slots by name, not by adjacent
   * numbers.
   */
  public static final int mclAMENAZAS_ACTUALES_BIOTICAS_FLORA_Competenciaconespeciesnativas = 28;
  public static final int mclAMENAZAS_ACTUALES_BIOTICAS_FLORA_CompetenciaconespeciesnativasEspecie1 = 36;
  public static final int mclAMENAZAS_ACTUALES_BIOTICAS_FLORA_CompetenciaconespeciesnativasEspecie2 = 38;
  
  public static final int mclAMENAZAS_ACTUALES_BIOTICAS_FLORA_Competenciaconespeciesinvasoras = 29;
  public static final int mclAMENAZAS_ACTUALES_BIOTICAS_FLORA_CompetenciaconespeciesinvasorasEspecie1 = 37;
  public static final int mclAMENAZAS_ACTUALES_BIOTICAS_FLORA_CompetenciaconespeciesinvasorasEspecie2 = 39;
  
  public static final int mclAMENAZAS_ACTUALES_BIOTICAS_FLORA_Escasaplasticidadecologica = 30;
  public static final int mclAMENAZAS_ACTUALES_BIOTICAS_FLORA_Cambiosserialesenlavegetacion = 31;
  public static final int mclAMENAZAS_ACTUALES_BIOTICAS_FLORA_Hibridacion = 32;
  public static final int mclAMENAZAS_ACTUALES_BIOTICAS_FLORA_Parasitismo = 33;
  public static final int mclAMENAZAS_ACTUALES_BIOTICAS_FLORA_Otras = 34;
  public static final int mclAMENAZAS_ACTUALES_BIOTICAS_FLORA_OtrasTexto = 35;
  
  //AHOGAMIENTOS EN BALSAS
  public static final int mclAHOGAMIENTOSBALSAS_TIPOBALSA = 104;
  public static final int mclAHOGAMIENTOSBALSAS_TIPOCERRAM = 105;
  public static final int mclAHOGAMIENTOSBALSAS_FORMA = 106;
  public static final int mclAHOGAMIENTOSBALSAS_CAPACIDAD = 107;
  public static final int mclAHOGAMIENTOSBALSAS_NIVELLLENADO = 108;
  public static final int mclAHOGAMIENTOSBALSAS_ESCALERAOSIMILAR = 109;
  public static final int mclAHOGAMIENTOSBALSAS_ESCALERATIPO = 110;
  public static final int mclAHOGAMIENTOSBALSAS_ESCALERAESTADO = 111;
 
  //AMENAZAS POTENCIALES ANTROPICAS
  public static final int mclAMENAZASPOTENCIALESANTROPICAS = 15;
  public static final int mclAMENAZASPOTENCIALESANTROPICASOtro = 67;
  
  //PROTECCION DEL SUELO
  public static final int mclPROTECCION_DEL_SUELOSLIC = 17;
  public static final int mclPROTECCION_DEL_SUELOSZEPA = 18;
  public static final int mclPROTECCION_DEL_SUELOSENP_Parqueregional = 19;
  public static final int mclPROTECCION_DEL_SUELOSENP_reservanatural = 20;
  public static final int mclPROTECCION_DEL_SUELOSENP_monumentonatural = 21;
  public static final int mclPROTECCION_DEL_SUELOSENP_paisajeprotegido = 22;
  public static final int mclPROTECCION_DEL_SUELOSENP_otros = 23;
  public static final int mclPROTECCION_DEL_SUELOSoreadeproteccionparalafauna = 24;
  public static final int mclPROTECCION_DEL_SUELOSHumedalRAMSAR  = 25;
  public static final int mclPROTECCION_DEL_SUELOSinproteccion  = 26;
  
  //FAUNA-BIOLOGIA
  public static final int mclFAUNABIOTOPOAGUA = 138;
  public static final int mclFAUNABIOTOPOREFUGIO = 139;

  public static final int mclATROPELLOS_TIPOVIA = 103;

  public static final int mclATROPELLOS_NCARRETERA = 101;

  public static final int mclLINELECT_POSIBLE  = 99;
  public static final int mclLINELECT_REFERENCIA  = 100;

  public static final int mclFIGURAPROTECIONLUGAR = 98;

  public static final int mclREINCIDENCIA = 97;

  public static final int mclOTROSACCIDENTES = 112;

  public static final int mclNEXPEDIENTE  = 115;


  public static final int mclFECHARECOLECCION = 127;
  public static final int mclCOLECTOR = 128;

  public static final int mclREFBIBLIOGRAFICA = 129;

  public static final int mclANYOPUBLICACION = 130;

  public static final int mclTITULOOBRA = 131;
  public static final int mclREVISTA = 132;
  public static final int mclEDITA = 133;
  public static final int mclVOLPAGINAS = 134;
  public static final int mclIDCITAANTHOS = 135;

  public static final int mclHERBLEGAYDET = 136;
  public static final int mclFAUNAAvesBanda = 137;
  public static final int mclFAUNAAvesOCUPACIONNUMERO = 141;
  public static final int mclFAUNAAvesINCUBACIONSN = 142;
  public static final int mclFAUNAAvesNACIMIENTOSN = 143;
  public static final int mclFAUNAAvesPRODUCCIONNUMERO = 144;

  public static final int mclFAUNACarnivorosTipoCita = 140;

  public static final int mclFAUNABuitresIndivDormidero = 145;
  public static final int mclFAUNABuitresParjFormadas = 146;
  public static final int mclFAUNABuitresParjIncuban = 147;

  public static final int mclFAUNABuitresPollos = 148;

  public static final int mclFAUNAAVESIBanda = 149;
  public static final int mclFAUNAAVESIFuera= 150;
  public static final int mclFAUNAAVESFenologia= 151;

  public static final int mclID_NOUSAR = 152;
  public static final int mclNOMBRE = 153;
  public static final int mclCOMARCAFORESTAL = 154;
  public static final int mclFLORAARBOLPERIMETRO = 155;
  public static final int mclFLORAARBOLALTURAMEDIDAALTER = 156;
  public static final int mclFLORAARBOLALTURA = 157;
  public static final int mclFLORAARBOLAREACOPA = 158;
  public static final int mclFLORAARBOLFORMACOPA = 159;
  public static final int mclFLORAARBOLESTIMADASN = 160;
  public static final int mclFLORAARBOLEDADPROCEDENCIA = 161;
  public static final int mclFLORAARBOLEDADDESCRIPCION = 162;
  public static final int mclFLORAARBOLEDADFECHADATACION = 163;
  public static final int mclFLORAARBOLNBRAZOS = 164;
  public static final int mclFLORAARBOLNBRAZOSCORTADOS = 165;
  public static final int mclFLORAARBOLNBRAZOSDESGAJADOS = 166;
  public static final int mclFLORAARBOLNBRAZOSFISURAS = 167;
  public static final int mclFLORAARBOLDESCRIPCIONMONUMENTALIDAD = 168;
  public static final int mclFLORAARBOLMONUMENTALTIPO = 169;
  public static final int mclFLORAARBOLPRIORIDADACTUACION = 170;
  public static final int mclFLORAARBOLESTADOCONSERVACION = 171;
  public static final int mclFLORAARBOLPATOGENO1 = 172;
  public static final int mclFLORAARBOLPATOGENO2 = 173;
  public static final int mclFLORAARBOLLESIONCORTEZA = 174;
  public static final int mclFLORAARBOLRAYOSSN = 175;
  public static final int mclFLORAARBOLACCRIEGOSSN = 177;
  public static final int mclFLORAARBOLACCFITOSANITARIOSSN = 178;
  public static final int mclFLORAARBOLACCDESBROCESN = 179;
  public static final int mclFLORAARBOLACCPODASN = 180;
  public static final int mclFLORAARBOLACCRADIOMINIMO = 181;
  public static final int mclFLORAARBOLACCAPOYOBIOMECANICOSN = 176;
  public static final int mclFLORAARBOLACCDESBROCETEXT = 185;
  public static final int mclFLORAARBOLACCPODATEXT = 186;
  public static final int mclFLORAARBOLACCRIEGOSTEXT = 183;
  public static final int mclFLORAARBOLACCFITOSANITARIOSTEXT = 184;
  public static final int mclFLORAARBOLACCAPOYOBIOMECANICOTEXT = 182;
  public static final int mclFLORAARBOLAMENAZAS = 225;
  
  public static final int mclMonumentalSN = 190;

  public static final int mclCRFS = 90;
  public static final int mclPROPIETARIONOMBRE = 91;
  public static final int mclPROPIETARIOTELEF = 92;

  public static final int mclSEXO = 93;

  public static final int mclEDAD = 94;
  public static final int mclLECTURAANILLAS = 95;
  public static final int mclOTRASMARCAS = 96;

  public static final int mclFAUNAAVESSUSTRATODENIDIFICACION = 201;

  public static final int mclFUENTE = 216;

  public static final int mclHERBNUMERO = 120;
  public static final int mclHERBIDENTALTER = 121;
  public static final int mclHERBIDENTALTERNUM = 122;
  public static final int mclHERBECOLOGIA = 119;
  public static final int mclHERBCOLECCION = 117;
  public static final int mclHERBLOCO = 118;
  public static final int mclHERBREVISION = 124;
  public static final int mclHERBCAMISAS = 123;
  public static final int mclHERBDATOSMONTAJE = 125;
  public static final int mclHERBETIQUETAS = 126;


  public static final int mclPARCELA = 206;
  public static final int mclPOLIGONO = 207;
  public static final int mclPROPIEDAD = 208;
  public static final int mclGESTION = 204;
  public static final int mclMETODOS = 205;
  public static final int mclSUPERFICIEM2 = 203;

  public static final int mclPRIORIDAD = 209;
  public static final int mclCOLONIZACION = 210;

  public static final int mclFAUNAACCCAUSAPROBABLE = 202;
  public static final int mclFAUNALEFuente = 196;
  public static final int mclFAUNALEIDInforme = 197;
  public static final int mclFAUNALEIDApoyo = 198;
  public static final int mclFAUNALEEdad = 199;
  public static final int mclFAUNALETiempo = 200;

  public static final int mclSEMILLACANTRECOLEC = 193;
  public static final int mclSEMILLANEJEMRECOLEC = 194;
  public static final int mclCALIDADDATO = 195;
  public static final int mclINTRODUCIDO = 191;
  public static final int mclHARDWARE = 192;

  public static final int mclSEMILLAIDRECOLECCION =   213;
  public static final int mclSEMILLAIDGERMOPLASMA =   214;
  public static final int mclSEMILLAUDSCANTIDAD =     215;

  public static final int mclERRADICACION_EMPRESAEJECUTORA =   217;
  public static final int mclERRADICACION_FECHAEJECUCION =     218;
  public static final int mclERRADICACION_ACTUACIONES =        219;
  public static final int mclERRADICACION_RECOLONIZACION  =    220;
  public static final int mclERRADICACION_REPRODUCCION =       221;

  public static final int mclFLORAARBOLPATOGENO3 = 222;
  public static final int mclFLORAARBOLLESIONCORTEZATIPO = 223;
  public static final int mclFLORAARBOLLESIONCORTEZATAMANO = 224;

  public static final int mclFLORAARBOLDIAMETROCOPANS = 229;
  public static final int mclFLORAARBOLDIAMETROCOPAEW = 230;

  /**
   * The trunk-lean codes by compass direction (N, S, E, O) are 231 to 234, and the
   * approximate-degree codes use 235 to 238 in the same direction order.
   */
  public static final int mclFLORAARBOLINCLFUSTEN = 231;
  public static final int mclFLORAARBOLINCLFUSTES = 232;
  public static final int mclFLORAARBOLINCLFUSTEE = 233;
  public static final int mclFLORAARBOLINCLFUSTEO = 234;

  public static final int mclFLORAARBOLGRADOSAPROXN = 235;
  public static final int mclFLORAARBOLGRADOSAPROXS = 236;
  public static final int mclFLORAARBOLGRADOSAPROXE = 237;
  public static final int mclFLORAARBOLGRADOSAPROXO = 238;

  public static final int mclFLORAAFF = 188;

  public static final int mclTAMANOESTIMACION = 187;


  public static final int mclFLORADesaparecidoSN = 189;

  public static final int mclFLORAARBOLINTENSIDADPLAGA1 = 226;
  public static final int mclFLORAARBOLINTENSIDADPLAGA2 = 227;
  public static final int mclFLORAARBOLINTENSIDADPLAGA3 = 228;
  
  /**
   * Group text in the same pattern as the current biotic threats group. Here the accented letter
   * is written as a Unicode escape, which compiles to the same character as the literal form used
   * there.
   */
  public static final String mcsGrupoAMENAZAS_POTENCIALES_BIOTICAS_FLORA = "AMENAZAS POTENCIALES BI\u00d3TICAS (FLORA)";
  /**
   * The codes 47 to 58 in this potential-threat set mirror the current-threat set 28 to 39,
   * shifted by 19. For example, Hibridacion 32 becomes 51, and the species slots 36 and 38 become
   * 55 and 57. No code here computes one from the other.
   */
  public static final int mclAMENAZAS_POTENCIALES_BIOTICAS_FLORA_FAUNA_Competenciaconespeciesnativas = 47;
  public static final int mclAMENAZAS_POTENCIALES_BIOTICAS_FLORA_FAUNA_CompetenciaconespeciesnativasEspecie1 = 55;
  public static final int mclAMENAZAS_POTENCIALES_BIOTICAS_FLORA_FAUNA_CompetenciaconespeciesnativasEspecie2 = 57;
  
  public static final int mclAMENAZAS_POTENCIALES_BIOTICAS_FLORA_FAUNA_Competenciaconespeciesinvasoras = 48;
  public static final int mclAMENAZAS_POTENCIALES_BIOTICAS_FLORA_FAUNA_CompetenciaconespeciesinvasorasEspecie1 = 56;
  public static final int mclAMENAZAS_POTENCIALES_BIOTICAS_FLORA_FAUNA_CompetenciaconespeciesinvasorasEspecie2 = 58;
  
  public static final int mclAMENAZAS_POTENCIALES_BIOTICAS_FLORA_FAUNA_Escasaplasticidadecologica = 49;
  public static final int mclAMENAZAS_POTENCIALES_BIOTICAS_FLORA_FAUNA_Cambiosserialesenlavegetacion = 50;
  public static final int mclAMENAZAS_POTENCIALES_BIOTICAS_FLORA_FAUNA_Hibridacion = 51;
  public static final int mclAMENAZAS_POTENCIALES_BIOTICAS_FLORA_FAUNA_Parasitismo = 52;
  public static final int mclAMENAZAS_POTENCIALES_BIOTICAS_FLORA_FAUNA_Otros = 53;
  public static final int mclAMENAZAS_POTENCIALES_BIOTICAS_FLORA_FAUNA_OtrosTexto = 54;
  
  public static final int mclAMENAZAS_POTENCIALES_BIOTICAS_FAUNA = 40;
  public static final int mclAMENAZAS_POTENCIALES_BIOTICAS_FAUNAOTROS = 41;

  /**
   * Built once, when the class is initialized. Java initializes JTATRIBUTOSDEFS first, so the
   * inherited masNombres already exists when the captions are looked up under the "ATRIBUTOSDEFS"
   * form name.
   */
  public static String[] masCaption = JDatosGeneralesPocket.getTextosForms()
      .getCaptions("ATRIBUTOSDEFS", JTEEATRIBUTOSDEFS.masNombres);

  /**
   * moList only exists once the parent constructor has run, so the shared captions are applied
   * after super. The first field is then given 0 through setActualizarValorSiNulo.
   */
  public JTEEATRIBUTOSDEFS(IServerServidorDatos xBaseDatosQuery) {
    super(xBaseDatosQuery);
    moList.getFields().setCaptions(masCaption);
    moList.getFields().get(0).setActualizarValorSiNulo(0);
  }

/**
 * Delegates to the static getPasarCache below. Static calls bind to the class named at compile
 * time, so calls made from this class always receive true.
 */
public static boolean getPasarACache(){
  return getPasarCache();
}

/**
 * Uses the first field of the calling row as the key and hands it to getTabla(String). The lookup
 * therefore follows the same cached-or-filtered path as a direct key search.
 */
public static JTEEATRIBUTOSDEFS getTabla(IFilaDatos xFilaLlamada, IServerServidorDatos xBaseDatosQuery) throws Exception {
  return JTEEATRIBUTOSDEFS.getTabla(xFilaLlamada.msCampo(0),xBaseDatosQuery);
}

/**
 * Loads every row first and only then adds and applies the group condition through filtrar. The
 * returned table holds only the rows that match xGrupo, such as one of the mcsGrupo strings above.
 */
public static JTEEATRIBUTOSDEFS getTablaPorGrupo(String xGrupo,IServerServidorDatos xBaseDatosQuery) throws Exception {
     JTEEATRIBUTOSDEFS oTabla = new JTEEATRIBUTOSDEFS(xBaseDatosQuery);
     oTabla.recuperarTodosNormal(getPasarACache());
     oTabla.moList.getFiltro().addCondicion(0,0,9,xGrupo);
     oTabla.moList.filtrar();
     return oTabla;
}

/**
 * Loads all rows, then filters on the active flag. A true argument adds a single condition for
 * "1".
 */
public static JTEEATRIBUTOSDEFS getTabla(boolean xConActivos, IServerServidorDatos xBaseDatosQuery) throws Exception {
    	JTEEATRIBUTOSDEFS oTabla = new JTEEATRIBUTOSDEFS(xBaseDatosQuery);
  		oTabla.recuperarTodosNormal(getPasarACache());
  		if(xConActivos){
  			oTabla.moList.getFiltro().addCondicion(0,0,4,"1");
  		}else{
  			// The false branch registers two conditions, "0" and the empty string, and passes 1
  			// instead of 0 as the first argument of the second condition. Both conditions take
  			// effect together when filtrar runs.
  			oTabla.moList.getFiltro().addCondicion(0,0,4,"0");
  			oTabla.moList.getFiltro().addCondicion(1,0,4,"");
  		}
  		oTabla.moList.filtrar();
  		return oTabla;
  }

	/**
	 * Finds the definitions whose main key fields match xChain, given as a single-element array.
	 * For example, getTabla("15", db) targets the row coded mclAMENAZASPOTENCIALESANTROPICAS.
	 */
	public static JTEEATRIBUTOSDEFS getTabla(String xChain, IServerServidorDatos xBaseDatosQuery) throws Exception {
    JTEEATRIBUTOSDEFS oTabla = new JTEEATRIBUTOSDEFS(xBaseDatosQuery);
    // With caching on, the full table is loaded and the key filter is applied to the loaded list.
    // Otherwise the same key condition is sent to recuperarFiltradosNormal at load time, so only
    // matching rows are fetched.
    if(getPasarCache()){
      
      oTabla.recuperarTodosNormalCache();
      oTabla.moList.getFiltro().addCondicion(0, 0,malCamposPrincipales, new String[] {xChain});      
      oTabla.moList.filtrar();
    }else{
      oTabla.recuperarFiltradosNormal( new JListDatosFiltroElem(0,malCamposPrincipales, new String[] {xChain}),false);
      
    }
      
    
    return oTabla;
  }
	
  /**
   * Builds search-panel parameters for attribute definitions. Key fields and descriptions come
   * from the static field metadata of JTFORMATRIBUTOSDEFS, not from this table.
   */
  public static JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos xBaseDatosQuery, IMostrarPantalla xMostra){
    JPanelBusquedaParametros oParam = new JPanelBusquedaParametros();
    oParam.mlCamposPrincipales = JTFORMATRIBUTOSDEFS.getFieldsEstaticos().malCamposPrincipales();
    oParam.masTextosDescripciones = masCaption;
    
    oParam.mbConDatos=false;
    oParam.mbMensajeSiNoExiste = true;
    // The four description positions (name, description, type, varios flag) and the captions set
    // on the next line are built in the same order. The i-th caption must label the i-th position,
    // so any change must be made to both arrays together.
    oParam.malDescripciones = new int[]{JTFORMATRIBUTOSDEFS.lPosiNOMBRE,JTFORMATRIBUTOSDEFS.lPosiDESCRIPCION,JTFORMATRIBUTOSDEFS.lPosiTIPO,JTFORMATRIBUTOSDEFS.lPosiESVARIOS};
    oParam.masTextosDescripciones = new String[]{JTFORMATRIBUTOSDEFS.getFieldEstatico(JTFORMATRIBUTOSDEFS.lPosiNOMBRE).getCaption(),JTFORMATRIBUTOSDEFS.getFieldEstatico(JTFORMATRIBUTOSDEFS.lPosiDESCRIPCION).getCaption(),JTFORMATRIBUTOSDEFS.getFieldEstatico(JTFORMATRIBUTOSDEFS.lPosiTIPO).getCaption(),JTFORMATRIBUTOSDEFS.getFieldEstatico(JTFORMATRIBUTOSDEFS.lPosiESVARIOS).getCaption()};
    // The query object only gets its simple select prepared here. mbConDatos is false, so the
    // panel receives it without rows loaded.
    JTFORMATRIBUTOSDEFS oTab = new JTFORMATRIBUTOSDEFS(xBaseDatosQuery);
    oTab.crearSelectSimple();
    oParam.moTabla = oTab;
    return oParam;
  }

	/**
	 * Maps a key string to the panel controller that getControlador returns. It is replaced with
	 * an empty map whenever the record key changes, so controllers never outlive the record they
	 * were built for.
	 */
	protected HashMap moListaRelaciones = new HashMap();
	  
	// Si la clave ha cambiado se descartan las relaciones cargadas
	protected void comprobarClaveCargar(boolean xMism) throws Exception{
	    // A new map is created instead of clearing the old one. Any reference obtained earlier
	    // therefore keeps its old entries, while later lookups see an empty map.
	    if(!xMism){
	      moListaRelaciones = null;
	      moListaRelaciones = new HashMap();
	    }
	  }

	  /**
	   * Runs the key check first, so cached relations are dropped before the key is recorded. When
	   * the key has changed, msCodigoRelacionado takes the current getClave() value, which
	   * identifies the record that new relations belong to.
	   */
	  protected void cargar(String xClav,IMostrarPantalla xMostrar) throws Exception{
		    comprobarClaveCargar(this.isMismaClave());
	    if(!isMismaClave()){
	        msCodigoRelacionado = getClave();
	    }
	    
	  }

	  /**
	   * Calls cargar first so that a key change empties the map before the lookup. The result is
	   * null when no controller is stored under xClav, because HashMap.get returns null for an
	   * absent key.
	   */
	  public IPanelControlador getControlador(String xClav,IMostrarPantalla xMostrar) throws Exception{
	    cargar(xClav,xMostrar);
	    return (IPanelControlador)moListaRelaciones.get(xClav);
	  }
	  
	  /**
	   * Saves through moList.update(true) and folds its outcome into a new JResultado, built with
	   * an empty message and a success flag of true. Callers therefore read one combined result,
	   * and a failure reported by update travels back inside it.
	   */
	  @Override
	  public IResultado guardar() throws Exception {  
		  isMismaClave();
		  JResultado oRD = new JResultado("",true);
		  oRD.addResultado(this.moList.update(true));
		  oRD.getBien();
		  return oRD;
	  }

	  /**
	   * Deletion is delegated entirely to the list, and its result is returned unchanged.
	   */
	  public IResultado borrar() throws Exception {
		  return this.moList.borrar(true);
	  }
	  /**
	   * Always returns true, so getTabla(String) takes its cache branch and every factory calls
	   * recuperarTodosNormal with true.
	   */
	  public static boolean getPasarCache(){
		    return true;
	  }

	  // Sin valores por defecto
	  @Override
	  public void valoresDefecto() throws Exception {
	  }

}
