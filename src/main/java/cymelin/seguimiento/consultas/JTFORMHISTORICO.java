package cymelin.seguimiento.consultas;

import java.util.Calendar;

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

import cymelin.seguimiento.tablasExtend.JTEEHISTORICO;

import utiles.FechaMalException;
import utiles.JDateEdu;
import utiles.JDepuracion;

import lanviNix.formsGenericos.busqueda.IConsulta;

/**
 * Query table over HISTORICO. The field layout and base select are built once in static fields.
 * Each instance clones them and adds its own select.
 */
public class JTFORMHISTORICO extends JSTabla implements IConsulta {
  private static final long serialVersionUID = 1L;
  //Estructura original de la tabla
  private static JListDatos moListDatosEstatico = new JListDatos();
  private static JSelect moSelectEstatica = new JSelect("HISTORICO");
  //posiciones campos en el list. Son indices FIJOS que identifican al campo
  //dentro de la tabla, de modo que seran iguales las posiciones para todos los
  //list de esta tabla
  public static final int lPosiTIPO;
  public static final int lPosiCODIGO;
  public static final int lPosiFECHA;
  public static final int lPosiIDENTIFICADOR;
  public static final int lPosiDOCUMENTO;
  public static final int lPosiTIPOMODIFICACION;
  public static final int lPosiCODIGOUSUARIO;
  //Variable global con el numero de campos
  public static final int mclNumeroCampos;
  //Select de la tabla HISTORICO
  private JSelect moSelect; //Select de la tabla HISTORICO
  //Crea el select y el JListDatos de los campos
  //de la tabla HISTORICO

   static {
	// Instance created without a server. It is only read for its field definitions.
	JTEEHISTORICO lJTEEHISTORICO = new JTEEHISTORICO(null);
	//seccion creacion de list (moListDatosEstatico)
	moListDatosEstatico.msTabla = "HISTORICO";
	//linea inicial de cada tabla para que se asignen correctamente las
	//posiciones de los campos
	JTFORMHISTORICO.addCampo("HISTORICO", lJTEEHISTORICO.moList.
	  getFields(0));
	// Each lPosi constant must equal the number of fields added before it. Inserting or moving an
	// addCampo call means renumbering every constant after it.
	lPosiTIPO = 0;
	JTFORMHISTORICO.addCampo("HISTORICO", lJTEEHISTORICO.moList.
	  getFields(1));
	lPosiCODIGO = 1;
	JTFORMHISTORICO.addCampo("HISTORICO", lJTEEHISTORICO.moList.
	  getFields(2));
	lPosiFECHA = 2;
	// Source field 6 is placed at position 3, so source fields 3, 4 and 5 land at 4, 5 and 6 here.
	// Indexes into this list must use these constants, not JTEEHISTORICO's order.
	JTFORMHISTORICO.addCampo("HISTORICO", lJTEEHISTORICO.moList.
	  getFields(6));
	lPosiIDENTIFICADOR = 3;
	JTFORMHISTORICO.addCampo("HISTORICO", lJTEEHISTORICO.moList.
	  getFields(3));
	lPosiDOCUMENTO = 4;
	JTFORMHISTORICO.addCampo("HISTORICO", lJTEEHISTORICO.moList.
	  getFields(4));
	lPosiTIPOMODIFICACION = 5;
	JTFORMHISTORICO.addCampo("HISTORICO", lJTEEHISTORICO.moList.
	  getFields(5));
	lPosiCODIGOUSUARIO = 6;
	//Numero total de campos
	mclNumeroCampos = 7;
  }

  private static JFieldDef addCampo(String tabla, JFieldDef campo) {
	return JTFORMHISTORICO.addCampo(tabla, campo, campo.getPrincipalSN());
  }

  private static JFieldDef addCampo(String tabla, JFieldDef campo,
	  boolean principal) {
	return JTFORMHISTORICO.addCampo(tabla, campo, principal, -1, false);
  }

  private static JFieldDef addCampo(String tabla, JFieldDef campo,
	  boolean principal, int indice, boolean enAgrupado) {
	return JUtilTabla.addCampo(moSelectEstatica, moListDatosEstatico, tabla,
		campo, principal, indice, enAgrupado);
  }

  private static JFieldDef addCampoFuncion(String tabla, JFieldDef campo,
	  int lPosTabla) {
	return JTFORMHISTORICO.addCampo(tabla, campo, false, lPosTabla, false);
  }

  private static JFieldDef addCampoYGrupo(String tabla, JFieldDef campo) {
	return JTFORMHISTORICO.addCampo(tabla, campo, false, -1, true);
  }
  /**
   * Anade un campo libre, solo cargado en moListestatico
   */
  private static JFieldDef addCampoLibre(String campo, int tipo) {
	JFieldDef lfdCampo = new JFieldDef(campo);
	lfdCampo.setTipo(tipo);
	lfdCampo.setPrincipalSN(false);
	JTFORMHISTORICO.moListDatosEstatico.getFields().addField(lfdCampo);
	return lfdCampo;
  }

  public static JFieldDef getFieldEstatico(int cont) {
	return moListDatosEstatico.getFields(cont);
  }

  public static JFieldDefs getFieldsEstaticos() {
	return moListDatosEstatico.getFields();
  }

