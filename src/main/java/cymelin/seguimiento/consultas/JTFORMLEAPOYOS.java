/*
 * Builds a query over LEAPOYOS rows joined to LELINEAS, to CONTACTOS and to one aliased copy of
 * AUXILIARES per coded column, so that each code can be shown as a value from the joined row. A
 * static block builds the template select and the 30-column field list once. Each instance clones
 * that field list, and one of the crearSelect methods must clone the template select into moSelect
 * before refrescar or getPasarCache run. The per-column crearSelect methods narrow the query to
 * rows whose LEAPOYOS column equals a key, and each one replaces any earlier filter.
 * addFilaPorClave keeps already loaded rows in step with a single-row change by re-reading that
 * row through a second, filtered instance.
 */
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

import cymelin.seguimiento.tablas.JTCONTACTOS;
import cymelin.seguimiento.tablas.JTLEAPOYOS;
import cymelin.seguimiento.tablas.JTLELINEAS;
import cymelin.seguimiento.tablasExtend.JTEEAUXILIARES;
import cymelin.seguimiento.tablasExtend.JTEECONTACTOS;
import cymelin.seguimiento.tablasExtend.JTEELEAPOYOS;
import cymelin.seguimiento.tablasExtend.JTEELELINEAS;

import utiles.JDepuracion;

import lanviNix.formsGenericos.busqueda.IConsulta;

/**
 * Exposes each column through the IConsulta contract, with column positions fixed by the lPosi
 * constants below.
 */
public class JTFORMLEAPOYOS extends JSTabla implements IConsulta {
	/**
	 * Table name used as the base of the select, as the alias of every join and in addCampo to
	 * decide whether a field keeps its principal flag.
	 */
	private static final String msTablaPrincipal = "LEAPOYOS";
	private static final long serialVersionUID = 1L;
	/**
	 * Template field list shared by all instances; the constructor clones it, so it must not be
	 * changed after the static block finishes.
	 */
	private static final JListDatos moListDatosEstatico = new JListDatos();
	/**
	 * Template select with every join and column; crearSelectSimple clones it so that filters
	 * added by an instance never reach the template.
	 */
	private static final JSelect moSelectEstatica;

	/**
	 * Column positions in the field list. They are valid only because the static block calls
	 * addCampo in exactly this order; for example, the CONTACTOS name is the fifteenth call, so it
	 * lands at index 14, lPosiCODIGOPROPIETATIO.
	 */
	public static final int lPosiCODIGOAPOYO = 0;
	public static final int lPosiLINEA = 1;
	public static final int lPosiSECTOR = 2;
	public static final int lPosiNLINEA = 3;
	public static final int lPosiNREFAPOYO = 4;
	public static final int lPosiVISITADO = 5;
	public static final int lPosiNENZEPA = 6;
	public static final int lPosiCODIGOCRUCETA = 7;
	public static final int lPosiCODIGOFUSTE = 8;
	public static final int lPosiCODIGOELEMENTOADICIONAL = 9;
	public static final int lPosiCODIGOFUNCION = 10;
	public static final int lPosiCODIGOHABITAT = 11;
	public static final int lPosiCODIGOPRIORIDAD = 12;
	public static final int lPosiCODIGOTOPOGRAFIA = 13;
	public static final int lPosiCODIGOPROPIETATIO = 14;
	public static final int lPosiCODIGOREINCIDENCIA = 15;
	public static final int lPosiCODIGOZEPA = 16;
	public static final int lPosiCODIGOLIC = 17;
	public static final int lPosiCODIGOENPPARQUEREGIONAL = 18;
	public static final int lPosiCODIGOENPRESERVANAT = 19;
	public static final int lPosiCODIGOENPMONUMENTONAT = 20;
	public static final int lPosiCODIGOENPPAISAJEPROT = 21;
	public static final int lPosiENPOTROS = 22;
	public static final int lPosiCODIGOAREAPROTECFAUNA = 23;
	public static final int lPosiCODIGOHUMEDALRAMSAR = 24;
	public static final int lPosiCODIGOMONTE = 25;
	public static final int lPosiDISTANCIAAFIG = 26;
	public static final int lPosiCODIGOZEPAMASCERCANA = 27;
	public static final int lPosiDISTANCIAAZEPA = 28;
	public static final int lPosiOBSERVACIONES = 29;
	/**
	 * Equals the number of addCampo calls in the static block (0 to 29); adding or removing a
	 * column means changing both.
	 */
	public static final int mclNumeroCampos = 30;
	
