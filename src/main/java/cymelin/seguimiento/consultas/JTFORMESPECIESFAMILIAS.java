/*
 * Exposes ESPECIESFAMILIAS rows, joined to APLICACIONES, as a search query. A static block builds
 * one field list and one select template shared by every instance. Each constructor builds its own
 * list from the template, and crearSelectSimple clones the template select. That clone must exist
 * before getPasarCache or refrescar, since both read moSelect. refrescar fills the list from the
 * server, and addFilaPorClave applies single-row changes by re-reading the full row through a
 * second instance filtered on the key fields.
 */
package cymelin.seguimiento.consultas;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.JSelectUnionTablas;
import ListDatos.JUtilTabla;
import ListDatos.estructuraBD.JFieldDef;
import ListDatos.estructuraBD.JFieldDefs;

import cymelin.seguimiento.tablasExtend.JTEEAPLICACIONES;
import cymelin.seguimiento.tablasExtend.JTEEESPECIESFAMILIAS;

import utiles.JDepuracion;

import lanviNix.formsGenericos.busqueda.IConsulta;

public class JTFORMESPECIESFAMILIAS  extends JSTabla implements IConsulta {
	
  private static final long serialVersionUID = 1L;

  //---------------------------------------------------------------------------
  //ListDatos y select estáticos compartidos por todas las instancias
  private static JListDatos moListDatosEstatico = new JListDatos();
  /**
   * Template select; crearSelectSimple clones it so that where conditions added by an instance go
   * on the clone.
   */
  private static JSelect moSelectEstatica = new JSelect("ESPECIESFAMILIAS");

  //---------------------------------------------------------------------------
  //Parte Específica

  //Constantes de los campos para acceder a los ListDatos
  public final static int lPosiFAMILIA = 0;
  public final static int lPosiCLASE = 1;
  public final static int lPosiORDEN = 2;
  public final static int lPosiAPLICACION = 3;
  
  //---------------------------------------------------------------------------
  //Parte Genérica
  private static void addCampo(String psTabla, JFieldDef poCampo) {
    addCampo(psTabla, poCampo, poCampo.getPrincipalSN());
  }

  private static void addCampo(String psTabla, JFieldDef poCampo, boolean plPrincipal) {
    addCampo(psTabla, poCampo, plPrincipal, -1, false);
  }

  /**
   * Sets the principal flag on the JFieldDef passed in, appends it to the template list and adds
   * its column to the template select at plPosi (-1 from the shorter overloads). When plAgrupar is
   * set it also groups by that column.
   */
  private static void addCampo(String psTabla, JFieldDef poCampo, boolean plPrincipal, int plPosi, boolean plAgrupar) {
    poCampo.setPrincipalSN(plPrincipal);
    moListDatosEstatico.getFields().addField(poCampo);
    moSelectEstatica.addCampo(plPosi, psTabla, poCampo.getNombre());
    if (plAgrupar) moSelectEstatica.addCampoGroup(psTabla, poCampo.getNombre());
  }

  private static void addCampoFuncion(String psTabla, JFieldDef poCampo, int plPosi) {
    addCampo(psTabla, poCampo, false, plPosi, false);
  }

  private static void addCampoYGrupo(String psTabla, JFieldDef poCampo) {
    addCampo(psTabla, poCampo, false, -1, true);
  }

  public static JFieldDef getFieldEstatico(int piNumField) {
    return moListDatosEstatico.getFields(piNumField);
  }

  public static JFieldDefs getFieldsEstaticos() {
    return moListDatosEstatico.getFields();
  }


  public static String getNombreTabla() {
  	return moListDatosEstatico.msTabla;
  }

  //Inicializar los ListDatos estáticos de la clase
  static {
    JTEEESPECIESFAMILIAS loConsulta;

    loConsulta = new JTEEESPECIESFAMILIAS(null);
    moListDatosEstatico.msTabla = "ESPECIESFAMILIAS";

    // Source indices 0, 2, 3, 1 are added in that order, so source field 2 lands at position 1
    // (lPosiCLASE), 3 at 2 (lPosiORDEN) and 1 at 3 (lPosiAPLICACION).
    addCampo("ESPECIESFAMILIAS", loConsulta.moList.getFields(0));
    addCampo("ESPECIESFAMILIAS", loConsulta.moList.getFields(2));
    addCampo("ESPECIESFAMILIAS", loConsulta.moList.getFields(3));
    addCampo("ESPECIESFAMILIAS", loConsulta.moList.getFields(1));

    moSelectEstatica.getFrom().addTabla(
    		new JSelectUnionTablas(0, "ESPECIESFAMILIAS", "APLICACIONES", 
    														new String[]{JTEEESPECIESFAMILIAS.getAPLICACIONNombre()}, 
    														new String[]{JTEEAPLICACIONES.getCODIGOAPLICACIONNombre()}));
  }

