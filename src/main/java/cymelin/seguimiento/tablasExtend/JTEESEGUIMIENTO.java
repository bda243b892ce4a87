/*
 * Extends the SEGUIMIENTO table with child tables (attributes, various attributes, author
 * citations, subpopulation) and a species lookup, each created on first request and dropped when
 * the current row's key changes. Static factories return instances already filtered by key or by
 * municipality and paraje. The copy methods fill another record from this one, clearing its codes
 * and replacing its child rows. guardar commits the edit locally, sends the record, its loaded
 * children and its master to the server in one JActualizarSeguimiento call, and reloads the
 * returned row. Other methods stamp and check fields before saving and link a record to a master
 * as dependent or accompanying.
 */
package cymelin.seguimiento.tablasExtend;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JResultado;
import ListDatos.estructuraBD.JFieldDef;

import cymelin.seguimiento.consultas.JTFORMSEGUIMIENTO;
import cymelin.seguimiento.pocket.JDatosGeneralesPocket;
import cymelin.seguimiento.tablas.JTSEGUIMIENTO;

import java.util.HashMap;

import utiles.IListaElementos;
import utiles.JCadenas;
import utiles.JConversiones;
import utiles.JDateEdu;

import utilesBD.filasPorColumnas.JTEEATRIBUTOS;

import lanviNix.formsGenericos.IMostrarPantalla;
import lanviNix.panelesGenericos.JPanelBusquedaParametros;

public class JTEESEGUIMIENTO extends JTSEGUIMIENTO{

	/**
	 * Values for the SISTCOOR column; valoresDefecto puts mcsETRS89 on new records.
	 */
	public final static String mcsED50 = "ED50";
	public final static String mcsETRS89 = "ETRS89";

	private static final long serialVersionUID = -936160270278527446L;

	/** array de captions de columnas */
	public static String[] masCaption = JDatosGeneralesPocket.getTextosForms().getCaptions("SEGUIMIENTO", JTEESEGUIMIENTO.masNombres);

	/**
	 * Attribute row for the current record, taken from JTEESEGUIMIENTOATRIBUTOS.getColumnas() in
	 * cargar; null until requested and reset by comprobarClaveCargar when the key changes.
	 */
	protected JTEEATRIBUTOS moAtributos;
	/**
	 * Created once by getCuadranteCalculo and reused by every validarCampos call on this instance.
	 */
	private JUTMCuadrante moCuadranteCalculo;

	protected JTEESEGUIMIENTOSATRIBUTOSVARIOS moSEGUIMIENTOATRIBUTOSVARIOS;
	private JTEESEGUIMIENTOAUORESCITAS moSeguimientoAutoresCitas;
	/**
	 * Master record, set by setMaestro, by both copy methods and by the buscarMaestro methods;
	 * guardar passes it to the server with the children.
	 */
	private JTEESEGUIMIENTO moSeguimientoMaestro;
	/**
	 * Related tables keyed by relation name; in this class only "ESPECIES" is stored.
	 * comprobarClaveCargar replaces it with a fresh map when the key changes.
	 */
	protected transient HashMap moListaRelaciones = new HashMap();
	protected JTEESEGUIMIENTOSUBPOBLACION moSEGUIMIENTOSUBPOBLACION = null;

	/**
	 * Builds the list over table SEGUIMIENTO from the static column metadata and registers this
	 * object as its listener.
	 */
	public JTEESEGUIMIENTO(IServerServidorDatos servidor) {
		moList = new JListDatos(servidor, "SEGUIMIENTO", masNombres, malTipos ,
				malCamposPrincipales, masCaption, malTamanos);
		moList.addListener(this);
		// Field 0 is given the next free number when it is saved empty.
		moList.getFields().get(0).setActualizarValorSiNulo(0);
	}

	/** Calcula la edad actual a partir de la edad y la fecha de última edición */
	public static String getEdadCalculada(String sEdadActual, String sFechaUltEdic) {
		// Computes only when the last-edit date is a valid date and the age is numeric; any other
		// input, or an exception inside, gives "".
		if (JDateEdu.isDate(sFechaUltEdic) && JConversiones.isNumeric(sEdadActual)) {
			try {
				// The JDateEdu.diff value between now and the last edit is cast to int, dropping
				// any fraction, and added to the stored age; the result text follows the type that
				// cdbl returns.
				int lnAniosTranscurridos = (int) JDateEdu.diff(1,
						new JDateEdu(), new JDateEdu(sFechaUltEdic));
				return String.valueOf(JConversiones.cdbl(sEdadActual) + lnAniosTranscurridos);
			} catch (Exception e) {
			}
		}
		return ""; 	}


