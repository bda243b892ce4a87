/*
 * Describes the LELINEAS table as a JSTabla. A static block builds one shared set of five field
 * definitions, and the constants below derive column positions, names, sizes and types from it.
 * Each instance gets its own JListDatos holding a Clone of those definitions. Instance getters
 * return field objects from that list, while static getters and getSelectStatico read the shared
 * definitions and need no instance.
 */
package cymelin.seguimiento.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;
import ListDatos.estructuraBD.JFieldDefs;

import utiles.JDepuracion;

/**
 * <P> Tabla: LELINEAS
 */
public class JTLELINEAS extends JSTabla {


	private static final long serialVersionUID = 1L;

	public static final String msCTabla ="LELINEAS";


    /**
     * Shared by every instance and never given to a list directly. The order of the addField calls
     * below fixes the positions that the lPosi constants must match.
     */
    private static final JFieldDefs moCamposEstaticos;
    static {
    moCamposEstaticos = new JFieldDefs();
    moCamposEstaticos.setTabla("LELINEAS");
    moCamposEstaticos.addField(new JFieldDef(1, "CODIGOLINEA", "", true, 19));
    moCamposEstaticos.addField(new JFieldDef(4, "NLINEA", "", false, 17));
    moCamposEstaticos.addField(new JFieldDef(0, "LINEA", "", false, 255));
    moCamposEstaticos.addField(new JFieldDef(0, "SECTOR", "", false, 255));
    moCamposEstaticos.addField(new JFieldDef(1, "CODIGOZEPA", "", false, 19));
   }

    //__Para los indices
	public static final int lPosiCODIGOLINEA = 0;
	public static final int lPosiNLINEA = 1;
	public static final int lPosiLINEA = 2;
	public static final int lPosiSECTOR = 3;
	public static final int lPosiCODIGOZEPA = 4;


	//__Para llamar al constructor de JListDatos.
	public static final int mclNumeroCampos = moCamposEstaticos.size();
	/**
	 * These initializers run after the static block because Java runs static initializers in
	 * source order. Placed above it, they would read a null moCamposEstaticos.
	 */
	public static final int[] malCamposPrincipales = moCamposEstaticos.malCamposPrincipales();
	public static final String[] masNombres = moCamposEstaticos.msNombres();
	public static final int[] malTamanos = moCamposEstaticos.malTamanos();
	public static final int[] malTipos = moCamposEstaticos.malTipos();


    public JTLELINEAS(IServerServidorDatos vServer) {
    	try {
    		moList = new JListDatos();
		// The list receives the result of Clone() rather than the shared definitions. If Clone
		// throws, the exception is only logged, and the object keeps the bare list created above
		// with no table name, server or listener.
		moList.setFields(moCamposEstaticos.Clone());
		moList.msTabla = msCTabla;
		moList.moServidor = vServer;
        	moList.addListener(this);
    	} catch (CloneNotSupportedException e) {JDepuracion.anadirTexto(getClass().getName(), e);
		}
	}

    public JTLELINEAS() {
    	this(null);
	}

    /**
     * Returns the shared definitions themselves, so any change made through it reaches every
     * JTLELINEAS constructed afterwards, because constructors clone from it.
     */
    public static JFieldDefs getCamposEstaticos(){
    	return moCamposEstaticos;
    }

    public JFieldDef getCODIGOLINEA(){
    	return moList.getFields().get(lPosiCODIGOLINEA);
	}

    public static String getCODIGOLINEANombre(){
    	return moCamposEstaticos.get(lPosiCODIGOLINEA).getNombre();
    }
    public JFieldDef getNLINEA(){
    	return moList.getFields().get(lPosiNLINEA);
	}

    public static String getNLINEANombre(){
    	return moCamposEstaticos.get(lPosiNLINEA).getNombre();
    }
    public JFieldDef getLINEA(){
    	return moList.getFields().get(lPosiLINEA);
	}

    public static String getLINEANombre(){
    	return moCamposEstaticos.get(lPosiLINEA).getNombre();
    }
    public JFieldDef getSECTOR(){
    	return moList.getFields().get(lPosiSECTOR);
	}

    public static String getSECTORNombre(){
    	return moCamposEstaticos.get(lPosiSECTOR).getNombre();
    }
    public JFieldDef getCODIGOZEPA(){
    	return moList.getFields().get(lPosiCODIGOZEPA);
	}

    public static String getCODIGOZEPANombre(){
    	return moCamposEstaticos.get(lPosiCODIGOZEPA).getNombre();
    }
   /**
     * @return Select estático listo para ejecutar.
     */
    public static JSelect getSelectStatico() {
        // Builds a new JSelect on each call, listing all five columns in definition order, each
        // qualified with LELINEAS.
        JSelect moSelect = new JSelect(msCTabla);
        for (int i=0; i< moCamposEstaticos.size(); i++) {
            moSelect.addCampo(msCTabla, moCamposEstaticos.get(i).getNombre());
        }
        return moSelect;
    }

}
