package ListDatos.config;

/** A source of captions and texts by key. */
public interface ITextosFuente {
	/** The text of the key, or null when the source has none. */
	public String getTexto(String psClave);
}