	static {
		// The cloned lists inherit this table name from the template.
		moListDatosEstatico.msTabla = msTablaPrincipal;
		// Joins are registered before any column, so that each column's alias can refer to a table
		// that is already in the FROM clause.
		moSelectEstatica = new JSelect(msTablaPrincipal);
		//Metemos las tablas y las condiciones
		moSelectEstatica.getFrom().addTabla(new JSelectUnionTablas(0,
				msTablaPrincipal, "LELINEAS",
				new String[] { JTEELEAPOYOS.getCODIGOLINEANombre() },
				new String[] { JTEELELINEAS.getCODIGOLINEANombre() }));
		// Joins LEAPOYOS to CONTACTOS on the owner code; the name column added later for
		// lPosiCODIGOPROPIETATIO comes from this join.
		moSelectEstatica.getFrom().addTabla(
				new JSelectUnionTablas(0, msTablaPrincipal,
						"CONTACTOS", new String[] { JTEELEAPOYOS.getCODIGOPROPIETATIONombre() },
						new String[] { JTEECONTACTOS.getCODIGOPROPIETARIONombre() }));
		// Cada codigo auxiliar se une a AUXILIARES con su propio alias
		moSelectEstatica.getFrom().addTabla(
				new JSelectUnionTablas(0, msTablaPrincipal,
						"AUXILIARES", "AUXILIARES" + JTEELEAPOYOS.getCODIGOAREAPROTECFAUNANombre(),
						new String[] { JTEELEAPOYOS.getCODIGOAREAPROTECFAUNANombre() },
						new String[] { JTEEAUXILIARES.getCODIGOAUXILIARNombre() }));
		// Every AUXILIARES join uses the same target column but its own alias, built as
		// "AUXILIARES" plus the LEAPOYOS column name. This lets one table be joined many times in
		// one select; the addCampo calls below must build the same alias string or their column
		// would point at a missing alias.
		moSelectEstatica.getFrom().addTabla(
				new JSelectUnionTablas(0, msTablaPrincipal,
						"AUXILIARES", "AUXILIARES" + JTEELEAPOYOS.getCODIGOCRUCETANombre(),
						new String[] { JTEELEAPOYOS.getCODIGOCRUCETANombre() },
						new String[] { JTEEAUXILIARES.getCODIGOAUXILIARNombre() }));
		moSelectEstatica.getFrom().addTabla(
				new JSelectUnionTablas(0, msTablaPrincipal,
						"AUXILIARES",
						"AUXILIARES" + JTEELEAPOYOS.getCODIGOELEMENTOADICIONALNombre(),
						new String[] { JTEELEAPOYOS.getCODIGOELEMENTOADICIONALNombre() },
						new String[] { JTEEAUXILIARES.getCODIGOAUXILIARNombre() }));
		moSelectEstatica.getFrom().addTabla(
				new JSelectUnionTablas(0, msTablaPrincipal,
						"AUXILIARES", "AUXILIARES" + JTEELEAPOYOS.getCODIGOENPMONUMENTONATNombre(),
						new String[] { JTEELEAPOYOS.getCODIGOENPMONUMENTONATNombre() },
						new String[] { JTEEAUXILIARES.getCODIGOAUXILIARNombre() }));
		moSelectEstatica.getFrom().addTabla(
				new JSelectUnionTablas(0, msTablaPrincipal,
						"AUXILIARES", "AUXILIARES" + JTEELEAPOYOS.getCODIGOENPPAISAJEPROTNombre(),
						new String[] { JTEELEAPOYOS.getCODIGOENPPAISAJEPROTNombre() },
						new String[] { JTEEAUXILIARES.getCODIGOAUXILIARNombre() }));
		moSelectEstatica.getFrom().addTabla(
				new JSelectUnionTablas(0, msTablaPrincipal,
						"AUXILIARES", "AUXILIARES" + JTEELEAPOYOS.getCODIGOENPPARQUEREGIONALNombre(),
						new String[] { JTEELEAPOYOS.getCODIGOENPPARQUEREGIONALNombre() },
						new String[] { JTEEAUXILIARES.getCODIGOAUXILIARNombre() }));
		moSelectEstatica.getFrom().addTabla(
				new JSelectUnionTablas(0, msTablaPrincipal,
						"AUXILIARES", "AUXILIARES" + JTEELEAPOYOS.getCODIGOENPRESERVANATNombre(),
						new String[] { JTEELEAPOYOS.getCODIGOENPRESERVANATNombre() },
						new String[] { JTEEAUXILIARES.getCODIGOAUXILIARNombre() }));
		moSelectEstatica.getFrom().addTabla(
				new JSelectUnionTablas(0, msTablaPrincipal,
						"AUXILIARES", "AUXILIARES" + JTEELEAPOYOS.getCODIGOFUNCIONNombre(),
						new String[] { JTEELEAPOYOS.getCODIGOFUNCIONNombre() },
						new String[] { JTEEAUXILIARES.getCODIGOAUXILIARNombre() }));
		moSelectEstatica.getFrom().addTabla(
				new JSelectUnionTablas(0, msTablaPrincipal,
						"AUXILIARES", "AUXILIARES" + JTEELEAPOYOS.getCODIGOFUSTENombre(),
						new String[] { JTEELEAPOYOS.getCODIGOFUSTENombre() },
						new String[] { JTEEAUXILIARES.getCODIGOAUXILIARNombre() }));
		moSelectEstatica.getFrom().addTabla(
				new JSelectUnionTablas(0, msTablaPrincipal,
						"AUXILIARES", "AUXILIARES" + JTEELEAPOYOS.getCODIGOHABITATNombre(),
						new String[] { JTEELEAPOYOS.getCODIGOHABITATNombre() },
						new String[] { JTEEAUXILIARES.getCODIGOAUXILIARNombre() }));
		moSelectEstatica.getFrom().addTabla(
				new JSelectUnionTablas(0, msTablaPrincipal,
						"AUXILIARES", "AUXILIARES" + JTEELEAPOYOS.getCODIGOHUMEDALRAMSARNombre(),
						new String[] { JTEELEAPOYOS.getCODIGOHUMEDALRAMSARNombre() },
						new String[] { JTEEAUXILIARES.getCODIGOAUXILIARNombre() }));
		moSelectEstatica.getFrom().addTabla(
				new JSelectUnionTablas(0, msTablaPrincipal,
						"AUXILIARES", "AUXILIARES" + JTEELEAPOYOS.getCODIGOLICNombre(),
						new String[] { JTEELEAPOYOS.getCODIGOLICNombre() },
						new String[] { JTEEAUXILIARES.getCODIGOAUXILIARNombre() }));
		moSelectEstatica.getFrom().addTabla(
				new JSelectUnionTablas(0, msTablaPrincipal,
						"AUXILIARES", "AUXILIARES" + JTEELEAPOYOS.getCODIGOMONTENombre(),
						new String[] { JTEELEAPOYOS.getCODIGOMONTENombre() },
						new String[] { JTEEAUXILIARES.getCODIGOAUXILIARNombre() }));
		moSelectEstatica.getFrom().addTabla(
				new JSelectUnionTablas(0, msTablaPrincipal,
						"AUXILIARES", "AUXILIARES" + JTEELEAPOYOS.getCODIGOPRIORIDADNombre(),
						new String[] { JTEELEAPOYOS.getCODIGOPRIORIDADNombre() },
						new String[] { JTEEAUXILIARES.getCODIGOAUXILIARNombre() }));
		moSelectEstatica.getFrom().addTabla(
				new JSelectUnionTablas(0, msTablaPrincipal,
						"AUXILIARES", "AUXILIARES" + JTEELEAPOYOS.getCODIGOTOPOGRAFIANombre(),
						new String[] { JTEELEAPOYOS.getCODIGOTOPOGRAFIANombre() },
						new String[] { JTEEAUXILIARES.getCODIGOAUXILIARNombre() }));
		moSelectEstatica.getFrom().addTabla(
				new JSelectUnionTablas(0, msTablaPrincipal,
						"AUXILIARES",
						"AUXILIARES" + JTEELEAPOYOS.getCODIGOZEPAMASCERCANANombre(),
						new String[] { JTEELEAPOYOS.getCODIGOZEPAMASCERCANANombre() },
						new String[] { JTEEAUXILIARES.getCODIGOAUXILIARNombre() }));
		// The ZEPA join is separate from the nearest-ZEPA join just above, because the two codes
		// can differ and each needs its own alias.
		moSelectEstatica.getFrom().addTabla(
				new JSelectUnionTablas(0, msTablaPrincipal,
						"AUXILIARES", "AUXILIARES" + JTEELEAPOYOS.getCODIGOZEPANombre(),
						new String[] { JTEELEAPOYOS.getCODIGOZEPANombre() },
						new String[] { JTEEAUXILIARES.getCODIGOAUXILIARNombre() }));
		// The last join. Joins that have no column added below still widen the FROM clause; only
		// the aliases used in addCampo affect which values are shown.
		moSelectEstatica.getFrom().addTabla(
				new JSelectUnionTablas(0, msTablaPrincipal,
						"AUXILIARES",
						"AUXILIARES" + JTEELEAPOYOS.getCODIGOREINCIDENCIANombre(),
						new String[] { JTEELEAPOYOS.getCODIGOREINCIDENCIANombre() },
						new String[] { JTEEAUXILIARES.getCODIGOAUXILIARNombre() }));
		// Built with a null server only to read their field definitions by position; no data is
		// loaded through them.
		JTEELEAPOYOS loApoyos = new JTEELEAPOYOS(null);
		JTEELELINEAS loLineas = new JTEELELINEAS(null);
		JTEEAUXILIARES loAuxiliares = new JTEEAUXILIARES(null);
		JTEECONTACTOS loContactos = new JTEECONTACTOS(null);
		// Position 0: the LEAPOYOS code. Because it comes from the main table, addCampo keeps its
		// principal flag, so it acts as the key of the result rows.
		addCampo("LEAPOYOS",
				loApoyos.moList.getFields(JTEELEAPOYOS.lPosiCODIGOAPOYO));
		// Positions 1 to 3 come from the joined LELINEAS row, so addCampo marks them as not
		// principal.
		addCampo("LELINEAS",
				loLineas.moList.getFields(JTEELELINEAS.lPosiLINEA));
		addCampo("LELINEAS",
				loLineas.moList.getFields(JTEELELINEAS.lPosiSECTOR));
		addCampo("LELINEAS",
				loLineas.moList.getFields(JTEELELINEAS.lPosiNLINEA));
		addCampo("LEAPOYOS",
				loApoyos.moList.getFields(JTEELEAPOYOS.lPosiNREFAPOYO));
		addCampo("LEAPOYOS",
				loApoyos.moList.getFields(JTEELEAPOYOS.lPosiVISITADO));
		addCampo("LEAPOYOS",
				loApoyos.moList.getFields(JTEELEAPOYOS.lPosiNENZEPA));
		// De cada auxiliar se muestra el campo 3 de AUXILIARES
		addCampo("AUXILIARES" + JTEELEAPOYOS.getCODIGOCRUCETANombre(),
				loAuxiliares.moList.getFields(3));
		// Each of these calls reads field 3 of AUXILIARES through a different alias, so every
		// coded column shows the value of its own joined row.
		addCampo("AUXILIARES" + JTEELEAPOYOS.getCODIGOFUSTENombre(),
				loAuxiliares.moList.getFields(3));
		addCampo("AUXILIARES" + JTEELEAPOYOS.getCODIGOELEMENTOADICIONALNombre(),
				loAuxiliares.moList.getFields(3));
		addCampo("AUXILIARES" + JTEELEAPOYOS.getCODIGOFUNCIONNombre(),
				loAuxiliares.moList.getFields(3));
		addCampo("AUXILIARES" + JTEELEAPOYOS.getCODIGOHABITATNombre(),
				loAuxiliares.moList.getFields(3));
		addCampo("AUXILIARES" + JTEELEAPOYOS.getCODIGOPRIORIDADNombre(),
				loAuxiliares.moList.getFields(3));
		addCampo("AUXILIARES" + JTEELEAPOYOS.getCODIGOTOPOGRAFIANombre(),
				loAuxiliares.moList.getFields(3));
		// Position 14 shows the contact name, not the raw owner code, although the constant is
		// named after the code.
		addCampo("CONTACTOS",
				loContactos.moList.getFields(JTEECONTACTOS.lPosiNOMBRE));
		addCampo("AUXILIARES" + JTEELEAPOYOS.getCODIGOREINCIDENCIANombre(),
				loAuxiliares.moList.getFields(3));
		addCampo("AUXILIARES" + JTEELEAPOYOS.getCODIGOZEPANombre(),
				loAuxiliares.moList.getFields(3));
		addCampo("AUXILIARES" + JTEELEAPOYOS.getCODIGOLICNombre(),
				loAuxiliares.moList.getFields(3));
		addCampo("AUXILIARES" + JTEELEAPOYOS.getCODIGOENPPARQUEREGIONALNombre(),
				loAuxiliares.moList.getFields(3));
		addCampo("AUXILIARES" + JTEELEAPOYOS.getCODIGOENPRESERVANATNombre(),
				loAuxiliares.moList.getFields(3));
		addCampo("AUXILIARES" + JTEELEAPOYOS.getCODIGOENPMONUMENTONATNombre(),
				loAuxiliares.moList.getFields(3));
		addCampo("AUXILIARES" + JTEELEAPOYOS.getCODIGOENPPAISAJEPROTNombre(),
				loAuxiliares.moList.getFields(3));
		// Position 22 is a plain LEAPOYOS column with no join, placed between the joined ENP
		// columns to keep the lPosi order.
		addCampo("LEAPOYOS",
				loApoyos.moList.getFields(JTEELEAPOYOS.lPosiENPOTROS));
		addCampo("AUXILIARES" + JTEELEAPOYOS.getCODIGOAREAPROTECFAUNANombre(),
				loAuxiliares.moList.getFields(3));
		addCampo("AUXILIARES" + JTEELEAPOYOS.getCODIGOHUMEDALRAMSARNombre(),
				loAuxiliares.moList.getFields(3));
		addCampo("AUXILIARES" + JTEELEAPOYOS.getCODIGOMONTENombre(),
				loAuxiliares.moList.getFields(3));
		// Positions 26, 28 and 29 are read directly from LEAPOYOS, while 27 is interleaved through
		// its own AUXILIARES alias.
		addCampo("LEAPOYOS",
				loApoyos.moList.getFields(JTEELEAPOYOS.lPosiDISTANCIAAFIG));
		addCampo("AUXILIARES" + JTEELEAPOYOS.getCODIGOZEPAMASCERCANANombre(),
				loAuxiliares.moList.getFields(3));
		addCampo("LEAPOYOS",
				loApoyos.moList.getFields(JTEELEAPOYOS.lPosiDISTANCIAAZEPA));
		addCampo("LEAPOYOS",
				loApoyos.moList.getFields(JTEELEAPOYOS.lPosiOBSERVACIONES));
		//********************************************************************
		//************Meto la descripcion de los codigos
		getFieldsEstaticos().get(lPosiCODIGOPROPIETATIO).
			setCaption("Propietario");
		// Captions are set by lPosi index and only after every column exists. The joined columns
		// are all built from the same AUXILIARES field, so these captions are what tells them
		// apart; a wrong index would label the wrong column.
		getFieldsEstaticos().get(lPosiCODIGOAREAPROTECFAUNA).
			setCaption("\u00c1rea protec. Fauna");  //A mayuscula acentuada
		getFieldsEstaticos().get(lPosiCODIGOCRUCETA).
			setCaption("Cruceta");
		getFieldsEstaticos().get(lPosiCODIGOELEMENTOADICIONAL).
			setCaption("Elemento adicional");
		getFieldsEstaticos().get(lPosiCODIGOENPMONUMENTONAT).
			setCaption("ENP monumento natural");
		getFieldsEstaticos().get(lPosiCODIGOENPPAISAJEPROT).
			setCaption("ENP paisaje protegido");
		getFieldsEstaticos().get(lPosiCODIGOENPPARQUEREGIONAL).
			setCaption("ENP parque regional");
		getFieldsEstaticos().get(lPosiCODIGOENPRESERVANAT).
			setCaption("ENP preserv. Natural");
		getFieldsEstaticos().get(lPosiCODIGOFUNCION).
			setCaption("Funci\u00f3n");
		getFieldsEstaticos().get(lPosiCODIGOFUSTE).
			setCaption("Fuste");
		getFieldsEstaticos().get(lPosiCODIGOHABITAT).
			setCaption("Habitat");
		getFieldsEstaticos().get(lPosiCODIGOHUMEDALRAMSAR).
			setCaption("Humedal RAMSAR");
		getFieldsEstaticos().get(lPosiCODIGOLIC).
			setCaption("LIC");
		getFieldsEstaticos().get(lPosiCODIGOMONTE).
			setCaption("Monte");
		getFieldsEstaticos().get(lPosiCODIGOPRIORIDAD).
			setCaption("Prioridad");
		getFieldsEstaticos().get(lPosiCODIGOTOPOGRAFIA).
			setCaption("Topograf\u00eda");
		getFieldsEstaticos().get(lPosiCODIGOZEPA).
			setCaption("ZEPA");
		getFieldsEstaticos().get(lPosiCODIGOZEPAMASCERCANA).
			setCaption("ZEPA mas cercana");
		getFieldsEstaticos().get(lPosiCODIGOREINCIDENCIA).
			setCaption("Reincidencia");
	}

