package lanveRio.util;

import ListDatos.IFilaDatos;
import ListDatos.JFilaDatosDefecto;
import ListDatos.JListDatos;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.ArrayList;

/** Android helpers: scaled-down bitmaps and combos (Spinner) filled from a JListDatos. */
public class JGUIAndroid {

	/**
	 * The image of the file, read with the largest power-of-two sample size that keeps it at least
	 * plAncho x plAlto (a size below 1, as of a view not laid out yet, counts as 1).
	 */
	public static Bitmap decodeSampledBitmapFromFile(String psRuta, int plAncho, int plAlto) {
		BitmapFactory.Options loOpciones = new BitmapFactory.Options();
		loOpciones.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(psRuta, loOpciones);

		int lMuestra = 1;
		if (loOpciones.outHeight > plAlto || loOpciones.outWidth > plAncho) {
			int lMitadAlto = loOpciones.outHeight / 2;
			int lMitadAncho = loOpciones.outWidth / 2;
			while ((lMitadAlto / lMuestra) >= Math.max(plAlto, 1) && (lMitadAncho / lMuestra) >= Math.max(plAncho, 1)) {
				lMuestra *= 2;
			}
		}

		loOpciones.inSampleSize = lMuestra;
		loOpciones.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(psRuta, loOpciones);
	}

	/**
	 * Fills the combo with one item per row of poList: its text is the values of
	 * palColumnasMostrar joined by " ", its key the values of palColumnasClave, each followed by
	 * JFilaDatosDefecto.mcsSeparacion1. With pbConVacio an empty item (empty text, empty key
	 * values) goes first. plLayout is the layout of the items and of the drop-down.
	 */
	public static void cmbAsignar(Spinner poCombo, JListDatos poList, int[] palColumnasMostrar,
			int[] palColumnasClave, int plLayout, boolean pbConVacio) throws Exception {
		ArrayList<JElementoCombo> loElementos = new ArrayList<JElementoCombo>();
		if (pbConVacio) {
			loElementos.add(new JElementoCombo("", getClave(null, palColumnasClave)));
		}
		for (int i = 0; i < poList.size(); i++) {
			IFilaDatos loFila = poList.get(i);
			StringBuilder loTexto = new StringBuilder();
			for (int j = 0; j < palColumnasMostrar.length; j++) {
				if (j > 0) {
					loTexto.append(' ');
				}
				loTexto.append(loFila.msCampo(palColumnasMostrar[j]));
			}
			loElementos.add(new JElementoCombo(loTexto.toString(), getClave(loFila, palColumnasClave)));
		}
		ArrayAdapter<JElementoCombo> loAdapter = new ArrayAdapter<JElementoCombo>(poCombo.getContext(), plLayout,
				loElementos);
		loAdapter.setDropDownViewResource(plLayout);
		poCombo.setAdapter(loAdapter);
	}

	/** Selects the item whose key is psClave; without one the selection stays as it was. */
	public static void cmbSeleccionar(Spinner poCombo, String psClave) throws Exception {
		for (int i = 0; i < poCombo.getCount(); i++) {
			if (((JElementoCombo) poCombo.getItemAtPosition(i)).msClave.equals(psClave)) {
				poCombo.setSelection(i);
				return;
			}
		}
	}

	/** The key values of the selected item as a row; an empty row when nothing is selected. */
	public static IFilaDatos cmbGetFilaActual(Spinner poCombo) {
		JElementoCombo loElemento = (JElementoCombo) poCombo.getSelectedItem();
		return loElemento == null ? new JFilaDatosDefecto(new String[0])
				: new JFilaDatosDefecto(loElemento.msClave);
	}

	/** The key: each key column's value (empty without a row) followed by mcsSeparacion1. */
	private static String getClave(IFilaDatos poFila, int[] palColumnasClave) {
		StringBuilder loClave = new StringBuilder();
		for (int lColumna : palColumnasClave) {
			if (poFila != null) {
				loClave.append(poFila.msCampo(lColumna));
			}
			loClave.append(JFilaDatosDefecto.mcsSeparacion1);
		}
		return loClave.toString();
	}

	/** An item of a combo: the text shown and its key. */
	private static class JElementoCombo {
		private final String msTexto;
		private final String msClave;

		JElementoCombo(String psTexto, String psClave) {
			msTexto = psTexto;
			msClave = psClave;
		}

		public String toString() {
			return msTexto;
		}
	}
}
