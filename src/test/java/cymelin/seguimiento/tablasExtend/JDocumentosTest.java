/*
 * Tests the document tables of monitoring records, species and zone sectors against the app's
 * local server, run under Robolectric. Each test starts from a freshly started app, a new
 * temporary directory for document files, and one saved monitoring record with species 3. The
 * later `getTabla("1", ...)` calls read that record as code 1. The tests add documents by
 * identification and check the relative path built from the table name, the parent keys and the
 * document code. They also send documents with their files so the copies land under the photo
 * directory, and run the server-side upload lists directly, covering update, delete and an unknown
 * parent record.
 */
package cymelin.seguimiento.tablasExtend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import cymelin.seguimiento.pocket.IVisualizarDoc;
import cymelin.seguimiento.pocket.JDatosGeneralesPocket;
import es.torrinix.medioambiente.cymelin.AppPrueba;
import es.torrinix.medioambiente.cymelin.JDatosGenerales;
import es.torrinix.medioambiente.cymelin.JDatosGeneralesP;
import ListDatos.config.ITextosFuente;

/** Documents of records, species and zone sectors, with their files, on the app's local server. */
@RunWith(RobolectricTestRunner.class)
public class JDocumentosTest {

	private IServerServidorDatos moServidor;
	private File moDir;

	@Before
	public void iniciar() throws Exception {
		// `AppPrueba.iniciar` has to run before `JDatosGeneralesP` is asked for the server,
		// because every table below is built on that server.
		AppPrueba.iniciar();
		moServidor = JDatosGeneralesP.getDatosGenerales().getServer();
		// Each test gets its own directory, so the files written by `fichero` and read by `leer`
		// never mix between tests.
		moDir = Files.createTempDirectory("documentos").toFile();
		// This seeded record becomes record 1, and its species 3 is the first folder after
		// `SEGUIMIENTO` in every path the tests check.
		JTEESEGUIMIENTO loRegistro = new JTEESEGUIMIENTO(moServidor);
		loRegistro.addNew();
		loRegistro.getCODIGOESPECIE().setValue(3);
		assertTrue(loRegistro.update(true).getBien());
	}

	/**
	 * Writes the text as UTF-8 into the test directory and returns the file. Each file holds a
	 * single distinct letter, so `leer` can later prove which source file reached which derived
	 * path.
	 */
	private File fichero(String psNombre, String psTexto) throws Exception {
		File loFichero = new File(moDir, psNombre);
		Files.write(loFichero.toPath(), psTexto.getBytes("UTF-8"));
		return loFichero;
	}

	/**
	 * Reads a file by its path relative to the test directory, decoded as UTF-8, so it can be
	 * compared with the letter `fichero` wrote.
	 */
	private String leer(String psRelativo) throws Exception {
		return new String(Files.readAllBytes(new File(moDir, psRelativo).toPath()), "UTF-8");
	}

	@Test
	public void losDocumentosDeUnRegistroSeAnadenPorIdentificadorYDanSuCamino() throws Exception {
		// Record 1 has no documents yet, so this table starts with no rows and all three
		// `addDocumento` calls act on local rows only.
		JTEESEGUIMIENTODOCUMENTOS loDocumentos = JTEESEGUIMIENTODOCUMENTOS.getTabla("1", moServidor);
		loDocumentos.addDocumento(fichero("a.jpg", "A"), "uno", 0);
		loDocumentos.getCODIGOSEGUIMIENTO().setValue(1);
		loDocumentos.update(false);
		loDocumentos.addDocumento(fichero("b.pdf", "B"), "dos", 0);
		loDocumentos.getCODIGOSEGUIMIENTO().setValue(1);
		loDocumentos.update(false);
		// A third document with the already used identification "uno" replaces the file of the
		// first row instead of adding a row, so the list holds 2 rows.
		loDocumentos.addDocumento(fichero("c.jpg", "C"), "uno", 0);
		assertEquals(2, loDocumentos.moList.size());
		// Rows added this way stay local until `updateBatch` stores the whole list on the server.
		assertTrue(loDocumentos.moList.updateBatch().getBien());

		loDocumentos = JTEESEGUIMIENTODOCUMENTOS.getTabla("1", moServidor);
		assertTrue(loDocumentos.posicionar("uno"));
		// The "uno" row keeps the full path of c.jpg in RUTA, so `getCaminoFoto` returns that path
		// unchanged and ignores the "/base/" prefix.
		assertEquals(new File(moDir, "c.jpg").getPath(), loDocumentos.getCaminoFoto("/base/"));
		assertTrue(loDocumentos.posicionar("dos"));
		assertEquals(245, loDocumentos.getCODIGOTIPODOCUMENTO().getInteger());
		// Worked path: documentos/SEGUIMIENTO, then species 3 and record 1 as folders, then "foto"
		// plus document code 2 ("dos" was the second document) plus the file's extension.
		assertEquals("documentos/SEGUIMIENTO/3/1/foto2.pdf", loDocumentos.getCaminoFotoRelativo());
		loDocumentos.getRUTA().setValue("");
		// Once RUTA is empty, the base is put in front of the relative path.
		assertEquals("/base/documentos/SEGUIMIENTO/3/1/foto2.pdf", loDocumentos.getCaminoFoto("/base/"));
		assertFalse(loDocumentos.posicionar("tres"));
		// Deleting an identification that is not in the list changes nothing; deleting "uno"
		// leaves only "dos".
		loDocumentos.deleteDocumento("tres");
		loDocumentos.deleteDocumento("uno");
		assertEquals(1, loDocumentos.moList.size());
		// Record 8 does not exist, so building its path throws with the message asserted below.
		loDocumentos.getCODIGOSEGUIMIENTO().setValue(8);
		try {
			loDocumentos.getCaminoFotoRelativo();
			fail();
		} catch (Exception e) {
			assertEquals("No existe el expediente asociado a este registro", e.getMessage());
		}
	}

