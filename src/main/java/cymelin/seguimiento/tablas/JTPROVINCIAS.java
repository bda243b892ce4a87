/*
 * Describes the five-column PROVINCIAS table as a JSTabla, built from hand-written parallel arrays
 * of names, type codes, sizes and key indexes. The constructor hands these arrays to JListDatos
 * along with an optional server. Getters then look up columns by the lPosi indices, either as
 * field objects of the instance's list or as names straight from masNombres.
 */
package cymelin.seguimiento.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

public class JTPROVINCIAS extends JSTabla {

	private static final long serialVersionUID = 1L;

	public static final String msCTabla = "PROVINCIAS";

	//__Para los indices

	public static final int lPosiIDPROV = 0;
	/**
	 * These positions index masNombres, malTipos and malTamanos alike. For example, lPosiPREFIJO =
	 * 2 selects PREFIJO with size 3.
	 */
	public static final int lPosiNOMPROV = 1;
	public static final int lPosiPREFIJO = 2;
	public static final int lPosiLETRAS = 3;
	public static final int lPosiCA = 4;

	//__Para llamar al constructor de JListDatos.
	
	public static final int mclNumeroCampos = 5;
	
	/**
	 * Must keep the same order and length as malTipos and malTamanos, and match mclNumeroCampos,
	 * which is 5.
	 */
	public static final String[] masNombres = 
	{
		"IDPROV",
		"NOMPROV",
		"PREFIJO",
		"LETRAS",
		"CA"
	};

	public static final int[] malTipos= 
	{
		0,
		0,
		0,
		0,
		0
	};

	/**
	 * Sizes per column in name order: IDPROV 2, NOMPROV 20, PREFIJO 3, LETRAS 2, CA 2.
	 */
	public static final int[] malTamanos=
	{
		2,
		20,
		3,
		2,
		2
	};

	/**
	 * Only IDPROV, at index 0, is listed here.
	 */
	public static final int[] malCamposPrincipales = 
		{
			0
		};


	public JTPROVINCIAS(IServerServidorDatos vServer)
	{
		moList = new JListDatos(vServer,msCTabla,masNombres,malTipos,
							   malCamposPrincipales,malTamanos);
		// The table name is applied to the field list after JListDatos is built, and the listener
		// is registered last.
		moList.getFields().setTabla(msCTabla);
		moList.addListener(this);
	}

	public JTPROVINCIAS()
	{
		this(null);
	}
	
	public JFieldDef getIDPROV()
	{
		return moList.getFields().get(lPosiIDPROV);
	}

	
	public static String getIDPROVNombre()
	{
		return masNombres[lPosiIDPROV];
	}

	public JFieldDef getNOMPROV()
	{
		return moList.getFields().get(lPosiNOMPROV);
	}

	
	public static String getNOMPROVNombre()
	{
		return masNombres[lPosiNOMPROV];
	}

	public JFieldDef getPREFIJO()
	{
		return moList.getFields().get(lPosiPREFIJO);
	}

	
	public static String getPREFIJONombre()
	{
		return masNombres[lPosiPREFIJO];
	}

	public JFieldDef getLETRAS()
	{
		return moList.getFields().get(lPosiLETRAS);
	}

	
	public static String getLETRASNombre()
	{
		return masNombres[lPosiLETRAS];
	}

	public JFieldDef getCA()
	{
		return moList.getFields().get(lPosiCA);
	}

	
	/**
	 * Static like the other name getters: it returns masNombres[4], CA, without needing an
	 * instance.
	 */
	public static String getCANombre()
	{
		return masNombres[lPosiCA];
	}

	
    /** Select estático listo para ejecutar. */
    
	public static JSelect getSelectStatico()
    {
        JSelect moSelect = new JSelect(msCTabla);

        // Adds all five names from masNombres in order, each qualified with PROVINCIAS, to a new
        // JSelect on every call.
        for (int i=0; i<masNombres.length; i++) 
		{
          moSelect.addCampo(msCTabla,masNombres[i]);
        }
        return moSelect;
    }

}