	/**
	 * Keeps a field's own principal flag only when it belongs to LEAPOYOS; fields from joined
	 * tables are always added as not principal, so they can never form part of the row key.
	 */
	private static JFieldDef addCampo(String alias, JFieldDef campo) {
		// Si el campo es de la principal lo pongo principal
		if (campo.getTabla().equals(msTablaPrincipal)) {
			return addCampo(alias, campo, campo.getPrincipalSN());
		} else {
			return addCampo(alias, campo, false);
		}
	}

	/**
	 * Adds a plain column: -1 as the function index and no grouping.
	 */
	private static JFieldDef addCampo(String alias, JFieldDef campo,
			boolean principal) {
		return addCampo(alias, campo, principal, -1, false);
	}

	/**
	 * Every overload ends here. JUtilTabla.addCampo registers the column both in the template
	 * select and in the template field list, which keeps the two in the same order.
	 */
	private static JFieldDef addCampo(String alias, JFieldDef campo,
			boolean principal, int indiceFuncion, boolean poneEnGrupo) {
		return JUtilTabla.addCampo(moSelectEstatica, moListDatosEstatico,
				alias, campo, principal, indiceFuncion, poneEnGrupo);
	}

	/**
	 * Not principal and not grouped; the caller passes the function index.
	 */
	private static JFieldDef addCampoFuncion(String alias, JFieldDef campo,
			int indiceFuncion) {
		return addCampo(alias, campo, false, indiceFuncion, false);
	}

