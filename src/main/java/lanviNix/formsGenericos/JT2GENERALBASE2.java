package lanviNix.formsGenericos;

import ListDatos.IFilaDatos;

import android.content.Context;

import lanviNix.plugin.IPlugInContexto;

/** Base of the Android list controllers: the Activity showing their list and its redrawing. */
public abstract class JT2GENERALBASE2 extends JT2GENERALBASEModelo {

	public JT2GENERALBASE2() {
		super();
	}

	/** There are no plug-ins here: nothing to do. */
	public void inicializarPlugIn(IPlugInContexto poContexto, Object poPlugInManager) {
	}

	/** The Activity showing this controller's list, else the presenter's context (null without one). */
	public Context getContext() {
		Context loContext = JListaActivity.getLista(this);
		if (loContext == null && getParametros().getMostrarPantalla() instanceof JMostrarPantalla) {
			loContext = ((JMostrarPantalla) getParametros().getMostrarPantalla()).getContexto();
		}
		return loContext;
	}

	/** Reloads the query and redraws the list if it is shown. */
	public void refrescar() throws Exception {
		getConsulta().refrescar(false, false);
		setIndex(-1);
		JListaActivity.redibujar(this);
	}

	@Override
	public void datosactualizados(IFilaDatos poFila) throws Exception {
		super.datosactualizados(poFila);
		JListaActivity.redibujar(this);
	}
}
