/*
 * Wraps a DOM attribute node; getValue reads that node on every call.
 */
package utiles.xml.dom;

import org.w3c.dom.Attr;

/**
 * An attribute of an Element.
 */
public class Attribute {
	private final Attr moAtributo;

	Attribute(Attr roAtributo) {
		super();
		moAtributo = roAtributo;
	}

	public String getValue() {
		return moAtributo.getValue();
	}
}
