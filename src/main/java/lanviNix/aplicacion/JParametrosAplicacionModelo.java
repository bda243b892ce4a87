package lanviNix.aplicacion;

import lanviNix.aplicacion.actualizarEstruc.IActualizarEstruc;
import lanviNix.plugin.IPlugInParametros;

/**
 * The start parameters of an application, independent of the platform: its base folder, what a
 * structure update builds and the code of the user working with it.
 */
public class JParametrosAplicacionModelo implements IPlugInParametros {
	private String msRutaBase;
	private String msUsuario = "";
	private final IActualizarEstruc moActualizarEstruc;

	public JParametrosAplicacionModelo(IActualizarEstruc poActualizarEstruc) {
		moActualizarEstruc = poActualizarEstruc;
	}

	/** The base folder of the application's files. */
	public String getRutaBase() {
		return msRutaBase;
	}

	public void setRutaBase(String psRutaBase) {
		msRutaBase = psRutaBase;
	}

	/** The structure update of the local tables. */
	public IActualizarEstruc getActualizarEstruc() {
		return moActualizarEstruc;
	}

	/** The code of the user; "" until setUsuario is called. */
	public String getUsuario() {
		return msUsuario;
	}

	public void setUsuario(String psUsuario) {
		msUsuario = psUsuario;
	}
}
