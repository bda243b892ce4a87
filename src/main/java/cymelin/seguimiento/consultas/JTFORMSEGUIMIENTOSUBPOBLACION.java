/*
 * Defines a query table over SEGUIMIENTOSUBPOBLACION whose column layout is fixed once in static
 * code: a shared field list and a template select are filled in step. Each instance clones the
 * field list in its constructor and builds its select through one of the crearSelect methods,
 * which must run before refrescar or getPasarCache. refrescar either loads rows from the server,
 * filling missing 5x5 and 2x2 grid cells from the UTM data, or, when a JTEESEGUIMIENTOSUBPOBLACION
 * table was handed in, rebuilds the rows from that table through cargar. addFilaPorClave applies
 * an insert, update or delete both to the query rows and to that table, and getTotalSubpoblacion
 * sums the individual counts over the loaded rows.
 */
package cymelin.seguimiento.consultas;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.JSelectUnionTablas;
import ListDatos.JUtilTabla;
import ListDatos.estructuraBD.JFieldDef;
import ListDatos.estructuraBD.JFieldDefs;

import cymelin.seguimiento.consultas.util.JConsultaUtil;
import cymelin.seguimiento.tablas.JTCUADRICULASTEMPSIG;
import cymelin.seguimiento.tablas.JTSEGUIMIENTOSUBPOBLACION;
import cymelin.seguimiento.tablasExtend.JTEEAUXILIARES;
import cymelin.seguimiento.tablasExtend.JTEESEGUIMIENTO;
import cymelin.seguimiento.tablasExtend.JTEESEGUIMIENTOSUBPOBLACION;
import cymelin.seguimiento.tablasExtend.JUTMCuadrante;

import utiles.IListaElementos;
import utiles.JDepuracion;
import utiles.JListaElementos;

import lanviNix.formsGenericos.busqueda.IConsulta;

