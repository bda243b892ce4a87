/*
 * Wraps the ESPECIESSINONIMOS table: it loads rows either by both key values or by the column 0
 * value alone. Because getPasarCache returns true, both lookups load all rows from the cache and
 * filter them locally. A search panel built on JTFORMESPECIESSINONIMOS describes each entry by its
 * NOMBRE, and guardar writes through moList.update(true).
 */
package cymelin.seguimiento.tablasExtend;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JResultado;

import cymelin.seguimiento.consultas.JTFORMESPECIESSINONIMOS;
import cymelin.seguimiento.pocket.JDatosGeneralesPocket;
import cymelin.seguimiento.tablas.JTESPECIESSINONIMOS;

import lanviNix.formsGenericos.IMostrarPantalla;
import lanviNix.panelesGenericos.JPanelBusquedaParametros;

public class JTEEESPECIESSINONIMOS
    extends JTESPECIESSINONIMOS {
  public JTEEESPECIESSINONIMOS(IServerServidorDatos servidor) {
    moList = new JListDatos(servidor, "ESPECIESSINONIMOS", masNombres, malTipos,
                                   malCamposPrincipales, masCaption, malTamanos);
    moList.addListener(this);
    moList.getFields().get(1).setActualizarValorSiNulo(0);
  }

  /**
   * Uses fields 0 and 1 of the given row as the two key values.
   */
  public static JTEEESPECIESSINONIMOS getTabla(IFilaDatos fc,
                                   IServerServidorDatos servidor) throws
     Exception {
   return getTabla(fc.msCampo(0), fc.msCampo(1),servidor);
  }

  public static JTEEESPECIESSINONIMOS getTabla(String valor1,String valor2,
                                   IServerServidorDatos servidor) throws
     Exception {
   JTEEESPECIESSINONIMOS   tab=new JTEEESPECIESSINONIMOS(servidor);
   if (getPasarCache()) {
     tab.recuperarTodosNormalCache();
     tab.moList.getFiltro().addCondicion(0,0,tab.malCamposPrincipales,new String[]{valor1,valor2});
     tab.moList.filtrar();
   }
   else {
     tab.recuperarFiltradosNormal(new JListDatosFiltroElem(0, tab.malCamposPrincipales,
                                                     new String[]{valor1,valor2}), false);
   }
   return tab;
 }

  /**
   * Filters on column 0 only, so it returns every synonym row that shares that value rather than a
   * single row.
   */
  public static JTEEESPECIESSINONIMOS getTabla(String valor, IServerServidorDatos servidor) throws
     Exception {
   JTEEESPECIESSINONIMOS   tab=new JTEEESPECIESSINONIMOS(servidor);
   if (getPasarCache()) {
     tab.recuperarTodosNormalCache();
     tab.moList.getFiltro().addCondicion(0,0,new int[]{0},new String[]{valor});
     tab.moList.filtrar();
   }
   else {
     tab.recuperarFiltradosNormal(new JListDatosFiltroElem(0, new int[]{0},
                                                     new String[]{valor}), false);
   }
   return tab;
 }

  /**
   * The panel starts without data, searches on the main fields of JTFORMESPECIESSINONIMOS and
   * shows its NOMBRE column as the description.
   */
  public static JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos servidor,
                                  IMostrarPantalla interVen) {
   JPanelBusquedaParametros param = new JPanelBusquedaParametros();
   param.mlCamposPrincipales = JTFORMESPECIESSINONIMOS.getFieldsEstaticos().malCamposPrincipales();
   param.mbConDatos = false;
   param.mbMensajeSiNoExiste = true;
   param.malDescripciones = new int[]{JTFORMESPECIESSINONIMOS.lPosiNOMBRE};
   JTFORMESPECIESSINONIMOS tabl = new JTFORMESPECIESSINONIMOS(servidor);
   tabl.crearSelectSimple();
   param.moTabla = tabl;
   return param;
  }


protected void cargarControlador(String tableName, IMostrarPantalla ventana) throws
     Exception {
 return;
}

/**
 * When the key has changed, the new key is stored in msCodigoRelacionado before cargarControlador
 * runs, which does nothing here.
 */
protected void cargar(String tableName, IMostrarPantalla ventana) throws Exception {
 comprobarClaveCargar(this.isMismaClave());
 if (!this.isMismaClave()) {
   msCodigoRelacionado = getClave();
 }
 cargarControlador(tableName, ventana);
}
protected void comprobarClaveCargar(boolean mismaClave) throws Exception {
}
public static boolean getPasarCache(){
 return true;
}
/**
 * The result starts as a success and takes in the outcome of moList.update(true).
 */
public IResultado guardar() throws Exception {
 if (this.isMismaClave()){
 }
 JResultado res = new JResultado("",true);
 res.addResultado(moList.update(true));
 res.getBien();
 return res;
}

public void valoresDefecto() throws Exception {
}
private static final long serialVersionUID = 1L; //para serialize

  /**
   * Captions are looked up for ESPECIESSINONIMOS, one for each name in masNombres.
   */
  public static String[] masCaption = JDatosGeneralesPocket.getTextosForms().
                                      getCaptions("ESPECIESSINONIMOS",
      masNombres);

}
