/*
 * Lists species from JTEEESPECIES and enriches each row with related values, such as normative,
 * red-list, ombrotype and thermotype fields, by looking them up through JConsultaUtil. refrescar
 * loads every species, applies the in-memory filter built by crearSelectESPECIESGENEROS, sorts by
 * species code, and then hands row-by-row filling to a JTFORMESPECIESCarga loader. The loader runs
 * either in the calling thread or in the pocket thread group. Each refrescar cancels the previous
 * loader, which is kept in moCarga. Filter changes take effect only at the next refrescar.
 */
package cymelin.seguimiento.consultas;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JSTabla;
import ListDatos.JUtilTabla;
import ListDatos.estructuraBD.JFieldDef;
import ListDatos.estructuraBD.JFieldDefs;

import cymelin.seguimiento.consultas.util.JConsultaUtil;
import cymelin.seguimiento.pocket.JDatosGeneralesPocket;
import cymelin.seguimiento.tablas.JTESPECIES;
import cymelin.seguimiento.tablasExtend.JTEEESPECIES;

import utiles.IListaElementos;
import utiles.JListaElementos;

import lanviNix.formsGenericos.busqueda.IConsulta;

public class JTFORMESPECIES extends JSTabla implements IConsulta
{
  private static final long serialVersionUID=1l;
  /**
   * Positions of the JTEEESPECIES fields that rellenarFila fills by looking up related tables.
   */
  private static final IListaElementos moCamposRelacAux;
  static
  {
    moCamposRelacAux=new JListaElementos();
    moCamposRelacAux.add(JTEEESPECIES.lPosiNINTERNACIONAL);
    moCamposRelacAux.add(JTEEESPECIES.lPosiNORMEUROPEA);
    moCamposRelacAux.add(JTEEESPECIES.lPosiNORMNACIONAL);
    moCamposRelacAux.add(JTEEESPECIES.lPosiNORMREGIONAL);
    moCamposRelacAux.add(JTEEESPECIES.lPosiFRECUENCIA);

    moCamposRelacAux.add(JTEEESPECIES.lPosiLRMUNDIAL);
    moCamposRelacAux.add(JTEEESPECIES.lPosiLREUROPEA);
    moCamposRelacAux.add(JTEEESPECIES.lPosiLRNACIONAL);
    moCamposRelacAux.add(JTEEESPECIES.lPosiLRREGIONAL);

    moCamposRelacAux.add(JTEEESPECIES.lPosiOMBROTIPO1);
    moCamposRelacAux.add(JTEEESPECIES.lPosiOMBROTIPO2);
    moCamposRelacAux.add(JTEEESPECIES.lPosiOMBROTIPO3);
    moCamposRelacAux.add(JTEEESPECIES.lPosiOMBROTIPO4);

    moCamposRelacAux.add(JTEEESPECIES.lPosiTERMOTIPO1);
    moCamposRelacAux.add(JTEEESPECIES.lPosiTERMOTIPO2);
    moCamposRelacAux.add(JTEEESPECIES.lPosiTERMOTIPO3);
    moCamposRelacAux.add(JTEEESPECIES.lPosiTERMOTIPO4);
  }
  /**
   * Applied in memory after loading. A filter with no conditions leaves every species in the list.
   */
  private JListDatosFiltroConj moFiltro=new JListDatosFiltroConj();

  public JTFORMESPECIES(IServerServidorDatos poConexion)
  {
    moServidor=poConexion;
    moUtil=new JConsultaUtil(poConexion);
    JTEEESPECIES oTEE=new JTEEESPECIES(null);
    // The list of a throwaway JTEEESPECIES is reused as this query's list. moServidor is kept for
    // the loads in refrescar.
    moList=oTEE.moList;
  }

  public JFieldDef getField(int plField)
  {
    JFieldDef oField=moList.getFields(plField);
    return oField;
  }