	@Test
	public void losDocumentosSeMandanConSusFicherosYBorrados() throws Exception {
		// `mandar` copies files under this prefix, so the trailing slash places the copies inside
		// the test directory where `leer` looks.
		JDatosGeneralesPocket.setDireccionFisicaFotos(moDir.getPath() + "/");
		JTEESEGUIMIENTODOCUMENTOS loDocumentos = new JTEESEGUIMIENTODOCUMENTOS(moServidor);
		loDocumentos.addDocumento(fichero("a.jpg", "A"), "uno", 0);
		loDocumentos.getCODIGOSEGUIMIENTO().setValue(1);
		loDocumentos.update(false);
		loDocumentos.addDocumento(fichero("b.pdf", "B"), "dos", 0);
		loDocumentos.getCODIGOSEGUIMIENTO().setValue(1);
		loDocumentos.update(false);
		assertTrue(loDocumentos.moList.updateBatch().getBien());
		loDocumentos = JTEESEGUIMIENTODOCUMENTOS.getTabla("1", moServidor);
		// The deletion is only marked in the list; `mandar` below sends it together with the
		// remaining rows and their files to record 1.
		loDocumentos.deleteDocumento("uno");
		IResultado loResultado = loDocumentos.mandar(JTEESEGUIMIENTO.getTabla("1", moServidor));
		assertTrue(loResultado.getMensaje(), loResultado.getBien());
		loDocumentos = JTEESEGUIMIENTODOCUMENTOS.getTabla("1", moServidor);
		assertEquals(1, loDocumentos.moList.size());
		assertEquals("dos", loDocumentos.getIDENTIFICACION().getString());
		// After the send, one row is left ("dos"), and its file content "B" sits at the same
		// derived path the first test computed.
		assertEquals("B", leer("documentos/SEGUIMIENTO/3/1/foto2.pdf"));

		JTEEESPECIESDOCUMENTO loEspecie = new JTEEESPECIESDOCUMENTO(moServidor);
		loEspecie.addNew();
		loEspecie.getCODIGOESPECIE().setValue(3);
		// An absolute source path in RUTA is what `mandar` copies from; the species document is
		// numbered 1 and stored under ESPECIES/3/foto1.jpg.
		loEspecie.getRUTA().setValue(fichero("r.jpg", "R").getPath());
		loEspecie.update(false);
		assertTrue(loEspecie.mandar(JTEEESPECIES.getTabla("3", moServidor)).getBien());
		assertEquals("R", leer("documentos/ESPECIES/3/foto1.jpg"));
		// Read back from the server, the stored jpg row has document type 246.
		assertEquals(246, JTEEESPECIESDOCUMENTO.getTabla("3", "1", moServidor).getCODIGOTIPODOCUMENTO().getInteger());

		JTEEZONASSECTORES loSector = new JTEEZONASSECTORES(moServidor);
		loSector.addNew();
		loSector.getCODIGOZONA().setValue(4);
		loSector.getCODIGOSECTOR().setValue(2);
		// The sector row must exist first, because the sector document is sent to this saved
		// `loSector`.
		assertTrue(loSector.guardar().getBien());
		JTEEZONASSECTORESDOCUMENTOS loZona = new JTEEZONASSECTORESDOCUMENTOS(moServidor);
		loZona.addDocumento(fichero("z.jpg", "Z"), "zona", 0);
		loZona.getCODIGOZONA().setValue(4);
		loZona.getCODIGOSECTOR().setValue(2);
		loZona.update(false);
		assertTrue(loZona.mandar(loSector).getBien());
		// The sector path uses zone 4 and sector 2 as folders, then "foto" plus document code 1.
		assertEquals("Z", leer("documentos/ZONASSECTORES/4/2/foto1.jpg"));
		assertEquals("zona", JTEEZONASSECTORESDOCUMENTOS.getTabla("4", "2", "1", moServidor).getDESCRIPCION().getString());
		// Nothing to send: success without contacting anyone.
		assertTrue(new JTEEZONASSECTORESDOCUMENTOS(null).mandar(loSector).getBien());
	}

