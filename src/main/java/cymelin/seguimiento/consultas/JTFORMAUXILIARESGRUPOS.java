/*
 * Builds a field list and a select over AUXILIARESGRUPOS joined to APLICACIONES once, when the
 * class loads, and gives each instance its own copy of that field list bound to a data server. A
 * caller creates the instance, then calls crearSelectSimple to get its own copy of the select,
 * then uses refrescar to fill the list and addFilaPorClave to apply single-row changes. refrescar
 * loads the whole AUXILIARESGRUPOS table, applies any where condition of the select locally, and
 * swaps in a cloned list.
 */
package cymelin.seguimiento.consultas;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.JSelectUnionTablas;
import ListDatos.JUtilTabla;
import ListDatos.estructuraBD.JFieldDef;
import ListDatos.estructuraBD.JFieldDefs;

import cymelin.seguimiento.tablasExtend.JTEEAPLICACIONES;
import cymelin.seguimiento.tablasExtend.JTEEAUXILIARESGRUPOS;

import utiles.JDepuracion;

import lanviNix.formsGenericos.busqueda.IConsulta;

public class JTFORMAUXILIARESGRUPOS extends JSTabla implements IConsulta {

	private static final long serialVersionUID = 1L;

	//Campos estaticos
	private static JListDatos moListDatosEstatico = new JListDatos();
	/**
	 * Shared by every instance and filled only in the static block; instances take a clone of it
	 * in crearSelectSimple.
	 */
	private static JSelect moSelectEstatica = new JSelect("AUXILIARESGRUPOS"); 	

	//Posiciones fijas
	public static final int lPosiCODIGOGRUPOAUX = 0;
	/**
	 * These positions follow the order of the addCampo calls in the static block.
	 */
	public static final int lPosiDESCRIPCION = 1;

	//Numero campos
	public static final int mclNumeroCampos = 2;


	//Campos de la select - Si PK lo pone como principal
	private static void addCampo(String sTabla, JFieldDef campo) {
		addCampo(sTabla, campo, campo.getPrincipalSN());
	}
	private static void addCampo(String sTabla, JFieldDef campo, boolean bAgrupar) {
		addCampo(sTabla, campo, bAgrupar, -1, false);
	}
	/**
	 * Appends the field to the shared field list and its column to the select in one call, so list
	 * positions and select columns stay in the same order; bGroup also adds the column to the
	 * select's grouping.
	 */
	private static void addCampo(String sTabla, JFieldDef campo, boolean bAgrupar, int iFuncion, boolean bGroup) {
		campo.setPrincipalSN(bAgrupar);
		moListDatosEstatico.getFields().addField(campo);
		moSelectEstatica.addCampo(iFuncion, sTabla, campo.getNombre());
		if (bGroup) moSelectEstatica.addCampoGroup(sTabla, campo.getNombre());		
	}
	private static void addCampoFuncion(String sTabla, JFieldDef campo, int iFuncion) {
		addCampo(sTabla, campo, false, iFuncion, false);
	}
	private static void addCampoYGrupo(String sTabla, JFieldDef campo) {
		addCampo(sTabla, campo, false, -1, true);
	}	
	
	private JSelect moSelect;

	static {
		// Join type 0 links AUXILIARESGRUPOS to APLICACIONES by matching the group's application
		// column to the application code.
		moSelectEstatica.getFrom().addTabla(new JSelectUnionTablas(0,
				"AUXILIARESGRUPOS", "APLICACIONES",
				new String[]{JTEEAUXILIARESGRUPOS.getAPLICACIONNombre()},
				new String[]{JTEEAPLICACIONES.getCODIGOAPLICACIONNombre()}));

		// This table instance has no server and is used only to borrow its first two field
		// definitions.
		JTEEAUXILIARESGRUPOS auxEsta = new JTEEAUXILIARESGRUPOS(null);
		moListDatosEstatico.msTabla = "AUXILIARESGRUPOS";
		addCampo("AUXILIARESGRUPOS", auxEsta.moList.getFields(0));
		addCampo("AUXILIARESGRUPOS", auxEsta.moList.getFields(1));
	}

	public static JFieldDef getFieldEstatico(int iIndice) {
		return moListDatosEstatico.getFields(iIndice);
	}

	public static JFieldDefs getFieldsEstaticos() {
		return moListDatosEstatico.getFields();
	}

	public static String getNombreTabla() {
		return moListDatosEstatico.msTabla;
	}

	/**
	 * If cloning fails, the error is only logged and construction goes on to the next lines.
	 */
	public JTFORMAUXILIARESGRUPOS(IServerServidorDatos servidor) {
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
		// Reads moSelect, so crearSelectSimple must run first; the result is true when the server
		// already holds a cached result under the select's text.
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
		moList.getFields().cargar(filaDatos);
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
			throw new Exception("Tipo modificaci\u00f3n incorrecto");
		}
	}

	@Override
	public void refrescar(boolean bServidorTotal, boolean bFiltroTotal) throws Exception {
		JTEEAUXILIARESGRUPOS dev = new JTEEAUXILIARESGRUPOS(moList.moServidor);
		// Reads every row through the table class, using that class's own cache setting, instead
		// of running moSelect.
		dev.recuperarTodosNormal(JTEEAUXILIARESGRUPOS.getPasarCache());

		//Si hay where lo aplicamos localmente
		if (moSelect.getWhere().mbAlgunaCond()) {
			dev.moList.getFiltro().addCondicion(0, moSelect.getWhere());
			dev.moList.filtrar();
		}
		// moList now points to a clone of the filtered rows, not to the list built in the
		// constructor.
		this.moList = JUtilTabla.clonarFilasListDatos(dev.moList.Clone(), true);
	}

	@Override
	public JListDatos getList() {
		return moList;
	}

	public void crearSelectSimple() {
		try {
			// Must run before getSelect, getPasarCache or refrescar, which all read moSelect; if
			// cloning throws, the trace is printed and moSelect keeps its previous value, which
			// starts as null.
			moSelect = ((JSelect) moSelectEstatica.clone());
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}

	}
}
