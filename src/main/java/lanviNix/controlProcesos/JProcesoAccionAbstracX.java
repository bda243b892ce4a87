package lanviNix.controlProcesos;

import android.content.Context;

/**
 * A process run in the background by JProcesoThreadGroup: procesar() on a worker thread, then
 * mostrarMensaje on the UI thread. procesar keeps mlRegistroActual up to date, stops when
 * mbCancelado is set and may set mbFin at its end.
 */
public abstract class JProcesoAccionAbstracX {
	protected int mlRegistroActual;
	protected volatile boolean mbCancelado;
	protected volatile boolean mbFin;

	private final JProcesoAccionParametros moParametros;

	public JProcesoAccionAbstracX() {
		this(null);
	}

	/** poContext is kept as getParametros().getTag(). */
	public JProcesoAccionAbstracX(Context poContext) {
		moParametros = new JProcesoAccionParametros(poContext);
	}

	/** The work; runs on a worker thread. */
	public abstract void procesar() throws Throwable;

	/** Runs on the UI thread once procesar has ended: psMensaje is "" or the error's text. */
	public abstract void mostrarMensaje(String psMensaje);

	/** Number of rows to process (progress total). */
	public abstract int getNumeroRegistros();

	public abstract String getTitulo();

	public String getTituloRegistroActual() {
		return "";
	}

	public void setCancelado(boolean pbCancelado) {
		mbCancelado = pbCancelado;
	}

	public JProcesoAccionParametros getParametros() {
		return moParametros;
	}
}
