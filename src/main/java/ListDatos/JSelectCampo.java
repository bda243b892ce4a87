package ListDatos;

import java.io.Serializable;

/** One column of a select: tabla.campo, or an aggregate of it (funcion 0 = COUNT, -1 = none). */
public class JSelectCampo implements Serializable {
	private static final long serialVersionUID = 1L;

	private final int mlFuncion;
	private final String msTabla;
	private final String msCampo;

	public JSelectCampo(int plFuncion, String psTabla, String psCampo) {
		mlFuncion = plFuncion;
		msTabla = psTabla;
		msCampo = psCampo;
	}

	public String toString() {
		String lsColumna = (msTabla == null || msTabla.length() == 0 ? "" : msTabla + ".") + msCampo;
		return mlFuncion == 0 ? "COUNT(" + lsColumna + ")" : lsColumna;
	}
}
