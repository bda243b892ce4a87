/*
 * Describes the LETENDIDOSINFORMES table as a JSTabla with sixteen columns. A static block builds
 * the shared field definitions once, and constants derived from them give each column's position,
 * name, size and type. Every instance wraps a JListDatos whose fields are a Clone of those
 * definitions, bound to an optional server and listened to by the table itself. Paired getters
 * expose each column two ways: as a field object of this instance's list, or as a name read from
 * the shared definitions. getSelectStatico builds a query over all columns from the same
 * definitions.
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
 * <P> Tabla: LETENDIDOSINFORMES
 */
public class JTLETENDIDOSINFORMES extends JSTabla {


	private static final long serialVersionUID = 1L;

	public static final String msCTabla ="LETENDIDOSINFORMES";


    /**
     * Template for every instance's field list. Columns are added in a fixed order that the lPosi
     * indices below rely on.
     */
    private static final JFieldDefs moCamposEstaticos;
    static {
    moCamposEstaticos = new JFieldDefs();
    moCamposEstaticos.setTabla("LETENDIDOSINFORMES");
    // Sixteen addField calls define the column order. CODIGOINFORMETENDIDOS is at position 0, and
    // FECHACONTESTACIONOFICIO2 closes the list at position 15. The OFICIO2 group repeats the type
    // codes and sizes of the first OFICIO group field for field.
    moCamposEstaticos.addField(new JFieldDef(1, "CODIGOINFORMETENDIDOS", "", true, 19));
    moCamposEstaticos.addField(new JFieldDef(0, "AGENTEMED1", "", false, 50));
    moCamposEstaticos.addField(new JFieldDef(0, "AGENTEMED2", "", false, 50));
    moCamposEstaticos.addField(new JFieldDef(0, "OTROOBSERV1", "", false, 50));
    moCamposEstaticos.addField(new JFieldDef(0, "OTROOBSERV2", "", false, 50));
    moCamposEstaticos.addField(new JFieldDef(0, "PERSONACONTACTO", "", false, 50));
    moCamposEstaticos.addField(new JFieldDef(1, "TELEFONOCONTACTO", "", false, 19));
    moCamposEstaticos.addField(new JFieldDef(3, "FOTOCRUCETA", "", false, 1));
    moCamposEstaticos.addField(new JFieldDef(3, "FOTOANIMAL", "", false, 1));
    moCamposEstaticos.addField(new JFieldDef(3, "FOTOPARAJE", "", false, 1));
    moCamposEstaticos.addField(new JFieldDef(2, "FECHAOFICIO", "", false, 29));
    moCamposEstaticos.addField(new JFieldDef(0, "NREGISTROOFICIO", "", false, 50));
    moCamposEstaticos.addField(new JFieldDef(2, "FECHACONTESTACIONOFICIO", "", false, 29));
    moCamposEstaticos.addField(new JFieldDef(2, "FECHAOFICIO2", "", false, 29));
    moCamposEstaticos.addField(new JFieldDef(0, "NREGISTROOFICIO2", "", false, 50));
    moCamposEstaticos.addField(new JFieldDef(2, "FECHACONTESTACIONOFICIO2", "", false, 29));
   }

    //__Para los indices
	public static final int lPosiCODIGOINFORMETENDIDOS = 0;
	/**
	 * Each constant is its column's index in moCamposEstaticos. Inserting or moving an addField
	 * call shifts every later position, so these values must change with it, or getters will
	 * return the wrong column.
	 */
	public static final int lPosiAGENTEMED1 = 1;
	public static final int lPosiAGENTEMED2 = 2;
	public static final int lPosiOTROOBSERV1 = 3;
	public static final int lPosiOTROOBSERV2 = 4;
	public static final int lPosiPERSONACONTACTO = 5;
	public static final int lPosiTELEFONOCONTACTO = 6;
	public static final int lPosiFOTOCRUCETA = 7;
	public static final int lPosiFOTOANIMAL = 8;
	public static final int lPosiFOTOPARAJE = 9;
	public static final int lPosiFECHAOFICIO = 10;
	public static final int lPosiNREGISTROOFICIO = 11;
	public static final int lPosiFECHACONTESTACIONOFICIO = 12;
	public static final int lPosiFECHAOFICIO2 = 13;
	public static final int lPosiNREGISTROOFICIO2 = 14;
	public static final int lPosiFECHACONTESTACIONOFICIO2 = 15;


