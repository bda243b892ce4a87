package lanviNix.plugin;

/** The application parameters a context offers. */
public interface IPlugInParametros {
	/** The code of the user working with the application. */
	public String getUsuario();
}
