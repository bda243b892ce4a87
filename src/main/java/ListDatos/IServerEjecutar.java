package ListDatos;

import java.io.Serializable;

/** An action that a data server runs with its own connection (ejecutarServer). */
public interface IServerEjecutar extends Serializable {
	public IResultado ejecutar(IServerServidorDatos servidor) throws Exception;

	public JServerEjecutarParametros getParametros();

	/** The action as XML, or null when it can't be sent that way. */
	public String getXML();
}
