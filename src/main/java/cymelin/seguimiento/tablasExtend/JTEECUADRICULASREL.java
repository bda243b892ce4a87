package cymelin.seguimiento.tablasExtend;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JResultado;

import cymelin.seguimiento.consultas.JTFORMCUADRICULASREL;
import cymelin.seguimiento.pocket.JDatosGeneralesPocket;
import cymelin.seguimiento.tablas.JTCUADRICULASREL;

import java.util.HashMap;

import lanviNix.formsGenericos.IMostrarPantalla;
import lanviNix.formsGenericos.IPanelControlador;
import lanviNix.panelesGenericos.JPanelBusquedaParametros;

/**
 * Table class for CUADRICULASREL, whose key has two parts: the group code and the relation code.
 */
public class JTEECUADRICULASREL extends JTCUADRICULASREL
{
  private static final long serialVersionUID =1L; //para serializar

  public static final String[] masCaption = JDatosGeneralesPocket.getTextosForms().getCaptions("CUADRICULASREL",masNombres);

  /**
   * Controllers stored by code. The field is transient, so it is not serialized.
   */
  protected transient HashMap moListaRelaciones=new HashMap();

  //constructor
  public JTEECUADRICULASREL(IServerServidorDatos servidorDatos)
  {
    super(servidorDatos);
    moList.getFields().setCaptions(masCaption);
    moList.getFields().get(lPosiCODIGOCUADRICULAREL).setActualizarValorSiNulo(0);
  }

  public static JTEECUADRICULASREL getTabla(String codigoCuadriculaGr,String codigoCuadriculaRel,IServerServidorDatos servidorDatos) throws Exception
  {
    JTEECUADRICULASREL jteeceadriculasrel = new JTEECUADRICULASREL(servidorDatos);
    // Always false, so only the filtered fetch below runs.
    if (getPasarACache())
    {
      jteeceadriculasrel.recuperarTodosNormalCache();
      // Values follow the order of the key columns, group code first and relation code second.
      // Swapping them matches a different row or no row.
      jteeceadriculasrel.moList.getFiltro().addCondicion(0,0,malCamposPrincipales,new String[] {codigoCuadriculaGr,codigoCuadriculaRel});
      jteeceadriculasrel.moList.filtrar();
    }
    else jteeceadriculasrel.recuperarFiltradosNormal(new JListDatosFiltroElem(0,malCamposPrincipales,new String[] {codigoCuadriculaGr,codigoCuadriculaRel}),false);
    return jteeceadriculasrel;
  }

  public static JTEECUADRICULASREL getTabla(IFilaDatos listDatosFila,IServerServidorDatos servidorDatos) throws Exception
  {
    // Both key parts come from the row, in the same order getTabla expects them.
    return getTabla(listDatosFila.msCampo(lPosiCODIGOCUADRICULAGR),listDatosFila.msCampo(lPosiCODIGOCUADRICULAREL),servidorDatos);
   }

  public static JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos servidorDatos, IMostrarPantalla mostrarPantalla) throws Exception
  {
    JPanelBusquedaParametros parBusq=new JPanelBusquedaParametros();
    parBusq.mlCamposPrincipales = JTFORMCUADRICULASREL.getFieldsEstaticos().malCamposPrincipales();
    parBusq.masTextosDescripciones = masCaption;
    parBusq.mbConDatos = false;
    parBusq.mbMensajeSiNoExiste = true;
    parBusq.malDescripciones = new int[] {JTFORMCUADRICULASREL.lPosiCUADRICULA};
    
    // The single caption lines up with the single CUADRICULA description column. It replaces the
    // masCaption set above.
    parBusq.masTextosDescripciones = new String[] {JTFORMCUADRICULASREL.getFieldEstatico(JTFORMCUADRICULASREL.lPosiCUADRICULA).getCaption()};

    JTFORMCUADRICULASREL jtformceadricularel = new JTFORMCUADRICULASREL(servidorDatos);
    // Only the select is prepared and nothing is fetched, because mbConDatos is false.
    jtformceadricularel.crearSelectSimple();
    parBusq.moTabla = jtformceadricularel;
    return parBusq;
  }



  /*para el caso en que se cambie la clave borra la relacion*/
  protected void comprobarClaveCargar(boolean mismaClave) throws Exception
  {
    // A changed key discards every stored controller. An unchanged key keeps them.
    if (!mismaClave){
      moListaRelaciones=null;
      moListaRelaciones=new HashMap();
    }
  }

  protected void cargar(String codigo,IMostrarPantalla mostrarPantalla) throws Exception
  {
    // Resetting first means cargarControlador starts from an empty map whenever the key changed.
    comprobarClaveCargar(isMismaClave());

    if (!isMismaClave()) msCodigoRelacionado =getClave();


    cargarControlador(codigo,mostrarPantalla);
  }//cargar



  /**ESPECIFICOS**/

  /*para cuando se llame desde fuera del objeto*/
  public IPanelControlador getControlador(String codigo,IMostrarPantalla mostrarPantalla) throws Exception
  {
    cargar(codigo,mostrarPantalla);
    // Returns null when no controller is stored under codigo.
    return (IPanelControlador) moListaRelaciones.get(codigo);
  }//getControlador

  /*modificada para el caso en que se cambie la clave borrar la relacion*/
  @Override
  public IResultado guardar() throws Exception
  {
    // Read before update so the reset and the related code check both reflect the key from before
    // saving.
    boolean bMismaClave=isMismaClave();

    comprobarClaveCargar(bMismaClave);

    JResultado resul =new JResultado("",true);
    resul.addResultado(moList.update(true));
    resul.getBien();

    // Updated only on success and only when the key did not change.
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
