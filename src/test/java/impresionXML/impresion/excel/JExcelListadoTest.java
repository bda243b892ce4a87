/*
 * Robolectric test that JExcelListado writes a two-column JListDatos to an xls file: a header row
 * from the list's captions, then one row per list row, read back cell by cell with jxl.
 */
package impresionXML.impresion.excel;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ListDatos.JFilaDatosDefecto;
import ListDatos.JListDatos;
import jxl.Sheet;
import jxl.Workbook;

@RunWith(RobolectricTestRunner.class)
public class JExcelListadoTest {
	@Rule
	public TemporaryFolder moCarpeta = new TemporaryFolder();

	@Test
	public void escribeCabeceraYFilas() throws Exception {
		// The last string array holds the captions "Código" and "Nombre" that appear as the header
		// row.
		JListDatos loList = new JListDatos(null, "ESPECIES", new String[] { "CODIGO", "NOMBRE" }, new int[] { 1, 0 },
				new int[] { 0 }, new String[] { "Código", "Nombre" }, null);
		loList.add(new JFilaDatosDefecto(new String[] { "3", "Thymus vulgaris" }));
		loList.add(new JFilaDatosDefecto(new String[] { "7", "Rosmarinus officinalis" }));
		File loFichero = new File(moCarpeta.getRoot(), "listado.xls");

		JExcelListado loExcel = new JExcelListado(RuntimeEnvironment.getApplication(), true);
		loExcel.setList(loList);
		loExcel.setFile(loFichero.getAbsolutePath());
		loExcel.procesar();

		Workbook loLibro = Workbook.getWorkbook(loFichero);
		try {
			Sheet loHoja = loLibro.getSheet(0);
			// One header row plus the two list rows makes 3.
			assertEquals(3, loHoja.getRows());
			assertEquals("Código", loHoja.getCell(0, 0).getContents());
			assertEquals("Nombre", loHoja.getCell(1, 0).getContents());
			assertEquals("3", loHoja.getCell(0, 1).getContents());
			assertEquals("Thymus vulgaris", loHoja.getCell(1, 1).getContents());
			assertEquals("7", loHoja.getCell(0, 2).getContents());
			assertEquals("Rosmarinus officinalis", loHoja.getCell(1, 2).getContents());
		} finally {
			// The workbook is closed even when an assertion throws.
			loLibro.close();
		}
	}
}
