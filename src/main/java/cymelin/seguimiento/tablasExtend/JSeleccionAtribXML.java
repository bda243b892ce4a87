/*
 * Reads and writes the attribute selections of a JSeleccionAtribConj in the SeleccionAtrib section
 * of a configuration document, using the format shown below. leer rebuilds the sets from the Tipo
 * and Config children. guardar replaces that section with the current contents and then saves the
 * file.
 */
package cymelin.seguimiento.tablasExtend;

import utiles.config.JDatosGeneralesXML;
import utiles.xml.dom.Element;

public class JSeleccionAtribXML {
	/*
	 * Formato:
	 * 
	 * <SeleccionAtrib>
	 *  <Tipo valor="1" >
	 *   <Config nombre="Nombre de esa combinación" campos="atrib1,atrib2,atrib3,...." />
	 *  </Tipo>
	 * </SeleccionAtrib>
	 */
	private JSeleccionAtribXML() {
		super();
	}
	public static JSeleccionAtribConj leer(JDatosGeneralesXML rDatos) throws Exception {
		JSeleccionAtribConj result;
		Element leer1;
		Element leer2;
		Element leer3;
		String sNombre;
		JSeleccionAtrib lSelec;
		int i1;
		int i2;
		
		result = new JSeleccionAtribConj();
		leer1 = rDatos.getElemento("SeleccionAtrib");
		if (leer1 != null) {
			for(i1=0; i1<leer1.getChildren().size(); i1++) {
				leer2 = (Element)leer1.getChildren().get(i1);
				// Children that are not Tipo, or that lack valor, are skipped. Two Tipo elements
				// with the same valor feed the same selection, because getSeleccion returns the
				// existing one.
				if(leer2.getName().equals("Tipo") && leer2.getAttribute("valor") != null) {
					lSelec = result.getSeleccion(leer2.getAttribute("valor").getValue());
					for(i2=0; i2<leer2.getChildren().size();i2++) {
						leer3 = (Element)leer2.getChildren().get(i2);
						if(leer3.getName().equals("Config") && leer3.getAttribute("nombre") != null && leer3.getAttribute("campos") != null) {
							sNombre = leer3.getAttribute("nombre").getValue();
							// A repeated or empty nombre within one type makes addElemento throw,
							// which aborts the whole read.
							lSelec.addElemento(sNombre).setListaAtrib(leer3.getAttribute("campos").getValue());
						}
					}
				}
			}
		}
		
		return result;
	}
	public static void guardar(JDatosGeneralesXML rDatos, JSeleccionAtribConj xConjunto) throws Exception{
		Element grabar1;
		Element grabar2;
		Element grabar3;
		JSeleccionAtrib lSelec;
		JSeleccionAtrib.JElemento lElemeSelec;
		int i1;
		int i2;
		
		grabar1 = rDatos.getElemento("SeleccionAtrib");
		if(grabar1 == null) {
			grabar1 = new Element("SeleccionAtrib");
			rDatos.getDocumento().getRootElement().add(grabar1);
		}else{
			// The section is cleared before it is reused, so old Tipo entries do not survive the
			// save.
			grabar1.clear();
		}
		for (i1=0; i1<xConjunto.size(); i1++) {
			lSelec = xConjunto.get(i1);
			grabar2 = new Element("Tipo");
			grabar1.getChildren().add(grabar2);
			grabar2.getAttributes().addAtributo("valor", String.valueOf(lSelec.getTipo()));
			for (i2=0; i2<lSelec.size(); i2++) {
				lElemeSelec = lSelec.getElemento(i2);
				grabar3 = new Element("Config");
				grabar2.getChildren().add(grabar3);
				grabar3.getAttributes().addAtributo("nombre", lElemeSelec.getNombre());
				// getListaAtrib ends with a comma, so campos is written as, for example, "1,2,".
				grabar3.getAttributes().addAtributo("campos", lElemeSelec.getListaAtrib());
			}
		}
		rDatos.guardarFichero();
	}
}
