package lanviNix.formsGenericos.colores;

import java.util.ArrayList;
import java.util.List;

import ListDatos.IFilaDatos;
import ListDatos.IListDatosFiltro;

import lanviNix.ColorCZ;

/** Row colours of a list: the first condition a row meets gives its background and text colours. */
public class JPanelGenericoColores {
	private final List<IListDatosFiltro> moFiltros = new ArrayList<IListDatosFiltro>();
	private final List<ColorCZ[]> moColores = new ArrayList<ColorCZ[]>();

	public JPanelGenericoColores() {
	}

	/** Rows meeting poFiltro get poFondo as background and poTexto as text colour (either may be null). */
	public void addCondicion(IListDatosFiltro poFiltro, ColorCZ poFondo, ColorCZ poTexto) {
		moFiltros.add(poFiltro);
		moColores.add(new ColorCZ[] { poFondo, poTexto });
	}

	/** {background, text} of the first condition the row meets (entries may be null), or null. */
	public ColorCZ[] getColores(IFilaDatos poFila) {
		for (int i = 0; i < moFiltros.size(); i++) {
			if (moFiltros.get(i).mbCumpleFiltro(poFila)) {
				return moColores.get(i);
			}
		}
		return null;
	}
}