	/**
	 * Same as a plain column, but with the grouping flag set so that the column also goes into the
	 * grouping.
	 */
	private static JFieldDef addCampoYGrupo(String alias, JFieldDef campo) {
		return addCampo(alias, campo, false, -1, true);
	}

	/**
	 * Builds a field that belongs to no table: its name and type are given, and it is marked as
	 * not principal.
	 */
	private static JFieldDef addCampoLibre(String nombre, int xTipo) {
		JFieldDef campo = new JFieldDef(nombre);
		campo.setTipo(xTipo);
		campo.setPrincipalSN(false);
		// Only the field list gets this column; the template select is left as it is.
		moListDatosEstatico.getFields().addField(campo);
		return (campo);
	}

	/**
	 * Reads from the shared template, not from an instance's clone.
	 */
	public static JFieldDef getFieldEstatico(int indice) {
		return moListDatosEstatico.getFields(indice);
	}

	/**
	 * The static block uses this list to set captions by index.
	 */
	public static JFieldDefs getFieldsEstaticos() {
		return moListDatosEstatico.getFields();
	}

	public static String getNombreTabla() {
		return (msTablaPrincipal);
	}

	/**
	 * Per-instance select. It stays null until crearSelectSimple or another crearSelect method has
	 * run, and the methods that query the server read it.
	 */
	private JSelect moSelect;

