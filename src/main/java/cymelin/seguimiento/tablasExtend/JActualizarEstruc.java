/*
 * Holds the table list and the row-copy routines used when a database's structure and data are
 * brought up to date from another source. getTablasOrigen builds one table definition per table
 * from the name, key, type and size arrays of its generated table class. Each copy routine takes
 * an origin and a destination table, first calls recuperarTodosNormal on the destination, then
 * matches rows on their primary-key fields. borraryADDDatosTabla and actualizarDatosTabla write
 * origin rows over matches or add them, borrarSobrantes deletes destination rows with no origin
 * match, and actualizarDatosTablaAux only adds rows missing by group code and description.
 */
package cymelin.seguimiento.tablasExtend;

import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JActualizarConj;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.estructuraBD.JTableDef;
import ListDatos.estructuraBD.JTableDefs;

import cymelin.seguimiento.tablas.JTAPLICACIONES;
import cymelin.seguimiento.tablas.JTATRIBUTOSDEFS;
import cymelin.seguimiento.tablas.JTAUORESCITAS;
import cymelin.seguimiento.tablas.JTAUTORESCITASAPLICACION;
import cymelin.seguimiento.tablas.JTAUXILIARES;
import cymelin.seguimiento.tablas.JTAUXILIARESGRUPOS;
import cymelin.seguimiento.tablas.JTCONTACTOS;
import cymelin.seguimiento.tablas.JTCUADRICULASGRUPO;
import cymelin.seguimiento.tablas.JTCUADRICULASREL;
import cymelin.seguimiento.tablas.JTCUADRICULASTEMPSIG;
import cymelin.seguimiento.tablas.JTDATOSGENERALES2;
import cymelin.seguimiento.tablas.JTESPECIES;
import cymelin.seguimiento.tablas.JTESPECIESDOCUMENTO;
import cymelin.seguimiento.tablas.JTESPECIESFAMILIAS;
import cymelin.seguimiento.tablas.JTESPECIESGENEROS;
import cymelin.seguimiento.tablas.JTESPECIESSINONIMOS;
import cymelin.seguimiento.tablas.JTHISTORICO;
import cymelin.seguimiento.tablas.JTLEAPOYOS;
import cymelin.seguimiento.tablas.JTLEAPOYOSPROYECTOS;
import cymelin.seguimiento.tablas.JTLELINEAS;
import cymelin.seguimiento.tablas.JTLETENDIDOSINFORMES;
import cymelin.seguimiento.tablas.JTMUNICIPIOS;
import cymelin.seguimiento.tablas.JTPOBLACIONESGIS;
import cymelin.seguimiento.tablas.JTPROVINCIAS;
import cymelin.seguimiento.tablas.JTSEGUIMIENTO;
import cymelin.seguimiento.tablas.JTSEGUIMIENTOATRIBUTOS;
import cymelin.seguimiento.tablas.JTSEGUIMIENTOAUORESCITAS;
import cymelin.seguimiento.tablas.JTSEGUIMIENTODOCUMENTOS;
import cymelin.seguimiento.tablas.JTSEGUIMIENTOSATRIBUTOSVARIOS;
import cymelin.seguimiento.tablas.JTSEGUIMIENTOSUBPOBLACION;
import cymelin.seguimiento.tablas.JTUGRUPOLISTAPERMISOS;
import cymelin.seguimiento.tablas.JTUGRUPOS;
import cymelin.seguimiento.tablas.JTUSUARIOS;
import cymelin.seguimiento.tablas.JTUSUARIOSGRUPOS;
import cymelin.seguimiento.tablas.JTUSUARIOSLISTAPERMISOS;
import cymelin.seguimiento.tablas.JTZONAS;
import cymelin.seguimiento.tablas.JTZONASSECTORES;
import cymelin.seguimiento.tablas.JTZONASSECTORESDOCUMENTOS;

import lanviNix.aplicacion.actualizarEstruc.IActualizarEstruc;

/**
 * The class has no fields, so one instance can serve any number of tables one after another.
 */
public class JActualizarEstruc implements IActualizarEstruc {
  
