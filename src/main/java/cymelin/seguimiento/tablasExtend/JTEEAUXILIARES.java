/*
 * Wraps the AUXILIARES table. It builds its row list against a server and loads one code or a
 * whole group by reading every row through the cache, then filtering in memory. It also prepares
 * search-panel parameters backed by JTFORMAUXILIARES selects. Origin codes are split into flora,
 * fauna and common arrays. getParamPanelBusqOrigen deletes the rows of any category the caller
 * hides, and isTipoOrigenFlora/isTipoOrigenFauna test a code against those arrays. Group lookups
 * clone the filtered rows into a fresh list before sorting, so the caller gets only the matching
 * rows.
 */
package cymelin.seguimiento.tablasExtend;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JFilaDatosDefecto;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JResultado;
import ListDatos.JUtilTabla;

import cymelin.seguimiento.consultas.JTFORMAUXILIARES;
import cymelin.seguimiento.pocket.JDatosGeneralesPocket;
import cymelin.seguimiento.tablas.JTAUXILIARES;

import lanviNix.formsGenericos.IMostrarPantalla;
import lanviNix.panelesGenericos.JPanelBusquedaParametros;

public class JTEEAUXILIARES extends JTAUXILIARES {

  private static final long serialVersionUID = 1L;

  /**
   * Captions for the AUXILIARES columns, looked up once at class load from masNombres.
   */
  public static String[] masCaption = JDatosGeneralesPocket.getTextosForms().getCaptions("AUXILIARES", JTAUXILIARES.masNombres);
  /**
   * Origin codes as stored in the auxiliary code column. Fauna origins are negative, with -1 to
   * -10 and -92 collected in malFauna. The flora group mixes small positive codes with 407, 410,
   * -11 and -13. mclFOTOS and mclDOCUMENTOSPDF are the two values getTipoArchivo can return.
   */
  public static final int mclOrigenBasico = 1, mclOrigenHerbarios = 2,
          mclOrigenFloraCompleta = 3,
          mclOrigenFaunaCenso = -1,
          mclOrigenFaunaAccidente = -2,
          mclOrigenFaunaCitasAvist = -3,
          mclOrigenFaunaAvesNidosGeneral =-4,
          mclOrigenFaunaCitasBibl =-5,
          mclOrigenFaunaRefugios =-6,
          mclOrigenFaunaCarnivoros =-7,
          mclOrigenFaunaIctioFauna =-8,
          mclOrigenFaunaHerpetofauna =-9,
          mclOrigenFaunaAvesNidosBuitre =-10,
          mclOrigenFloraArb_Monum_SOLOHIST_FICTICIO =-1000,
          mclOrigenFloraArbolesMonumentales =-11,
          mclOrigenNoValidado =-12,
          mclAplOrigenSeguimiento = -621,
          mclAplOrigenCymelinMurcia = -622,
          mclAplOrigenExoticas = -623,
          mclOrigenExoticasExt = -624,
          mclOrigenFaunaAccidentesLE = -92,
          mclOrigenFloraGermoplasma = -13,
          mclDOCUMENTOSPDF=245,mclFOTOS=246,
          mclCensoDirecto=408,
          mclCensoEstimacion=409,
          mclOrigenReferenciasBibliogr=410,
          mclOrigenNoDetectado = 407,
          mclOrigenRechazado = -594;
  public static final String mcsCensoEstimacion="Estimación"
          ,mcsFOTOSEXT="jpg",mcsDOCUMENTOSPDFEXT="pdf";
  /**ORIGEN FILA, VALORES DE ORIGEN*/
  public static final int[] malFauna=new int[]{mclOrigenFaunaCenso,
    mclOrigenFaunaAccidente,
    mclOrigenFaunaCitasAvist,
    mclOrigenFaunaAvesNidosGeneral,
    mclOrigenFaunaCitasBibl,
    mclOrigenFaunaRefugios,
    mclOrigenFaunaCarnivoros,
    mclOrigenFaunaIctioFauna,
    mclOrigenFaunaHerpetofauna,
    mclOrigenFaunaAvesNidosBuitre,
    mclOrigenFaunaAccidentesLE,
  };
  /**
   * Seven flora origin codes. They are removed when verFlora is false and searched by
   * isTipoOrigenFlora.
   */
  public static final int[] malFlora=new int[]{mclOrigenBasico,
    mclOrigenHerbarios,
    mclOrigenFloraCompleta,
    mclOrigenNoDetectado,
    mclOrigenReferenciasBibliogr,
    mclOrigenFloraArbolesMonumentales, mclOrigenFloraGermoplasma
  };
  /**
   * Origins that belong to neither family. They are hidden only when verComunes is false.
   */
  public static final int[] malComunes=new int[]{
    mclOrigenNoValidado, mclOrigenRechazado  
  };

