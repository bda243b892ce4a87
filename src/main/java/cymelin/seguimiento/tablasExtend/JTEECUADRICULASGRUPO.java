package cymelin.seguimiento.tablasExtend;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JResultado;

import cymelin.seguimiento.consultas.JTFORMCUADRICULASGRUPO;
import cymelin.seguimiento.pocket.JDatosGeneralesPocket;
import cymelin.seguimiento.tablas.JTCUADRICULASGRUPO;

import java.util.HashMap;

import lanviNix.formsGenericos.IMostrarPantalla;
import lanviNix.formsGenericos.IPanelControlador;
import lanviNix.panelesGenericos.JPanelBusquedaParametros;

/**
 * Table class for CUADRICULASGRUPO. It has the same key lookup, controller map and save logic as
 * the contacts table.
 */
public class JTEECUADRICULASGRUPO extends JTCUADRICULASGRUPO
{
  private static final long serialVersionUID =1L; //para serializar

  public static final String[] masCaption = JDatosGeneralesPocket.getTextosForms().getCaptions("CUADRICULASGRUPO",masNombres);

  /**
   * Controllers stored by code. The field is transient, so it is not serialized.
   */
  protected transient HashMap moListaRelaciones=new HashMap();

  //constructor
  public JTEECUADRICULASGRUPO(IServerServidorDatos servidorDatos)
  {
    super(servidorDatos);
    moList.getFields().setCaptions(masCaption);
    moList.getFields().get(lPosiCODIGOCUADRICULASGR).setActualizarValorSiNulo(0);
  }

  public static JTEECUADRICULASGRUPO getTabla(String codigo,IServerServidorDatos servidorDatos) throws Exception
  {
    JTEECUADRICULASGRUPO jteeceadricula = new JTEECUADRICULASGRUPO(servidorDatos);
    // getPasarACache is always false, so the else branch fetches only the rows whose key equals
    // codigo.
    if (getPasarACache())
    {
      jteeceadricula.recuperarTodosNormalCache();
      jteeceadricula.moList.getFiltro().addCondicion(0,0,malCamposPrincipales,new String[] {codigo});
      jteeceadricula.moList.filtrar();
    }
    else jteeceadricula.recuperarFiltradosNormal(new JListDatosFiltroElem(0,malCamposPrincipales,new String[] {codigo}),false);
    return jteeceadricula;
  }

  public static JTEECUADRICULASGRUPO getTabla(IFilaDatos listDatosFila,IServerServidorDatos servidorDatos) throws Exception
  {
    // The lookup key is the row's CODIGOCUADRICULASGR value.
    return getTabla(listDatosFila.msCampo(lPosiCODIGOCUADRICULASGR),servidorDatos);
    }

  public static JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos servidorDatos, IMostrarPantalla mostrarPantalla) throws Exception
  {
    JPanelBusquedaParametros parBusq=new JPanelBusquedaParametros();
    parBusq.mlCamposPrincipales = JTFORMCUADRICULASGRUPO.getFieldsEstaticos().malCamposPrincipales();
    // With no description captions set, only the NOMBRE column is listed for each match.
    parBusq.masTextosDescripciones = null;
    parBusq.mbConDatos = false;
    parBusq.mbMensajeSiNoExiste = true;
    parBusq.malDescripciones = new int[] {JTFORMCUADRICULASGRUPO.lPosiNOMBRE};

    JTFORMCUADRICULASGRUPO jtformceadriculagr = new JTFORMCUADRICULASGRUPO(servidorDatos);
    // No rows are fetched here, which agrees with mbConDatos being false.
    jtformceadriculagr.crearSelectSimple();
    parBusq.moTabla = jtformceadriculagr;
    return parBusq;
  }



  /*para el caso en que se cambie la clave borra la relacion*/
  protected void comprobarClaveCargar(boolean mismaClave) throws Exception
  {
    // Controllers from the previous key are dropped only when the key changed.
    if (!mismaClave){
      moListaRelaciones=null;
      moListaRelaciones=new HashMap();
    }
  }

  protected void cargar(String codigo,IMostrarPantalla mostrarPantalla) throws Exception
  {
    // The reset comes before cargarControlador, so controllers for an old key are never returned
    // for the new one.
    comprobarClaveCargar(isMismaClave());

    if (!isMismaClave()) msCodigoRelacionado =getClave();


    cargarControlador(codigo,mostrarPantalla);
  }//cargar



  /**ESPECIFICOS**/

  /*para cuando se llame desde fuera del objeto*/
  public IPanelControlador getControlador(String codigo,IMostrarPantalla mostrarPantalla) throws Exception
  {
    cargar(codigo,mostrarPantalla);
    // Returns null when nothing is stored under codigo.
    return (IPanelControlador) moListaRelaciones.get(codigo);
  }//getControlador

  /*modificada para el caso en que se cambie la clave borrar la relacion*/
  @Override
  public IResultado guardar() throws Exception
  {
    // Captured before update, so the reset and the later check both use the key state from before
    // saving.
    boolean bMismaClave=isMismaClave();

    comprobarClaveCargar(bMismaClave);

    JResultado resul =new JResultado("",true);
    resul.addResultado(moList.update(true));
    resul.getBien();

    // The related code is refreshed only after a successful update with an unchanged key.
    if (resul.getBien()&&bMismaClave) msCodigoRelacionado =getClave();

    return resul;
  }

  public IResultado borrar() throws Exception {
    return moList.borrar(true);
  }


  /*Devuelve si la tabla de datos tiene sentido cargarla en cache
   *si devuelve true se cargara en cache y cuando se carguen los datos se pondran en cache y
   *se usara el filtro para filtrar (de esta manera se carga de golpe la lista completa)
   *si devuelve falso se cargara solo la lista filtrada de forma normal (sin cache). */
  public static boolean getPasarACache(){
    return false;
  }

  @Override
  public  void valoresDefecto() throws Exception{}

  protected void cargarControlador(String codigo,IMostrarPantalla mostrarPantalla) throws Exception{}

}
