/*
 * Describes the LEAPOYOS table as a fixed list of 28 field definitions built once at class load,
 * and wraps a JListDatos whose fields are set from a Clone() of that list. The static block adds
 * the fields in order and records each position in an lPosi constant, then derives the count and
 * the principal-field, name, size and type arrays from the finished list. Instance getters read
 * definitions from the instance's list by those positions, while the static ...Nombre getters and
 * getSelectStatico read the shared static list. A constructor can pass a server for the list, or
 * null through the no-argument constructor.
 */
package cymelin.seguimiento.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;
import ListDatos.estructuraBD.JFieldDefs;

import utiles.JDepuracion;

public class JTLEAPOYOS extends JSTabla {
	/**
	 * The definitions, the list and every column in getSelectStatico all take their table name
	 * from this constant.
	 */
	public final static String msCTabla = "LEAPOYOS";
	private static final long serialVersionUID = 1L;
	/**
	 * Shared by all instances and by the static methods; constructors hand the list a Clone() of
	 * it, while getCamposEstaticos returns the object itself.
	 */
	private final static JFieldDefs moCamposEstaticos;
	/**
	 * Each lPosi constant is the index its field gets from the order of the addField calls below.
	 * The positions are written as literals, so inserting, removing or reordering an addField
	 * means renumbering every constant after it, or the getters will return the wrong field.
	 */
	public final static int lPosiCODIGOAPOYO;
	public final static int lPosiCODIGOLINEA;
	public final static int lPosiNREFAPOYO;
	public final static int lPosiVISITADO;
	public final static int lPosiNENZEPA;
	public final static int lPosiCODIGOCRUCETA;
	public final static int lPosiCODIGOFUSTE;
	public final static int lPosiCODIGOELEMENTOADICIONAL;
	public final static int lPosiCODIGOFUNCION;
	public final static int lPosiCODIGOHABITAT;
	public final static int lPosiCODIGOPRIORIDAD;
	public final static int lPosiCODIGOTOPOGRAFIA;
	public final static int lPosiCODIGOPROPIETATIO;
	public final static int lPosiCODIGOZEPA;
	public final static int lPosiCODIGOLIC;
	public final static int lPosiCODIGOENPPARQUEREGIONAL;
	public final static int lPosiCODIGOENPRESERVANAT;
	public final static int lPosiCODIGOENPMONUMENTONAT;
	public final static int lPosiCODIGOENPPAISAJEPROT;
	public final static int lPosiENPOTROS;
	public final static int lPosiCODIGOAREAPROTECFAUNA;
	public final static int lPosiCODIGOHUMEDALRAMSAR;
	public final static int lPosiCODIGOMONTE;
	public final static int lPosiDISTANCIAAFIG;
	public final static int lPosiCODIGOZEPAMASCERCANA;
	public final static int lPosiDISTANCIAAZEPA;
	public final static int lPosiOBSERVACIONES;
	public final static int lPosiCODIGOREINCIDENCIA;
	/**
	 * These are computed from the definitions at the end of the static block, so those calls must
	 * stay after the last addField; moved earlier, they would miss the fields added after them.
	 */
	public final static int mclNumeroCampos;
	public final static int[] malCamposPrincipales;
	public final static String[] masNombres;
	public final static int[] malTamanos;
	public final static int[] malTipos;

