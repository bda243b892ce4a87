package cymelin.seguimiento.consultas;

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

import cymelin.seguimiento.tablas.JTLELINEAS;
import cymelin.seguimiento.tablasExtend.JTEELELINEAS;

import utiles.JDepuracion;

import lanviNix.formsGenericos.busqueda.IConsulta;

/**
 * Query table over LELINEAS alone, with no joins. The static layout and select are shared, and
 * each instance clones them.
 */
public class JTFORMLELINEAS extends JSTabla implements IConsulta {
  private static final long serialVersionUID = 1L;
  //Nombre de la tabla
  private final static String msTablaPrincipal = "LELINEAS";
  //Estructura original de la tabla
  private final static JListDatos moListDatosEstatico = new JListDatos();
  //Select estatico de la tabla
  private final static JSelect moSelectEstatica = new JSelect(msTablaPrincipal);
  //posiciones campos en el List. Son indices FIJOS que identifican al campo
    //dentro de la tabla, de modo que seran iguales las posiciones para todos los
    //list de esta tabla
  public final static int lPosiCODIGOLINEA;
  public final static int lPosiNLINEA;
  public final static int lPosiLINEA;
  public final static int lPosiSECTOR;
  public final static int lPosiCODIGOZEPA;
  //Variable global con el numero de campos
   public final static int mclNumeroCampos;
  //Select de la tabla LELINEAS
  private JSelect moSelect; //Select de la tabla LELINEAS
  //Crea el select y el JListDatos de los campos
  //de la tabla LELINEAS

   static {
	moListDatosEstatico.msTabla = msTablaPrincipal;
	//linea inicial de cada tabla para que se asignen correctamente las
	//posiciones de los campos
	JTEELELINEAS lefila = new JTEELELINEAS(null);
	addCampo(msTablaPrincipal, lefila.moList.getFields(lefila.lPosiCODIGOLINEA));
	// Each lPosi constant must equal the number of fields added before it. Inserting a field means
	// renumbering every later constant.
	lPosiCODIGOLINEA = 0;
	addCampo(msTablaPrincipal, lefila.moList.getFields(lefila.lPosiNLINEA));
	lPosiNLINEA = 1;
	addCampo(msTablaPrincipal, lefila.moList.getFields(lefila.lPosiLINEA));
	lPosiLINEA = 2;
	addCampo(msTablaPrincipal, lefila.moList.getFields(lefila.lPosiSECTOR));
	lPosiSECTOR = 3;
	addCampo(msTablaPrincipal, lefila.moList.getFields(lefila.lPosiCODIGOZEPA));
	lPosiCODIGOZEPA = 4;
	//Numero total de campos
	mclNumeroCampos = 5;
  }

  private static JFieldDef addCampo(String tabla, JFieldDef campo) {
	// Only LELINEAS fields keep their principal flag, so key fields can only come from this table.
	if (campo.getTabla().equals(msTablaPrincipal)) {
	  return addCampo(tabla, campo, campo.getPrincipalSN());
	}
	else {
	  return addCampo(tabla, campo, false);
	}
  }

