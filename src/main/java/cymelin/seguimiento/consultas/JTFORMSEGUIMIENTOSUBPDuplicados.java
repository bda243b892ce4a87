/*
 * Builds, once per class load, a shared column layout and base select over the
 * SEGUIMIENTOSUBPOBLACION table. The layout has eleven columns that group rows plus one count
 * column, so each result row is a distinct combination of values together with how many records
 * share it. Each instance copies that layout into its own list bound to a server connection. It
 * gets its own select by cloning the shared one through crearSelectSimple or
 * crearSeleCodSeguimiento. refrescar then runs that select, filters on the count column and keeps
 * a copy of the remaining rows, so one of the two select builders must run before it.
 */
package cymelin.seguimiento.consultas;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.JUtilTabla;
import ListDatos.estructuraBD.JFieldDef;
import ListDatos.estructuraBD.JFieldDefs;

import cymelin.seguimiento.pocket.JDatosGeneralesPocket;
import cymelin.seguimiento.tablas.JTSEGUIMIENTOSUBPOBLACION;
import cymelin.seguimiento.tablasExtend.JTEESEGUIMIENTOSUBPOBLACION;

import utiles.JDepuracion;

import lanviNix.formsGenericos.busqueda.IConsulta;

/**
 * <p>
 * JADBTable simple para Consulta de duplicados de SEGUIMIENTOSUBPOBLACION
 * </p>
 * <p>
 * Agrupa por CODIGOSEGUIMIENTO, FECHA, XUTM, YUTM, NPLANTULAS, NJOVENES, NREPRODUCTORES,
 * NSENILES, NOTROS, NTOTAL y TAMAÑOESTIMACION, y cuenta los registros idénticos.
 * </p>
 */
public class JTFORMSEGUIMIENTOSUBPDuplicados extends JSTabla implements IConsulta {
	private static final long serialVersionUID = 1L;

	/**
	 * Shared template list filled by the static block below; instances only copy it, so its field
	 * order defines the public lPosi positions.
	 */
	private static JListDatos moListDatosEstatico = new JListDatos();
	private static final JSelect moSelectEstatica;
	static {

		moSelectEstatica = new JSelect("SEGUIMIENTOSUBPOBLACION");

	}

	private static final int mclNumeroCamposFijos;

	/**
	 * Each position is the index the field gets in the template list, following the order of the
	 * add calls below, not its index in the source table.
	 */
	public static final int lPosiCODIGOSEGUIMIENTO;
	public static final int lPosiFECHA;
	public static final int lPosiXUTM;
	public static final int lPosiYUTM;
	public static final int lPosiNPLANTULAS;
	public static final int lPosiNJOVENES;
	public static final int lPosiNREPRODUCTORES;
	public static final int lPosiNSENILES;
	public static final int lPosiNOTROS;
	public static final int lPosiNTOTAL;
	public static final int lPosiTAMANOESTIMACION;
	public static final int lPosiCUENTA;
	// Con estos datos el listDatos decide insertar un count para agrupar registros
	// identicos
	static {
		// Source of field definitions; the indices passed to getFields refer to its columns, so
		// for example source column 11 becomes position 4 here.
		JTEESEGUIMIENTOSUBPOBLACION roExtendTabla = new JTEESEGUIMIENTOSUBPOBLACION(null);
		moListDatosEstatico.msTabla = "Duplicados "
				+ JDatosGeneralesPocket.getTextosForms()
						.getTexto("SEGUIMIENTOSUBPOBLACION");

		// Each addCampoYGrupo call appends one grouped column to both the shared select and the
		// shared list, so moving or removing a call shifts every later position constant.
		addCampoYGrupo(
			"SEGUIMIENTOSUBPOBLACION",
			roExtendTabla.moList
					.getFields(0));
		lPosiCODIGOSEGUIMIENTO = 0;

		addCampoYGrupo(
			"SEGUIMIENTOSUBPOBLACION",
			roExtendTabla.moList.getFields(2));
		lPosiFECHA = 1;

		addCampoYGrupo(
			"SEGUIMIENTOSUBPOBLACION",
			roExtendTabla.moList.getFields(3));
		lPosiXUTM = 2;

		addCampoYGrupo(
			"SEGUIMIENTOSUBPOBLACION",
			roExtendTabla.moList.getFields(4));
		lPosiYUTM = 3;

		addCampoYGrupo(
			"SEGUIMIENTOSUBPOBLACION",
			roExtendTabla.moList.getFields(11));
		lPosiNPLANTULAS = 4;

		addCampoYGrupo(
			"SEGUIMIENTOSUBPOBLACION",
			roExtendTabla.moList.getFields(12));
		lPosiNJOVENES = 5;

		addCampoYGrupo(
			"SEGUIMIENTOSUBPOBLACION",
			roExtendTabla.moList
					.getFields(13));
		lPosiNREPRODUCTORES = 6;

		addCampoYGrupo(
			"SEGUIMIENTOSUBPOBLACION",
			roExtendTabla.moList.getFields(14));
		lPosiNSENILES = 7;

		addCampoYGrupo(
			"SEGUIMIENTOSUBPOBLACION",
			roExtendTabla.moList.getFields(15));
		lPosiNOTROS = 8;

		addCampoYGrupo(
			"SEGUIMIENTOSUBPOBLACION",
			roExtendTabla.moList.getFields(17));
		lPosiNTOTAL = 9;

		addCampoYGrupo(
			"SEGUIMIENTOSUBPOBLACION",
			roExtendTabla.moList
					.getFields(23));
		lPosiTAMANOESTIMACION = 10;

		// Campo con la cuenta de registros agrupados (función de grupo 0)
		addCampo(
			"SEGUIMIENTOSUBPOBLACION",
			roExtendTabla.moList.getFields(1),
			false, 0, false);

		// Index 11 because it is appended after the eleven grouped columns; it is the only column
		// added with pabAgrupado false.
		lPosiCUENTA = 11;
		getFieldsEstaticos().get(lPosiCUENTA).setCaption("Duplicados");

		// Count of columns appended above, eleven grouped plus the count column; each instance
		// copies it into mlNumeroCampos.
		mclNumeroCamposFijos = 12;
	}