	//__Para llamar al constructor de JListDatos.
	public static final int mclNumeroCampos = moCamposEstaticos.size();
	/**
	 * Computed from the definitions only after the static block has filled them, since static
	 * initializers run in source order. mclNumeroCampos above comes out as 16.
	 */
	public static final int[] malCamposPrincipales = moCamposEstaticos.malCamposPrincipales();
	public static final String[] masNombres = moCamposEstaticos.msNombres();
	public static final int[] malTamanos = moCamposEstaticos.malTamanos();
	public static final int[] malTipos = moCamposEstaticos.malTipos();


    public JTLETENDIDOSINFORMES(IServerServidorDatos vServer) {
    	try {
    		// The list is created before the clone is attempted. If Clone throws
    		// CloneNotSupportedException, the failure is logged through JDepuracion, and this
    		// object keeps an empty list with no table name, server or listener attached.
    		moList = new JListDatos();
		moList.setFields(moCamposEstaticos.Clone());
		moList.msTabla = msCTabla;
		moList.moServidor = vServer;
        	// Registers this table as a listener of its own list, after the fields, table name and
        	// server are set.
        	moList.addListener(this);
    	} catch (CloneNotSupportedException e) {JDepuracion.anadirTexto(getClass().getName(), e);
		}
	}

    /**
     * Delegates with a null server, so only the field structure is set up.
     */
    public JTLETENDIDOSINFORMES() {
    	this(null);
	}

    /**
     * Hands out the shared static definitions, not a clone. Anything changed through this
     * reference affects the names returned by the static getters and the fields of every later
     * instance.
     */
    public static JFieldDefs getCamposEstaticos(){
    	return moCamposEstaticos;
    }

    /**
     * Reads position 0 of this instance's own field list, so it reflects whatever this object's
     * list holds, not the shared template.
     */
    public JFieldDef getCODIGOINFORMETENDIDOS(){
    	return moList.getFields().get(lPosiCODIGOINFORMETENDIDOS);
	}

    /**
     * Works without an instance by reading the name from the shared definitions at the same
     * position. The result is CODIGOINFORMETENDIDOS unless the definitions are altered through
     * getCamposEstaticos.
     */
    public static String getCODIGOINFORMETENDIDOSNombre(){
    	return moCamposEstaticos.get(lPosiCODIGOINFORMETENDIDOS).getNombre();
    }
    public JFieldDef getAGENTEMED1(){
    	return moList.getFields().get(lPosiAGENTEMED1);
	}

    public static String getAGENTEMED1Nombre(){
    	return moCamposEstaticos.get(lPosiAGENTEMED1).getNombre();
    }
    public JFieldDef getAGENTEMED2(){
    	return moList.getFields().get(lPosiAGENTEMED2);
	}

    public static String getAGENTEMED2Nombre(){
    	return moCamposEstaticos.get(lPosiAGENTEMED2).getNombre();
    }
    public JFieldDef getOTROOBSERV1(){
    	return moList.getFields().get(lPosiOTROOBSERV1);
	}

    public static String getOTROOBSERV1Nombre(){
    	return moCamposEstaticos.get(lPosiOTROOBSERV1).getNombre();
    }
    public JFieldDef getOTROOBSERV2(){
    	return moList.getFields().get(lPosiOTROOBSERV2);
	}

