/*
 * Describes the LEAPOYOSPROYECTOS table in the same layout as JTLEAPOYOS. Five field definitions
 * are built once at class load, their positions 0 to 4 are kept in lPosi constants, and the
 * derived arrays are taken after the last field is added. Each instance's JListDatos gets its
 * fields from a Clone() of the static definitions. Instance getters read that list by position,
 * while the static ...Nombre getters and getSelectStatico read the static one.
 */
package cymelin.seguimiento.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;
import ListDatos.estructuraBD.JFieldDefs;

import utiles.JDepuracion;

public class JTLEAPOYOSPROYECTOS extends JSTabla {
	public final static String msCTabla = "LEAPOYOSPROYECTOS";
	private static final long serialVersionUID = 1L;
	private final static JFieldDefs moCamposEstaticos;
	public final static int lPosiCODIGOAPOYO;
	public final static int lPosiCODIGOAUXPROYECTO;
	public final static int lPosiIDENTIFICACION;
	public final static int lPosiFECHACORREGIDO;
	public final static int lPosiCORRECCION;
	public final static int mclNumeroCampos;
	public final static int[] malCamposPrincipales;
	public final static String[] masNombres;
	public final static int[] malTamanos;
	public final static int[] malTipos;

	static {
		moCamposEstaticos = new JFieldDefs();
		moCamposEstaticos.setTabla(msCTabla);

		// CODIGOAPOYO and CODIGOAUXPROYECTO are both created with the boolean argument true,
		// whereas in JTLEAPOYOS only CODIGOAPOYO is. malCamposPrincipales is derived from these
		// definitions after both are added.
		moCamposEstaticos.addField(new JFieldDef(1, "CODIGOAPOYO", "", true, 19));
		lPosiCODIGOAPOYO = 0;

		moCamposEstaticos.addField(new JFieldDef(1, "CODIGOAUXPROYECTO", "", true, 19));
		lPosiCODIGOAUXPROYECTO = 1;

		moCamposEstaticos.addField(new JFieldDef(1, "IDENTIFICACION", "", false, 19));
		lPosiIDENTIFICACION = 2;

		moCamposEstaticos.addField(new JFieldDef(0, "FECHACORREGIDO", "", false, 50));
		lPosiFECHACORREGIDO = 3;

		moCamposEstaticos.addField(new JFieldDef(0, "CORRECCION", "", false, Integer.MAX_VALUE));
		lPosiCORRECCION = 4;

		// size() covers the five definitions, so mclNumeroCampos is 5, one more than
		// lPosiCORRECCION.
		mclNumeroCampos = moCamposEstaticos.size();
		malCamposPrincipales = moCamposEstaticos.malCamposPrincipales();
		masNombres = moCamposEstaticos.msNombres();
		malTamanos = moCamposEstaticos.malTamanos();
		malTipos = moCamposEstaticos.malTipos();
	}

	public JTLEAPOYOSPROYECTOS() {
		this(null);
	}

	public JTLEAPOYOSPROYECTOS(IServerServidorDatos oServ) {
		super();
		try {
			moList = new JListDatos();
			moList.setFields(moCamposEstaticos.Clone());
			moList.msTabla = msCTabla;
			moList.moServidor = oServ;
			moList.addListener(this);
		} catch (CloneNotSupportedException e) {
			JDepuracion.anadirTexto(getClass().getName(), e);
		}
	}

	public static JFieldDefs getCamposEstaticos() {
		return moCamposEstaticos;
	}

	public JFieldDef getCODIGOAPOYO() {
		return moList.getFields().get(lPosiCODIGOAPOYO);
	}

	public static String getCODIGOAPOYONombre() {
		return moCamposEstaticos.get(lPosiCODIGOAPOYO).getNombre();
	}

	public JFieldDef getCODIGOAUXPROYECTO() {
		return moList.getFields().get(lPosiCODIGOAUXPROYECTO);
	}

	public static String getCODIGOAUXPROYECTONombre() {
		return moCamposEstaticos.get(lPosiCODIGOAUXPROYECTO).getNombre();
	}

	public JFieldDef getIDENTIFICACION() {
		return moList.getFields().get(lPosiIDENTIFICACION);
	}

	public static String getIDENTIFICACIONNombre() {
		return moCamposEstaticos.get(lPosiIDENTIFICACION).getNombre();
	}

	public JFieldDef getFECHACORREGIDO() {
		return moList.getFields().get(lPosiFECHACORREGIDO);
	}

	public static String getFECHACORREGIDONombre() {
		return moCamposEstaticos.get(lPosiFECHACORREGIDO).getNombre();
	}

	public JFieldDef getCORRECCION() {
		return moList.getFields().get(lPosiCORRECCION);
	}

	public static String getCORRECCIONNombre() {
		return moCamposEstaticos.get(lPosiCORRECCION).getNombre();
	}

	/**
	 * Yields five columns qualified by msCTabla, from (LEAPOYOSPROYECTOS, CODIGOAPOYO) to
	 * (LEAPOYOSPROYECTOS, CORRECCION).
	 */
	public static JSelect getSelectStatico() {
		JSelect select = new JSelect(msCTabla);
		for (int i = 0; i < moCamposEstaticos.size(); i++) {
			select.addCampo(msCTabla, moCamposEstaticos.get(i).getNombre());
		}
		return select;
	}
}
