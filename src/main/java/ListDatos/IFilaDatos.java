package ListDatos;

import java.io.Serializable;

/** One row: its values as text and its modification code (0 loaded, 1 edited, 2 new, 3 deleted). */
public interface IFilaDatos extends Serializable, Cloneable {
	public int getTipoModif();

	public void setTipoModif(int plTipoModif);

	public String msCampo(int plCampo);

	public int mlNumeroCampos();

	public String[] moArrayDatos();

	public void setArray(String[] pasDatos);

	public Object clone();
}