	@Test
	public void elServidorGuardaLosDocumentosSubidos() throws Exception {
		// With no server, this table only holds the row to upload, as the device side of an upload
		// would.
		JTEESEGUIMIENTODOCUMENTOS loLocal = new JTEESEGUIMIENTODOCUMENTOS(null);
		loLocal.addNew();
		loLocal.getCODIGOSEGUIMIENTO().setValue(1);
		loLocal.getCODIGODOCUMENTO().setValue(5);
		loLocal.getDESCRIPCION().setValue("nueva");
		loLocal.getRUTA().setValue(fichero("n.jpg", "N").getPath());
		loLocal.update(false);
		JFOTODOCUMENTOSE loFoto = new JFOTODOCUMENTOSE();
		// `rellenar` takes the parent record, the document table, a document code and a flag. The
		// calls here pass null and false, and the call further down passes "5" and true, after
		// which the row is gone.
		loFoto.rellenar(JTEESEGUIMIENTO.getTabla("1", moServidor), loLocal, null, false);
		JListaElementosFotoSE loSubida = new JListaElementosFotoSE();
		loSubida.add(loFoto);
		// The server writes uploaded files under this directory, so the results are read back from
		// "srv/...".
		loSubida.setDir(moDir.getPath() + "/srv/");
		IResultado loResultado = moServidor.ejecutarServer(loSubida);
		assertTrue(loResultado.getMensaje(), loResultado.getBien());
		// The document code 5 set locally is kept on the server and names the file foto5.jpg.
		assertEquals("N", leer("srv/documentos/SEGUIMIENTO/3/1/foto5.jpg"));
		assertEquals("nueva", JTEESEGUIMIENTODOCUMENTOS.getTabla("1", "5", moServidor).getDESCRIPCION().getString());

		// Sent again, the row is updated and the file replaced; then deleted.
		loLocal.getDESCRIPCION().setValue("cambiada");
		// The local file is overwritten with "M" so the second upload can be shown to replace the
		// stored file.
		Files.write(new File(loLocal.getRUTA().getString()).toPath(), "M".getBytes("UTF-8"));
		loLocal.update(false);
		// The element is filled again after the edit, and the new description and new content
		// reach the server on this run.
		loFoto.rellenar(JTEESEGUIMIENTO.getTabla("1", moServidor), loLocal, null, false);
		assertTrue(moServidor.ejecutarServer(loSubida).getBien());
		assertEquals("cambiada", JTEESEGUIMIENTODOCUMENTOS.getTabla("1", "5", moServidor).getDESCRIPCION().getString());
		assertEquals("M", leer("srv/documentos/SEGUIMIENTO/3/1/foto5.jpg"));
		// Filled with code "5" and the flag true, the same upload list leaves record 1 with no
		// documents.
		loFoto.rellenar(JTEESEGUIMIENTO.getTabla("1", moServidor), loLocal, "5", true);
		assertTrue(moServidor.ejecutarServer(loSubida).getBien());
		assertEquals(0, JTEESEGUIMIENTODOCUMENTOS.getTabla("1", moServidor).moList.size());

		// A zone document without a code is numbered.
		JTEEZONASSECTORES loSector = new JTEEZONASSECTORES(null);
		loSector.addNew();
		loSector.getCODIGOZONA().setValue(4);
		loSector.getCODIGOSECTOR().setValue(2);
		JTEEZONASSECTORESDOCUMENTOS loZona = new JTEEZONASSECTORESDOCUMENTOS(null);
		// This reuses the local file, which now holds "M", so the zone upload copies that content.
		loZona.addDocumento(new File(loLocal.getRUTA().getString()), "zona", 0);
		JFOTODOCUMENTOZS loFotoZona = new JFOTODOCUMENTOZS();
		// The zone document has no code of its own, so the server numbers it 1, giving foto1.jpg
		// under zone 4 and sector 2.
		loFotoZona.rellenar(loSector, loZona, null, false);
		JListaElementosFotoZS loSubidaZona = new JListaElementosFotoZS();
		loSubidaZona.add(loFotoZona);
		loSubidaZona.setDir(moDir.getPath() + "/srv/");
		assertTrue(moServidor.ejecutarServer(loSubidaZona).getBien());
		assertEquals("M", leer("srv/documentos/ZONASSECTORES/4/2/foto1.jpg"));
		assertEquals("zona", JTEEZONASSECTORESDOCUMENTOS.getTabla("4", "2", "1", moServidor).getIDENTIFICACION().getString());

		// The document of a record that does not exist fails with its reason and is not kept.
		JTEESEGUIMIENTO loOtro = new JTEESEGUIMIENTO(null);
		loOtro.addNew();
		loOtro.getCODIGOSEGUIMIENTO().setValue(8);
		// Record 8 was never saved, so the server run fails.
		loFoto.rellenar(loOtro, loLocal, null, false);
		loResultado = moServidor.ejecutarServer(loSubida);
		assertFalse(loResultado.getBien());
		// The message carries the exception's class name in front of its text, and the failed
		// document is not stored.
		assertEquals("java.lang.Exception: No existe el expediente asociado a este registro", loResultado.getMensaje());
		assertEquals(0, JTEESEGUIMIENTODOCUMENTOS.getTabla("1", moServidor).moList.size());
	}