	static {
		moCamposEstaticos = new JFieldDefs();
		moCamposEstaticos.setTabla(msCTabla);

		// CODIGOAPOYO is the only field here created with the boolean argument true; every later
		// field passes false. malCamposPrincipales, malTipos and malTamanos are taken from these
		// constructor arguments once all fields are added.
		moCamposEstaticos.addField(new JFieldDef(1, "CODIGOAPOYO", "", true, 19));
		lPosiCODIGOAPOYO = 0;

		moCamposEstaticos.addField(new JFieldDef(1, "CODIGOLINEA", "", false, 19));
		lPosiCODIGOLINEA = 1;

		moCamposEstaticos.addField(new JFieldDef(0, "NREFAPOYO", "", false, 50));
		lPosiNREFAPOYO = 2;

		moCamposEstaticos.addField(new JFieldDef(3, "VISITADO", "", false, 1));
		lPosiVISITADO = 3;

		moCamposEstaticos.addField(new JFieldDef(1, "NENZEPA", "", false, 19));
		lPosiNENZEPA = 4;

		moCamposEstaticos.addField(new JFieldDef(1, "CODIGOCRUCETA", "", false, 19));
		lPosiCODIGOCRUCETA = 5;

		moCamposEstaticos.addField(new JFieldDef(1, "CODIGOFUSTE", "", false, 19));
		lPosiCODIGOFUSTE = 6;

		moCamposEstaticos.addField(new JFieldDef(1, "CODIGOELEMENTOADICIONAL", "", false, 19));
		lPosiCODIGOELEMENTOADICIONAL = 7;

		moCamposEstaticos.addField(new JFieldDef(1, "CODIGOFUNCION", "", false, 19));
		lPosiCODIGOFUNCION = 8;

		moCamposEstaticos.addField(new JFieldDef(1, "CODIGOHABITAT", "", false, 19));
		lPosiCODIGOHABITAT = 9;

		moCamposEstaticos.addField(new JFieldDef(1, "CODIGOPRIORIDAD", "", false, 19));
		lPosiCODIGOPRIORIDAD = 10;

		moCamposEstaticos.addField(new JFieldDef(1, "CODIGOTOPOGRAFIA", "", false, 19));
		lPosiCODIGOTOPOGRAFIA = 11;

		moCamposEstaticos.addField(new JFieldDef(1, "CODIGOPROPIETATIO", "", false, 19));
		lPosiCODIGOPROPIETATIO = 12;

		moCamposEstaticos.addField(new JFieldDef(1, "CODIGOZEPA", "", false, 19));
		lPosiCODIGOZEPA = 13;

		moCamposEstaticos.addField(new JFieldDef(1, "CODIGOLIC", "", false, 19));
		lPosiCODIGOLIC = 14;

		moCamposEstaticos.addField(new JFieldDef(1, "CODIGOENPPARQUEREGIONAL", "", false, 19));
		lPosiCODIGOENPPARQUEREGIONAL = 15;

		moCamposEstaticos.addField(new JFieldDef(1, "CODIGOENPRESERVANAT", "", false, 19));
		lPosiCODIGOENPRESERVANAT = 16;

		moCamposEstaticos.addField(new JFieldDef(1, "CODIGOENPMONUMENTONAT", "", false, 19));
		lPosiCODIGOENPMONUMENTONAT = 17;

		moCamposEstaticos.addField(new JFieldDef(1, "CODIGOENPPAISAJEPROT", "", false, 19));
		lPosiCODIGOENPPAISAJEPROT = 18;

		// ENPOTROS, like OBSERVACIONES at position 26, passes Integer.MAX_VALUE as its size
		// instead of a fixed width such as 19 or 50.
		moCamposEstaticos.addField(new JFieldDef(0, "ENPOTROS", "", false, Integer.MAX_VALUE));
		lPosiENPOTROS = 19;

		moCamposEstaticos.addField(new JFieldDef(1, "CODIGOAREAPROTECFAUNA", "", false, 19));
		lPosiCODIGOAREAPROTECFAUNA = 20;

		moCamposEstaticos.addField(new JFieldDef(1, "CODIGOHUMEDALRAMSAR", "", false, 19));
		lPosiCODIGOHUMEDALRAMSAR = 21;

		moCamposEstaticos.addField(new JFieldDef(1, "CODIGOMONTE", "", false, 19));
		lPosiCODIGOMONTE = 22;

		moCamposEstaticos.addField(new JFieldDef(1, "DISTANCIAAFIG", "", false, 19));
		lPosiDISTANCIAAFIG = 23;

		moCamposEstaticos.addField(new JFieldDef(1, "CODIGOZEPAMASCERCANA", "", false, 19));
		lPosiCODIGOZEPAMASCERCANA = 24;

		moCamposEstaticos.addField(new JFieldDef(1, "DISTANCIAAZEPA", "", false, 19));
		lPosiDISTANCIAAZEPA = 25;

		moCamposEstaticos.addField(new JFieldDef(0, "OBSERVACIONES", "", false, Integer.MAX_VALUE));
		lPosiOBSERVACIONES = 26;

		moCamposEstaticos.addField(new JFieldDef(1, "CODIGOREINCIDENCIA", "", false, 19));
		lPosiCODIGOREINCIDENCIA = 27;

		// size() counts the 28 definitions added at positions 0 to 27, so mclNumeroCampos is 28,
		// one more than the last lPosi constant.
		mclNumeroCampos = moCamposEstaticos.size();
		malCamposPrincipales = moCamposEstaticos.malCamposPrincipales();
		masNombres = moCamposEstaticos.msNombres();
		malTamanos = moCamposEstaticos.malTamanos();
		malTipos = moCamposEstaticos.malTipos();
	}

