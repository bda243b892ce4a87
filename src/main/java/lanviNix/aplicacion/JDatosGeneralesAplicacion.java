package lanviNix.aplicacion;

import ListDatos.IServerServidorDatos;
import ListDatos.config.JDevolverTextos;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import lanveRio.bd.JServerServidorDatosSQLLite;

import lanviNix.JGUIxConfigGlobalModelo;
import lanviNix.aplicacion.actualizarEstruc.IActualizarEstruc;
import lanviNix.controlProcesos.JProcesoThreadGroup;
import lanviNix.formsGenericos.IMostrarPantalla;
import lanviNix.plugin.IPlugInContexto;
import lanviNix.plugin.IPlugInParametros;

/**
 * The state of an application: its local server (moServer, set by the subclass), its start
 * parameters, its screen presenter and its background runner.
 */
public class JDatosGeneralesAplicacion implements IPlugInContexto {
	protected IServerServidorDatos moServer;

	private JParametrosAplicacionModelo moParametros;
	private IMostrarPantalla moMostrarPantalla;
	private final JProcesoThreadGroup moThreadGroup = new JProcesoThreadGroup();

	public JDatosGeneralesAplicacion() {
	}

	/** Keeps the start parameters. */
	public void inicializar(JParametrosAplicacionModelo poParametros) {
		moParametros = poParametros;
	}

	public IServerServidorDatos getServer() {
		return moServer;
	}

	/** The start parameters given to inicializar. */
	public JParametrosAplicacion getParametrosApl() {
		return (JParametrosAplicacion) moParametros;
	}

	/** The same as getParametrosApl(). */
	public JParametrosAplicacion getParametrosAplicacion() {
		return getParametrosApl();
	}

	public IPlugInParametros getPARAMETROS() {
		return moParametros;
	}

	/** The code of the user of the parameters. */
	public String getCodUsuario() {
		return moParametros.getUsuario();
	}

	/** Keeps the presenter and registers it in JGUIxConfigGlobalModelo for every thread. */
	public void setMostrarPantalla(IMostrarPantalla poMostrarPantalla) {
		moMostrarPantalla = poMostrarPantalla;
		JGUIxConfigGlobalModelo.getInstancia().setMostrarPantalla(poMostrarPantalla);
	}

	public IMostrarPantalla getMostrarPantalla() {
		return moMostrarPantalla;
	}

	public JProcesoThreadGroup getThreadGroup() {
		return moThreadGroup;
	}

	/** The texts of forms. */
	public JDevolverTextos getTextosForms() {
		return JGUIxConfigGlobalModelo.getInstancia().getTextosForms();
	}

	/** A short floating message (Toast); it may be called from any thread. */
	public void mensajeFlotante(final Context poContext, final String psMensaje) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				Toast.makeText(poContext, psMensaje, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Brings the local tables (moServer, a JServerServidorDatosSQLLite with its structure builder)
	 * up to the definitions of the parameters' IActualizarEstruc, then runs its postProceso on
	 * moServer; all on the calling thread.
	 */
	public void lanzaActualizarEstructuraYDatosEsperar() throws Exception {
		IActualizarEstruc loActualizar = moParametros.getActualizarEstruc();
		((JServerServidorDatosSQLLite) moServer).getConstrucEstruc().actualizarEstructura(loActualizar.getTablasOrigen());
		loActualizar.postProceso(moServer);
	}
}
