/*
 * Wraps the UGRUPOS table, whose key is the single grupo column, and loads rows either by that key
 * or by the value in column 1.
 */
package cymelin.seguimiento.tablasExtend;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroElem;

import cymelin.seguimiento.pocket.JDatosGeneralesPocket;
import cymelin.seguimiento.tablas.JTUGRUPOS;

public class JTEEUGRUPOS
		extends JTUGRUPOS {

	private static final long serialVersionUID = 1L;

	public static String[] masCaption = JDatosGeneralesPocket.getTextosForms().getCaptions("UGRUPOS", masNombres);

	public JTEEUGRUPOS(IServerServidorDatos servidor) {
		moList = new JListDatos(servidor, "UGRUPOS", masNombres, malTipos, malCamposPrincipales, masCaption,
				malTamanos);
		moList.addListener(this);
		moList.getFields().get(0).setActualizarValorSiNulo(0);
	}

	public static JTEEUGRUPOS getTabla(String grupo, IServerServidorDatos servidor) throws Exception {
		JTEEUGRUPOS tabla = new JTEEUGRUPOS(servidor);
		// getPasarCache always returns false, so the key filter runs on the server.
		if (getPasarCache()) {
			tabla.recuperarTodosNormalCache();
			tabla.moList.getFiltro().addCondicion(0, 0, malCamposPrincipales,
					new String[] { grupo });
			tabla.moList.filtrar();
		} else {
			tabla.recuperarFiltradosNormal(new JListDatosFiltroElem(0, malCamposPrincipales, new String[] { grupo }),
					false);
		}
		return tabla;
	}

	public static JTEEUGRUPOS getTablaNombre(String grupo, IServerServidorDatos servidor) throws Exception {
		JTEEUGRUPOS tabla = new JTEEUGRUPOS(servidor);
		// Matches column 1 instead of key column 0, so several rows can come back if column 1
		// values repeat.
		tabla.recuperarFiltradosNormal(
				new JListDatosFiltroElem(0, 1, grupo),
				false);

		return tabla;
	}

	public static boolean getPasarCache() {
		return false;
	}
}