	private static JFieldDef addCampo(String pasTabla, JFieldDef campo) {
		return addCampo(pasTabla, campo, campo.getPrincipalSN());
	}

	private static JFieldDef addCampo(String pasTabla, JFieldDef campo, boolean pabPrincipal) {
		return addCampo(pasTabla, campo, pabPrincipal, -1, false);
	}

	/**
	 * All overloads end here, writing the field into the shared select and the template list in
	 * one call so both keep the same column order.
	 */
	private static JFieldDef addCampo(String pasTabla, JFieldDef campo, boolean pabPrincipal,
			int plOperadorFuncionGrupo, boolean pabAgrupado) {
		return JUtilTabla.addCampo(moSelectEstatica, moListDatosEstatico, pasTabla, campo,
			pabPrincipal, plOperadorFuncionGrupo, pabAgrupado);
	}

	private static JFieldDef addCampoFuncion(String pasTabla, JFieldDef campo,
			int plOperadorFuncionGrupo) {
		return addCampo(pasTabla, campo, false, plOperadorFuncionGrupo, false);
	}

	private static JFieldDef addCampoYGrupo(String pasTabla, JFieldDef oField) {
		return addCampo(pasTabla, oField, false, -1, true);
	}

	public static JFieldDef getFieldEstatico(int plPosicion) {
		return moListDatosEstatico.getFields(plPosicion);
	}

	public static JFieldDefs getFieldsEstaticos() {
		return moListDatosEstatico.getFields();
	}

	public static String getNombreTabla() {
		return moListDatosEstatico.msTabla;
	}

	public int mlNumeroCampos;

	private JSelect moSelect;

	/**
	 * Copies the template fields and rows into this instance's list; a failed copy is only logged,
	 * not rethrown.
	 */
	public JTFORMSEGUIMIENTOSUBPDuplicados(IServerServidorDatos poConeccion) {
		try {
			moList = JUtilTabla.clonarFilasListDatos(moListDatosEstatico, true);
		} catch (Exception e) {
			JDepuracion.anadirTexto(getClass().getName(), e);
		}

		mlNumeroCampos = mclNumeroCamposFijos;
		moList.moServidor = poConeccion;
		moList.addListener(this);
	}

	@Override
	public JFieldDef getField(int plCampo) {
		return moList.getFields(plCampo);
	}

	@Override
	public JSelect getSelect() {
		return moSelect;
	}

	@Override
	public void addFilaPorClave(IFilaDatos data) throws Exception {

		// Type 2 appends a new row before loading and saving it, type 1 loads into and saves the
		// current row, type 3 deletes the current row, and any other type throws.
		switch (data.getTipoModif()) {
			case 2: // alta
				moList.addNew();
				cargar(data);
				moList.update(false);
				break;
			case 1: // modificación
				cargar(data);
				moList.update(false);
				break;
			case 3: // baja
				moList.borrar(false);
				break;
			default:
				throw new Exception("Tipo modificaci\u00f3n incorrecto");

		} // case

	} // addFilaPorClave

	@Override
	public boolean getPasarCache() {
		// Returns false, so refrescar never asks recuperarDatos to use the cache.
		return false;
	}

	@Override
	public void refrescar(boolean pabForzarPeticion, boolean pabQuitarCache) throws Exception {

		// Uses moSelect, so crearSelectSimple or crearSeleCodSeguimiento must have run first.
		moList.recuperarDatos(moSelect, getPasarCache(), 0, pabQuitarCache);
		// Adds an AND condition on the count column with operator 1 and value "1", then applies it
		// to the retrieved rows.
		moList.getFiltro().addCondicionAND(1, lPosiCUENTA, "1");
		moList.filtrar();

		// Replaces moList with a copy of the rows left after filtering, so getList returns only
		// those rows.
		moList = JUtilTabla.clonarFilasListDatos(moList, false);

	}

	@Override
	public JListDatos getList() {
		return moList;
	}

	private void cargar(IFilaDatos data) throws Exception {
	}

	public void crearSeleCodSeguimiento(String pasCodSeguimiento) {
		// Replaces moSelect with a new clone of the shared select before the condition is added.
		crearSelectSimple();
		// condición sobre el código de seguimiento
		moSelect.getWhere().addCondicion(0, 0, 0, pasCodSeguimiento);
		moSelect.getWhere().inicializar("SEGUIMIENTOSUBPOBLACION",
			JTSEGUIMIENTOSUBPOBLACION.malTipos, JTSEGUIMIENTOSUBPOBLACION.masNombres);

	}

	public void crearSelectSimple() {

		try {
			// If cloning fails, the trace is printed and moSelect keeps its previous value, which
			// is null on a new instance.
			moSelect = (JSelect) moSelectEstatica.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}

	}

} // clase
