package cymelin.seguimiento.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;
import ListDatos.estructuraBD.JFieldDefs;

import utiles.JDepuracion;

public class JTCUADRICULASTEMPSIG extends JSTabla {

	private static final long serialVersionUID = 1L;

	/** Variable de nombre de la tabla */
	public static final String msCTabla = "CUADRICULASTEMPSIG";

	//
	// Datos referentes a la estructura de Bases de datos
	//

	/** Definiciones de campos esta tablas */
	private static final JFieldDefs moCamposEstaticos;
	/**
	 * gets de las definiciones de campos de esta tabla
	 * @return JFieldDefs de todos los campos
	 */
	public static JFieldDefs getCamposEstaticos() {
		// Hands out the shared definitions themselves; changes reach every instance created later,
		// as each constructor clones from them.
		return moCamposEstaticos;
	}
	public final static int lPosiCODIGOCUADRICULAGR;
	public final static int lPosiCUADRICULA;
	

	/** Longitud de la tabla en numero de campos */
	public final static int mclNumeroCampos;
	static {
		moCamposEstaticos = new JFieldDefs();
		moCamposEstaticos.setTabla(msCTabla);

		// Each lPosi value equals the order of its addField call (0, then 1); getters index by
		// position, so adding or moving a field means renumbering.
		moCamposEstaticos.addField(new JFieldDef(0, "CODIGOCUADRICULAGR", "", true, 20));
		lPosiCODIGOCUADRICULAGR = 0;
		moCamposEstaticos.addField(new JFieldDef(0, "CUADRICULA", "", true, 20));
		lPosiCUADRICULA = 1;
		

		// Placed after the last addField so the count (2) and the derived arrays take in both
		// fields.
		mclNumeroCampos = moCamposEstaticos.size();
		malCamposPrincipales = moCamposEstaticos.malCamposPrincipales();
		masNombres = moCamposEstaticos.msNombres();
		malTamanos = moCamposEstaticos.malTamanos();
		malTipos = moCamposEstaticos.malTipos();
	};
	
	/** array con las posiciones de los campos que forman la clave principal */
	public static final int[] malCamposPrincipales;
	/** array con los nombres de los campos */
	public static final String[] masNombres;
	/** array con la longitud de los campos */
	public static final int[] malTamanos;
	/** array con los tipos de los campos */
	public static final int[] malTipos;

	
	//
	// Fin de Datos referentes a la estructura de Bases de datos
	//

	/**
	 * Contructor de la clase
	 * @param poServidor Servidor por el que obtiene los datos
	 */
	public JTCUADRICULASTEMPSIG(IServerServidorDatos poServidor) {
		super();
		try {
			moList = new JListDatos();
			// Cloning gives this instance field definitions of its own, apart from the static
			// ones.
			moList.setFields(moCamposEstaticos.Clone());
			moList.msTabla = "CUADRICULASTEMPSIG";
			moList.moServidor = poServidor;
			moList.addListener(this);
		} catch (CloneNotSupportedException ex) {
			// A clone failure is only logged, and moList is left without fields, table name,
			// server or listener.
			JDepuracion.anadirTexto(getClass().getName(), ex);
		}
	}

	/**
	 * Constructor de la clase sin servidor se utiliza para filtros para comprobar los datos si tener un servidor asociado.
	 */
	public JTCUADRICULASTEMPSIG() {
		this(null);
	}

	//
	// Datos referentes a la estructura de Bases de datos
	//

	/**
	 * Obtiene el campo asociado a la constante CODIGOCUADRICULAGR
	 * @return JField objeto JField
	 */
	public JFieldDef getCODIGOCUADRICULAGR() {
		return moList.getFields().get(lPosiCODIGOCUADRICULAGR);
	}


	/**
	 * Obtiene el nombre de la constante CODIGOCUADRICULAGR
	 * @return nombre del campo CODIGOCUADRICULAGR
	 */
	public static String getCODIGOCUADRICULAGRNombre() {
		return moCamposEstaticos.get(lPosiCODIGOCUADRICULAGR).getNombre();
	}

	/**
	 * Obtiene el campo asociado a la constante CUADRICULA
	 * @return JField objeto JField
	 */
	public JFieldDef getCUADRICULA() {
		return moList.getFields().get(lPosiCUADRICULA);
	}


	/**
	 * Obtiene el nombre de la constante CUADRICULA
	 * @return nombre del campo CUADRICULA
	 */
	public static String getCUADRICULANombre() {
		return moCamposEstaticos.get(lPosiCUADRICULA).getNombre();
	}

	/**
	 * Obtener un objeto JSelect con la cosulta select que consulta todos 
	 * los campos de esta tabla
	 * @return Select
	 */
	public static JSelect getSelectStatico() {
		JSelect loSelect = new JSelect(msCTabla);
		// Builds a fresh select on each call with every field in definition order, qualified by
		// the table name.
		for (int i = 0; i < moCamposEstaticos.size(); i++) {
			loSelect.addCampo(msCTabla, moCamposEstaticos.get(i).getNombre());
		}
		return loSelect;
	}

}
