package cymelin.seguimiento.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;
import ListDatos.estructuraBD.JFieldDefs;

import utiles.JDepuracion;

public class JTCUADRICULASREL extends JSTabla {

	private static final long serialVersionUID = 1L;

	/** Variable de nombre de la tabla */
	public static final String msCTabla = "CUADRICULASREL";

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
		// This is the shared instance, not a copy; edits change the template every later
		// constructor clones.
		return moCamposEstaticos;
	}
	public final static int lPosiCODIGOCUADRICULAGR;
	public final static int lPosiCODIGOCUADRICULAREL;
	public final static int lPosiCUADRICULA;
	

	/** Longitud de la tabla en numero de campos */
	public final static int mclNumeroCampos;
	static {
		moCamposEstaticos = new JFieldDefs();
		moCamposEstaticos.setTabla(msCTabla);

		// The three lPosi values follow addField order (0, 1, 2); the getters read by position, so
		// any reordering must renumber them together.
		moCamposEstaticos.addField(new JFieldDef(1, "CODIGOCUADRICULAGR", "", true, 19));
		lPosiCODIGOCUADRICULAGR = 0;
		moCamposEstaticos.addField(new JFieldDef(1, "CODIGOCUADRICULAREL", "", true, 19));
		lPosiCODIGOCUADRICULAREL = 1;
		moCamposEstaticos.addField(new JFieldDef(0, "CUADRICULA", "", false, 20));
		lPosiCUADRICULA = 2;
		

		// Runs after all fields are added, so the count is 3 and the derived arrays hold an entry
		// for each of the three fields.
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
	public JTCUADRICULASREL(IServerServidorDatos poServidor) {
		super();
		try {
			moList = new JListDatos();
			// Each instance gets its own clone, so its fields can change without touching the
			// static definitions.
			moList.setFields(moCamposEstaticos.Clone());
			// This literal repeats msCTabla and must be kept equal to it.
			moList.msTabla = "CUADRICULASREL";
			moList.moServidor = poServidor;
			moList.addListener(this);
		} catch (CloneNotSupportedException ex) {
			// On a clone failure the error is only logged; moList then has no fields, table name,
			// server or listener.
			JDepuracion.anadirTexto(getClass().getName(), ex);
		}
	}

	/**
	 * Constructor de la clase sin servidor se utiliza para filtros para comprobar los datos si tener un servidor asociado.
	 */
	public JTCUADRICULASREL() {
		// With a null server the instance has no server to read data from.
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
	 * Obtiene el campo asociado a la constante CODIGOCUADRICULAREL
	 * @return JField objeto JField
	 */
	public JFieldDef getCODIGOCUADRICULAREL() {
		return moList.getFields().get(lPosiCODIGOCUADRICULAREL);
	}


	/**
	 * Obtiene el nombre de la constante CODIGOCUADRICULAREL
	 * @return nombre del campo CODIGOCUADRICULAREL
	 */
	public static String getCODIGOCUADRICULARELNombre() {
		return moCamposEstaticos.get(lPosiCODIGOCUADRICULAREL).getNombre();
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
		// Lists every field in definition order, each qualified by the table name.
		for (int i = 0; i < moCamposEstaticos.size(); i++) {
			loSelect.addCampo(msCTabla, moCamposEstaticos.get(i).getNombre());
		}
		return loSelect;
	}

}