	/**
	 * Synchronized so concurrent callers on one instance share a single calculator.
	 */
	private synchronized JUTMCuadrante getCuadranteCalculo() {
		if (moCuadranteCalculo == null) {
			moCuadranteCalculo = new JUTMCuadrante();
		}
		return moCuadranteCalculo;
	}

	/**
	 * getPasarCache returns false, so this always runs a filtered query on the key columns with
	 * the given value; the cache branch would load every row and filter in memory instead.
	 */
	public static JTEESEGUIMIENTO getTabla(String codEspecie, IServerServidorDatos servidor)
			throws Exception {
		JTEESEGUIMIENTO tabTEESEGUIMIENTO = new JTEESEGUIMIENTO(servidor);
		if (!getPasarCache()){
			tabTEESEGUIMIENTO.recuperarFiltradosNormal(new JListDatosFiltroElem(0, malCamposPrincipales, new String[] { codEspecie }),false );
		}else{
			tabTEESEGUIMIENTO.recuperarTodosNormalCache();
			tabTEESEGUIMIENTO.moList.getFiltro().addCondicion(0, 0, malCamposPrincipales,new String[] { codEspecie });
			tabTEESEGUIMIENTO.moList.filtrar();
		}
		return tabTEESEGUIMIENTO;
	}

	/**
	 * Matches column indexes 68 and 69 against municipio and paraje; with an empty municipio
	 * nothing is queried and an empty table is returned.
	 */
	public static JTEESEGUIMIENTO getTablaExt(String municipio, String paraje, IServerServidorDatos servidor) throws Exception  {
		JTEESEGUIMIENTO tabTEESEGUIMIENTO = new JTEESEGUIMIENTO(servidor);
		if (!JCadenas.isVacio(municipio)){
			tabTEESEGUIMIENTO.recuperarFiltradosNormal(
				new JListDatosFiltroElem(0, new int[]{68, 69},
						new String[] { municipio, paraje }),false );
		}
		return tabTEESEGUIMIENTO;
	}

	public static JTEESEGUIMIENTO getTabla(IFilaDatos valorCampo0, IServerServidorDatos servidor)
			throws Exception {
		// Uses column 0 of the given row as the value for the key filter.
		return getTabla(valorCampo0.msCampo(0), servidor);
	}

