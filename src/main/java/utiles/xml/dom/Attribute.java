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

	public String getValor() {
		return moAtributo.getValue();
	}

	/** Same as getValor. */
	public String getValue() {
		return getValor();
	}
}
