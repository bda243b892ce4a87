/*
 * Builds and runs the tracking query behind a list of SEGUIMIENTO rows joined to species, families
 * and applications, then fills extra attribute columns after loading. A static block defines the
 * sixteen fixed columns and the base select once, for all instances. Each instance clones that
 * column layout, then appends one column per attribute definition added through addAtribDef. A
 * caller picks the filter with a crearSelect method, each of which starts from a fresh clone of
 * the base select, and then calls refrescar. refrescar loads the rows, fetches attribute values
 * when any are requested, and hands the row-by-row fill to a JTFORMSEGUIMIENTOPDACarga, which runs
 * inline or is queued depending on mbEsperar.
 */
package es.torrinix.medioambiente.cymelin.consultas;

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

import cymelin.seguimiento.consultas.util.JConsultaUtil;
import cymelin.seguimiento.pocket.JDatosGeneralesPocket;
import cymelin.seguimiento.tablas.JTESPECIES;
import cymelin.seguimiento.tablas.JTSEGUIMIENTO;
import cymelin.seguimiento.tablasExtend.JTEEAPLICACIONES;
import cymelin.seguimiento.tablasExtend.JTEEATRIBUTOSDEFS;
import cymelin.seguimiento.tablasExtend.JTEEAUXILIARES;
import cymelin.seguimiento.tablasExtend.JTEEESPECIES;
import cymelin.seguimiento.tablasExtend.JTEEESPECIESFAMILIAS;
import cymelin.seguimiento.tablasExtend.JTEESEGUIMIENTO;
import cymelin.seguimiento.tablasExtend.JTEESEGUIMIENTOATRIBUTOS;
import cymelin.seguimiento.tablasExtend.JTEESEGUIMIENTOAUORESCITAS;
import cymelin.seguimiento.tablasExtend.JTEEZONAS;
import cymelin.seguimiento.tablasExtend.JTEEZONASSECTORES;
import cymelin.seguimiento.tablasExtend.JUTMCuadrante;

import utiles.IListaElementos;
import utiles.JDepuracion;
import utiles.JListaElementos;

import lanviNix.formsGenericos.busqueda.IConsulta;

public class JTFORMSEGUIMIENTOPDA extends JSTabla implements IConsulta{

	private static final long serialVersionUID = 1L;

	/**
	 * Template list shared by every instance: the static block fills its column definitions, and
	 * each constructor clones it.
	 */
	private static JListDatos moListDatosEstatico = new JListDatos();
	/**
	 * Base query over SEGUIMIENTO with its joins and fixed columns; crearSelectSimple clones it,
	 * so instances build their filters on a copy.
	 */
	private static final JSelect moSelectEstatica = new JSelect ("SEGUIMIENTO");
	
	// Campos fijos
	
	/** Posicion del campo CODIGOSEGUIMIENTO en la lista Campos/campos  */
	public static final int lPosiCODIGOSEGUIMIENTO; 
	/** Posicion del campo FECHA en la lista Campos/campos  */
	public static final int lPosiFECHA; 
	/** Posicion del campo XUTM en la lista Campos/campos  */
	public static final int lPosiXUTM; 
	/** Posicion del campo YUTM en la lista Campos/campos  */
	public static final int lPosiYUTM; 
	/** Posicion del campo GENERO en la lista Campos/campos  */
	public static final int lPosiGENERO; 
	/** Posicion del campo ESPECIE en la lista Campos/campos  */
	public static final int lPosiESPECIE; 
	/** Posicion del campo SUBESPECIE en la lista Campos/campos  */
	public static final int lPosiSUBESPECIE; 
	/** Posicion del campo VARIEDAD en la lista Campos/campos  */
	public static final int lPosiVARIEDAD; 
	/** Posicion del campo NOMBRECOMUN en la lista Campos/campos  */
	public static final int lPosiNOMBRECOMUN; 
	/** Posicion del campo TAMANYOPOBLACION en la lista Campos/campos  */
	public static final int lPosiTAMANYOPOBLACION;
	/** Posicion del campo OBSERVACIONES en la lista Campos/campos  */
	public static final int lPosiOBSERVACIONES; 
	/** Posicion del campo CODIGOESPECIE en la lista Campos/campos  */
	public static final int lPosiCODIGOESPECIE; 
	/** Posicion del campo UTMLAT en la lista Campos/campos  */
	public static final int lPosiUTMLAT; 
	/** Posicion del campo UTMLONG en la lista Campos/campos  */
	public static final int lPosiUTMLONG; 
	/** Posicion del campo CONTADOR en la lista Campos/campos  */
	public static final int lPosiCONTADOR; 
	
