/*
 * Wraps a DOM document; getRootElement builds a new Element on each call, and every such Element
 * works on the same root node.
 */
package utiles.xml.dom;

/**
 * An XML document, over an org.w3c.dom document.
 */
public class Document {
	private final org.w3c.dom.Document moDocumento;

	public Document(org.w3c.dom.Document roDocumento) {
		super();
		moDocumento = roDocumento;
	}

	public Element getRootElement() {
		return new Element(moDocumento.getDocumentElement());
	}

	public org.w3c.dom.Document getDocumentoDOM() {
		return moDocumento;
	}
}