	/**
	 * The result shares the template's columns but has its own rows, so instances never see each
	 * other's data.
	 */
	public JTFORMLEAPOYOS(IServerServidorDatos servidor) {
		// Clono el listDatos
		try {
			// A cloning error is logged through JDepuracion and not thrown to the caller.
			moList = JUtilTabla.clonarFilasListDatos(moListDatosEstatico, true);
		} catch (Exception e) {
			JDepuracion.anadirTexto(getClass().getName(), e);
		}
		moList.moServidor = servidor;
		// Registers the instance as a listener on its own list.
		moList.addListener(this);
	}

	@Override
	public boolean getPasarCache() {
		// True when the server already holds a cached result keyed by the SQL text of moSelect.
		// Any filter added to moSelect changes that text and so the cache key.
		return (moList.moServidor.getEnCache(moSelect.toString()) != null);
	}

	@Override
	public JFieldDef getField(int xIndice) {
		// Reads the instance's cloned list, so caption changes made to one instance stay local to
		// it.
		return moList.getFields(xIndice);
	}

	@Override
	public JSelect getSelect() {
		// Returns the current filtered select; it is null until a crearSelect method has been
		// called.
		return moSelect;
	}

	// Carga la fila de la consulta a partir de la clave de la tabla principal
	private void cargar(IFilaDatos xServer) throws Exception {
		// Monto el filtro a traves de una SELECT normal
		String lsAuxiliar[] = new String[JTEELEAPOYOS.malCamposPrincipales.length];
		// Copies the key column values of the changed LEAPOYOS row, in the order of
		// malCamposPrincipales, so that they match the filter built next.
		for (int lFor = 0; lFor < JTEELEAPOYOS.malCamposPrincipales.length; lFor++) {
			lsAuxiliar[lFor] = xServer.msCampo(JTEELEAPOYOS.malCamposPrincipales[lFor]);
		}

		// Filtro
		JListDatosFiltroElem lFiltro = new JListDatosFiltroElem(0,
				JTEELEAPOYOS.malCamposPrincipales, lsAuxiliar);
		// The filter is bound to LEAPOYOS column names and types, so it compares only key columns
		// of the main table.
		lFiltro.inicializar("LEAPOYOS", JTEELEAPOYOS.malTipos,
				JTEELEAPOYOS.masNombres);

		// Creo un listdatos aparte
		JTFORMLEAPOYOS moAux = new JTFORMLEAPOYOS(moList.moServidor);
		// The lookup starts from the full joined template, so the row it returns already carries
		// every decoded column.
		moAux.crearSelectSimple();
		// The only filter is the key, so at most the row with that key comes back, with all its
		// joined values.
		moAux.moSelect.getWhere().addCondicion(0, lFiltro);
		// Both flags are false, so the row is fetched fresh from the server without going through
		// its cache.
		moAux.refrescar(false, false);

		// An empty result means the key no longer exists; the caller gets an exception and its own
		// row stays unchanged.
		if (!moAux.moList.moveFirst()) {
			throw new Exception(
					JTFORMLEAPOYOS.class.getName()
							+ "->cargar = No existe el registro de la tabla "
							+ msTablaPrincipal);
		} else {
			// Copies the fetched values into the current row of this list, so the caller must
			// already be positioned on the row to fill.
			moList.getFields().cargar(moAux.moList.moFila());
		}
	}

