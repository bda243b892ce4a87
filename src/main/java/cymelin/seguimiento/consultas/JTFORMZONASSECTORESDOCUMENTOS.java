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

import cymelin.seguimiento.tablas.JTZONASSECTORESDOCUMENTOS;
import cymelin.seguimiento.tablasExtend.JTEEZONASSECTORESDOCUMENTOS;

import utiles.JDepuracion;

import lanviNix.formsGenericos.busqueda.IConsulta;

/**
 * Query over ZONASSECTORESDOCUMENTOS. Field definitions are built once in the static block and
 * copied into each instance. A crearSelect method must run before refrescar or getPasarCache,
 * because both read moSelect.
 */
public class JTFORMZONASSECTORESDOCUMENTOS extends JSTabla implements IConsulta{
	private static final long serialVersionUID = 1L;

	/** Lista fija de definiciones de los campos de la tabla */
	private static final JListDatos moListDatosEstatico= new JListDatos();
	
	/** Con una select se pueden sacar tantos campos como se quiera de la tabla */
	private static final JSelect moSelectEstatica= new JSelect("ZONASSECTORESDOCUMENTOS");	
	
	/** Posiciones de los Campos en la tabla */
	public static final int lPosiCODIGOZONA= 0; /* No coincide siempre con esta Pos *///0
	/**
	 * These positions also index the helper table's fields in the static block. mclNumeroCampos
	 * must equal their count, 9.
	 */
	public static final int lPosiCODIGOSECTOR= 1; /* No coincide siempre con esta Pos *///1
	public static final int lPosiCODIGODOCUMENTO= 2; /* No coincide siempre con esta Pos *///2
	public static final int lPosiCODIGOTIPODOCUMENTO= 3; /* No coincide siempre con esta Pos *///3
	public static final int lPosiCONCEPTO= 4; /* No coincide siempre con esta Pos *///4
	public static final int lPosiFECHA= 5; /* No coincide siempre con esta Pos *///5
	public static final int lPosiIDENTIFICACION= 6; /* No coincide siempre con esta Pos *///6
	public static final int lPosiRUTA= 7; /* No coincide siempre con esta Pos *///7
	public static final int lPosiDESCRIPCION= 8; /* No coincide siempre con esta Pos *///8	 
	
	/** Contiene el select actual */
	private JSelect moSelect;

	/** Constante para pasar a los padres */
	public static final int mclNumeroCampos= 9;
	
	static {
		// The helper table gets no server and is used only for its field definitions. Each
		// addCampo call passes the field to both the static select and the static list, so the
		// calls must keep the lPosi order for those indexes to stay valid.
		JTEEZONASSECTORESDOCUMENTOS moTableAuxiliar= new JTEEZONASSECTORESDOCUMENTOS(null);

		/** Guarda el Nombre de la Tabla Principal */
		moListDatosEstatico.msTabla= "ZONASSECTORESDOCUMENTOS";
		
		/** Clonamos las definiciones iniciales de los campos de moTableAuxiliar */
		addCampo("ZONASSECTORESDOCUMENTOS", moTableAuxiliar.moList.getFields(lPosiCODIGOZONA));
		addCampo("ZONASSECTORESDOCUMENTOS", moTableAuxiliar.moList.getFields(lPosiCODIGOSECTOR));
		addCampo("ZONASSECTORESDOCUMENTOS", moTableAuxiliar.moList.getFields(lPosiCODIGODOCUMENTO));
		addCampo("ZONASSECTORESDOCUMENTOS", moTableAuxiliar.moList.getFields(lPosiCODIGOTIPODOCUMENTO));
		addCampo("ZONASSECTORESDOCUMENTOS", moTableAuxiliar.moList.getFields(lPosiCONCEPTO));
		addCampo("ZONASSECTORESDOCUMENTOS", moTableAuxiliar.moList.getFields(lPosiFECHA));
		addCampo("ZONASSECTORESDOCUMENTOS", moTableAuxiliar.moList.getFields(lPosiIDENTIFICACION));
		addCampo("ZONASSECTORESDOCUMENTOS", moTableAuxiliar.moList.getFields(lPosiRUTA));
		addCampo("ZONASSECTORESDOCUMENTOS", moTableAuxiliar.moList.getFields(lPosiDESCRIPCION));	
		
	}
	
