package lanviNix.formsGenericos;

/** What an edit form is opened with: the factory of its panels and its title. */
public class JMostrarPantallaParam {
	private final IMostrarPantallaCrear moCrear;
	private String msTitulo;

	public JMostrarPantallaParam(IMostrarPantallaCrear poCrear) {
		moCrear = poCrear;
	}

	public IMostrarPantallaCrear getMostrarPantallaCrear() {
		return moCrear;
	}

	public void setTitulo(String psTitulo) {
		msTitulo = psTitulo;
	}

	public String getTitulo() {
		return msTitulo;
	}
}
