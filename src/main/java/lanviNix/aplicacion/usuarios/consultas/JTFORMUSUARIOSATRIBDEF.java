/*
 * Gives list screens the USUARIOSATRIBDEF rows as two columns, the attribute code and its name. A
 * static block builds a column list and a select from a JTEEUSUARIOSATRIBDEF instance, and every
 * instance shares them. Each instance clones the list as moList and gets its own select, moSelect,
 * from crearSelectSimple or crearSelect. refrescar runs moSelect, and addFilaPorClave uses cargar
 * to bring one changed row into moList. Nothing reads moSelect well before it is built.
 */
package lanviNix.aplicacion.usuarios.consultas;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.JUtilTabla;
import ListDatos.estructuraBD.JFieldDef;
import ListDatos.estructuraBD.JFieldDefs;

import utiles.JDepuracion;

import lanviNix.aplicacion.usuarios.tablasExtend.JTEEUSUARIOSATRIBDEF;
import lanviNix.formsGenericos.busqueda.IConsulta;

/**
 * Query over USUARIOSATRIBDEF: attribute code and name.
 */
public class JTFORMUSUARIOSATRIBDEF extends JSTabla implements IConsulta {
	private static final long serialVersionUID = 1L;

	/**
	 * Shared column template; each constructor clones it into moList.
	 */
	private static final JListDatos moListDatosEstatico = new JListDatos();

	/**
	 * Shared select template; crearSelectSimple gives each instance a clone.
	 */
	private static final JSelect moSelectEstatica = new JSelect(JTEEUSUARIOSATRIBDEF.msCTabla);

	/**
	 * Positions in moList, following the order of addCampo calls below.
	 */
	public static final int lPosiCODIGOUSUARIOATRIBDEF = 0;

	public static final int lPosiNOMBRE = 1;

	private JSelect moSelect;

	static {
		// Built only to read its field definitions; columns are appended in lPosi order.
		JTEEUSUARIOSATRIBDEF loTabla = new JTEEUSUARIOSATRIBDEF(null);
		moListDatosEstatico.msTabla = JTEEUSUARIOSATRIBDEF.msCTabla;
		addCampo(loTabla.moList.getFields(JTEEUSUARIOSATRIBDEF.lPosiCODIGOUSUARIOATRIBDEF));
		addCampo(loTabla.moList.getFields(JTEEUSUARIOSATRIBDEF.lPosiNOMBRE));
	}

	/**
	 * Keeps the select template and the column template in the same column order by adding each
	 * field to both; the principal flag passes through.
	 */
	private static void addCampo(JFieldDef poCampo) {
		JUtilTabla.addCampo(moSelectEstatica, moListDatosEstatico, JTEEUSUARIOSATRIBDEF.msCTabla, poCampo,
				poCampo.getPrincipalSN(), -1, false);
	}

	public static JFieldDefs getFieldsEstaticos() {
		return moListDatosEstatico.getFields();
	}

	public JTFORMUSUARIOSATRIBDEF(IServerServidorDatos poServer) {
		super();
		try {
			// Errors while cloning are logged and not thrown.
			moList = JUtilTabla.clonarFilasListDatos(moListDatosEstatico, true);
		} catch (Exception e) {
			JDepuracion.anadirTexto(getClass().getName(), e);
		}
		moList.moServidor = poServer;
		moList.addListener(this);
	}

	/** The select must have been built (crearSelect...); its text is the cache key. */
	@Override
	public boolean getPasarCache() {
		// False with the SQLite server shown, whose getEnCache always returns null.
		return moList.moServidor.getEnCache(moSelect.toString()) != null;
	}

	@Override
	public JSelect getSelect() {
		return moSelect;
	}

	/** Reads the row of the table with the key of poFila (a JTEEUSUARIOSATRIBDEF row) into the current row. */
	private void cargar(IFilaDatos poFila) throws Exception {
		// One key value per JTEEUSUARIOSATRIBDEF key position, read from poFila in
		// malCamposPrincipales order.
		String[] lasValores = new String[JTEEUSUARIOSATRIBDEF.malCamposPrincipales.length];
		for (int i = 0; i < JTEEUSUARIOSATRIBDEF.malCamposPrincipales.length; i++) {
			lasValores[i] = poFila.msCampo(JTEEUSUARIOSATRIBDEF.malCamposPrincipales[i]);
		}
		JListDatosFiltroElem loFiltro = new JListDatosFiltroElem(0, JTEEUSUARIOSATRIBDEF.malCamposPrincipales, lasValores);
		loFiltro.inicializar(JTEEUSUARIOSATRIBDEF.msCTabla, JTEEUSUARIOSATRIBDEF.malTipos, JTEEUSUARIOSATRIBDEF.masNombres);
		// A separate query object does the lookup, so this list's rows stay as they are.
		JTFORMUSUARIOSATRIBDEF loConsulta = new JTFORMUSUARIOSATRIBDEF(moList.moServidor);
		loConsulta.crearSelectSimple();
		loConsulta.moSelect.getWhere().addCondicion(0, loFiltro);
		loConsulta.refrescar(false, false);
		// Only the first match is loaded; no match throws before the caller's update.
		if (loConsulta.moList.moveFirst()) {
			moList.getFields().cargar(loConsulta.moList.moFila());
		} else {
			throw new Exception(JTFORMUSUARIOSATRIBDEF.class.getName() + "->cargar = No existe el registro de la tabla "
					+ JTEEUSUARIOSATRIBDEF.msCTabla);
		}
	}

	@Override
	public void addFilaPorClave(IFilaDatos poFila) throws Exception {
		// Code 3 calls borrar on the current row without a lookup, 2 adds a row and loads it, and
		// 1 reloads the current row; any other code throws.
		switch (poFila.getTipoModif()) {
		case 3:
			moList.borrar(false);
			break;
		case 2:
			moList.addNew();
			cargar(poFila);
			moList.update(false);
			break;
		case 1:
			cargar(poFila);
			moList.update(false);
			break;
		default:
			throw new Exception("Tipo modificación incorrecto");
		}
	}

	@Override
	public void refrescar(boolean pbForzar, boolean pbSinCache) throws Exception {
		moList.recuperarDatos(moSelect, getPasarCache(), 0, pbSinCache);
	}

	public void crearSelectSimple() {
		try {
			// Replaces moSelect and any filters it had; a failed clone is logged and the old
			// moSelect stays.
			moSelect = (JSelect) moSelectEstatica.clone();
		} catch (CloneNotSupportedException e) {
			JDepuracion.anadirTexto(getClass().getName(), e);
		}
	}

	/** There is no related table: always every definition. */
	public void crearSelect(String psTabla, IFilaDatos poFila) {
		// Both arguments are ignored; calling this resets moSelect to the unfiltered select.
		crearSelectSimple();
	}
}
