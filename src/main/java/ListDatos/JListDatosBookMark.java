package ListDatos;

import java.io.Serializable;

/** A saved cursor position of a JListDatos. */
public class JListDatosBookMark implements Serializable {
	private static final long serialVersionUID = 1L;

	final int mlIndex;

	JListDatosBookMark(int plIndex) {
		mlIndex = plIndex;
	}
}
