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

import cymelin.seguimiento.tablas.JTLEAPOYOS;
import cymelin.seguimiento.tablas.JTLEAPOYOSPROYECTOS;
import cymelin.seguimiento.tablasExtend.JTEEAUXILIARES;
import cymelin.seguimiento.tablasExtend.JTEELEAPOYOSPROYECTOS;

import utiles.JDepuracion;

import lanviNix.formsGenericos.busqueda.IConsulta;

/**
 * Query table over LEAPOYOSPROYECTOS joined to AUXILIARES, which supplies the project column. The
 * static layout and select are shared; each instance clones them.
 */
public class JTFORMLEAPOYOSPROYECTOS extends JSTabla implements IConsulta {
  private static final long serialVersionUID = 1L;
  //Nombre de la tabla
  private final static String msTablaPrincipal = "LEAPOYOSPROYECTOS";
  //Estructura original de la tabla
  private final static JListDatos moListDatosEstatico = new JListDatos();
  //Select estatico de la tabla
  private final static JSelect moSelectEstatica = new JSelect(msTablaPrincipal);
  //posiciones campos en el List. Son indices FIJOS que identifican al campo
    //dentro de la tabla, de modo que seran iguales las posiciones para todos los
    //list de esta tabla
  public final static int lPosiCODIGOAPOYO;
  public final static int lPosiCODIGOAUXPROYECTO;
  public final static int lPosiPROYECTO;
  public final static int lPosiIDENTIFICACION;
  public final static int lPosiFECHACORREGIDO;
  public final static int lPosiCORRECCION;
  //Variable global con el numero de campos
   public final static int mclNumeroCampos;
  //Select de la tabla LEAPOYOSPROYECTOS
  private JSelect moSelect; //Select de la tabla LEAPOYOSPROYECTOS
  //Crea el select y el JListDatos de los campos
  //de la tabla LEAPOYOSPROYECTOS

   static {
	moListDatosEstatico.msTabla = msTablaPrincipal;
	//Union con la tabla AUXILIARES por el codigo auxiliar del proyecto
	moSelectEstatica.getFrom().addTabla(new JSelectUnionTablas(0,
		msTablaPrincipal, "AUXILIARES",
		new String[] {JTEELEAPOYOSPROYECTOS.getCODIGOAUXPROYECTONombre()},
		new String[] {JTEEAUXILIARES.getCODIGOAUXILIARNombre()}));
	// Built without a server; only its field definitions are read.
	JTEEAUXILIARES lefilaAuxiliares = new JTEEAUXILIARES(null);
	//linea inicial de cada tabla para que se asignen correctamente las
	//posiciones de los campos
	JTEELEAPOYOSPROYECTOS lefila = new JTEELEAPOYOSPROYECTOS(null);
	// Each lPosi constant must equal the number of fields added before it. Adding or moving a
	// field means renumbering the constants that follow.
	addCampo(msTablaPrincipal, lefila.moList.getFields(lefila.lPosiCODIGOAPOYO));
	lPosiCODIGOAPOYO = 0;
	addCampo(msTablaPrincipal, lefila.moList.getFields(lefila.lPosiCODIGOAUXPROYECTO));
	lPosiCODIGOAUXPROYECTO = 1;
	// AUXILIARES field 3 sits at position 2, between this table's own fields. Positions 3 to 5
	// here therefore differ from JTEELEAPOYOSPROYECTOS' positions.
	addCampo("AUXILIARES", 
		lefilaAuxiliares.moList.getFields(3));
	lPosiPROYECTO = 2;
	addCampo(msTablaPrincipal, lefila.moList.getFields(lefila.lPosiIDENTIFICACION));
	lPosiIDENTIFICACION = 3;
	addCampo(msTablaPrincipal, lefila.moList.getFields(lefila.lPosiFECHACORREGIDO));
	lPosiFECHACORREGIDO = 4;
	addCampo(msTablaPrincipal, lefila.moList.getFields(lefila.lPosiCORRECCION));
	lPosiCORRECCION = 5;
	//Numero total de campos
	mclNumeroCampos = 6;
  }

