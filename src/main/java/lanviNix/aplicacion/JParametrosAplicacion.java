package lanviNix.aplicacion;

import android.content.Context;

import lanviNix.aplicacion.actualizarEstruc.IActualizarEstruc;

/** The start parameters of an Android application: the model's plus the Context it runs in. */
public class JParametrosAplicacion extends JParametrosAplicacionModelo {
	private Context moContext;

	/**
	 * poContext is the Context of the application; poActualizarEstruc builds its local tables.
	 * psAplicacion, po3, pasLista and po5 are accepted and not used.
	 */
	public JParametrosAplicacion(Context poContext, String psAplicacion, Object po3, String[] pasLista, Object po5,
			IActualizarEstruc poActualizarEstruc) {
		super(poActualizarEstruc);
		moContext = poContext;
	}

	public Context getContext() {
		return moContext;
	}

	public void setContext(Context poContext) {
		moContext = poContext;
	}
}
