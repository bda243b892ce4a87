/*
 * Wraps the USUARIOS table in a JListDatos and offers static lookups by key or by login, plus a
 * search-panel setup. Key lookups load the cached full table and then filter it in memory, because
 * getPasarCache returns true. The login lookup filters through recuperarFiltradosNormal and skips
 * that cache path. Loading and saving share msCodigoRelacionado, which cargar sets when
 * isMismaClave reports a changed key. cargar then hands off to the empty cargarControlador hook.
 */
package cymelin.seguimiento.tablasExtend;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JResultado;

import cymelin.seguimiento.pocket.JDatosGeneralesPocket;
import cymelin.seguimiento.tablas.JTUSUARIOS;

import lanviNix.formsGenericos.IMostrarPantalla;
import lanviNix.panelesGenericos.JPanelBusquedaParametros;

public class JTEEUSUARIOS extends JTUSUARIOS {
  private static final long serialVersionUID = 1L;
  
  public static final String mcsAnonimo = "anonimo";
  
  /**
   * Captions come from the shared form texts for USUARIOS, one for each entry of masNombres, and
   * are computed once when the class loads.
   */
  public static String[] masCaption = JDatosGeneralesPocket.getTextosForms().getCaptions("USUARIOS", masNombres);

  public JTEEUSUARIOS(IServerServidorDatos DServer) {
    moList = new JListDatos(DServer, "USUARIOS", masNombres, malTipos, malCamposPrincipales, masCaption, malTamanos);
    moList.addListener(this);
    moList.getFields().get(0).setActualizarValorSiNulo(0);
  }

  public static JTEEUSUARIOS getTabla(IFilaDatos Datos, IServerServidorDatos DServer) throws Exception {
    return getTabla(Datos.msCampo(0), DServer);
  }

  public static JTEEUSUARIOS getTabla(String Codigo, IServerServidorDatos DServer) throws Exception {
    JTEEUSUARIOS T = new JTEEUSUARIOS(DServer);
    // With caching on, the whole table is read from cache and then narrowed by a key condition.
    // For example, Codigo "7" leaves only the rows whose principal key matches "7".
    if (getPasarCache()) {
      T.recuperarTodosNormalCache();
      T.moList.getFiltro().addCondicion(0, 0, malCamposPrincipales, new String[] {Codigo});
      T.moList.filtrar();
    } else
      T.recuperarFiltradosNormal(new JListDatosFiltroElem(0, malCamposPrincipales, new String[] {Codigo}), false);
    return T;
  }

  public static JTEEUSUARIOS getTablaLogin(String Login, IServerServidorDatos DServer) throws Exception {
    JTEEUSUARIOS T = new JTEEUSUARIOS(DServer);
    // Filters column 5 against Login without the cache-then-filter path that getTabla uses.
    T.recuperarFiltradosNormal(new JListDatosFiltroElem(0, 5, Login), false);
    return T;
  }

  public static JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos DServer, final IMostrarPantalla oP) throws Exception {
    JPanelBusquedaParametros oPaneles = new JPanelBusquedaParametros();
    oPaneles.mlCamposPrincipales = malCamposPrincipales;
    oPaneles.mbConDatos = true;
    oPaneles.mbMensajeSiNoExiste = true;
    oPaneles.malDescripciones = new int[] {1};
    oPaneles.masTextosDescripciones = null;
    JTEEUSUARIOS Tlist = new JTEEUSUARIOS(DServer);
    // Loads every row and sorts it by column 1, which is also the description column, so the panel
    // lists users in description order.
    Tlist.recuperarTodosNormal(getPasarCache());
    Tlist.moList.ordenar(1);
    oPaneles.moTabla = Tlist;
    return oPaneles;
  }

  public void valoresDefecto() throws Exception {}

  protected void cargar(String S, IMostrarPantalla oP) throws Exception {
    // The key check runs before msCodigoRelacionado is updated, so comprobarClaveCargar still sees
    // the key that was previously loaded.
    comprobarClaveCargar(isMismaClave());
    if (!isMismaClave())
      msCodigoRelacionado = getClave();
    cargarControlador(S, oP);
  }

  protected void cargarControlador(String S, IMostrarPantalla oP) throws Exception {}

  protected void comprobarClaveCargar(boolean bMismaClave) throws Exception {}

  public IResultado guardar() throws Exception {
    boolean bMismaClave = isMismaClave();
    JResultado Res = new JResultado("", true);
    Res.addResultado(moList.update(true));
    if (Res.getBien() && !bMismaClave) {}
    return Res;
  }

  public static boolean getPasarCache() {
    return true;
  }
}
