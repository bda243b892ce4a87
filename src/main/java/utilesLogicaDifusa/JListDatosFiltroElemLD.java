package utilesLogicaDifusa;

import java.text.Normalizer;
import java.util.List;

import ListDatos.JListDatosFiltroElem;

/**
 * A fuzzy condition on one field, evaluated in memory: a row passes when its value is at least
 * mlUmbral per cent similar to the condition's value (edit distance over the longer length). An
 * empty condition value lets every row pass.
 */
public class JListDatosFiltroElemLD extends JListDatosFiltroElem {
	private static final long serialVersionUID = 1L;

	private final int mlUmbral;
	private final boolean mbSinMayusculasNiAcentos;

	/** pbSinMayusculasNiAcentos: compare ignoring case and accents. */
	public JListDatosFiltroElemLD(int plUmbralPorcentaje, boolean pbSinMayusculasNiAcentos, int plCampo, String psValor) {
		super(0, plCampo, psValor);
		mlUmbral = plUmbralPorcentaje;
		mbSinMayusculasNiAcentos = pbSinMayusculasNiAcentos;
	}

	@Override
	protected boolean mbCumpleValor(int plCampo, String psValorFila, String psValor) {
		if (psValor.length() == 0) {
			return true;
		}
		return getSimilitud(normalizar(psValorFila), normalizar(psValor)) * 100 >= mlUmbral;
	}

	private String normalizar(String psValor) {
		String lsValor = psValor.trim();
		if (mbSinMayusculasNiAcentos) {
			lsValor = Normalizer.normalize(lsValor.toLowerCase(), Normalizer.Form.NFD).replaceAll("\\p{M}", "");
		}
		return lsValor;
	}

	/** 1 for equal texts, down to 0 as the edit distance reaches the longer length. */
	static double getSimilitud(String ps1, String ps2) {
		int lLargo = Math.max(ps1.length(), ps2.length());
		if (lLargo == 0) {
			return 1;
		}
		int[] lalAnterior = new int[ps2.length() + 1];
		int[] lalActual = new int[ps2.length() + 1];
		for (int j = 0; j <= ps2.length(); j++) {
			lalAnterior[j] = j;
		}
		for (int i = 1; i <= ps1.length(); i++) {
			lalActual[0] = i;
			for (int j = 1; j <= ps2.length(); j++) {
				int lCoste = ps1.charAt(i - 1) == ps2.charAt(j - 1) ? 0 : 1;
				lalActual[j] = Math.min(Math.min(lalActual[j - 1] + 1, lalAnterior[j] + 1), lalAnterior[j - 1] + lCoste);
			}
			int[] lalCambio = lalAnterior;
			lalAnterior = lalActual;
			lalActual = lalCambio;
		}
		return 1 - (double) lalAnterior[ps2.length()] / lLargo;
	}

	/** A fuzzy condition has no SQL form: it is only evaluated in memory. */
	@Override
	public String getSQL(List<Object> poParametros) {
		throw new UnsupportedOperationException("Filtro difuso: solo en memoria");
	}
}
