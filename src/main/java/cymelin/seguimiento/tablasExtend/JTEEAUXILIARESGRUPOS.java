/*
 * Wraps the AUXILIARESGRUPOS table, whose rows are the groups that auxiliary entries belong to.
 * The constants name the group codes; for example, JTEEAUXILIARES uses mclOrigen to list the
 * origin entries. A single group is fetched by reading all rows through the cache and filtering on
 * the key, and the search panel loads every group. getSelect extends the inherited query with a
 * join to APLICACIONES on the application code.
 */
package cymelin.seguimiento.tablasExtend;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JResultado;
import ListDatos.JSelect;
import ListDatos.JSelectUnionTablas;

import cymelin.seguimiento.pocket.JDatosGeneralesPocket;
import cymelin.seguimiento.tablas.JTAUXILIARESGRUPOS;

import lanviNix.formsGenericos.IMostrarPantalla;
import lanviNix.panelesGenericos.JPanelBusquedaParametros;

/** Tabla de grupos de auxiliares
 */
public class JTEEAUXILIARESGRUPOS extends JTAUXILIARESGRUPOS {

  private static final long serialVersionUID = 1L;

  /**
   * Captions for the AUXILIARESGRUPOS columns, resolved once at class load.
   */
  public static String[] masCaption = JDatosGeneralesPocket.getTextosForms().getCaptions("AUXILIARESGRUPOS", JTAUXILIARESGRUPOS.masNombres);
  
  //cods de grupos de auxiliares
  public static final int mclOrigen=1,
          mclNormativaRegional=2,
          mclNormativaNacional=3,
          mclNormativaEuropea=4,
          mclNormativaInternacional=5,
          mclListaroja=6,
          mclTermotipo=7,
          mclOmbrotipo=8,
          mclFrecuencia=9,
          mclExposicion=11,
          mclOrientacion=10,
          mclPendiente=12,
          mclFormatopografica=13,
          mclLitologia=14,
          mclTexturadelsustrato=15,
          mclIndiciosdelsustrato=16,
          mclTipovegetacion=19,
          mclCobertura=20,
          mclFenologia=21,
          mclHabitats=22, mclAccidentespotenciales=23,
          mclAmenazasactualesantropicasDirectas_Indirectas=26,
          mclAmenazasactualesbioticasFauna=24,
          mclFenologiafloral=27,
          mclPolinizaciones=28,
          mclCLIMATOLOGIADEPOLINIZACION=36,
          mclOTROSSOBREBIOLOGIAFLORAL=37,
          mclREPRODUCCIONVEGETATIVA=38,
          mclDISPERSION=39,
          mclCOLONIZACION=86,
          mclDefinicionindividuo=29,
          mclTipodocumento=30,
          mclConceptodocumento=31,
          mclETNOBOTANICA=32,
          mclOTRASCARACTERISTICASTOPOGRAFICAS=34,
          mclUSOSDELSUELO=35,

          //Otro lugar (metadatos, usar descripción)
          mclOtrosLugar=33,
          mclCALIDADDATO=68,
          mclOTRASLISTASESPECIE=67,          
          mclPRIORIDAD=63,
          mclTAMANOESTIMACION=66,          
          mclFLORAARBOLFORMACOPA=62,
          mclFLORAARBOLEDADTIPOCALCULO=64,
          mclFLORAARBOLMONUMENTALTIPO=65,
          mclESTADO=56,
          mclGRUPOSESPECIE=94,
      
          
      //FAUNA
      mclFaunaClimatologia=51,
          mclFAUNAAHOGAMIENTOSBALSAS_NIVELLLENADO=52,
          mclFAUNALINELECT_POSIBLE=53,
          mclFAUNAAHOGAMIENTOSBALSAS_TIPOBALSA=54,
          mclFAUNAAHOGAMIENTOSBALSAS_FORMA=55,
          mclFAUNABIOTOPOAGUA=59,
          mclFAUNABIOTOPOREFUGIO=60,
          mclFaunaFenologiaAves=61,
          mclFAUNALECruzeta=70,
          mclFAUNALEFuncion=71,
          mclFAUNALEElemAdicional=72,
          mclFAUNALEPoste=73,
          mclFAUNALEHabitat=74,
          mclFAUNALEPrioridad=77,
          mclFaunaHabitats=50,
          mclFAUNALEProyectos=69,
          mclFAUNALETopografia=76,
          mclFAUNALETiempo=79,
          mclFAUNALEReincidencia=84,
          mclFAUNALEEdad=81,
          mclFAUNALEFuente=80,
          mclFAUNAAccCausaProbable=83,
          mclFAUNASustratoNidif=82,
          mclMetodos=88,
          mclPropiedad=89,
          mclFAUNASEXO=57,
          mclFAUNATIPOSVIAS=58,
          mclESTADIOHerpetofauna=90,
          mclCensoEstimacion=49, 
      
