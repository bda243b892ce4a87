/*
 * Builds a query that joins AUORESCITAS to AUTORESCITASAPLICACION on the author code, and from
 * there to APLICACIONES on the application code. It returns three author columns, grouped and
 * sorted by NOMBRE and then CODIGOAUTORCITA. The static block fills a shared field template and
 * select, and each instance clones the template into a moList bound to a server. crearSelectSimple
 * must run before refrescar, which reads moSelect. addFilaPorClave keeps moList in step with
 * changed rows and refetches inserts and updates by primary key through a second instance.
 */
package cymelin.seguimiento.consultas;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.JSelectUnionTablas;
import ListDatos.JUtilTabla;
import ListDatos.estructuraBD.JFieldDef;
import ListDatos.estructuraBD.JFieldDefs;

import cymelin.seguimiento.tablasExtend.JTEEAPLICACIONES;
import cymelin.seguimiento.tablasExtend.JTEEAUORESCITAS;
import cymelin.seguimiento.tablasExtend.JTEEAUTORESCITASAPLICACION;

import utiles.JDepuracion;

import lanviNix.formsGenericos.busqueda.IConsulta;

public class JTFORMAUORESCITAS 
  extends JSTabla 
  implements IConsulta
{
  private static final long serialVersionUID = 1L;
  
  
  private static JListDatos moListDatosEstatico;
  private static JSelect moSelectEstatica;
  
  public static final int lPosiCODIGOAUTORCITA;
  public static final int lPosiNOMBRE;
  public static final int lPosiACRONIMO;
  
  
  static
  {
	 // Both shared objects are created before any addCampo call, because addCampo writes into
	 // them.
	 moListDatosEstatico = new JListDatos();
	 moSelectEstatica = new JSelect("AUORESCITAS");
	 // The first join links authors to their application links; the next line carries on from
	 // those links to the applications themselves.
	 moSelectEstatica.getFrom().addTabla(new JSelectUnionTablas(0,"AUORESCITAS","AUTORESCITASAPLICACION",new String[]{JTEEAUORESCITAS.getCODIGOAUTORCITANombre()},new String[]{JTEEAUTORESCITASAPLICACION.getCODIGOAUTORCITANombre()}));	 
	 moSelectEstatica.getFrom().addTabla(new JSelectUnionTablas(0,"AUTORESCITASAPLICACION","APLICACIONES",new String[]{JTEEAUTORESCITASAPLICACION.getCODIGOAPLICACIONNombre()},new String[]{JTEEAPLICACIONES.getCODIGOAPLICACIONNombre()}));
     JTEEAUORESCITAS JT = new JTEEAUORESCITAS(null);
	 moListDatosEstatico.msTabla = "AUORESCITAS";
	  // Grouping on every selected column folds the join's one-row-per-application result. An
	  // author linked to three applications therefore comes back as one row rather than three.
	  addCampoYGrupo("AUORESCITAS",JT.moList.getFields(0)); lPosiCODIGOAUTORCITA = 0;
	  addCampoYGrupo("AUORESCITAS",JT.moList.getFields(1)); lPosiNOMBRE = 1;
	  addCampoYGrupo("AUORESCITAS",JT.moList.getFields(2)); lPosiACRONIMO = 2;
	  moSelectEstatica.addCampoOrder("AUORESCITAS",JTEEAUORESCITAS.getNOMBRENombre());
	  moSelectEstatica.addCampoOrder("AUORESCITAS",JTEEAUORESCITAS.getCODIGOAUTORCITANombre());
	  // addCampoYGrupo always clears the principal flag, so the code column has to be marked
	  // principal again after it has been added.
	  moListDatosEstatico.getFields(lPosiCODIGOAUTORCITA).setPrincipalSN(true);
	 
   }
  
  private static void addCampo(String pTabla, JFieldDef pCampo)
	  {
	    addCampo(pTabla, pCampo, pCampo.getPrincipalSN());
	  }
	  
	  private static void addCampo(String pTabla, JFieldDef pCampo, boolean pPrincipalSN)
	  {
	    addCampo(pTabla, pCampo, pPrincipalSN, -1, false);
	  }
	  
	  /**
	   * Sets the flag on the passed JFieldDef object itself, then adds that object to the shared
	   * list and the shared select, and also to the group-by list when pCampoGroup is set.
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
	
  public static final int mclNumeroCampos = 3;
  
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
    // Returns AUORESCITAS, the value set in the static block.
    return moListDatosEstatico.msTabla;
  }
  
  public JTFORMAUORESCITAS(IServerServidorDatos pServer)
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
    // Always false, so refrescar never asks recuperarDatos to use the cache.
    return false;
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
    String[] lValoresClave = new String[JTEEAUORESCITAS.malCamposPrincipales.length];
    int lCont = 0;
    while (lCont < JTEEAUORESCITAS.malCamposPrincipales.length)
    {
      // Reads the changed row at each principal column index of JTEEAUORESCITAS; together these
      // values form one filter element for the fetch.
      lValoresClave[lCont] = pFilaDatos.msCampo(JTEEAUORESCITAS.malCamposPrincipales[lCont]);
      lCont++;
    }
    JListDatosFiltroElem lListDatosFiltroElem = new JListDatosFiltroElem(0, JTEEAUORESCITAS.malCamposPrincipales, lValoresClave);
    lListDatosFiltroElem.inicializar("AUORESCITAS", JTEEAUORESCITAS.malTipos, JTEEAUORESCITAS.masNombres);
    JTFORMAUORESCITAS lFormNueva = new JTFORMAUORESCITAS(moList.moServidor);
    lFormNueva.crearSelectSimple();
    lFormNueva.moSelect.getWhere().addCondicion(0, lListDatosFiltroElem);
    lFormNueva.refrescar(false, false);
    // If the key matches no row on the server, the load stops here.
    if (!lFormNueva.moList.moveFirst()) {
      throw new Exception(JTFORMAUORESCITAS.class.getName() + "->cargar = No existe el registro de la tabla AUORESCITAS");
    }
    moList.getFields().cargar(lFormNueva.moList.moFila());
  }
  
  public void addFilaPorClave(IFilaDatos pFilaDatos)
    throws Exception
  {
    // Type 2 adds a row and type 1 updates the current one, both with values fetched by key. Type
    // 3 deletes the current row, and any other type throws.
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
    // pIntentaCache is ignored, and because getPasarCache is always false, the cache is never
    // used.
    moList.recuperarDatos(moSelect, getPasarCache(), 0, pRefrescarCache);
  }
  
  public JListDatos getList()
  {
    return moList;
  }
  
  public void crearSelectSimple()
  {
    try {
		// Replaces any earlier moSelect; a clone failure is only printed.
		moSelect = (JSelect) moSelectEstatica.clone();
	} catch (CloneNotSupportedException e) {
		e.printStackTrace();
	}
  }
  
  public JFieldDef getNOMBRE()
  {
    // Column 1, the author name.
    return moList.getFields(lPosiNOMBRE);
  }
  
}