  /**
   * Builds a new JTableDefs on every call, so a caller can change the returned set without
   * affecting later calls. Each entry passes the table name as a literal next to the metadata
   * arrays of its JT class, so renaming a table means changing both together.
   */
  @Override
  public JTableDefs getTablasOrigen() {
    JTableDefs tabOrigen = new JTableDefs();
    // e introduzco cada una de las tablas a actualizar
    tabOrigen.add(new JTableDef("APLICACIONES", 0, JTAPLICACIONES.masNombres,
        JTAPLICACIONES.malCamposPrincipales, JTAPLICACIONES.malTipos,
        JTAPLICACIONES.malTamanos));
    tabOrigen.add(new JTableDef("ATRIBUTOSDEFS", 0, JTATRIBUTOSDEFS.masNombres,
        JTATRIBUTOSDEFS.malCamposPrincipales, JTATRIBUTOSDEFS.malTipos,
        JTATRIBUTOSDEFS.malTamanos));
    tabOrigen.add(new JTableDef("AUORESCITAS", 0, JTAUORESCITAS.masNombres,
        JTAUORESCITAS.malCamposPrincipales, JTAUORESCITAS.malTipos, JTAUORESCITAS.malTamanos));
    tabOrigen.add(new JTableDef("AUTORESCITASAPLICACION", 0,
        JTAUTORESCITASAPLICACION.masNombres, JTAUTORESCITASAPLICACION.malCamposPrincipales,
        JTAUTORESCITASAPLICACION.malTipos, JTAUTORESCITASAPLICACION.malTamanos));
    tabOrigen.add(new JTableDef("AUXILIARES", 0, JTAUXILIARES.masNombres,
        JTAUXILIARES.malCamposPrincipales,
        JTAUXILIARES.malTipos, JTAUXILIARES.malTamanos));
    tabOrigen.add(new JTableDef("AUXILIARESGRUPOS", 0, JTAUXILIARESGRUPOS.masNombres,
        JTAUXILIARESGRUPOS.malCamposPrincipales,
        JTAUXILIARESGRUPOS.malTipos, JTAUXILIARESGRUPOS.malTamanos));
    tabOrigen.add(new JTableDef("CONTACTOS", 0, JTCONTACTOS.masNombres,
        JTCONTACTOS.malCamposPrincipales, JTCONTACTOS.malTipos, JTCONTACTOS.malTamanos));
    tabOrigen.add(new JTableDef("CUADRICULASGRUPO", 0, JTCUADRICULASGRUPO.masNombres,
        JTCUADRICULASGRUPO.malCamposPrincipales, JTCUADRICULASGRUPO.malTipos,
        JTCUADRICULASGRUPO.malTamanos));
    tabOrigen.add(new JTableDef("CUADRICULASREL", 0, JTCUADRICULASREL.masNombres,
        JTCUADRICULASREL.malCamposPrincipales, JTCUADRICULASREL.malTipos,
        JTCUADRICULASREL.malTamanos));
    tabOrigen.add(new JTableDef("CUADRICULASTEMPSIG", 0, JTCUADRICULASTEMPSIG.masNombres,
        JTCUADRICULASTEMPSIG.malCamposPrincipales, JTCUADRICULASTEMPSIG.malTipos,
        JTCUADRICULASTEMPSIG.malTamanos));
    tabOrigen.add(new JTableDef("DATOSGENERALES2", 0, JTDATOSGENERALES2.masNombres,
        JTDATOSGENERALES2.malCamposPrincipales, JTDATOSGENERALES2.malTipos,
        JTDATOSGENERALES2.malTamanos));
    tabOrigen.add(new JTableDef("ESPECIES", 0, JTESPECIES.masNombres,
        JTESPECIES.malCamposPrincipales, JTESPECIES.malTipos, JTESPECIES.malTamanos));
    tabOrigen.add(new JTableDef("ESPECIESDOCUMENTO", 0, JTESPECIESDOCUMENTO.masNombres,
        JTESPECIESDOCUMENTO.malCamposPrincipales, JTESPECIESDOCUMENTO.malTipos,
        JTESPECIESDOCUMENTO.malTamanos));
    tabOrigen.add(new JTableDef("ESPECIESFAMILIAS", 0, JTESPECIESFAMILIAS.masNombres,
        JTESPECIESFAMILIAS.malCamposPrincipales, JTESPECIESFAMILIAS.malTipos,
        JTESPECIESFAMILIAS.malTamanos));
    tabOrigen.add(new JTableDef("ESPECIESGENEROS", 0, JTESPECIESGENEROS.masNombres,
        JTESPECIESGENEROS.malCamposPrincipales, JTESPECIESGENEROS.malTipos,
        JTESPECIESGENEROS.malTamanos));
    tabOrigen.add(new JTableDef("ESPECIESSINONIMOS", 0, JTESPECIESSINONIMOS.masNombres,
        JTESPECIESSINONIMOS.malCamposPrincipales, JTESPECIESSINONIMOS.malTipos,
        JTESPECIESSINONIMOS.malTamanos));
    tabOrigen.add(new JTableDef("HISTORICO", 0, JTHISTORICO.masNombres,
        JTHISTORICO.malCamposPrincipales, JTHISTORICO.malTipos, JTHISTORICO.malTamanos));
    tabOrigen.add(new JTableDef("LEAPOYOS", 0, JTLEAPOYOS.masNombres,
        JTLEAPOYOS.malCamposPrincipales, JTLEAPOYOS.malTipos, JTLEAPOYOS.malTamanos));
    tabOrigen.add(new JTableDef("LEAPOYOSPROYECTOS", 0, JTLEAPOYOSPROYECTOS.masNombres,
        JTLEAPOYOSPROYECTOS.malCamposPrincipales, JTLEAPOYOSPROYECTOS.malTipos,
        JTLEAPOYOSPROYECTOS.malTamanos));
    tabOrigen.add(new JTableDef("LELINEAS", 0, JTLELINEAS.masNombres,
        JTLELINEAS.malCamposPrincipales, JTLELINEAS.malTipos, JTLELINEAS.malTamanos));
    tabOrigen.add(new JTableDef("LETENDIDOSINFORMES", 0, JTLETENDIDOSINFORMES.masNombres,
        JTLETENDIDOSINFORMES.malCamposPrincipales, JTLETENDIDOSINFORMES.malTipos,
        JTLETENDIDOSINFORMES.malTamanos));
    tabOrigen.add(new JTableDef("MUNICIPIOS", 0, JTMUNICIPIOS.masNombres,
        JTMUNICIPIOS.malCamposPrincipales,
        JTMUNICIPIOS.malTipos, JTMUNICIPIOS.malTamanos));
    tabOrigen.add(new JTableDef("POBLACIONESGIS", 0, JTPOBLACIONESGIS.masNombres,
        JTPOBLACIONESGIS.malCamposPrincipales, JTPOBLACIONESGIS.malTipos,
        JTPOBLACIONESGIS.malTamanos));
    tabOrigen.add(new JTableDef("PROVINCIAS", 0, JTPROVINCIAS.masNombres,
        JTPROVINCIAS.malCamposPrincipales, JTPROVINCIAS.malTipos, JTPROVINCIAS.malTamanos));
    tabOrigen.add(new JTableDef("SEGUIMIENTO", 0, JTSEGUIMIENTO.masNombres,
        JTSEGUIMIENTO.malCamposPrincipales, JTSEGUIMIENTO.malTipos,
        JTSEGUIMIENTO.malTamanos));
    tabOrigen.add(new JTableDef("SEGUIMIENTOATRIBUTOS", 0,
        JTSEGUIMIENTOATRIBUTOS.masNombres, JTSEGUIMIENTOATRIBUTOS.malCamposPrincipales,
        JTSEGUIMIENTOATRIBUTOS.malTipos, JTSEGUIMIENTOATRIBUTOS.malTamanos));
    tabOrigen.add(new JTableDef("SEGUIMIENTOAUORESCITAS", 0,
        JTSEGUIMIENTOAUORESCITAS.masNombres, JTSEGUIMIENTOAUORESCITAS.malCamposPrincipales,
        JTSEGUIMIENTOAUORESCITAS.malTipos, JTSEGUIMIENTOAUORESCITAS.malTamanos));
    tabOrigen.add(new JTableDef("SEGUIMIENTODOCUMENTOS", 0,
        JTSEGUIMIENTODOCUMENTOS.masNombres, JTSEGUIMIENTODOCUMENTOS.malCamposPrincipales,
        JTSEGUIMIENTODOCUMENTOS.malTipos, JTSEGUIMIENTODOCUMENTOS.malTamanos));
    tabOrigen.add(new JTableDef("SEGUIMIENTOSATRIBUTOSVARIOS", 0,
        JTSEGUIMIENTOSATRIBUTOSVARIOS.masNombres,
        JTSEGUIMIENTOSATRIBUTOSVARIOS.malCamposPrincipales,
        JTSEGUIMIENTOSATRIBUTOSVARIOS.malTipos, JTSEGUIMIENTOSATRIBUTOSVARIOS.malTamanos));
    tabOrigen.add(new JTableDef("SEGUIMIENTOSUBPOBLACION", 0,
        JTSEGUIMIENTOSUBPOBLACION.masNombres, JTSEGUIMIENTOSUBPOBLACION.malCamposPrincipales,
        JTSEGUIMIENTOSUBPOBLACION.malTipos, JTSEGUIMIENTOSUBPOBLACION.malTamanos));
    tabOrigen.add(new JTableDef("USUARIOS", 0, JTUSUARIOS.masNombres,
        JTUSUARIOS.malCamposPrincipales, JTUSUARIOS.malTipos,
        JTUSUARIOS.malTamanos));
    tabOrigen.add(new JTableDef("UGRUPOLISTAPERMISOS", 0, JTUGRUPOLISTAPERMISOS.masNombres,
        JTUGRUPOLISTAPERMISOS.malCamposPrincipales, JTUGRUPOLISTAPERMISOS.malTipos,
        JTUGRUPOLISTAPERMISOS.malTamanos));
    tabOrigen.add(new JTableDef("UGRUPOS", 0, JTUGRUPOS.masNombres,
        JTUGRUPOS.malCamposPrincipales, JTUGRUPOS.malTipos, JTUGRUPOS.malTamanos));
    tabOrigen.add(new JTableDef("USUARIOSGRUPOS", 0, JTUSUARIOSGRUPOS.masNombres,
        JTUSUARIOSGRUPOS.malCamposPrincipales, JTUSUARIOSGRUPOS.malTipos,
        JTUSUARIOSGRUPOS.malTamanos));
    tabOrigen.add(new JTableDef("USUARIOSLISTAPERMISOS",
        0, JTUSUARIOSLISTAPERMISOS.masNombres,
        JTUSUARIOSLISTAPERMISOS.malCamposPrincipales,
        JTUSUARIOSLISTAPERMISOS.malTipos,
        JTUSUARIOSLISTAPERMISOS.malTamanos));
    tabOrigen.add(new JTableDef("ZONAS", 0, JTZONAS.masNombres,
        JTZONAS.malCamposPrincipales, JTZONAS.malTipos, JTZONAS.malTamanos));
    tabOrigen.add(new JTableDef("ZONASSECTORES", 0, JTZONASSECTORES.masNombres,
        JTZONASSECTORES.malCamposPrincipales, JTZONASSECTORES.malTipos,
        JTZONASSECTORES.malTamanos));
    tabOrigen.add(new JTableDef("ZONASSECTORESDOCUMENTOS", 0,
        JTZONASSECTORESDOCUMENTOS.masNombres, JTZONASSECTORESDOCUMENTOS.malCamposPrincipales,
        JTZONASSECTORESDOCUMENTOS.malTipos, JTZONASSECTORESDOCUMENTOS.malTamanos));
    return tabOrigen;
    
  }
  
