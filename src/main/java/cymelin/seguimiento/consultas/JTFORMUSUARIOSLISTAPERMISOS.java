/*
 * Gives search forms a query over the USUARIOSLISTAPERMISOS table and its four columns. A static
 * block builds, once per class, a shared field list and a base select from the field definitions
 * of JTEEUSUARIOSLISTAPERMISOS. Each instance copies that field list and gets its own select by
 * cloning the base one. Callers must call crearSelect or crearSelectSimple before refrescar, which
 * fetches rows through the server given to the constructor. addFilaPorClave keeps the loaded list
 * in step with a changed row, and for an added or modified row it re-reads that row by key through
 * a second instance.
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

import cymelin.seguimiento.tablasExtend.JTEEUSUARIOSLISTAPERMISOS;

import utiles.JDepuracion;

import lanviNix.formsGenericos.busqueda.IConsulta;

/**
 * Clase que representa una lista de datos de la tabla USUARIOSLISTAPERMISOS.<br>
 * Table list object for table USUARIOSLISTAPERMISOS.<br>
 * 
 */
public class JTFORMUSUARIOSLISTAPERMISOS 
extends JSTabla 
implements IConsulta
{
	private static final long serialVersionUID = 1L;

	/**
	 * Template field list shared by every instance; only the static block fills it, and the
	 * constructor copies it.
	 */
	private static final JListDatos moListDatosEstatico = new JListDatos();
	
	/**
	 * Base select shared by all instances; it is only cloned, so filters for one instance go on
	 * moSelect instead.
	 */
	private static final JSelect moSelectEstatica = new JSelect("USUARIOSLISTAPERMISOS");

	/**
	 * Column positions follow the order of the addCampo calls in the static block, so reordering
	 * those calls changes these indexes.
	 */
	public static final int lPosiCODIGOUSUARIO = 0;

	public static final int lPosiOBJETO = 1;

	public static final int lPosiACCION = 2;

	public static final int lPosiACTIVOSN = 3;

	public static final int mclNumeroCampos = 4;

	/**
	 * Select for this instance; it stays null until crearSelectSimple or crearSelect runs, and
	 * both getPasarCache and refrescar need it set.
	 */
	private JSelect moSelect;

	static {
		// Created without a server only to borrow its field definitions, read by positions 0 to 3.
		JTEEUSUARIOSLISTAPERMISOS loEEUSUARIOSLISTAPERMISOS = new JTEEUSUARIOSLISTAPERMISOS(null);
		moListDatosEstatico.msTabla = "USUARIOSLISTAPERMISOS";
		addCampo("USUARIOSLISTAPERMISOS", loEEUSUARIOSLISTAPERMISOS.moList.getFields(0));
		addCampo("USUARIOSLISTAPERMISOS", loEEUSUARIOSLISTAPERMISOS.moList.getFields(1));
		addCampo("USUARIOSLISTAPERMISOS", loEEUSUARIOSLISTAPERMISOS.moList.getFields(2));
		addCampo("USUARIOSLISTAPERMISOS", loEEUSUARIOSLISTAPERMISOS.moList.getFields(3));
	}

	// METODOS DE UTILIDAD

	private static JFieldDef addCampo(String psTabla, JFieldDef foField) {
		// Takes the key flag from the field itself, so key columns of the source table remain key
		// columns here.
		return addCampo(psTabla, foField, foField.getPrincipalSN());
	}

	private static JFieldDef addCampo(String psTabla, JFieldDef foField,
			boolean pbClave) {
		return addCampo(psTabla, foField, pbClave, -1, false);
	}

	private static JFieldDef addCampo(String psTabla, JFieldDef foField,
			boolean pbClave, int plFuncion, boolean pbOrderBy) {
		// Registers the field against both the shared select and the shared field list in one
		// call, keeping the two in the same order.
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
		// Adds the field to the shared list only, not to the base select, and never marks it as
		// key.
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

	public JTFORMUSUARIOSLISTAPERMISOS(IServerServidorDatos foServer) {
		super();
		try {
			// Each instance works on its own copy of the template fields, so rows loaded here
			// leave the shared definition alone; a failure is only logged.
			moList = JUtilTabla.clonarFilasListDatos(moListDatosEstatico, true);
		} catch (Exception e) {
			JDepuracion.anadirTexto(getClass().getName(), e);
		}
		moList.moServidor = foServer;
		moList.addListener(this);
	}

	@Override
	public boolean getPasarCache() {
		// True when the server already holds a cached result stored under the text of the current
		// select.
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
		String[] lasValues = new String[JTEEUSUARIOSLISTAPERMISOS.malCamposPrincipales.length];
		JTFORMUSUARIOSLISTAPERMISOS loForm;
		JListDatosFiltroElem filtro;
		// Reads each key column of the incoming row by the index listed in malCamposPrincipales,
		// keeping the same order, so values line up with the columns given to the filter.
		for (i = 0; i < JTEEUSUARIOSLISTAPERMISOS.malCamposPrincipales.length; i++) {
			lsName = JTEEUSUARIOSLISTAPERMISOS.malCamposPrincipales[i];
			lasValues[i] = foFila.msCampo(lsName);
		}
		filtro = new JListDatosFiltroElem(0, JTEEUSUARIOSLISTAPERMISOS.malCamposPrincipales, lasValues);
		filtro.inicializar("USUARIOSLISTAPERMISOS", JTEEUSUARIOSLISTAPERMISOS.malTipos, JTEEUSUARIOSLISTAPERMISOS.masNombres);
		// A separate instance on the same server runs the lookup, so the select and current row of
		// this list are not replaced by the query.
		loForm = new JTFORMUSUARIOSLISTAPERMISOS(moList.moServidor);
		loForm.crearSelectSimple();
		loForm.moSelect.getWhere().addCondicion(0, filtro);
		loForm.refrescar(false, false);
		// Only the first matching row is copied into the current fields; with no match the method
		// throws and nothing is copied.
		if (loForm.moList.moveFirst()) {
			moList.getFields().cargar(loForm.moList.moFila());
		} else {
			throw new Exception(JTFORMUSUARIOSLISTAPERMISOS.class.getName()
					+ "->cargar = No existe el registro de la tabla "
					+ "USUARIOSLISTAPERMISOS");
		}
	}

	@Override
	public void addFilaPorClave(IFilaDatos foFila) throws Exception {
		// Code 3 deletes the current row without any lookup, 2 appends a row and fills it from the
		// database by key, 1 refills the current row the same way, and any other code throws.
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
		// The cache flag computed just above is passed so the data fetch knows whether a cached
		// result for this select exists.
		moList.recuperarDatos(moSelect, lbPasarCache, 0, pbFraccionar);
	}

	public void crearSelectSimple() {
		try {
			// Assigning a fresh clone replaces any earlier select, so conditions added to the
			// previous one are dropped.
			moSelect = (JSelect) moSelectEstatica.clone();
		} catch (CloneNotSupportedException ex) {
			ex.printStackTrace();
		}
	}
	public void crearSelect(String sTabla, IFilaDatos foFila) {
		// The table name and row are not used; the result is the plain unfiltered select.
		crearSelectSimple();
	}
}