	/** Posicion del campo TIPOMODIF en la lista Campos/campos  */
	public static final int lPosiTIPOMODIF;
	/** Posicion em la lista _fields donde ya estan los campos que no son atributo */
	private static final int mclNumeroCamposFijos;
	 
	/**
	 * Attribute rows loaded by the last refrescar that had attribute definitions.
	 */
	private JTEESEGUIMIENTOATRIBUTOS moAtributos;
	/**
	 * Loader from the last refrescar, kept so the next refresh can cancel it.
	 */
	private JTFORMSEGUIMIENTOPDACarga moCarga;
	
	/**
	 * Current query built by a crearSelect method; it must be set before refrescar, because
	 * getPasarCache calls toString on it.
	 */
	private JSelect moSelect;
	/**
	 * Copy of moSelect widened with the attribute join, rebuilt on each refresh that has attribute
	 * definitions.
	 */
	private JSelect moSelectAtrib;
	/**
	 * When true, refrescar fills the rows on the calling thread. Only crearSelectTodos sets it,
	 * and the value stays for later crearSelect calls that do not go through it.
	 */
	private boolean mbEsperar=false;
	
	/**
	 * setRefrescar(false) makes refrescar do nothing until it is set back to true.
	 */
	private boolean mbRefrescar=true;
	
	private JUTMCuadrante moCalculoCuadrante = new JUTMCuadrante();
	
	/** Lista de identificadores de atributos-def que se devera devolver
	 *  durante la carga de datos     */
	public IListaElementos moListaAtribDef;
	
	/**
	 * Column indexes, as Integer, of the attribute columns whose definition has a non-empty
	 * auxiliary group code; each row fill receives this list.
	 */
	private IListaElementos moCamposRelacAux;
	
	/**
	 * Current column count: the 16 fixed columns plus one per added attribute definition, so the
	 * first attribute column has index 16.
	 */
	public int mlNumeroCampos;
	
	private JConsultaUtil moUtil;
	

