/*
 * Defines a query over CUADRICULASGRUPO with two columns, a code and a name, registered once at
 * class load in a shared field list and a shared select. Each instance clones the field list,
 * binds it to a server, and gets its own select copy through crearSelectSimple before refrescar
 * fetches rows with it. For a change notice, addFilaPorClave either deletes the current row or
 * re-reads the row by key from the server through a second instance and writes it into moList.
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

import cymelin.seguimiento.tablasExtend.JTEECUADRICULASGRUPO;

import utiles.JDepuracion;

import lanviNix.formsGenericos.busqueda.IConsulta;

public class JTFORMCUADRICULASGRUPO extends JSTabla implements IConsulta {
	/**
	 * Must be set before any addCampo call in the static block, since the one-argument addCampo
	 * compares field tables against it.
	 */
	private static final String msTablaPrincipal;
	
	private static final long serialVersionUID = 1L;

	//Campos estaticos
	private static final JListDatos moListDatosEstatico;
	private static final JSelect moSelectEstatica;

	//Posiciones fijas
	public static final int lPosiCODIGOCUADRICULASGR = 0;
	public static final int lPosiNOMBRE = 1;

	//Numero campos
	public static final int mclNumeroCampos = 2;


	// Solo los campos de la tabla principal conservan su marca de principal
	private static JFieldDef addCampo(String sTabla, JFieldDef campo) {
		// Only CUADRICULASGRUPO fields keep their key flag; a field from any other table is added
		// with the flag off.
		if (campo.getTabla().equals((msTablaPrincipal))) 
			return addCampo(sTabla, campo, campo.getPrincipalSN());
		else
			return addCampo(sTabla, campo, false);
	}
	private static JFieldDef addCampo(String sTabla, JFieldDef campo, boolean bAgrupar) {
		return addCampo(sTabla, campo, bAgrupar, -1, false);
	}
	private static JFieldDef addCampo(String sTabla, JFieldDef campo, boolean bAgrupar, int iFuncion, boolean bGroup) {
		// Registers the field in both the shared select and the shared field list at once, keeping
		// their column order aligned.
		return JUtilTabla.addCampo(moSelectEstatica, moListDatosEstatico, sTabla, campo, bAgrupar, iFuncion, bGroup);
	}
	private static JFieldDef addCampoFuncion(String sTabla, JFieldDef campo, int iFuncion) {
		return addCampo(sTabla, campo, false, iFuncion, false);
	}
	private static JFieldDef addCampoYGrupo(String sTabla, JFieldDef campo) {
		return addCampo(sTabla, campo, false, -1, true);
	}	
	/**
	 * The field goes only into the list, with the key flag off; the select gets no column for it.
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
		msTablaPrincipal = "CUADRICULASGRUPO"; 
		moListDatosEstatico = new JListDatos();
		moListDatosEstatico.msTabla = msTablaPrincipal; 		
		moSelectEstatica = new JSelect(msTablaPrincipal); 		
	
		// Built without a server just to supply field definitions; the calls below fix
		// lPosiCODIGOCUADRICULASGR at 0 and lPosiNOMBRE at 1.
		JTEECUADRICULASGRUPO auxEsta = new JTEECUADRICULASGRUPO(null);
		addCampo("CUADRICULASGRUPO", auxEsta.moList.getFields(JTEECUADRICULASGRUPO.lPosiCODIGOCUADRICULASGR));
		addCampo("CUADRICULASGRUPO", auxEsta.moList.getFields(JTEECUADRICULASGRUPO.lPosiNOMBRE));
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

	/**
	 * A failed clone is only logged, and the constructor goes on to set the server and listener.
	 */
	public JTFORMCUADRICULASGRUPO(IServerServidorDatos servidor) {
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
		// True when the server already caches a result for this select's text; moSelect must have
		// been created first.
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
		// One value per key column of the changed row; for example, with two key columns the
		// filter compares two columns against two values.
		String[] sValores = new String[JTEECUADRICULASGRUPO.malCamposPrincipales.length];
		for (int i = 0; i < JTEECUADRICULASGRUPO.malCamposPrincipales.length; i++) {
			sValores[i] = filaDatos.msCampo(JTEECUADRICULASGRUPO.malCamposPrincipales[i]);
		}
		JListDatosFiltroElem filtro = new JListDatosFiltroElem(0, JTEECUADRICULASGRUPO.malCamposPrincipales, sValores);
		filtro.inicializar("CUADRICULASGRUPO", JTEECUADRICULASGRUPO.malTipos, JTEECUADRICULASGRUPO.masNombres);

		// Reading through a separate instance keeps the where condition off this instance's own
		// select.
		JTFORMCUADRICULASGRUPO consulta = new JTFORMCUADRICULASGRUPO(moList.moServidor);
		consulta.crearSelectSimple();
		consulta.moSelect.getWhere().addCondicion(0, filtro);
		consulta.refrescar(false, false);
		// moveFirst returns false on an empty result, which means the key is missing on the
		// server.
		if (!consulta.moList.moveFirst()) {
			throw new Exception(JTFORMCUADRICULASGRUPO.class.getName() + "->cargar = No existe el registro de la tabla CUADRICULASGRUPO");
		} else {
			// Fills the current row of moList, so in case 2 this must follow addNew.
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
		// Goes to the server with moSelect, or to its cache when getPasarCache finds an entry.
		moList.recuperarDatos(moSelect, getPasarCache(), 0, bFiltroTotal);
	}

	public void crearSelectSimple() {
		try {
			// If clone throws, the trace is printed and moSelect stays as it was, which starts as
			// null.
			moSelect = ((JSelect) moSelectEstatica.clone());
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}

	}
	/**
	 * Both arguments are ignored; the select built is the plain one.
	 */
	public void crearSelect(String campo, IFilaDatos fila){
		 crearSelectSimple();
	}

}
