/*
 * Builds a query table over SEGUIMIENTOATRIBUTOS with three columns taken from the extended
 * table's field definitions. A static block fills a shared template field list and SELECT once.
 * Each instance clones the field list and, through crearSelect or one of its filtered variants,
 * gets a copy of the template SELECT. crearSelect can restrict that copy to rows matching a value
 * from a given row. refrescar loads data through the server given to the constructor, and
 * addFilaPorClave mirrors single-row changes by re-reading the changed row by its key through a
 * temporary instance.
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

import cymelin.seguimiento.tablas.JTSEGUIMIENTOATRIBUTOS;
import cymelin.seguimiento.tablasExtend.JTEESEGUIMIENTOATRIBUTOS;

import utiles.JDepuracion;

import lanviNix.formsGenericos.busqueda.IConsulta;

public class JTFORMSEGUIMIENTOATRIBUTOS
  extends JSTabla
  implements IConsulta
{
  private static final long serialVersionUID = 1L;
  /**
   * Template field list shared by all instances, filled once by the static block and cloned into
   * each new instance.
   */
  private static JListDatos moListDatosEstatico = new JListDatos();
  /**
   * Shared template SELECT; the per-instance SELECT is always a clone of it, never the template
   * itself.
   */
  private static JSelect moSelectEstatica = new JSelect("SEGUIMIENTOATRIBUTOS");
  /**
   * Positions match the order of the addCampo calls below: CODIGOSEGUIMIENTO 0, CODIGOATRIBUTODEF
   * 1, VALOR 2, with three fields in total.
   */
  public static final int lPosiCODIGOSEGUIMIENTO;
  public static final int lPosiCODIGOATRIBUTODEF;
  public static final int lPosiVALOR;
  public static final int mclNumeroCampos;
  /**
   * Stays null until crearSelectSimple, crearSelect or a crearSelect variant runs, and both
   * refrescar and getPasarCache read it.
   */
  private JSelect moSelect = null;
  
  static
  {
    // Instance with a null server, used only to borrow field definitions 0 to 2 in order.
    JTEESEGUIMIENTOATRIBUTOS lclSEGUIMIENTOATRIBUTOS = new JTEESEGUIMIENTOATRIBUTOS(null);
    
    moListDatosEstatico.msTabla = "SEGUIMIENTOATRIBUTOS";
    
    addCampo("SEGUIMIENTOATRIBUTOS", lclSEGUIMIENTOATRIBUTOS.moList.getFields(0));
    lPosiCODIGOSEGUIMIENTO = 0;
    
    addCampo("SEGUIMIENTOATRIBUTOS", lclSEGUIMIENTOATRIBUTOS.moList.getFields(1));
    lPosiCODIGOATRIBUTODEF = 1;
    
    addCampo("SEGUIMIENTOATRIBUTOS", lclSEGUIMIENTOATRIBUTOS.moList.getFields(2));
    lPosiVALOR = 2;
    
    mclNumeroCampos = 3;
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
    // Sets the principal flag on the borrowed field object itself, then adds that object to both
    // the template list and the template SELECT.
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
  
  public JTFORMSEGUIMIENTOATRIBUTOS(IServerServidorDatos poServidor)
  {
    try
    {
      // Each instance gets its own copy of the template fields; a failure here is only logged.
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
    // Checks the server cache under the text of the current SELECT, so two instances with
    // identical filters share an entry.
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
    // Builds the key lookup from the extended table's principal columns, reading each value from
    // the incoming row at the same index.
    String[] lValores = new String[JTEESEGUIMIENTOATRIBUTOS.malCamposPrincipales.length];
    for (int i = 0; i < JTEESEGUIMIENTOATRIBUTOS.malCamposPrincipales.length; i++) {
      lValores[i] = pDatos.msCampo(JTEESEGUIMIENTOATRIBUTOS.malCamposPrincipales[i]);
    }
    lFiltro = new JListDatosFiltroElem(0, JTEESEGUIMIENTOATRIBUTOS.malCamposPrincipales, lValores);
    lFiltro.inicializar("SEGUIMIENTOATRIBUTOS", JTEESEGUIMIENTOATRIBUTOS.malTipos, JTEESEGUIMIENTOATRIBUTOS.masNombres);
    
    // A temporary instance runs the lookup, leaving this instance's SELECT and current row
    // unchanged.
    JTFORMSEGUIMIENTOATRIBUTOS lValor = new JTFORMSEGUIMIENTOATRIBUTOS(this.moList.moServidor);
    lValor.crearSelectSimple();
    lValor.moSelect.getWhere().addCondicion(0, lFiltro);
    lValor.refrescar(false, false);
    if (lValor.moList.moveFirst()) {
      // Loads the first matching row into this list's current fields; if no row matches, an
      // exception is thrown.
      this.moList.getFields().cargar(lValor.moList.moFila());
    } else {
      throw new Exception(JTFORMSEGUIMIENTOATRIBUTOS.class.getName() + "->cargar = No existe el registro de la tabla SEGUIMIENTOATRIBUTOS");
    }
  }
  
  @Override
  public void addFilaPorClave(IFilaDatos poDatos)
    throws Exception
  {
    // Type 2 must call addNew before cargar so values go into the new row; type 1 overwrites the
    // current row; type 3 deletes the current row; any other type throws.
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
      // If cloning fails, the stack trace is printed and moSelect keeps its previous value.
      this.moSelect = ((JSelect)moSelectEstatica.clone());
    }
    catch (CloneNotSupportedException e)
    {
      e.printStackTrace();
    }
  }
  
  public void crearSelectATRIBUTOSDEFS(String poValor)
  {
    crearSelectSimple();
    
    JListDatosFiltroConj lFiltroCONJ = new JListDatosFiltroConj();
    // Differs from crearSelectSEGUIMIENTO only in the third argument, 1 here versus 0 there.
    lFiltroCONJ.addCondicion(0, 0, 1, poValor);
    
    // The filter takes its types and names from the base table class, while cargar uses the
    // extended table class.
    lFiltroCONJ.inicializar("SEGUIMIENTOATRIBUTOS", JTSEGUIMIENTOATRIBUTOS.malTipos, JTSEGUIMIENTOATRIBUTOS.masNombres);
    this.moSelect.getWhere().addCondicion(0, lFiltroCONJ);
  }
  
  public void crearSelectSEGUIMIENTO(String poValor)
  {
    crearSelectSimple();
    
    JListDatosFiltroConj lFiltroCONJ = new JListDatosFiltroConj();
    // Starts from a fresh clone, so conditions from an earlier crearSelect call on this instance
    // are replaced, not added to.
    lFiltroCONJ.addCondicion(0, 0, 0, poValor);
    
    lFiltroCONJ.inicializar("SEGUIMIENTOATRIBUTOS", JTSEGUIMIENTOATRIBUTOS.malTipos, JTSEGUIMIENTOATRIBUTOS.masNombres);
    this.moSelect.getWhere().addCondicion(0, lFiltroCONJ);
  }
  
  public void crearSelect(String pSelect, IFilaDatos pFila)
  {
    crearSelectSimple();
    // The selector is compared ignoring case. null or any name other than ATRIBUTOSDEFS or
    // SEGUIMIENTO leaves the plain SELECT. Example: "seguimiento" skips the first branch, matches
    // the second and filters on field 0 of pFila.
    if (pSelect != null) {
      if (pSelect.equalsIgnoreCase("ATRIBUTOSDEFS")) {
        // pFila must be non-null whenever the selector matches, because its field 0 supplies the
        // filter value.
        crearSelectATRIBUTOSDEFS(pFila.msCampo(0));
      }
    }
    if (pSelect != null) {
      if (pSelect.equalsIgnoreCase("SEGUIMIENTO")) {
        crearSelectSEGUIMIENTO(pFila.msCampo(0));
      }
    }
  }
}