	static {
	
		// Join chain SEGUIMIENTO to ESPECIES to ESPECIESFAMILIAS to APLICACIONES, each link
		// matching the key names given on both sides.
		moSelectEstatica.getFrom().addTabla(new JSelectUnionTablas(0,"SEGUIMIENTO","ESPECIES",
				new String[]{JTEESEGUIMIENTO.getCODIGOESPECIENombre()}, new String[]{JTEEESPECIES.getCODIGOESPECIENombre()}));
		moSelectEstatica.getFrom().addTabla(new JSelectUnionTablas(0,"ESPECIES","ESPECIESFAMILIAS",
				new String[]{JTEEESPECIES.getFAMILIANombre()}, new String[]{JTEEESPECIESFAMILIAS.getFAMILIANombre()}));
		moSelectEstatica.getFrom().addTabla(new JSelectUnionTablas(0,"ESPECIESFAMILIAS","APLICACIONES",
				new String[]{JTEEESPECIESFAMILIAS.getAPLICACIONNombre()}, new String[]{JTEEAPLICACIONES.getCODIGOAPLICACIONNombre()}));
		moSelectEstatica.getWhere().addCondicion(0, 0, 1, "");
		// This binds the condition added just above to SEGUIMIENTO's types and names;
		// crearSelectTodos clears it, so variants that go through crearSelectTodos drop it and the
		// rest keep it.
		moSelectEstatica.getWhere().inicializar("SEGUIMIENTO", JTSEGUIMIENTO.malTipos, JTSEGUIMIENTO.masNombres);
		JTEESEGUIMIENTO moSegui = new JTEESEGUIMIENTO(null);
		new JTEEZONAS(null);
		new JTEEZONASSECTORES(null);
		new JTEEAUXILIARES(null);
		moListDatosEstatico.msTabla = "SEGUIMIENTO";
		
		// Fijos
		// Seguimiento
		addCampo("SEGUIMIENTO", moSegui.moList.getFields(0));
		// Each addCampo appends one column to both moSelectEstatica and moListDatosEstatico, so
		// every lPosi value must equal the number of earlier addCampo calls. The raw getFields
		// indexes must match JTEESEGUIMIENTO's field order; for example, the twelfth call takes
		// SEGUIMIENTO field 9 and lands at position 11, lPosiCODIGOESPECIE.
		lPosiCODIGOSEGUIMIENTO= 0;
		addCampo("SEGUIMIENTO", moSegui.moList.getFields(7));
		lPosiFECHA= 1;
		addCampo("SEGUIMIENTO", moSegui.moList.getFields(18));
		lPosiXUTM= 2;
		addCampo("SEGUIMIENTO", moSegui.moList.getFields(19));
		lPosiYUTM= 3;
		
		// Especies
		JTEEESPECIES moEspe = new JTEEESPECIES(null);	
		addCampo("ESPECIES", moEspe.moList.getFields(JTEEESPECIES.lPosiGENERO));
		lPosiGENERO= 4;
		addCampo("ESPECIES", moEspe.moList.getFields(JTEEESPECIES.lPosiESPECIE));
		lPosiESPECIE= 5;
		addCampo("ESPECIES", moEspe.moList.getFields(JTEEESPECIES.lPosiSUBESPECIE));
		lPosiSUBESPECIE= 6;
		addCampo("ESPECIES", moEspe.moList.getFields(JTEEESPECIES.lPosiVARIEDAD));
		lPosiVARIEDAD= 7;
		addCampo("ESPECIES", moEspe.moList.getFields(JTEEESPECIES.lPosiNOMBRECOMUN));
		lPosiNOMBRECOMUN= 8;

		// Otros
		addCampo("SEGUIMIENTO", moSegui.moList.getFields(26));
		lPosiTAMANYOPOBLACION= 9;
		addCampo("SEGUIMIENTO", moSegui.moList.getFields(28));
		lPosiOBSERVACIONES= 10;
		addCampo("SEGUIMIENTO", moSegui.moList.getFields(9));
		lPosiCODIGOESPECIE= 11;
		addCampo("SEGUIMIENTO", moSegui.moList.getFields(70));
		lPosiUTMLAT= 12;
		addCampo("SEGUIMIENTO", moSegui.moList.getFields(71));
		lPosiUTMLONG= 13;
		addCampo("SEGUIMIENTO", moSegui.moList.getFields(66));
		lPosiTIPOMODIF= 14;
		addCampo("SEGUIMIENTO", moSegui.moList.getFields(67));
		lPosiCONTADOR= 15;
		
		// Counts the sixteen addCampo calls above. Attribute columns start at this index, and
		// borrarAtribDefs relies on them being the last ones.
		mclNumeroCamposFijos= 16;
	}
	
	/**
	 * Clones the static layout into this instance's list, wires the server and listener, and adds
	 * the TAMANOESTIMACION attribute column, so a new instance starts with 17 columns when that
	 * lookup succeeds. A failure in the cloning or in the attribute lookup is only logged.
	 */
	public JTFORMSEGUIMIENTOPDA(IServerServidorDatos poServidorDatos) {
		try {
			moList = JUtilTabla.clonarFilasListDatos(moListDatosEstatico, true);
		} catch (Exception e) {
			JDepuracion.anadirTexto(getClass().getName(), e);
		}
		moListaAtribDef = new JListaElementos();
		moCamposRelacAux = new JListaElementos();
		mlNumeroCampos = mclNumeroCamposFijos;
		moList.moServidor = poServidorDatos;
		moList.addListener(this);
		moUtil = new JConsultaUtil(poServidorDatos);
		try {
			// Runs after moServidor is set, because addAtribDef looks up the definition through
			// it.
			addAtribDef(JTEEATRIBUTOSDEFS.mclTAMANOESTIMACION);
		} catch (Exception e) {
			JDepuracion.anadirTexto(getClass().getName(), e);
		}
	}
	
