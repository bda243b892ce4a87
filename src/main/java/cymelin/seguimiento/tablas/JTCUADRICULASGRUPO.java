package cymelin.seguimiento.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;
import ListDatos.estructuraBD.JFieldDefs;

import utiles.JDepuracion;

/**
 * Field layout is built once in static code; each instance then works on its own copy of it.
 */
public class JTCUADRICULASGRUPO extends JSTabla {

	private static final long serialVersionUID = 1L;

	/** Variable de nombre de la tabla */
	public static final String msCTabla = "CUADRICULASGRUPO";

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
		// Returns the shared definitions, not a copy; changing them affects every instance built
		// afterwards, since constructors clone from here.
		return moCamposEstaticos;
	}
	public final static int lPosiCODIGOCUADRICULASGR;
	public final static int lPosiNOMBRE;
	

	/** Longitud de la tabla en numero de campos */
	public final static int mclNumeroCampos;
	static {
		moCamposEstaticos = new JFieldDefs();
		moCamposEstaticos.setTabla(msCTabla);

		// Each lPosi value must match the order of its addField call, because every getter indexes
		// by it; inserting a field means renumbering the later ones.
		moCamposEstaticos.addField(new JFieldDef(1, "CODIGOCUADRICULASGR", "", true, 19));
		lPosiCODIGOCUADRICULASGR = 0;
		moCamposEstaticos.addField(new JFieldDef(0, "NOMBRE", "", false, 254));
		lPosiNOMBRE = 1;
		

		// Must run after the last addField so the count and derived arrays cover every field; here
		// the count is 2.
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
	public JTCUADRICULASGRUPO(IServerServidorDatos poServidor) {
		super();
		try {
			moList = new JListDatos();
			// The clone keeps this instance's fields apart from the shared static definitions.
			moList.setFields(moCamposEstaticos.Clone());
			moList.msTabla = "CUADRICULASGRUPO";
			moList.moServidor = poServidor;
			moList.addListener(this);
		} catch (CloneNotSupportedException ex) {
			// A failed clone is only logged, leaving moList without fields, table name, server or
			// listener.
			JDepuracion.anadirTexto(getClass().getName(), ex);
		}
	}

	/**
	 * Constructor de la clase sin servidor se utiliza para filtros para comprobar los datos si tener un servidor asociado.
	 */
	public JTCUADRICULASGRUPO() {
		this(null);
	}

	//
	// Datos referentes a la estructura de Bases de datos
	//

	/**
	 * Obtiene el campo asociado a la constante CODIGOCUADRICULASGR
	 * @return JField objeto JField
	 */
	public JFieldDef getCODIGOCUADRICULASGR() {
		return moList.getFields().get(lPosiCODIGOCUADRICULASGR);
	}


	/**
	 * Obtiene el nombre de la constante CODIGOCUADRICULASGR
	 * @return nombre del campo CODIGOCUADRICULASGR
	 */
	public static String getCODIGOCUADRICULASGRNombre() {
		return moCamposEstaticos.get(lPosiCODIGOCUADRICULASGR).getNombre();
	}

	/**
	 * Obtiene el campo asociado a la constante NOMBRE
	 * @return JField objeto JField
	 */
	public JFieldDef getNOMBRE() {
		return moList.getFields().get(lPosiNOMBRE);
	}


	/**
	 * Obtiene el nombre de la constante NOMBRE
	 * @return nombre del campo NOMBRE
	 */
	public static String getNOMBRENombre() {
		return moCamposEstaticos.get(lPosiNOMBRE).getNombre();
	}

	/**
	 * Obtener un objeto JSelect con la cosulta select que consulta todos 
	 * los campos de esta tabla
	 * @return Select
	 */
	public static JSelect getSelectStatico() {
		JSelect loSelect = new JSelect(msCTabla);
		// Adds every field in definition order, qualified with the table name; a new JSelect is
		// built on each call.
		for (int i = 0; i < moCamposEstaticos.size(); i++) {
			loSelect.addCampo(msCTabla, moCamposEstaticos.get(i).getNombre());
		}
		return loSelect;
	}

}
