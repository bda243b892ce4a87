/*
 * Collects the outcome of one or more operations: a success flag, the messages and any returned
 * data. addResultado folds in another result, which fails this one once any added result fails.
 */
package ListDatos;

import java.io.Serializable;

import utiles.IListaElementos;
import utiles.JListaElementos;

public class JResultado implements IResultado, Serializable {
	private static final long serialVersionUID = 1L;

	private String msMensaje;
	private boolean mbBien;
	/**
	 * Only grows: addResultado appends the other result's elements in order.
	 */
	private final JListaElementos moListDatos = new JListaElementos();

	public JResultado(String psMensaje, boolean pbBien) {
		// Never null, so addResultado can test its length.
		msMensaje = psMensaje == null ? "" : psMensaje;
		mbBien = pbBien;
	}

	public boolean getBien() {
		return mbBien;
	}

	public String getMensaje() {
		return msMensaje;
	}

	public IListaElementos getListDatos() {
		return moListDatos;
	}

	/** Once an added result fails, this one fails; messages and returned data are appended. */
	public void addResultado(IResultado poResultado) {
		if (poResultado == null) {
			return;
		}
		// Once false it stays false.
		mbBien = mbBien && poResultado.getBien();
		String lsMensaje = poResultado.getMensaje();
		if (lsMensaje != null && lsMensaje.length() > 0) {
			// Messages are joined by line breaks: "a" then "b" gives "a\nb"; empty ones are
			// skipped.
			msMensaje = msMensaje.length() == 0 ? lsMensaje : msMensaje + "\n" + lsMensaje;
		}
		IListaElementos loDatos = poResultado.getListDatos();
		for (int i = 0; loDatos != null && i < loDatos.size(); i++) {
			moListDatos.add(loDatos.get(i));
		}
	}
}
