package ListDatos;

import java.io.Serializable;

/** Parameters that travel with a server action. */
public class JServerEjecutarParametros implements Serializable {
	private static final long serialVersionUID = 1L;

	public JServerEjecutarParametros() {
	}
}