	private static JFieldDef addCampo(String psTabla, JFieldDef poField, boolean pbPrincipal){
		return addCampo(psTabla, poField, pbPrincipal, -1, false);
	}
	
	/**
	 * Uses the field's own principal flag, with no function and no group flag; the static block
	 * uses only this form.
	 */
	private static JFieldDef addCampo(String psTabla, JFieldDef poField){
		return addCampo(psTabla, poField, poField.getPrincipalSN());
	}
	
	private static JFieldDef addCampoFuncion(String psTabla, JFieldDef poField, int plFuncion){
		return addCampo(psTabla, poField, false, plFuncion, false);
	}
	
	private static JFieldDef addCampoYGrupo(String psTabla, JFieldDef poField){
		return addCampo(psTabla, poField, false, -1, true);
	}
	
	private static JFieldDef addCampo(String psTabla, JFieldDef poField, boolean pbPrincipal, int plFuncion, boolean pbCampoGrupo){
		return JUtilTabla.addCampo(moSelectEstatica, moListDatosEstatico, psTabla, poField, pbPrincipal, plFuncion, pbCampoGrupo);
	}
	
	
	/**
	 * Reads the shared template, which holds only the 16 fixed columns; attribute columns exist
	 * only in each instance's list, read through getField.
	 */
	static public JFieldDef getFieldEstatico(int plPosicion) {
		return moListDatosEstatico.getFields(plPosicion);
	}
	
	
	/**
	 * @return los campos de moListDatosEstatico
	 */
	static public JFieldDefs getFieldsEstaticos() {
		return moListDatosEstatico.getFields();
	}

	
	static public String getNombreTabla() {
		return moListDatosEstatico.msTabla;
	}
	
	
	/**
	 * Indica si se la consulta esta en la cache del poServidor
	 * @return boolean
	 */
	public boolean getPasarCache() {
		// True when the server already holds a cached result under the text of the current select;
		// refrescar passes this value to recuperarDatos.
		return moList.moServidor.getEnCache(this.getSelect().toString()) != null;
	}
	
	
	public JFieldDef getField(int plPosicion) {
		// Siempre se accedera a los campos de la lista de la clase para poder
		// poner campos volatiles
		return moList.getFields(plPosicion);
	}
	
	
	public JSelect getSelect() {
		return moSelect;
	}
	
	
	public JFieldDef getUTMLAT(){
    	return moList.getFields().get(lPosiUTMLAT);  	 
		 }
	
	public JFieldDef getUTMLONG(){
    	return moList.getFields().get(lPosiUTMLONG);  	 
		 }
	
	public JFieldDef getXUTM(){
    	return moList.getFields().get(lPosiXUTM);  	 
		 }
	
	public JFieldDef getYUTM(){
    	return moList.getFields().get(lPosiYUTM);  	 
		 }
	
	
	/**
	 * Reloads one SEGUIMIENTO row by key. It copies the values of the malCamposPrincipales fields
	 * from poFila into a filter, then runs a separate instance with crearSelectTodos(true), so its
	 * refresh and row fill finish before returning. Throws when no row matches.
	 */
	private void cargar(IFilaDatos poFila) throws Exception {
		String[] moValoresList = new String[JTEESEGUIMIENTO.malCamposPrincipales.length];
		for (int i = 0; i < JTEESEGUIMIENTO.malCamposPrincipales.length; i++) {
			moValoresList[i] = poFila.msCampo(JTEESEGUIMIENTO.malCamposPrincipales[i]);
		}
		
		JListDatosFiltroElem moCondi = new JListDatosFiltroElem(0,JTEESEGUIMIENTO.malCamposPrincipales, moValoresList);
		
		moCondi.inicializar("SEGUIMIENTO", JTEESEGUIMIENTO.malTipos, JTEESEGUIMIENTO.masNombres);
		
		JTFORMSEGUIMIENTOPDA moTablaFormSeg = new JTFORMSEGUIMIENTOPDA(moList.moServidor);

		moTablaFormSeg.crearSelectTodos(true);
		moTablaFormSeg.moSelect.getWhere().addCondicion(0, moCondi);
		moTablaFormSeg.refrescar(false,false);
		if (!moTablaFormSeg.moList.moveFirst())
			throw new Exception(JTFORMSEGUIMIENTOPDA.class.getName()+"->cargar = No existe el registro de la tabla SEGUIMIENTO");

		// Overwrites the fields of the row moList is positioned on, so the caller must set the
		// position first (addNew in the insert case).
		moList.getFields().cargar(moTablaFormSeg.moList.moFila());
	}


