/*
 * Wraps the ZONASSECTORES table, whose lookups take two key parts, with key lookups, a
 * search-panel builder, and load, save and delete methods that keep a per-key relation map.
 * getPasarACache returns false, so getTabla passes both key parts as one filter through
 * recuperarFiltradosNormal. Both cargar and guardar call comprobarClaveCargar first. That method
 * swaps moListaRelaciones for an empty map whenever the key differs, so relation entries from one
 * sector are not kept under another.
 */
package cymelin.seguimiento.tablasExtend;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JResultado;

import cymelin.seguimiento.consultas.JTFORMZONASSECTORES;
import cymelin.seguimiento.pocket.JDatosGeneralesPocket;
import cymelin.seguimiento.tablas.JTZONASSECTORES;

import java.util.HashMap;

import lanviNix.formsGenericos.IMostrarPantalla;
import lanviNix.panelesGenericos.JPanelBusquedaParametros;

public class JTEEZONASSECTORES extends JTZONASSECTORES {
  private static final long serialVersionUID = 1L;
  
  public static final String[] masCaption = JDatosGeneralesPocket.getTextosForms().getCaptions("ZONASSECTORES", masNombres);
  
  /**
   * Per-key relation map. It is transient, so it is left out of serialization, and
   * comprobarClaveCargar rebuilds it when the key changes.
   */
  protected transient HashMap moListaRelaciones = new HashMap();

  public JTEEZONASSECTORES(IServerServidorDatos DServer) {
    super(DServer);
    moList.getFields().setCaptions(masCaption);
    // Unlike the zone table, setActualizarValorSiNulo(0) is applied to field 1, which getTabla
    // reads as the second key part, rather than to field 0.
    moList.getFields().get(1).setActualizarValorSiNulo(0);
  }

  public static JTEEZONASSECTORES getTabla(String Codigo1, String Codigo2, IServerServidorDatos DServer) throws Exception {
    JTEEZONASSECTORES t = new JTEEZONASSECTORES(DServer);
    if (getPasarACache()) {
      t.recuperarTodosNormalCache();
      // Both parts are matched together and in order. For example, Codigo1 "3" with Codigo2 "12"
      // keeps only the rows whose key fields match "3" and "12" respectively.
      t.moList.getFiltro().addCondicion(0, 0, malCamposPrincipales, new String[] {Codigo1, Codigo2});
      t.moList.filtrar();
    } else
      t.recuperarFiltradosNormal(new JListDatosFiltroElem(0, malCamposPrincipales, new String[] {Codigo1, Codigo2}), false);
    return t;
  }

  public static JTEEZONASSECTORES getTabla(IFilaDatos Datos, IServerServidorDatos DServer) throws Exception {
    // Columns 0 and 1 of the row supply the two key parts, in that order.
    return getTabla(Datos.msCampo(0), Datos.msCampo(1), DServer);
  }

  public void valoresDefecto() throws Exception {}

  public static JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos DServer, final IMostrarPantalla oP) throws Exception {
    JPanelBusquedaParametros oPaneles = new JPanelBusquedaParametros();
    oPaneles.mlCamposPrincipales = JTFORMZONASSECTORES.getFieldsEstaticos().malCamposPrincipales();
    oPaneles.masTextosDescripciones = masCaption;
    oPaneles.mbConDatos = false;
    oPaneles.mbMensajeSiNoExiste = true;
    // Descriptions come from the JTFORMZONASSECTORES query's NOMBREZONA, NOMBRE and DESCRIPCION
    // positions, shown in that order.
    oPaneles.malDescripciones = new int[] {JTFORMZONASSECTORES.lPosiNOMBREZONA, JTFORMZONASSECTORES.lPosiNOMBRE, JTFORMZONASSECTORES.lPosiDESCRIPCION};
    oPaneles.masTextosDescripciones = null;
    JTFORMZONASSECTORES Tlist = new JTFORMZONASSECTORES(DServer);
    Tlist.crearSelectSimple();
    oPaneles.moTabla = Tlist;
    return oPaneles;
  }

  protected void comprobarClaveCargar(boolean bMismaClave) throws Exception {
    if (!bMismaClave) {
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
    // The relation map is reset before the update whenever the key differs from the one loaded.
    comprobarClaveCargar(bMismaClave);
    JResultado Res = new JResultado("", true);
    Res.addResultado(moList.update(true));
    // msCodigoRelacionado is refreshed only after a successful save under an unchanged key.
    if (Res.getBien() && bMismaClave)
      msCodigoRelacionado = getClave();
    return Res;
  }

  public IResultado borrar() throws Exception {
    // Delegates the delete to the list and returns its result as is.
    IResultado res = moList.borrar(true);
    return res;
  }

  public static boolean getPasarACache() {
    return false;
  }
}
