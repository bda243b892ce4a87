package utiles.xml.dom;

/**
 * The attributes of an Element; changes are made on the element.
 */
public class Attributes {
	private final org.w3c.dom.Element moElemento;

	Attributes(org.w3c.dom.Element roElemento) {
		super();
		moElemento = roElemento;
	}

	/**
	 * Sets the attribute, replacing the value when the element already has it.
	 */
	public void addAtributo(String rsNombre, String rsValor) {
		moElemento.setAttribute(rsNombre, rsValor);
	}
}