	/**
	 * Pasa los datos de este seguimiento a otro, excepto sus códigos
	 * @param moPestaDestino
 	 * @throws Exception
	 */
	public void pasarDatos(JTEESEGUIMIENTO moPestaDestino) throws Exception {
		// Copies the whole current row, then clears the three codes so the destination is saved as
		// a new record rather than overwriting this one.
		moPestaDestino.setMaestro(this);
		moPestaDestino.getList().getFields().cargar(moList.moFila() );
		moPestaDestino.getCODIGOSEGUIMIENTO().setValue("");
		moPestaDestino.getCODIGOSEGUIMIENTOACOMP().setValue("");
		moPestaDestino.getCODIGOSEGUIMIENTODEP().setValue("");

		// Empties the destination's child lists: moveFirst stays true while rows remain and each
		// borrar removes the current row. These getters run cargar, so the first call may query
		// the server.
		while (moPestaDestino.getAtributos().getList().moveFirst() ) {
			moPestaDestino.getAtributos().getList().borrar(false);
		}
		while (moPestaDestino.getAtributosFasesVarios().getList().moveFirst() ) {
			moPestaDestino.getAtributosFasesVarios().getList().borrar(false);
		}
		while (moPestaDestino.getSeguimientoAutoresCitas().getList().moveFirst() ) {
			moPestaDestino.getSeguimientoAutoresCitas().getList().borrar(false);
		}

		// Copies each citation row, then blanks the columns named like this table's key columns so
		// the server can link them to the new parent; the loop leaves this list's cursor past its
		// last row.
		if (getSeguimientoAutoresCitas().getList().moveFirst() ) {
			do {
				moPestaDestino.getSeguimientoAutoresCitas().getList().addNew();
				moPestaDestino.getSeguimientoAutoresCitas().getList().getFields()
					.cargar(getSeguimientoAutoresCitas().getList().moFila() );
				for (int i = 0; i < malCamposPrincipales.length; i++) {
					moPestaDestino.getSeguimientoAutoresCitas().getList().getFields().get(
							 moList.getFields(malCamposPrincipales[i]).getNombre()).setValue("");
				}
				moPestaDestino.getSeguimientoAutoresCitas().getList().update(false);
			} while (getSeguimientoAutoresCitas().getList().moveNext() );
		}

		if (getAtributos().getList().moveFirst() ) {
			do {
				moPestaDestino.getAtributos().getList().addNew();
				// Attributes are copied column by column by name, so destination columns absent
				// from the source are left untouched.
				for (int i = 0; i < moPestaDestino.getAtributos().getList().getFields().size(); i++) {
					JFieldDef oFielDesti = moPestaDestino.getAtributos().getList().getFields().get(i);
					JFieldDef oFielOrig = getAtributos().getList().getFields( oFielDesti.getNombre() );
					if (oFielOrig != null) {
						oFielDesti.setValue( oFielOrig.getString() );
					}
				}
				for (int i = 0; i < malCamposPrincipales.length; i++) {
					moPestaDestino.getAtributos().getList().getFields().get(
						 moList.getFields(malCamposPrincipales[i]).getNombre()).setValue("");
				}
				moPestaDestino.getAtributos().getList().update(false);
			} while (getAtributos().getList().moveNext() );
		}

		if (getAtributosFasesVarios().getList().moveFirst() ) {
			do {
				moPestaDestino.getAtributosFasesVarios().getList().addNew();
				moPestaDestino.getAtributosFasesVarios().getList().getFields().cargar(
						getAtributosFasesVarios().getList().moFila() );
				for (int i = 0; i < malCamposPrincipales.length; i++) {
					moPestaDestino.getAtributosFasesVarios().getList().getFields().get(
							 moList.getFields(malCamposPrincipales[i]).getNombre()).setValue("");
				}
				// CODIGOLINEA is also blanked so each copied line is stored as a new line.
				moPestaDestino.getAtributosFasesVarios().getCODIGOLINEA().setValue("");
				moPestaDestino.getAtributosFasesVarios().getList().update(false);
			} while (getAtributosFasesVarios().getList().moveNext() );
		}

	}

	public void pasarDatosBasicoAcomp (JTEESEGUIMIENTO moPestaDestino) throws Exception {
		// Same copy as pasarDatosBasico, followed by a note appended to the destination's
		// OBSERVACIONES.
		pasarDatosBasico(moPestaDestino);
		String sValor0 = moPestaDestino.getOBSERVACIONES().getString();
		moPestaDestino.getOBSERVACIONES().setValue("" + moPestaDestino.getOBSERVACIONES().getString());
		// Adds a line break only when text exists: "x" becomes "x\n origen en la ficha con código
		// ..." while an empty value becomes just the description.
		sValor0 = (!JCadenas.isVacio(sValor0)? sValor0 + "\n":sValor0)
				+ getEspeciePrincipalDescrip();
		moPestaDestino.getOBSERVACIONES().setValue(sValor0);
	}