	@Override
	public void addFilaPorClave(IFilaDatos xServer) throws Exception {
		// The change type decides the action: 3 deletes the current row, 2 appends a new row and 1
		// overwrites the current row. Any other value throws.
		switch (xServer.getTipoModif()) {
		// Nothing is loaded for this case; the row that the list is positioned on is removed.
		case 3:
			moList.borrar(false);
			break;

		// addNew must run before cargar, so that the fetched values fill the new row and do not
		// overwrite the row the list is positioned on.
		case 2:
			// Aqui tengo que buscar el registro principal para poder grabarlo

			moList.addNew();
			cargar(xServer); // Throws exception
			// The update runs only when cargar succeeds. If the key is not found, the exception
			// escapes before update and the new row is not saved.
			moList.update(false);

			break;

		// The values are reloaded over the current row, so the caller must position the list on
		// the changed row beforehand.
		case 1:
			cargar(xServer); // Throws exception
			moList.update(false);
			break;

		default:
			throw new Exception("Tipo modificaciOn incorrecto");
		}
	}

	@Override
	public void refrescar(boolean xPasarFlags, boolean xServer) throws Exception {
		// moSelect must exist here. The cache flag comes from getPasarCache, and the fetched rows
		// replace what the list held before.
		moList.recuperarDatos(moSelect, getPasarCache(), 0,
				xServer);
	}

	/**
	 * Resets moSelect to a fresh copy of the template, which discards any filter added earlier.
	 */
	public void crearSelectSimple() {
		try {
			moSelect = (JSelect) moSelectEstatica.clone();
		} catch (CloneNotSupportedException e) {
			// If cloning fails, moSelect keeps its previous value, which may still be null.
			e.printStackTrace();
		}
	}
	
	/**
	 * Shows only the rows whose priority code equals sClave. The column position comes from
	 * JTLEAPOYOS, so the filter works on a LEAPOYOS column and not on the joined AUXILIARES row.
	 */
	public void crearSelectAUXILIARESPRIORIDAD(String sClave) {
		crearSelectSimple();
        JListDatosFiltroConj lwhere = new JListDatosFiltroConj();
        // The condition is a single comparison between the given LEAPOYOS column and the key; the
        // methods below repeat the same pattern for other columns.
        lwhere.addCondicion(0, 0, JTLEAPOYOS.lPosiCODIGOPRIORIDAD, sClave);
        lwhere.inicializar("LEAPOYOS", JTLEAPOYOS.malTipos, JTLEAPOYOS.masNombres);
        // The filter is added to a select that was just reset, so the result is filtered by this
        // one column only.
        moSelect.getWhere().addCondicion(0, lwhere);
	}
	
