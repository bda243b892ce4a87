package utiles.config;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.xml.sax.SAXException;

import utiles.xml.dom.Document;
import utiles.xml.dom.Element;

/**
 * Settings kept in an XML file. The whole file is held in memory; guardarFichero writes it back,
 * keeping whatever the file had that was not changed.
 */
public class JDatosGeneralesXML {
	private final String msFichero;
	private final Document moDocumento;

	/**
	 * Reads the file. When it does not exist the document starts with an empty root element
	 * named DatosGenerales, and the file is only created by guardarFichero.
	 */
	public JDatosGeneralesXML(String rsFichero) throws IOException, SAXException, ParserConfigurationException {
		super();
		org.w3c.dom.Document loDoc;
		File loFichero = new File(rsFichero);

		msFichero = rsFichero;
		if (loFichero.exists()) {
			loDoc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(loFichero);
		} else {
			loDoc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			loDoc.appendChild(loDoc.createElement("DatosGenerales"));
		}
		moDocumento = new Document(loDoc);
	}

	public Document getDocumento() {
		return moDocumento;
	}

	/**
	 * The first child of the root element with that name, or null.
	 */
	public Element getElemento(String rsNombre) {
		Element loRaiz = moDocumento.getRootElement();
		Element loHijo;
		for (int il = 0; il < loRaiz.getChildren().size(); il++) {
			loHijo = loRaiz.getChildren().get(il);
			if (loHijo.getName().equals(rsNombre)) {
				return loHijo;
			}
		}
		return null;
	}

	/**
	 * Writes the document to the file it was read from, in UTF-8.
	 */
	public void guardarFichero() throws TransformerException {
		Transformer loTransformer = TransformerFactory.newInstance().newTransformer();
		loTransformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
		loTransformer.transform(new DOMSource(moDocumento.getDocumentoDOM()), new StreamResult(new File(msFichero)));
	}
}
