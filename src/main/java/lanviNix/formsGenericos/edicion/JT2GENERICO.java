/*
 * Shows a plain table through a JConsulta and edits its rows in a second table. Adding and editing
 * load that table and open the generic editor with this controller as parent, so a saved row comes
 * back through datosactualizados. Deleting works on a copy in the edit table, then removes the row
 * from the list with code 3.
 */
package lanviNix.formsGenericos.edicion;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.JSTabla;

import lanviNix.ActionEventCZ;
import lanviNix.JGUIxConfigGlobalModelo;
import lanviNix.formsGenericos.IMostrarPantalla;
import lanviNix.formsGenericos.JT2GENERALBASE2;
import lanviNix.formsGenericos.busqueda.IConsulta;
import lanviNix.panelesGenericos.JConsulta;

/**
 * Generic list controller over a plain table: the list shows poTabla, and a row is added, edited
 * or deleted through poTablaEdicion with the generic editor.
 */
public class JT2GENERICO extends JT2GENERALBASE2 {
	private final JSTabla moTablaEdicion;
	private final JConsulta moConsulta;

	public JT2GENERICO(IMostrarPantalla poMostrarPantalla, JSTabla poTabla, JSTabla poTablaEdicion,
			boolean pbPasarACache) {
		super();
		moTablaEdicion = poTablaEdicion;
		moConsulta = new JConsulta(poTabla, pbPasarACache);
		moParametros.setNombre(poTabla.getList().msTabla);
		moParametros.setTitulo(JGUIxConfigGlobalModelo.getInstancia().getTextosForms().getTexto(poTabla.getList().msTabla));
		moParametros.setMostrarPantalla(poMostrarPantalla);
	}

	@Override
	public IConsulta getConsulta() {
		return moConsulta;
	}

	@Override
	public void mostrarFormPrinci() throws Exception {
		getParametros().getMostrarPantalla().mostrarFormPrinci(this);
	}

	@Override
	public void anadir() throws Exception {
		// Clearing first leaves the new row as the only row the editor sees.
		moTablaEdicion.moList.clear();
		moTablaEdicion.moList.addNew();
		valoresDefecto(moTablaEdicion);
		mostrarEdicion();
	}

	@Override
	public void editar(int plFila) throws Exception {
		cargarEdicion(plFila);
		mostrarEdicion();
	}

	@Override
	public void borrar(int plFila) throws Exception {
		cargarEdicion(plFila);
		// The copy is taken before borrar so the list can still be told of the deleted row; code 3
		// makes JConsulta delete its current row, which cargarEdicion moved to plFila.
		IFilaDatos loFila = (IFilaDatos) moTablaEdicion.moList.moFila().clone();
		IResultado loResultado = moTablaEdicion.moList.borrar(true);
		if (!loResultado.getBien()) {
			throw new Exception(loResultado.getMensaje());
		}
		loFila.setTipoModif(3);
		datosactualizados(loFila);
	}

	@Override
	public void valoresDefecto(JSTabla poTabla) throws Exception {
		if (poTabla.moList.getModoTabla() == 2) {
			poTabla.valoresDefecto();
		}
	}

	@Override
	public void actionPerformed(ActionEventCZ poEvento, int[] palFilas) throws Exception {
	}

	/** Makes row plFila of the list current and puts a copy of it in the edit table. */
	private void cargarEdicion(int plFila) throws Exception {
		moConsulta.getList().setIndex(plFila);
		// With no current row at plFila, the edit table is left untouched.
		if (moConsulta.getList().moFila() == null) {
			throw new Exception("No existe una fila actual");
		}
		moTablaEdicion.moList.clear();
		// A clone goes in, so the shown list changes only when a saved row is reported back.
		moTablaEdicion.moList.add((IFilaDatos) moConsulta.getList().moFila().clone());
		moTablaEdicion.moList.moveFirst();
	}

	private void mostrarEdicion() throws Exception {
		JPanelEDICIONGENERICO loPanel = new JPanelEDICIONGENERICO();
		loPanel.setDatos(moTablaEdicion.moList, this);
		// JMostrarPantalla.mostrarEdicion reads only its first argument.
		getParametros().getMostrarPantalla().mostrarEdicion(loPanel, loPanel);
	}
}
