/*
 * Gives search forms a query over ZONASSECTORES joined with ZONAS, so each sector row also carries
 * its zone's name. A static block links the two tables by zone code in a base select shared by the
 * class, then builds a seven-column field list, placing the zone name from ZONAS among the sector
 * columns. Instances copy that field list and clone the base select, optionally filtering it by
 * zone through crearSelect or crearSelectZONAS before refrescar fetches rows through the
 * constructor's server. Single-row changes are applied with addFilaPorClave, which re-reads new or
 * modified rows by their sector key through a second instance.
 */
package cymelin.seguimiento.consultas;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.JSelectUnionTablas;
import ListDatos.JUtilTabla;
import ListDatos.estructuraBD.JFieldDef;
import ListDatos.estructuraBD.JFieldDefs;

import cymelin.seguimiento.tablas.JTZONASSECTORES;
import cymelin.seguimiento.tablasExtend.JTEEZONAS;
import cymelin.seguimiento.tablasExtend.JTEEZONASSECTORES;

import utiles.JDepuracion;

import lanviNix.formsGenericos.busqueda.IConsulta;

/**
 * Clase que representa una lista de datos de la tabla ZONASSECTORES.<br>
 * Table list object for table ZONASSECTORES.<br>
 * 
 */
public class JTFORMZONASSECTORES
extends JSTabla
implements IConsulta
{
	private static final long serialVersionUID = 1L;

	/**
	 * Shared template of the seven joined columns; every instance copies it.
	 */
	private static final JListDatos moListDatosEstatico = new JListDatos();
	
	/**
	 * Base select that, after the static block, already contains the join to ZONAS; it is cloned
	 * per query and never filtered itself.
	 */
	private static final JSelect moSelectEstatica = new JSelect("ZONASSECTORES");

	public static final int lPosiCODIGOZONA = 0;

	public static final int lPosiCODIGOSECTOR = 1;

	/**
	 * The zone name sits at position 2, between the sector key columns and the sector's own data
	 * columns.
	 */
	public static final int lPosiNOMBREZONA = 2;

	public static final int lPosiNOMBRE = 3;

	public static final int lPosiDESCRIPCION = 4;

	public static final int lPosiPROBLEMATICA = 5;

	/**
	 * Sector fields 2 to 5 of JTEEZONASSECTORES land at positions 3 to 6, one place later because
	 * of the zone name.
	 */
	public static final int lPosiACTUALIZACIONES = 6;

	public static final int mclNumeroCampos = 7;

	/**
	 * Per-instance select; getPasarCache and refrescar need it set by one of the crearSelect
	 * methods.
	 */
	private JSelect moSelect;

	static {
		// Links ZONASSECTORES to ZONAS on the zone code column of each table; the join must be in
		// place before the ZONAS field is added below.
		moSelectEstatica.getFrom().addTabla(
				new JSelectUnionTablas(0, "ZONASSECTORES", "ZONAS",
						new String[] { JTEEZONASSECTORES.getCODIGOZONANombre()},
						new String[] { JTEEZONAS.getCODIGOZONANombre() }));
		
		JTEEZONASSECTORES loEEZONASSECTORES = new JTEEZONASSECTORES(null);
		JTEEZONAS loEEZONAS = new JTEEZONAS(null);
		moListDatosEstatico.msTabla = "ZONASSECTORES";
		addCampo("ZONASSECTORES", loEEZONASSECTORES.moList.getFields(0));
		addCampo("ZONASSECTORES", loEEZONASSECTORES.moList.getFields(1));
		// Inserting the ZONAS field here shifts every later sector field up by one index, e.g.
		// field 2 of the sector table becomes position 3.
		addCampo("ZONAS", loEEZONAS.moList.getFields(1));
		addCampo("ZONASSECTORES", loEEZONASSECTORES.moList.getFields(2));
		addCampo("ZONASSECTORES", loEEZONASSECTORES.moList.getFields(3));
		addCampo("ZONASSECTORES", loEEZONASSECTORES.moList.getFields(4));
		addCampo("ZONASSECTORES", loEEZONASSECTORES.moList.getFields(5));
	}

	// METODOS DE UTILIDAD

	private static JFieldDef addCampo(String psTabla, JFieldDef foField) {
		// Whether the field is a key comes from its own definition, so the zone name field keeps
		// whatever flag it has in ZONAS.
		return addCampo(psTabla, foField, foField.getPrincipalSN());
	}

	private static JFieldDef addCampo(String psTabla, JFieldDef foField,
			boolean pbClave) {
		return addCampo(psTabla, foField, pbClave, -1, false);
	}

	private static JFieldDef addCampo(String psTabla, JFieldDef foField,
			boolean pbClave, int plFuncion, boolean pbOrderBy) {
		// Updates the shared select and the shared field list together, passing each field's own
		// table name so joined columns are kept apart.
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
		// Such a field goes only into the field list, not into the select, and is never a key.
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

	public JTFORMZONASSECTORES(IServerServidorDatos foServer) {
		super();
		try {
			// Each instance owns a copy of the seven fields; a copy failure is logged and
			// construction goes on.
			moList = JUtilTabla.clonarFilasListDatos(moListDatosEstatico, true);
		} catch (Exception e) {
			JDepuracion.anadirTexto(getClass().getName(), e);
		}
		moList.moServidor = foServer;
		moList.addListener(this);
	}

	@Override
	public boolean getPasarCache() {
		// Asks the server whether a cached result exists under the text of the current, possibly
		// filtered, select.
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
		String[] lasValues = new String[JTEEZONASSECTORES.malCamposPrincipales.length];
		JTFORMZONASSECTORES loForm;
		JListDatosFiltroElem filtro;
		// Key values are read from the incoming row by the indexes in malCamposPrincipales and
		// passed to the filter in that same order.
		for (i = 0; i < JTEEZONASSECTORES.malCamposPrincipales.length; i++) {
			lsName = JTEEZONASSECTORES.malCamposPrincipales[i];
			lasValues[i] = foFila.msCampo(lsName);
		}
		filtro = new JListDatosFiltroElem(0, JTEEZONASSECTORES.malCamposPrincipales, lasValues);
		filtro.inicializar("ZONASSECTORES", JTEEZONASSECTORES.malTipos, JTEEZONASSECTORES.masNombres);
		// The lookup runs on a fresh instance of the joined query, so the result also brings in
		// the zone name before it is copied here.
		loForm = new JTFORMZONASSECTORES(moList.moServidor);
		loForm.crearSelectSimple();
		loForm.moSelect.getWhere().addCondicion(0, filtro);
		loForm.refrescar(false, false);
		// Only the first match is copied into the current fields; if nothing matches, an exception
		// is thrown and nothing is copied.
		if (loForm.moList.moveFirst()) {
			moList.getFields().cargar(loForm.moList.moFila());
		} else {
			throw new Exception(JTFORMZONASSECTORES.class.getName()
					+ "->cargar = No existe el registro de la tabla "
					+ "ZONASSECTORES");
		}
	}

	@Override
	public void addFilaPorClave(IFilaDatos foFila) throws Exception {
		// Code 3 deletes the current row, 2 appends a row and loads it by key, 1 reloads the
		// current row by key; 2 and 1 then call update, and any other code throws.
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
	public void refrescar(boolean pbForzarBig, boolean pbFraccionar) throws Exception {
			boolean lbPasarCache = getPasarCache();
			// Fetches with the current select and the cache flag just computed.
			moList.recuperarDatos(moSelect, lbPasarCache, 0, pbFraccionar);
	}

	public void crearSelectSimple() {
		try {
			// A new clone replaces the previous select, discarding any zone filter added to it
			// earlier.
			moSelect = (JSelect) moSelectEstatica.clone();
		} catch (CloneNotSupportedException ex) {
			ex.printStackTrace();
		}
	}
	public void crearSelectZONAS(String psCODIGOZONA) {
		crearSelectSimple();
		// Builds one condition on the zone code passed in, typed with JTZONASSECTORES names and
		// types, and adds it to the new select's where clause.
		JListDatosFiltroConj loConj=new JListDatosFiltroConj(); 
		loConj.addCondicion(0, 0, 0, psCODIGOZONA);
		loConj.inicializar("ZONASSECTORES", JTZONASSECTORES.malTipos, JTZONASSECTORES.masNombres);
		moSelect.getWhere().addCondicion(0, loConj);
	}
	public void crearSelect(String sTabla, IFilaDatos foFila) {
		crearSelectSimple();
		// Only a table name equal to ZONAS, ignoring case, adds the zone filter, using field 0 of
		// foFila as the zone code; a null or other name leaves the plain select, e.g.
		// crearSelect("zonas", fila) filters by that row's field 0.
		if (sTabla!=null) {
			if (sTabla.equalsIgnoreCase("ZONAS")) {
				this.crearSelectZONAS(foFila.msCampo(0));
			}
		}

	}
}