  private static JFieldDef addCampo(String tabla, JFieldDef campo,
	  boolean principal) {
	return JTFORMLELINEAS.addCampo(tabla, campo, principal, -1, false);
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
	JTFORMLELINEAS.moListDatosEstatico.getFields().addField(lfdCampo);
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
   * @param servidorLELINEAS Servidor de datos
   */
  public JTFORMLELINEAS(IServerServidorDatos servidorLELINEAS) {
	// Clonar las estructuras y anadir 
	// propiedades especificas de esta tabla (mediante un listener 'consulta')
	try {
	  // A cloning failure is only logged and construction continues.
	  moList = JUtilTabla.clonarFilasListDatos(moListDatosEstatico, true);
	}
	catch (Exception e) {
	  JDepuracion.anadirTexto(getClass().getName(), e);
	}
	//establecer servidor
	moList.moServidor = servidorLELINEAS;
	// Colocar el objeto actual 
	//como listener para recibir las notificaciones de esta tabla
	moList.addListener(this);
  }

  @Override
  public boolean getPasarCache() {
	// moSelect is null until a crearSelect method runs. Calling this or refrescar first throws
	// NullPointerException.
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
	String[] lVectorCamposClave = new String[JTEELELINEAS.malCamposPrincipales.length];
	String[] lVectorNombresClave = JTEELELINEAS.masNombres;
	//Generar un filtro
	for (int i = 0; i < JTEELELINEAS.malCamposPrincipales.length; 
		i++) {
	  // Key values are read at JTEELELINEAS' key positions, so the origin row must follow that
	  // layout.
	  lVectorCamposClave[i] = lfdOrigen.msCampo(JTEELELINEAS.malCamposPrincipales[i]);
	}
	// Crear un filtro elemento
	JListDatosFiltroElem lfeFiltroElem = new JListDatosFiltroElem(0,
		JTEELELINEAS.malCamposPrincipales, lVectorCamposClave);
	lfeFiltroElem.inicializar(msTablaPrincipal, JTEELELINEAS.malTipos,
		lVectorNombresClave);
	// Crear un nuevo Select
	JTFORMLELINEAS ljtabla = new JTFORMLELINEAS(moList.moServidor);
	ljtabla.crearSelectSimple();
	ljtabla.moSelect.getWhere().addCondicion(0, lfeFiltroElem);
	ljtabla.refrescar(false, false);
	if (!ljtabla.moList.moveFirst()) {
	  throw new Exception(JTFORMLELINEAS.class.getName()
		  + "->cargar = No existe el registro de la tabla " + msTablaPrincipal);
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
	// Codes 1, 2 and 3 are handled; any other value throws.
	switch (lfdOrigen.getTipoModif()) {
	  default:
		throw (new Exception("Tipo modificaciOn incorrecto"));
	  case 1: { //modificacion
		cargar(lfdOrigen); //actualizar con el registro de la consulta
		moList.update(false);
		break;
	  }
	  case 2: { //alta
		// The new row is created first so cargar fills it and not the current row.
		moList.addNew();
		cargar(lfdOrigen);
		moList.update(false);
		break;
	  }
	  case 3: { //borrado
		// The origin row is not used; the row moList is on is removed.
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
	  // Cloning keeps added filters out of the shared static select.
	  moSelect = (JSelect) JTFORMLELINEAS.moSelectEstatica.clone();
	}
	catch (CloneNotSupportedException e) {
	  e.printStackTrace();
	}
  }
  //**************************************************
  //SELECTS TABLAS ENLAZADAS
  /**
   * @param codigoZepa
   */
  public void crearSelectAUXILIARES(String codigoZepa) {
	crearSelectSimple();
	JListDatosFiltroConj lfcWhere = new JListDatosFiltroConj();
	// The position, names and types come from JTLELINEAS, not from this class's constants.
	lfcWhere.addCondicion(0, 0,
		JTLELINEAS.lPosiCODIGOZEPA, codigoZepa);
	//Inicializar el filtro
	lfcWhere.inicializar(msTablaPrincipal, JTLELINEAS.malTipos, 
		JTLELINEAS.masNombres);
	moSelect.getWhere().addCondicion(0, lfcWhere);
  }
  //Seleccion normal (tabla=nombre de tabla origen consulta...)
  public void crearSelect(String tabla,IFilaDatos fila){
	// A null or unrecognised tabla leaves the select unfiltered.
	crearSelectSimple();
	if (tabla != null) {
	  if (tabla.equalsIgnoreCase("AUXILIARES")) {
		// The ZEPA code is taken from field 0 of fila, which must not be null when tabla matches.
		crearSelectAUXILIARES(fila.msCampo(0));
	  }
	}  
  }
}