  private static JFieldDef addCampo(String tabla, JFieldDef campo) {
	// Fields from other tables are never marked principal, so the key always comes from
	// LEAPOYOSPROYECTOS only.
	if (campo.getTabla().equals(msTablaPrincipal)) {
	  return addCampo(tabla, campo, campo.getPrincipalSN());
	}
	else {
	  return addCampo(tabla, campo, false);
	}
  }

  private static JFieldDef addCampo(String tabla, JFieldDef campo,
	  boolean principal) {
	return JTFORMLEAPOYOSPROYECTOS.addCampo(tabla, campo, principal, -1, false);
  }

  private static JFieldDef addCampo(String tabla, JFieldDef campo,
	  boolean principal, int cont, boolean porGrupo) {
	return JUtilTabla.addCampo(moSelectEstatica, moListDatosEstatico, tabla,
		campo, principal, cont, porGrupo);
  }

  private static JFieldDef addCampoFuncion(String nomTabla, JFieldDef campo,
	  int posicion) {
	return addCampo(nomTabla, campo, false, posicion, false);
  }

  private static JFieldDef addCampoYGrupo(String nomTabla, JFieldDef campo) {
	return addCampo(nomTabla, campo, false, -1, true);
  }
  /**
   * Anade un campo libre, solo cargado en moListestatico
   */
  private static JFieldDef addCampoLibre(String campo, int tipo) {
	JFieldDef lfdCampo = new JFieldDef(campo);
	lfdCampo.setTipo(tipo);
	lfdCampo.setPrincipalSN(false);
	JTFORMLEAPOYOSPROYECTOS.moListDatosEstatico.getFields().addField(lfdCampo);
	return lfdCampo;
  }

  public static JFieldDef getFieldEstatico(int cont) {
	return moListDatosEstatico.getFields(cont);
  }

  public static JFieldDefs getFieldsEstaticos() {
	return moListDatosEstatico.getFields();
  }

  public static String getNombreTabla() {
	return msTablaPrincipal;
  }

  /**
   * Constructor de tabla
   * @param servidorLEAPOYOSPROYECTOS Servidor de datos
   */
  public JTFORMLEAPOYOSPROYECTOS(IServerServidorDatos servidorLEAPOYOSPROYECTOS) {
	// Clonar las estructuras y anadir 
	// propiedades especificas de esta tabla (mediante un listener 'consulta')
	try {
	  moList = JUtilTabla.clonarFilasListDatos(moListDatosEstatico, true);
	}
	catch (Exception e) {
	  JDepuracion.anadirTexto(getClass().getName(), e);
	}
	//establecer servidor
	moList.moServidor = servidorLEAPOYOSPROYECTOS;
	// Colocar el objeto actual 
	//como listener para recibir las notificaciones de esta tabla
	moList.addListener(this);
  }

  @Override
  public boolean getPasarCache() {
	// moSelect stays null until a crearSelect method runs. Calling this or refrescar earlier
	// throws NullPointerException.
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
	String[] lVectorCamposClave = new String[JTEELEAPOYOSPROYECTOS.malCamposPrincipales.length];
	String[] lVectorNombresClave = JTEELEAPOYOSPROYECTOS.masNombres;
	//Generar un filtro
	for (int i = 0; i < JTEELEAPOYOSPROYECTOS.malCamposPrincipales.length; 
		i++) {
	  // Key values are read from the origin row at JTEELEAPOYOSPROYECTOS' key positions. The
	  // origin row must use that layout.
	  lVectorCamposClave[i] = lfdOrigen.msCampo(JTEELEAPOYOSPROYECTOS.malCamposPrincipales[i]);
	}
	// Crear un filtro elemento
	JListDatosFiltroElem lfeFiltroElem = new JListDatosFiltroElem(0,
		JTEELEAPOYOSPROYECTOS.malCamposPrincipales, lVectorCamposClave);
	lfeFiltroElem.inicializar(msTablaPrincipal, JTEELEAPOYOSPROYECTOS.malTipos,
		lVectorNombresClave);
	// Crear un nuevo Select
	JTFORMLEAPOYOSPROYECTOS ljtabla = new JTFORMLEAPOYOSPROYECTOS(moList.moServidor);
	ljtabla.crearSelectSimple();
	ljtabla.moSelect.getWhere().addCondicion(0, lfeFiltroElem);
	ljtabla.refrescar(false, false);
	if (!ljtabla.moList.moveFirst()) {
	  throw new Exception(JTFORMLEAPOYOSPROYECTOS.class.getName()
		  + "->cargar = No existe el registro de la tabla " + msTablaPrincipal);
	}
	// Only the first matching row is copied, including the joined project column.
	moList.getFields().cargar(ljtabla.moList.moFila());
  }
  /**
   * Anadir los cambios en la tabla
   * @param lfdOrigen
   */
  @Override
  public void addFilaPorClave(IFilaDatos lfdOrigen) throws Exception {
	// Codes 1, 2 and 3 are handled; anything else throws.
	switch (lfdOrigen.getTipoModif()) {
	  default:
		throw (new Exception("Tipo modificaciOn incorrecto"));
	  case 1: { //modificacion
		cargar(lfdOrigen); //actualizar con el registro de la consulta
		moList.update(false);
		break;
	  }
	  case 2: { //alta
		// The row is added before cargar so the loaded values go into the new row.
		moList.addNew();
		cargar(lfdOrigen);
		moList.update(false);
		break;
	  }
	  case 3: { //borrado
		// The origin row is not used; the row on which moList currently stands is removed.
		moList.borrar(false);
		break;
	  }
	}
  }

