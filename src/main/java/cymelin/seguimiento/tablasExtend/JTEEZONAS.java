/*
 * Wraps the ZONAS table with key lookups, a search-panel builder, and load, save and delete
 * methods that keep a per-key relation map. Because getPasarACache returns false, getTabla filters
 * through recuperarFiltradosNormal instead of a cached copy. Both cargar and guardar call
 * comprobarClaveCargar first. That method replaces moListaRelaciones with an empty map whenever
 * the key differs, so relation entries from one zone are not kept under another.
 */
package cymelin.seguimiento.tablasExtend;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JResultado;

import cymelin.seguimiento.consultas.JTFORMZONAS;
import cymelin.seguimiento.pocket.JDatosGeneralesPocket;
import cymelin.seguimiento.tablas.JTZONAS;

import java.util.HashMap;

import lanviNix.formsGenericos.IMostrarPantalla;
import lanviNix.panelesGenericos.JPanelBusquedaParametros;

public class JTEEZONAS extends JTZONAS {
  private static final long serialVersionUID = 1L;
  
  public static final String[] masCaption = JDatosGeneralesPocket.getTextosForms().getCaptions("ZONAS", masNombres);
  
  /**
   * Per-key relation map. It is transient, so it is left out of serialization, and
   * comprobarClaveCargar rebuilds it when the key changes.
   */
  protected transient HashMap moListaRelaciones = new HashMap();

  public JTEEZONAS(IServerServidorDatos DServer) {
    super(DServer);
    // Replaces the parent's captions with the ones read from the shared form texts.
    moList.getFields().setCaptions(masCaption);
    moList.getFields().get(0).setActualizarValorSiNulo(0);
  }

  public static JTEEZONAS getTabla(String Codigo, IServerServidorDatos DServer) throws Exception {
    JTEEZONAS t = new JTEEZONAS(DServer);
    if (getPasarACache()) {
      t.recuperarTodosNormalCache();
      t.moList.getFiltro().addCondicion(0, 0, malCamposPrincipales, new String[] {Codigo});
      t.moList.filtrar();
    } else
      t.recuperarFiltradosNormal(new JListDatosFiltroElem(0, malCamposPrincipales, new String[] {Codigo}), false);
    return t;
  }

  public static JTEEZONAS getTabla(IFilaDatos Datos, IServerServidorDatos DServer) throws Exception {
    return getTabla(Datos.msCampo(0), DServer);
  }

  public void valoresDefecto() throws Exception {}

  public static JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos DServer, final IMostrarPantalla oP) throws Exception {
    JPanelBusquedaParametros oPaneles = new JPanelBusquedaParametros();
    // The search is backed by the JTFORMZONAS query rather than this table, so the key and
    // description columns use that query's NOMBRE and DESCRIPCION positions.
    oPaneles.mlCamposPrincipales = JTFORMZONAS.getFieldsEstaticos().malCamposPrincipales();
    oPaneles.masTextosDescripciones = masCaption;
    oPaneles.mbConDatos = false;
    oPaneles.mbMensajeSiNoExiste = true;
    oPaneles.malDescripciones = new int[] {JTFORMZONAS.lPosiNOMBRE, JTFORMZONAS.lPosiDESCRIPCION};
    oPaneles.masTextosDescripciones = null;
    JTFORMZONAS Tlist = new JTFORMZONAS(DServer);
    Tlist.crearSelectSimple();
    oPaneles.moTabla = Tlist;
    return oPaneles;
  }

  protected void comprobarClaveCargar(boolean bMismaClave) throws Exception {
    if (!bMismaClave) {
      // Drops the old map and starts an empty one, so relations gathered for the previous key are
      // discarded.
      moListaRelaciones = null;
      moListaRelaciones = new HashMap();
    }
  }

  protected void cargar(String S, IMostrarPantalla oP) throws Exception {
    comprobarClaveCargar(isMismaClave());
    if (!isMismaClave())
      msCodigoRelacionado = getClave();
  }

  public IResultado guardar() throws Exception {
    boolean bMismaClave = isMismaClave();
    // Clears the relation map before the update whenever the key differs from the one that was
    // loaded.
    comprobarClaveCargar(bMismaClave);
    JResultado Res = new JResultado("", true);
    Res.addResultado(moList.update(true));
    // msCodigoRelacionado is refreshed only by a successful save under the same key. A changed key
    // leaves it as cargar last set it.
    if (Res.getBien() && bMismaClave)
      msCodigoRelacionado = getClave();
    return Res;
  }

  public IResultado borrar() throws Exception {
    // Delegates to the list and returns its result unchanged; the relation map is not touched.
    IResultado res = moList.borrar(true);
    return res;
  }

  public static boolean getPasarACache() {
    return false;
  }
}