  private void cargar(IFilaDatos poFila) throws Exception
  {
    // The row is built in a scratch list so its related fields are filled before it is copied into
    // the current row of moList.
    JTEEESPECIES oTee=new JTEEESPECIES(null);
    oTee.moList.addNew();
    oTee.moList.getFields().cargar(poFila);
    rellenarFila(oTee.moList.getFields());
    oTee.moList.update(false);
    this.moList.getFields().cargar(oTee.moList.getFields().moFilaDatos());
  }
  // Aplica a la lista la modificación indicada por poFila
  public void addFilaPorClave(IFilaDatos poFila) throws Exception
  {
    switch (poFila.getTipoModif())
    {
      case 2: // alta
        moList.addNew();
        cargar(poFila);
        moList.update(false);
      break;
      case 3: // borrado
        moList.borrar(false);
        break;
      case 1: // modificación
        cargar(poFila);
        moList.update(false);
        break;
      default:
        throw new Exception("Tipo modificación incorrecto");
    }
  }

  @Override
  public boolean getPasarCache()
  {
    return false;
  }
  private JConsultaUtil moUtil;
  private IServerServidorDatos moServidor;
  /**
   * Package-visible so that JTFORMESPECIESCarga can fill the related fields of one row at a time.
   */
  void rellenarFila(JFieldDefs poFields) throws Exception
  {
    moUtil.rellenarCampos(poFields,
                          JTFORMESPECIES.moCamposRelacAux,
                          false);
  }

  /**
   * The most recently started loader, kept so the next refrescar can cancel it.
   */
  private JTFORMESPECIESCarga moCarga;

  @Override
  public void refrescar(boolean bEsperar,boolean pbSinCache) throws Exception
  {
    // Cancela la carga de campos auxiliares anterior
    if (moCarga!=null) {
      moCarga.setCancelado(true);
    }
    JTEEESPECIES tConsulta=new JTEEESPECIES(moServidor);
    // All species are fetched on every refresh. Narrowing happens afterwards, in memory.
    tConsulta.recuperarTodosNormal(JTEEESPECIES.getPasarCache() );
    if (moFiltro.mbAlgunaCond() ) {
      tConsulta.moList.getFiltro().addCondicion(0,moFiltro);
      tConsulta.moList.filtrar();
    }
    // Clears the list and then copies in the filtered rows, so rows from an earlier refresh do not
    // stay behind.
    moList.clear();
    JUtilTabla.unionAddAlPrimero(moList,tConsulta.moList,true);
    moList.ordenar(JTEEESPECIES.lPosiCODIGOESPECIE);
    // Fills the current row right away, before the loader starts on the whole list.
    rellenarFila(moList.getFields() );

    // With bEsperar set, the loader works on moList itself in this thread, and any Throwable is
    // rethrown wrapped in an Exception. Otherwise the loader gets a clone of the list and is
    // queued in the pocket thread group.
    moCarga=new JTFORMESPECIESCarga(this,bEsperar);
    if (bEsperar)
    {
      try
      {
        moCarga.procesar();
      }
      catch (Throwable ex)
      {
        throw new Exception(ex);
      }
    }
    else
    {
       JDatosGeneralesPocket.getContexto().getThreadGroup().
          addProcesoYEjecutar(moCarga,false);
    }
    moList.moveLast();
  }

  @Override
  public JListDatos getList()
  {
    return moList;
  }

  public void crearSelectESPECIESGENEROS(String psFAMILIA,String psGENERO)
  {
    // Replaces any earlier filter with two conditions, on FAMILIA and on GENERO, resolved against
    // the ESPECIES names and types.
    moFiltro=new JListDatosFiltroConj();
    moFiltro.addCondicion(0, 0,
                          JTESPECIES.lPosiFAMILIA,
                          psFAMILIA);
    moFiltro.addCondicion(0, 0,
                          JTESPECIES.lPosiGENERO,
                          psGENERO);
    moFiltro.inicializar("ESPECIES",
                         JTESPECIES.malTipos,
                         JTESPECIES.masNombres);
  }

  public void crearSelectSimple()
  {
    moFiltro=new JListDatosFiltroConj();
  }

  public void crearSelect(String psIdConsulta,IFilaDatos poClave)
  {
    // poClave supplies the family in field 0 and the genus in field 1. Any other id, or null,
    // leaves the filter empty.
    crearSelectSimple();
    if (psIdConsulta!=null)
    {
      if (psIdConsulta.equalsIgnoreCase("ESPECIESGENEROS"))
      {
        crearSelectESPECIESGENEROS(
           poClave.msCampo(0),poClave.msCampo(1));
      }
    }
  }
}