	public void pasarDatosBasico (JTEESEGUIMIENTO moPestaDestino) throws Exception {
		// Unlike pasarDatos this copies a fixed list of columns rather than the whole row, and it
		// copies only the citation rows as child rows.
		moPestaDestino.setMaestro(this);
		moPestaDestino.getCODIGOSEGUIMIENTO().setValue("");
		moPestaDestino.getCODIGOSEGUIMIENTOACOMP().setValue("");
		moPestaDestino.getCODIGOSEGUIMIENTODEP().setValue("");

		while (moPestaDestino.getAtributos().getList().moveFirst() ) {
			moPestaDestino.getAtributos().getList().borrar(false);
		}
		while (moPestaDestino.getAtributosFasesVarios().getList().moveFirst() ) {
			moPestaDestino.getAtributosFasesVarios().getList().borrar(false);
		}
		while (moPestaDestino.getSeguimientoAutoresCitas().getList().moveFirst() ) {
			moPestaDestino.getSeguimientoAutoresCitas().getList().borrar(false);
		}

		if (getSeguimientoAutoresCitas().getList().moveFirst() ) {
			do {
				moPestaDestino.getSeguimientoAutoresCitas().getList().addNew();
				moPestaDestino.getSeguimientoAutoresCitas().getList().getFields()
					.cargar(getSeguimientoAutoresCitas().getList().moFila() );
				for (int i = 0; i < malCamposPrincipales.length; i++) {
					moPestaDestino.getSeguimientoAutoresCitas().getList().getFields().get(
							 moList.getFields(malCamposPrincipales[i]).getNombre()).setValue("");
				}
				moPestaDestino.getSeguimientoAutoresCitas().getList().update(false);
			} while (getSeguimientoAutoresCitas().getList().moveNext() );
		}

		// Of the attribute columns, only the one named "192" is carried over into the
		// destination's current attribute row.
		moPestaDestino.getAtributos().getList().getFields().get(
				String.valueOf(192) ).setValue(
				getAtributos().getList().getFields().get(String.valueOf(192)).getString() );

		moPestaDestino.getACCESO().setValue(getACCESO().getString());
		moPestaDestino.getALTITUD().setValue(getALTITUD().getString());
		moPestaDestino.getAUTOR().setValue(getAUTOR().getString());
		moPestaDestino.getCODIGOESPECIE().setValue(getCODIGOESPECIE().getString());
		moPestaDestino.getCODIGOPOBLACIONGIS().setValue(getCODIGOPOBLACIONGIS().getString());
		moPestaDestino.getCODIGOSECTOR().setValue(getCODIGOSECTOR().getString());
		// CODIGOTIPO is set to 1 whatever the source record holds.
		moPestaDestino.getCODIGOTIPO().setValue(1);
		moPestaDestino.getCODIGOUSUARIO().setValue(getCODIGOUSUARIO().getString());
		moPestaDestino.getCODIGOZONA().setValue(getCODIGOZONA().getString());
		moPestaDestino.getFECHA().setValue(getFECHA().getString());
		moPestaDestino.getLOCALIDAD().setValue(getLOCALIDAD().getString());
		moPestaDestino.getLUGAROTROS().setValue(getLUGAROTROS().getString());
		moPestaDestino.getLUGAROTROSTEXTO().setValue(getLUGAROTROSTEXTO().getString());
		moPestaDestino.getMUNICIPIO().setValue(getMUNICIPIO().getString());
		moPestaDestino.getNVISITA().setValue(getNVISITA().getString());
		moPestaDestino.getOTROUSUARIO().setValue(getOTROUSUARIO().getString());
		moPestaDestino.getOTROUSUARIOCONTACTO().setValue(getOTROUSUARIOCONTACTO().getString());
		moPestaDestino.getPARAJE().setValue(getPARAJE().getString());
		moPestaDestino.getPOBLACION().setValue(getPOBLACION().getString());
		moPestaDestino.getPROVINCIA().setValue(getPROVINCIA().getString());
		moPestaDestino.getSECTORTEXTO().setValue(getSECTORTEXTO().getString());
		moPestaDestino.getSISTCOOR().setValue(getSISTCOOR().getString());
		moPestaDestino.getUTM10X10().setValue(getUTM10X10().getString());
		moPestaDestino.getUTM1X1().setValue(getUTM1X1().getString());
		moPestaDestino.getUTM2X2().setValue(getUTM2X2().getString());
		moPestaDestino.getUTM5X5().setValue(getUTM5X5().getString());
		moPestaDestino.getWAIPOINTS().setValue(getWAIPOINTS().getString());
		moPestaDestino.getXUTM().setValue(getXUTM().getString());
		moPestaDestino.getYUTM().setValue(getYUTM().getString());
		moPestaDestino.getZONATEXTO().setValue(getZONATEXTO().getString());

	}

	public static boolean getPasarCache(){
		// Fixed at false, so getTabla always takes the filtered-query path.
		return false;
	}
	@Override
	public void valoresDefecto() throws Exception {
		// New records default to the context's user, today's date as dd/MM/yyyy, the ETRS89 system
		// and the origin application.
		getCODIGOUSUARIO().setValue(JDatosGeneralesPocket.getContexto().getPARAMETROS().getUsuario());

		getFECHA().setValue(new JDateEdu().msFormatear("dd/MM/yyyy"));
		getSISTCOOR().setValue(mcsETRS89);
		getAPLICACIONORIGEN().setValue(JDatosGeneralesPocket.getAplicacionOrigen());
	}