	/**
	 * Passes null as the server, so the list is built without a server.
	 */
	public JTLEAPOYOS() {
		this(null);
	}

	/**
	 * moList is inherited from JSTabla; each instance gets a new JListDatos whose fields come from
	 * Clone() of the static definitions, and the per-instance getters read through it.
	 */
	public JTLEAPOYOS(IServerServidorDatos oServ) {
		super();
		try {
			moList = new JListDatos();
			moList.setFields(moCamposEstaticos.Clone());
			moList.msTabla = msCTabla;
			moList.moServidor = oServ;
			// The table registers itself as a listener on its own list, after the fields, table
			// name and server are in place.
			moList.addListener(this);
		} catch (CloneNotSupportedException e) {
			JDepuracion.anadirTexto(getClass().getName(), e);
		}
	}

	/**
	 * Returns the static definitions object rather than a clone. Changes made through it reach the
	 * static name getters, getSelectStatico and the Clone() given to every instance constructed
	 * afterwards.
	 */
	public static JFieldDefs getCamposEstaticos() {
		return moCamposEstaticos;
	}

	/**
	 * Instance getters look up the definition at the lPosi index in this instance's moList, so
	 * they rely on the constructor's setFields having run. Each matching ...Nombre getter is
	 * static and reads the name from moCamposEstaticos at the same index.
	 */
	public JFieldDef getCODIGOAPOYO() {
		return moList.getFields().get(lPosiCODIGOAPOYO);
	}

	public static String getCODIGOAPOYONombre() {
		return moCamposEstaticos.get(lPosiCODIGOAPOYO).getNombre();
	}

	public JFieldDef getCODIGOLINEA() {
		return moList.getFields().get(lPosiCODIGOLINEA);
	}

	public static String getCODIGOLINEANombre() {
		return moCamposEstaticos.get(lPosiCODIGOLINEA).getNombre();
	}

	public JFieldDef getNREFAPOYO() {
		return moList.getFields().get(lPosiNREFAPOYO);
	}

	public static String getNREFAPOYONombre() {
		return moCamposEstaticos.get(lPosiNREFAPOYO).getNombre();
	}

	public JFieldDef getVISITADO() {
		return moList.getFields().get(lPosiVISITADO);
	}

	public static String getVISITADONombre() {
		return moCamposEstaticos.get(lPosiVISITADO).getNombre();
	}

	public JFieldDef getNENZEPA() {
		return moList.getFields().get(lPosiNENZEPA);
	}

	public static String getNENZEPANombre() {
		return moCamposEstaticos.get(lPosiNENZEPA).getNombre();
	}

