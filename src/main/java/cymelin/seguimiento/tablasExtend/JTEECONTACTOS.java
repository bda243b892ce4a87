package cymelin.seguimiento.tablasExtend;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JResultado;

import cymelin.seguimiento.consultas.JTFORMCONTACTOS;
import cymelin.seguimiento.pocket.JDatosGeneralesPocket;
import cymelin.seguimiento.tablas.JTCONTACTOS;

import java.util.HashMap;

import lanviNix.formsGenericos.IMostrarPantalla;
import lanviNix.formsGenericos.IPanelControlador;
import lanviNix.panelesGenericos.JPanelBusquedaParametros;

/**
 * Table class for CONTACTOS. It sets captions, looks rows up by key and keeps a map of panel
 * controllers for each code.
 */
public class JTEECONTACTOS extends JTCONTACTOS 
{   
  
  private static final long serialVersionUID =1L; //para serializar
  
  public static final String[] masCaption = JDatosGeneralesPocket.getTextosForms().getCaptions("CONTACTOS",masNombres);
  
  /**
   * Controllers stored by code. The field is transient, so it is left out of serialization.
   */
  protected transient HashMap moListaRelaciones=new HashMap();
  
  //constructor
  public JTEECONTACTOS(IServerServidorDatos servidorDatos)
  {
    super(servidorDatos);
    moList.getFields().setCaptions(masCaption);
    moList.getFields().get(0).setActualizarValorSiNulo(0);
  }
  
  public static JTEECONTACTOS getTabla(String codigo,IServerServidorDatos servidorDatos) throws Exception
  {
    JTEECONTACTOS jtEECONTACTOS = new JTEECONTACTOS(servidorDatos);
    // getPasarACache always returns false, so only the else branch runs and only rows matching
    // codigo are fetched.
    if (getPasarACache())
    {
      jtEECONTACTOS.recuperarTodosNormalCache();
      // The filter takes one value for each key column in malCamposPrincipales.
      jtEECONTACTOS.moList.getFiltro().addCondicion(0,0,malCamposPrincipales,new String[] {codigo});
      jtEECONTACTOS.moList.filtrar();
    } 
    else jtEECONTACTOS.recuperarFiltradosNormal(new JListDatosFiltroElem(0,malCamposPrincipales,new String[] {codigo}),false);
    return jtEECONTACTOS;
  }
  
  public static JTEECONTACTOS getTabla(IFilaDatos listDatosFila,IServerServidorDatos servidorDatos) throws Exception
  {
    // The row's CODIGOPROPIETARIO value is the key used for the lookup.
    return getTabla(listDatosFila.msCampo(lPosiCODIGOPROPIETARIO),servidorDatos);
  }
  
  public static JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos servidorDatos,IMostrarPantalla mostrarPantalla) throws Exception
  {
    JPanelBusquedaParametros parBusq=new JPanelBusquedaParametros();
    parBusq.mlCamposPrincipales=JTFORMCONTACTOS.getFieldsEstaticos().malCamposPrincipales();
    parBusq.masTextosDescripciones=masCaption;
    parBusq.mbConDatos=false;
    parBusq.mbMensajeSiNoExiste=true;
    parBusq.malDescripciones = new int[] { JTFORMCONTACTOS.lPosiNOMBRE, JTFORMCONTACTOS.lPosiDIRECCION, JTFORMCONTACTOS.lPosiTELEFONO, JTFORMCONTACTOS.lPosiPERSONACONTACTO };
    // Captions line up by position with malDescripciones: name, address, phone, contact person.
    // This array replaces the masCaption set above.
    parBusq.masTextosDescripciones = new String[] { JTFORMCONTACTOS.getFieldEstatico(JTFORMCONTACTOS.lPosiNOMBRE).getCaption(),JTFORMCONTACTOS.getFieldEstatico(JTFORMCONTACTOS.lPosiDIRECCION).getCaption(),JTFORMCONTACTOS.getFieldEstatico(JTFORMCONTACTOS.lPosiTELEFONO).getCaption(),JTFORMCONTACTOS.getFieldEstatico(JTFORMCONTACTOS.lPosiPERSONACONTACTO).getCaption() };
    
    JTFORMCONTACTOS jtFORMCONTACTOS = new JTFORMCONTACTOS(servidorDatos);
    // Only the select is built and no rows are fetched, which matches mbConDatos being false.
    jtFORMCONTACTOS.crearSelectSimple();
    parBusq.moTabla=jtFORMCONTACTOS;
    return parBusq;
  }
  
  /*para el caso en que se cambie la clave comprueba si se debe borrar la relacion*/
  protected void comprobarClaveCargar(boolean mismaClave) throws Exception
  {
    // The map is emptied only when the key changed. With the same key the stored controllers are
    // kept.
    if (!mismaClave)
    {
      //borramos la relacion si realmente ha cambiado la clave
      moListaRelaciones=null;
      moListaRelaciones=new HashMap();
    } 
  }       
     
        
  protected void cargar(String codigo,IMostrarPantalla mostrarPantalla) throws Exception
  {
    
    // The map is reset before msCodigoRelacionado and the controller are updated, so nothing
    // stored under the previous key carries into the new load.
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
    // The key state is read once, before the update, so both the reset and the msCodigoRelacionado
    // assignment use the state from before saving.
    boolean bMismaClave=isMismaClave();
    
    comprobarClaveCargar(bMismaClave);
    
    JResultado resul =new JResultado("",true); 
    resul.addResultado(moList.update(true));
    resul.getBien();
    
    // msCodigoRelacionado changes only when the update succeeded and the key was unchanged.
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
    // Always false, so getTabla never loads the whole table.
    return false;
  }
  
  @Override
  public  void valoresDefecto() throws Exception{}
  
  /**Estos son los metodos generales de la relacion que tendran que ser
   *reescritos en cada programa y para cada tabla que tenga una relacion**/
  protected void cargarControlador(String codigo,IMostrarPantalla mostrarPantalla) throws Exception{}
}
