/*
 * Wraps the SEGUIMIENTOSUBPOBLACION table. Rows are loaded by seguimiento code and subpopulation
 * type. New rows get today's date. Validation recalculates the UTM grid squares from the
 * coordinates through a JUTMCuadrante that is reused on every call.
 */
package cymelin.seguimiento.tablasExtend;

import ListDatos.IFilaDatos;
import ListDatos.IListDatosFiltro;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JResultado;

import cymelin.seguimiento.pocket.JDatosGeneralesPocket;
import cymelin.seguimiento.tablas.JTSEGUIMIENTOSUBPOBLACION;

import utiles.JDateEdu;

import lanviNix.formsGenericos.IMostrarPantalla;

public class JTEESEGUIMIENTOSUBPOBLACION
		extends JTSEGUIMIENTOSUBPOBLACION {

	private static final long serialVersionUID = 1L;

	public static String[] masCaption = JDatosGeneralesPocket.getTextosForms().getCaptions("SEGUIMIENTOSUBPOBLACION",
			masNombres);

	private IListDatosFiltro moFiltro = null;

	/**
	 * A single calculator is kept per table, and setDatos overwrites its inputs on each
	 * validation.
	 */
	private JUTMCuadrante moCuadranteCalculo = new JUTMCuadrante();

	public JTEESEGUIMIENTOSUBPOBLACION(IServerServidorDatos servidor) {
		moList = new JListDatos(servidor, "SEGUIMIENTOSUBPOBLACION", masNombres, malTipos, malCamposPrincipales,
				masCaption, malTamanos);
		moList.addListener(this);
		moList.getFields().get(1).setActualizarValorSiNulo(0);
	}

	public static JTEESEGUIMIENTOSUBPOBLACION getTabla(IFilaDatos row, IServerServidorDatos servidor) throws Exception {
		return getTabla(row.msCampo(0), row.msCampo(1), servidor);
	}

	public static JTEESEGUIMIENTOSUBPOBLACION getTabla(String codseguimiento, String codtiposubpob,
			IServerServidorDatos servidor) throws Exception {
		JTEESEGUIMIENTOSUBPOBLACION tabla = new JTEESEGUIMIENTOSUBPOBLACION(servidor);

		// getPasarACache always returns false, so the key filter runs on the server.
		if (getPasarACache()) {
			tabla.recuperarTodosNormalCache();
			tabla.moList.getFiltro().addCondicion(0, 0, malCamposPrincipales,
					new String[] { codseguimiento, codtiposubpob });
			tabla.moList.filtrar();
		} else {
			tabla.recuperarFiltradosNormal(new JListDatosFiltroElem(0, malCamposPrincipales,
					new String[] { codseguimiento, codtiposubpob }), false);
		}
		return tabla;
	}

	public static boolean getPasarACache() {
		return false;
	}

	@Override
	public void valoresDefecto()
			throws Exception {

		// The date is set as a dd/MM/yyyy string of today.
		getFECHA().setValue(new JDateEdu().msFormatear("dd/MM/yyyy"));
	}

	protected void comprobarClaveCargar(boolean esActual)
			throws Exception {
	}

	protected void cargarControlador(String sClave, IMostrarPantalla formPadre)
			throws Exception {
	}

	protected void cargar(String mode, IMostrarPantalla formPadre)
			throws Exception {
		comprobarClaveCargar(isMismaClave());

		if (!isMismaClave())
			msCodigoRelacionado = getClave();

		cargarControlador(mode, formPadre);
	}

	@Override
	public IResultado guardar()
			throws Exception {
		JResultado res;

		isMismaClave();

		res = new JResultado("", true);

		// Unlike the document and attribute tables, this commits with update(false).
		res.addResultado(moList.update(false));
		res.getBien();
		return res;
	}

	@Override
	public void validarCampos() throws Exception {
		// The current 1x1 and 10x10 values are read before they are overwritten below. After that,
		// the 10x10, 1x1, 5x5 and 2x2 fields are all replaced with the calculated squares.
		moCuadranteCalculo.setDatos(getXUTM().getString(),getYUTM().getString(),getUTM1X1().getString(),getUTM10X10().getString());
		getUTM10X10().setValue(moCuadranteCalculo.getCuadrante10());
		getUTM1X1().setValue(moCuadranteCalculo.getCuadrante1());
		getUTM5X5().setValue(moCuadranteCalculo.getCuadrante5());
		getUTM2X2().setValue(moCuadranteCalculo.getCuadrante2());
	}
}
