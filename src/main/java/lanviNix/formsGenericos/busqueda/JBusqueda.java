package lanviNix.formsGenericos.busqueda;

import java.util.concurrent.CountDownLatch;

import ListDatos.JSTabla;

import android.os.Handler;
import android.os.Looper;

import lanviNix.ActionEventCZ;
import lanviNix.JGUIxConfigGlobalModelo;
import lanviNix.formsGenericos.IMostrarPantalla;
import lanviNix.formsGenericos.JT2GENERALBASEModelo;

/**
 * A modal search over a query: the list screen of the registered presenter in search mode. The
 * calling (background) thread waits until the user taps a row, which becomes the query list's
 * current row, or closes the list.
 */
public class JBusqueda {
	private final IConsulta moConsulta;
	private final String msNombre;
	private volatile int mlIndex = -1;

	public JBusqueda(IConsulta poConsulta, String psNombre) {
		moConsulta = poConsulta;
		msNombre = psNombre;
	}

	/** Shows the list and waits for the choice; not on the main thread, which shows the list. */
	public void mostrarFormPrinci() throws Exception {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			throw new Exception("La búsqueda espera la elección del usuario: no se puede abrir desde el hilo principal");
		}
		mlIndex = -1;
		final IMostrarPantalla loPantalla = JGUIxConfigGlobalModelo.getInstancia().getMostrarPantalla();
		final CountDownLatch loElegido = new CountDownLatch(1);
		final JT2GENERALBASEModelo loControlador = new JT2GENERALBASEModelo() {
			public IConsulta getConsulta() {
				return moConsulta;
			}

			public void mostrarFormPrinci() throws Exception {
				loPantalla.mostrarFormPrinci(this);
			}

			public void valoresDefecto(JSTabla poTabla) {
			}

			public void anadir() {
			}

			public void editar(int plFila) {
			}

			public void borrar(int plFila) {
			}

			public void actionPerformed(ActionEventCZ poEvento, int[] palFilas) {
			}
		};
		loControlador.getParametros().setNombre(msNombre);
		loControlador.getParametros().setMostrarPantalla(loPantalla);
		loControlador.getParametros().getBotonesGenerales().setVisibleModoBusqueda();
		loControlador.getParametros().setCallBack(poHandler -> {
			mlIndex = loControlador.getIndex();
			if (mlIndex >= 0) {
				moConsulta.getList().setIndex(mlIndex);
			}
			loElegido.countDown();
		});
		final Exception[] laError = new Exception[1];
		new Handler(Looper.getMainLooper()).post(() -> {
			try {
				loControlador.mostrarFormPrinci();
			} catch (Exception e) {
				laError[0] = e;
				loElegido.countDown();
			}
		});
		loElegido.await();
		if (laError[0] != null) {
			throw laError[0];
		}
	}

	/** The chosen row of the query, -1 none. */
	public int getIndex() {
		return mlIndex;
	}
}