	private static JFieldDef addCampo(String sTabla, JFieldDef oFieldDefClon) {
		return addCampo(sTabla, oFieldDefClon, oFieldDefClon.getPrincipalSN());
	}
	private static JFieldDef addCampo(String sTabla, JFieldDef oFieldDefClon, boolean bPrincipal) {
		return addCampo(sTabla, oFieldDefClon, bPrincipal, -1, false);
	}
	private static JFieldDef addCampo(String sTabla, JFieldDef oFieldDefClon, boolean bPrincipal, int iFunc, boolean bGroupBy) {
		return JUtilTabla.addCampo(moSelectEstatica, moListDatosEstatico, sTabla, oFieldDefClon, bPrincipal, iFunc, bGroupBy);
	}
	private static JFieldDef addCampoFuncion(String sTabla, JFieldDef oFieldDefClon, int iFunc) {
		return addCampo(sTabla, oFieldDefClon, false, iFunc, false);
	} 
	private static JFieldDef addCampoYGrupo(String sTabla, JFieldDef oFieldDefClon) {
		return addCampo(sTabla, oFieldDefClon, false, -1, true);
	} 
	private static JFieldDef addCampoLibre(String sAlias, int iTipo) {
		JFieldDef oFieldResultantes= new JFieldDef(sAlias);

		oFieldResultantes.setTipo(iTipo);
		oFieldResultantes.setPrincipalSN(false);
		
		moListDatosEstatico.getFields().addField(oFieldResultantes);
		
		return oFieldResultantes;
	}
	public static JFieldDef getFieldEstatico(int num){
		return moListDatosEstatico.getFields(num);
	}
	public static JFieldDefs getFieldsEstaticos(){
		return moListDatosEstatico.getFields();
	}
	
	public static String getNombreTabla(){
		return moListDatosEstatico.msTabla;
	}
	  
	public JTFORMZONASSECTORESDOCUMENTOS(IServerServidorDatos oServidor) {
		super();
	  
		try {
			moList= JUtilTabla.clonarFilasListDatos(moListDatosEstatico, true);
		}catch (Exception e) {
			JDepuracion.anadirTexto(getClass().getName(), e);
		}

		/* El servidor , siempre se recibe por parametro al instanciar la tabla.
		 * !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!! */ 
		moList.moServidor= oServidor;
		
		/* Configuramos para el Automatizmo en Cascada. */
		moList.addListener(this);
	}
	
	/**
	 * @return TRUE si la select actual está en la caché del servidor.
	 */
	public boolean getPasarCache() {
		// The cache key is the select's text, so this needs both a server and a select already
		// created.
		return (moList.moServidor.getEnCache(moSelect.toString())!= null);
	}
  
	/**
	 *	Devuelve el FieldDef del campo con indice iCampo
	 */
	public JFieldDef getField(int iCampo) {
		return moList.getFields(iCampo);
	}

	/**
	 * Ofrece la instancia interna de la JSelect para poder consultar los datos
	 * @return la consulta Select actual
	 */
	public JSelect getSelect() {
		return moSelect;
	}
	