	@Override
	public void validarCampos() throws Exception {
		// The update stamp is written before the checks, so it changes even when validation
		// throws.
		getFECHAULTACT().setValue(new JDateEdu());
		if (getCODIGOTIPO().isVacio()) {
			throw new Exception("El campo " + getCODIGOTIPO().getCaption() + " no puede ser vacío" );
		}
		// Feeds the coordinates and the current 1x1 and 10x10 squares to the calculator, then
		// overwrites all four UTM square columns with its results.
		getCuadranteCalculo().setDatos( getXUTM().getString(), getYUTM().getString(),
				getUTM1X1().getString(), getUTM10X10().getString());
		getUTM10X10().setValue(getCuadranteCalculo().getCuadrante10());
		getUTM1X1().setValue(getCuadranteCalculo().getCuadrante1());
		// moCuadranteCalculo is non-null here only because getCuadranteCalculo ran at the setDatos
		// call above; keep that call first.
		getUTM5X5().setValue(moCuadranteCalculo.getCuadrante5());
		getUTM2X2().setValue(moCuadranteCalculo.getCuadrante2());
	}

	protected void comprobarClaveCargar(boolean mbMismaClau)throws Exception {
		// A different key means the cached children belong to another record, so they are dropped
		// and the next getter reloads them.
		if (!mbMismaClau) {
			moSEGUIMIENTOSUBPOBLACION = null;
			moAtributos = null;
			moSEGUIMIENTOATRIBUTOSVARIOS = null;
			moSeguimientoAutoresCitas = null;
			moListaRelaciones = null;
			moListaRelaciones = new HashMap();
		}
	}
	@Override
	public boolean isMismaClave() {
		return super.isMismaClave();
	}

	/**
	 * Carga la relación indicada si aún no está cargada para la clave actual
	 * @param nombreRelacion
	 * @param oPanelPadre
	 * @throws Exception
	 */
	protected void cargar(String nombreRelacion, IMostrarPantalla oPanelPadre) throws Exception {
		// Stale children are cleared first; then, for a new key, msCodigoRelacionado records the
		// key the children are now being loaded for.
		comprobarClaveCargar( isMismaClave());
		if (!isMismaClave()) {
			msCodigoRelacionado = getClave();
		}
		// Each relation is built at most once per key; a record with an empty CODIGOSEGUIMIENTO
		// gets an empty child table and no query is sent.
		if ( nombreRelacion.equalsIgnoreCase("SEGUIMIENTOAUORESCITAS") && moSeguimientoAutoresCitas == null) {
			moSeguimientoAutoresCitas = new JTEESEGUIMIENTOAUORESCITAS(moList.moServidor);
			if (!getCODIGOSEGUIMIENTO().isVacio()) {
				moSeguimientoAutoresCitas.recuperarFiltradosNormal(new JListDatosFiltroElem(0, 0, getCODIGOSEGUIMIENTO().getString()),false );
			}
		}
		if ( nombreRelacion.equalsIgnoreCase("SEGUIMIENTOSUBPOBLACION") && moSEGUIMIENTOSUBPOBLACION == null) {
			moSEGUIMIENTOSUBPOBLACION = new JTEESEGUIMIENTOSUBPOBLACION(moList.moServidor);
			if (!getCODIGOSEGUIMIENTO().isVacio()) {
				moSEGUIMIENTOSUBPOBLACION.recuperarFiltradosNormal(
					new JListDatosFiltroElem(0, 0, getCODIGOSEGUIMIENTO().getString()), false);
			}
		}
		if ( nombreRelacion.equalsIgnoreCase("SEGUIMIENTOATRIBUTOS") && moAtributos == null) {
			JTEESEGUIMIENTOATRIBUTOS tab = new JTEESEGUIMIENTOATRIBUTOS(moList.moServidor);
			if (!getCODIGOSEGUIMIENTO().isVacio()) {
				tab.recuperarFiltrados(new JListDatosFiltroElem(0, 0, getCODIGOSEGUIMIENTO().getString()),false, false );
			}
			// The attribute table is used through its column view; when it has no row, one is
			// added carrying the parent's key values so later getters always find a row to write
			// into, and setTipoModif(0) is then applied to that row.
			moAtributos = tab.getColumnas();
			if (!moAtributos.getList().moveFirst() ) {
				moAtributos.getList().addNew();
				for (int i = 0; i < malCamposPrincipales.length; i++) {
					moAtributos.getList().getFields().get(
						moList.getFields(malCamposPrincipales[i]).getNombre()).setValue(moList.getFields(malCamposPrincipales[i]).getString());
				}
				moAtributos.getList().update(false);
				moAtributos.getList().moFila().setTipoModif(0);
			}
		}
		if ( nombreRelacion.equalsIgnoreCase("SEGUIMIENTOSATRIBUTOSVARIOS") && moSEGUIMIENTOATRIBUTOSVARIOS == null) {
			moSEGUIMIENTOATRIBUTOSVARIOS = new JTEESEGUIMIENTOSATRIBUTOSVARIOS(moList.moServidor);
			if (!getCODIGOSEGUIMIENTO().isVacio()) {
				moSEGUIMIENTOATRIBUTOSVARIOS.recuperarFiltrados(
						new JListDatosFiltroElem(0, 0, getCODIGOSEGUIMIENTO().getString()), false,  false);
			}
		} else

		if ( nombreRelacion.equalsIgnoreCase("ESPECIES") && moListaRelaciones.get(nombreRelacion) == null ) {
			JTEEESPECIES tab = JTEEESPECIES.getTabla(getCODIGOESPECIE().getString(), moList.moServidor);
			moListaRelaciones.put(nombreRelacion, tab);
		}
	}

