package ListDatos;

import ListDatos.estructuraBD.JFieldDefs;

/** A list written as XML text. */
public class JXMLSelectMotor {
	private JXMLSelectMotor() {
	}

	/** Every row of the list as a "fila" element with one element per field; key fields only when asked. */
	public static String getXMLListDatos(JListDatos poLista, boolean pbConClaves) {
		JFieldDefs loCampos = poLista.getFields();
		StringBuilder lsXML = new StringBuilder("<" + poLista.msTabla + ">");
		for (int i = 0; i < poLista.size(); i++) {
			IFilaDatos loFila = poLista.get(i);
			lsXML.append("<fila>");
			for (int j = 0; j < loCampos.size(); j++) {
				if (pbConClaves || !loCampos.get(j).getPrincipalSN()) {
					String lsNombre = loCampos.get(j).getNombre();
					lsXML.append("<" + lsNombre + ">" + texto(loFila.msCampo(j)) + "</" + lsNombre + ">");
				}
			}
			lsXML.append("</fila>");
		}
		return lsXML.append("</" + poLista.msTabla + ">").toString();
	}

	private static String texto(String psValor) {
		return psValor.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
