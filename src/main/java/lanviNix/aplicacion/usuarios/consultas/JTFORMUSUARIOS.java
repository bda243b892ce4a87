/*
 * Gives list screens the USUARIOS rows as five columns, read through the server passed to the
 * constructor. A static block builds one column list and one select from a JTEEUSUARIOS instance,
 * and every instance shares them. Each instance clones that list as its moList, and
 * crearSelectSimple clones the select as moSelect. refrescar runs moSelect, cargar runs a
 * key-filtered copy of it, and addFilaPorClave uses cargar to keep moList in step with one changed
 * table row. moSelect is null until crearSelectSimple runs, and both getPasarCache and refrescar
 * read it.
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

import lanviNix.aplicacion.usuarios.tablasExtend.JTEEUSUARIOS;
import lanviNix.formsGenericos.busqueda.IConsulta;

/**
 * Query over USUARIOS without the password: code, name, permission, active flag and login.
 */
public class JTFORMUSUARIOS extends JSTabla implements IConsulta {
	private static final long serialVersionUID = 1L;

	/**
	 * Column template shared by all instances; each constructor clones it into its own moList.
	 */
	private static final JListDatos moListDatosEstatico = new JListDatos();

	/**
	 * Select template that addCampo fills; crearSelectSimple hands each instance a clone of it.
	 */
	private static final JSelect moSelectEstatica = new JSelect(JTEEUSUARIOS.msCTabla);

	/**
	 * Positions in moList, matching the order of the addCampo calls in the static block.
	 */
	public static final int lPosiCODIGOUSUARIO = 0;

	public static final int lPosiNOMBRE = 1;

	public static final int lPosiPERMISO = 2;

	public static final int lPosiACTIVO = 3;

	public static final int lPosiLOGIN = 4;

	private JSelect moSelect;

	static {
		// Built only to read its field definitions; columns are appended in lPosi order.
		JTEEUSUARIOS loTabla = new JTEEUSUARIOS(null);
		moListDatosEstatico.msTabla = JTEEUSUARIOS.msCTabla;
		addCampo(loTabla.moList.getFields(JTEEUSUARIOS.lPosiCODIGOUSUARIO));
		addCampo(loTabla.moList.getFields(JTEEUSUARIOS.lPosiNOMBRE));
		addCampo(loTabla.moList.getFields(JTEEUSUARIOS.lPosiPERMISO));
		addCampo(loTabla.moList.getFields(JTEEUSUARIOS.lPosiACTIVO));
		addCampo(loTabla.moList.getFields(JTEEUSUARIOS.lPosiLOGIN));
	}

	/**
	 * Adds each field to both templates in one call, so the select's columns and the list's fields
	 * keep the same order; the field's principal flag is carried over.
	 */
	private static void addCampo(JFieldDef poCampo) {
		JUtilTabla.addCampo(moSelectEstatica, moListDatosEstatico, JTEEUSUARIOS.msCTabla, poCampo,
				poCampo.getPrincipalSN(), -1, false);
	}

	public static JFieldDefs getFieldsEstaticos() {
		return moListDatosEstatico.getFields();
	}

	public JTFORMUSUARIOS(IServerServidorDatos poServer) {
		super();
		try {
			// A failing clone is logged, not thrown.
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
		// With the SQLite server shown, getEnCache always returns null, so this is false there.
		return moList.moServidor.getEnCache(moSelect.toString()) != null;
	}

	@Override
	public JSelect getSelect() {
		return moSelect;
	}

	/** Reads the row of the table with the key of poFila (a JTEEUSUARIOS row) into the current row. */
	private void cargar(IFilaDatos poFila) throws Exception {
		// Key values are read from poFila at the JTEEUSUARIOS key positions, in
		// malCamposPrincipales order; with a single key position 0, lasValores holds only poFila's
		// field 0.
		String[] lasValores = new String[JTEEUSUARIOS.malCamposPrincipales.length];
		for (int i = 0; i < JTEEUSUARIOS.malCamposPrincipales.length; i++) {
			lasValores[i] = poFila.msCampo(JTEEUSUARIOS.malCamposPrincipales[i]);
		}
		JListDatosFiltroElem loFiltro = new JListDatosFiltroElem(0, JTEEUSUARIOS.malCamposPrincipales, lasValores);
		loFiltro.inicializar(JTEEUSUARIOS.msCTabla, JTEEUSUARIOS.malTipos, JTEEUSUARIOS.masNombres);
		// A separate query object reads the row, so this list's rows are not replaced by the
		// lookup.
		JTFORMUSUARIOS loConsulta = new JTFORMUSUARIOS(moList.moServidor);
		loConsulta.crearSelectSimple();
		loConsulta.moSelect.getWhere().addCondicion(0, loFiltro);
		loConsulta.refrescar(false, false);
		// Only the first match is loaded; with no match the exception stops the caller before its
		// update.
		if (loConsulta.moList.moveFirst()) {
			moList.getFields().cargar(loConsulta.moList.moFila());
		} else {
			throw new Exception(JTFORMUSUARIOS.class.getName() + "->cargar = No existe el registro de la tabla "
					+ JTEEUSUARIOS.msCTabla);
		}
	}

	@Override
	public void addFilaPorClave(IFilaDatos poFila) throws Exception {
		// Code 3 calls borrar on the current row without reading the table, 2 adds a row and fills
		// it from the table, and 1 refills the current row; any other code throws.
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
			// Each call replaces moSelect, dropping conditions added to the earlier one; if
			// cloning fails it is logged and moSelect keeps its old value.
			moSelect = (JSelect) moSelectEstatica.clone();
		} catch (CloneNotSupportedException e) {
			JDepuracion.anadirTexto(getClass().getName(), e);
		}
	}
}