	public JTEEATRIBUTOS getAtributos() throws Exception {
		// Each getter loads its relation on first use for the current key and returns the cached
		// table afterwards.
		cargar("SEGUIMIENTOATRIBUTOS", null);
		return moAtributos;
	}

	public JTEEESPECIES getEspecie() throws Exception {
		cargar("ESPECIES", null);
		return (JTEEESPECIES) moListaRelaciones.get("ESPECIES");
	}

	public JTEESEGUIMIENTOSATRIBUTOSVARIOS getAtributosFasesVarios() throws Exception {
		cargar("SEGUIMIENTOSATRIBUTOSVARIOS", null);
		return moSEGUIMIENTOATRIBUTOSVARIOS;
	}

	public JTEESEGUIMIENTOAUORESCITAS getSeguimientoAutoresCitas() throws Exception {
		cargar("SEGUIMIENTOAUORESCITAS", null);
		return moSeguimientoAutoresCitas;
	}

	@Override
	public void setServidor(IServerServidorDatos servidor) {
		// Repoints this list and every child already loaded; children loaded later take
		// moList.moServidor in cargar. The ESPECIES entry in moListaRelaciones is not repointed.
		moList.moServidor = servidor;
		if (moAtributos != null) {
			moAtributos.getList().moServidor = servidor;
		}
		if (moSEGUIMIENTOATRIBUTOSVARIOS != null) {
			moSEGUIMIENTOATRIBUTOSVARIOS.getList().moServidor = servidor;
		}
		if (moSeguimientoAutoresCitas != null) {
			moSeguimientoAutoresCitas.getList().moServidor = servidor;
		}
		if (moSEGUIMIENTOSUBPOBLACION != null) {
			moSEGUIMIENTOSUBPOBLACION.getList().moServidor = servidor;
		}

	}

	public JTEESEGUIMIENTOSUBPOBLACION getSEGUIMIENTOSUBPOBLACION() throws Exception {
		cargar("SEGUIMIENTOSUBPOBLACION", null);
		return moSEGUIMIENTOSUBPOBLACION;
	}

	@Override
	public IResultado guardar() throws Exception{
		// Drops children cached for another key so they are not sent with this record.
		this.comprobarClaveCargar(this.isMismaClave());
		// A failed local update is returned at once and the server is never called.
		IResultado oResulta = moList.update(false);
		if (!oResulta.getBien()) {
			return oResulta;
		}
		JActualizarSeguimiento  oServi = new JActualizarSeguimiento();
		// Children never requested are still null here and are passed as such, together with the
		// master.
		oServi.setDatos(this, moAtributos,
				moSEGUIMIENTOATRIBUTOSVARIOS, moSeguimientoMaestro, moSEGUIMIENTOSUBPOBLACION, moSeguimientoAutoresCitas);
		oResulta = moList.moServidor.ejecutarServer(oServi);
		if (oResulta.getBien()) {
			// On success, the first element of the result is a list whose first row is the saved
			// record; a clone of it replaces the local fields, taking values assigned by the
			// server.
			IListaElementos oListRes = (IListaElementos) oResulta.getListDatos().get(0);
			this.getList().getFields().cargar( (IFilaDatos) ((IFilaDatos) oListRes.get(0)).clone());
			moList.update(false);
			// Forces the children to be reloaded on next access so they reflect what the server
			// stored.
			this.comprobarClaveCargar(false);
		}
		return oResulta;
	}
	public void setMaestro(JTEESEGUIMIENTO oSeguimientoMaestro) {
		moSeguimientoMaestro = oSeguimientoMaestro;
	}
	public JTEESEGUIMIENTO getMaestro() {
		return moSeguimientoMaestro;
	}

