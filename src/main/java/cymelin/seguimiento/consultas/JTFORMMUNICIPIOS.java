/*
 * Builds a read-side table over MUNICIPIOS whose five columns are taken by index from
 * JTEEMUNICIPIOS in a static block. The columns go into a shared template list and template
 * select, and each instance takes its rows from that template. Here addCampo marks the key flag on
 * the definitions themselves and adds the column to the select. crearSelectSimple or crearSelect
 * must run before refrescar or getPasarCache, because both use moSelect. addFilaPorClave applies
 * inserts, updates and deletes, and cargar reloads a row by key with a temporary instance.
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

import cymelin.seguimiento.tablasExtend.JTEEMUNICIPIOS;

import utiles.JDepuracion;

import lanviNix.formsGenericos.busqueda.IConsulta;

public class JTFORMMUNICIPIOS
  extends JSTabla
  implements IConsulta
{
  private static final long serialVersionUID = 1L;
  /**
   * Shared template of field definitions, filled only by the static block.
   */
  private static JListDatos moListDatosEstatico = new JListDatos();
  private static JSelect moSelectEstatica = new JSelect("MUNICIPIOS");
  public static final int lPosiCODPROV;
  public static final int lPosiCODHACIENDA;
  public static final int lPosiMUNICIPIO;
  public static final int lPosiCPM;
  public static final int lPosiESCAPITALSN;
  public static final int mclNumeroCampos;
  private JSelect moSelect;
  
  static
  {
    // Built with no server only so its field definitions can be read.
    JTEEMUNICIPIOS oTabla = new JTEEMUNICIPIOS(null);
    moListDatosEstatico.msTabla = "MUNICIPIOS";
    // Source fields are taken by raw index 0 to 4, so each lPosi constant assumes JTEEMUNICIPIOS
    // keeps its fields in this same order.
    addCampo("MUNICIPIOS", oTabla.moList.getFields(0));
    lPosiCODPROV = 0;
    addCampo("MUNICIPIOS", oTabla.moList.getFields(1));
    lPosiCODHACIENDA = 1;
    addCampo("MUNICIPIOS", oTabla.moList.getFields(2));
    lPosiMUNICIPIO = 2;
    addCampo("MUNICIPIOS", oTabla.moList.getFields(3));
    lPosiCPM = 3;
    addCampo("MUNICIPIOS", oTabla.moList.getFields(4));
    lPosiESCAPITALSN = 4;
    mclNumeroCampos = 5;
  }
  
  /**
   * Keeps whatever key flag the source definition already carries.
   */
  private static void addCampo(String tabla, JFieldDef pFieldDef)
  {
    addCampo(tabla, pFieldDef, pFieldDef.getPrincipalSN());
  }
  
  private static void addCampo(String tabla, JFieldDef pFieldDef, boolean vPrincipal)
  {
    addCampo(tabla, pFieldDef, vPrincipal, -1, false);
  }
  
  /**
   * Sets the key flag on the very definition passed in, appends it to the template list and adds
   * its column at posi, where -1 is the default. When group is true it also adds the column to the
   * group-by.
   */
  private static void addCampo(String tabla, JFieldDef pFieldDef, boolean vPrincipal, int posi, boolean group)
  {
    pFieldDef.setPrincipalSN(vPrincipal);
    moListDatosEstatico.getFields().addField(pFieldDef);
    moSelectEstatica.addCampo(posi, tabla, pFieldDef.getNombre());
    if (group) {
      moSelectEstatica.addCampoGroup(tabla, pFieldDef.getNombre());
    }
  }
  
  /**
   * The function code travels in the position argument.
   */
  private static void addCampoFuncion(String tabla, JFieldDef pFieldDef, int funcion)
  {
    addCampo(tabla, pFieldDef, false, funcion, false);
  }
  
  private static void addCampoYGrupo(String tabla, JFieldDef pFieldDef)
  {
    addCampo(tabla, pFieldDef, false, -1, true);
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
    // Reads the table name set on the template list in the static block.
    return moListDatosEstatico.msTabla;
  }
  
  public JTFORMMUNICIPIOS(IServerServidorDatos oServer)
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
  
  public boolean getPasarCache()
  {
    // True when the server has a cached result under this select's SQL text; moSelect must already
    // exist.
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
    // Key values are read from the incoming row in malCamposPrincipales order to build an equality
    // filter on the key.
    String[] values = new String[JTEEMUNICIPIOS.malCamposPrincipales.length];
    for (int i = 0; i < JTEEMUNICIPIOS.malCamposPrincipales.length; i++) {
      values[i] = oRegistro.msCampo(JTEEMUNICIPIOS.malCamposPrincipales[i]);
    }
    JListDatosFiltroElem filtro = new JListDatosFiltroElem(0, JTEEMUNICIPIOS.malCamposPrincipales, values);
    
    filtro.inicializar("MUNICIPIOS", JTEEMUNICIPIOS.malTipos, JTEEMUNICIPIOS.masNombres);
    
    // A temporary instance runs the lookup; its first row is copied into this list's current row,
    // and an empty result throws.
    JTFORMMUNICIPIOS moTemp = new JTFORMMUNICIPIOS(this.moList.moServidor);
    moTemp.crearSelectSimple();
    moTemp.moSelect.getWhere().addCondicion(0, filtro);
    moTemp.refrescar(false, false);
    if (!moTemp.moList.moveFirst()) {
      throw new Exception(JTFORMMUNICIPIOS.class.getName() + "->cargar = No existe el registro de la tabla MUNICIPIOS");
    }
    this.moList.getFields().cargar(moTemp.moList.moFila());
  }
  
  public void addFilaPorClave(IFilaDatos vrDatos)
    throws Exception
  {
    // Code 3 deletes the current row, code 2 appends a row and loads it, code 1 reloads the
    // current row, and every other code throws.
    switch (vrDatos.getTipoModif())
    {
    case 3: 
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
      throw new Exception("Tipo modificaci\u00f3n incorrecto");
    }
  }
  
  public void refrescar(boolean origenCombo, boolean validarSiempre)
    throws Exception
  {
    this.moList.recuperarDatos(this.moSelect, getPasarCache(), 0, validarSiempre);
  }
  
  public JListDatos getList()
  {
    return this.moList;
  }
  
  public void crearSelectSimple()
  {
    try
    {
      // A clone keeps conditions added later from reaching the shared template; if cloning fails,
      // moSelect is left unchanged.
      this.moSelect = ((JSelect)moSelectEstatica.clone());
    }
    catch (CloneNotSupportedException e)
    {
      e.printStackTrace();
    }
  }
  
  public void crearSelect(String s, IFilaDatos oRegistro)
  {
    // Both arguments are ignored.
    crearSelectSimple();
  }
}
