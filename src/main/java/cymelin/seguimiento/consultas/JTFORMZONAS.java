/*
 * Gives search forms a query over the ZONAS table with its four columns. Column definitions are
 * taken once, in a static block, from JTEEZONAS and stored in a field list and a base select
 * shared by the class. Each instance copies the fields, clones the select before querying, and
 * loads rows through the server passed to its constructor. Changes reported for a single row are
 * applied to the loaded list, reading the row from the database by its key when it is new or
 * modified.
 */
package cymelin.seguimiento.consultas;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.JUtilTabla;
import ListDatos.estructuraBD.JFieldDef;
import ListDatos.estructuraBD.JFieldDefs;

import cymelin.seguimiento.tablasExtend.JTEEZONAS;

import utiles.JDepuracion;

import lanviNix.formsGenericos.busqueda.IConsulta;

/**
 * Clase que representa una lista de datos de la tabla ZONAS.<br>
 * Table list object for table ZONAS.<br>
 * 
 */
public class JTFORMZONAS
extends JSTabla
implements IConsulta
{
	private static final long serialVersionUID = 1L;

	/**
	 * Shared template of field definitions; instances copy it rather than using it directly.
	 */
	private static final JListDatos moListDatosEstatico = new JListDatos();
	
	/**
	 * Base select for ZONAS; it is cloned for every query and never filtered itself.
	 */
	private static final JSelect moSelectEstatica = new JSelect("ZONAS");

	/**
	 * Index constants match the order in which the static block adds fields: code 0, name 1,
	 * description 2, application 3.
	 */
	public static final int lPosiCODIGOZONA = 0;

	public static final int lPosiNOMBRE = 1;

	public static final int lPosiDESCRIPCION = 2;

	public static final int lPosiAPLICACION = 3;

	public static final int mclNumeroCampos = 4;

	/**
	 * Per-instance select, null until crearSelectSimple or crearSelect assigns it.
	 */
	private JSelect moSelect;

	static {
		// A server-less JTEEZONAS instance is enough here because only its field definitions are
		// read.
		JTEEZONAS loEEZONAS = new JTEEZONAS(null);
		moListDatosEstatico.msTabla = "ZONAS";
		addCampo("ZONAS", loEEZONAS.moList.getFields(0));
		addCampo("ZONAS", loEEZONAS.moList.getFields(1));
		addCampo("ZONAS", loEEZONAS.moList.getFields(2));
		addCampo("ZONAS", loEEZONAS.moList.getFields(3));
	}

	// METODOS DE UTILIDAD

	private static JFieldDef addCampo(String psTabla, JFieldDef foField) {
		// The field's principal flag decides whether it is added as a key column.
		return addCampo(psTabla, foField, foField.getPrincipalSN());
	}

	private static JFieldDef addCampo(String psTabla, JFieldDef foField,
			boolean pbClave) {
		return addCampo(psTabla, foField, pbClave, -1, false);
	}

	private static JFieldDef addCampo(String psTabla, JFieldDef foField,
			boolean pbClave, int plFuncion, boolean pbOrderBy) {
		// One call updates both the shared select and the shared field list, so their column order
		// cannot drift apart.
		return JUtilTabla.addCampo(moSelectEstatica, moListDatosEstatico,
				psTabla, foField, pbClave, plFuncion, pbOrderBy);
	}

	private static JFieldDef addCampoFuncion(String psTabla, JFieldDef foField,
			int plFuncion) {
		return addCampo(psTabla ,foField , false, plFuncion, false);
	}

	private static JFieldDef addCampoYGrupo(String psTabla, JFieldDef foField) {
		return addCampo(psTabla, foField, false, -1, true);
	}

	private static JFieldDef addCampoLibre(String psTabla, int plTipo) {
		// A free field gets the table name and type given, is not a key, and goes only into the
		// field list, not into the select.
		JFieldDef loField = new JFieldDef(psTabla);
		loField.setTipo(plTipo);
		loField.setPrincipalSN(false);
		moListDatosEstatico.getFields().addField(loField);
		return loField;
	}

	public static JFieldDef getFieldEstatico(int i) {
		return moListDatosEstatico.getFields(i);
	}

	public static JFieldDefs getFieldsEstaticos() {
		return moListDatosEstatico.getFields();
	}

	public static String getNombreTabla() {
		return moListDatosEstatico.msTabla;
	}

	public JTFORMZONAS(IServerServidorDatos foServer) {
		super();
		try {
			// Copying keeps data loaded by one instance out of the static template; if copying
			// fails the error is logged and construction continues.
			moList = JUtilTabla.clonarFilasListDatos(moListDatosEstatico, true);
		} catch (Exception e) {
			JDepuracion.anadirTexto(getClass().getName(), e);
		}
		moList.moServidor = foServer;
		moList.addListener(this);
	}

	@Override
	public boolean getPasarCache() {
		// Checks whether the server cache has an entry keyed by the current select text, so
		// moSelect must already be set.
		return moList.moServidor.getEnCache(moSelect.toString()) != null;
	}

	@Override
	public JFieldDef getField(int i) {
		return moList.getFields(i);
	}

	@Override
	public JSelect getSelect() {
		return moSelect;
	}

	/**
	 * Carga el registro segun la fila pasada como parametro.
	 */
	private void cargar(IFilaDatos foFila) throws Exception {
		int i;
		int lsName;
		String[] lasValues = new String[JTEEZONAS.malCamposPrincipales.length];
		JTFORMZONAS loForm;
		JListDatosFiltroElem filtro;
		// Gathers key values from the incoming row by the indexes in malCamposPrincipales, so the
		// filter compares each key column with its own value.
		for (i = 0; i < JTEEZONAS.malCamposPrincipales.length; i++) {
			lsName = JTEEZONAS.malCamposPrincipales[i];
			lasValues[i] = foFila.msCampo(lsName);
		}
		filtro = new JListDatosFiltroElem(0, JTEEZONAS.malCamposPrincipales, lasValues);
		filtro.inicializar("ZONAS", JTEEZONAS.malTipos, JTEEZONAS.masNombres);
		// The lookup runs on a new instance sharing this server, leaving this list's select and
		// position untouched.
		loForm = new JTFORMZONAS(moList.moServidor);
		loForm.crearSelectSimple();
		loForm.moSelect.getWhere().addCondicion(0, filtro);
		loForm.refrescar(false, false);
		// Copies only the first row found into the current fields; if none matches, an exception
		// names the table and nothing changes.
		if (loForm.moList.moveFirst()) {
			moList.getFields().cargar(loForm.moList.moFila());
		} else {
			throw new Exception(JTFORMZONAS.class.getName()
					+ "->cargar = No existe el registro de la tabla "
					+ "ZONAS");
		}
	}

	@Override
	public void addFilaPorClave(IFilaDatos foFila) throws Exception {
		// Code 3 deletes the current row, 2 adds a row then loads it by key, and 1 reloads the
		// current row by key; both 2 and 1 then call update, and any other code throws.
		switch (foFila.getTipoModif()) {
		case 3:
			moList.borrar(false);
			break;
		case 2:
			moList.addNew();
			cargar(foFila);
			moList.update(false);
			break;
		case 1:
			cargar(foFila);
			moList.update(false);
			break;
		default:
			throw new Exception("Tipo modificación incorrecto");
		}
	}

	@Override
	public void refrescar(boolean pbForzarBig, boolean pbFraccionar)
			throws Exception {
		boolean lbPasarCache = getPasarCache();
		// The fetch uses moSelect together with the cache flag computed just above.
		moList.recuperarDatos(moSelect, lbPasarCache, 0, pbFraccionar);
	}

	public void crearSelectSimple() {
		try {
			// Each call installs a new clone, discarding any filter added to the previous select.
			moSelect = (JSelect) moSelectEstatica.clone();
		} catch (CloneNotSupportedException ex) {
			ex.printStackTrace();
		}
	}
	public void crearSelect(String sTabla, IFilaDatos foFila) {
		// Ignores both arguments and always builds the unfiltered select.
		crearSelectSimple();
	}
}