  /**
   * Empty hook required by the interface: no further work is sent to the server after the
   * structure update.
   */
  @Override
  public void postProceso(IServerServidorDatos servidor) throws Exception {
  }
  
  /**
   * Upserts origin rows into the destination one at a time. For each origin row the destination is
   * searched from position 0 on its primary-key fields using the origin row's key values. If
   * nothing matches, a blank row is appended. Either way the whole origin row is loaded into the
   * destination's current row and written with its own update call. Destination rows absent from
   * the origin are kept. Example: origin keys A,B over destination A,C leaves A overwritten, B
   * added and C kept. An empty origin changes nothing.
   */
  public void borraryADDDatosTabla(JSTabla paOrigen, JSTabla paDestino) throws Exception {
    paDestino.recuperarTodosNormal(false);
    if (paOrigen.moList.moveFirst()) {
      do {
        // This search runs once per origin row over the destination list, so the work grows with
        // the product of the two row counts; actualizarDatosTabla sorts first and sends everything
        // in one batch instead.
        if (!paDestino.moList.buscar(0, paDestino.moList.getFields().malCamposPrincipales(), paOrigen.moList.getFields().masCamposPrincipales())) {
          paDestino.moList.addNew();
        }
        paDestino.moList.getFields().cargar(paOrigen.moList.moFila());
        paDestino.moList.update(true);
      } while (paOrigen.moList.moveNext());
    }
  }
  
