/*
 * Holds, for one numeric type, a list of named attribute combinations. Each combination is a list
 * of Integer attribute ids that can be written to and parsed from comma-separated text. Names are
 * unique within one type because addElemento rejects empty and repeated names.
 */
package cymelin.seguimiento.tablasExtend;

import ListDatos.JFilaDatosDefecto;

import utiles.IListaElementos;
import utiles.JListaElementos;

/*
 * Combinaciones de atributos con nombre para un tipo dado
 */
public class JSeleccionAtrib {
	public static class JElemento {
		private IListaElementos moAtributos;
		private final String msNombre;
		public JElemento(String rsNombre) {
			super();
			moAtributos = new JListaElementos();
			msNombre = rsNombre;
		}
		public String getNombre() {
			return msNombre;
		}
		public IListaElementos getAtributos() {
			return moAtributos;
		}
		/**
		 * Ojo, devuelven la lista con un carácter separador al final
		 */
		public String getListaAtrib() {
			StringBuffer bufer;
			int il;
			
			// The capacity is only a starting guess of three characters per attribute. For ids 4,
			// 12 and 7 the result is "4,12,7,".
			bufer = new StringBuffer(moAtributos.size()*3);
			for (il=0; il<moAtributos.size(); il++) {
				bufer.append(moAtributos.get(il).toString());
				bufer.append(',');
			}
			return bufer.toString();
		}
		/**
		 * Appends the parsed ids to those already present rather than replacing them. A token that
		 * Integer.valueOf cannot parse throws NumberFormatException.
		 */
		public void setListaAtrib(String rsLista) {
			String[] masAtri;
			int il;
			
			masAtri = JFilaDatosDefecto.moArrayDatos(rsLista, ',');
			for (il=0; il<masAtri.length; il++) {
				moAtributos.add(Integer.valueOf(masAtri[il]));
			}
		}
	}
	private IListaElementos moElementos;
	private final int mlTipo;
	public JSeleccionAtrib(int rlTipo) {
		super();
		mlTipo = rlTipo;
		moElementos = new JListaElementos();
	}
	public JElemento getElemento(int rlIndex) {
		return (JElemento)moElementos.get(rlIndex);
	}
	public JElemento getElemento(String rsNombre) {
		int il;
		JElemento lElemento;
		JElemento result;
		
		result = null;
		// Returns the last match, or null when there is none. Since addElemento keeps names
		// unique, at most one element can match.
		for (il=0; il<moElementos.size(); il++) {
			lElemento = (JElemento)moElementos.get(il);
			if (lElemento.getNombre().equals(rsNombre)) {
				result = lElemento;
			}
		}
		return result;
	}
	public JElemento addElemento(String rsNombre) throws Exception {
		JElemento result;
		if (rsNombre == null || rsNombre.equals("")) {
			throw new Exception("Nombre vac\u00edo");
		}
		if (this.getElemento(rsNombre) != null) {
			throw new Exception("Nombre duplicado");
		}else{
			result = new JElemento(rsNombre);
			moElementos.add(result);
		}
		return result;
	}
	public int size() {
		return moElementos.size();
	}
	public int getTipo() {
		return mlTipo;
	}
}