    public static String getOTROOBSERV2Nombre(){
    	return moCamposEstaticos.get(lPosiOTROOBSERV2).getNombre();
    }
    public JFieldDef getPERSONACONTACTO(){
    	return moList.getFields().get(lPosiPERSONACONTACTO);
	}

    public static String getPERSONACONTACTONombre(){
    	return moCamposEstaticos.get(lPosiPERSONACONTACTO).getNombre();
    }
    public JFieldDef getTELEFONOCONTACTO(){
    	return moList.getFields().get(lPosiTELEFONOCONTACTO);
	}

    public static String getTELEFONOCONTACTONombre(){
    	return moCamposEstaticos.get(lPosiTELEFONOCONTACTO).getNombre();
    }
    public JFieldDef getFOTOCRUCETA(){
    	return moList.getFields().get(lPosiFOTOCRUCETA);
	}

    public static String getFOTOCRUCETANombre(){
    	return moCamposEstaticos.get(lPosiFOTOCRUCETA).getNombre();
    }
    public JFieldDef getFOTOANIMAL(){
    	return moList.getFields().get(lPosiFOTOANIMAL);
	}

    public static String getFOTOANIMALNombre(){
    	return moCamposEstaticos.get(lPosiFOTOANIMAL).getNombre();
    }
    public JFieldDef getFOTOPARAJE(){
    	return moList.getFields().get(lPosiFOTOPARAJE);
	}

    public static String getFOTOPARAJENombre(){
    	return moCamposEstaticos.get(lPosiFOTOPARAJE).getNombre();
    }
    public JFieldDef getFECHAOFICIO(){
    	return moList.getFields().get(lPosiFECHAOFICIO);
	}

    public static String getFECHAOFICIONombre(){
    	return moCamposEstaticos.get(lPosiFECHAOFICIO).getNombre();
    }
    public JFieldDef getNREGISTROOFICIO(){
    	return moList.getFields().get(lPosiNREGISTROOFICIO);
	}

    public static String getNREGISTROOFICIONombre(){
    	return moCamposEstaticos.get(lPosiNREGISTROOFICIO).getNombre();
    }
    public JFieldDef getFECHACONTESTACIONOFICIO(){
    	return moList.getFields().get(lPosiFECHACONTESTACIONOFICIO);
	}

    public static String getFECHACONTESTACIONOFICIONombre(){
    	return moCamposEstaticos.get(lPosiFECHACONTESTACIONOFICIO).getNombre();
    }
    public JFieldDef getFECHAOFICIO2(){
    	return moList.getFields().get(lPosiFECHAOFICIO2);
	}

    public static String getFECHAOFICIO2Nombre(){
    	return moCamposEstaticos.get(lPosiFECHAOFICIO2).getNombre();
    }
    public JFieldDef getNREGISTROOFICIO2(){
    	return moList.getFields().get(lPosiNREGISTROOFICIO2);
	}

    public static String getNREGISTROOFICIO2Nombre(){
    	return moCamposEstaticos.get(lPosiNREGISTROOFICIO2).getNombre();
    }
    /**
     * Last column, position 15. Like the other instance getters, it depends on the list having
     * been filled by the constructor.
     */
    public JFieldDef getFECHACONTESTACIONOFICIO2(){
    	return moList.getFields().get(lPosiFECHACONTESTACIONOFICIO2);
	}

    public static String getFECHACONTESTACIONOFICIO2Nombre(){
    	return moCamposEstaticos.get(lPosiFECHACONTESTACIONOFICIO2).getNombre();
    }
   /**
     * @return Select estático listo para ejecutar.
     */
    public static JSelect getSelectStatico() {
        // Loops over all sixteen shared definitions in order, adding each name qualified by
        // LETENDIDOSINFORMES. Each call returns a fresh JSelect the caller can extend.
        JSelect moSelect = new JSelect(msCTabla);
        for (int i=0; i< moCamposEstaticos.size(); i++) {
            moSelect.addCampo(msCTabla, moCamposEstaticos.get(i).getNombre());
        }
        return moSelect;
    }

}
