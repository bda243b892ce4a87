/*
 * Wraps the ESPECIESDOCUMENTO table: it builds the row list from the inherited column definitions,
 * loads rows by a two-value key and works out where each document's file lives under a per-species
 * directory. getCaminoFoto uses the row's RUTA when it is filled and otherwise joins a base path
 * with the derived relative path. mandar turns every current row, and every row deleted from the
 * list, into a JFOTODOCUMENTO and sends them all in one call to JDatosGeneralesPocket.enviarFotos.
 * Because getPasarCache returns false here, getTabla always asks the server for the filtered rows.
 */
package cymelin.seguimiento.tablasExtend;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JFilaDatosDefecto;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JResultado;

import cymelin.seguimiento.pocket.JDatosGeneralesPocket;
import cymelin.seguimiento.tablas.JTESPECIESDOCUMENTO;

import utiles.IListaElementos;

import lanviNix.JGUIxConfigGlobalModelo;
import lanviNix.formsGenericos.IMostrarPantalla;

public class JTEEESPECIESDOCUMENTO
    extends JTESPECIESDOCUMENTO {
  /**
   * Registering this object as a listener lets the inherited table class receive the list's events
   * from the start.
   */
  public JTEEESPECIESDOCUMENTO(IServerServidorDatos servidor) {

    moList = new JListDatos(servidor, "ESPECIESDOCUMENTO", masNombres, malTipos,
                                   malCamposPrincipales, masCaption, malTamanos);
    moList.addListener(this);
    moList.getFields().get(1).setActualizarValorSiNulo(0);

  }


  /**
   * Uses fields 0 and 1 of the given row as the two key values.
   */
  public static JTEEESPECIESDOCUMENTO getTabla(IFilaDatos fc,
                                         IServerServidorDatos servidor) throws
      Exception {
    return getTabla(fc.msCampo(0), fc.msCampo(1), servidor);
  }

  /**
   * With getPasarCache false, only the else branch runs: one filter element over
   * malCamposPrincipales sends both values to the server. For example, values "ABC" and "7" load
   * only the row whose main key fields match them. The cache branch would load every row and
   * filter locally instead.
   */
  public static JTEEESPECIESDOCUMENTO getTabla(String valor1,
                                         String valor2,
                                         IServerServidorDatos servidor) throws
      Exception {
    JTEEESPECIESDOCUMENTO tab = new JTEEESPECIESDOCUMENTO(servidor);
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


  public static final String mcsDirFoto="documentos";

  /**
   * For example, code "ABC" gives "documentos/ESPECIES/ABC/".
   */
  public String getDirectorioFotoRelativo(String codEspecie){
    return mcsDirFoto+"/ESPECIES/" + codEspecie+"/";
  }

  /**
   * The extension follows the CODIGOTIPODOCUMENTO of the current row. For example, species "ABC"
   * and foto "7" give "documentos/ESPECIES/ABC/foto7.pdf" for type 245 and
   * "documentos/ESPECIES/ABC/foto7.jpg" for any other type.
   */
  public String getCaminoFotoRelativo(String codEspecie, String codFoto){
    // el tipo de documento 245 se guarda como pdf, el resto como jpg
    String ext = (245==this.getCODIGOTIPODOCUMENTO().getInteger())?"pdf":"jpg";
    return getDirectorioFotoRelativo(codEspecie) + "foto" + codFoto + "."+ext;
  }

  /**
   * Loads the JTEEESPECIES rows that match this row's CODIGOESPECIE and throws if none exist. The
   * species table only serves as an existence check, because the path is built from the species
   * and document codes alone.
   */
  public String getCaminoFotoRelativo() throws Exception {
    JTEEESPECIES tabFinca = new JTEEESPECIES(this.moList.moServidor);
    tabFinca.recuperarFiltradosNormal(new JListDatosFiltroElem(0,new int[]{JTEEESPECIES.lPosiCODIGOESPECIE},
      new String[]{this.getCODIGOESPECIE().getString()}),false);
    if (!tabFinca.moList.moveFirst())
      throw new Exception("No existe la finca asociada a este registro");
    return ""+this.getCaminoFotoRelativo(
        this.getCODIGOESPECIE().getString(),
          this.getCODIGODOCUMENTO().getString());
  }

  public String getCaminoFoto(String basePath) throws Exception {
    // basePath is concatenated with no separator added. For example, "/datos/" plus
    // "documentos/ESPECIES/ABC/foto7.jpg" gives "/datos/documentos/ESPECIES/ABC/foto7.jpg".
    return (getRUTA().isVacio())?basePath + this.getCaminoFotoRelativo():this.getRUTA().getString();
  }


  /**
   * Current rows are filled with a null code and a false flag. A failure on one row is shown and
   * logged, and the loop goes on, so a single bad row does not stop the send.
   */
  public IResultado mandar(JTEEESPECIES tabFinca) {
	  JListaElementosFoto fotos=new JListaElementosFoto();
    if (this.moList.moveFirst())
      do {
        JFOTODOCUMENTO foto=new JFOTODOCUMENTO();
        try {
          foto.rellenar(tabFinca,this,null,false);
          fotos.add(foto);
        }
        catch (Exception ex) {
        	JGUIxConfigGlobalModelo.getInstancia().getMostrarPantalla().mensajeErrorYLog(null,ex,null);
        }
      } while (this.moList.moveNext());
    // Each deleted row is copied into this temporary table, so rellenar sees it as the current
    // row. It is then passed with its field 1 value and a true flag.
    JTEEESPECIESDOCUMENTO borrados = new JTEEESPECIESDOCUMENTO(null);
    IListaElementos regBor = this.moList.getListBorrados();
    for (int i = 0; i < regBor.size(); i++) {
      JFilaDatosDefecto fila = (JFilaDatosDefecto)regBor.get(i);
      JFOTODOCUMENTO foto=new JFOTODOCUMENTO();
      try {
        borrados.moList.addNew();
        borrados.moList.getFields().cargar(fila);
        borrados.moList.update(false);
        foto.rellenar(tabFinca,borrados,fila.msCampo(1),true);
        fotos.add(foto);
      }
      catch (Exception ex) {
    	  JGUIxConfigGlobalModelo.getInstancia().getMostrarPantalla().mensajeErrorYLog(null,ex,null);
      }
    }
    // Whatever enviarFotos returns is the result of the whole send.
    return JDatosGeneralesPocket.enviarFotos(fotos);
  }

  public void visualizar(String basePath) throws Exception {
    JDatosGeneralesPocket.visualizar(this.getCODIGOTIPODOCUMENTO().getInteger(),this.getCaminoFoto(basePath),this.getDESCRIPCION().getString());
  }

  protected void cargarControlador(String tableName, IMostrarPantalla ventana) throws
      Exception {

  }

  /**
   * When the key has changed, the new key is stored in msCodigoRelacionado before the hooks run.
   * Both hooks are empty here.
   */
  protected void cargar(String tableName, IMostrarPantalla ventana) throws Exception {
    comprobarClaveCargar(this.isMismaClave());
    if (!this.isMismaClave())
       msCodigoRelacionado = getClave();
    cargarControlador(tableName, ventana);
  }
  protected void comprobarClaveCargar(boolean mismaClave) throws Exception {
  }
  public static boolean getPasarCache(){
	    return false;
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
   * Captions are looked up for ESPECIESDOCUMENTO, one for each name in masNombres.
   */
  public static String[] masCaption = JDatosGeneralesPocket.getTextosForms().
                                      getCaptions("ESPECIESDOCUMENTO",
      masNombres);

}
