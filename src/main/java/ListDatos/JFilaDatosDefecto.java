package ListDatos;

import java.util.ArrayList;

public class JFilaDatosDefecto implements IFilaDatos {
	private static final long serialVersionUID = 1L;

	/** Terminator of each value in a packed row or key. */
	public static final char mcsSeparacion1 = '\u0006';

	private String[] masDatos;
	private int mlTipoModif;

	public JFilaDatosDefecto(String[] pasDatos) {
		masDatos = pasDatos.clone();
	}

	/** A packed row: each value followed by mcsSeparacion1; a plain text is a one-value row. */
	public JFilaDatosDefecto(String psEmpaquetado) {
		this(moArrayDatos(psEmpaquetado, mcsSeparacion1));
	}

	/**
	 * Splits psCadena into the values each terminated by pcSeparador; a last value without its
	 * terminator counts too, and empty values are kept.
	 */
	public static String[] moArrayDatos(String psCadena, char pcSeparador) {
		ArrayList<String> loValores = new ArrayList<String>();
		if (psCadena != null) {
			int lInicio = 0;
			int lPosi;
			while ((lPosi = psCadena.indexOf(pcSeparador, lInicio)) >= 0) {
				loValores.add(psCadena.substring(lInicio, lPosi));
				lInicio = lPosi + 1;
			}
			if (lInicio < psCadena.length()) {
				loValores.add(psCadena.substring(lInicio));
			}
		}
		return loValores.toArray(new String[loValores.size()]);
	}

	/** Value plIndice of psCadena split by pcSeparador, "" when there is none. */
	public static String gfsExtraerCampo(String psCadena, int plIndice, char pcSeparador) {
		String[] lasValores = moArrayDatos(psCadena, pcSeparador);
		return plIndice >= 0 && plIndice < lasValores.length ? lasValores[plIndice] : "";
	}

	public int getTipoModif() {
		return mlTipoModif;
	}

	public void setTipoModif(int plTipoModif) {
		mlTipoModif = plTipoModif;
	}

	public String msCampo(int plCampo) {
		String lsValor = plCampo < masDatos.length ? masDatos[plCampo] : null;
		return lsValor == null ? "" : lsValor;
	}

	public int mlNumeroCampos() {
		return masDatos.length;
	}

	public String[] moArrayDatos() {
		return masDatos.clone();
	}

	public void setArray(String[] pasDatos) {
		masDatos = pasDatos.clone();
	}

	public Object clone() {
		JFilaDatosDefecto loFila = new JFilaDatosDefecto(masDatos);
		loFila.mlTipoModif = mlTipoModif;
		return loFila;
	}
}
