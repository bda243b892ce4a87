/*
 * Runs a query over the CUADRICULASREL table. A static initializer registers three field
 * definitions taken from JTEECUADRICULASREL into a shared field list and a shared JSelect, and
 * records each field's position. Each instance copies that structure, attaches the server
 * connection and listens to its own list. moSelect starts out null, so crearSelectSimple,
 * crearSelectCUADRICULASGRUPO or crearSelect must run before refrescar or getPasarCache.
 * addFilaPorClave applies an insert, delete or change to the current row, and reloads inserted or
 * changed rows by key through a second, temporary instance.
 */
package cymelin.seguimiento.consultas;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.JUtilTabla;
import ListDatos.estructuraBD.JFieldDef;
import ListDatos.estructuraBD.JFieldDefs;

import cymelin.seguimiento.tablas.JTCUADRICULASGRUPO;
import cymelin.seguimiento.tablas.JTCUADRICULASREL;
import cymelin.seguimiento.tablasExtend.JTEECUADRICULASREL;

import utiles.JDepuracion;

import lanviNix.formsGenericos.busqueda.IConsulta;

public class JTFORMCUADRICULASREL
    extends JSTabla implements IConsulta
{
  private static final long serialVersionUID=1L;

  private static final String msTablaPrincipal="CUADRICULASREL";
  private static final JListDatos moListDatosEstatico;
  private static final JSelect moSelectEstatica;
  static {
    moListDatosEstatico=new JListDatos();
    moListDatosEstatico.msTabla=msTablaPrincipal;
    moSelectEstatica=new JSelect(msTablaPrincipal);

    // The helper instance gets a null connection because it is only used to read its field
    // definitions.
    JTEECUADRICULASREL oTEE=new JTEECUADRICULASREL(null);

    // Fields are appended in call order, so each position equals the number of fields added before
    // it. For example, CUADRICULA is the third call, so its position is 2. Reordering these calls
    // means renumbering the lPosi constants that follow them.
    addCampo("CUADRICULASREL",oTEE.moList.getFields(JTEECUADRICULASREL.
        lPosiCODIGOCUADRICULAGR));
    lPosiCODIGOCUADRICULAGR=0;
    addCampo("CUADRICULASREL",oTEE.moList.getFields(JTEECUADRICULASREL.
        lPosiCODIGOCUADRICULAREL));
    lPosiCODIGOCUADRICULAREL=1;
    addCampo("CUADRICULASREL",oTEE.moList.getFields(JTEECUADRICULASREL.
        lPosiCUADRICULA));
    lPosiCUADRICULA=2;

    // Must equal the number of addCampo calls above.
    mclNumeroCampos=3;
  }

  /**
   * A field whose own table is CUADRICULASREL keeps its primary-key flag. A field from any other
   * table is added as non-primary, so it never becomes part of this query's key.
   */
  private static JFieldDef addCampo(String psTabla,JFieldDef poCampo) {
    if (poCampo.getTabla().equals(JTFORMCUADRICULASREL.msTablaPrincipal) ) {
      JFieldDef oCampo=addCampo(psTabla,poCampo,
                                poCampo.getPrincipalSN());
      return oCampo;
    }
    else {
      JFieldDef oCampo=addCampo(psTabla,poCampo,false);
      return oCampo;
    }
  }

  private static JFieldDef addCampo(String psTabla,JFieldDef poCampo,
                                    boolean pbPrincipal) {
    JFieldDef oCampo=addCampo(psTabla,poCampo,pbPrincipal,-1,false);
    return oCampo;
  }

  /**
   * Every addCampo overload ends here. JUtilTabla.addCampo registers the field in both the static
   * list and the static select. The shorter overloads pass -1 and false for the function code and
   * group flag.
   */
  private static JFieldDef addCampo(String psTabla,JFieldDef poCampo,
                                    boolean pbPrincipal,
                                    int plFuncion,boolean pbGroup) {
    JFieldDef oCampo=JUtilTabla.addCampo(moSelectEstatica,moListDatosEstatico,
                         psTabla,poCampo,pbPrincipal,
                         plFuncion,pbGroup);
    return oCampo;
  }

  private static JFieldDef addCampoFuncion(String psTabla,JFieldDef poCampo,
                                           int plFuncion) {
    JFieldDef oCampo=addCampo(psTabla,poCampo,false,plFuncion,false);
    return oCampo;
  }

  private static JFieldDef addCampoYGrupo(String psTabla,JFieldDef poCampo) {
    JFieldDef oCampo=addCampo(psTabla,poCampo,false,-1,true);
    return oCampo;
  }

  /**
   * The field goes only into the static field list and not into the static select, so the query
   * has no column for it. It is marked as non-primary.
   */
  private static JFieldDef addCampoLibre(String psTabla,int plTipo) {
    JFieldDef oCampo=new JFieldDef(psTabla);
    oCampo.setTipo(plTipo);
    oCampo.setPrincipalSN(false);
    JFieldDefs oFields=moListDatosEstatico.getFields();
    oFields.addField(oCampo);
    return oCampo;
  }
  public static JFieldDef getFieldEstatico(int plCampo) {
    return moListDatosEstatico.getFields(plCampo);
  }
  public static JFieldDefs getFieldsEstaticos() {
    return moListDatosEstatico.getFields();
  }
  public static String getNombreTabla() {
    return JTFORMCUADRICULASREL.msTablaPrincipal;
  }
  /**
   * Stays null until one of the crearSelect methods assigns a clone of the static select.
   */
  private JSelect moSelect;
  public static final int lPosiCODIGOCUADRICULAGR; // Nombre CODIGOCUADRICULAGR
  public static final int lPosiCODIGOCUADRICULAREL; // Nombre CODIGOCUADRICULAREL
  public static final int lPosiCUADRICULA; // Nombre CUADRICULA
  public static final int mclNumeroCampos;
  public JTFORMCUADRICULASREL(IServerServidorDatos poConexion)
  {
    try {
      // Copies the static structure so that rows loaded by one instance do not land in the shared
      // list.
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
    // The select's text is the cache key, so two instances with identical selects share one cache
    // entry.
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
    String[] vsClave=new String[JTEECUADRICULASREL.malCamposPrincipales.length];
    // Key values are read from poFila at the primary-key positions of JTEECUADRICULASREL, in that
    // order.
    for (int i=0;i<JTEECUADRICULASREL.malCamposPrincipales.length;i++) {
      vsClave[i]=poFila.msCampo(JTEECUADRICULASREL.malCamposPrincipales[i]);
    }
    JListDatosFiltroElem oFiltro=new JListDatosFiltroElem(0,
        JTEECUADRICULASREL.malCamposPrincipales,vsClave);
    oFiltro.inicializar("CUADRICULASREL",JTEECUADRICULASREL.malTipos,
                        JTEECUADRICULASREL.masNombres);

    // A separate instance runs the lookup, so this instance's select and rows are not altered by
    // the key filter.
    JTFORMCUADRICULASREL oDFORMCUADRICULASREL=new JTFORMCUADRICULASREL(this
        .moList.
        moServidor);
    oDFORMCUADRICULASREL.crearSelectSimple();
    oDFORMCUADRICULASREL.moSelect.getWhere().addCondicion(0, oFiltro);
    oDFORMCUADRICULASREL.refrescar(false,false);
    // Only the first matching row is copied into the current row. If nothing matches, an exception
    // is thrown.
    if (oDFORMCUADRICULASREL.moList.moveFirst()) {
      this.moList.getFields().cargar(oDFORMCUADRICULASREL.moList.moFila());
    }
    else {
      throw new Exception(JTFORMCUADRICULASREL.class.getName()+"->cargar = No existe el registro de la tabla CUADRICULASREL");
    }
  }
  // Aplica a la lista la modificación indicada por poFila
  public void addFilaPorClave(IFilaDatos poFila) throws Exception {
    // Code 2 adds an empty row and then fills it from the database. Code 3 deletes whatever row is
    // current, so the list must already be positioned on it. Code 1 overwrites the current row in
    // place. Any other code throws.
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
        throw new Exception("Tipo modificaciOn incorrecto");
    }
  }
  @Override
  public void refrescar(boolean bEsperar,boolean pbSinCache) throws Exception {
    // bEsperar is not used here. Loading is direct, and the cache flag comes from getPasarCache.
    moList.recuperarDatos(moSelect,getPasarCache(),0,pbSinCache);
  }

  // Crea la select con todos los campos de la consulta
  public void crearSelectSimple() {
    try {
      // A clone is used so that conditions added later do not change the shared static select. If
      // cloning fails, moSelect keeps its previous value.
      moSelect=(JSelect)moSelectEstatica.clone();
    }
    catch (CloneNotSupportedException ex) {
      ex.printStackTrace();
    }

  }

  public void crearSelectCUADRICULASGRUPO(String psClave) {
    crearSelectSimple();
    JListDatosFiltroConj oFFL=new JListDatosFiltroConj();
    // Adds one condition that compares CODIGOCUADRICULAGR with psClave. inicializar then resolves
    // the position against CUADRICULASREL's types and names.
    oFFL.addCondicion(0,0,
                      JTCUADRICULASREL.lPosiCODIGOCUADRICULAGR,psClave);
    oFFL.inicializar("CUADRICULASREL",
                     JTCUADRICULASREL.malTipos,
                     JTCUADRICULASREL.masNombres);
    moSelect.getWhere().addCondicion(0,oFFL);
  }

  /**
   * Each call starts again from the unfiltered select. A null id, or any id other than
   * CUADRICULASGRUPO (compared ignoring case), leaves it unfiltered. The group key is read from
   * poClave at JTCUADRICULASGRUPO's code position.
   */
  public void crearSelect(String psIdConsulta, IFilaDatos poClave) {
    crearSelectSimple();
    if (psIdConsulta!=null) {
      if (psIdConsulta.equalsIgnoreCase("CUADRICULASGRUPO")) {
        crearSelectCUADRICULASGRUPO(poClave.msCampo(
            JTCUADRICULASGRUPO.lPosiCODIGOCUADRICULASGR) // CUADRICULASGR
            );

      }
    }
  }

}
