/*
 * Exposes ESPECIESSINONIMOS rows as a search query, either unfiltered or narrowed to one species
 * row through crearSelect. A static block builds the shared field list and select template and
 * sets each position constant right after adding its field. Constructors copy the list and
 * crearSelectSimple clones the select; this must happen before getPasarCache or refrescar, which
 * read moSelect. refrescar queries the server with moSelect. addFilaPorClave applies single-row
 * changes, re-reading each changed row by key through a second instance.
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

import cymelin.seguimiento.tablas.JTESPECIES;
import cymelin.seguimiento.tablas.JTESPECIESSINONIMOS;
import cymelin.seguimiento.tablasExtend.JTEEESPECIESSINONIMOS;

import utiles.JDepuracion;

import lanviNix.formsGenericos.busqueda.IConsulta;

public class JTFORMESPECIESSINONIMOS  extends JSTabla implements IConsulta {
	
  private static final long serialVersionUID = 1L;

  //---------------------------------------------------------------------------
  //ListDatos y select estáticos compartidos por todas las instancias
  private static JListDatos moListDatosEstatico = new JListDatos();
  private static JSelect moSelectEstatica = new JSelect("ESPECIESSINONIMOS");

  //---------------------------------------------------------------------------
  //Parte Específica

  //Constantes de los campos para acceder a los ListDatos
  public final static int lPosiCODIGOESPECIE;
  public final static int lPosiCODIGOSINONIMO;
  public final static int lPosiNOMBRE;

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
   * its column to the template select at plPosi. When plAgrupar is set it also groups by that
   * column.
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
    JTEEESPECIESSINONIMOS loConsulta;

    loConsulta = new JTEEESPECIESSINONIMOS(null);
    moListDatosEstatico.msTabla = "ESPECIESSINONIMOS";

    addCampo("ESPECIESSINONIMOS", loConsulta.moList.getFields(0));
    // Each blank final is assigned just after its addCampo call, so it holds the position that
    // field just took: 0, 1 and 2 for source fields 0, 1 and 2.
    lPosiCODIGOESPECIE = 0;
    addCampo("ESPECIESSINONIMOS", loConsulta.moList.getFields(1));
    lPosiCODIGOSINONIMO = 1;
    addCampo("ESPECIESSINONIMOS", loConsulta.moList.getFields(2));
    lPosiNOMBRE = 2;
  }

  /**
   * Three columns, one per addCampo call; this select has no join.
   */
  public static final int mclNumeroCampos = 0 + 3;
	private JSelect moSelect;

  //---------------------------------------------------------------------------
  //Parte Genérica
  public JTFORMESPECIESSINONIMOS(IServerServidorDatos poServer) {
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
  	// be set first.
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
	  lasValores = new String[JTEEESPECIESSINONIMOS.malCamposPrincipales.length];
	  for (i=0; i<JTEEESPECIESSINONIMOS.malCamposPrincipales.length; i++) {
	  	// One value per entry of malCamposPrincipales, in the same order, read from filaActual by
	  	// those field indices.
	  	lasValores[i] = filaActual.msCampo(JTEEESPECIESSINONIMOS.malCamposPrincipales[i]);
	  }
	  //Se crea el filtro a partir de los campos
	  JListDatosFiltroElem loFiltro = new JListDatosFiltroElem(0, JTEEESPECIESSINONIMOS.malCamposPrincipales, lasValores);
	  loFiltro.inicializar("ESPECIESSINONIMOS", JTEEESPECIESSINONIMOS.malTipos, JTEEESPECIESSINONIMOS.masNombres);

	  // A separate instance runs the lookup, so its refrescar queries the server with only the key
	  // filter and this instance's select stays as it is.
	  JTFORMESPECIESSINONIMOS loTabla = new JTFORMESPECIESSINONIMOS(moList.moServidor);
	  loTabla.crearSelectSimple();
	  loTabla.moSelect.getWhere().addCondicion(0, loFiltro);
	  loTabla.refrescar(false, false);
	  // A missing key throws, so addFilaPorClave stops before update.
	  if (loTabla.moList.moveFirst())
	    moList.getFields().cargar(loTabla.moList.moFila());
	  else
	    throw new Exception(JTFORMESPECIESSINONIMOS.class.getName() + "->cargar = No existe el registro de la tabla ESPECIESSINONIMOS"); 
  }

  @Override
	public void addFilaPorClave(IFilaDatos filaActual) throws Exception {

		// Case 1 overwrites the current row and case 2 appends one first; neither moves to the row
		// matching the key. Case 3 deletes the current row without a lookup, and any other type
		// throws.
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

	public void crearSelectESPECIES(String valor) {
  	crearSelectSimple();
  	// Adds one where condition carrying valor to a fresh clone, then initialises the where with
  	// JTESPECIESSINONIMOS's types and names.
  	moSelect.getWhere().addCondicion(0,0,0,valor);
  	moSelect.getWhere().inicializar("ESPECIESSINONIMOS", JTESPECIESSINONIMOS.malTipos, JTESPECIESSINONIMOS.masNombres);
  	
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

  public void crearSelect(String tabla, IFilaDatos fila){
  	//Todos los campos o filtrado por la especie de la fila
    crearSelectSimple();
  	// A null table name, or any name other than ESPECIES compared without case ("especies" also
  	// matches), leaves the select unfiltered. For ESPECIES, fila must not be null; it supplies the
  	// value at JTESPECIES.lPosiCODIGOESPECIE.
  	if (tabla != null) {
  		if (tabla.equalsIgnoreCase("ESPECIES")) crearSelectESPECIES(fila.msCampo(JTESPECIES.lPosiCODIGOESPECIE)); 
  	}
  }

}
