/*
 * Checks the spinner helpers of JGUIAndroid: cmbAsignar fills a Spinner from a two-row list and
 * shows the second column, cmbSeleccionar picks an entry by its key, and cmbGetFilaActual returns
 * the row behind the current selection.
 */
package lanveRio.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ListDatos.JFilaDatosDefecto;
import ListDatos.JListDatos;
import android.widget.Spinner;

@RunWith(RobolectricTestRunner.class)
public class JGUIAndroidTest {

	@Test
	public void asignaSeleccionaYDevuelveLaClave() throws Exception {
		JListDatos loList = new JListDatos(null, "", new String[] { "", "" }, new int[] { 0, 0 }, new int[] { 0 });
		loList.add(new JFilaDatosDefecto(new String[] { "1", "10 minutos" }));
		loList.add(new JFilaDatosDefecto(new String[] { "2", "30 minutos" }));
		Spinner loCombo = new Spinner(RuntimeEnvironment.getApplication());

		JGUIAndroid.cmbAsignar(loCombo, loList, new int[] { 1 }, new int[] { 0 },
				android.R.layout.simple_spinner_dropdown_item, true);
		// The two rows plus one extra entry at position 0 give 3, so the row keyed "2" sits at
		// position 2, not 1.
		assertEquals(3, loCombo.getCount());
		assertEquals("30 minutos", loCombo.getItemAtPosition(2).toString());

		// The key is the field value followed by JFilaDatosDefecto.mcsSeparacion1, not the bare
		// value.
		JGUIAndroid.cmbSeleccionar(loCombo, "2" + JFilaDatosDefecto.mcsSeparacion1);
		assertEquals(2, loCombo.getSelectedItemPosition());
		assertEquals("2", JGUIAndroid.cmbGetFilaActual(loCombo).msCampo(0));

		// An empty value plus the separator selects the extra entry at position 0, and that
		// entry's field 0 is empty.
		JGUIAndroid.cmbSeleccionar(loCombo, "" + JFilaDatosDefecto.mcsSeparacion1);
		assertEquals(0, loCombo.getSelectedItemPosition());
		assertEquals("", JGUIAndroid.cmbGetFilaActual(loCombo).msCampo(0));
	}
}
