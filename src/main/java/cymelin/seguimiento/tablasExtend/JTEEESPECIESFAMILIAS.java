/*
 * Wraps the ESPECIESFAMILIAS table: it loads rows by a one-value key, builds a search panel and
 * adds a join to APLICACIONES in its select. getEspecies and getGeneros load the species and
 * genera of the current FAMILIA on demand and keep them in a map by table name. The map is
 * replaced whenever the key changes or a save succeeds. guardar updates the list locally and then
 * writes through JActualizarFamilias.
 */
package cymelin.seguimiento.tablasExtend;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JSelect;
import ListDatos.JSelectUnionTablas;

import cymelin.seguimiento.consultas.JTFORMESPECIESFAMILIAS;
import cymelin.seguimiento.pocket.JDatosGeneralesPocket;
import cymelin.seguimiento.tablas.JTESPECIESFAMILIAS;

import java.util.HashMap;

import lanviNix.formsGenericos.IMostrarPantalla;
import lanviNix.panelesGenericos.JPanelBusquedaParametros;

public class JTEEESPECIESFAMILIAS
    extends JTESPECIESFAMILIAS {
  public JTEEESPECIESFAMILIAS(IServerServidorDatos servidor) {
    moList = new JListDatos(servidor, "ESPECIESFAMILIAS", masNombres, malTipos,
                            malCamposPrincipales, masCaption, malTamanos);
    moList.addListener(this);
    moList.getFields().get(0).setActualizarValorSiNulo(0);
  }

  public static String[] masCaption = JDatosGeneralesPocket.getTextosForms().
                                      getCaptions("ESPECIESFAMILIAS",
      masNombres);

  public static JTEEESPECIESFAMILIAS getTabla(IFilaDatos fc,
                                    IServerServidorDatos servidor) throws
      Exception {
     return getTabla(fc.msCampo(0), servidor);
   }

  /**
   * getPasarCache is true here, so all rows come from the cache and are filtered locally on the
   * main key fields.
   */
  public static JTEEESPECIESFAMILIAS getTabla(String valor1,
                                    IServerServidorDatos servidor) throws
      Exception {
      JTEEESPECIESFAMILIAS tab = new JTEEESPECIESFAMILIAS(servidor);
    if (getPasarCache()) {
      tab.recuperarTodosNormalCache();
      tab.moList.getFiltro().addCondicion(0, 0, tab.malCamposPrincipales,
                                          new String[] {valor1});
      tab.moList.filtrar();
    }
    else {
      tab.recuperarFiltradosNormal(new JListDatosFiltroElem(0,
          tab.malCamposPrincipales, new String[] {valor1}), false);
    }
    return tab;
  }

  /**
   * The panel takes its main fields from JTFORMESPECIESFAMILIAS and starts without data, showing a
   * message when a code does not exist. The empty array assigned later replaces masCaption, so the
   * panel ends up with no description texts.
   */
  public static JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos servidor,
                                  IMostrarPantalla interVen) {
   JPanelBusquedaParametros param = new JPanelBusquedaParametros();
   param.mlCamposPrincipales = JTFORMESPECIESFAMILIAS.getFieldsEstaticos().
       malCamposPrincipales();
   param.masTextosDescripciones = masCaption;
   param.mbConDatos = false;
   param.mbMensajeSiNoExiste = true;
   param.malDescripciones = new int[0];
   param.masTextosDescripciones = new String[0];
    JTFORMESPECIESFAMILIAS tabla = new JTFORMESPECIESFAMILIAS(servidor);
    tabla.crearSelectSimple();
    param.moTabla = tabla;
   return param;
 }



  /**
   * Maps a table name ("ESPECIES" or "ESPECIESGENEROS") to the related table already loaded for
   * the current key. It is transient, so it is not serialized with the object.
   */
  protected transient HashMap moListaRelaciones = new HashMap();

  /**
   * A new map drops the related tables that were loaded for the previous family.
   */
  protected void comprobarClaveCargar(boolean mismaClave) throws Exception {
    if (!mismaClave) {

      moListaRelaciones = null;
      moListaRelaciones = new HashMap();

    }
  }

  protected void cargarControlador(String tableName, IMostrarPantalla ventana) throws
      Exception {
    return;
  }


  /**
   * The map is reset before the key is recorded, so a lookup never finds tables from another
   * family. For example, two getEspecies calls on the same family run one query. After moving to a
   * different family, the next call queries again.
   */
  protected void cargar(String tableName, IMostrarPantalla ventana) throws
      Exception {
    comprobarClaveCargar(this.isMismaClave());
    if (!this.isMismaClave())
       msCodigoRelacionado = getClave();

    // las tablas relacionadas se cargan una sola vez por clave
    if (tableName.equalsIgnoreCase("ESPECIES")) {
      if (moListaRelaciones.get(tableName) == null) {
           JTEEESPECIES tab = null;
        // Loads the species whose family matches this row's FAMILIA.
        tab = JTEEESPECIES.getTablaFamilia(getFAMILIA().getString(),moList.moServidor);
        moListaRelaciones.put(tableName, tab);
      }
    }
    else if (tableName.equalsIgnoreCase("ESPECIESGENEROS")) {
      if (moListaRelaciones.get(tableName) == null) {
         JTEEESPECIESGENEROS tab = null;
        tab = JTEEESPECIESGENEROS.getTablaFamilia(getFAMILIA().getString(),moList.moServidor);
        moListaRelaciones.put(tableName, tab);
      }
    }
    else
      cargarControlador(tableName, ventana);
  }

  /**
   * Returns the species table held in the map, which an earlier call may already have loaded.
   */
  public JTEEESPECIES getEspecies() throws Exception {
    cargar("ESPECIES", null);
    return (JTEEESPECIES) moListaRelaciones.get("ESPECIES");
  }

  public JTEEESPECIESGENEROS getGeneros() throws Exception {
      cargar("ESPECIESGENEROS", null);
      return (JTEEESPECIESGENEROS) moListaRelaciones.get("ESPECIESGENEROS");
    }



  /**
   * guardar
   *
   * @throws Exception
   * @return IResultado
   */
  public IResultado guardar() throws Exception {
    // Pending changes are applied to the list first, then JActualizarFamilias writes this record
    // through the server.
    moList.update(false);
    JActualizarFamilias act = new JActualizarFamilias();
    act.setDatos(this);
    IResultado res = act.ejecutar(moList.moServidor);
    // A successful save empties the relations map, so the next getEspecies or getGeneros call
    // reloads from current data.
    if (res.getBien())
      comprobarClaveCargar(false);

    return res;
  }

  /**
   * getSelect
   *
   * @return JSelect
   */
  public JSelect getSelect() {
    // Joins ESPECIESFAMILIAS.APLICACION to APLICACIONES.CODIGOAPLICACION on top of the inherited
    // select.
    JSelect sel = super.getSelect();
    sel.getFrom().addTabla(new JSelectUnionTablas(0, "ESPECIESFAMILIAS",
    		"APLICACIONES",new String[]{JTEEESPECIESFAMILIAS.getAPLICACIONNombre()},new String[]{JTEEAPLICACIONES.getCODIGOAPLICACIONNombre()}));
    return sel;
  }
  private static final long serialVersionUID = 1L; //para serialize
  public static boolean getPasarCache(){
    return true;
  }
  public void valoresDefecto() throws Exception {
  }

}