  @Override
  public void refrescar(boolean forzarRefresco, boolean leerConProteccion) throws
	  Exception {
	moList.recuperarDatos(moSelect, getPasarCache(), 0, leerConProteccion);
  }
  //**************************************************
  //SELECTS NORMALES (NO ENLAZADOS CON OTRA TABLA)
  public void crearSelectSimple() {
	try {
	  // The clone keeps added filters out of the shared static select.
	  moSelect = (JSelect) JTFORMLEAPOYOSPROYECTOS.moSelectEstatica.clone();
	}
	catch (CloneNotSupportedException e) {
	  e.printStackTrace();
	}
  }
  //**************************************************
  //SELECTS TABLAS ENLAZADAS
  /**
   * @param cProyecto
   */
  public void crearSelectAUXILIARES(String cProyecto) {
	crearSelectSimple();
	JListDatosFiltroConj lfcWhere = new JListDatosFiltroConj();
	// This position and the names and types given to inicializar all come from
	// JTLEAPOYOSPROYECTOS, not from this class's lPosi constants.
	lfcWhere.addCondicion(0, 0,
		JTLEAPOYOSPROYECTOS.lPosiCODIGOAUXPROYECTO, cProyecto);
	//Inicializar el filtro
	lfcWhere.inicializar(msTablaPrincipal, JTLEAPOYOSPROYECTOS.malTipos, 
		JTLEAPOYOSPROYECTOS.masNombres);
	moSelect.getWhere().addCondicion(0, lfcWhere);
  }
  /**
   * @param cApoyo
   */
  public void crearSelectLEAPOYOS(String cApoyo) {
	crearSelectSimple();
	JListDatosFiltroConj lfcWhere = new JListDatosFiltroConj();
	lfcWhere.addCondicion(0, 0, 
		JTLEAPOYOSPROYECTOS.lPosiCODIGOAPOYO, cApoyo);
	//Inicializar el filtro
	lfcWhere.inicializar(msTablaPrincipal, JTLEAPOYOSPROYECTOS.malTipos, 
		JTLEAPOYOSPROYECTOS.masNombres);
	moSelect.getWhere().addCondicion(0, lfcWhere);
  }
  //Seleccion normal (tabla=nombre de tabla origen consulta...)
  public void crearSelect(String tabla,IFilaDatos fila){
	// Each matching branch starts again from a fresh clone. A null or unrecognised tabla leaves
	// the select unfiltered.
	crearSelectSimple();
	if (tabla != null) {
	  if (tabla.equalsIgnoreCase("AUXILIARES")) {
		// The project code is taken from field 0 of fila. fila must not be null when tabla
		// matches.
		crearSelectAUXILIARES(fila.msCampo(0));
	  }
	  if (tabla.equalsIgnoreCase("LEAPOYOS")) {
		// The support code is read at JTLEAPOYOS' position, so fila must follow that table's
		// layout.
		crearSelectLEAPOYOS(fila.msCampo(JTLEAPOYOS.lPosiCODIGOAPOYO));
	  }
	}  
  }
}
