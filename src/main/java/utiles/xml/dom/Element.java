package utiles.xml.dom;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import utiles.IListaElementos;

/**
 * An XML element, over an org.w3c.dom element: every change is made on the document it
 * belongs to. An element built by name stands alone until it is added to another.
 */
public class Element {
	private final org.w3c.dom.Element moElemento;

	public Element(String rsNombre) {
		super();
		try {
			moElemento = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument().createElement(rsNombre);
		} catch (ParserConfigurationException e) {
			// the default configuration is always available
			throw new IllegalStateException(e);
		}
	}

	Element(org.w3c.dom.Element roElemento) {
		super();
		moElemento = roElemento;
	}

	public String getName() {
		return moElemento.getTagName();
	}

	/**
	 * Removes every child node (elements, text, comments); the attributes stay.
	 */
	public void clear() {
		while (moElemento.getFirstChild() != null) {
			moElemento.removeChild(moElemento.getFirstChild());
		}
	}

	/**
	 * Appends the element as the last child, moving it from wherever it was.
	 */
	public void add(Element roHijo) {
		org.w3c.dom.Document loDoc = moElemento.getOwnerDocument();
		if (roHijo.moElemento.getOwnerDocument() != loDoc) {
			loDoc.adoptNode(roHijo.moElemento);
		}
		moElemento.appendChild(roHijo.moElemento);
	}

	/**
	 * The child elements, in order. The list reads the element each time, and adding to it or
	 * clearing it changes the element.
	 */
	public IListaElementos<Element> getChildren() {
		return new IListaElementos<Element>() {
			public int size() {
				int llTotal = 0;
				NodeList loNodos = moElemento.getChildNodes();
				for (int il = 0; il < loNodos.getLength(); il++) {
					if (loNodos.item(il).getNodeType() == Node.ELEMENT_NODE) {
						llTotal++;
					}
				}
				return llTotal;
			}

			public Element get(int rlIndice) {
				int llActual = 0;
				NodeList loNodos = moElemento.getChildNodes();
				for (int il = 0; il < loNodos.getLength(); il++) {
					if (loNodos.item(il).getNodeType() == Node.ELEMENT_NODE) {
						if (llActual == rlIndice) {
							return new Element((org.w3c.dom.Element) loNodos.item(il));
						}
						llActual++;
					}
				}
				throw new IndexOutOfBoundsException("Index: " + rlIndice + ", Size: " + llActual);
			}

			public boolean add(Element roHijo) {
				Element.this.add(roHijo);
				return true;
			}

			public void clear() {
				Element.this.clear();
			}
		};
	}

	/**
	 * The attribute with that name, or null when the element does not have it.
	 */
	public Attribute getAttribute(String rsNombre) {
		if (!moElemento.hasAttribute(rsNombre)) {
			return null;
		}
		return new Attribute(moElemento.getAttributeNode(rsNombre));
	}

	public Attributes getAttributes() {
		return new Attributes(moElemento);
	}
}