  // actualiza las filas existentes y anade las nuevas en una sola ejecucion
  public void actualizarDatosTabla(JSTabla paOrigen, JSTabla paDestino) throws Exception {
    paDestino.recuperarTodosNormal(false);
    // The ordering by key fields comes before every buscarBinomial call on those same fields; if
    // either field list changes, keep the two in step.
    paDestino.moList.ordenar(paDestino.moList.getFields().malCamposPrincipales());
    // New rows are collected in a separate list built from the destination list instead of being
    // appended to paDestino.moList, so the list being searched keeps the order set above for the
    // whole loop.
    JListDatos addLD = new JListDatos(paDestino.moList, false);
    if (paOrigen.moList.moveFirst()) {
      do {
        if (paDestino.moList.buscarBinomial(paDestino.moList.getFields().malCamposPrincipales(),
            paOrigen.moList.getFields().masCamposPrincipales())) {
          // A match is overwritten in the list, and the database write happens later, in the batch
          // that crearUpdateAPartirList builds from this list.
          paDestino.moList.getFields().cargar(paOrigen.moList.moFila());
          paDestino.moList.update(false, false);
        } else {
          addLD.addNew();
          addLD.getFields().cargar(paOrigen.moList.moFila());
          addLD.update(false);
        }
      } while (paOrigen.moList.moveNext());
      // hago los cambios y me conecto
      JActualizarConj act = new JActualizarConj(null, null, null);
      act.crearUpdateAPartirList(paDestino.moList);
      act.crearUpdateAPartirList(addLD);
      IResultado ires = addLD.moServidor.ejecutarServer(act);
      if (!ires.getBien()) {
        throw new Exception(ires.getMensaje());
      }
    }
  }
  
