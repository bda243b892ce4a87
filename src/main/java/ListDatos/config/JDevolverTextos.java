package ListDatos.config;

/** Captions of tables' fields and texts of forms, from a source; names stand in for what it lacks. */
public class JDevolverTextos {
	private ITextosFuente moFuente;

	public JDevolverTextos() {
	}

	public void setFuente(ITextosFuente poFuente) {
		moFuente = poFuente;
	}

	/** The text of the key, or the key itself. */
	public String getTexto(String psClave) {
		String lsTexto = moFuente == null ? null : moFuente.getTexto(psClave);
		return lsTexto == null ? psClave : lsTexto;
	}

	/** The caption of each field, keyed "TABLA.CAMPO"; a field without one keeps its name. */
	public String[] getCaptions(String psTabla, String[] pasNombres) {
		String[] lasCaptions = new String[pasNombres.length];
		for (int i = 0; i < pasNombres.length; i++) {
			String lsTexto = moFuente == null ? null : moFuente.getTexto(psTabla + "." + pasNombres[i]);
			lasCaptions[i] = lsTexto == null ? pasNombres[i] : lsTexto;
		}
		return lasCaptions;
	}
}