  /**
   * Builds the AUXILIARES list from the inherited column metadata and registers this object as a
   * listener on it. The first column is configured with setActualizarValorSiNulo(0).
   */
  public JTEEAUXILIARES(IServerServidorDatos servidor) {
    moList = new JListDatos(servidor, "AUXILIARES", masNombres,
            malTipos, malCamposPrincipales, masCaption, malTamanos);
    moList.addListener(this);
    moList.getFields().get(0).setActualizarValorSiNulo(0);
  }

  public static JTEEAUXILIARES getTabla(IFilaDatos fila, IServerServidorDatos servidor) throws Exception {
    // Uses the row's first column as the code to look up.
    return getTabla(fila.msCampo(0), servidor);
  }
  public static JTEEAUXILIARES getTablaGrupo(int grupo, IServerServidorDatos serv) throws Exception {
    // Defaults to sorting by description (porAcronimo false), with sorting on.
    return getTablaGrupo(grupo,  serv,  false,true) ;
  }
  
  /** Genera una tabla de auxiliares por Grupo con filtrado 
   * @param grupo Grupo a filtrar
   * @param serv Servidor conexión
   * @param porAcronimo Si true se ordena por acrónimo sino por descripción
   * @param ordenar Si true se ordena la tabla
   * @return Tabla de auxiliares por grupo
   * @throws Exception error
   */  
   public static JTEEAUXILIARES getTablaGrupo(int grupo, IServerServidorDatos serv,
          boolean porAcronimo, boolean ordenar) throws Exception {
    JTEEAUXILIARES tAux;
    tAux = new JTEEAUXILIARES(serv);
    // Reads all rows through the cache, then restricts them to those whose column 1 matches the
    // group number given as text.
    tAux.recuperarTodosNormalCache();
    tAux.moList.getFiltro().addCondicion(0, 0, 1, String.valueOf(grupo));
    tAux.moList.filtrar();
    // Replaces moList with a list built from the filtered rows, so sorting and later use of tAux
    // work only on the group's rows.
    tAux.moList = JUtilTabla.clonarFilasListDatos(tAux.moList, false);
    if (ordenar){
        if (porAcronimo) {
            // Column 2 is used as the acronym sort key and column 3 as the description key.
            tAux.moList.ordenar(2);
        } else {
            tAux.moList.ordenar(3);
        }
    }
    return tAux;
  }
 
  public static JTEEAUXILIARES getTabla(String codigo, IServerServidorDatos servidor) throws Exception {
    JTEEAUXILIARES t = new JTEEAUXILIARES(servidor);
    // getPasarCache always returns true, so the cached read followed by an in-memory key filter is
    // the branch that runs.
    if (getPasarCache()) {
      t.recuperarTodosNormalCache();
      t.moList.getFiltro().addCondicion(0, 0, malCamposPrincipales, new String[]{codigo});
      t.moList.filtrar();
    } else {
      t.recuperarFiltradosNormal(new JListDatosFiltroElem(0, malCamposPrincipales, new String[]{codigo}), false);
    }
    return t;
  }

