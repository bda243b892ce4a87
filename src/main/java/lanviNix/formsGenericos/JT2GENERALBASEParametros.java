package lanviNix.formsGenericos;

import lanviNix.formsGenericos.colores.JPanelGenericoColores;

/**
 * What a list controller tells its screen: name, title, column widths, presenter, buttons, row
 * colours, callback.
 */
public class JT2GENERALBASEParametros {
	private final JPanelGeneralBotones moBotonesGenerales = new JPanelGeneralBotones();
	private final JPanelGenericoColores moColoresTabla = new JPanelGenericoColores();
	private int[] malLongitudCampos;
	private String msNombre;
	private String msTitulo;
	private IMostrarPantalla moMostrarPantalla;
	private CallBack moCallBack;

	public JT2GENERALBASEParametros() {
	}

	/** Width of each column, 0 hidden; null shows them all. */
	public void setLongitudCampos(int[] palLongitudCampos) {
		malLongitudCampos = palLongitudCampos;
	}

	public int[] getLongitudCampos() {
		return malLongitudCampos;
	}

	public void setNombre(String psNombre) {
		msNombre = psNombre;
	}

	public String getNombre() {
		return msNombre;
	}

	public void setTitulo(String psTitulo) {
		msTitulo = psTitulo;
	}

	public String getTitulo() {
		return msTitulo;
	}

	public void setMostrarPantalla(IMostrarPantalla poMostrarPantalla) {
		moMostrarPantalla = poMostrarPantalla;
	}

	public IMostrarPantalla getMostrarPantalla() {
		return moMostrarPantalla;
	}

	public JPanelGeneralBotones getBotonesGenerales() {
		return moBotonesGenerales;
	}

	/** The row-colour rules of the list. */
	public JPanelGenericoColores getColoresTabla() {
		return moColoresTabla;
	}

	/** Called with the controller once a row is chosen in search mode. */
	public void setCallBack(CallBack poCallBack) {
		moCallBack = poCallBack;
	}

	public CallBack getCallBack() {
		return moCallBack;
	}
}
