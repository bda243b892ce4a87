/*
 * Runs a query over the ESPECIESDOCUMENTO table. A static initializer copies the first six field
 * definitions of JTEEESPECIESDOCUMENTO into a shared field list and a shared JSelect and fixes
 * their positions. Each instance copies that structure and attaches the server connection.
 * crearSelectSimple, crearSelectAUXILIARES, crearSelectESPECIES or crearSelect must set moSelect
 * before refrescar. addFilaPorClave applies inserts, deletes and changes to the current row, and
 * reloads inserted or changed rows by key through a temporary instance.
 */
package cymelin.seguimiento.consultas;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.JUtilTabla;
import ListDatos.estructuraBD.JFieldDef;
import ListDatos.estructuraBD.JFieldDefs;

import cymelin.seguimiento.tablas.JTESPECIES;
import cymelin.seguimiento.tablas.JTESPECIESDOCUMENTO;
import cymelin.seguimiento.tablasExtend.JTEEESPECIESDOCUMENTO;

import utiles.JDepuracion;

import lanviNix.formsGenericos.busqueda.IConsulta;

public class JTFORMESPECIESDOCUMENTO
    extends JSTabla implements IConsulta
{
  private static final long serialVersionUID=1L;

  private static JListDatos moListDatosEstatico=new JListDatos();
  private static JSelect moSelectEstatica=new JSelect("ESPECIESDOCUMENTO");
  static {
    JTEEESPECIESDOCUMENTO oTEE=new JTEEESPECIESDOCUMENTO(null);
    moListDatosEstatico.msTabla="ESPECIESDOCUMENTO";
    // Fields are taken by index 0 to 5, and each lPosi constant is set to the same index. Changing
    // the order here means changing those constants.
    addCampo("ESPECIESDOCUMENTO",oTEE.moList.getFields(0));
    lPosiCODIGOESPECIE=0;
    addCampo("ESPECIESDOCUMENTO",oTEE.moList.getFields(1));
    lPosiCODIGODOCUMENTO=1;
    addCampo("ESPECIESDOCUMENTO",oTEE.moList.getFields(2));
    lPosiFECHA=2;
    addCampo("ESPECIESDOCUMENTO",oTEE.moList.getFields(3));
    lPosiDESCRIPCION=3;
    addCampo("ESPECIESDOCUMENTO",oTEE.moList.getFields(4));
    lPosiRUTA=4;
    addCampo("ESPECIESDOCUMENTO",oTEE.moList.getFields(5));
    lPosiCODIGOTIPODOCUMENTO=5;

    mclNumeroCampos=6;
  }

  /**
   * Keeps the field's own primary-key flag. Unlike the CUADRICULASREL query, it does not check
   * which table the field comes from.
   */
  private static void addCampo(String psTabla,JFieldDef poCampo) {
    addCampo(psTabla,poCampo,poCampo.getPrincipalSN());
  }
  private static void addCampo(String psTabla,JFieldDef poCampo,
                               boolean pbPrincipal) {
    addCampo(psTabla,poCampo,pbPrincipal,-1,false);
  }
  /**
   * The primary flag is written onto the JFieldDef that was passed in. The column is added to the
   * select with function code plFuncion, and pbGroup also adds it to the select's grouping.
   */
  private static void addCampo(String psTabla,JFieldDef poCampo,
                               boolean pbPrincipal,
                               int plFuncion,boolean pbGroup) {
    poCampo.setPrincipalSN(pbPrincipal);
    JFieldDefs oFields=moListDatosEstatico.getFields();
    oFields.addField(poCampo);
    moSelectEstatica.addCampo(plFuncion,psTabla,poCampo.getNombre() );
    if (pbGroup) {
      moSelectEstatica.addCampoGroup(psTabla,poCampo.getNombre() );
    }
  }

  private static void addCampoFuncion(String psTabla,JFieldDef poCampo,
                                      int plFuncion) {
    addCampo(psTabla,poCampo,false,plFuncion,false);
  }
  private static void addCampoYGrupo(String psTabla,JFieldDef poCampo) {
    addCampo(psTabla,poCampo,false,-1,true);
  }
  public static JFieldDef getFieldEstatico(int plCampo) {
    return moListDatosEstatico.getFields(plCampo);
  }
  public static JFieldDefs getFieldsEstaticos() {
    return moListDatosEstatico.getFields();
  }
  public static String getNombreTabla() {
    // Reads the table name that the static initializer stored in the shared list.
    return moListDatosEstatico.msTabla;
  }
  private JSelect moSelect;
  public static final int lPosiCODIGOESPECIE; // Nombre CODIGOESPECIE
  public static final int lPosiCODIGODOCUMENTO; // Nombre CODIGODOCUMENTO
  public static final int lPosiFECHA; // Nombre FECHA
  public static final int lPosiDESCRIPCION; // Nombre DESCRIPCION
  public static final int lPosiRUTA; // Nombre RUTA
  public static final int lPosiCODIGOTIPODOCUMENTO; // Nombre CODIGOTIPODOCUMENTO
  public static final int mclNumeroCampos;
  public JTFORMESPECIESDOCUMENTO(IServerServidorDatos poConexion) {
    try {
      // Copies the static structure so that each instance holds its own rows.
      moList=JUtilTabla.clonarFilasListDatos(moListDatosEstatico,true);
    }
    catch (Exception ex) {
      JDepuracion.anadirTexto(getClass().getName(),ex);
    }
    moList.moServidor=poConexion;
    moList.addListener(this);
  }
  // Indica si la select actual ya está en la caché del servidor
  public boolean getPasarCache() {
    // Needs moSelect to be set. The select's text serves as the cache key.
    return (moList.moServidor.getEnCache(moSelect.toString())!=null);
  }
  public JFieldDef getField(int plIndice) {
    return moList.getFields(plIndice);
  }
  public JSelect getSelect() {
    return moSelect;
  }
  // Carga en la fila actual el registro de la base de datos con la clave de poFila
  private void cargar(IFilaDatos poFila) throws Exception {
    // Obtiene la clave para buscar el registro
    String[] vsClave=new String[JTEEESPECIESDOCUMENTO.malCamposPrincipales.
        length];
    // Collects the values at the primary-key positions of JTEEESPECIESDOCUMENTO, in order, to
    // build the lookup filter.
    for (int i=0;i<JTEEESPECIESDOCUMENTO.malCamposPrincipales.length;i++) {
      vsClave[i]=poFila.msCampo(JTEEESPECIESDOCUMENTO.malCamposPrincipales[i]);
    }
    JListDatosFiltroElem oFiltro=new JListDatosFiltroElem(0,
        JTEEESPECIESDOCUMENTO.malCamposPrincipales,vsClave);
    oFiltro.inicializar("ESPECIESDOCUMENTO",
                        JTEEESPECIESDOCUMENTO.malTipos,
                        JTEEESPECIESDOCUMENTO.masNombres);
    // A separate instance runs the lookup so this instance's select is not modified.
    JTFORMESPECIESDOCUMENTO oESPECIESDOCUMENTO=new
        JTFORMESPECIESDOCUMENTO(this.moList.moServidor);
    oESPECIESDOCUMENTO.crearSelectSimple();
    oESPECIESDOCUMENTO.moSelect.getWhere().addCondicion(0,oFiltro);
    oESPECIESDOCUMENTO.refrescar(false,false);
    // Copies the first match into the current row. If there is no match, an exception is thrown.
    if (oESPECIESDOCUMENTO.moList.moveFirst()) {
      this.moList.getFields().cargar(oESPECIESDOCUMENTO.moList.moFila());
    }
    else {
      throw new Exception(JTFORMESPECIESDOCUMENTO.class.getName()+"->cargar = No existe el registro de la tabla ESPECIESDOCUMENTO");
    }
  }
  // Aplica a la lista la modificación indicada por poFila
  public void addFilaPorClave(IFilaDatos poFila) throws Exception {
    // Code 2 adds a row and loads it. Code 3 deletes the current row, so the cursor must already
    // be on it. Code 1 reloads the current row. Any other code throws.
    switch (poFila.getTipoModif()) {
      case 2: // alta
        moList.addNew();
        cargar(poFila);
        moList.update(false);
        break;
      case 3: // borrado
        moList.borrar(false);
        break;
      case 1: // modificación
        cargar(poFila);
        moList.update(false);
        break;
      default:
        throw new Exception("Tipo modificación incorrecto");
    }
  }
  @Override
  public void refrescar(boolean bEsperar,boolean pbSinCache) throws Exception {
    // bEsperar is not used here. The cache flag comes from getPasarCache.
    moList.recuperarDatos(moSelect,getPasarCache(),0,pbSinCache);
  }
  @Override
  public JListDatos getList() {
    return moList;
  }

  public void crearSelectAUXILIARES(String psClave) {
    crearSelectSimple();
    // Filters on the document-type position. Names and types for the condition are resolved with
    // JTESPECIESDOCUMENTO.
    moSelect.getWhere().addCondicion(0,0,
                                     JTFORMESPECIESDOCUMENTO.
                                     lPosiCODIGOTIPODOCUMENTO,psClave);
    moSelect.getWhere().inicializar("ESPECIESDOCUMENTO",
                                    JTESPECIESDOCUMENTO.malTipos,
                                    JTESPECIESDOCUMENTO.masNombres);
  }

  public void crearSelectESPECIES(String psClave) {
    crearSelectSimple();
    // Position 0 is CODIGOESPECIE, matching lPosiCODIGOESPECIE.
    moSelect.getWhere().addCondicion(0,0, 0,
                                     psClave);
    moSelect.getWhere().inicializar("ESPECIESDOCUMENTO",
                                    JTESPECIESDOCUMENTO.malTipos,
                                    JTESPECIESDOCUMENTO.masNombres);
  }

  public void crearSelectSimple() {
    try {
      // A clone is used so that added conditions do not alter the shared static select. If cloning
      // fails, the previous moSelect remains.
      moSelect=(JSelect)moSelectEstatica.clone();
    }
    catch (CloneNotSupportedException ex) {
      ex.printStackTrace();
    }

  }
  public void crearSelect(String psIdConsulta,IFilaDatos poClave) {
    crearSelectSimple();
    // The two ids are checked separately. AUXILIARES takes its key from poClave field 0, and
    // ESPECIES takes it from JTESPECIES' species-code position. Any other id, or null, leaves the
    // select unfiltered.
    if (psIdConsulta!=null) {
      if (psIdConsulta.equalsIgnoreCase("AUXILIARES")) {
        crearSelectAUXILIARES(poClave.msCampo(0));
      }
      if (psIdConsulta.equalsIgnoreCase("ESPECIES")) {
        crearSelectESPECIES(poClave.msCampo(
            JTESPECIES.lPosiCODIGOESPECIE)
            );
      }
    }
  }
}
