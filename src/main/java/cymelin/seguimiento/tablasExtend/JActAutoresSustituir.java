/*
 * Replaces a set of cited authors with another set across every tracking record that cites them,
 * then deletes the replaced authors. The constructor copies both author lists into tables built
 * with no server, so the action carries its own data. ejecutar then runs in four steps, and each
 * step stops once loRes reports a failure. It loads the links that point at the authors being
 * replaced and deletes them. It adds one link per substitute author to each affected tracking
 * record. Finally it deletes the replaced author rows themselves.
 */
package cymelin.seguimiento.tablasExtend;

import ListDatos.ECampoError;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JResultado;
import ListDatos.JServerEjecutarAbstract;
import ListDatos.JUtilTabla;

public class JActAutoresSustituir
  extends JServerEjecutarAbstract
{
  private static final long serialVersionUID = 110001L;
  private final JTEEAUORESCITAS moSustituir = new JTEEAUORESCITAS(null);
  private final JTEEAUORESCITAS moSustitutos = new JTEEAUORESCITAS(null);
  
  public JActAutoresSustituir(JTEEAUORESCITAS aoSustituir, JTEEAUORESCITAS aoSustituto)
    throws ECampoError
  {
    JUtilTabla.clonarEjecutarServer(aoSustituir.moList, this.moSustituir.moList);
    JUtilTabla.clonarEjecutarServer(aoSustituto.moList, this.moSustitutos.moList);
  }
  
  public IResultado ejecutar(IServerServidorDatos aoServidor)
    throws Exception
  {
    JResultado loRes = new JResultado("", true);
    

    JTEESEGUIMIENTOAUORESCITAS loSegAutores = new JTEESEGUIMIENTOAUORESCITAS(aoServidor);
    JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();
    // One OR condition is added per author to replace, so a single query fetches the links for all
    // of them; replacing authors X and Y builds "X OR Y".
    if (this.moSustituir.moveFirst()) {
      do
      {
        loFiltro.addCondicionOR(new JListDatosFiltroElem(0, 1, this.moSustituir.getCODIGOAUTORCITA().getString()));
      } while (this.moSustituir.moveNext());
    }
    loSegAutores.recuperarFiltradosNormal(loFiltro, false);
    

    // The links are copied before they are deleted, because the loop below empties loSegAutores
    // while the later loop still needs each link's tracking code.
    JTEESEGUIMIENTOAUORESCITAS loSegAutoresRecorre = new JTEESEGUIMIENTOAUORESCITAS(aoServidor);
    JUtilTabla.clonarEjecutarServer(loSegAutores.moList, loSegAutoresRecorre.moList);
    // Each borrar removes the current row, so moveFirst keeps landing on the next remaining one
    // until the list is empty or a deletion fails.
    while ((loSegAutores.moveFirst()) && (loRes.getBien())) {
      loRes.addResultado(loSegAutores.moList.borrar(true));
    }
    JTEESEGUIMIENTOAUORESCITAS loSegAutoresAdd;
    if ((loSegAutoresRecorre.moveFirst()) && (loRes.getBien())) {
      do
      {
        if (this.moSustitutos.moveFirst()) {
          do
          {
            // Checks whether this tracking record already links this substitute, so a record that
            // cited both a replaced author and a substitute does not get a duplicate link.
            loSegAutoresAdd = JTEESEGUIMIENTOAUORESCITAS.getTabla(loSegAutoresRecorre.getCODIGOSEGUIMIENTO().getString(), this.moSustitutos.getCODIGOAUTORCITA().getString(), aoServidor);
            if (!loSegAutoresAdd.moveFirst()) {
              loSegAutoresAdd.moList.addNew();
              loSegAutoresAdd.getCODIGOAUTORCITA().setValue(this.moSustitutos.getCODIGOAUTORCITA().getString());
              loSegAutoresAdd.getCODIGOSEGUIMIENTO().setValue(loSegAutoresRecorre.getCODIGOSEGUIMIENTO().getString());
              loRes.addResultado(loSegAutoresAdd.moList.update(true));
            }
          } while ((this.moSustitutos.moveNext()) && (loRes.getBien()));
        }
      } while ((loSegAutoresRecorre.moveNext()) && (loRes.getBien()));
    }
    // moSustituir was built with a null server, so it needs the executing server before its rows
    // can be deleted.
    this.moSustituir.moList.moServidor = aoServidor;
    while ((this.moSustituir.moveFirst()) && (loRes.getBien())) {
      loRes.addResultado(this.moSustituir.moList.borrar(true));
    }
    return loRes;
  }
}