	/**
	 * Filters on the LEAPOYOS fauna-area column; calling it replaces any filter set by another
	 * crearSelect method.
	 */
	public void crearSelectAUXILIARESAREAPROTECTFAUNA(String sClave) {
		crearSelectSimple();
        JListDatosFiltroConj lwhere = new JListDatosFiltroConj();
        lwhere.addCondicion(0, 0, JTLEAPOYOS.lPosiCODIGOAREAPROTECFAUNA, sClave);
        lwhere.inicializar("LEAPOYOS", JTLEAPOYOS.malTipos, JTLEAPOYOS.masNombres);
        moSelect.getWhere().addCondicion(0, lwhere);
	}
	
	public void crearSelectAUXILIARESCRUZETA(String sClave) {
		crearSelectSimple();
        JListDatosFiltroConj lwhere = new JListDatosFiltroConj();
        lwhere.addCondicion(0, 0, JTLEAPOYOS.lPosiCODIGOCRUCETA, sClave);
        lwhere.inicializar("LEAPOYOS", JTLEAPOYOS.malTipos, JTLEAPOYOS.masNombres);
        moSelect.getWhere().addCondicion(0, lwhere);
	}
		
	public void crearSelectAUXILIARESELEMADICI(String sClave) {
		crearSelectSimple();
        JListDatosFiltroConj lwhere = new JListDatosFiltroConj();
        lwhere.addCondicion(0, 0, JTLEAPOYOS.lPosiCODIGOELEMENTOADICIONAL, sClave);
        lwhere.inicializar("LEAPOYOS", JTLEAPOYOS.malTipos, JTLEAPOYOS.masNombres);
        moSelect.getWhere().addCondicion(0, lwhere);
	}
		
	public void crearSelectAUXILIARESFUNCION(String sClave) {
		crearSelectSimple();
        JListDatosFiltroConj lwhere = new JListDatosFiltroConj();
        lwhere.addCondicion(0, 0, JTLEAPOYOS.lPosiCODIGOFUNCION, sClave);
        lwhere.inicializar("LEAPOYOS", JTLEAPOYOS.malTipos, JTLEAPOYOS.masNombres);
        moSelect.getWhere().addCondicion(0, lwhere);
	}
		
	public void crearSelectAUXILIARESFUSTE(String sClave) {
		crearSelectSimple();
        JListDatosFiltroConj lwhere = new JListDatosFiltroConj();
        lwhere.addCondicion(0, 0, JTLEAPOYOS.lPosiCODIGOFUSTE, sClave);
        lwhere.inicializar("LEAPOYOS", JTLEAPOYOS.malTipos, JTLEAPOYOS.masNombres);
        moSelect.getWhere().addCondicion(0, lwhere);
	}
		
	public void crearSelectAUXILIARESLIC(String sClave) {
		crearSelectSimple();
        JListDatosFiltroConj lwhere = new JListDatosFiltroConj();
        lwhere.addCondicion(0, 0, JTLEAPOYOS.lPosiCODIGOLIC, sClave);
        lwhere.inicializar("LEAPOYOS", JTLEAPOYOS.malTipos, JTLEAPOYOS.masNombres);
        moSelect.getWhere().addCondicion(0, lwhere);
	}
		
	/**
	 * Filters by the LEAPOYOS line code. crearSelect uses it when the parent row is a LELINEAS
	 * row.
	 */
	public void crearSelectLELINEAS(String sClave) {
		crearSelectSimple();
        JListDatosFiltroConj lwhere = new JListDatosFiltroConj();
        lwhere.addCondicion(0, 0, JTLEAPOYOS.lPosiCODIGOLINEA, sClave);
        lwhere.inicializar("LEAPOYOS", JTLEAPOYOS.malTipos, JTLEAPOYOS.masNombres);
        moSelect.getWhere().addCondicion(0, lwhere);
	}	
	
	public void crearSelectAUXILIARESENPMONUM(String sClave) {
		crearSelectSimple();
        JListDatosFiltroConj lwhere = new JListDatosFiltroConj();
        lwhere.addCondicion(0, 0, JTLEAPOYOS.lPosiCODIGOENPMONUMENTONAT, sClave);
        lwhere.inicializar("LEAPOYOS", JTLEAPOYOS.malTipos, JTLEAPOYOS.masNombres);
        moSelect.getWhere().addCondicion(0, lwhere);
	}
		
	public void crearSelectAUXILIARESMONTE(String sClave) {
		crearSelectSimple();
        JListDatosFiltroConj lwhere = new JListDatosFiltroConj();
        lwhere.addCondicion(0, 0, JTLEAPOYOS.lPosiCODIGOMONTE, sClave);
        lwhere.inicializar("LEAPOYOS", JTLEAPOYOS.malTipos, JTLEAPOYOS.masNombres);
        moSelect.getWhere().addCondicion(0, lwhere);
	}

	public void crearSelectAUXILIARESPAISATEPROT(String sClave) {
		crearSelectSimple();
        JListDatosFiltroConj lwhere = new JListDatosFiltroConj();
        lwhere.addCondicion(0, 0, JTLEAPOYOS.lPosiCODIGOENPPAISAJEPROT, sClave);
        lwhere.inicializar("LEAPOYOS", JTLEAPOYOS.malTipos, JTLEAPOYOS.masNombres);
        moSelect.getWhere().addCondicion(0, lwhere);
	}
	
