/*
 * Builds a species table wrapper and fills its rows in one of two ways, chosen by getPasarCache.
 * Because that method returns true, the cached path always runs: the whole table is loaded, then
 * narrowed in memory by a filter on the key or on the family. getSelect extends the base query
 * with joins to the family and application tables. getNombreCompleto builds a display name from
 * the current row. cargar runs the key check, stores the key when it has changed, and then calls
 * the empty cargarControlador hook.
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

import cymelin.seguimiento.consultas.JTFORMESPECIES;
import cymelin.seguimiento.pocket.JDatosGeneralesPocket;
import cymelin.seguimiento.tablas.JTESPECIES;

import lanviNix.formsGenericos.IMostrarPantalla;
import lanviNix.panelesGenericos.JPanelBusquedaParametros;

public class JTEEESPECIES extends JTESPECIES 
{

  private static final long serialVersionUID = 1L;
  public static String[] masCaption = JDatosGeneralesPocket.getTextosForms().getCaptions("ESPECIES",masNombres);
  
  
  public JTEEESPECIES(IServerServidorDatos servidorDatos) 
  {
    // Builds the row list straight from the ESPECIES metadata with the localized captions, and
    // registers this object as a listener so that list events reach it.
    moList=new JListDatos(servidorDatos,"ESPECIES",masNombres,malTipos,malCamposPrincipales,masCaption,malTamanos);
    moList.addListener(this);
    moList.getFields().get(0).setActualizarValorSiNulo(0);
  }//JTEEESPECIES

  public static JTEEESPECIES getTabla(String sCodigo,IServerServidorDatos servidorDatos) throws Exception
  {
    JTEEESPECIES jteeespecies=new JTEEESPECIES(servidorDatos);  
    // The cached branch loads every row, then adds a filter on the key fields with sCodigo and
    // applies it. The else branch asks the server for only the matching rows.
    if (getPasarCache())
    {
      jteeespecies.recuperarTodosNormalCache();
      jteeespecies.moList.getFiltro().addCondicion(0,0,jteeespecies.malCamposPrincipales,new String[] {sCodigo});   
      jteeespecies.moList.filtrar();
    }
    else jteeespecies.recuperarFiltradosNormal(new JListDatosFiltroElem(0,jteeespecies.malCamposPrincipales,new String[] {sCodigo}),false);
    return jteeespecies;    
  }//getTabla
  
  public static JTEEESPECIES getTablaFamilia(String familia,IServerServidorDatos servidorDatos) throws Exception
  {
    JTEEESPECIES jteeespecies=new JTEEESPECIES(servidorDatos);  
    if (getPasarCache())
    {
      jteeespecies.recuperarTodosNormalCache();
      // Filters on the family column instead of the key, so the result can hold many species, or
      // none when the family is unknown.
      jteeespecies.moList.getFiltro().addCondicion(0,0,new int[]{jteeespecies.lPosiFAMILIA},new String[] {familia});
      jteeespecies.moList.filtrar();
    }
    else 
      jteeespecies.recuperarFiltradosNormal(new JListDatosFiltroElem(0,new int[]{jteeespecies.lPosiFAMILIA},new String[] {familia}),false);
    return jteeespecies;    
  }//getTablaFamilia

  public static JTEEESPECIES getTabla(IFilaDatos listDatosFila,IServerServidorDatos servidorDatos) throws Exception
  {
    // Passes the species code column of the given row to the code-based loader.
    return getTabla(listDatosFila.msCampo(lPosiCODIGOESPECIE),servidorDatos);
  }//getTabla
  
  public static JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos servidorDatos,IMostrarPantalla mostrarPantalla) throws Exception
  {
    JPanelBusquedaParametros oPBP=new JPanelBusquedaParametros();
     
    oPBP.mlCamposPrincipales=malCamposPrincipales;
    oPBP.masTextosDescripciones=masCaption;    
     
    oPBP.mbConDatos=true;
    oPBP.mbMensajeSiNoExiste=true;
    oPBP.msTipoFiltroRapido="0";
    // The eight description columns pair by position with the eight entries set on the next line,
    // which replace the masCaption array assigned above.
    oPBP.malDescripciones=new int[] {lPosiCLASE,lPosiORDEN,lPosiFAMILIA,lPosiGENERO,lPosiESPECIE,lPosiSUBESPECIE,lPosiVARIEDAD,lPosiNOMBRECOMUN};        
    oPBP.masTextosDescripciones=new String[] {null,null,null,null,null,null,null,"/"};    
    
    JTFORMESPECIES oTIP=new JTFORMESPECIES(servidorDatos);
    oTIP.crearSelectSimple();
    // Loads the form query's rows now, to match mbConDatos being true.
    oTIP.refrescar(false,false);
    oPBP.moTabla=oTIP;    
    
    return oPBP;
  }//getParamPanelBusq

  /**
   * Empty here, so cargar never clears any state when the key changes.
   */
  protected void comprobarClaveCargar(boolean mismaClave) throws Exception
  {
  }
       
  protected void cargar(String codigo,IMostrarPantalla mostrarPantalla) throws Exception
  {    
    comprobarClaveCargar(isMismaClave());
    
    // Only when the key has changed is msCodigoRelacionado set to the current key, and this
    // happens before the hook runs.
    if (!isMismaClave()) msCodigoRelacionado =getClave();
          
    cargarControlador(codigo,mostrarPantalla);
  }//cargar  

  @Override
  public IResultado guardar() throws Exception {  
    isMismaClave();
    
    // Starts from a successful result and merges in the outcome of the list update. Unlike cargar,
    // it leaves msCodigoRelacionado unchanged.
    JResultado resul =new JResultado("",true);
    resul.addResultado(moList.update(true));
    resul.getBien();
    return resul;
    
  }


  /*Devuelve si la tabla de datos tiene sentido cargarla en cache
   *si devuelve true se cargara en cache y cuando se carguen los datos se pondran en cache y
   *se usara el filtro para filtrar (de esta manera se carga de golpe la lista completa)
   *si devuelve falso se cargara solo la lista filtrada de forma normal (sin cache). */
  public static boolean getPasarCache(){
    return true; //porque siempre la cargaremos en cache
  }
   
  
  @Override  public  void valoresDefecto() throws Exception{}
  
  protected void cargarControlador(String sCodigo,IMostrarPantalla mostrarPantalla) throws Exception{}

  /*ESPECIFICOS*/
  @Override
  public JSelect getSelect() {
    JSelect select = super.getSelect();
    //une ESPECIES con ESPECIESFAMILIAS por familia y esta con APLICACIONES
    select.getFrom().addTabla(new JSelectUnionTablas(0,"ESPECIES","ESPECIESFAMILIAS",new String[] {getFAMILIANombre()},new String[] {JTEEESPECIESFAMILIAS.getFAMILIANombre()}));
    select.getFrom().addTabla(new JSelectUnionTablas(0,"ESPECIESFAMILIAS","APLICACIONES",new String[] {JTEEESPECIESFAMILIAS.getAPLICACIONNombre()},new String[] {JTEEAPLICACIONES.getCODIGOAPLICACIONNombre()}));  
    return select;
  }
  /**
   * devuelve el nombre completo: genero y especie y, si los hay,
   * subespecie y variedad, cada uno seguido de un espacio
   * */
  public String getNombreCompleto()
  {
    // Genus and species are always appended, even when empty. For example, genus Quercus and
    // species ilex with no subspecies or variety give "Quercus ilex ", with a trailing space.
    StringBuffer sb = new StringBuffer(100);
    
    sb.append(getGENERO().getString());
    sb.append(' ');
    
    sb.append(getESPECIE().getString());
    sb.append(' ');
    
    if (!getSUBESPECIE().isVacio())
    {    
      sb.append(getSUBESPECIE().getString());
      sb.append(' ');
    }
    
    if (!getVARIEDAD().isVacio())
    {      
      sb.append(getVARIEDAD().getString()); 
      sb.append(' ');
    }    
    
    return sb.toString();
  }
  
  
   
}//class
