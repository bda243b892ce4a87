/*
 * Exposes ESPECIESGENEROS rows, joined through ESPECIESFAMILIAS to APLICACIONES, as a search
 * query. A static block builds the shared field list and select template; constructors copy the
 * list and crearSelectSimple clones the select. Unlike its sibling queries, refrescar does not
 * send moSelect to the server. It loads rows through JTEEESPECIESGENEROS, filters them in memory
 * with moSelect's where and replaces moList. For that reason crearSelectSimple or
 * crearSelectESPECIESFAMILIAS must run first. addFilaPorClave applies single-row changes straight
 * from the incoming row.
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

import cymelin.seguimiento.tablas.JTESPECIESGENEROS;
import cymelin.seguimiento.tablasExtend.JTEEAPLICACIONES;
import cymelin.seguimiento.tablasExtend.JTEEESPECIESFAMILIAS;
import cymelin.seguimiento.tablasExtend.JTEEESPECIESGENEROS;

import utiles.JDepuracion;

import lanviNix.formsGenericos.busqueda.IConsulta;

public class JTFORMESPECIESGENEROS  extends JSTabla implements IConsulta {
	
  private static final long serialVersionUID = 1L;

  //---------------------------------------------------------------------------
  //ListDatos y select estáticos compartidos por todas las instancias
  private static JListDatos moListDatosEstatico = new JListDatos();
  private static JSelect moSelectEstatica = new JSelect("ESPECIESGENEROS");

  //---------------------------------------------------------------------------
  //Parte Específica

  //Constantes de los campos para acceder a los ListDatos
  public final static int lPosiFAMILIA = 0;
  /**
   * Positions follow the addCampo order in the static block, which takes source fields 0 to 3
   * unchanged.
   */
  public final static int lPosiGENERO = 1;
  public final static int lPosiCLASE = 2;
  public final static int lPosiORDEN = 3;
  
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
    JTEEESPECIESGENEROS loConsulta;

    loConsulta = new JTEEESPECIESGENEROS(null);
    new JTEEESPECIESFAMILIAS(null);
    moListDatosEstatico.msTabla = "ESPECIESGENEROS";

    addCampo("ESPECIESGENEROS", loConsulta.moList.getFields(0));
    addCampo("ESPECIESGENEROS", loConsulta.moList.getFields(1));
    addCampo("ESPECIESGENEROS", loConsulta.moList.getFields(2));
    addCampo("ESPECIESGENEROS", loConsulta.moList.getFields(3));

    // The first join links ESPECIESGENEROS to ESPECIESFAMILIAS by their FAMILIA columns; the
    // second reaches APLICACIONES from ESPECIESFAMILIAS.
    moSelectEstatica.getFrom().addTabla(
    		new JSelectUnionTablas(0, "ESPECIESGENEROS", "ESPECIESFAMILIAS", 
    														new String[]{JTEEESPECIESGENEROS.getFAMILIANombre()}, 
    														new String[]{JTEEESPECIESFAMILIAS.getFAMILIANombre()}));
    
    moSelectEstatica.getFrom().addTabla(
    		new JSelectUnionTablas(0, "ESPECIESFAMILIAS", "APLICACIONES", 
    														new String[]{JTEEESPECIESFAMILIAS.getAPLICACIONNombre()}, 
    														new String[]{JTEEAPLICACIONES.getCODIGOAPLICACIONNombre()}));
  }

  /**
   * Matches the four addCampo calls above.
   */
  public static final int mclNumeroCampos = 0 + 4;
	private JSelect moSelect;

  //---------------------------------------------------------------------------
  //Parte Genérica
  public JTFORMESPECIESGENEROS(IServerServidorDatos poServer) {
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
  	// Reads moSelect, so a select must have been created first; refrescar in this class does not
  	// call it.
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
  	// Copies filaActual's values into the current row of moList without any database lookup,
  	// unlike the sibling queries.
  	moList.getFields().cargar(filaActual);

  }

  @Override
	public void addFilaPorClave(IFilaDatos filaActual) throws Exception {

		// Case 1 overwrites the current row and case 2 appends one first; neither moves to the row
		// whose key matches. Case 3 deletes the current row, and any other type throws.
		switch(filaActual.getTipoModif()) {
		  case 1:
        cargar(filaActual);
        moList.update(false);
		    break;
		  case 2:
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
	  //Se recuperan todos los géneros y se filtran en memoria con la condición del select
	  JTEEESPECIESGENEROS loFamilia = new JTEEESPECIESGENEROS(moList.moServidor);
	  // The cache flag comes from JTEEESPECIESGENEROS, not from this instance's getPasarCache.
	  loFamilia.recuperarTodosNormal(JTEEESPECIESGENEROS.getPasarCache());
	  // With no condition in the where every loaded row is kept; the joins in moSelect play no
	  // part here.
	  if (moSelect.getWhere().mbAlgunaCond()) {
	  	loFamilia.moList.getFiltro().addCondicion(0, moSelect.getWhere());
	  	loFamilia.moList.filtrar();
	  }
	  // moList becomes a new object, so lists taken earlier from getList keep the old rows. The
	  // server and listener set in the constructor are not set again here.
	  moList = JUtilTabla.clonarFilasListDatos(loFamilia.moList.Clone(), true);
  }

  
  
	@Override
	public JListDatos getList() {
		return moList;
	}	

	/**
	 * Starts from a fresh clone of the template and adds one where condition carrying valor.
	 * inicializar gives the where ESPECIESGENEROS's name, types and names so refrescar can test it
	 * against the loaded rows.
	 */
	public void crearSelectESPECIESFAMILIAS(String valor) {
  	crearSelectSimple();
  	moSelect.getWhere().addCondicion(0,0,0,valor);
  	moSelect.getWhere().inicializar("ESPECIESGENEROS", JTESPECIESGENEROS.malTipos, JTESPECIESGENEROS.masNombres);
  	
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