	public void desenlazarAcomp() throws Exception {
		// Throws when there is no accompanying link to remove; otherwise clears it and saves at
		// once with update(true), turning a failed result into an exception.
		if (getCODIGOSEGUIMIENTOACOMP().isVacio()) {
			throw new Exception("No se puede desenlazar al maestro");
		}
		getCODIGOSEGUIMIENTOACOMP().setValue("");
		IResultado oResult = getList().update(true);
		if (!oResult.getBien()) {
			throw new Exception(oResult.getMensaje());
		}
	}
	public void desenlazarDep() throws Exception {
		// Same as desenlazarAcomp for the dependent link.
		if ( getCODIGOSEGUIMIENTODEP().isVacio()) {
			throw new Exception("No se puede desenlazar al maestro");
		}
		getCODIGOSEGUIMIENTODEP().setValue("");
		IResultado oResult = getList().update(true);
		if (!oResult.getBien()) {
			throw new Exception(oResult.getMensaje());
		}
	}

	public void buscarMaestroPorPoblacionEspecieYTipo() throws Exception {
		buscarMaestroPorPoblacionEspecie(true);
	}
	public void buscarMaestroPorPoblacionEspecie() throws Exception {
		buscarMaestroPorPoblacionEspecie(false);
	}
	public void buscarMaestroPorPoblacionEspecie(boolean mbConTipo ) throws Exception {
		String  msPOBLACION = this.getPOBLACION().getString();
		String  msCODIGOESPECIE = this.getCODIGOESPECIE().getString();
		String  sCODIGOTIPO = this.getCODIGOTIPO().getString();

		// Needs both POBLACION and CODIGOESPECIE; if either is empty the method returns and the
		// master stays as it was.
		if (msPOBLACION == null || msPOBLACION.equals("") ||
				msCODIGOESPECIE == null || msCODIGOESPECIE.equals("")) {
			return;
		}
		JTEESEGUIMIENTO seguimiTemp = new JTEESEGUIMIENTO(moList.moServidor);
		if (mbConTipo) {
			// Column indexes are matched to values in order: 3 to the type, 9 to the species, 10
			// to the population and 1 to an empty value; without mbConTipo the type condition is
			// left out.
			seguimiTemp.recuperarFiltradosNormal( new JListDatosFiltroElem(
				0, new int[]{3, 9, 10, 1},
				new String[]{sCODIGOTIPO, msCODIGOESPECIE, msPOBLACION, ""}), false);
		} else {
			seguimiTemp.recuperarFiltradosNormal( new JListDatosFiltroElem(
					0, new int[]{9, 10, 1},
					new String[]{msCODIGOESPECIE, msPOBLACION, ""}), false);
		}
		// The master becomes the temporary table positioned on its first match; with no match the
		// current master is kept.
		if (seguimiTemp.moList.moveFirst()) {
			setMaestro(seguimiTemp);
		}
	}

	public void buscarMaestroPorID() throws Exception {
		String  msID = this.getID().getString();
		String  msCODIGOESPECIE = this.getCODIGOESPECIE().getString();
		String  sCODIGOTIPO = this.getCODIGOTIPO().getString();

		// Needs ID and species; the type condition at column 3 is always applied, even when
		// CODIGOTIPO is empty.
		if (msID == null || msID.equals("") ||
				msCODIGOESPECIE == null || msCODIGOESPECIE.equals("")) {
			return;
		}
		JTEESEGUIMIENTO seguimiTemp = new JTEESEGUIMIENTO(moList.moServidor);
		seguimiTemp.recuperarFiltradosNormal( new JListDatosFiltroElem(
					0, new int[]{3, 9, 64, 1},
					new String[]{sCODIGOTIPO, msCODIGOESPECIE, msID, ""}), false);

		if (seguimiTemp.moList.moveFirst()) {
			setMaestro(seguimiTemp);
		}
	}

