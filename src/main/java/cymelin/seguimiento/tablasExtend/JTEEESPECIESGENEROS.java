/*
 * Wraps the ESPECIESGENEROS table: it loads rows by a two-value key or by a family code in column
 * 0, and offers two search panels that differ only in key order. getSelect chains a join from
 * genera to families and on to applications. guardar writes through moList.update(true).
 * getPasarCache returns true, so every lookup loads all rows from the cache and filters them
 * locally.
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
import cymelin.seguimiento.tablas.JTESPECIESGENEROS;

import lanviNix.formsGenericos.IMostrarPantalla;
import lanviNix.panelesGenericos.JPanelBusquedaParametros;

public class JTEEESPECIESGENEROS
    extends JTESPECIESGENEROS {
  public JTEEESPECIESGENEROS(IServerServidorDatos servidor) {
    moList = new JListDatos(servidor, "ESPECIESGENEROS", masNombres, malTipos,malCamposPrincipales, masCaption, malTamanos);
    moList.addListener(this);
    moList.getFields().get(0).setActualizarValorSiNulo(0);
  }

  /**
   * Uses fields 0 and 1 of the given row as the two key values.
   */
  public static JTEEESPECIESGENEROS getTabla(IFilaDatos fc,
                                         IServerServidorDatos servidor) throws
      Exception {
    return getTabla(fc.msCampo(0), fc.msCampo(1), servidor);
  }
  /**
   * The cache branch runs: all rows are loaded, then filtered on malCamposPrincipales with both
   * values.
   */
  public static JTEEESPECIESGENEROS getTabla(String valor1,
                                         String valor2,
                                         IServerServidorDatos servidor) throws
      Exception {
    JTEEESPECIESGENEROS tab = new JTEEESPECIESGENEROS(servidor);
    if (getPasarCache()) {
      tab.recuperarTodosNormalCache();
      tab.moList.getFiltro().addCondicion(0, 0, tab.malCamposPrincipales,
                                          new String[] {valor1, valor2});
      tab.moList.filtrar();
    }
    else {
      tab.recuperarFiltradosNormal(new JListDatosFiltroElem(0,
          tab.malCamposPrincipales, new String[] {valor1, valor2}), false);
    }
    return tab;
  }
  /**
   * Filters on column 0 alone, so the result can hold several rows.
   * JTEEESPECIESFAMILIAS.getGeneros uses this to collect the genera of one family.
   */
  public static JTEEESPECIESGENEROS getTablaFamilia(String codFamilia,
                                          IServerServidorDatos servidor) throws
     Exception {
   JTEEESPECIESGENEROS tab = new JTEEESPECIESGENEROS(servidor);

   if (getPasarCache()) {
     tab.recuperarTodosNormalCache();
     tab.moList.getFiltro().addCondicion(0, 0, new int[]{0},
                                         new String[] {codFamilia});
     tab.moList.filtrar();
   }
   else {
     tab.recuperarFiltradosNormal(new JListDatosFiltroElem(0,new int[]{0},
         new String[] {codFamilia}), false);
   }
   return tab;
  }

  /**
   * All rows are loaded up front and sorted by columns 0 then 1. The panel searches on
   * malCamposPrincipales and describes each row with columns 0 and 1.
   */
  public static JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos servidor,
                                   IMostrarPantalla interVen) throws Exception{
   JPanelBusquedaParametros param=new JPanelBusquedaParametros();
   param.mlCamposPrincipales=malCamposPrincipales;
   param.mbConDatos=true;
   param.mbMensajeSiNoExiste=true;
   param.malDescripciones=new int[] {0,1};
    JTEEESPECIESGENEROS tabl=new JTEEESPECIESGENEROS(servidor);
    tabl.recuperarTodosNormal(getPasarCache());
    tabl.moList.ordenar(new int[] {0,1});
   param.moTabla=tabl;

   return param;
  }

  /**
   * Same as getParamPanelBusq except that the main fields come in the order {1,0}, so the search
   * key takes column 1 first.
   */
  public static JPanelBusquedaParametros getParamPanelBusqGenero(IServerServidorDatos servidor,
                                   IMostrarPantalla interVen) throws Exception{
   JPanelBusquedaParametros param=new JPanelBusquedaParametros();
   param.mlCamposPrincipales=new int[]{1,0};
   param.mbConDatos=true;
   param.mbMensajeSiNoExiste=true;
   param.malDescripciones=new int[] {0,1};
    JTEEESPECIESGENEROS tabl=new JTEEESPECIESGENEROS(servidor);
    tabl.recuperarTodosNormal(getPasarCache());
    tabl.moList.ordenar(new int[] {0,1});
   param.moTabla=tabl;

   return param;
  }

  protected void cargarControlador(String tableName, IMostrarPantalla ventana) throws
      Exception {
    return;
  }

  protected void cargar(String tableName, IMostrarPantalla ventana) throws Exception {
    comprobarClaveCargar(this.isMismaClave());
    if (!this.isMismaClave())
       msCodigoRelacionado = getClave();
    cargarControlador(tableName, ventana);
  }
  protected void comprobarClaveCargar(boolean mismaClave) throws Exception {
  }
  /**
   * guardar
   *
   * @throws Exception
   * @return IResultado
   */
  public IResultado guardar() throws Exception {
    if (this.isMismaClave()) {
    }
    // The result starts as a success and takes in the outcome of moList.update(true).
    JResultado res = new JResultado("",true);
    res.addResultado(moList.update(true));
    res.getBien();
    return res;
  }
  /**
   * getSelect
   *
   * @return JSelect
   */
  public JSelect getSelect(){
    // The first join links the genus FAMILIA to ESPECIESFAMILIAS.FAMILIA. The second then links
    // that family's APLICACION to APLICACIONES.CODIGOAPLICACION.
    JSelect sel = super.getSelect();
    sel.getFrom().addTabla(new JSelectUnionTablas(0,
        "ESPECIESGENEROS",
        "ESPECIESFAMILIAS",
        new String[]{JTEEESPECIESGENEROS.getFAMILIANombre()},
  				new String[]{JTEEESPECIESFAMILIAS.getFAMILIANombre()}));
    sel.getFrom().addTabla(new JSelectUnionTablas(0,
        "ESPECIESFAMILIAS",
        "APLICACIONES",
        new String[]{JTEEESPECIESFAMILIAS.getAPLICACIONNombre()},
  			new String[]{JTEEAPLICACIONES.getCODIGOAPLICACIONNombre()}));
    return sel;
  }
  public void valoresDefecto() throws Exception {
  }
  private static final long serialVersionUID = 1L; //para serialize
  public static boolean getPasarCache(){
    return true;
  }
  /**
   * Captions are looked up for ESPECIESGENEROS, one for each name in masNombres.
   */
  public static String[] masCaption = JDatosGeneralesPocket.getTextosForms().
                                      getCaptions("ESPECIESGENEROS",
      masNombres);

}
