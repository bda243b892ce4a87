/*
 * Builds a read-side table over POBLACIONESGIS with two columns taken by index from
 * JTEEPOBLACIONESGIS. The static block fills a shared template list and template select through
 * JUtilTabla.addCampo, and each instance takes its rows from that template. moSelect must be
 * created with crearSelectSimple or crearSelect before refrescar or getPasarCache run.
 * addFilaPorClave applies incoming changes, and cargar reloads a row from the server by key
 * through a temporary instance.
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

import cymelin.seguimiento.tablasExtend.JTEEPOBLACIONESGIS;

import utiles.JDepuracion;

import lanviNix.formsGenericos.busqueda.IConsulta;

public class JTFORMPOBLACIONESGIS
  extends JSTabla
  implements IConsulta
{
  private static final long serialVersionUID = 1L;
  /**
   * Shared template of field definitions, filled by the static block and read by the constructor.
   */
  private static final JListDatos moListDatosEstatico = new JListDatos();
  private static final JSelect moSelectEstatica = new JSelect("POBLACIONESGIS");
  public static final int lPosiCODIGOPOBLACIONGIS;
  public static final int lPosiPOBLACION;
  public static final int mclNumeroCampos;
  private JSelect moSelect;
  
  static
  {
    // Built with no server only so its field definitions can be read.
    JTEEPOBLACIONESGIS oTabla = new JTEEPOBLACIONESGIS(null);
    moListDatosEstatico.msTabla = "POBLACIONESGIS";
    // Index 0 becomes lPosiCODIGOPOBLACIONGIS and index 1 becomes lPosiPOBLACION, so the two
    // constants depend on JTEEPOBLACIONESGIS keeping that order.
    addCampo("POBLACIONESGIS", oTabla.moList.getFields(0));
    lPosiCODIGOPOBLACIONGIS = 0;
    addCampo("POBLACIONESGIS", oTabla.moList.getFields(1));
    lPosiPOBLACION = 1;
    mclNumeroCampos = 2;
  }
  
  private static JFieldDef addCampo(String tabla, JFieldDef pFieldDef)
  {
    // Keeps the source definition's own key flag, whatever table the field belongs to.
    return addCampo(tabla, pFieldDef, pFieldDef.getPrincipalSN());
  }
  
  private static JFieldDef addCampo(String tabla, JFieldDef pFieldDef, boolean vPrincipal)
  {
    return addCampo(tabla, pFieldDef, vPrincipal, -1, false);
  }
  
  /**
   * Every overload ends here; JUtilTabla.addCampo updates the template list and the template
   * select together, with -1 as the default position.
   */
  private static JFieldDef addCampo(String tabla, JFieldDef pFieldDef, boolean vPrincipal, int posi, boolean group)
  {
    return JUtilTabla.addCampo(moSelectEstatica, moListDatosEstatico, tabla, pFieldDef, vPrincipal, posi, group);
  }
  
  private static JFieldDef addCampoFuncion(String tabla, JFieldDef pFieldDef, int funcion)
  {
    // The function code travels in the position argument.
    return addCampo(tabla, pFieldDef, false, funcion, false);
  }
  
  private static JFieldDef addCampoYGrupo(String tabla, JFieldDef pFieldDef)
  {
    return addCampo(tabla, pFieldDef, false, -1, true);
  }
  
  /**
   * Adds a definition to the template list only; the template select gets no column for it.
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
    return moListDatosEstatico.msTabla;
  }
  
  public JTFORMPOBLACIONESGIS(IServerServidorDatos oServer)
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
    // True when a cached result exists under the select's SQL text; throws if moSelect has not
    // been created.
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
    // Key values come from the incoming row in malCamposPrincipales order and form an equality
    // filter on the key.
    String[] values = new String[JTEEPOBLACIONESGIS.malCamposPrincipales.length];
    for (int i = 0; i < JTEEPOBLACIONESGIS.malCamposPrincipales.length; i++) {
      values[i] = oRegistro.msCampo(JTEEPOBLACIONESGIS.malCamposPrincipales[i]);
    }
    JListDatosFiltroElem filtro = new JListDatosFiltroElem(0, JTEEPOBLACIONESGIS.malCamposPrincipales, values);
    
    filtro.inicializar("POBLACIONESGIS", JTEEPOBLACIONESGIS.malTipos, JTEEPOBLACIONESGIS.masNombres);
    
    // The lookup runs in a separate instance so this one's select and rows stay unchanged; when
    // nothing matches, an exception is thrown instead of copying.
    JTFORMPOBLACIONESGIS moTemp = new JTFORMPOBLACIONESGIS(this.moList.moServidor);
    moTemp.crearSelectSimple();
    moTemp.moSelect.getWhere().addCondicion(0, filtro);
    moTemp.refrescar(false, false);
    if (!moTemp.moList.moveFirst()) {
      throw new Exception(JTFORMPOBLACIONESGIS.class.getName() + "->cargar = No existe el registro de la tabla POBLACIONESGIS");
    }
    this.moList.getFields().cargar(moTemp.moList.moFila());
  }
  
  public void addFilaPorClave(IFilaDatos vrDatos)
    throws Exception
  {
    // Code 3 removes the current row without using the incoming key, code 2 adds a row and fills
    // it, code 1 refills the current row, and any other code throws.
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
  
  public void crearSelectSimple()
  {
    try
    {
      // A clone keeps the key filter added in cargar from reaching the shared template.
      this.moSelect = ((JSelect)moSelectEstatica.clone());
    }
    catch (CloneNotSupportedException e)
    {
      e.printStackTrace();
    }
  }
  
  public void crearSelect(String s, IFilaDatos oRegistro)
  {
    // Ignores both arguments and builds the same select as crearSelectSimple.
    crearSelectSimple();
  }
}
