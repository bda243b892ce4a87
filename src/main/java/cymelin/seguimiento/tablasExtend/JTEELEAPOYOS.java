/*
 * Wraps the generated support-point table to add key lookups, a search panel, and child tables
 * loaded on demand. Static getTabla methods build a table and load only the rows for one key.
 * cargar resolves a child name to a related table through one of the class's code fields and
 * caches it in moListaRelaciones, so later calls reuse it. The typed getters and getControlador
 * all go through cargar and then read the map. comprobarClaveCargar empties that map whenever the
 * key no longer matches, so children always follow the row now loaded.
 */
package cymelin.seguimiento.tablasExtend;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JResultado;

import cymelin.seguimiento.consultas.JTFORMLEAPOYOS;
import cymelin.seguimiento.pocket.JDatosGeneralesPocket;
import cymelin.seguimiento.tablas.JTLEAPOYOS;

import java.util.HashMap;

import lanviNix.formsGenericos.IMostrarPantalla;
import lanviNix.formsGenericos.IPanelControlador;
import lanviNix.panelesGenericos.JPanelBusquedaParametros;

/**
 * Tabla leapoyos con herencia(modificable para todo)
 */
public class JTEELEAPOYOS extends JTLEAPOYOS {

	/**
	 * campo serialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	// siempre static//////////////////
	final public static String[] masCaption = JDatosGeneralesPocket
			.getTextosForms().getCaptions("LEAPOYOS", masNombres);
	// fin siempre static/////////////////////

	// siempre as//////////////////
	protected transient HashMap moListaRelaciones = new HashMap();

	// fin siempre as/////////////////////

	public JTEELEAPOYOS(IServerServidorDatos servidor) {
		// The parent constructor has to run first, because it sets up moList, whose fields get
		// their captions and the auto-numbering rule on the following lines.
		super(servidor);
		moList.getFields().setCaptions(masCaption);
		// The field at position 0 is given the next free number when it is saved empty.
		moList.getFields().get(0).setActualizarValorSiNulo(0);
	}

	/**
	 * @return Devuelve la tabla definitiva segun el valor pasada la clave
	 */
	static public JTEELEAPOYOS getTabla(String sCODIGOAPOYO,
			IServerServidorDatos servidor) throws Exception {
		// The new table starts empty, so each call gives the caller its own instance holding only
		// the rows that match the key.
		JTEELEAPOYOS aTabla = new JTEELEAPOYOS(servidor);

		// getPasarACache always returns false, so the filtered server load below is the path that
		// actually runs; the cache branch stays only in case the flag changes.
		if (JTEELEAPOYOS.getPasarACache()) {

			// Loads every row and then filters them in memory, so this branch costs a full read of
			// the table each time it is taken.
			aTabla.recuperarTodosNormalCache();
			// The single-element value array lines up with the key fields in malCamposPrincipales,
			// so the key is treated as one column.
			aTabla.moList.getFiltro().addCondicion(
					0,
					0, malCamposPrincipales,
					new String[] { sCODIGOAPOYO });
			aTabla.moList.filtrar();

		} else {
			// Sends the same key condition through JListDatosFiltroElem, so only the matching rows
			// are fetched.
			aTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(
					0, malCamposPrincipales,
						new String[]{sCODIGOAPOYO}), false);
		}
		return aTabla;
	}

	/**
	 * @return Devuelve la tabla definitiva segun el valor pasada la clave
	 */
	static public JTEELEAPOYOS getTabla(IFilaDatos fila,
			IServerServidorDatos servidor) throws Exception {
		// Reads the key from the row at column lPosiCODIGOAPOYO and then reuses the string
		// overload, so both lookups follow the same cache rule.
		return JTEELEAPOYOS.getTabla(fila
				.msCampo(lPosiCODIGOAPOYO), servidor);
	}

	/**
	 * @return Devuelve el panel para que se puedan buscar los apoyos
	 */
	static public JPanelBusquedaParametros getParamPanelBusq(
			IServerServidorDatos asConn, IMostrarPantalla panMostrar)
			throws Exception {
		// Builds the search panel's settings one by one, then gives it a query table to search
		// with.
		JPanelBusquedaParametros apanelBusq = new JPanelBusquedaParametros();

		// The key fields come from JTFORMLEAPOYOS's static definition, not from this table,
		// because that query is the one the panel runs.
		apanelBusq.mlCamposPrincipales = JTFORMLEAPOYOS.getFieldsEstaticos().malCamposPrincipales();
		apanelBusq.masTextosDescripciones = masCaption;
		apanelBusq.mbConDatos = false;
		apanelBusq.mbMensajeSiNoExiste = true;
		// The four positions name the columns shown to describe a match: line, sector, line number
		// and support reference.
		apanelBusq.malDescripciones = new int[] { JTFORMLEAPOYOS.lPosiLINEA,
				JTFORMLEAPOYOS.lPosiSECTOR,
				JTFORMLEAPOYOS.lPosiNLINEA,
				JTFORMLEAPOYOS.lPosiNREFAPOYO };
		// This array replaces the masCaption given just above, and its four labels line up
		// one-to-one with the four positions in malDescripciones.
		apanelBusq.masTextosDescripciones = new String[] { "Linea:",
				"Sector:", "N.Linea:",
				"Ref.Apoyo:", };

		// crearSelectSimple prepares the query before the table is handed to the panel as moTabla.
		JTFORMLEAPOYOS aTabla = new JTFORMLEAPOYOS(asConn);
		aTabla.crearSelectSimple();

		apanelBusq.moTabla = aTabla;
		return apanelBusq;
	}

	/**
	 * Si la clave ha cambiado vacia la coleccion de tablas relacionadas.
	 */
	protected void comprobarClaveCargar(boolean bMismaClave) throws Exception {
		// Only a key change matters here; with the same key, the child tables already cached still
		// belong to the current row.
		if (bMismaClave == false) {
			this.moListaRelaciones = null;
			// A new empty map throws away every cached child, so the next cargar rebuilds each
			// child from the current row's codes.
			this.moListaRelaciones = new HashMap();
		}
	}

	/**
	 * Each branch compares sTablaHija, ignoring case, with a child table's name followed by the
	 * name of the code field that points to it. The first match wins and returns, so if two field
	 * names ever gave the same text, only the earlier branch would run. A name that matches no
	 * branch goes on to cargarControlador.
	 */
	protected void cargar(String sTablaHija, IMostrarPantalla panMostrar)
			throws Exception {
		// Any stale children have to be cleared before the lookups below; otherwise a child cached
		// for the old key would be returned for the new row.
		comprobarClaveCargar(isMismaClave());

		if (isMismaClave() == false) {
			// Stores the current key in msCodigoRelacionado once the cache has been reset for it.
			msCodigoRelacionado = this.getClave();
		}

		if (("AUXILIARES" + getCODIGOPRIORIDADNombre()).equalsIgnoreCase(sTablaHija)) {
			// The null check loads each child only once per key; repeat calls return the same
			// cached object until comprobarClaveCargar resets the map.
			if ((JTEEAUXILIARES) moListaRelaciones.get(sTablaHija) == null) {
				// The child is looked up by this row's code value, so an empty or unmatched code
				// gives whatever JTEEAUXILIARES.getTabla returns for that value.
				JTEEAUXILIARES aTabla = JTEEAUXILIARES.getTabla(this
						.getCODIGOPRIORIDAD().getString(),
						moList.moServidor);
				moListaRelaciones.put(sTablaHija, aTabla);
			}
			return;
		}

		if (("AUXILIARES" + getCODIGOAREAPROTECFAUNANombre()).equalsIgnoreCase(sTablaHija)) {
			if ((JTEEAUXILIARES) moListaRelaciones.get(sTablaHija) == null) {
				JTEEAUXILIARES aTabla = JTEEAUXILIARES.getTabla(this
						.getCODIGOAREAPROTECFAUNA().getString(),
						moList.moServidor);
				moListaRelaciones.put(sTablaHija, aTabla);
			}
			return;
		}

		if (("AUXILIARES" + getCODIGOCRUCETANombre()).equalsIgnoreCase(sTablaHija)) {
			if ((JTEEAUXILIARES) moListaRelaciones.get(sTablaHija) == null) {
				JTEEAUXILIARES aTabla = JTEEAUXILIARES.getTabla(this
						.getCODIGOCRUCETA().getString(), moList.moServidor);
				moListaRelaciones.put(sTablaHija, aTabla);
			}
			return;
		}

		if (("AUXILIARES" + getCODIGOELEMENTOADICIONALNombre()).equalsIgnoreCase(sTablaHija)) {
			if ((JTEEAUXILIARES) moListaRelaciones.get(sTablaHija) == null) {
				JTEEAUXILIARES aTabla = JTEEAUXILIARES.getTabla(this
						.getCODIGOELEMENTOADICIONAL().getString(),
						moList.moServidor);
				moListaRelaciones.put(sTablaHija, aTabla);
			}
			return;
		}

		if (("AUXILIARES" + getCODIGOFUNCIONNombre()).equalsIgnoreCase(sTablaHija)) {
			if ((JTEEAUXILIARES) moListaRelaciones.get(sTablaHija) == null) {
				JTEEAUXILIARES aTabla = JTEEAUXILIARES.getTabla(this
						.getCODIGOFUNCION().getString(), moList.moServidor);
				moListaRelaciones.put(sTablaHija, aTabla);
			}
			return;
		}

		if (("AUXILIARES" + getCODIGOFUSTENombre()).equalsIgnoreCase(sTablaHija)) {
			if ((JTEEAUXILIARES) moListaRelaciones.get(sTablaHija) == null) {
				JTEEAUXILIARES aTabla = JTEEAUXILIARES.getTabla(this
						.getCODIGOFUSTE().getString(), moList.moServidor);
				moListaRelaciones.put(sTablaHija, aTabla);
			}
			return;
		}

		if (("AUXILIARES" + getCODIGOLICNombre()).equalsIgnoreCase(sTablaHija)) {
			if ((JTEEAUXILIARES) moListaRelaciones.get(sTablaHija) == null) {
				JTEEAUXILIARES aTabla = JTEEAUXILIARES.getTabla(this
						.getCODIGOLIC().getString(), moList.moServidor);
				moListaRelaciones.put(sTablaHija, aTabla);
			}
			return;
		}

		// Unlike the AUXILIARES branches, this one loads a JTEELELINEAS table keyed by the line
		// code.
		if (("LELINEAS" + getCODIGOLINEANombre()).equalsIgnoreCase(sTablaHija)) {
			if ((JTEELELINEAS) moListaRelaciones.get(sTablaHija) == null) {
				JTEELELINEAS aTabla = JTEELELINEAS.getTabla(this
						.getCODIGOLINEA().getString(), moList.moServidor);
				moListaRelaciones.put(sTablaHija, aTabla);
			}
			return;
		}

		if (("AUXILIARES" + getCODIGOENPMONUMENTONATNombre()).equalsIgnoreCase(sTablaHija)) {
			if ((JTEEAUXILIARES) moListaRelaciones.get(sTablaHija) == null) {
				JTEEAUXILIARES aTabla = JTEEAUXILIARES.getTabla(this
						.getCODIGOENPMONUMENTONAT().getString(),
						moList.moServidor);
				moListaRelaciones.put(sTablaHija, aTabla);
			}
			return;
		}

		if (("AUXILIARES" + getCODIGOMONTENombre()).equalsIgnoreCase(sTablaHija)) {
			if ((JTEEAUXILIARES) moListaRelaciones.get(sTablaHija) == null) {
				JTEEAUXILIARES aTabla = JTEEAUXILIARES.getTabla(this
						.getCODIGOMONTE().getString(), moList.moServidor);
				moListaRelaciones.put(sTablaHija, aTabla);
			}
			return;
		}

		if (("AUXILIARES" + getCODIGOENPPAISAJEPROTNombre()).equalsIgnoreCase(sTablaHija)) {
			if ((JTEEAUXILIARES) moListaRelaciones.get(sTablaHija) == null) {
				JTEEAUXILIARES aTabla = JTEEAUXILIARES
						.getTabla(this.getCODIGOENPPAISAJEPROT()
								.getString(), moList.moServidor);
				moListaRelaciones.put(sTablaHija, aTabla);
			}
			return;
		}

		if (("AUXILIARES" + getCODIGOENPPARQUEREGIONALNombre()).equalsIgnoreCase(sTablaHija)) {
			if ((JTEEAUXILIARES) moListaRelaciones.get(sTablaHija) == null) {
				JTEEAUXILIARES aTabla = JTEEAUXILIARES.getTabla(this
						.getCODIGOENPPARQUEREGIONAL().getString(),
						moList.moServidor);
				moListaRelaciones.put(sTablaHija, aTabla);
			}
			return;
		}

		// This one loads a JTEECONTACTOS table from the owner code field.
		if (("CONTACTOS" + getCODIGOPROPIETATIONombre()).equalsIgnoreCase(sTablaHija)) {
			if ((JTEECONTACTOS) moListaRelaciones.get(sTablaHija) == null) {
				JTEECONTACTOS aTabla = JTEECONTACTOS
						.getTabla(this.getCODIGOPROPIETATIO()
								.getString(), moList.moServidor);
				moListaRelaciones.put(sTablaHija, aTabla);
			}
			return;
		}

		if (("AUXILIARES" + getCODIGOENPRESERVANATNombre()).equalsIgnoreCase(sTablaHija)) {
			if ((JTEEAUXILIARES) moListaRelaciones.get(sTablaHija) == null) {
				JTEEAUXILIARES aTabla = JTEEAUXILIARES.getTabla(this
						.getCODIGOENPRESERVANAT().getString(),
						moList.moServidor);
				moListaRelaciones.put(sTablaHija, aTabla);
			}
			return;
		}

		if (("AUXILIARES" + getCODIGOTOPOGRAFIANombre()).equalsIgnoreCase(sTablaHija)) {
			if ((JTEEAUXILIARES) moListaRelaciones.get(sTablaHija) == null) {
				JTEEAUXILIARES aTabla = JTEEAUXILIARES.getTabla(this
						.getCODIGOTOPOGRAFIA().getString(),
						moList.moServidor);
				moListaRelaciones.put(sTablaHija, aTabla);
			}
			return;
		}

		if (("AUXILIARES" + getCODIGOZEPANombre()).equalsIgnoreCase(sTablaHija)) {
			if ((JTEEAUXILIARES) moListaRelaciones.get(sTablaHija) == null) {
				JTEEAUXILIARES aTabla = JTEEAUXILIARES.getTabla(this
						.getCODIGOZEPA().getString(), moList.moServidor);
				moListaRelaciones.put(sTablaHija, aTabla);
			}
			return;
		}

		if (("AUXILIARES" + getCODIGOHUMEDALRAMSARNombre()).equalsIgnoreCase(sTablaHija)) {
			if ((JTEEAUXILIARES) moListaRelaciones.get(sTablaHija) == null) {
				JTEEAUXILIARES aTabla = JTEEAUXILIARES
						.getTabla(this.getCODIGOHUMEDALRAMSAR()
								.getString(), moList.moServidor);
				moListaRelaciones.put(sTablaHija, aTabla);
			}
			return;
		}

		if (("AUXILIARES" + getCODIGOZEPAMASCERCANANombre()).equalsIgnoreCase(sTablaHija)) {
			if ((JTEEAUXILIARES) moListaRelaciones.get(sTablaHija) == null) {
				JTEEAUXILIARES aTabla = JTEEAUXILIARES
						.getTabla(this.getCODIGOZEPAMASCERCANA()
								.getString(), moList.moServidor);
				moListaRelaciones.put(sTablaHija, aTabla);
			}
			return;
		}

		if (("AUXILIARES" + getCODIGOHABITATNombre()).equalsIgnoreCase(sTablaHija)) {
			if ((JTEEAUXILIARES) moListaRelaciones.get(sTablaHija) == null) {
				JTEEAUXILIARES aTabla = JTEEAUXILIARES.getTabla(this
						.getCODIGOHABITAT().getString(), moList.moServidor);
				moListaRelaciones.put(sTablaHija, aTabla);
			}
			return;
		}

		// Reached only when no known child name matched; what gets loaded then depends on
		// cargarControlador.
		cargarControlador(sTablaHija, panMostrar);
	}

	/**
	 * An empty hook here, so an unknown child name leaves no entry in the map, and the lookup that
	 * follows returns null.
	 */
	protected void cargarControlador(String sTablaHija,
			IMostrarPantalla panMostrar) throws Exception {

	}

	/**
	 * After cargar, the cached child is returned cast to IPanelControlador; if the name was
	 * unknown, HashMap.get gives null.
	 */
	public IPanelControlador getControlador(String sTablaHija,
			IMostrarPantalla panMostrar) throws Exception {
		cargar(sTablaHija, panMostrar);
		return (IPanelControlador) moListaRelaciones.get(sTablaHija);
	}

	/**
	 * Each typed getter passes null for the screen, which the matching cargar branches never use,
	 * and reads the map under the same key text that cargar built.
	 */
	public JTEEAUXILIARES getAUXILIARESCODIGOPRIORIDAD()
			throws Exception {
		cargar("AUXILIARES" + getCODIGOPRIORIDADNombre(), null);
		return (JTEEAUXILIARES) moListaRelaciones
				.get("AUXILIARES" + getCODIGOPRIORIDADNombre());
	}

	public JTEEAUXILIARES getAUXILIARESCODIGOAREAPROTECFAUNA()
			throws Exception {
		cargar("AUXILIARES" + getCODIGOAREAPROTECFAUNANombre(), null);
		return (JTEEAUXILIARES) moListaRelaciones
				.get("AUXILIARES" + getCODIGOAREAPROTECFAUNANombre());
	}

	public JTEEAUXILIARES getAUXILIARESCODIGOCRUCETA()
			throws Exception {
		cargar("AUXILIARES" + getCODIGOCRUCETANombre(), null);
		return (JTEEAUXILIARES) moListaRelaciones
				.get("AUXILIARES" + getCODIGOCRUCETANombre());
	}

	public JTEEAUXILIARES getAUXILIARESCODIGOELEMENTOADICIONAL()
			throws Exception {
		cargar("AUXILIARES" + getCODIGOELEMENTOADICIONALNombre(), null);
		return (JTEEAUXILIARES) moListaRelaciones
				.get("AUXILIARES" + getCODIGOELEMENTOADICIONALNombre());
	}

	public JTEEAUXILIARES getAUXILIARESCODIGOFUNCION()
			throws Exception {
		cargar("AUXILIARES" + getCODIGOFUNCIONNombre(), null);
		return (JTEEAUXILIARES) moListaRelaciones
				.get("AUXILIARES" + getCODIGOFUNCIONNombre());
	}

	public JTEEAUXILIARES getAUXILIARESCODIGOFUSTE()
			throws Exception {
		cargar("AUXILIARES" + getCODIGOFUSTENombre(), null);
		return (JTEEAUXILIARES) moListaRelaciones
				.get("AUXILIARES" + getCODIGOFUSTENombre());
	}

	public JTEEAUXILIARES getAUXILIARESCODIGOLIC() throws Exception {
		cargar("AUXILIARES" + getCODIGOLICNombre(), null);
		return (JTEEAUXILIARES) moListaRelaciones
				.get("AUXILIARES" + getCODIGOLICNombre());
	}

	/**
	 * Unlike the AUXILIARES getters, this one returns a JTEELELINEAS.
	 */
	public JTEELELINEAS getLELINEASCODIGOLINEA() throws Exception {
		cargar("LELINEAS" + getCODIGOLINEANombre(), null);
		return (JTEELELINEAS) moListaRelaciones
				.get("LELINEAS" + getCODIGOLINEANombre());
	}

	public JTEEAUXILIARES getAUXILIARESCODIGOENPMONUMENTONAT()
			throws Exception {
		cargar("AUXILIARES" + getCODIGOENPMONUMENTONATNombre(), null);
		return (JTEEAUXILIARES) moListaRelaciones
				.get("AUXILIARES" + getCODIGOENPMONUMENTONATNombre());
	}

	public JTEEAUXILIARES getAUXILIARESCODIGOMONTE()
			throws Exception {
		cargar("AUXILIARES" + getCODIGOMONTENombre(), null);
		return (JTEEAUXILIARES) moListaRelaciones
				.get("AUXILIARES" + getCODIGOMONTENombre());
	}

	public JTEEAUXILIARES getAUXILIARESCODIGOENPPAISAJEPROT()
			throws Exception {
		cargar("AUXILIARES" + getCODIGOENPPAISAJEPROTNombre(), null);
		return (JTEEAUXILIARES) moListaRelaciones
				.get("AUXILIARES" + getCODIGOENPPAISAJEPROTNombre());
	}

	public JTEEAUXILIARES getAUXILIARESCODIGOENPPARQUEREGIONAL()
			throws Exception {
		cargar("AUXILIARES" + getCODIGOENPPARQUEREGIONALNombre(), null);
		return (JTEEAUXILIARES) moListaRelaciones
				.get("AUXILIARES" + getCODIGOENPPARQUEREGIONALNombre());
	}

	/**
	 * Unlike the AUXILIARES getters, this one returns a JTEECONTACTOS.
	 */
	public JTEECONTACTOS getCONTACTOSCODIGOPROPIETATIO()
			throws Exception {
		cargar("CONTACTOS" + getCODIGOPROPIETATIONombre(), null);
		return (JTEECONTACTOS) moListaRelaciones
				.get("CONTACTOS" + getCODIGOPROPIETATIONombre());
	}

	public JTEEAUXILIARES getAUXILIARESCODIGOENPRESERVANAT()
			throws Exception {
		cargar("AUXILIARES" + getCODIGOENPRESERVANATNombre(), null);
		return (JTEEAUXILIARES) moListaRelaciones
				.get("AUXILIARES" + getCODIGOENPRESERVANATNombre());
	}

	public JTEEAUXILIARES getAUXILIARESCODIGOTOPOGRAFIA()
			throws Exception {
		cargar("AUXILIARES" + getCODIGOTOPOGRAFIANombre(), null);
		return (JTEEAUXILIARES) moListaRelaciones
				.get("AUXILIARES" + getCODIGOTOPOGRAFIANombre());
	}

	public JTEEAUXILIARES getAUXILIARESCODIGOZEPA()
			throws Exception {
		cargar("AUXILIARES" + getCODIGOZEPANombre(), null);
		return (JTEEAUXILIARES) moListaRelaciones
				.get("AUXILIARES" + getCODIGOZEPANombre());
	}

	public JTEEAUXILIARES getAUXILIARESCODIGOHUMEDALRAMSAR()
			throws Exception {
		cargar("AUXILIARES" + getCODIGOHUMEDALRAMSARNombre(), null);
		return (JTEEAUXILIARES) moListaRelaciones
				.get("AUXILIARES" + getCODIGOHUMEDALRAMSARNombre());
	}

	public JTEEAUXILIARES getAUXILIARESCODIGOZEPAMASCERCANA()
			throws Exception {
		cargar("AUXILIARES" + getCODIGOZEPAMASCERCANANombre(), null);
		return (JTEEAUXILIARES) moListaRelaciones
				.get("AUXILIARES" + getCODIGOZEPAMASCERCANANombre());
	}

	public JTEEAUXILIARES getAUXILIARESCODIGOHABITAT()
			throws Exception {
		cargar("AUXILIARES" + getCODIGOHABITATNombre(), null);
		return (JTEEAUXILIARES) moListaRelaciones
				.get("AUXILIARES" + getCODIGOHABITATNombre());
	}

	/**
	 * Guarda los cambios del apoyo.
	 */
	@Override
	public IResultado guardar() throws Exception {
		// The key check is read once, so the cache reset and the post-save check below both act on
		// the same value.
		boolean bMismaClave = isMismaClave();

		// If the key changed, the cached children are dropped before saving, so nothing cached for
		// the old row outlives it.
		comprobarClaveCargar(bMismaClave);

		JResultado aResultado = new JResultado("", true);
		// Writes pending changes through moList and wraps the result in a JResultado, which starts
		// out marked successful.
		aResultado.addResultado(moList.update(true));

		aResultado.getBien();

		// msCodigoRelacionado is refreshed only when the save succeeded and the key check was true
		// at the start.
		if (aResultado.getBien() && bMismaClave) {
			msCodigoRelacionado = this.getClave();
		}

		return aResultado;
	}

	public IResultado borrar() throws Exception {
		// Passes true to moList.borrar, as guardar does with update.
		return moList.borrar(true);
	}

	/**
	 * A constant false, which sends getTabla down the filtered server load rather than the full
	 * cached load.
	 */
	static public boolean getPasarACache() {
		final boolean KPASARCACHE = false;
		return KPASARCACHE;
	}

	/**
	 * Left empty, so new rows get no extra defaults beyond the auto-numbered key field set in the
	 * constructor.
	 */
	@Override
	public void valoresDefecto() throws Exception {
	}

}