	/**
	 * Applies a change reported for one row: code 1 reloads the current row from the database and
	 * saves it, 2 appends a new row and fills it the same way, 3 deletes the current row, and any
	 * other code throws. Codes 1 and 3 act on the current position of moList.
	 */
	public void addFilaPorClave(IFilaDatos poFila) throws Exception{
		switch (poFila.getTipoModif()) {
		case 1:
			cargar(poFila);
			moList.update(false);
			break;
		case 2:
			moList.addNew();
			cargar(poFila);
			moList.update(false);
			break;
		case 3:
			moList.borrar(false);
			break;
		default:
			throw new Exception("Tipo modificacion incorrecto");			
		}

	}

	/**
	 * Fills one row's fields through moUtil2.rellenarCampos, passing the indexes of the attribute
	 * columns that have an auxiliary group.
	 */
	static void rellenarFila(JConsultaUtil moUtil2, JFieldDefs poFila, JUTMCuadrante poCuadrante, IListaElementos poListaAuxiliares) throws Exception {
		moUtil2.rellenarCampos(poFila,poListaAuxiliares,false);
	}
	
	
	
	/**
	 * JTFORMSEGUIMIENTOPDACarga calls this for each row, with this instance's helper and index
	 * list.
	 */
	void rellenarFila(JFieldDefs poFila) throws Exception {
		rellenarFila(moUtil, poFila, moCalculoCuadrante, moCamposRelacAux);
	}
	

