/*
 * Gives list screens the USUARIOSATRIB rows as three columns: user code, attribute code and value.
 * A static block builds a column list and a select from a JTEEUSUARIOSATRIB instance, and every
 * instance shares them. Each instance clones the list as its moList and, through crearSelectSimple
 * or crearSelect, clones the select as moSelect. crearSelect can narrow moSelect to one user or
 * one attribute definition by way of addFiltro. refrescar runs moSelect, while addFilaPorClave
 * keeps moList in step with a changed row, reading that row again through cargar. moSelect must be
 * built before refrescar or getPasarCache.
 */
package lanviNix.aplicacion.usuarios.consultas;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.JUtilTabla;
import ListDatos.estructuraBD.JFieldDef;
import ListDatos.estructuraBD.JFieldDefs;

import utiles.JDepuracion;

import lanviNix.aplicacion.usuarios.tablasExtend.JTEEUSUARIOS;
import lanviNix.aplicacion.usuarios.tablasExtend.JTEEUSUARIOSATRIB;
import lanviNix.aplicacion.usuarios.tablasExtend.JTEEUSUARIOSATRIBDEF;
import lanviNix.formsGenericos.busqueda.IConsulta;

/**
 * Query over USUARIOSATRIB: user code, attribute code and value.
 */
public class JTFORMUSUARIOSATRIB extends JSTabla implements IConsulta {
	private static final long serialVersionUID = 1L;

	/**
	 * Column template shared by all instances; constructors clone it into moList.
	 */
	private static final JListDatos moListDatosEstatico = new JListDatos();

	/**
	 * Select template filled in the static block; each instance works on a clone of it.
	 */
	private static final JSelect moSelectEstatica = new JSelect(JTEEUSUARIOSATRIB.msCTabla);

	/**
	 * Positions in moList, in the order the static block adds the fields.
	 */
	public static final int lPosiCODIGOUSUARIO = 0;

	public static final int lPosiCODIGOUSUARIOATRIBDEF = 1;

	public static final int lPosiVALOR = 2;

	private JSelect moSelect;

	static {
		// Built only to read its field definitions; columns are appended in lPosi order.
		JTEEUSUARIOSATRIB loTabla = new JTEEUSUARIOSATRIB(null);
		moListDatosEstatico.msTabla = JTEEUSUARIOSATRIB.msCTabla;
		addCampo(loTabla.moList.getFields(JTEEUSUARIOSATRIB.lPosiCODIGOUSUARIO));
		addCampo(loTabla.moList.getFields(JTEEUSUARIOSATRIB.lPosiCODIGOUSUARIOATRIBDEF));
		addCampo(loTabla.moList.getFields(JTEEUSUARIOSATRIB.lPosiVALOR));
	}

	/**
	 * One call puts the field in both templates, so select columns and list fields line up; the
	 * field's principal flag is kept.
	 */
	private static void addCampo(JFieldDef poCampo) {
		JUtilTabla.addCampo(moSelectEstatica, moListDatosEstatico, JTEEUSUARIOSATRIB.msCTabla, poCampo,
				poCampo.getPrincipalSN(), -1, false);
	}

	public static JFieldDefs getFieldsEstaticos() {
		return moListDatosEstatico.getFields();
	}

	public JTFORMUSUARIOSATRIB(IServerServidorDatos poServer) {
		super();
		try {
			// A failing clone is only logged.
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
		// The SQLite server shown always returns null from getEnCache, so there this gives false.
		return moList.moServidor.getEnCache(moSelect.toString()) != null;
	}

	@Override
	public JSelect getSelect() {
		return moSelect;
	}

	/** Reads the row of the table with the key of poFila (a JTEEUSUARIOSATRIB row) into the current row. */
	private void cargar(IFilaDatos poFila) throws Exception {
		// Builds the key from poFila at the JTEEUSUARIOSATRIB key positions, one value per entry
		// of malCamposPrincipales.
		String[] lasValores = new String[JTEEUSUARIOSATRIB.malCamposPrincipales.length];
		for (int i = 0; i < JTEEUSUARIOSATRIB.malCamposPrincipales.length; i++) {
			lasValores[i] = poFila.msCampo(JTEEUSUARIOSATRIB.malCamposPrincipales[i]);
		}
		JListDatosFiltroElem loFiltro = new JListDatosFiltroElem(0, JTEEUSUARIOSATRIB.malCamposPrincipales, lasValores);
		loFiltro.inicializar(JTEEUSUARIOSATRIB.msCTabla, JTEEUSUARIOSATRIB.malTipos, JTEEUSUARIOSATRIB.masNombres);
		// The lookup uses its own query object on the same server, leaving this list's rows as
		// they are.
		JTFORMUSUARIOSATRIB loConsulta = new JTFORMUSUARIOSATRIB(moList.moServidor);
		loConsulta.crearSelectSimple();
		loConsulta.moSelect.getWhere().addCondicion(0, loFiltro);
		loConsulta.refrescar(false, false);
		// Loads the first match into the current row; with none, the exception keeps the caller
		// from calling update.
		if (loConsulta.moList.moveFirst()) {
			moList.getFields().cargar(loConsulta.moList.moFila());
		} else {
			throw new Exception(JTFORMUSUARIOSATRIB.class.getName() + "->cargar = No existe el registro de la tabla "
					+ JTEEUSUARIOSATRIB.msCTabla);
		}
	}

	@Override
	public void addFilaPorClave(IFilaDatos poFila) throws Exception {
		// Code 3 calls borrar on the current row as it stands, 2 adds a row and fills it from the
		// table, and 1 refills the current row; other codes throw.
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
			// Each call replaces moSelect, so earlier filters go; a clone failure is logged and
			// leaves the old moSelect.
			moSelect = (JSelect) moSelectEstatica.clone();
		} catch (CloneNotSupportedException e) {
			JDepuracion.anadirTexto(getClass().getName(), e);
		}
	}

	/**
	 * Related to a USUARIOS row, the attributes of that user; to a USUARIOSATRIBDEF row, the values
	 * of that attribute (the code is the row's field 0). Any other table: every row.
	 */
	public void crearSelect(String psTabla, IFilaDatos poFila) {
		// Starting from a fresh clone keeps filters from piling up over repeated calls.
		crearSelectSimple();
		if (psTabla != null) {
			// Table names compare ignoring case; a null psTabla or an unknown table adds no
			// filter, and poFila is read only when a table matches. For example, a USUARIOS row
			// whose field 0 is "U1" limits the select to rows whose user code is "U1".
			if (psTabla.equalsIgnoreCase(JTEEUSUARIOS.msCTabla)) {
				addFiltro(JTEEUSUARIOSATRIB.lPosiCODIGOUSUARIO, poFila.msCampo(0));
			} else if (psTabla.equalsIgnoreCase(JTEEUSUARIOSATRIBDEF.msCTabla)) {
				addFiltro(JTEEUSUARIOSATRIB.lPosiCODIGOUSUARIOATRIBDEF, poFila.msCampo(0));
			}
		}
	}

	/**
	 * plCampo is a JTEEUSUARIOSATRIB position, so the condition is resolved with that table's
	 * types and names before it joins moSelect's where.
	 */
	private void addFiltro(int plCampo, String psValor) {
		JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();
		loFiltro.addCondicion(0, 0, plCampo, psValor);
		loFiltro.inicializar(JTEEUSUARIOSATRIB.msCTabla, JTEEUSUARIOSATRIB.malTipos, JTEEUSUARIOSATRIB.masNombres);
		moSelect.getWhere().addCondicion(0, loFiltro);
	}
}