  public static JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos serv, IMostrarPantalla padre, int tipo) throws Exception {
    // Defaults to sorting by description.
    return getParamPanelBusq(serv,  padre,  tipo,false)  ;
  }

  public static JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos serv, IMostrarPantalla padre, 
    int tipo, boolean porAcronimo) throws Exception {
    // Defaults to sorting the loaded rows.
    return getParamPanelBusq(serv,  padre,  tipo, porAcronimo, true)  ;
  }

  /** Para el caso de los auxiliares es el cod. de la tabla según la select
   * que se use */
  public static JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos serv, IMostrarPantalla padre, 
    int tipo, boolean porAcronimo, boolean ordenar) throws Exception {

    JPanelBusquedaParametros params;

    params = new JPanelBusquedaParametros();
    // Key columns come from the static field set of JTFORMAUXILIARES, the same class that supplies
    // the rows.
    params.mlCamposPrincipales = JTFORMAUXILIARES.getFieldsEstaticos().malCamposPrincipales();
    params.mbConDatos = true;
    params.mbMensajeSiNoExiste = true;
    // With acronyms, both acronym and description are shown. Otherwise only the description is
    // shown.
    if (porAcronimo) {
        params.malDescripciones = new int[]{JTFORMAUXILIARES.lPosiACRONIMO,
                                            JTFORMAUXILIARES.lPosiDESCRIPCION};
    } else {
        params.malDescripciones = new int[]{JTFORMAUXILIARES.lPosiDESCRIPCION};
    }
    params.masTextosDescripciones = null;

    JTFORMAUXILIARES tabla = new JTFORMAUXILIARES(serv);
    // Runs the AUXILIARESGRUPOS select with tipo as its single parameter row. refrescar must load
    // the rows before they can be sorted.
    tabla.crearSelect("AUXILIARESGRUPOS",new JFilaDatosDefecto(String.valueOf(tipo)));
    tabla.refrescar(false, false);
    if (ordenar){
        if (porAcronimo) {
            tabla.getList().ordenar(JTFORMAUXILIARES.lPosiACRONIMO);
        } else {
            tabla.getList().ordenar(JTFORMAUXILIARES.lPosiDESCRIPCION);
        }
    }
    params.moTabla = tabla;

    return params;
  }

  /**
   * Checks the key, then records the current key in msCodigoRelacionado only when it differs from
   * the previous one, and finally hands over to cargarControlador.
   */
  protected void cargar(String codigo, IMostrarPantalla formulario) throws Exception {
    comprobarClaveCargar(isMismaClave());
    if (!isMismaClave()) {
      msCodigoRelacionado = getClave();
    }
    cargarControlador(codigo, formulario);
  }
  @Override
  public void valoresDefecto() throws Exception {
  }

  @Override
  public IResultado guardar() throws Exception {
    JResultado res;

    isMismaClave();

    // Starts from a successful result with an empty message and merges in the outcome of writing
    // the list's changes.
    res = new JResultado("", true);
    res.addResultado(moList.update(true));
    res.getBien();
    return res;
  }

  protected void comprobarClaveCargar(boolean sex) throws Exception {
  }

  /**
   * Any path containing "pdf" in any letter case gives mclDOCUMENTOSPDF (245), and every other
   * path, including an empty one, gives mclFOTOS (246). For example, "informe.PDF" gives 245 and
   * "foto.jpg" gives 246.
   */
  public static int getTipoArchivo(String path){
      int res;
      res=mclFOTOS;
      if (path.toLowerCase().indexOf("pdf")>= 0){
          res=mclDOCUMENTOSPDF;
      }
      return res;
  }
  
  protected void cargarControlador(String codigo, IMostrarPantalla formulario) throws Exception {
  }

  /**
   * Prepares a panel without preloaded data (mbConDatos false). The simple select is created but
   * not refreshed here, and acronym and description are shown with their field captions.
   */
  public static JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos serv, IMostrarPantalla padre) throws Exception {
    JPanelBusquedaParametros params;

    params = new JPanelBusquedaParametros();
    params.mlCamposPrincipales = JTFORMAUXILIARES.getFieldsEstaticos().malCamposPrincipales();
    params.masTextosDescripciones = masCaption;
    params.mbConDatos = false;
    params.mbMensajeSiNoExiste = true;
    params.malDescripciones = new int[]{JTFORMAUXILIARES.lPosiACRONIMO,
                                        JTFORMAUXILIARES.lPosiDESCRIPCION};
    params.masTextosDescripciones = new String[]{
      JTFORMAUXILIARES.getFieldEstatico(JTFORMAUXILIARES.lPosiACRONIMO).getCaption(),
      JTFORMAUXILIARES.getFieldEstatico(JTFORMAUXILIARES.lPosiDESCRIPCION).getCaption()};

    JTFORMAUXILIARES tabla = new JTFORMAUXILIARES(serv);
    tabla.crearSelectSimple();
    params.moTabla = tabla;

    return params;
  }
  
  
    /**
     * Lists the origin group's entries and drops whole categories on request. For example,
     * verFlora false removes any of 1, 2, 3, 407, 410, -11 or -13 found in the list.
     */
    public static JPanelBusquedaParametros getParamPanelBusqOrigen(IServerServidorDatos serv, IMostrarPantalla padre, 
        boolean verFlora, boolean verFauna, boolean verComunes) throws Exception {
        JPanelBusquedaParametros params;

        params = new JPanelBusquedaParametros();
        params.mlCamposPrincipales = JTFORMAUXILIARES.getFieldsEstaticos().malCamposPrincipales();
        params.masTextosDescripciones = null;
        params.mbConDatos = true;
        params.mbMensajeSiNoExiste = true;
        params.malDescripciones = new int[]{JTFORMAUXILIARES.lPosiDESCRIPCION};
        params.moControlador = null;

        JTFORMAUXILIARES tabla = new JTFORMAUXILIARES(serv);
        // Selects the auxiliary entries of group mclOrigen (1).
        tabla.crearSelectAUXILIARESGRUPOS(String.valueOf(JTEEAUXILIARESGRUPOS.mclOrigen));
        tabla.refrescar(false, false);
        // Works on a cloned list, so the deletions below affect only this panel's copy of the
        // rows.
        tabla.moList = JUtilTabla.clonarFilasListDatos(tabla.moList, false);
        //quito la opción que no quiera
        if (!verFlora) {
            for (int i = 0; i < malFlora.length; i++) {
                // buscar positions the list on the row whose code column equals the code as text,
                // and borrar then deletes that row. Codes not present are skipped.
                if (tabla.moList.buscar(0, JTFORMAUXILIARES.lPosiCODIGOAUXILIAR, String.valueOf(malFlora[i]))) {
                    tabla.moList.borrar(false);
                }
            }
        }
        if (!verFauna) {
            for (int i = 0; i < malFauna.length; i++) {
                if (tabla.moList.buscar(0, JTFORMAUXILIARES.lPosiCODIGOAUXILIAR, String.valueOf(malFauna[i]))) {
                    tabla.moList.borrar(false);
                }
            }        
        }
        if (!verComunes) {
            for (int i = 0; i < malComunes.length; i++) {
                if (tabla.moList.buscar(0, JTFORMAUXILIARES.lPosiCODIGOAUXILIAR, String.valueOf(malComunes[i]))) {
                    tabla.moList.borrar(false);
                }
            }        
        }
        params.moTabla = tabla;

        return params;
    }
    
    /**
     * The description serves both as the key column and as the shown text. The group's select is
     * built but not refreshed, matching mbConDatos false.
     */
    public static JPanelBusquedaParametros getParamPanelBusqGrupo(IServerServidorDatos serv, IMostrarPantalla padre,
            int cod) throws Exception {

        JPanelBusquedaParametros params;

        params = new JPanelBusquedaParametros();
        params.masTextosDescripciones = null;
        params.mbConDatos = false;
        params.mbMensajeSiNoExiste = true;
        params.mlCamposPrincipales = new int[]{JTFORMAUXILIARES.lPosiDESCRIPCION};
        params.malDescripciones = new int[]{JTFORMAUXILIARES.lPosiDESCRIPCION};

        JTFORMAUXILIARES tabla = new JTFORMAUXILIARES(serv);
        tabla.crearSelectAUXILIARESGRUPOS(String.valueOf(cod));
        params.moTabla = tabla;

        return params;
    }  




  /**
   * Linear scan of malFlora. For example, 407 gives true and -1 gives false. The loop keeps going
   * after a match, which does not change the result.
   */
  public static boolean isTipoOrigenFlora(int c) {
    boolean res;
    res = false;
    for (int i = 0; i < JTEEAUXILIARES.malFlora.length; i++) {
      if (c == JTEEAUXILIARES.malFlora[i]) {
        res = true;
      }
    }
    return res;
  }
  
    /**
     * Linear scan of malFauna. For example, -92 gives true and 1 gives false.
     */
    public static boolean isTipoOrigenFauna(int c) {
        boolean res;
        res = false;
        for (int i = 0; i < JTEEAUXILIARES.malFauna.length; i++) {
          if (c == JTEEAUXILIARES.malFauna[i]) {
            res = true;
          }
        }
        return res;
    }  
  
    /**
     * The constant true makes every lookup in this class go through the full cached read.
     */
    public static boolean getPasarCache() {
    return true;

  }


}
