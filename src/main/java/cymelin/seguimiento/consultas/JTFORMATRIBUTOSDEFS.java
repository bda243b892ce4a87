/*
 * Builds a query over ATRIBUTOSDEFS. A static block copies the eleven column definitions of
 * JTEEATRIBUTOSDEFS into one shared field template and one shared select, and records each
 * column's position. Each instance clones that template into its own moList bound to a server. A
 * crearSelect method must run before refrescar or getPasarCache, because both read moSelect.
 * crearSelect clones the shared select and may add a where filter on an auxiliary code.
 * addFilaPorClave keeps moList in step with a changed row, and for inserts and updates it reloads
 * the row from the server by its principal columns.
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

import cymelin.seguimiento.tablas.JTATRIBUTOSDEFS;
import cymelin.seguimiento.tablasExtend.JTEEATRIBUTOSDEFS;

import utiles.JDepuracion;

import lanviNix.formsGenericos.busqueda.IConsulta;

public class JTFORMATRIBUTOSDEFS
  extends JSTabla
  implements IConsulta
{

  private static final long serialVersionUID = 1;
  private static final String msTablaPrincipal = "ATRIBUTOSDEFS";
  
  private static final JListDatos moListDatosEstatico = new JListDatos();
  private static final JSelect moSelectEstatica;
  
  /**
   * Keeps a column's principal flag only when the column belongs to ATRIBUTOSDEFS, and adds a
   * column from any other table as non-principal.
   */
  private static JFieldDef addCampo(String pTabla, JFieldDef pCampo)
  {
    if (pCampo.getTabla().equals(msTablaPrincipal)) {
      return addCampo(pTabla, pCampo, pCampo.getPrincipalSN());
    }
    return addCampo(pTabla, pCampo, false);
  }
  
  private static JFieldDef addCampo(String pTabla, JFieldDef pCampo, boolean pPrincipalSN)
  {
    return addCampo(pTabla, pCampo, pPrincipalSN, -1, false);
  }
  
  /**
   * Every overload ends here, handing both the shared select and the shared field list to
   * JUtilTabla.addCampo; -1 is the order value the shorter overloads pass by default.
   */
  private static JFieldDef addCampo(String pTabla, JFieldDef pCampo, boolean pPrincipalSN, int pCampoSelectOrder, boolean pCampoGroup)
  {
    return JUtilTabla.addCampo(moSelectEstatica, moListDatosEstatico, pTabla, pCampo, pPrincipalSN, pCampoSelectOrder, pCampoGroup);
  }
  
  /**
   * pTipo is passed on in the select-order slot of the full overload.
   */
  private static JFieldDef addCampoFuncion(String pTabla, JFieldDef pCampo, int pTipo)
  {
    return addCampo(pTabla, pCampo, false, pTipo, false);
  }
  
  private static JFieldDef addCampoYGrupo(String pTabla, JFieldDef pCampo)
  {
    return addCampo(pTabla, pCampo, false, -1, true);
  }
  
  /**
   * Unlike addCampo, this puts the field only into the shared field list, with its principal flag
   * off, and adds nothing to the select.
   */
  private static JFieldDef addCampoLibre(String pTabla, int pTipo)
  {
    JFieldDef lCampo = new JFieldDef(pTabla);
    lCampo.setTipo(pTipo);
    lCampo.setPrincipalSN(false);
    moListDatosEstatico.getFields().addField(lCampo);
    return lCampo;
  }
  
  static
  {
	  
	moListDatosEstatico.msTabla = msTablaPrincipal;
    // The select has to exist before the first addCampo call below, because every addCampo writes
    // into it. moListDatosEstatico is already built by its field initializer, which runs earlier
    // in textual order.
    moSelectEstatica = new JSelect(msTablaPrincipal);
    
    // An instance with a null server serves only as a source of column definitions. Its fields 0
    // to 10 are copied in order, so each lPosi constant equals the index passed to getFields.
    JTEEATRIBUTOSDEFS JT = new JTEEATRIBUTOSDEFS(null);
    
	  addCampo(msTablaPrincipal,JT.moList.getFields(0)); lPosiCODIGOATRIBUTODEF = 0;
	  addCampo(msTablaPrincipal,JT.moList.getFields(1)); lPosiNOMBRE = 1;
	  addCampo(msTablaPrincipal,JT.moList.getFields(2)); lPosiDESCRIPCION = 2;
	  addCampo(msTablaPrincipal,JT.moList.getFields(3)); lPosiTIPO = 3;
	  addCampo(msTablaPrincipal,JT.moList.getFields(4)); lPosiESVARIOS = 4;
	  addCampo(msTablaPrincipal,JT.moList.getFields(5)); lPosiTAMANO = 5;
	  addCampo(msTablaPrincipal,JT.moList.getFields(6)); lPosiCODIGOGRUPOAUX = 6;
	  addCampo(msTablaPrincipal,JT.moList.getFields(7)); lPosiCODIGOAUXILIAROTRO = 7;
	  addCampo(msTablaPrincipal,JT.moList.getFields(8)); lPosiCODIGOATRIBUTODEFDEPEN = 8;
	  addCampo(msTablaPrincipal,JT.moList.getFields(9)); lPosiGRUPO = 9;
	  addCampo(msTablaPrincipal,JT.moList.getFields(10)); lPosiESESPECIESN = 10;
	  
	
  }
  
  public static final int lPosiCODIGOATRIBUTODEF;
  
  public static final int lPosiNOMBRE;
  public static final int lPosiDESCRIPCION;
  public static final int lPosiTIPO;
  public static final int lPosiESVARIOS;
  public static final int lPosiTAMANO;
  public static final int lPosiCODIGOGRUPOAUX;
  public static final int lPosiCODIGOAUXILIAROTRO;
  public static final int lPosiCODIGOATRIBUTODEFDEPEN;
  public static final int lPosiGRUPO;
  public static final int lPosiESESPECIESN;
  
  /**
   * Matches the columns added in the static block, positions 0 to 10.
   */
  public static final int mclNumeroCampos = 11;
  
  public static JFieldDef getFieldEstatico(int pCampo)
  {
    return moListDatosEstatico.getFields(pCampo);
  }
  
  public static JFieldDefs getFieldsEstaticos()
  {
    return moListDatosEstatico.getFields();
  }
  
  public static String getNombreTabla()
  {
    return msTablaPrincipal;
  }
  
  public JTFORMATRIBUTOSDEFS(IServerServidorDatos pServer)
  {
    try
    {
      moList = JUtilTabla.clonarFilasListDatos(moListDatosEstatico, true);
    }
    catch (Exception e)
    {
      JDepuracion.anadirTexto(getClass().getName(), e);
    }
    moList.moServidor = pServer;
    moList.addListener(this);
  }
  
  public boolean getPasarCache()
  {
    // True when the server already caches a result keyed by the select's text; this needs both a
    // server and a select set by crearSelect.
    return moList.moServidor.getEnCache(moSelect.toString()) != null;
  }
  
  public JFieldDef getField(int pPos)
  {
    return moList.getFields(pPos);
  }
  
  public JSelect getSelect()
  {
    return moSelect;
  }
  
  private JSelect moSelect;
  
  private void cargar(IFilaDatos pFilaDatos)
    throws Exception
  {
    // Gathers one value per principal column, in malCamposPrincipales order. For a list such as
    // {0}, the array holds just pFilaDatos.msCampo(0).
    String[] lValoresClave = new String[JTEEATRIBUTOSDEFS.malCamposPrincipales.length];
    int lCont = 0;
    while (lCont < JTEEATRIBUTOSDEFS.malCamposPrincipales.length)
    {
      lValoresClave[lCont] = pFilaDatos.msCampo(JTEEATRIBUTOSDEFS.malCamposPrincipales[lCont]);
      lCont++;
    }
    JListDatosFiltroElem lListDatosFiltroElem = new JListDatosFiltroElem(0, JTEEATRIBUTOSDEFS.malCamposPrincipales, lValoresClave);
    lListDatosFiltroElem.inicializar("ATRIBUTOSDEFS", JTEEATRIBUTOSDEFS.malTipos, JTEEATRIBUTOSDEFS.masNombres);
    // A separate instance runs the keyed query, so this instance's select and rows stay untouched
    // until values are copied across.
    JTFORMATRIBUTOSDEFS lFormNueva = new JTFORMATRIBUTOSDEFS(moList.moServidor);
    lFormNueva.crearSelectSimple();
    lFormNueva.moSelect.getWhere().addCondicion(0, lListDatosFiltroElem);
    lFormNueva.refrescar(false, false);
    // If no row matches the key, an exception is raised instead of loading empty values.
    if (!lFormNueva.moList.moveFirst()) {
      throw new Exception(JTFORMATRIBUTOSDEFS.class.getName() + "->cargar = No existe el registro de la tabla ATRIBUTOSDEFS");
    }
    // Copies the first matching row's values into moList's fields, which addFilaPorClave then
    // saves with update.
    moList.getFields().cargar(lFormNueva.moList.moFila());
  }
  
  public void addFilaPorClave(IFilaDatos pFilaDatos)
    throws Exception
  {
    // Type 2 appends a row and fills it from the server, and type 1 refills the current row the
    // same way. Type 3 deletes whichever row moList is positioned on, without reading the key. Any
    // other type is rejected.
    switch (pFilaDatos.getTipoModif())
    {
    case 2: 
      moList.addNew();
      cargar(pFilaDatos);
      moList.update(false);
      break;
    case 3: 
      moList.borrar(false);
      break;
    case 1: 
      cargar(pFilaDatos);
      moList.update(false);
      break;
    default: 
      throw new Exception("Tipo modificación incorrecto");
    }
  }
  
  public void refrescar(boolean pIntentaCache, boolean pRefrescarCache)
    throws Exception
  {
    // pIntentaCache is not read, so cache use comes from getPasarCache; pRefrescarCache is passed
    // straight through.
    moList.recuperarDatos(moSelect, getPasarCache(), 0, pRefrescarCache);
  }
  
  public JListDatos getList()
  {
    return moList;
  }
  
  public void crearSelectSimple()
  {
	 try {
		// Every crearSelect variant starts here and replaces any earlier moSelect; if the clone
		// fails, the error is printed and moSelect is left as it was.
		moSelect = (JSelect) moSelectEstatica.clone();
	} catch (CloneNotSupportedException e) {
		e.printStackTrace();
	}
  }
  
  
  public void crearSelectAUXILIARES(String pCodigoAuxiliar)
  {
    crearSelectSimple();
    JListDatosFiltroConj lFiltro1 = new JListDatosFiltroConj();
    // Compares column 7, the position of lPosiCODIGOAUXILIAROTRO, with pCodigoAuxiliar, and takes
    // names and types from JTATRIBUTOSDEFS.
    lFiltro1.addCondicion(0, 0, 7, pCodigoAuxiliar);
    lFiltro1.inicializar("ATRIBUTOSDEFS", JTATRIBUTOSDEFS.malTipos, JTATRIBUTOSDEFS.masNombres);
    moSelect.getWhere().addCondicion(0, lFiltro1);
  }
  public void crearSelectAUXILIARESGRUPOS(String pCodigoAuxiliar)
  {
    crearSelectSimple();
    JListDatosFiltroConj lFiltro1 = new JListDatosFiltroConj();
    // Same filter as in crearSelectAUXILIARES, but on column 6, the position of
    // lPosiCODIGOGRUPOAUX.
    lFiltro1.addCondicion(0, 0, 6, pCodigoAuxiliar);
    lFiltro1.inicializar("ATRIBUTOSDEFS", JTATRIBUTOSDEFS.malTipos, JTATRIBUTOSDEFS.masNombres);
    moSelect.getWhere().addCondicion(0, lFiltro1);
  }
  public void crearSelect(String pNombre, IFilaDatos pFilaDatos)
  {
    crearSelectSimple();
    // Names match case-insensitively, and a null or unknown name leaves the unfiltered select.
    // pFilaDatos is read only when a name matches, and its column 0 is used as the auxiliary code.
    if (pNombre != null)
    {
      if (pNombre.equalsIgnoreCase("AUXILIARES")) {
        crearSelectAUXILIARES(pFilaDatos.msCampo(0));
      }
      if (pNombre.equalsIgnoreCase("AUXILIARESGRUPOS")) {
          crearSelectAUXILIARESGRUPOS(pFilaDatos.msCampo(0));
        }
    }
 
  }
  
}