	/**
	 * Removes one trailing column per recorded attribute definition. This works because
	 * addAtribDef only appends and the 16 fixed columns come first. It then resets the counts, so
	 * the next addAtribDef lands at index 16 again.
	 */
	public void borrarAtribDefs() {
		for (int i=0; i<moListaAtribDef.size();i++) {
			moList.getFields().remove(moList.getFields().size()-1);
		}
		
		moListaAtribDef.clear();
		moCamposRelacAux.clear();
		mlNumeroCampos=mclNumeroCamposFijos;
	}
	
	
	/**
	 * The lookup runs before any state changes, so an exception from it leaves the lists and
	 * counts as they were. Example: with no attributes yet, mlNumeroCampos goes from 16 to 17, and
	 * index 16 is recorded in moCamposRelacAux if CODIGOGRUPOAUX is not empty.
	 */
	public void addAtribDef(int plIdAtribDef) throws Exception {
		JTEEATRIBUTOSDEFS moAtribDef;
		moAtribDef = JTEEATRIBUTOSDEFS.getTabla(String.valueOf(plIdAtribDef), moList.moServidor);
		moListaAtribDef.add(String.valueOf(plIdAtribDef));
		mlNumeroCampos++;
		
		if (!moAtribDef.getCODIGOGRUPOAUX().isVacio()) {
			moCamposRelacAux.add(Integer.valueOf(mlNumeroCampos-1));
	
		}
		
		moList.getFields().addField(new JFieldDef(moAtribDef.getNOMBRE().getString()));
	}
	
	
	/**
	 * Loads the rows for moSelect and sorts them on FECHA. When attribute definitions exist, it
	 * fetches their values with one extra query before starting the per-row fill. Does nothing
	 * while mbRefrescar is false.
	 */
	public void refrescar(boolean pbRefrescarTodo, boolean pbSinCaches) throws Exception {
		int moGrupo=0;
		if (mbRefrescar) {
			// Any load still running from an earlier refresh is cancelled before the list is
			// loaded again.
			if (moCarga!=null)
				moCarga.setCancelado(true);
			moList.recuperarDatos(moSelect, getPasarCache(), moGrupo, pbSinCaches);
			moList.ordenar(new int[] {lPosiFECHA}, false);
			//Borrado las columnas de atributos.
			moUtil.setAtributos(null, null, null, mclNumeroCamposFijos);
			
			if (moListaAtribDef.size()>0) {
				// Works on a clone, so moSelect stays as the caller built it. The clone keeps the
				// caller's where conditions and adds SEGUIMIENTOATRIBUTOS, joined by tracking
				// code.
				moSelectAtrib=(JSelect) moSelect.clone();
				moSelectAtrib.getFrom().addTabla(new JSelectUnionTablas(1,"SEGUIMIENTO","SEGUIMIENTOATRIBUTOS",
						new String[]{JTEESEGUIMIENTO.getCODIGOSEGUIMIENTONombre()},new String[]{JTEESEGUIMIENTOATRIBUTOS.getCODIGOSEGUIMIENTONombre()}));
				moSelectAtrib.getCampos().clear();
				//Solo los tres primeros campos de los atributos.
				for (int i=0; i<3;i++) {
					moSelectAtrib.addCampo("SEGUIMIENTOATRIBUTOS", JTEESEGUIMIENTOATRIBUTOS.masNombres[i]);  
				}
				//ordenacion.
				moSelectAtrib.getCamposOrder().clear();
				moSelectAtrib.addCampoOrder("SEGUIMIENTOATRIBUTOS", JTEESEGUIMIENTOATRIBUTOS.getCODIGOSEGUIMIENTONombre());
				moSelectAtrib.addCampoOrder("SEGUIMIENTOATRIBUTOS", JTEESEGUIMIENTOATRIBUTOS.getCODIGOATRIBUTODEFNombre());

				moAtributos = new JTEESEGUIMIENTOATRIBUTOS(moList.moServidor);
				moAtributos.moList.recuperarDatosNoCacheNormal(moSelectAtrib);

				moUtil.setAtributos(moAtributos, null, moListaAtribDef, mclNumeroCamposFijos);
				
			}
			
			// With mbEsperar set, the loader fills moList itself, and any Throwable comes back
			// wrapped in an Exception. Otherwise the loader is queued on the pocket context's
			// thread group, and this method returns before filling ends.
			moCarga = new JTFORMSEGUIMIENTOPDACarga(JTFORMSEGUIMIENTOPDA.this, mbEsperar);
			if (mbEsperar) {
				try {
					moCarga.procesar();
				} catch (Throwable e) {
					throw new Exception (e);
				}
			}
			else 
				JDatosGeneralesPocket.getContexto().getThreadGroup().addProcesoYEjecutar(moCarga, false);
		}
	}

	public JListDatos getList() {
		return moList;
	}
	

	/**
	 * Both codes go in as strings, in one conjunction bound to SEGUIMIENTO's types and names,
	 * which is added to the where of the fresh clone.
	 */
	public void crearSelect(int plCodigoSeguimiento, int plCodigoMuestreoDep) {
		 	 	
		crearSelectSimple();
		
		JListDatosFiltroConj moCondicion = new JListDatosFiltroConj();
		moCondicion.addCondicion(0, 0, 3, String.valueOf(plCodigoSeguimiento));
		moCondicion.addCondicion(1, 0, 3, String.valueOf(plCodigoMuestreoDep));
		moCondicion.inicializar("SEGUIMIENTO", JTSEGUIMIENTO.malTipos, JTSEGUIMIENTO.masNombres);
	
		moSelect.getWhere().addCondicion(0, moCondicion);
	}

	/**
	 * Adds a join to SEGUIMIENTOAUORESCITAS on the tracking code and ANDs in a condition bound to
	 * that table's types and names rather than SEGUIMIENTO's.
	 */
	public void crearSelectAUORESCITAS(String plCodigoInvAco) {
		 	 	
		crearSelectSimple();
		
		moSelect.getFrom().addTabla(new JSelectUnionTablas(1,"SEGUIMIENTO","SEGUIMIENTOAUORESCITAS",
				new String[]{JTEESEGUIMIENTO.getCODIGOSEGUIMIENTONombre()}, new String[]{JTEESEGUIMIENTOAUORESCITAS.getCODIGOSEGUIMIENTONombre()}));
		
		JListDatosFiltroConj moCondicion = new JListDatosFiltroConj();
		
		moCondicion.addCondicion(0, 0, 1, plCodigoInvAco);
		
		moCondicion.inicializar("SEGUIMIENTOAUORESCITAS", JTEESEGUIMIENTOAUORESCITAS.malTipos, JTEESEGUIMIENTOAUORESCITAS.masNombres);
		
		moSelect.getWhere().addCondicionAND(moCondicion);
	
	
	
	}
	
