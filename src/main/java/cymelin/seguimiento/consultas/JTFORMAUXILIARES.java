/*
 * Offers auxiliary rows as a query whose filtering runs in memory. The shared field template and
 * select come from a JTEEAUXILIARES list built without a server, and each instance clones that
 * template. crearSelect resets moSelect and may add a condition on column 1. refrescar then loads
 * every auxiliary row, keeps those that match the condition, and sorts by column 3.
 * addFilaPorClave applies changes by copying the four values straight from the incoming row.
 */
package cymelin.seguimiento.consultas;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.JUtilTabla;
import ListDatos.estructuraBD.JFieldDef;
import ListDatos.estructuraBD.JFieldDefs;

import cymelin.seguimiento.tablas.JTAUXILIARES;
import cymelin.seguimiento.tablasExtend.JTEEAUXILIARES;

import utiles.JDepuracion;

import lanviNix.formsGenericos.busqueda.IConsulta;

public class JTFORMAUXILIARES 
  extends JSTabla
  implements IConsulta
{

  private static final long serialVersionUID = 1;
  
  private static JListDatos moListDatosEstatico = new JTEEAUXILIARES(null).getList();
  /**
   * Taken from the same list, so the template and the select describe the same table.
   */
  private static JSelect moSelectEstatica = moListDatosEstatico.getSelect();
  private static void addCampo(String pTabla, JFieldDef pCampo)
  {
    addCampo(pTabla, pCampo, pCampo.getPrincipalSN());
  }
  
  private static void addCampo(String pTabla, JFieldDef pCampo, boolean pPrincipalSN)
  {
    addCampo(pTabla, pCampo, pPrincipalSN, -1, false);
  }
  
  /**
   * Sets the flag on the passed field, adds it to the shared list and select, and also adds it to
   * the group-by list when pCampoGroup is set.
   */
  private static void addCampo(String pTabla, JFieldDef pCampo, boolean pPrincipalSN, int pCampoSelectOrder, boolean pCampoGroup)
  {
    pCampo.setPrincipalSN(pPrincipalSN);
    moListDatosEstatico.getFields().addField(pCampo);
    moSelectEstatica.addCampo(pCampoSelectOrder, pTabla, pCampo.getNombre());
    if (pCampoGroup) {
      moSelectEstatica.addCampoGroup(pTabla, pCampo.getNombre());
    } 
  }

  private static void addCampoFuncion(String pTabla, JFieldDef pCampo, int pTipo)
  {
    addCampo(pTabla, pCampo, false, pTipo, false);
  }
  
  private static void addCampoYGrupo(String pTabla, JFieldDef pCampo)
  {
    addCampo(pTabla, pCampo, false, -1, true);
  }

  
  /**
   * Positions follow the column order of the JTEEAUXILIARES list; mclNumeroCampos below counts
   * indexes 0 to 3.
   */
  public static final int lPosiCODIGOAUXILIAR = 0;
  public static final int lPosiACRONIMO = 2;
  public static final int lPosiDESCRIPCION = 3;
  
  public static final int mclNumeroCampos = 4;
  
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
    return moListDatosEstatico.msTabla;
  }
  
  public JTFORMAUXILIARES(IServerServidorDatos pServer)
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
    // Needs moSelect to be set. refrescar does not call this method and uses
    // JTEEAUXILIARES.getPasarCache() instead.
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
  
  /**
   * Copies columns 2, 0, 3 and 1 straight from pFilaDatos, with no server read.
   */
  private void cargar(IFilaDatos pFilaDatos)
    throws Exception
  {
    // Each value goes to the index it has in pFilaDatos, so the incoming row must use this column
    // order.
    moList.getFields(2).setValue(pFilaDatos.msCampo(2));
    moList.getFields(1).setValue(pFilaDatos.msCampo(1));
    moList.getFields(0).setValue(pFilaDatos.msCampo(0));
    moList.getFields(3).setValue(pFilaDatos.msCampo(3));
  }
  
  public void addFilaPorClave(IFilaDatos pFilaDatos)
    throws Exception
  {
    // Type 2 appends and fills a new row, type 1 overwrites the current row, and type 3 deletes
    // the current row; any other type throws.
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
    // Loads every auxiliary row and applies the current where clause as an in-memory filter
    JTEEAUXILIARES aux = new JTEEAUXILIARES(moList.moServidor);
    aux.recuperarTodosNormal(JTEEAUXILIARES.getPasarCache());
    // With no condition, the full list is kept.
    if (moSelect.getWhere().mbAlgunaCond()) {
      aux.moList.getFiltro().addCondicion(0, moSelect.getWhere());
      aux.moList.filtrar();
    }
    // moList is replaced with a new copy rather than refilled, so a list obtained earlier from
    // getList keeps the old rows. Neither pIntentaCache nor pRefrescarCache is read.
    moList = JUtilTabla.clonarFilasListDatos(aux.moList, false);
    // Sorts by column 3, the position of lPosiDESCRIPCION.
    moList.ordenar(3);
   }
  
  public JListDatos getList()
  {
    return moList;
  }
  
  public void crearSelectAUXILIARESGRUPOS(String pCodigoAuxiliar)
  {
    crearSelectSimple();
    // The condition on column 1 takes effect only when refrescar applies this where clause as an
    // in-memory filter.
    moSelect.getWhere().addCondicion(0, 0, 1, pCodigoAuxiliar);
    moSelect.getWhere().inicializar("AUXILIARES", JTAUXILIARES.malTipos, JTAUXILIARES.masNombres);
  }
  
  public void crearSelectSimple()
  {
    try {
		moSelect = (JSelect) moSelectEstatica.clone();
	} catch (CloneNotSupportedException e) {
		e.printStackTrace();
	}
  }
  
  public void crearSelect(String pNombre, IFilaDatos pFilaDatos)
  {
    crearSelectSimple();
    if (pNombre != null) {
      // Only AUXILIARESGRUPOS is recognised, case-insensitively. Any other name leaves the select
      // unfiltered, and pFilaDatos is not read.
      if (pNombre.equalsIgnoreCase("AUXILIARESGRUPOS")) {
        crearSelectAUXILIARESGRUPOS(pFilaDatos.msCampo(0));
      }
    }
  }

}