	public void crearSelectAUXILIARESPARQUEREGIONAL(String sClave) {
		crearSelectSimple();
        JListDatosFiltroConj lwhere = new JListDatosFiltroConj();
        lwhere.addCondicion(0, 0, JTLEAPOYOS.lPosiCODIGOENPPARQUEREGIONAL, sClave);
        lwhere.inicializar("LEAPOYOS", JTLEAPOYOS.malTipos, JTLEAPOYOS.masNombres);
        moSelect.getWhere().addCondicion(0, lwhere);
	}
	
	/**
	 * Filters by the owner code. crearSelect uses it with the CONTACTOS row's code as the key.
	 */
	public void crearSelectCONTACTOS(String sClave) {
		crearSelectSimple();
        JListDatosFiltroConj lwhere = new JListDatosFiltroConj();
        lwhere.addCondicion(0, 0, JTLEAPOYOS.lPosiCODIGOPROPIETATIO, sClave);
        lwhere.inicializar("LEAPOYOS", JTLEAPOYOS.malTipos, JTLEAPOYOS.masNombres);
        moSelect.getWhere().addCondicion(0, lwhere);
	}

	public void crearSelectAUXILIARESPRESERVANAT(String sClave) {
		crearSelectSimple();
        JListDatosFiltroConj lwhere = new JListDatosFiltroConj();
        lwhere.addCondicion(0, 0, JTLEAPOYOS.lPosiCODIGOENPRESERVANAT, sClave);
        lwhere.inicializar("LEAPOYOS", JTLEAPOYOS.malTipos, JTLEAPOYOS.masNombres);
        moSelect.getWhere().addCondicion(0, lwhere);
	}

	public void crearSelectAUXILIARESTOPOGRA(String sClave) {
		crearSelectSimple();
        JListDatosFiltroConj lwhere = new JListDatosFiltroConj();
        lwhere.addCondicion(0, 0, JTLEAPOYOS.lPosiCODIGOTOPOGRAFIA, sClave);
        lwhere.inicializar("LEAPOYOS", JTLEAPOYOS.malTipos, JTLEAPOYOS.masNombres);
        moSelect.getWhere().addCondicion(0, lwhere);
	}

	public void crearSelectAUXILIARESZEPA(String sClave) {
		crearSelectSimple();
        JListDatosFiltroConj lwhere = new JListDatosFiltroConj();
        lwhere.addCondicion(0, 0, JTLEAPOYOS.lPosiCODIGOZEPA, sClave);
        lwhere.inicializar("LEAPOYOS", JTLEAPOYOS.malTipos, JTLEAPOYOS.masNombres);
        moSelect.getWhere().addCondicion(0, lwhere);
	}

	public void crearSelectAUXILIARESHUMEDAL(String sClave) {
		crearSelectSimple();
        JListDatosFiltroConj lwhere = new JListDatosFiltroConj();
        lwhere.addCondicion(0, 0, JTLEAPOYOS.lPosiCODIGOHUMEDALRAMSAR, sClave);
        lwhere.inicializar("LEAPOYOS", JTLEAPOYOS.malTipos, JTLEAPOYOS.masNombres);
        moSelect.getWhere().addCondicion(0, lwhere);
	}

	public void crearSelectAUXILIARESZEPAMASCERCANA(String sClave) {
		crearSelectSimple();
        JListDatosFiltroConj lwhere = new JListDatosFiltroConj();
        lwhere.addCondicion(0, 0, JTLEAPOYOS.lPosiCODIGOZEPAMASCERCANA, sClave);
        lwhere.inicializar("LEAPOYOS", JTLEAPOYOS.malTipos, JTLEAPOYOS.masNombres);
        moSelect.getWhere().addCondicion(0, lwhere);
	}

	public void crearSelectAUXILIARESHABITAT(String sClave) {
		crearSelectSimple();
        JListDatosFiltroConj lwhere = new JListDatosFiltroConj();
        lwhere.addCondicion(0, 0, JTLEAPOYOS.lPosiCODIGOHABITAT, sClave);
        lwhere.inicializar("LEAPOYOS", JTLEAPOYOS.malTipos, JTLEAPOYOS.masNombres);
        moSelect.getWhere().addCondicion(0, lwhere);
	}

	/**
	 * Picks the filter from the parent table name. For example, "lelineas" matches regardless of
	 * case and filters by that row's line code; any other name, or null, leaves the unfiltered
	 * template.
	 */
	public void crearSelect(String xTabla, IFilaDatos xFila) {
		crearSelectSimple();
		if (xTabla != null) {
			// crearSelectLELINEAS resets the select again, so only this one filter stays in place.
			if (xTabla.equalsIgnoreCase("LELINEAS")) {
				crearSelectLELINEAS(xFila.msCampo(JTLELINEAS.lPosiCODIGOLINEA));
			}
			
			// The key is read from the CONTACTOS row at its owner-code position and then compared
			// with the LEAPOYOS owner column.
			if (xTabla.equalsIgnoreCase("CONTACTOS")) {
				crearSelectCONTACTOS(xFila.msCampo(JTCONTACTOS.lPosiCODIGOPROPIETARIO));
			}
			
		}
	}
}