	@Test
	public void elContextoDeLaAppDaLosTextosYMuestraLosDocumentos() throws Exception {
		// Static settings in `JDatosGeneralesPocket` are shared by the whole app, which is why the
		// text source below is reset in a finally block.
		assertTrue(JDatosGeneralesPocket.getContexto() instanceof JDatosGenerales);
		assertEquals(-622, JDatosGeneralesPocket.getAplicacionOrigen());
		// Without caption files the field names stand in; a text source gives the captions.
		assertEquals("FECHA", JDatosGeneralesPocket.getTextosForms().getCaptions("SEGUIMIENTO", new String[] { "FECHA" })[0]);
		// The source is asked for "TABLE.FIELD" keys. Any key it answers with null keeps the field
		// name as the caption.
		JDatosGeneralesPocket.setTextosFuente(new ITextosFuente() {
			public String getTexto(String psClave) {
				return psClave.equals("SEGUIMIENTO.FECHA") ? "Fecha de visita" : null;
			}
		});
		try {
			assertEquals("Fecha de visita",
					JDatosGeneralesPocket.getTextosForms().getCaptions("SEGUIMIENTO", new String[] { "FECHA" })[0]);
		} finally {
			// Resetting to null brings back the plain field names, as the next assertion checks.
			JDatosGeneralesPocket.setTextosFuente(null);
		}
		assertEquals("FECHA", JDatosGeneralesPocket.getTextosForms().getCaptions("SEGUIMIENTO", new String[] { "FECHA" })[0]);

		// A one-element array lets the anonymous viewer record the call, since a local variable
		// captured by it cannot be reassigned.
		final String[] lasVisto = new String[1];
		JDatosGeneralesPocket.setVisualizar(new IVisualizarDoc() {
			public void visualizar(int plTipo, String psDireccion, String psExtension) {
				lasVisto[0] = plTipo + " " + psDireccion + " " + psExtension;
			}
		});
		JTEESEGUIMIENTODOCUMENTOS loDocumentos = new JTEESEGUIMIENTODOCUMENTOS(moServidor);
		// The file at "/fotos/plano.pdf" need not exist: `visualizar` passes on the relative path
		// derived from species, record and document code 3.
		loDocumentos.addDocumento(new File("/fotos/plano.pdf"), "plano", 0);
		loDocumentos.getCODIGOSEGUIMIENTO().setValue(1);
		loDocumentos.getCODIGODOCUMENTO().setValue(3);
		loDocumentos.update(false);
		// An unknown identification returns false and does not call the viewer.
		assertFalse(loDocumentos.visualizar("otro"));
		assertTrue(loDocumentos.visualizar("plano"));
		// The viewer gets type 245 for the pdf, the relative path, and then the text given to
		// `addDocumento`.
		assertEquals("245 documentos/SEGUIMIENTO/3/1/foto3.pdf plano", lasVisto[0]);
	}
}