  public static String getNombreTabla() {
	return moListDatosEstatico.msTabla;
  }
  /**
   * Constructor de tabla
   * @param servidorITFORMHISTORICO Servidor de datos
   */
  public JTFORMHISTORICO(IServerServidorDatos servidorITFORMHISTORICO) {
	// Clonar las estructuras y añadir 
	// propiedades especificas de esta tabla (mediante un listener 'consulta')
	try {
	  // A cloning failure is only logged and construction goes on.
	  moList = JUtilTabla.clonarFilasListDatos(moListDatosEstatico, true);
	}
	catch (Exception e) {
	  JDepuracion.anadirTexto(getClass().getName(), e);
	}
	//establecer servidor
	moList.moServidor = servidorITFORMHISTORICO;
	//Colocar el objeto actual como listener para recibir 
	//  las notificaciones de esta tabla
	moList.addListener(this);
  }

  @Override
  public boolean getPasarCache() {
	// moSelect is only set by the crearSelect methods. One of them must run before this or
	// refrescar, or moSelect.toString() throws NullPointerException.
	return moList.moServidor.getEnCache(moSelect.toString()) != null;
  }

  @Override
  public JFieldDef getField(int cont) {
	return moList.getFields(cont);
  }

  @Override
  public JSelect getSelect() {
	return moSelect;
  }
  /**
   * Cargar los campos a partir del IFilaDatos de esta misma tabla
   * @param lfdOrigen
   */
  private void cargar(IFilaDatos lfdOrigen) throws Exception {
	//Obtener los campos principales del IFilaDatos de entrada
	String[] lVectorCamposClave = new String[JTEEHISTORICO.malCamposPrincipales.length];
	String[] lVectorNombresClave = JTEEHISTORICO.masNombres;
	//Generar un filtro
	for (int i = 0; i < JTEEHISTORICO.malCamposPrincipales.length; i++) {
	  // Key values are read from the origin row at JTEEHISTORICO's key positions. The origin row
	  // must follow that layout.
	  lVectorCamposClave[i] = lfdOrigen.msCampo(JTEEHISTORICO.malCamposPrincipales[i]);
	}
	//Crear un filtro elemento
	JListDatosFiltroElem lfeFiltroElem = new JListDatosFiltroElem(0,
		JTEEHISTORICO.malCamposPrincipales, lVectorCamposClave);
	lfeFiltroElem.inicializar("HISTORICO", JTEEHISTORICO.malTipos,
		lVectorNombresClave);
	//Crear un nuevo Select
	JTFORMHISTORICO ljtabla = new JTFORMHISTORICO(moList.moServidor);
	// A separate instance runs the lookup, so this table's own select and current row are left
	// unchanged.
	ljtabla.crearSelectSimple();
	ljtabla.moSelect.getWhere().addCondicion(0, lfeFiltroElem);
	ljtabla.refrescar(false, false);
	if (!ljtabla.moList.moveFirst()) {
	  throw new Exception(JTFORMHISTORICO.class.getName()
		  + "->cargar = No existe el registro de la tabla HISTORICO");
	}
	// Only the first matching row is copied.
	moList.getFields().cargar(ljtabla.moList.moFila());
  }
  /**
   * Anadir los cambios en la tabla
   * @param lfdOrigen
   */
  @Override
  public void addFilaPorClave(IFilaDatos lfdOrigen) throws Exception {
	// Codes 1, 2 and 3 are handled; any other code throws.
	switch (lfdOrigen.getTipoModif()) {
	  default:
		throw (new Exception("Tipo modificaci\u00f3n incorrecto"));
	  case 1: { //modificacion
		cargar(lfdOrigen); //actualizar con el registro de la consulta
		moList.update(false);
		break;
	  }
	  case 2: { //alta
		// The new row must exist before cargar, so the loaded values fill it and not the current
		// row.
		moList.addNew();
		cargar(lfdOrigen);
		moList.update(false);
		break;
	  }
	  case 3: { //borrado
		// lfdOrigen is not used here. The row removed is whichever row moList is on.
		moList.borrar(false);
		break;
	  }
	}
  }

  @Override
  public void refrescar(boolean forzarRefresco, boolean leerConProteccion) throws Exception {
	// The cache is used only when the server already holds a result for this select's text.
	moList.recuperarDatos(moSelect, getPasarCache(), 0, leerConProteccion);
  }

  @Override
  public JListDatos getList() {
	return moList;
  }

  public void crearSelectSimple() {
	try {
	  // Cloning keeps the filters added to moSelect out of the shared static select.
	  moSelect = (JSelect) JTFORMHISTORICO.moSelectEstatica.clone();
	}
	catch (CloneNotSupportedException e) {
	  e.printStackTrace();
	}
  }
  //Seleccion normal (tabla=nombre de tabla origen consulta...)
  public void crearSelect(String tabla,IFilaDatos fila){
	// tabla and fila are ignored; every origin gets the unfiltered select.
	crearSelectSimple();  
  }
  //Select que selecciona historicos entre 2 fechas
  public void crearSelect(String fechaDesde,
	  String fecha) throws FechaMalException {
	crearSelectSimple();
	JListDatosFiltroConj lfcWhere = new JListDatosFiltroConj();
	// An unparsable fecha raises FechaMalException, which reaches the caller.
	JDateEdu ldeFecha = new JDateEdu(fecha);
	// The upper bound is the day after fecha, for example 15/03 gives 16/03. This lets the range
	// cover the whole final day.
	ldeFecha.add(Calendar.DAY_OF_MONTH, 1);
	// Field 2 is FECHA both in this list and in JTEEHISTORICO, so the same index is valid for the
	// names passed to inicializar.
	lfcWhere.addCondicion(0, 
		2, new int[] {2},
	  new String[] {fechaDesde});
	lfcWhere.addCondicion(0, 
		-1, new int[] {2},
	  new String[] {ldeFecha.toString()});
	lfcWhere.inicializar("HISTORICO", 
		JTEEHISTORICO.malTipos, JTEEHISTORICO.masNombres);
	moSelect.getWhere().addCondicion(0, lfcWhere);
  }
}
