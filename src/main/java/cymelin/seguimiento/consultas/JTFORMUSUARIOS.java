/*
 * Defines a query table over USUARIOS with five columns taken from JTEEUSUARIOS fields 0, 1, 3, 4
 * and 5, fixed once in a shared field list and a template select. Each instance clones the field
 * list in its constructor, and crearSelectSimple or crearSelect must build moSelect before
 * refrescar or getPasarCache is called. refrescar fetches rows from the server, and
 * addFilaPorClave keeps the loaded rows in step with an insert, update or delete by re-reading the
 * changed user from the server.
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

import cymelin.seguimiento.tablasExtend.JTEEUSUARIOS;

import utiles.JDepuracion;

import lanviNix.formsGenericos.busqueda.IConsulta;

public class JTFORMUSUARIOS
    extends JSTabla implements IConsulta
{
  private static final long serialVersionUID = 1L;
  /**
   * Template field list; the order of the addCampo calls sets the lPosi positions.
   */
  private static JListDatos moListDatosEstatico = new JListDatos();
  private static JSelect moSelectEstatica = new JSelect("USUARIOS");
  private JSelect moSelect;
  /**
   * Query positions; base field 2 is skipped, so from lPosiPERMISO on, each position is one less
   * than its base field number.
   */
  public static final int lPosiCODIGOUSUARIO = 0;
  public static final int lPosiNOMBRE = 1;
  public static final int lPosiPERMISO = 2;
  public static final int lPosiACTIVO = 3;
  public static final int lPosiLOGIN = 4;
  /**
   * Runs after the two templates above exist, since static initialisers run in text order.
   */
  static
  {
    JTEEUSUARIOS jtbU = new JTEEUSUARIOS(null);
    moListDatosEstatico.msTabla = "USUARIOS";

    addCampo("USUARIOS", jtbU.moList.getFields(0));
    addCampo("USUARIOS", jtbU.moList.getFields(1));
    addCampo("USUARIOS", jtbU.moList.getFields(3));
    addCampo("USUARIOS", jtbU.moList.getFields(4));
    addCampo("USUARIOS", jtbU.moList.getFields(5));
  }

  public static final int mclNumeroCampos = lPosiLOGIN + 1;

  static private void addCampo(String sTabla, JFieldDef fDef)
  {
    addCampo(sTabla, fDef, fDef.getPrincipalSN());
  }

  static private void addCampo(String sTabla, JFieldDef fDef, boolean bPrincipalSN)
  {
    addCampo(sTabla, fDef, bPrincipalSN, -1, false);
  }

  /**
   * Sets the key flag and adds the field to the list and its column to the template select in one
   * step, so column i of a result fills field i; bAddGroup also groups on it.
   */
  static private void addCampo(String sTabla, JFieldDef fDef, boolean bPrincipalSN, int q_posfield, boolean bAddGroup)
  {
    fDef.setPrincipalSN(bPrincipalSN);
    moListDatosEstatico.getFields().addField(fDef);
    moSelectEstatica.addCampo(q_posfield, sTabla, fDef.getNombre());
    if (bAddGroup)
      moSelectEstatica.addCampoGroup(sTabla, fDef.getNombre());
  }

  static private void addCampoFuncion(String sTabla, JFieldDef fDef, int q_posfield)
  {
    addCampo(sTabla, fDef, false, q_posfield, false);
  }

  static private void addCampoYGrupo(String sTabla, JFieldDef fDef)
  {
    addCampo(sTabla, fDef, false, -1, true);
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

  public JTFORMUSUARIOS(IServerServidorDatos server)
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
  }

  @Override
  public boolean getPasarCache()
  {
    // Needs moSelect built; true when the server holds a cached result for that select's text.
    return moList.moServidor.getEnCache(this.moSelect.toString()) != null;
  }

  @Override
  public JFieldDef getField(int i)
  {
    return moList.getFields(i);
  }

  @Override
  public JSelect getSelect()
  {
    return this.moSelect;
  }

  /**
   * Re-reads the user matching the key of fDatos from the server through a second instance, using
   * a plain select plus a key filter, and copies its first row into this list's current row; it
   * throws if no user matches.
   */
  private void cargar(IFilaDatos fDatos) throws Exception
  {
    // Valores de la clave principal de la fila recibida
    String[] asValores = new String[JTEEUSUARIOS.malCamposPrincipales.length];
    for (int i = 0; i < JTEEUSUARIOS.malCamposPrincipales.length; i++)
    {
      asValores[i] = fDatos.msCampo(JTEEUSUARIOS.malCamposPrincipales[i]);
    }
    JListDatosFiltroElem elem = new JListDatosFiltroElem(0,
                                                         JTEEUSUARIOS.malCamposPrincipales,
                                                         asValores);
    elem.inicializar("USUARIOS"
                     , JTEEUSUARIOS.malTipos, JTEEUSUARIOS.masNombres);

    JTFORMUSUARIOS jt = new JTFORMUSUARIOS(moList.moServidor);
    jt.crearSelectSimple();

    // The key filter goes on the second instance's select, so this instance's select is unchanged.
    jt.moSelect.getWhere().addCondicion(0, elem);

    jt.refrescar(false, false);
    if (jt.moList.moveFirst())
      moList.getFields().cargar(jt.moList.moFila());
    else
      throw new Exception(JTFORMUSUARIOS.class.getName() + "->cargar = " +
                          "No existe el registro de la tabla USUARIOS");
  }

  @Override
  public void addFilaPorClave(IFilaDatos fDatos) throws Exception
  {
    // 2 appends a row, 1 reloads the cursor's current row and 3 deletes the cursor's current row;
    // any other type throws.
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
  }

  @Override
  public void refrescar(boolean bResetList,
                        boolean bRecuperarTodo) throws Exception
  {
    moList.recuperarDatos(moSelect,
        getPasarCache(),
        0,
        bRecuperarTodo);
  }

  @Override
  public JListDatos getList()
  {
    return moList;
  }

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
   * Ignores both arguments and always builds the unfiltered select.
   */
  public void crearSelect(String sTabla,
                          IFilaDatos oMaster)
  {
    crearSelectSimple();
  }

}
