package lanviNix.controlProcesos;

/** The parameters of a process: its tag (the Context it was created with). */
public class JProcesoAccionParametros {
	private final Object moTag;

	JProcesoAccionParametros(Object poTag) {
		moTag = poTag;
	}

	public Object getTag() {
		return moTag;
	}
}
