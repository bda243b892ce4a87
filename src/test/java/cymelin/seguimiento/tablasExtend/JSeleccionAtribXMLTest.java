/*
 * Reads and writes attribute selections in an XML configuration file. Reading keeps only `Tipo`
 * groups that have a value and `Config` entries that list fields. `addElemento` rejects empty and
 * duplicate names. `setListaAtrib` stores the numbers as a comma-terminated list. Saving writes
 * the selections back and leaves the file's other elements unchanged.
 */
package cymelin.seguimiento.tablasExtend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import utiles.config.JDatosGeneralesXML;

public class JSeleccionAtribXMLTest {

	@Test
	public void lasSeleccionesDeAtributosSeLeenYGuardanEnLaConfiguracion() throws Exception {
		File loFichero = File.createTempFile("config", ".xml");
		loFichero.deleteOnExit();
		Files.write(loFichero.toPath(), ("<DatosGenerales><Otro a=\"1\"/><SeleccionAtrib><Tipo valor=\"1\">"
				+ "<Config nombre=\"Población\" campos=\"187,192,\"/><Config nombre=\"Sin campos\"/></Tipo>"
				+ "<Tipo><Config nombre=\"Sin tipo\" campos=\"1\"/></Tipo></SeleccionAtrib></DatosGenerales>")
				.getBytes("UTF-8"));
		JSeleccionAtribConj loConj = JSeleccionAtribXML.leer(new JDatosGeneralesXML(loFichero.getPath()));
		// The `Tipo` without `valor` is skipped, and "Sin campos" has no `campos`, so 1 selection
		// with 1 element is read.
		assertEquals(1, loConj.size());
		assertEquals(1, loConj.getSeleccion(1).size());
		assertEquals("187,192,", loConj.getSeleccion("1").getElemento("Población").getListaAtrib());
		assertNull(loConj.getSeleccion(1).getElemento("Sin campos"));

		for (String lsNombre : new String[] { "", "Población" }) {
			try {
				loConj.getSeleccion(1).addElemento(lsNombre);
				fail();
			} catch (Exception e) {
				assertEquals(lsNombre.length() == 0 ? "Nombre vacío" : "Nombre duplicado", e.getMessage());
			}
		}
		// Asking for type 2, which was not read, returns a selection that takes new elements and
		// is saved with the rest.
		loConj.getSeleccion(2).addElemento("Fenología").setListaAtrib("35");
		JDatosGeneralesXML loDatos = new JDatosGeneralesXML(loFichero.getPath());
		JSeleccionAtribXML.guardar(loDatos, loConj);
		loConj = JSeleccionAtribXML.leer(new JDatosGeneralesXML(loFichero.getPath()));
		assertEquals(2, loConj.size());
		// "35" is stored as "35,", matching the comma-terminated form read from the file.
		assertEquals("35,", loConj.getSeleccion(2).getElemento(0).getListaAtrib());
		assertEquals("187,192,", loConj.getSeleccion(1).getElemento(0).getListaAtrib());
		// The unrelated `Otro` element survives the save with its attribute.
		assertEquals("1", new JDatosGeneralesXML(loFichero.getPath()).getElemento("Otro").getAttribute("a").getValue());
		try {
			// With "3,x" the element is already added and keeps "3," when the
			// `NumberFormatException` from "x" escapes.
			loConj.getSeleccion(2).addElemento("Otra").setListaAtrib("3,x");
			fail();
		} catch (NumberFormatException e) {
			assertEquals("3,", loConj.getSeleccion(2).getElemento("Otra").getListaAtrib());
		}
	}
}