	/**
	 * This and the next two single-value variants add one condition to the clone's where, which
	 * still holds the base condition, and re-initialize the whole where against SEGUIMIENTO.
	 */
	public void crearSelectAUXILIARES(String plCodAux) {
		 	 	
		crearSelectSimple();
		
		moSelect.getWhere().addCondicion(0,0,3,plCodAux);
		moSelect.getWhere().inicializar("SEGUIMIENTO", JTSEGUIMIENTO.malTipos, JTSEGUIMIENTO.masNombres);
	
	
	
	}
	

	public void crearSelectESPECIES(String plCodEspe) {
		 	 	
		crearSelectSimple();
		
		moSelect.getWhere().addCondicion(0,0,9,plCodEspe);
		moSelect.getWhere().inicializar("SEGUIMIENTO", JTSEGUIMIENTO.malTipos, JTSEGUIMIENTO.masNombres);
	
	
	
	}
	
	
	
	public void crearSelectUSUARIOS(String plCodUsu) {
		 	 	
		crearSelectSimple();
		
		moSelect.getWhere().addCondicion(0,0,4,plCodUsu);
		moSelect.getWhere().inicializar("SEGUIMIENTO", JTSEGUIMIENTO.malTipos, JTSEGUIMIENTO.masNombres);
	
	
	
	}
	
	public void setRefrescar(boolean pbRefresco) {
		this.mbRefrescar=pbRefresco;
	}

	/**
	 * Besides crearSelectSimple's work, this is the only place that sets mbEsperar. Clearing the
	 * where drops the base condition from the static block.
	 */
	public void crearSelectTodos(boolean pbEsperar) {
		 	 	
		mbEsperar=pbEsperar;
		crearSelectSimple();
		moSelect.getWhere().Clear();
		
	}
	
	/**
	 * Goes through crearSelectTodos(true), so the base condition is gone and the next refresh
	 * fills synchronously. Column 54 is also the one crearSelectPoblacionSinAcomp tests.
	 */
	public void crearSelectSeguimientoAcomp(String esSeguimientoAcomp) {
	 	
		crearSelectTodos(true);
		moSelect.getWhere().addCondicion(0,0,54,esSeguimientoAcomp);
		moSelect.getWhere().inicializar("SEGUIMIENTO", JTSEGUIMIENTO.malTipos, JTSEGUIMIENTO.masNombres);
	
	
	
	}
	
	public void crearSelectSeguimientoDep(String esSeguimientoDep) {
		crearSelectTodos(true);
		moSelect.getWhere().addCondicion(0,0,1,esSeguimientoDep);
		moSelect.getWhere().inicializar("SEGUIMIENTO", JTSEGUIMIENTO.malTipos, JTSEGUIMIENTO.masNombres);
		
	}
	
