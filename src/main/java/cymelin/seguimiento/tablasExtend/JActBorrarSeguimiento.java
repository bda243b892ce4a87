/*
 * Deletes one tracking record together with its dependent data, through a single batch of
 * deletions. It first saves a history entry for the record. It then collects deletions for the
 * attribute, document, miscellaneous attribute, subpopulation and author rows into a
 * JActualizarConj. Records that depend on it are relinked to a new head record, and records that
 * use it as a companion get that link cleared. The record's own deletion is added, and the whole
 * batch run on the server, only if every earlier result succeeded.
 */
package cymelin.seguimiento.tablasExtend;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JActualizarConj;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JResultado;
import ListDatos.JServerEjecutarAbstract;

public class JActBorrarSeguimiento
  extends JServerEjecutarAbstract
{
  private static final long serialVersionUID = 110001L;
  private String msCodigo;
  private final String msCodUsu;
  
  public JActBorrarSeguimiento(String asCodigo, String asCodUsu)
  {
    this.msCodigo = asCodigo;
    this.msCodUsu = asCodUsu;
  }
  
  public void setDatos(String asCodigo)
  {
    this.msCodigo = asCodigo;
  }
  
  public IResultado ejecutar(IServerServidorDatos aoServidor)
    throws Exception
  {
	JResultado loRes = new JResultado("", true);
    JTEESEGUIMIENTO loTabla = JTEESEGUIMIENTO.getTabla(this.msCodigo, aoServidor);
    IFilaDatos loFin = (IFilaDatos)loTabla.moList.moFila().clone();
    loFin.setTipoModif(3);
    JActualizarConj loAct = new JActualizarConj("", "", "");
    

    JTEEHISTORICO loHistorico = new JTEEHISTORICO(aoServidor);
    // The history entry is saved before anything is removed, while loTabla still holds the
    // record's data.
    loRes.addResultado(loHistorico.guardar(loTabla, 3, this.msCodUsu, "Borrar"));
    

    JTEESEGUIMIENTOATRIBUTOS loAtributos = new JTEESEGUIMIENTOATRIBUTOS(aoServidor);
    loAtributos.recuperarFiltradosNormal(new JListDatosFiltroElem(0, 0, this.msCodigo), false);
    borrarList(loAtributos.moList, loAct);
    

    JTEESEGUIMIENTODOCUMENTOS loDocumentos = new JTEESEGUIMIENTODOCUMENTOS(aoServidor);
    loDocumentos.recuperarFiltradosNormal(new JListDatosFiltroElem(0, 0, this.msCodigo), false);
    



    borrarList(loDocumentos.moList, loAct);
    
    JTEESEGUIMIENTOSATRIBUTOSVARIOS loAtributosVarios = new JTEESEGUIMIENTOSATRIBUTOSVARIOS(aoServidor);
    loAtributosVarios.recuperarFiltradosNormal(new JListDatosFiltroElem(0, 0, this.msCodigo), false);
    borrarList(loAtributosVarios.moList, loAct);
    
    JTEESEGUIMIENTOSUBPOBLACION loSubPobla = new JTEESEGUIMIENTOSUBPOBLACION(aoServidor);
    loSubPobla.recuperarFiltradosNormal(new JListDatosFiltroElem(0, 0, this.msCodigo), false);
    borrarList(loSubPobla.moList, loAct);
    
    JTEESEGUIMIENTOAUORESCITAS loAutores = JTEESEGUIMIENTOAUORESCITAS.getTabla(this.msCodigo, aoServidor);
    borrarList(loAutores.moList, loAct);
    
    // The records that depend on the deleted one are kept and relinked rather than deleted.
    JTEESEGUIMIENTO loSegDep = new JTEESEGUIMIENTO(aoServidor);
    loSegDep.recuperarFiltradosNormal(new JListDatosFiltroElem(0, 1, this.msCodigo), false);
    loSegDep.moList.ordenar(7);
    // After sorting, the last dependent becomes the new head and its own dependency is cleared.
    // Every earlier one is pointed at it. With dependents A, B and C in sorted order, C's link
    // becomes empty and A and B both point to C.
    if (loSegDep.moList.moveLast())
    {
      String lsCodigoNew = loSegDep.getCODIGOSEGUIMIENTO().getString();
      loSegDep.getCODIGOSEGUIMIENTODEP().setValue("");
      loRes.addResultado(loSegDep.moList.update(true));
      if ((loSegDep.moList.movePrevious()) && (loRes.getBien())) {
        do
        {
          loSegDep.getCODIGOSEGUIMIENTODEP().setValue(lsCodigoNew);
          loRes.addResultado(loSegDep.moList.update(true));
        } while ((loSegDep.moList.movePrevious()) && (loRes.getBien()));
      }
    }
    JTEESEGUIMIENTO loSegAcomp = new JTEESEGUIMIENTO(aoServidor);
    loSegAcomp.recuperarFiltradosNormal(new JListDatosFiltroElem(0, 54, this.msCodigo), false);
    // Unlike the dependent loop, this loop does not stop on a failure; the check below still
    // blocks the final deletion.
    if (loSegAcomp.moveFirst()) {
      do
      {
        loSegAcomp.getCODIGOSEGUIMIENTOACOMP().setValue("");
        loRes.addResultado(loSegAcomp.moList.update(true));
      } while (loSegAcomp.moveNext());
    }
    if (loRes.getBien())
    {
      // The main row is queued last, so the batch removes child rows before their parent.
      borrarList(loTabla.moList, loAct);
      loRes.addResultado(aoServidor.ejecutarServer(loAct));
    }
    return loRes;
  }
  
  /**
   * Removes every row of aoList with borrar(false), then adds the deletions recorded in the list
   * to aoAct. Returns whether the list had any rows before removal.
   */
  private boolean borrarList(JListDatos aoList, JActualizarConj aoAct)
    throws Exception
  {
    boolean lbRes = aoList.moveFirst();
    while ((aoList.moveFirst()) && (true))
    {
      aoList.borrar(false);
    }
    aoAct.crearUpdateAPartirListSoloBorrados(aoList);
    return lbRes;
  }
}