      //vegetal
          mclHerbarioColeccion=91,
          mclERRADICACION_REPRODUCCION=92,
          mclFLORAINTENSIDADPLAGA=93,
          
          mclAPLICACIONORIGEN=85,
          mclGestion=87,          
          mclMontesPublicos=78,
          mclPROTECCIONSUELO_ENP_PARQUES_REGIONALES=42,
          mclPROTECCIONSUELO_ENP_reservanatural=43,
          mclPROTECCIONSUELO_ENP_paisajeprotegido=44,
          mclPROTECCIONSUELO_ENP_monumentonatural=45,
          mclPROTECCIONSUELO_Areadeproteccionparalafauna=46,
          mclPROTECCIONSUELO_HumedalRAMSAR=47,
          //PROTECCIONSUELO
          mclPROTECCIONSUELO_LIC=40,
          mclPROTECCIONSUELO_ZEPAS=41;


  /**
   * Creates the list from the inherited metadata and registers this object as its listener. The
   * first column is configured with setActualizarValorSiNulo(0).
   */
  public JTEEAUXILIARESGRUPOS(IServerServidorDatos servidor) {

    moList = new JListDatos(servidor, "AUXILIARESGRUPOS", masNombres,
            malTipos, malCamposPrincipales, masCaption, malTamanos);
    moList.addListener(this);
    moList.getFields().get(0).setActualizarValorSiNulo(0);
  }

  public static JTEEAUXILIARESGRUPOS getTabla(IFilaDatos fila, IServerServidorDatos servidor) throws Exception {
    // Takes the group code from the row's first column.
    return getTabla(fila.msCampo(0), servidor);
  }

  public static JTEEAUXILIARESGRUPOS getTabla(String codigo, IServerServidorDatos servidor) throws Exception {
    JTEEAUXILIARESGRUPOS t = new JTEEAUXILIARESGRUPOS(servidor);
    // Always true here, so the cached read plus in-memory key filter runs.
    if (getPasarCache()) {
        t.recuperarTodosNormalCache();
        t.moList.getFiltro().addCondicion(0, 0, malCamposPrincipales, new String[]{codigo});
        t.moList.filtrar();
    } else {
      t.recuperarFiltradosNormal(new JListDatosFiltroElem(0, malCamposPrincipales, new String[]{codigo}), false);
    }
    return t;
  }

  public static JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos serv, IMostrarPantalla padre) throws Exception {

    JPanelBusquedaParametros params;

    params = new JPanelBusquedaParametros();
    params.mlCamposPrincipales = malCamposPrincipales;
    params.mbConDatos = true;
    params.mbMensajeSiNoExiste = true;
    // Column 1 is the only text shown for each group.
    params.malDescripciones = new int[]{1};
    params.masTextosDescripciones = null;

    JTEEAUXILIARESGRUPOS tabla = new JTEEAUXILIARESGRUPOS(serv);
    // Loads every group and passes getPasarCache(), which is true, so the read goes through the
    // cache.
    tabla.recuperarTodosNormal(getPasarCache());
    params.moTabla = tabla;

    return params;
  }

  /**
   * Records the new key in msCodigoRelacionado when it changed. Unlike JTEEAUXILIARES, this
   * version does not call cargarControlador.
   */
  protected void cargar(String codigo, IMostrarPantalla formulario) throws Exception {
    comprobarClaveCargar(isMismaClave());
    if (!isMismaClave()) {
      msCodigoRelacionado = getClave();
    }
  }

  @Override
  public void valoresDefecto() throws Exception {
  }

  @Override
  public IResultado guardar() throws Exception {
    JResultado res;

    isMismaClave();

    // Starts as a success with an empty message and adds the result of writing the list's pending
    // changes.
    res = new JResultado("", true);
    res.addResultado(moList.update(true));
    res.getBien();
    return res;
  }

  protected void cargarControlador(String codigo, IMostrarPantalla formulario) throws Exception {
  }

  protected void comprobarClaveCargar(boolean sex) throws Exception {
  }

  /**
   * Constant true, which makes lookups here use the cache.
   */
  public static boolean getPasarCache() {
    return true;

  }

    @Override
    public JSelect getSelect() {
        JSelect jS;
        // Extends the inherited query by adding APLICACIONES to the FROM clause. The join matches
        // this table's application field to the application code field of JTEEAPLICACIONES.
        jS=super.getSelect();
        jS.getFrom().addTabla(new JSelectUnionTablas(0,
                "AUXILIARESGRUPOS", 
                "APLICACIONES",
                new String[]{getAPLICACIONNombre()}, 
                new String[]{JTEEAPLICACIONES.getCODIGOAPLICACIONNombre()}));
        return jS;
    }
}