  /**
   * Matches the four addCampo calls above; keep it in step if columns change.
   */
  public static final int mclNumeroCampos = 0 + 4;
	private JSelect moSelect;

  //---------------------------------------------------------------------------
  //Parte Genérica
  public JTFORMESPECIESFAMILIAS(IServerServidorDatos poServer) {
    super();
    try {
    	// If building the list fails, the exception is only logged and construction carries on.
    	moList = JUtilTabla.clonarFilasListDatos(moListDatosEstatico, true);
    } catch (Exception ex) {
    	JDepuracion.anadirTexto(getClass().getName(), ex);
    }
    moList.moServidor = poServer;
    moList.addListener(this);
  }

  @Override
  public boolean getPasarCache() {
  	// True when the server already holds a result cached under this select's text; moSelect must
  	// have been set by crearSelectSimple first.
  	return moList.moServidor.getEnCache(moSelect.toString()) != null;
  }

  //Devuelve la definición del campo de una fila.
  @Override
  public JFieldDef getField(int indice) {
    return moList.getFields(indice);
  }

  @Override
  public JSelect getSelect() {
  	return moSelect;
  }


  //---------------------------------------------------------------------------
  //Parte Específica

	private void cargar(IFilaDatos filaActual) throws Exception {
	  // Re-reads the whole row from the database by key, so filaActual only needs correct key
	  // values; the result goes into the current row of moList.
	  int i = 0;
	  String[] lasValores =  null;

	  //Valores de los campos principales de la fila
	  lasValores = new String[JTEEESPECIESFAMILIAS.malCamposPrincipales.length];
	  // One value per entry of malCamposPrincipales, in the same order, read from filaActual by
	  // those field indices.
	  for (i=0; i<JTEEESPECIESFAMILIAS.malCamposPrincipales.length; i++) {
	  	lasValores[i] = filaActual.msCampo(JTEEESPECIESFAMILIAS.malCamposPrincipales[i]);
	  }
	  //Se crea el filtro a partir de los campos
	  JListDatosFiltroElem loFiltro = new JListDatosFiltroElem(0, JTEEESPECIESFAMILIAS.malCamposPrincipales, lasValores);
	  loFiltro.inicializar("ESPECIESFAMILIAS", JTEEESPECIESFAMILIAS.malTipos, JTEEESPECIESFAMILIAS.masNombres);

	  // A separate instance runs the lookup so this instance's select and rows stay as they are.
	  JTFORMESPECIESFAMILIAS loTabla = new JTFORMESPECIESFAMILIAS(moList.moServidor);
	  loTabla.crearSelectSimple();
	  loTabla.moSelect.getWhere().addCondicion(0, loFiltro);
	  loTabla.refrescar(false, false);
	  // A missing key throws, so addFilaPorClave stops before update.
	  if (loTabla.moList.moveFirst())
	    moList.getFields().cargar(loTabla.moList.moFila());
	  else
	    throw new Exception(JTFORMESPECIESFAMILIAS.class.getName() + "->cargar = No existe el registro de la tabla ESPECIESFAMILIAS"); 
  }

  @Override
	public void addFilaPorClave(IFilaDatos filaActual) throws Exception {

		// Case 1 overwrites the list's current row, and case 2 appends a row before loading it.
		// Nothing here moves to the row matching the key, so the caller must position the list.
		// Case 3 deletes the current row without a lookup; any other type throws.
		switch(filaActual.getTipoModif()) {
		  case 1:
        cargar(filaActual);
        moList.update(false);
		    break;
		  case 2:
		  	//Se busca el registro completo en la tabla para insertarlo
		  	moList.addNew();
        cargar(filaActual);
		  	moList.update(false);
		    break;
		  case 3:
		  	moList.borrar(false);
		    break;
		  default:
		  	throw new Exception("Tipo modificación incorrecto");
		}
	}
  
  @Override
  public void refrescar(boolean sinDepuracion, boolean plAll) throws Exception {
    // sinDepuracion is not used; plAll goes to recuperarDatos with the cache flag and 0.
    moList.recuperarDatos(moSelect, getPasarCache(), 0, plAll);
  }

  @Override
	public JListDatos getList() {
		return moList;
	}	

  public void crearSelectSimple() {
  	try {
			// On a clone failure the stack trace is printed and moSelect keeps its earlier value,
			// null on a new instance.
			moSelect = (JSelect) moSelectEstatica.clone();
		} catch (CloneNotSupportedException ex) {
			ex.printStackTrace();
		}
  	
  }
    
}
