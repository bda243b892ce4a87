package lanviNix.formsGenericos.edicion;

import ListDatos.IResultado;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.estructuraBD.JFieldDefs;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * The generic editor's panel on the form screen: a caption and an edit box per field of the
 * current row of the JPanelEDICIONGENERICO's list. Aceptar writes the boxes back, saves the row
 * and tells the parent list (when there is one) of it.
 */
public class JPanelEDICIONGENERICOAndroid extends JPanelGENERALBASE {
	private final JListDatos moList;
	private final JSTabla moTabla;
	/** The list's mode when the form opened: a failed save leaves the list in normal mode. */
	private final int mlModoTabla;
	private final ScrollView moContenedor;
	private EditText[] maCajas;

	public JPanelEDICIONGENERICOAndroid(Context poContext, JPanelEDICIONGENERICO poEdicion) {
		super(poContext);
		moList = poEdicion.getDatos();
		moPadre = poEdicion.getPadre();
		mlModoTabla = moList.getModoTabla();
		moTabla = new JSTabla() {
			private static final long serialVersionUID = 1L;
		};
		moTabla.moList = moList;
		moContenedor = new ScrollView(poContext);
		moContenedor.addView(this);
	}

	@Override
	public JSTabla getTabla() {
		return moTabla;
	}

	@Override
	public void rellenarPantalla() throws Exception {
		JFieldDefs loCampos = moList.getFields();
		maCajas = new EditText[loCampos.size()];
		for (int i = 0; i < maCajas.length; i++) {
			LinearLayout loLinea = new LinearLayout(getContext());
			TextView loCaption = new TextView(getContext());
			loCaption.setText(loCampos.get(i).getCaption());
			loLinea.addView(loCaption, new LinearLayout.LayoutParams(0, -2, 1f));
			maCajas[i] = new EditText(getContext());
			loLinea.addView(maCajas[i], new LinearLayout.LayoutParams(0, -2, 2f));
			addView(loLinea);
		}
	}

	@Override
	public void mostrarDatos() throws Exception {
		for (int i = 0; i < maCajas.length; i++) {
			maCajas[i].setText(moList.getFields(i).getString());
		}
	}

	@Override
	public void establecerDatos() throws Exception {
		for (int i = 0; i < maCajas.length; i++) {
			moList.getFields(i).setValue(maCajas[i].getText().toString());
		}
	}

	@Override
	public void habilitarSegunEdicion() throws Exception {
	}

	/** Saves the row (its message when it fails, the form then stays) and tells the parent. */
	@Override
	public void aceptar() throws Exception {
		IResultado loResultado = moList.update(true);
		if (!loResultado.getBien()) {
			throw new Exception(loResultado.getMensaje());
		}
		actualizarPadre(mlModoTabla);
	}

	@Override
	public String getTitulo() {
		return moList.msTabla;
	}

	@Override
	public ViewGroup getContenedor() {
		return moContenedor;
	}

	@Override
	public Object getMenu() {
		return null;
	}
}
