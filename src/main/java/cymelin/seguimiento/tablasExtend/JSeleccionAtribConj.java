/*
 * Keeps one JSeleccionAtrib per type and creates it on first request, so getSeleccion never
 * returns null.
 */
package cymelin.seguimiento.tablasExtend;

import utiles.IListaElementos;
import utiles.JConversiones;
import utiles.JListaElementos;

/*
 * Conjunto de selecciones de atributos, una por tipo
 */
public class JSeleccionAtribConj {
	private IListaElementos moLista;
	public JSeleccionAtribConj() {
		super();
		moLista = new JListaElementos();
	}
	public JSeleccionAtrib getSeleccion(int rlTipo) {
		int il;
		JSeleccionAtrib lSeleccion;
		JSeleccionAtrib result;
		
		result = null;
		for (il=0; il<moLista.size(); il++) {
			lSeleccion = (JSeleccionAtrib)moLista.get(il);
			if (lSeleccion.getTipo() == rlTipo) {
				result = lSeleccion;
			}
		}
		// The newly created selection is added to the list, so later calls with the same type
		// return this same instance.
		if (result == null) {
			result = new JSeleccionAtrib(rlTipo);
			moLista.add(result);
		}
		return result;
	}
	public JSeleccionAtrib getSeleccion(String rsTipo) {
		// The number returned by JConversiones.cdbl is truncated toward zero by the int cast
		// before the lookup.
		return this.getSeleccion((int)JConversiones.cdbl(rsTipo));
	}
	public JSeleccionAtrib get(int rlIndex) {
		return (JSeleccionAtrib)moLista.get(rlIndex);
	}
	public int size() {
		return moLista.size();
	}
}