	public JFieldDef getCODIGOCRUCETA() {
		return moList.getFields().get(lPosiCODIGOCRUCETA);
	}

	public static String getCODIGOCRUCETANombre() {
		return moCamposEstaticos.get(lPosiCODIGOCRUCETA).getNombre();
	}

	public JFieldDef getCODIGOFUSTE() {
		return moList.getFields().get(lPosiCODIGOFUSTE);
	}

	public static String getCODIGOFUSTENombre() {
		return moCamposEstaticos.get(lPosiCODIGOFUSTE).getNombre();
	}

	public JFieldDef getCODIGOELEMENTOADICIONAL() {
		return moList.getFields().get(lPosiCODIGOELEMENTOADICIONAL);
	}

	public static String getCODIGOELEMENTOADICIONALNombre() {
		return moCamposEstaticos.get(lPosiCODIGOELEMENTOADICIONAL).getNombre();
	}

	public JFieldDef getCODIGOFUNCION() {
		return moList.getFields().get(lPosiCODIGOFUNCION);
	}

	public static String getCODIGOFUNCIONNombre() {
		return moCamposEstaticos.get(lPosiCODIGOFUNCION).getNombre();
	}

	public JFieldDef getCODIGOHABITAT() {
		return moList.getFields().get(lPosiCODIGOHABITAT);
	}

	public static String getCODIGOHABITATNombre() {
		return moCamposEstaticos.get(lPosiCODIGOHABITAT).getNombre();
	}

	public JFieldDef getCODIGOPRIORIDAD() {
		return moList.getFields().get(lPosiCODIGOPRIORIDAD);
	}

	public static String getCODIGOPRIORIDADNombre() {
		return moCamposEstaticos.get(lPosiCODIGOPRIORIDAD).getNombre();
	}

	public JFieldDef getCODIGOTOPOGRAFIA() {
		return moList.getFields().get(lPosiCODIGOTOPOGRAFIA);
	}

	public static String getCODIGOTOPOGRAFIANombre() {
		return moCamposEstaticos.get(lPosiCODIGOTOPOGRAFIA).getNombre();
	}

	public JFieldDef getCODIGOPROPIETATIO() {
		return moList.getFields().get(lPosiCODIGOPROPIETATIO);
	}

	public static String getCODIGOPROPIETATIONombre() {
		return moCamposEstaticos.get(lPosiCODIGOPROPIETATIO).getNombre();
	}

	public JFieldDef getCODIGOZEPA() {
		return moList.getFields().get(lPosiCODIGOZEPA);
	}

	public static String getCODIGOZEPANombre() {
		return moCamposEstaticos.get(lPosiCODIGOZEPA).getNombre();
	}

	public JFieldDef getCODIGOLIC() {
		return moList.getFields().get(lPosiCODIGOLIC);
	}

	public static String getCODIGOLICNombre() {
		return moCamposEstaticos.get(lPosiCODIGOLIC).getNombre();
	}

	public JFieldDef getCODIGOENPPARQUEREGIONAL() {
		return moList.getFields().get(lPosiCODIGOENPPARQUEREGIONAL);
	}

	public static String getCODIGOENPPARQUEREGIONALNombre() {
		return moCamposEstaticos.get(lPosiCODIGOENPPARQUEREGIONAL).getNombre();
	}

	public JFieldDef getCODIGOENPRESERVANAT() {
		return moList.getFields().get(lPosiCODIGOENPRESERVANAT);
	}

	public static String getCODIGOENPRESERVANATNombre() {
		return moCamposEstaticos.get(lPosiCODIGOENPRESERVANAT).getNombre();
	}

	public JFieldDef getCODIGOENPMONUMENTONAT() {
		return moList.getFields().get(lPosiCODIGOENPMONUMENTONAT);
	}

	public static String getCODIGOENPMONUMENTONATNombre() {
		return moCamposEstaticos.get(lPosiCODIGOENPMONUMENTONAT).getNombre();
	}

