package lanviNix.formsGenericos.boton;

/** A standard list button; an inactive one cannot be pressed. */
public class JBotonGeneral {
	private boolean mbActivo = true;

	public JBotonGeneral() {
	}

	public void setActivo(boolean pbActivo) {
		mbActivo = pbActivo;
	}

	public boolean isActivo() {
		return mbActivo;
	}
}
