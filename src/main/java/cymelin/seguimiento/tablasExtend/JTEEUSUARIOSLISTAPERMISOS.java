package cymelin.seguimiento.tablasExtend;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroElem;

import cymelin.seguimiento.pocket.JDatosGeneralesPocket;
import cymelin.seguimiento.tablas.JTUSUARIOSLISTAPERMISOS;

/**
 * Reads the USUARIOSLISTAPERMISOS table through its own list, with captions.
 */
public class JTEEUSUARIOSLISTAPERMISOS extends JTUSUARIOSLISTAPERMISOS {
  private static final long serialVersionUID = 1L;

  public static String[] masCaption = JDatosGeneralesPocket.getTextosForms().getCaptions("USUARIOSLISTAPERMISOS", masNombres);

  public JTEEUSUARIOSLISTAPERMISOS(IServerServidorDatos DServer) {
    moList = new JListDatos(DServer, "USUARIOSLISTAPERMISOS", masNombres, malTipos, malCamposPrincipales, masCaption, malTamanos);
    moList.addListener(this);
  }

  /**
   * The rows of the user, object and action, asked of the server; none when there is no such row.
   */
  public static JTEEUSUARIOSLISTAPERMISOS getTabla(String CodigoUsuario, String Objeto, String Accion, IServerServidorDatos DServer) throws Exception {
    JTEEUSUARIOSLISTAPERMISOS T = new JTEEUSUARIOSLISTAPERMISOS(DServer);
    T.recuperarFiltradosNormal(new JListDatosFiltroElem(0, malCamposPrincipales, new String[] {CodigoUsuario, Objeto, Accion}), false);
    return T;
  }
}
