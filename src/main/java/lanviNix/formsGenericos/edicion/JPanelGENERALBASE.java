package lanviNix.formsGenericos.edicion;

import ListDatos.IFilaDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import lanviNix.formsGenericos.IPanelControlador;
import lanviNix.formsGenericos.JT2GENERALBASEModelo;

/**
 * A panel (tab) of an edit form, shown by the form Activity: once rellenarPantalla, mostrarDatos
 * and habilitarSegunEdicion; on accept establecerDatos, validarDatos and aceptar; at the end fin.
 */
public abstract class JPanelGENERALBASE extends LinearLayout {
	/** The list controller to tell of a saved row; may be null. */
	protected IPanelControlador moPadre;

	public JPanelGENERALBASE(Context poContext) {
		super(poContext);
		setOrientation(VERTICAL);
	}

	public abstract JSTabla getTabla();

	/** Fills lists and combos. */
	public abstract void rellenarPantalla() throws Exception;

	/** Data to views. */
	public abstract void mostrarDatos() throws Exception;

	/** Views to data. */
	public abstract void establecerDatos() throws Exception;

	public abstract void habilitarSegunEdicion() throws Exception;

	/** Saves. */
	public abstract void aceptar() throws Exception;

	/** The tab's title. */
	public abstract String getTitulo();

	/** The view the form shows. */
	public abstract ViewGroup getContenedor();

	public abstract Object getMenu();

	public void cancelar() throws Exception {
	}

	public boolean validarDatos() throws Exception {
		return true;
	}

	/** The form is closing. */
	public void fin() {
	}

	/** "Save and new": after a save, prepares the next record. Here nothing (the form offers it only where overridden). */
	public void nuevo() throws Exception {
	}

	/**
	 * After a save, tells moPadre (when there is one) of the saved current row of getTabla(): as new
	 * (2) when the table was in new mode before saving, else as modified (1).
	 */
	public void actualizarPadre(int plModoTablaAntesDeGuardar) throws Exception {
		if (moPadre != null) {
			IFilaDatos loFila = (IFilaDatos) getTabla().moList.moFila().clone();
			loFila.setTipoModif(plModoTablaAntesDeGuardar == JListDatos.mclModoNuevo ? 2 : 1);
			((JT2GENERALBASEModelo) moPadre).datosactualizados(loFila);
		}
	}

	/** The Activity hosting the panel. */
	public Activity getActivity() {
		Context loContext = getContext();
		while (!(loContext instanceof Activity) && loContext instanceof ContextWrapper) {
			loContext = ((ContextWrapper) loContext).getBaseContext();
		}
		return (Activity) loContext;
	}

	/** Through the hosting Activity, which hands the result to onActivityResult. */
	public void startActivityForResult(Intent poIntent, int plCodigo) {
		getActivity().startActivityForResult(poIntent, plCodigo);
	}

	public void onActivityResult(int plCodigo, int plResultado, Intent poDatos) {
	}

	public void onRequestPermissionsResult(int plCodigo, String[] pasPermisos, int[] palResultados) {
	}
}
