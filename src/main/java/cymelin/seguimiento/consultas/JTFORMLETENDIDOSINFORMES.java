/*
 * Builds a read-side table over LETENDIDOSINFORMES whose columns come from JTEELETENDIDOSINFORMES.
 * The static block appends sixteen field definitions to a shared template list and template
 * select, and each instance takes its rows from that template through JUtilTabla. moSelect stays
 * null until crearSelectSimple or crearSelect runs, so one of them must be called before refrescar
 * or getPasarCache. addFilaPorClave applies an incoming change to this instance's list. For
 * inserts and updates, cargar reads the full row from the server by key through a temporary
 * instance.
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

import cymelin.seguimiento.tablasExtend.JTEELETENDIDOSINFORMES;

import utiles.JDepuracion;

import lanviNix.formsGenericos.busqueda.IConsulta;

public class JTFORMLETENDIDOSINFORMES
  extends JSTabla
  implements IConsulta
{
  private static final String msTablaPrincipal = "LETENDIDOSINFORMES";
  private static final long serialVersionUID = 1L;
  /**
   * Shared template holding the field definitions in the order the static block adds them; each
   * constructor builds its instance list from it.
   */
  private static final JListDatos moListDatosEstatico;
  /**
   * Shared template select that gains one column per addCampo call; instances clone it rather than
   * editing it.
   */
  private static final JSelect moSelectEstatica;
  /**
   * These positions index this class's own field list and follow the order of the addCampo calls,
   * which need not match the positions in JTEELETENDIDOSINFORMES.
   */
  public static final int lPosiCODIGOINFORMETENDIDOS;
  public static final int lPosiAGENTEMED1;
  public static final int lPosiAGENTEMED2;
  public static final int lPosiOTROOBSERV1;
  public static final int lPosiOTROOBSERV2;
  public static final int lPosiPERSONACONTACTO;
  public static final int lPosiTELEFONOCONTACTO;
  public static final int lPosiFOTOCRUCETA;
  public static final int lPosiFOTOANIMAL;
  public static final int lPosiFOTOPARAJE;
  public static final int lPosiFECHAOFICIO;
  public static final int lPosiNREGISTROOFICIO;
  public static final int lPosiFECHACONTESTACIONOFICIO;
  public static final int lPosiFECHAOFICIO2;
  public static final int lPosiNREGISTROOFICIO2;
  public static final int lPosiFECHACONTESTACIONOFICIO2;
  public static final int mclNumeroCampos;
  /**
   * Per-instance select, null until crearSelectSimple or crearSelect assigns a clone of the
   * template.
   */
  private JSelect moSelect;
  
  static
  {
    moListDatosEstatico = new JListDatos();
    moListDatosEstatico.msTabla = "LETENDIDOSINFORMES";
    moSelectEstatica = new JSelect("LETENDIDOSINFORMES");
    // Built with no server only so its field definitions can be read.
    JTEELETENDIDOSINFORMES oTabla = new JTEELETENDIDOSINFORMES(null);
    // Each call appends one field, so the constant assigned next equals the number of calls so
    // far; adding a field in the middle means renumbering every later constant and
    // mclNumeroCampos.
    addCampo("LETENDIDOSINFORMES", oTabla.moList.getFields(JTEELETENDIDOSINFORMES.lPosiCODIGOINFORMETENDIDOS));
    lPosiCODIGOINFORMETENDIDOS = 0;
    addCampo("LETENDIDOSINFORMES", oTabla.moList.getFields(JTEELETENDIDOSINFORMES.lPosiAGENTEMED1));
    lPosiAGENTEMED1 = 1;
    addCampo("LETENDIDOSINFORMES", oTabla.moList.getFields(JTEELETENDIDOSINFORMES.lPosiAGENTEMED2));
    lPosiAGENTEMED2 = 2;
    addCampo("LETENDIDOSINFORMES", oTabla.moList.getFields(JTEELETENDIDOSINFORMES.lPosiOTROOBSERV1));
    lPosiOTROOBSERV1 = 3;
    addCampo("LETENDIDOSINFORMES", oTabla.moList.getFields(JTEELETENDIDOSINFORMES.lPosiOTROOBSERV2));
    lPosiOTROOBSERV2 = 4;
    addCampo("LETENDIDOSINFORMES", oTabla.moList.getFields(JTEELETENDIDOSINFORMES.lPosiPERSONACONTACTO));
    lPosiPERSONACONTACTO = 5;
    addCampo("LETENDIDOSINFORMES", oTabla.moList.getFields(JTEELETENDIDOSINFORMES.lPosiTELEFONOCONTACTO));
    lPosiTELEFONOCONTACTO = 6;
    addCampo("LETENDIDOSINFORMES", oTabla.moList.getFields(JTEELETENDIDOSINFORMES.lPosiFOTOCRUCETA));
    lPosiFOTOCRUCETA = 7;
    addCampo("LETENDIDOSINFORMES", oTabla.moList.getFields(JTEELETENDIDOSINFORMES.lPosiFOTOANIMAL));
    lPosiFOTOANIMAL = 8;
    addCampo("LETENDIDOSINFORMES", oTabla.moList.getFields(JTEELETENDIDOSINFORMES.lPosiFOTOPARAJE));
    lPosiFOTOPARAJE = 9;
    addCampo("LETENDIDOSINFORMES", oTabla.moList.getFields(JTEELETENDIDOSINFORMES.lPosiFECHAOFICIO));
    lPosiFECHAOFICIO = 10;
    addCampo("LETENDIDOSINFORMES", oTabla.moList.getFields(JTEELETENDIDOSINFORMES.lPosiNREGISTROOFICIO));
    lPosiNREGISTROOFICIO = 11;
    addCampo("LETENDIDOSINFORMES", oTabla.moList.getFields(JTEELETENDIDOSINFORMES.lPosiFECHACONTESTACIONOFICIO));
    lPosiFECHACONTESTACIONOFICIO = 12;
    addCampo("LETENDIDOSINFORMES", oTabla.moList.getFields(JTEELETENDIDOSINFORMES.lPosiFECHAOFICIO2));
    lPosiFECHAOFICIO2 = 13;
    addCampo("LETENDIDOSINFORMES", oTabla.moList.getFields(JTEELETENDIDOSINFORMES.lPosiNREGISTROOFICIO2));
    lPosiNREGISTROOFICIO2 = 14;
    addCampo("LETENDIDOSINFORMES", oTabla.moList.getFields(JTEELETENDIDOSINFORMES.lPosiFECHACONTESTACIONOFICIO2));
    lPosiFECHACONTESTACIONOFICIO2 = 15;
    mclNumeroCampos = 16;
  }
  
  /**
   * A field whose own table is LETENDIDOSINFORMES keeps its key flag, while a field from any other
   * table is added as non-key.
   */
  private static JFieldDef addCampo(String tabla, JFieldDef pFieldDef)
  {
    if (pFieldDef.getTabla().equals("LETENDIDOSINFORMES")) {
      return addCampo(tabla, pFieldDef, pFieldDef.getPrincipalSN());
    }
    return addCampo(tabla, pFieldDef, false);
  }
  
  private static JFieldDef addCampo(String tabla, JFieldDef pFieldDef, boolean vPrincipal)
  {
    return addCampo(tabla, pFieldDef, vPrincipal, -1, false);
  }
  
  /**
   * All overloads end here; -1 and false are the defaults the shorter overloads pass for position
   * and grouping, and JUtilTabla.addCampo updates both templates together.
   */
  private static JFieldDef addCampo(String tabla, JFieldDef pFieldDef, boolean vPrincipal, int posi, boolean group)
  {
    return JUtilTabla.addCampo(moSelectEstatica, moListDatosEstatico, tabla, pFieldDef, vPrincipal, posi, group);
  }
  
  /**
   * The function code travels in the position argument.
   */
  private static JFieldDef addCampoFuncion(String tabla, JFieldDef pFieldDef, int funcion)
  {
    return addCampo(tabla, pFieldDef, false, funcion, false);
  }
  
  private static JFieldDef addCampoYGrupo(String tabla, JFieldDef pFieldDef)
  {
    return addCampo(tabla, pFieldDef, false, -1, true);
  }
  
  /**
   * Unlike addCampo, this appends a definition only to the template list and adds no column to the
   * template select.
   */
  private static JFieldDef addCampoLibre(String campo, int tipo)
  {
    JFieldDef pField = new JFieldDef(campo);
    pField.setTipo(tipo);
    pField.setPrincipalSN(false);
    moListDatosEstatico.getFields().addField(pField);
    return pField;
  }
  
  public static JFieldDef getFieldEstatico(int pos)
  {
    return moListDatosEstatico.getFields(pos);
  }
  
  public static JFieldDefs getFieldsEstaticos()
  {
    return moListDatosEstatico.getFields();
  }
  
  public static String getNombreTabla()
  {
    return "LETENDIDOSINFORMES";
  }
  
  public JTFORMLETENDIDOSINFORMES(IServerServidorDatos oServer)
  {
    try
    {
      this.moList = JUtilTabla.clonarFilasListDatos(moListDatosEstatico, true);
    }
    catch (Exception error)
    {
      JDepuracion.anadirTexto(getClass().getName(), error);
    }
    this.moList.moServidor = oServer;
    this.moList.addListener(this);
  }
  
  /**
   * True when the server already holds a cached result under the select's SQL text; throws if
   * moSelect has not been created yet.
   */
  public boolean getPasarCache()
  {
    if (this.moList.moServidor.getEnCache(this.moSelect.toString()) != null) {
      return true;
    }
    return false;
  }
  
  public JFieldDef getField(int pos)
  {
    return this.moList.getFields(pos);
  }
  
  public JSelect getSelect()
  {
    return this.moSelect;
  }
  
  private void cargar(IFilaDatos oRegistro)
    throws Exception
  {
    // Collects the incoming row's key values in the order of malCamposPrincipales, so the filter
    // pairs each key field with its own value.
    String[] values = new String[JTEELETENDIDOSINFORMES.malCamposPrincipales.length];
    for (int i = 0; i < JTEELETENDIDOSINFORMES.malCamposPrincipales.length; i++) {
      values[i] = oRegistro.msCampo(JTEELETENDIDOSINFORMES.malCamposPrincipales[i]);
    }
    JListDatosFiltroElem filtro = new JListDatosFiltroElem(0, JTEELETENDIDOSINFORMES.malCamposPrincipales, values);
    
    filtro.inicializar("LETENDIDOSINFORMES", JTEELETENDIDOSINFORMES.malTipos, JTEELETENDIDOSINFORMES.masNombres);
    
    // A separate instance runs the lookup so this instance's select and current row stay untouched
    // until the copy at the end.
    JTFORMLETENDIDOSINFORMES moTemp = new JTFORMLETENDIDOSINFORMES(this.moList.moServidor);
    moTemp.crearSelectSimple();
    moTemp.moSelect.getWhere().addCondicion(0, filtro);
    moTemp.refrescar(false, false);
    if (!moTemp.moList.moveFirst()) {
      throw new Exception(JTFORMLETENDIDOSINFORMES.class.getName() + "->cargar = No existe el registro de la tabla LETENDIDOSINFORMES");
    }
    // Overwrites the fields of this list's current row, which is the new row after addNew or the
    // existing current row when updating.
    this.moList.getFields().cargar(moTemp.moList.moFila());
  }
  
  public void addFilaPorClave(IFilaDatos vrDatos)
    throws Exception
  {
    // Code 3 deletes, code 2 appends a row and fills it from the server, and code 1 refills the
    // current row; for example, code 2 runs addNew, then cargar, then update(false). Any other
    // code throws.
    switch (vrDatos.getTipoModif())
    {
    case 3: 
      // Deletes whichever row is current; the incoming key is not used to find it.
      this.moList.borrar(false);
      break;
    case 2: 
      this.moList.addNew();
      cargar(vrDatos);
      this.moList.update(false);
      break;
    case 1: 
      cargar(vrDatos);
      this.moList.update(false);
      break;
    default: 
      throw new Exception("Tipo modificaciOn incorrecto");
    }
  }
  
  public void refrescar(boolean origenCombo, boolean validarSiempre)
    throws Exception
  {
    // origenCombo is not used; the cache flag comes from getPasarCache at the moment of the call.
    this.moList.recuperarDatos(this.moSelect, getPasarCache(), 0, validarSiempre);
  }
  
  public void crearSelectSimple()
  {
    try
    {
      // Cloning keeps where conditions, such as the key filter cargar adds, from building up in
      // the shared template.
      this.moSelect = ((JSelect)moSelectEstatica.clone());
    }
    catch (CloneNotSupportedException e)
    {
      // On failure the error is only printed and moSelect keeps its previous value, possibly null.
      e.printStackTrace();
    }
  }
  
  /**
   * Both arguments are ignored; the result is the same plain select as crearSelectSimple.
   */
  public void crearSelect(String s, IFilaDatos oRegistro)
  {
    crearSelectSimple();
  }
}