	/**
	 * Carga en la fila actual el registro de la tabla con la clave de oMap
	 */
	private void cargar(IFilaDatos oMap) throws Exception {
		// Loads the row whose primary key equals oMap's key through a separate instance on the
		// same server. It then copies that row's values into this list's current row, and throws
		// when no row matches.
		String asValores[]= null;		
		JTFORMZONASSECTORESDOCUMENTOS moTablaAuxiliar1= null;
			
		{
			asValores= new String [JTEEZONASSECTORESDOCUMENTOS.malCamposPrincipales.length];
			
			for (int i=0; i< JTEEZONASSECTORESDOCUMENTOS.malCamposPrincipales.length ;i++) {
				asValores[i]= oMap.msCampo(JTEEZONASSECTORESDOCUMENTOS.malCamposPrincipales[i]);				
			}

			// Operator 0 is equality: one value per primary key column, in malCamposPrincipales
			// order.
			JListDatosFiltroElem moFiltro= new JListDatosFiltroElem(0, JTEEZONASSECTORESDOCUMENTOS.malCamposPrincipales, asValores); // 0 - igual
			
			moFiltro.inicializar("ZONASSECTORESDOCUMENTOS", JTEEZONASSECTORESDOCUMENTOS.malTipos, JTEEZONASSECTORESDOCUMENTOS.masNombres);
			
			moTablaAuxiliar1= new JTFORMZONASSECTORESDOCUMENTOS(moList.moServidor);
			moTablaAuxiliar1.crearSelectSimple();
			moTablaAuxiliar1.getSelect().getWhere().addCondicion(0, moFiltro);		
			moTablaAuxiliar1.refrescar(false,false);
		}

		if (!moTablaAuxiliar1.moList.moveFirst())
			throw new Exception(JTFORMZONASSECTORESDOCUMENTOS.class.getName() + "->cargar = No existe el registro de la tabla ZONASSECTORESDOCUMENTOS");

		moList.getFields().cargar(moTablaAuxiliar1.moList.moFila());			
	}

	
	/**
	 * Aplica sobre la lista la modificación recibida según su tipo
	 */
	public void addFilaPorClave(IFilaDatos oMap) throws Exception {
		// For code 2, addNew must come before cargar so the loaded values fill the new row before
		// update. Code 3 deletes whatever row is current and never reads oMap's key. Code 1
		// overwrites the current row. Any other code throws.
		switch(oMap.getTipoModif()) {
			case 2: // nuevo
				moList.addNew();				
				cargar(oMap);
				moList.update(false);				
				break;
		
			case 3: // borrado
				moList.borrar(false);
				break;
		
			case 1: // editado
				cargar(oMap);				
				moList.update(false);
				break;
		
			default:
				throw new Exception("Tipo modificación incorrecto");
		}
	}
	
	/**
	 Recarga los datos rellenando la tabla, para luego poder realizar
	 cualquier acción sobre ella. Hay que invocarlo antes de recorrer
	 la tabla

	 @param bBloqueado Si está a TRUE los registros recuperados se bloquean.
	 @throws Exception
	 */
	public void refrescar(boolean bRecargar, boolean bBloqueado) throws Exception {
		moList.recuperarDatos(moSelect, getPasarCache(), 0, bBloqueado);
	}
	
		
	public void crearSelectSimple(){
		try{
			// Each call replaces moSelect with a new clone of the static select, so conditions
			// added to the previous moSelect are dropped. If cloning fails, the error is only
			// printed and moSelect keeps its old value.
			moSelect= (JSelect) moSelectEstatica.clone();
		}catch (CloneNotSupportedException ex) {ex.printStackTrace();}
	}
	
	//TABLA = JTZONASSECTORESDOCUMENTOS
	public void crearSelectZONASSECTORES(String codigoZonaZONASSECTORES, String codigoSectorZONASSECTORES){
		crearSelectSimple();
		JListDatosFiltroConj moFConj2= new JListDatosFiltroConj();
		// Both conditions use operator 0 (equal), on fields 0 and 1 (zone and sector), typed with
		// JTZONASSECTORESDOCUMENTOS's types and names.
		moFConj2.addCondicion(0, 0,0,codigoZonaZONASSECTORES);
		moFConj2.addCondicion(0, 0,1,codigoSectorZONASSECTORES);		
		moFConj2.inicializar("ZONASSECTORESDOCUMENTOS", JTZONASSECTORESDOCUMENTOS.malTipos, JTZONASSECTORESDOCUMENTOS.masNombres);
		moSelect.getWhere().addCondicion(0, moFConj2);		
	}
	
	/**
	 * Only a parent named "ZONASSECTORES", in any case, adds a filter, and its oMap fields 0 and 1
	 * must hold zone and sector. A null or other name leaves the unfiltered select.
	 */
	public void crearSelect(String sTabla, IFilaDatos oMap){
		crearSelectSimple();		
		if (sTabla!= null) {
			if (sTabla.equalsIgnoreCase("ZONASSECTORES"))
				crearSelectZONASSECTORES(oMap.msCampo(0), oMap.msCampo(1));
		}
	}	
}
