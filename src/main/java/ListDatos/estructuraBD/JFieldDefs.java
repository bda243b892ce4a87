package ListDatos.estructuraBD;

import java.io.Serializable;
import java.util.ArrayList;

import ListDatos.IFilaDatos;
import ListDatos.JFilaDatosDefecto;

/** The ordered fields of a list; their values are the list's current row. */
public class JFieldDefs implements Cloneable, Serializable {
	private static final long serialVersionUID = 1L;

	private ArrayList<JFieldDef> moCampos = new ArrayList<JFieldDef>();
	private String msTabla = "";
	private int mlTipoModif;
	/** The values of the row last loaded by cargar. */
	private String[] masCargados = new String[0];

	public JFieldDefs() {
	}

	/** A field without a table takes the table of these fields, if they have one. */
	public void addField(JFieldDef poCampo) {
		if (poCampo.getTabla().length() == 0) {
			poCampo.setTabla(msTabla);
		}
		moCampos.add(poCampo);
	}

	public JFieldDef get(int plCampo) {
		return moCampos.get(plCampo);
	}

	/** The field of that name, or null. */
	public JFieldDef get(String psNombre) {
		for (JFieldDef loCampo : moCampos) {
			if (loCampo.getNombre().equals(psNombre)) {
				return loCampo;
			}
		}
		return null;
	}

	public int size() {
		return moCampos.size();
	}

	public int count() {
		return moCampos.size();
	}

	public void remove(int plCampo) {
		moCampos.remove(plCampo);
	}

	public String getTabla() {
		return msTabla;
	}

	public void setTabla(String psTabla) {
		msTabla = psTabla;
		for (JFieldDef loCampo : moCampos) {
			loCampo.setTabla(psTabla);
		}
	}

	public void setCaptions(String[] pasCaptions) {
		for (int i = 0; i < pasCaptions.length && i < moCampos.size(); i++) {
			moCampos.get(i).setCaption(pasCaptions[i]);
		}
	}

	/** Copies the row's values, by position, into the fields. */
	public void cargar(IFilaDatos poFila) {
		for (int i = 0; i < moCampos.size(); i++) {
			moCampos.get(i).setValorSinComprobar(i < poFila.mlNumeroCampos() ? poFila.msCampo(i) : "");
		}
		mlTipoModif = poFila.getTipoModif();
		masCargados = poFila.moArrayDatos();
	}

	/** The values of the row last loaded by cargar: where an edited row stands on the server. */
	public String[] masValoresCargados() {
		return masCargados.clone();
	}

	/** Empties every value. */
	public void vaciar() {
		for (JFieldDef loCampo : moCampos) {
			loCampo.setValorSinComprobar("");
		}
	}

	/** The current values as a row, with the current row's modification code. */
	public IFilaDatos moFilaDatos() {
		JFilaDatosDefecto loFila = new JFilaDatosDefecto(masValores());
		loFila.setTipoModif(mlTipoModif);
		return loFila;
	}

	public void setTipoModif(int plTipoModif) {
		mlTipoModif = plTipoModif;
	}

	public String[] masValores() {
		String[] lasValores = new String[moCampos.size()];
		for (int i = 0; i < lasValores.length; i++) {
			lasValores[i] = moCampos.get(i).getString();
		}
		return lasValores;
	}

	public int[] malCamposPrincipales() {
		int lNumero = 0;
		for (JFieldDef loCampo : moCampos) {
			if (loCampo.getPrincipalSN()) {
				lNumero++;
			}
		}
		int[] lalPosis = new int[lNumero];
		lNumero = 0;
		for (int i = 0; i < moCampos.size(); i++) {
			if (moCampos.get(i).getPrincipalSN()) {
				lalPosis[lNumero++] = i;
			}
		}
		return lalPosis;
	}

	public String[] masCamposPrincipales() {
		int[] lalPosis = malCamposPrincipales();
		String[] lasValores = new String[lalPosis.length];
		for (int i = 0; i < lalPosis.length; i++) {
			lasValores[i] = moCampos.get(lalPosis[i]).getString();
		}
		return lasValores;
	}

	public String[] msNombres() {
		String[] lasNombres = new String[moCampos.size()];
		for (int i = 0; i < lasNombres.length; i++) {
			lasNombres[i] = moCampos.get(i).getNombre();
		}
		return lasNombres;
	}

	public int[] malTipos() {
		int[] lalTipos = new int[moCampos.size()];
		for (int i = 0; i < lalTipos.length; i++) {
			lalTipos[i] = moCampos.get(i).getTipo();
		}
		return lalTipos;
	}

	public int[] malTamanos() {
		int[] lalTamanos = new int[moCampos.size()];
		for (int i = 0; i < lalTamanos.length; i++) {
			lalTamanos[i] = moCampos.get(i).getTamano();
		}
		return lalTamanos;
	}

	public JFieldDefs Clone() throws CloneNotSupportedException {
		JFieldDefs loCopia = (JFieldDefs) super.clone();
		loCopia.moCampos = new ArrayList<JFieldDef>();
		for (JFieldDef loCampo : moCampos) {
			loCopia.moCampos.add(loCampo.Clone());
		}
		return loCopia;
	}
}
