/*
 * Describes the two-column POBLACIONESGIS table as a JSTabla, with its structure written out as
 * parallel literal arrays. The constructor passes those arrays to JListDatos, and the getters and
 * getSelectStatico read the same arrays by the lPosi indices.
 */
package cymelin.seguimiento.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

public class JTPOBLACIONESGIS extends JSTabla {

	private static final long serialVersionUID = 1L;

	public static final String msCTabla = "POBLACIONESGIS";

	//__Para los indices

	public static final int lPosiCODIGOPOBLACIONGIS = 0;
	public static final int lPosiPOBLACION = 1;

	//__Para llamar al constructor de JListDatos.
	
	public static final int mclNumeroCampos = 2;
	
	/**
	 * Parallel arrays: entry i of masNombres, malTipos and malTamanos describe the same column.
	 * Their length must stay equal to the literal mclNumeroCampos, which is 2.
	 */
	public static final String[] masNombres = 
	{
		"CODIGOPOBLACIONGIS",
		"POBLACION"
	};

	public static final int[] malTipos= 
	{
		0,
		0
	};

	public static final int[] malTamanos=
	{
		50,
		255
	};

	/**
	 * Holds column indexes rather than names. Here, 0 refers to CODIGOPOBLACIONGIS.
	 */
	public static final int[] malCamposPrincipales = 
		{
			0
		};


	public JTPOBLACIONESGIS(IServerServidorDatos vServer)
	{
		moList = new JListDatos(vServer,msCTabla,masNombres,malTipos,
							   malCamposPrincipales,malTamanos);
		// Sets the table name on the field list as well, after JListDatos is built from the
		// arrays.
		moList.getFields().setTabla(msCTabla);
		moList.addListener(this);
	}

	public JTPOBLACIONESGIS()
	{
		this(null);
	}
	
	public JFieldDef getCODIGOPOBLACIONGIS()
	{
		return moList.getFields().get(lPosiCODIGOPOBLACIONGIS);
	}

	
	public static String getCODIGOPOBLACIONGISNombre()
	{
		return masNombres[lPosiCODIGOPOBLACIONGIS];
	}

	public JFieldDef getPOBLACION()
	{
		return moList.getFields().get(lPosiPOBLACION);
	}

	
	public static String getPOBLACIONNombre()
	{
		return masNombres[lPosiPOBLACION];
	}

	
    /** Select estático listo para ejecutar. */
    
	public static JSelect getSelectStatico()
    {
        JSelect moSelect = new JSelect(msCTabla);

        // Iterates over masNombres.length, not mclNumeroCampos, so the select follows the names
        // array: CODIGOPOBLACIONGIS, then POBLACION.
        for (int i=0; i<masNombres.length; i++) 
		{
          moSelect.addCampo(msCTabla,masNombres[i]);
        }
        return moSelect;
    }

}