public class JTFORMSEGUIMIENTOSUBPOBLACION
    extends JSTabla
    implements IConsulta
{
  private static final long serialVersionUID = 1L;

  /**
   * Shared template field list; the order in which fields are added to it sets the lPosi positions
   * below, and the constructor clones it for each instance.
   */
  static private transient JListDatos moListDatosEstatico = new JListDatos();
  /**
   * Shared template select whose columns are added in the same order as the fields, so result
   * column i fills field i; crearSelectSimple clones it rather than changing it.
   */
  static private transient JSelect moSelectEstatica = new JSelect("SEGUIMIENTOSUBPOBLACION");

  /**
   * Positions of the columns in this query's rows, set by the order of the addCampo calls in the
   * static block, not by the base table's field numbers.
   */
  public static final int lPosiCODIGOSEGUIMIENTO = 0;
  public static final int lPosiCODIGOSUBPOBLACION = 1;
  public static final int lPosiFECHA = 2;
  public static final int lPosiXUTM = 3;
  public static final int lPosiYUTM = 4;
  public static final int lPosiUTM10X10 = 5;
  public static final int lPosiUTM5X5 = 6;
  public static final int lPosiUTM2X2 = 7;
  public static final int lPosiUTM1X1 = 8;
  public static final int lPosiSISTCOOR = 9;
  public static final int lPosiCODIGOPOBLACIONGIS = 10;
  public static final int lPosiNPLANTULAS = 11;
  public static final int lPosiNJOVENES = 12;
  public static final int lPosiNREPRODUCTORES = 13;
  public static final int lPosiNSENILES = 14;
  public static final int lPosiNOTROS = 15;
  public static final int lPosiOTROSTEXTO = 16;
  public static final int lPosiNTOTAL = 17;
  public static final int lPosiOBSERVACIONES = 18;

  /**
   * Both of these positions are also placed in moCamposRelacAux, so rellenarFila works on them.
   */
  public static final int lPosiCENSOESTIMACION = 19;
  public static final int lPosiTAMANOESTIMACION = 20;

  /**
   * Last position; mclNumeroCampos is derived from it.
   */
  public static final int lPosiSUPERFICIEM2 = 21;


  /**
   * Keeps the principal-key flag the field already carries.
   */
  static private void addCampo(String sTabla,
                               JFieldDef fDef)
  {
    addCampo(sTabla, fDef, fDef.getPrincipalSN());
  }

  static private void addCampo(String sTabla,
                               JFieldDef fDef,
                               boolean bPrincipalSN)
  {
    addCampo(sTabla, fDef, bPrincipalSN, -1, false);
  }

  /**
   * Sets the key flag, appends the field to the static list and its column to the template select
   * in the same step, and with bAddGroup also groups on it, so the list and the select stay
   * aligned.
   */
  static private void addCampo(String sTabla,
                               JFieldDef fDef,
                               boolean bPrincipalSN,
                               int q_posfield,
                               boolean bAddGroup)
  {
    fDef.setPrincipalSN(bPrincipalSN);
    moListDatosEstatico.getFields().addField(fDef);
    moSelectEstatica.addCampo(q_posfield, sTabla, fDef.getNombre());
    if (bAddGroup)
    {
      moSelectEstatica.addCampoGroup(sTabla, fDef.getNombre());
    }
  }

  /**
   * Adds a non-key field, passing q_posfield on to the select where the other helpers pass -1.
   */
  static private void addCampoFuncion(String sTabla,
                                      JFieldDef fDef,
                                      int q_posfield)
  {
    addCampo(sTabla, fDef, false, q_posfield, false);
  }

  /**
   * Adds a non-key field that the select also groups on.
   */
  static private void addCampoYGrupo(String sTabla,
                                     JFieldDef fDef)
  {
    addCampo(sTabla, fDef, false, -1, true);
  }

  /**
   * Static initialisers run in text order, so this block completes the field list before the later
   * block calls rellenarFila on it.
   */
  static
  {
    // Built without a server only to borrow its field definitions; addCampo sets the principal
    // flag on each one before adding it.
    JTEESEGUIMIENTOSUBPOBLACION jtbP = new JTEESEGUIMIENTOSUBPOBLACION(null);

    moListDatosEstatico.msTabla = "SEGUIMIENTOSUBPOBLACION";
    addCampo("SEGUIMIENTOSUBPOBLACION", jtbP.moList.getFields(0));
    addCampo("SEGUIMIENTOSUBPOBLACION", jtbP.moList.getFields(1));
    addCampo("SEGUIMIENTOSUBPOBLACION", jtbP.moList.getFields(2));
    addCampo("SEGUIMIENTOSUBPOBLACION", jtbP.moList.getFields(3));
    addCampo("SEGUIMIENTOSUBPOBLACION", jtbP.moList.getFields(4));
    addCampo("SEGUIMIENTOSUBPOBLACION", jtbP.moList.getFields(5));
    addCampo("SEGUIMIENTOSUBPOBLACION", jtbP.moList.getFields(6));
    addCampo("SEGUIMIENTOSUBPOBLACION", jtbP.moList.getFields(7));
    addCampo("SEGUIMIENTOSUBPOBLACION", jtbP.moList.getFields(8));
    addCampo("SEGUIMIENTOSUBPOBLACION", jtbP.moList.getFields(9));
    addCampo("SEGUIMIENTOSUBPOBLACION", jtbP.moList.getFields(10));
    
    addCampo("SEGUIMIENTOSUBPOBLACION", jtbP.moList.getFields(11));
    addCampo("SEGUIMIENTOSUBPOBLACION", jtbP.moList.getFields(12));
    addCampo("SEGUIMIENTOSUBPOBLACION", jtbP.moList.getFields(13));
    addCampo("SEGUIMIENTOSUBPOBLACION", jtbP.moList.getFields(14));
    addCampo("SEGUIMIENTOSUBPOBLACION", jtbP.moList.getFields(15));
    addCampo("SEGUIMIENTOSUBPOBLACION", jtbP.moList.getFields(16));
    addCampo("SEGUIMIENTOSUBPOBLACION", jtbP.moList.getFields(17));
    // After position 17, position 18 takes base field 19 and position 19 takes base field 18, so
    // the lPosi constants from 18 on follow this order, not the base table's numbering.
    addCampo("SEGUIMIENTOSUBPOBLACION", jtbP.moList.getFields(19));
    
    addCampo("SEGUIMIENTOSUBPOBLACION", jtbP.moList.getFields(18));
    // Base fields 20 to 22 are left out; 23 and 24 become positions 20 and 21.
    addCampo("SEGUIMIENTOSUBPOBLACION", jtbP.moList.getFields(23));
    addCampo("SEGUIMIENTOSUBPOBLACION", jtbP.moList.getFields(24));

  }

  /**
   * Set by crearSelectSEGUIMIENTO(JTEESEGUIMIENTOSUBPOBLACION); while it is non-null, refrescar
   * reads from it instead of the server and addFilaPorClave mirrors each change into it.
   */
  private JTEESEGUIMIENTOSUBPOBLACION moSegui;
  /**
   * Per-instance select cloned from the template; it stays null until a crearSelect method runs.
   */
  transient private JSelect moSelect = null;
  /**
   * Helper bound to this instance's server, used by rellenarFila to fill the related positions.
   */
  transient private JConsultaUtil moUtil;

  /**
   * Positions handed to rellenarCampos as the related columns to fill; it ends up holding
   * lPosiCENSOESTIMACION and lPosiTAMANOESTIMACION.
   */
  static private final IListaElementos moCamposRelacAux = new JListaElementos();

  public static final int mclNumeroCampos;

  /**
   * Declared after moCamposRelacAux, so that list already exists here. rellenarFila runs on the
   * static fields after each position is added, using a helper with no server. Any exception is
   * printed and skipped, and mclNumeroCampos is still set afterwards, to 21 + 1 = 22.
   */
  static
  {
    try
    {
      moCamposRelacAux.add(JTFORMSEGUIMIENTOSUBPOBLACION.lPosiCENSOESTIMACION);
      JTFORMSEGUIMIENTOSUBPOBLACION.rellenarFila(new JConsultaUtil(null), JTFORMSEGUIMIENTOSUBPOBLACION.getFieldsEstaticos());

      moCamposRelacAux.add(JTFORMSEGUIMIENTOSUBPOBLACION.lPosiTAMANOESTIMACION);
      JTFORMSEGUIMIENTOSUBPOBLACION.rellenarFila(new JConsultaUtil(null), JTFORMSEGUIMIENTOSUBPOBLACION.getFieldsEstaticos());
    }
    catch (Exception e)
    {

      e.printStackTrace();
    }
    mclNumeroCampos = JTFORMSEGUIMIENTOSUBPOBLACION.lPosiSUPERFICIEM2 + 1;
  }

  static public JFieldDef getFieldEstatico(int i)
  {
    return moListDatosEstatico.getFields(i);
  }

  static public JFieldDefs getFieldsEstaticos()
  {
    return moListDatosEstatico.getFields();
  }

  static public String getNombreTabla()
  {
    return moListDatosEstatico.msTabla;
  }

  public JTFORMSEGUIMIENTOSUBPOBLACION(IServerServidorDatos server)
  {
    try
    {
      moList = JUtilTabla.clonarFilasListDatos(moListDatosEstatico, true);
    }
    catch (Exception e)
    {
      JDepuracion.anadirTexto(this.getClass().getName(), e);
    }
    moList.moServidor = server;
    moList.addListener(this);
    moUtil = new JConsultaUtil(server);
  }

  /**
   * Finds the row in moSegui whose column 1 matches the current subpopulation code and returns it,
   * or null if none matches; this moves moSegui's cursor and needs moSegui set.
   */
  public IFilaDatos getFilaReal()
  {
    return (moSegui.moList.buscar(0, 1, moList.getFields(lPosiCODIGOSUBPOBLACION).getString())
            ? moSegui.moList.moFila()
            : null);
  }

  @Override
  public boolean getPasarCache()
  {
    // True when the server already holds a cached result for this select's text, and refrescar
    // passes that on to recuperarDatos; moSelect must be built first.
    return moList.moServidor.getEnCache(moSelect.toString()) != null;
  }

  @Override
  public JFieldDef getField(int i)
  {
    return moList.getFields(i);
  }

  @Override
  public JSelect getSelect()
  {
    return moSelect;
  }

  /**
   * Returns one more than the highest subpopulation code in moSegui, or 1 when it has no rows; for
   * codes 1, 4 and 2 it returns 5. It walks moSegui's cursor through to the last row.
   */
  private int getUltMasUno()
  {
    int iRet = 1;
    if (moSegui.moList.moveFirst())
    {
      do
      {
        if (moSegui.getCODIGOSUBPOBLACION().getInteger() >= iRet)
        {
          iRet = moSegui.getCODIGOSUBPOBLACION().getInteger() + 1;
        }
      }
      while (moSegui.moList.moveNext());
    }
    return iRet;
  }

  /**
   * Fills the current query row and fDatos from a subpopulation row, generating a code when the
   * row has none.
   */
  private void cargar(IFilaDatos fDatos) throws Exception
  {
    // Loading fDatos into a fresh row of the subpopulation table gives its values named, typed
    // fields, so they can be matched by name below.
    JTEESEGUIMIENTOSUBPOBLACION jtEsub = new JTEESEGUIMIENTOSUBPOBLACION(null);
    jtEsub.moList.addNew();
    jtEsub.moList.getFields().cargar(fDatos);
    jtEsub.moList.update(false);

    if (jtEsub.getCODIGOSUBPOBLACION().isVacio())
    {
      // An empty code gets the next free one from moSegui; addFilaPorClave loads moSegui only
      // after this call, so a new row is not counted against itself.
      jtEsub.getCODIGOSUBPOBLACION().setValue(getUltMasUno());
    }

    // Solo se copian los campos de la consulta que existen en la tabla de subpoblaciones
    for (int i = 0; i < jtEsub.moList.getFields().size(); i++)
    {
      // Lookup by name: a subpopulation field missing from the query gives null and is skipped.
      JFieldDef fDef = moList.getFields().get(jtEsub.moList.getFields(i).getNombre());
      if (fDef != null)
      {
        fDef.setValue(jtEsub.moList.getFields(i).getString());
      }
    }
    
    // Recomputes the related positions from the values just copied.
    rellenarFila(moList.getFields());

    // Writes the temporary row, with any generated code, back into fDatos, so the caller and
    // moSegui receive the same values.
    fDatos.setArray(jtEsub.moList.getFields().moFilaDatos().moArrayDatos());
  }
  
  /**
   * Passes the related-position list and false to rellenarCampos; the static form lets the static
   * block run it without an instance.
   */
  static void rellenarFila(JConsultaUtil oUtil, JFieldDefs fieldsPrinc) throws Exception
  {
    oUtil.rellenarCampos(fieldsPrinc, moCamposRelacAux,false);
  }

  void rellenarFila(JFieldDefs fieldsPrinc) throws Exception
  {
    rellenarFila(moUtil, fieldsPrinc);
  }  
  

  /**
   * The first switch changes the query rows: 2 adds a row, 1 reloads the current row and 3 deletes
   * the current row. Any other type throws before moSegui is touched. Types 1 and 3 act on the
   * cursor's row, so the cursor must already be on the row in question.
   */
  @Override
  public void addFilaPorClave(IFilaDatos fDatos) throws Exception
  {
    switch (fDatos.getTipoModif())
    {
      case 2: // nuevo
        moList.addNew();
        cargar(fDatos);
        moList.update(false);
        break;

      case 1: // modificar
        cargar(fDatos);
        moList.update(false);
        break;

      case 3: // borrar
        moList.borrar(false);
        break;

      default:
        throw (new Exception("Tipo modificación incorrecto"));
    }

    // Mirrors the change into moSegui, finding the row for update or delete by the subpopulation
    // code in column 1 of fDatos; if no row matches, moSegui is left as it is.
    switch (fDatos.getTipoModif())
    {
      case 2: // nuevo
        moSegui.moList.addNew();
        // fDatos already carries any code that cargar generated.
        moSegui.moList.getFields().cargar(fDatos);
        moSegui.moList.update(false);
        break;

      case 1: // modificar
        if (moSegui.moList.buscar(0,
                                  1,
                                  fDatos.msCampo(1)))
        {
          moSegui.moList.getFields().cargar(fDatos);
          moSegui.moList.update(false);
        }
        break;

      case 3: // borrar
        if (moSegui.moList.buscar(0,
                                  1,
                                  fDatos.msCampo(1)))
        {
          moSegui.moList.borrar(false);
        }
        break;

      default:
        break;
    }
  }

  @Override
  public void refrescar(boolean bResetList,
                        boolean bRecuperarTodo) throws Exception
  {
    if (moSegui == null)
    {
      // Server mode: fetch with moSelect, asking for the cached result when getPasarCache finds
      // one.
      moList.recuperarDatos(moSelect,
                            getPasarCache(),
                            0,
                            bRecuperarTodo);
      if (moList.moveFirst())
      {
        // One converter is reused for every row; each row that is derived sets its input before
        // the cells are read.
        JUTMCuadrante oUTM = new JUTMCuadrante();
        do
        {
          // Only rows lacking a 5x5 cell are derived. X and Y coordinates take precedence, the 1x1
          // cell is the fallback, and rows with neither are left unchanged.
          if (getField(lPosiUTM5X5).isVacio())
          {
            boolean bUpdate = true;
            if (getField(lPosiXUTM).isVacio() ||
                getField(lPosiYUTM).isVacio())
            {
              if (getField(lPosiUTM1X1).isVacio())
              {
                bUpdate = false;
              }
              else
              {
                oUTM.setCuadrante1(getField(lPosiUTM1X1).getString());
              }
            }
            else
            {
              oUTM.setXUTM(getField(lPosiXUTM).getString());
              oUTM.setYUTM(getField(lPosiYUTM).getString());
            }
            if (bUpdate)
            {
              getField(lPosiUTM5X5).setValue(oUTM.getCuadrante5());
              getField(lPosiUTM2X2).setValue(oUTM.getCuadrante2());
              // Saves the two derived cells into the list row.
              moList.update(false);
            }
          }
        }
        while (moList.moveNext());
      }
    }
    else
    {
      // Table mode: the query rows are rebuilt from scratch, one per moSegui row, each passed
      // through cargar.
      moList.clear();
      if (moSegui.moList.moveFirst())
      {
        do
        {
          moList.addNew();
          cargar(moSegui.moList.moFila());
          moList.update(false);
        }
        while (moSegui.moList.moveNext());
      }
    }
  }

  @Override
  public JListDatos getList()
  {
    return moList;
  }

  /**
   * Keeps the from and where parts of the seguimiento select, replaces its columns with this
   * query's, joins SEGUIMIENTOSUBPOBLACION on the seguimiento code and orders by that code. The
   * result holds the subpopulations of the seguimientos that select matches.
   */
  public void crearSelectAPartirSEGUIMIENTO(JTFORMSEGUIMIENTO jtbSeg) throws CloneNotSupportedException
  {
    crearSelectSimple();
    JSelect where = (JSelect) jtbSeg.getSelect().clone();

    where.getCampos().clear();

    for (int f = 0; f < moSelect.getCampos().size(); f++)
    {
      where.addCampo(moSelect.getCampo(f));
    }

    where.getFrom().addTabla(new JSelectUnionTablas(0,
        "SEGUIMIENTO",
        "SEGUIMIENTOSUBPOBLACION",
        new String[]
        {
        JTEESEGUIMIENTO.getCODIGOSEGUIMIENTONombre()},
        new String[]
        {
        JTEESEGUIMIENTOSUBPOBLACION.getCODIGOSEGUIMIENTONombre()}));

    where.addCampoOrder("SEGUIMIENTOSUBPOBLACION",
                        JTEESEGUIMIENTOSUBPOBLACION.getCODIGOSEGUIMIENTONombre());
    moSelect = where;
  }

  /**
   * Limits the plain select to subpopulations whose 1x1 cell appears in CUADRICULASTEMPSIG with
   * sCU in its CODIGOCUADRICULAGR column, ordered by seguimiento code.
   */
  public void crearSelectTEMPSIG(String sCU) throws CloneNotSupportedException
  {
    crearSelectSimple();
    moSelect.getFrom().addTabla(new JSelectUnionTablas(1,
                                                       "SEGUIMIENTOSUBPOBLACION",
                                                       "CUADRICULASTEMPSIG",
                                                       new String[]
                                                       {
                                                       JTSEGUIMIENTOSUBPOBLACION.getUTM1X1Nombre()},
                                                       new String[]
                                                       {
                                                       JTCUADRICULASTEMPSIG.getCUADRICULANombre()}));

    JListDatosFiltroConj listFiltro = new JListDatosFiltroConj();
    listFiltro.addCondicionAND(0,
                               JTCUADRICULASTEMPSIG.lPosiCODIGOCUADRICULAGR,
                               sCU);
    // Gives the filter the grid table's types and names so its position resolves to a column.
    listFiltro.inicializar("CUADRICULASTEMPSIG",
                           JTCUADRICULASTEMPSIG.malTipos,
                           JTCUADRICULASTEMPSIG.masNombres);

    moSelect.getWhere().addCondicionAND(listFiltro);

    moSelect.addCampoOrder("SEGUIMIENTOSUBPOBLACION",
                           JTEESEGUIMIENTOSUBPOBLACION.getCODIGOSEGUIMIENTONombre());
  }

  /**
   * The select is still built, but with moSegui set, refrescar ignores the server and copies the
   * rows from oSegui.
   */
  public void crearSelectSEGUIMIENTO(JTEESEGUIMIENTOSUBPOBLACION oSegui)
  {
    crearSelectSimple();
    moSegui = oSegui;
  }

  public void crearSelectSEGUIMIENTO(String sCodigoSEGUIMIENTO)
  {
    crearSelectSimple();
    // Filtra por el código de seguimiento (primer campo de la tabla)
    moSelect.getWhere().addCondicion(0,
                                     0,
                                     0, sCodigoSEGUIMIENTO);
    // Resolves the condition's position against the base table's types and names.
    moSelect.getWhere().inicializar("SEGUIMIENTOSUBPOBLACION",
                                    JTSEGUIMIENTOSUBPOBLACION.malTipos,
                                    JTSEGUIMIENTOSUBPOBLACION.masNombres);
  }

  /**
   * Cloning keeps per-instance changes off the shared template; if cloning fails, the error is
   * printed and moSelect stays as it was.
   */
  public void crearSelectSimple()
  {
    try
    {
      moSelect = (JSelect) moSelectEstatica.clone();
    }
    catch (CloneNotSupportedException ex)
    {
      ex.printStackTrace();
    }
  }

  /**
   * For a SEGUIMIENTO master, compared without regard to case, the rows are filtered by the
   * master's first column, so oMaster must then be non-null. A null or other table name gives the
   * unfiltered select.
   */
  public void crearSelect(String sTabla,
                          IFilaDatos oMaster)
  {
    crearSelectSimple();
    if (sTabla != null)
    {
      if (sTabla.equalsIgnoreCase("SEGUIMIENTO"))
      {
        crearSelectSEGUIMIENTO(oMaster.msCampo(0));
      }
      if (sTabla.equalsIgnoreCase("SEGUIMIENTO"))
      {
        crearSelectSEGUIMIENTO(oMaster.msCampo(0));
      }
    }
  }

  /**
   * Returns 0 when there are no rows; otherwise it sums the per-row totals and leaves the cursor
   * on the last row.
   */
  public double getTotalSubpoblacion() throws Exception {
	  
	 if (moveFirst()) {

		 double t = 0;

		// A continue inside a do-while jumps to the moveNext condition, so skipped rows still
		// advance the cursor.
		do {

			//las filas marcadas como estimación no se contabilizan (descrita por rellenarFila: "Estimación,"; leída del servidor: su código)
			if (this.getField(JTFORMSEGUIMIENTOSUBPOBLACION.lPosiCENSOESTIMACION).getString().equalsIgnoreCase("Estimación,") || this.getField(JTFORMSEGUIMIENTOSUBPOBLACION.lPosiCENSOESTIMACION).getString().equals(String.valueOf(JTEEAUXILIARES.mclCensoEstimacion)))
				continue;
            
		  
		  //busco si tiene elementos en el campo total. Si no lo tiene, calculo el total como la suma del resto.
		  double tTotalPoblacion = this.getField(JTFORMSEGUIMIENTOSUBPOBLACION.lPosiNTOTAL).getDouble();
		  
		  // A zero total is replaced by the sum of the five counts. A row with total 0 and counts
		  // 3, 0, 2, 5 and 0 adds 10, and a row with total 12 adds 12, giving 22.
		  if (tTotalPoblacion == 0) {
			  
			  tTotalPoblacion+=this.getField(JTFORMSEGUIMIENTOSUBPOBLACION.lPosiNJOVENES).getDouble();
			  tTotalPoblacion+=this.getField(JTFORMSEGUIMIENTOSUBPOBLACION.lPosiNOTROS).getDouble();
			  tTotalPoblacion+=this.getField(JTFORMSEGUIMIENTOSUBPOBLACION.lPosiNPLANTULAS).getDouble();
			  tTotalPoblacion+=this.getField(JTFORMSEGUIMIENTOSUBPOBLACION.lPosiNREPRODUCTORES).getDouble();
			  tTotalPoblacion+=this.getField(JTFORMSEGUIMIENTOSUBPOBLACION.lPosiNSENILES).getDouble();
		
		  } 		  
		  
		  t+=tTotalPoblacion;
		  
		  
	   } while (this.moveNext());	  
	 
		 return t;
		 
	 } else return 0;
	
  }
  
}
