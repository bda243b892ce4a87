package ListDatos;

import ListDatos.estructuraBD.JFieldDefs;

/**
 * One change of a table, run by a data server (modificar): tipo 2 inserts the fields' values,
 * 1 sets the fields that are not principal where the principal ones match, 3 deletes where the
 * principal fields match.
 */
public class JActualizar extends JServerEjecutarAbstract {
	private static final long serialVersionUID = 1L;

	public static final int mclUpdate = 1;
	public static final int mclInsert = 2;
	public static final int mclDelete = 3;

	private final JFieldDefs moCampos;
	private final String msTabla;
	private final int mlTipo;

	public JActualizar(JFieldDefs poCampos, String psTabla, int plTipo, String psNada1, String psNada2, String psNada3) {
		moCampos = poCampos;
		msTabla = psTabla;
		mlTipo = plTipo;
	}

	public JFieldDefs getCampos() {
		return moCampos;
	}

	public String getTabla() {
		return msTabla;
	}

	public int getTipo() {
		return mlTipo;
	}

	public IResultado ejecutar(IServerServidorDatos poServidor) throws Exception {
		return poServidor.modificar(this);
	}
}
