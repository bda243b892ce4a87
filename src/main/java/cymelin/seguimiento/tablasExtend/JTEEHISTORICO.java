package cymelin.seguimiento.tablasExtend;

import ListDatos.ECampoError;
import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JResultado;
import ListDatos.JXMLSelectMotor;

import cymelin.seguimiento.pocket.JDatosGeneralesPocket;
import cymelin.seguimiento.tablas.JTHISTORICO;

import utiles.JDateEdu;

import lanviNix.formsGenericos.busqueda.IConsulta;

/**
 * Tabla historico con herencia(modificable para todo)
 */
public class JTEEHISTORICO extends JTHISTORICO implements IConsulta {

	/**
	 * campo serialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	// siempre static//////////////////
	static public String[] masCaption = JDatosGeneralesPocket
			.getTextosForms().getCaptions("HISTORICO", masNombres);

	// fin siempre static/////////////////////

	public JTEEHISTORICO(IServerServidorDatos servidor) {
		super(servidor);
		moList.getFields().setCaptions(masCaption);
		// The field at position 1 is given the next free number when it is saved empty.
		moList.getFields().get(1).setActualizarValorSiNulo(0);
	}

	/**
	 * @return Devuelve la tabla definitiva segun el valor pasada la clave
	 */
	static public JTEEHISTORICO getTabla(String sCODIGOLIC,
			String sNUMHISTORICO, IServerServidorDatos servidor)
			throws Exception {
		JTEEHISTORICO aTabla = new JTEEHISTORICO(servidor);

		// getPasarACache always returns false, so the else branch is the one that runs. The cache
		// branch would load every row and then filter in memory.
		if (JTEEHISTORICO.getPasarACache()) {

			aTabla.recuperarTodosNormalCache();
			aTabla.moList.getFiltro().addCondicion(
					0,
					0, malCamposPrincipales,
					new String[] { sCODIGOLIC, sNUMHISTORICO });
			aTabla.moList.filtrar();

		} else {
			// The two values must follow the order of malCamposPrincipales, CODIGOLIC first.
			aTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(
					0, malCamposPrincipales,
					new String[] { sCODIGOLIC, sNUMHISTORICO }), false);
		}
		return aTabla;
	}

	/**
	 * @return Devuelve la tabla definitiva segun el valor pasada la clave
	 */
	static public JTEEHISTORICO getTabla(IFilaDatos fila,
			IServerServidorDatos servidor) throws Exception {
		// Columns 0 and 1 of the row are taken as CODIGOLIC and NUMHISTORICO, in that order.
		return JTEEHISTORICO.getTabla(fila.msCampo(0),
				fila.msCampo(1), servidor);
	}

	@Override
	public IResultado guardar() throws Exception {
		isMismaClave();

		JResultado aResultado = new JResultado("", true);
		IResultado aResultadoTemp = null;
		aResultadoTemp = moList.update(true);
		aResultado.addResultado(aResultadoTemp);
		aResultado.getBien();
		return aResultado;
	}

	public IResultado borrar() throws Exception {
		return moList.borrar(true);
	}

	/**
	 * Rutina para guardar en el historico un seguimiento.
	 *
	 * @param tabla seguimiento a guardar
	 * @param tipoModif tipo de modificacion
	 * @param codigoUsuario usuario que hace el cambio
	 * @param observaciones observaciones del cambio
	 * @return resultado de la actualizacion
	 * @throws Exception
	 */
	public IResultado guardar(JTEESEGUIMIENTO tabla, int tipoModif,
			String codigoUsuario, String observaciones) throws Exception {
		IResultado aResultado = null;
		String sIden = null;
		String sDocumentoAntig = "";

		// Only an edit (1) stores a previous document. The form's copy is already changed, so the
		// prior state is read again from the database by code. Every other type stores "" as the
		// old document.
		if (tipoModif == 1) {
			// buscar en la base de datos al verdadero segui. Ya que el que
			// estamos em los formularios es modificado
			JTEESEGUIMIENTO tablaDB = JTEESEGUIMIENTO.getTabla(tabla
					.getCODIGOSEGUIMIENTO().getString(), moList.moServidor);
			sDocumentoAntig = getSegui(tablaDB);
		}

		{
			// fin documentos antiguos

			JTEEESPECIES tablaSP = JTEEESPECIES.getTabla(tabla
					.getCODIGOESPECIE().getString(), moList.moServidor);

			// Builds "<seguimiento> <species code>-<species name>". For example, seguimiento 15
			// and species 7 named "Lince" give "15 7-Lince".
			sIden = tabla.getCODIGOSEGUIMIENTO().getString() + " "
					+ tablaSP.getCODIGOESPECIE().getString() + "-"
					+ tablaSP.getESPECIE().getString();

			aResultado = guardar("SEGUIMIENTO", sIden, new JDateEdu(),
					getSegui(tabla), codigoUsuario, tipoModif, sDocumentoAntig,
					observaciones);
		}

		return aResultado;
	}

	/**
	 * Serializes the whole list of the given table to XML, key columns included.
	 */
	private String getSegui(JTEESEGUIMIENTO aTabla) throws Exception {
		final boolean KEXPORTAR_CLAVES = true;
		return JXMLSelectMotor.getXMLListDatos(aTabla.moList,
				KEXPORTAR_CLAVES);
	}

	public IResultado guardar(String sTIPO, String sIDENTIFICADOR,
			JDateEdu aFecha, String sDOCUMENTO, String codigoUsuario,
			int tipoModif, String sDocumentoAntig, String observaciones)
			throws ECampoError {

		// Each call appends a new history row, so no existing entry is ever edited here.
		moList.addNew();

		getTIPO().setValue(sTIPO);
		getFECHA().setValue(aFecha);
		getCODIGOUSUARIO().setValue(codigoUsuario);
		getIDENTIFICADOR().setValue(sIDENTIFICADOR);
		getDOCUMENTO().setValue(sDOCUMENTO);
		getDOCUMENTOANTIG().setValue(sDocumentoAntig);
		getOBSERVACIONES().setValue(observaciones);

		// 2 maps to "Nuevo", 0 and 1 both to "Editar", and 3 to "Borrar". Any other value leaves
		// TIPOMODIFICACION unset.
		switch (tipoModif) {
			case 2:
				getTIPOMODIFICACION().setValue("Nuevo");
				break;
			case 0:
			case 1: // SON IGUALES
				getTIPOMODIFICACION().setValue("Editar");
				break;
			case 3:
				getTIPOMODIFICACION().setValue("Borrar");
				break;
		}

		return moList.update(true);
	}

	@Override
	public void refrescar(boolean bCompleto, boolean bSoloPendientes)
			throws Exception {
		// Both flags are ignored, and the whole table is reloaded every time.
		recuperarTodosNormal(getPasarACache());
	}

	@Override
	public void addFilaPorClave(IFilaDatos aFilaConDatos) throws Exception {
		int tipoModif = aFilaConDatos.getTipoModif();
		// 3 deletes the current row and reads nothing from aFilaConDatos. 1 loads the data over
		// the current row, 2 appends a new one, and other types throw. Updates here pass false,
		// unlike guardar.
		switch (tipoModif) {
			case 3:
				moList.borrar(false);
				break;
			case 1:
				moList.getFields().cargar(aFilaConDatos);
				moList.update(false);
				break;
			case 2:
				moList.addNew();

				moList.getFields().cargar(aFilaConDatos);
				moList.update(false);

				break;
			default:
				throw new Exception("Tipo modificación incorrecto");

		}
	}

	@Override
	public void valoresDefecto() throws Exception {
	}

	@Override
	public boolean getPasarCache() {
		return getPasarACache();
	}

	static public boolean getPasarACache() {
		final boolean KPASARCACHE = false;
		return KPASARCACHE;
	}
}