	/**
	 * Every crearSelect variant starts here from a fresh clone, so conditions never pile up
	 * between calls. The attribute columns already added (187 from the constructor) stay, with
	 * their list, so they are filled.
	 */
	public void crearSelectSimple() {
		
		try {
			// On CloneNotSupportedException the stack trace is printed and moSelect keeps its
			// previous value, which is null on a fresh instance.
			moSelect = ((JSelect) moSelectEstatica.clone());
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * Also synchronous, through crearSelectTodos(true). It filters on SEGUIMIENTO column 0, the
	 * field the static block exposes as CODIGOSEGUIMIENTO.
	 */
	public void crearSelectPorClave(String csCodSeguimiento) {
		crearSelectTodos(true);
		moSelect.getWhere().addCondicion(0,0,0,csCodSeguimiento);
		moSelect.getWhere().inicializar("SEGUIMIENTO", JTSEGUIMIENTO.malTipos, JTSEGUIMIENTO.masNombres);
		
	}
	
	
	public void crearSelectPoblacion(String esPoblacion){
		crearSelectSimple();
		
		JListDatosFiltroConj moCondicion= new JListDatosFiltroConj();
		
		moCondicion.addCondicion(0,0,10, esPoblacion);
		
		moCondicion.inicializar("SEGUIMIENTO",JTSEGUIMIENTO.malTipos,JTSEGUIMIENTO.masNombres);
		
		
		moSelect.getWhere().addCondicion(0, moCondicion);		
		
	}
	
	/**
	 * Both conditions test SEGUIMIENTO column 66, the field the static block exposes as TIPOMODIF:
	 * one against the value 3 and one against an empty value.
	 */
	public void crearSelectSinBorrados(){

		crearSelectSimple();
		
		JListDatosFiltroConj moCondicion= new JListDatosFiltroConj();

		moCondicion.addCondicion(0,-3, 66, String.valueOf(3));

		moCondicion.addCondicion(1, 0, 66, "");

		moCondicion.inicializar("SEGUIMIENTO",JTSEGUIMIENTO.malTipos,JTSEGUIMIENTO.masNombres);

		moSelect.getWhere().addCondicion(0, moCondicion);		

	}

	/**
	 * Starts from crearSelectPoblacion, so the query carries both the population conjunction and
	 * this second conjunction on column 54.
	 */
	public void crearSelectPoblacionSinAcomp(String sPoblacion){
		crearSelectPoblacion(sPoblacion);
		
		JListDatosFiltroConj moCondicion= new JListDatosFiltroConj();

		
		moCondicion.addCondicion(0,0,54, "");
		
		moCondicion.inicializar("SEGUIMIENTO",JTSEGUIMIENTO.malTipos,JTSEGUIMIENTO.masNombres);
		
		
		moSelect.getWhere().addCondicion(0, moCondicion);		

	}
	
    /**
     * Zone and sector are two conditions in a single conjunction, on SEGUIMIENTO columns 59 and
     * 60.
     */
    public void crearSelectZONASSECTORES(String zona, String sector){
		crearSelectSimple();
		
		JListDatosFiltroConj moCondicion= new JListDatosFiltroConj();
		
		moCondicion.addCondicion(0,0,59, zona);
		moCondicion.addCondicion(0,0,60, sector);
		
		moCondicion.inicializar("SEGUIMIENTO",JTSEGUIMIENTO.malTipos,JTSEGUIMIENTO.masNombres);
		
		
		moSelect.getWhere().addCondicion(0, moCondicion);		
		
	}

	/**
	 * Chooses the filter by table name, ignoring case, and each branch rebuilds moSelect itself.
	 * ESPECIES reads the species code at JTESPECIES.lPosiCODIGOESPECIE, ZONASSECTORES reads
	 * positions 0 and 1, and the others read position 0. A null or unknown name leaves the plain
	 * clone with its base condition.
	 */
	public void crearSelect(String csTabla, IFilaDatos csCodSeguimiento) {
		
		crearSelectSimple();
	
		if (csTabla!=null){
			if (csTabla.equalsIgnoreCase("AUORESCITAS")) crearSelectAUORESCITAS(csCodSeguimiento.msCampo(0)); 
		    if (csTabla.equalsIgnoreCase("AUXILIARES")) crearSelectAUXILIARES(csCodSeguimiento.msCampo(0));
		    if (csTabla.equalsIgnoreCase("ESPECIES")) crearSelectESPECIES(csCodSeguimiento.msCampo(JTESPECIES.lPosiCODIGOESPECIE));
		    if (csTabla.equalsIgnoreCase("USUARIOS")) crearSelectUSUARIOS(csCodSeguimiento.msCampo(0));
		    if (csTabla.equalsIgnoreCase("ZONASSECTORES")) crearSelectZONASSECTORES(csCodSeguimiento.msCampo(0), csCodSeguimiento.msCampo(1));
		}
		
		
		
		
	}
}
