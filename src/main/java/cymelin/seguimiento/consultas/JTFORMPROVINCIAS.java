/*
 * Builds a query table over PROVINCIAS whose five columns come from the extended table's field
 * definitions. A static block sets up one shared template: a field list and a SELECT. Each
 * instance clones that field list and, once crearSelect or crearSelectSimple has run, holds its
 * own copy of the template SELECT. refrescar then fetches rows through the server given to the
 * constructor. addFilaPorClave keeps the list in step with single-row changes by re-reading the
 * changed row by its key through a second, temporary instance.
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

import cymelin.seguimiento.tablasExtend.JTEEPROVINCIAS;

import utiles.JDepuracion;

import lanviNix.formsGenericos.busqueda.IConsulta;

public class JTFORMPROVINCIAS
  extends JSTabla
  implements IConsulta
{
  private static final long serialVersionUID = 1L;
  /**
   * Template field list shared by all instances; the static block fills it once and the
   * constructor clones it into each instance's moList.
   */
  private static JListDatos moListDatosEstatico = new JListDatos();
  /**
   * Shared template SELECT over PROVINCIAS; addCampo appends each field to it, and
   * crearSelectSimple hands an instance a clone of it.
   */
  private static JSelect moSelectEstatica = new JSelect("PROVINCIAS");
  /**
   * Column positions follow the order in which the static block adds fields, so lPosiIDPROV is 0
   * and lPosiCA is 4. Reordering those calls without changing these values would misalign every
   * lookup by position.
   */
  public static final int lPosiIDPROV;
  public static final int lPosiNOMPROV;
  public static final int lPosiPREFIJO;
  public static final int lPosiLETRAS;
  public static final int lPosiCA;
  public static final int mclNumeroCampos;
  /**
   * Per-instance SELECT; it stays null until crearSelectSimple or crearSelect runs, so call one of
   * those before refrescar or getPasarCache, which both read it.
   */
  private JSelect moSelect = null;
  
  static
  {
    // Created with a null server only to borrow its field definitions, taken in order as fields 0
    // to 4.
    JTEEPROVINCIAS lclPROVINCIAS = new JTEEPROVINCIAS(null);
    
    moListDatosEstatico.msTabla = "PROVINCIAS";
    
    addCampo("PROVINCIAS", lclPROVINCIAS.moList.getFields(0));
    lPosiIDPROV = 0;
    
    addCampo("PROVINCIAS", lclPROVINCIAS.moList.getFields(1));
    lPosiNOMPROV = 1;
    
    addCampo("PROVINCIAS", lclPROVINCIAS.moList.getFields(2));
    lPosiPREFIJO = 2;
    
    addCampo("PROVINCIAS", lclPROVINCIAS.moList.getFields(3));
    lPosiLETRAS = 3;
    
    addCampo("PROVINCIAS", lclPROVINCIAS.moList.getFields(4));
    lPosiCA = 4;
    
    mclNumeroCampos = 5;
  }
  
  private static void addCampo(String psTabla, JFieldDef poCampo)
  {
    addCampo(psTabla, poCampo, poCampo.getPrincipalSN());
  }
  
  private static void addCampo(String psTabla, JFieldDef poCampo, boolean pbPrincipal)
  {
    addCampo(psTabla, poCampo, pbPrincipal, -1, false);
  }
  
  private static void addCampo(String psTabla, JFieldDef poCampo, boolean pbPrincipal, int plPosicion, boolean pbGroupBy)
  {
    // Writes the principal flag onto the borrowed field object itself, then registers that same
    // object in both the template list and the template SELECT. The two shorter overloads pass
    // position -1 and no grouping.
    poCampo.setPrincipalSN(pbPrincipal);
    
    moListDatosEstatico.getFields().addField(poCampo);
    
    moSelectEstatica.addCampo(plPosicion, psTabla, poCampo.getNombre());
    if (pbGroupBy) {
      moSelectEstatica.addCampoGroup(psTabla, poCampo.getNombre());
    }
  }
  
  private static void addCampoFuncion(String psTabla, JFieldDef poCampo, int plPosicion)
  {
    addCampo(psTabla, poCampo, false, plPosicion, false);
  }
  
  private static void addCampoYGrupo(String psTabla, JFieldDef poCampo)
  {
    addCampo(psTabla, poCampo, false, -1, true);
  }
  
  public static JFieldDef getFieldEstatico(int plIndice)
  {
    return moListDatosEstatico.getFields(plIndice);
  }
  
  public static JFieldDefs getFieldsEstaticos()
  {
    return moListDatosEstatico.getFields();
  }
  
  public static String getNombreTabla()
  {
    return moListDatosEstatico.msTabla;
  }
  
  public JTFORMPROVINCIAS(IServerServidorDatos poServidor)
  {
    try
    {
      // Gives the instance its own copy of the template fields. If cloning fails, the error is
      // only logged.
      this.moList = JUtilTabla.clonarFilasListDatos(moListDatosEstatico, true);
    }
    catch (Exception ex)
    {
      JDepuracion.anadirTexto(getClass().getName(), ex);
    }
    this.moList.moServidor = poServidor;
    this.moList.addListener(this);
  }
  
  @Override
  public boolean getPasarCache()
  {
    // True when the server already holds a cached result under the current SELECT's text;
    // refrescar passes this flag on to recuperarDatos.
    return this.moList.moServidor.getEnCache(this.moSelect.toString()) != null;
  }
  
  @Override
  public JFieldDef getField(int plIndice)
  {
    return this.moList.getFields(plIndice);
  }
  
  @Override
  public JSelect getSelect()
  {
    return this.moSelect;
  }
  
  private void cargar(IFilaDatos pDatos)
    throws Exception
  {
    JListDatosFiltroElem lFiltro = null;
    // Reads one key value for each principal column of the extended table from the incoming row,
    // using those same column indexes. With two principal columns, lValores gets two strings.
    String[] lValores = new String[JTEEPROVINCIAS.malCamposPrincipales.length];
    for (int i = 0; i < JTEEPROVINCIAS.malCamposPrincipales.length; i++) {
      lValores[i] = pDatos.msCampo(JTEEPROVINCIAS.malCamposPrincipales[i]);
    }
    lFiltro = new JListDatosFiltroElem(0, JTEEPROVINCIAS.malCamposPrincipales, lValores);
    lFiltro.inicializar("PROVINCIAS", JTEEPROVINCIAS.malTipos, JTEEPROVINCIAS.masNombres);
    
    // A separate instance runs the key lookup, so this list's SELECT and current row are not
    // altered by the query.
    JTFORMPROVINCIAS lValor = new JTFORMPROVINCIAS(this.moList.moServidor);
    lValor.crearSelectSimple();
    lValor.moSelect.getWhere().addCondicion(0, lFiltro);
    lValor.refrescar(false, false);
    if (lValor.moList.moveFirst()) {
      // Copies the first matching row into the current fields of this list; when nothing matches,
      // an exception is thrown instead.
      this.moList.getFields().cargar(lValor.moList.moFila());
    } else {
      throw new Exception(JTFORMPROVINCIAS.class.getName() + "->cargar = No existe el registro de la tabla PROVINCIAS");
    }
  }
  
  @Override
  public void addFilaPorClave(IFilaDatos poDatos)
    throws Exception
  {
    // Type 2 calls addNew before cargar so the loaded values fill a fresh row; swapping the two
    // would overwrite the current row. Type 1 overwrites whichever row is current. Type 3 deletes
    // it without any lookup. Any other value throws.
    switch (poDatos.getTipoModif())
    {
    case 1: 
      cargar(poDatos);
      
      this.moList.update(false);
      break;
    case 2: 
      this.moList.addNew();
      cargar(poDatos);
      
      this.moList.update(false);
      break;
    case 3: 
      this.moList.borrar(false);
      break;
    default: 
      throw new Exception("Tipo modificación incorrecto");
    }
  }
  
  @Override
  public void refrescar(boolean bForzar, boolean bRecargar)
    throws Exception
  {
    this.moList.recuperarDatos(this.moSelect, getPasarCache(), 0, bRecargar);
  }
  
  @Override
  public JListDatos getList()
  {
    return this.moList;
  }
  
  public void crearSelectSimple()
  {
    try
    {
      // The instance filters a clone of the template, not the template itself. If cloning fails,
      // the stack trace is printed and moSelect keeps its previous value.
      this.moSelect = ((JSelect)moSelectEstatica.clone());
    }
    catch (CloneNotSupportedException e)
    {
      e.printStackTrace();
    }
  }
  
  public void crearSelect(String conSelect, IFilaDatos pFila)
  {
    crearSelectSimple();
  }
}