  //borrarSobrantes
  public void borrarSobrantes(JSTabla paOrigen, JSTabla paDestino) throws Exception {
    // Deletes destination rows whose primary key has no match in the origin, and never writes
    // origin rows. Each destination row is looked up in the origin with a search from position 0
    // on the origin's key fields. Misses are collected in delLD, which is built from the
    // destination list, and deleted only after the scan, so the list being walked does not change
    // during it. Example: origin A,B and destination A,C,D put C and D in delLD.
    paDestino.recuperarTodosNormal(false);
    paDestino.moList.ordenar(paDestino.moList.getFields().malCamposPrincipales());
    paOrigen.moList.ordenar(paOrigen.moList.getFields().malCamposPrincipales());
    JListDatos delLD = new JListDatos(paDestino.moList, false);
    if (paDestino.moList.moveFirst()) {
      do {
        if (!paOrigen.moList.buscar(0, paOrigen.moList.getFields().malCamposPrincipales(),
            paDestino.moList.getFields().masCamposPrincipales())) {
          delLD.add(paDestino.moList.moFila());
        }
      } while (paDestino.moList.moveNext());
      // The loop ends only when delLD has no rows left, so it relies on each successful borrar
      // removing the current row from delLD. The first failed delete throws with the server's
      // message, and the remaining rows stay.
      while (delLD.moveFirst()) {
        IResultado ires = delLD.borrar(true);
        if (!ires.getBien()) {
          throw new Exception(ires.getMensaje());
        }
      }
    }
  }
  
  /**
   * JTEEAUXILIARES no puede ser tratada por defecto ya que el campo codigo esta autorrellenado y
   * no se van a poner codigos...
   * @param paOrigen
   * @param paDestino
   * @throws Exception
   */
  public void actualizarDatosTablaAux(JTEEAUXILIARES paOrigen, JTEEAUXILIARES paDestino) throws Exception {
    // Insert-only: rows already present are never modified. A destination row counts as present
    // when its columns at positions 1 and 3 equal the origin's group code and description as
    // strings, so those positions must hold these two fields in the destination layout. A missing
    // row receives the whole origin row and is written with its own update call. Example: origin
    // rows (G1, X) and (G1, Y) over a destination holding only (G1, X) add just (G1, Y).
    paDestino.recuperarTodosNormal(false);
    if (paOrigen.moList.moveFirst()) {
      do {
        if (!paDestino.moList.buscar(0, new int[] {
            1, 3
        }, new String[] {
            paOrigen.getCODIGOGRUPOAUX().getString(), paOrigen.getDESCRIPCION().getString()
        })) {
          paDestino.moList.addNew();
          paDestino.moList.getFields().cargar(paOrigen.moList.moFila());
          paDestino.moList.update(true, false);
        }
      } while (paOrigen.moList.moveNext());
      
    }
  }
  
}