	public JFieldDef getCODIGOENPPAISAJEPROT() {
		return moList.getFields().get(lPosiCODIGOENPPAISAJEPROT);
	}

	public static String getCODIGOENPPAISAJEPROTNombre() {
		return moCamposEstaticos.get(lPosiCODIGOENPPAISAJEPROT).getNombre();
	}

	public JFieldDef getENPOTROS() {
		return moList.getFields().get(lPosiENPOTROS);
	}

	public static String getENPOTROSNombre() {
		return moCamposEstaticos.get(lPosiENPOTROS).getNombre();
	}

	public JFieldDef getCODIGOAREAPROTECFAUNA() {
		return moList.getFields().get(lPosiCODIGOAREAPROTECFAUNA);
	}

	public static String getCODIGOAREAPROTECFAUNANombre() {
		return moCamposEstaticos.get(lPosiCODIGOAREAPROTECFAUNA).getNombre();
	}

	public JFieldDef getCODIGOHUMEDALRAMSAR() {
		return moList.getFields().get(lPosiCODIGOHUMEDALRAMSAR);
	}

	public static String getCODIGOHUMEDALRAMSARNombre() {
		return moCamposEstaticos.get(lPosiCODIGOHUMEDALRAMSAR).getNombre();
	}

	public JFieldDef getCODIGOMONTE() {
		return moList.getFields().get(lPosiCODIGOMONTE);
	}

	public static String getCODIGOMONTENombre() {
		return moCamposEstaticos.get(lPosiCODIGOMONTE).getNombre();
	}

	public JFieldDef getDISTANCIAAFIG() {
		return moList.getFields().get(lPosiDISTANCIAAFIG);
	}

	public static String getDISTANCIAAFIGNombre() {
		return moCamposEstaticos.get(lPosiDISTANCIAAFIG).getNombre();
	}

	public JFieldDef getCODIGOZEPAMASCERCANA() {
		return moList.getFields().get(lPosiCODIGOZEPAMASCERCANA);
	}

	public static String getCODIGOZEPAMASCERCANANombre() {
		return moCamposEstaticos.get(lPosiCODIGOZEPAMASCERCANA).getNombre();
	}

	public JFieldDef getDISTANCIAAZEPA() {
		return moList.getFields().get(lPosiDISTANCIAAZEPA);
	}

	public static String getDISTANCIAAZEPANombre() {
		return moCamposEstaticos.get(lPosiDISTANCIAAZEPA).getNombre();
	}

	public JFieldDef getOBSERVACIONES() {
		return moList.getFields().get(lPosiOBSERVACIONES);
	}

	public static String getOBSERVACIONESNombre() {
		return moCamposEstaticos.get(lPosiOBSERVACIONES).getNombre();
	}

	/**
	 * CODIGOREINCIDENCIA, at position 27, is the last field; a new field after it needs constant
	 * 28 and a getter pair like this one.
	 */
	public JFieldDef getCODIGOREINCIDENCIA() {
		return moList.getFields().get(lPosiCODIGOREINCIDENCIA);
	}

	public static String getCODIGOREINCIDENCIANombre() {
		return moCamposEstaticos.get(lPosiCODIGOREINCIDENCIA).getNombre();
	}

	/**
	 * Builds a select on msCTabla that names every static field, qualified by msCTabla, in
	 * definition order. The first column is (LEAPOYOS, CODIGOAPOYO) and the last is (LEAPOYOS,
	 * CODIGOREINCIDENCIA), 28 in all. It reads only static data, so it needs no instance or
	 * server.
	 */
	public static JSelect getSelectStatico() {
		JSelect select = new JSelect(msCTabla);
		for (int i = 0; i < moCamposEstaticos.size(); i++) {
			select.addCampo(msCTabla, moCamposEstaticos.get(i).getNombre());
		}
		return select;
	}
}
