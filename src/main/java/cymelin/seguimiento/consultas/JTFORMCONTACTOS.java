/*
 * Defines a query over the CONTACTOS table whose five columns are fixed once, in a static block,
 * in both a shared field list and a shared select. Each instance clones the field list for its own
 * server, and crearSelectSimple or crearSelect gives it a copy of the select that refrescar passes
 * to recuperarDatos. addFilaPorClave applies a single change notice. For edits and inserts, it
 * rebuilds the row by querying the server again for that key through a second instance of this
 * class.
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

import cymelin.seguimiento.tablasExtend.JTEECONTACTOS;

import utiles.JDepuracion;

import lanviNix.formsGenericos.busqueda.IConsulta;

public class JTFORMCONTACTOS extends JSTabla implements IConsulta {
	/**
	 * Assigned first in the static block, because addCampo reads it to decide which fields keep
	 * their key flag.
	 */
	private static final String msTablaPrincipal;
	
	private static final long serialVersionUID = 1L;

	//Campos estaticos
	private static final JListDatos moListDatosEstatico;
	private static final JSelect moSelectEstatica;

	//Posiciones fijas
	public static final int lPosiCODIGOPROPIETARIO = 0;
	public static final int lPosiNOMBRE = 1;
	public static final int lPosiDIRECCION = 2;
	public static final int lPosiTELEFONO = 3;
	public static final int lPosiPERSONACONTACTO = 4;

	//Numero campos
	public static final int mclNumeroCampos = 5;


	// Solo los campos de la tabla principal conservan su marca de principal
	private static JFieldDef addCampo(String sTabla, JFieldDef campo) {
		// A field whose table is not CONTACTOS loses its key flag, so only CONTACTOS columns can
		// form the row key.
		if (campo.getTabla().equals((msTablaPrincipal))) 
			return addCampo(sTabla, campo, campo.getPrincipalSN());
		else
			return addCampo(sTabla, campo, false);
	}
	private static JFieldDef addCampo(String sTabla, JFieldDef campo, boolean bAgrupar) {
		return addCampo(sTabla, campo, bAgrupar, -1, false);
	}
	private static JFieldDef addCampo(String sTabla, JFieldDef campo, boolean bAgrupar, int iFuncion, boolean bGroup) {
		return JUtilTabla.addCampo(moSelectEstatica, moListDatosEstatico, sTabla, campo, bAgrupar, iFuncion, bGroup);
	}
	private static JFieldDef addCampoFuncion(String sTabla, JFieldDef campo, int iFuncion) {
		return addCampo(sTabla, campo, false, iFuncion, false);
	}
	private static JFieldDef addCampoYGrupo(String sTabla, JFieldDef campo) {
		return addCampo(sTabla, campo, false, -1, true);
	}	
	/**
	 * Adds a column to the field list only, not to the select, so the list can hold more fields
	 * than the select returns.
	 */
	private static JFieldDef addCampoLibre(String sNombre, int tipo) {
		JFieldDef dev = new JFieldDef(sNombre);
		dev.setTipo(tipo);
		dev.setPrincipalSN(false);
		moListDatosEstatico.getFields().addField(dev);
		return dev;
	}		
	
	private JSelect moSelect;

	static {
		msTablaPrincipal = "CONTACTOS"; 
		moListDatosEstatico = new JListDatos();
		moListDatosEstatico.msTabla = msTablaPrincipal; 		
		moSelectEstatica = new JSelect(msTablaPrincipal); 		
	
		// This table instance is built without a server only to read its field definitions; the
		// lPosi constants here match the order of the five calls below.
		JTEECONTACTOS auxEsta = new JTEECONTACTOS(null);
		addCampo("CONTACTOS", auxEsta.moList.getFields(JTEECONTACTOS.lPosiCODIGOPROPIETARIO));
		addCampo("CONTACTOS", auxEsta.moList.getFields(JTEECONTACTOS.lPosiNOMBRE));
		addCampo("CONTACTOS", auxEsta.moList.getFields(JTEECONTACTOS.lPosiDIRECCION));
		addCampo("CONTACTOS", auxEsta.moList.getFields(JTEECONTACTOS.lPosiTELEFONO));
		addCampo("CONTACTOS", auxEsta.moList.getFields(JTEECONTACTOS.lPosiPERSONACONTACTO));
	}

	public static JFieldDef getFieldEstatico(int iIndice) {
		return moListDatosEstatico.getFields(iIndice);
	}

	public static JFieldDefs getFieldsEstaticos() {
		return moListDatosEstatico.getFields();
	}

	public static String getNombreTabla() {
		return msTablaPrincipal;
	}

	public JTFORMCONTACTOS(IServerServidorDatos servidor) {
		// Clonar los campos
		try {
			moList = JUtilTabla.clonarFilasListDatos(moListDatosEstatico, true);
		} catch (Exception e) {
			JDepuracion.anadirTexto(getClass().getName(), e);
		}
		moList.moServidor = servidor;
		moList.addListener(this);
	}

	@Override
	public boolean getPasarCache() {
		return moList.moServidor.getEnCache(moSelect.toString()) != null;		
	}
	@Override
	public JFieldDef getField(int iPos) {
		return moList.getFields(iPos);
	}
	@Override
	public JSelect getSelect() {
		return moSelect;
	}

	private void cargar(IFilaDatos filaDatos) throws Exception {
		// Collects the key values of the changed row; for example, with key columns {0} the array
		// holds just filaDatos.msCampo(0).
		String[] sValores = new String[JTEECONTACTOS.malCamposPrincipales.length];
		for (int i = 0; i < JTEECONTACTOS.malCamposPrincipales.length; i++) {
			sValores[i] = filaDatos.msCampo(JTEECONTACTOS.malCamposPrincipales[i]);
		}
		JListDatosFiltroElem filtro = new JListDatosFiltroElem(0, JTEECONTACTOS.malCamposPrincipales, sValores);
		// The filter needs the table name and the column types and names to build its condition.
		filtro.inicializar("CONTACTOS", JTEECONTACTOS.malTipos, JTEECONTACTOS.masNombres);

		// A fresh instance on the same server runs the lookup, so this instance's select and row
		// position are left untouched.
		JTFORMCONTACTOS consulta = new JTFORMCONTACTOS(moList.moServidor);
		consulta.crearSelectSimple();
		consulta.moSelect.getWhere().addCondicion(0, filtro);
		consulta.refrescar(false, false);
		// If no row matches, the key is not found on the server, and the caller gets an exception
		// instead of an empty row.
		if (!consulta.moList.moveFirst()) {
			throw new Exception(JTFORMCONTACTOS.class.getName() + "->cargar = No existe el registro de la tabla CONTACTOS");
		} else {
			// Copies the row read back into the current row of moList; for an insert, that is the
			// blank row addNew just appended.
			moList.getFields().cargar(consulta.moList.moFila());
		}
	}
	
	@Override
	public void addFilaPorClave(IFilaDatos filaDatos) throws Exception {
		// 1: modificado, 2: insertado, 3: borrado
		switch (filaDatos.getTipoModif()) {
		case 1 : 
			cargar(filaDatos);
			moList.update(false);
			break;
		case 2 : 
			moList.addNew();
			cargar(filaDatos);
			moList.update(false);
			break;
		case 3 : 
			moList.borrar(false);
			break;
		default :
			throw new Exception("Tipo modificaciOn incorrecto");
		}
	}

	@Override
	public void refrescar(boolean bServidorTotal, boolean bFiltroTotal) throws Exception {
		// Runs moSelect, reusing a cached result when getPasarCache finds one, so
		// crearSelectSimple must have been called first.
		moList.recuperarDatos(moSelect, getPasarCache(), 0, bFiltroTotal);
	}

	public void crearSelectSimple() {
		try {
			moSelect = ((JSelect) moSelectEstatica.clone());
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}

	}
	/**
	 * Ignores both arguments and builds the same plain select as crearSelectSimple.
	 */
	public void crearSelect(String campo, IFilaDatos fila){
		 crearSelectSimple();
	}

}