	public static JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos servidor,
			IMostrarPantalla panelControl, String sPoblacion)  throws Exception {
		// Sets up a search over JTFORMSEGUIMIENTO: its key fields, the population and taxonomy
		// columns as descriptions, and a table restricted by crearSelectPoblacion for the given
		// population.
		JPanelBusquedaParametros buscaParametros= new JPanelBusquedaParametros();
		buscaParametros.mlCamposPrincipales = JTFORMSEGUIMIENTO.getFieldsEstaticos().malCamposPrincipales();
		buscaParametros.mbConDatos = false;
		buscaParametros.mbMensajeSiNoExiste = true;
		buscaParametros.malDescripciones = new int[]{ JTFORMSEGUIMIENTO.lPosiPOBLACION,
					JTFORMSEGUIMIENTO.lPosiFAMILIA, JTFORMSEGUIMIENTO.lPosiGENERO,
					JTFORMSEGUIMIENTO.lPosiESPECIE,
					JTFORMSEGUIMIENTO.lPosiVARIEDAD, JTFORMSEGUIMIENTO.lPosiSUBESPECIE};
		buscaParametros.masTextosDescripciones = null;
		buscaParametros.moControlador = null;
		JTFORMSEGUIMIENTO lTabla = new JTFORMSEGUIMIENTO(servidor);
		lTabla.crearSelectPoblacion(sPoblacion);
		buscaParametros.moTabla = lTabla;
		return buscaParametros;
	}

	public IResultado establecerMaestroDep(String codigoMaestro) throws Exception {
		IResultado oResul = new JResultado("", true);
		// A record can take only one link: with both DEP and ACOMP empty it stores codigoMaestro
		// as DEP and returns guardar's result; if either is set it returns a failed result and
		// nothing is saved.
		if (getCODIGOSEGUIMIENTODEP().isVacio() && getCODIGOSEGUIMIENTOACOMP().isVacio() ) {
			getCODIGOSEGUIMIENTODEP().setValue(codigoMaestro);
			oResul = guardar();
		} else {
			oResul = new JResultado("No se puede establecer como histórico un registro que sea especie acompañante o a su vez sea un histórico", false);
		}
		return oResul;
	}

	public IResultado establecerMaestroAcomp(String codigoMaestro) throws Exception {
		IResultado oResul = new JResultado("", true);
		// Same rule as establecerMaestroDep, storing the code in ACOMP instead.
		if (getCODIGOSEGUIMIENTODEP().isVacio() && getCODIGOSEGUIMIENTOACOMP().isVacio() ) {
			getCODIGOSEGUIMIENTOACOMP().setValue(codigoMaestro);
			oResul = guardar();
		} else {
			oResul = new JResultado("No se puede establecer como especie acompañante un registro que sea un histórico o a su vez sea especie acompañante", false);
		}
		return oResul;
	}
	@Override
	public void setClave(String psClau) {
		super.setClave(psClau);
	}

	public String getEspeciePrincipalDescrip (String codEspePrinc) throws Exception {
		// Loads the record with the given key through getTabla, one query per call, and describes
		// its species.
		JTEESEGUIMIENTO tab = getTabla(codEspePrinc, moList.moServidor);
		return tab.getEspeciePrincipalDescrip();
	}

	public String getEspeciePrincipalDescrip () throws Exception {
		// Loads the species for CODIGOESPECIE and builds the text from family, genus and species;
		// subspecies and variety are appended only when non-empty, for example "... de la especie
		// F G E subespecie S".
		JTEEESPECIES lEspecie = JTEEESPECIES.getTabla(getCODIGOESPECIE().toString(),
				moList.moServidor);
		return " origen en la ficha con código " + getCODIGOSEGUIMIENTO().getString() +
				" de la especie " +
				lEspecie.getFAMILIA().toString() + " "  +
				lEspecie.getGENERO().toString() + " " +
				 lEspecie.getESPECIE().toString() +
				 (lEspecie.getSUBESPECIE().isVacio() ? "" : " subespecie " + lEspecie.getSUBESPECIE().toString()) +
				 (lEspecie.getVARIEDAD().isVacio() ? "" : " variedad " + lEspecie.getVARIEDAD().toString());
	}

}
