/*
 * Holds four values set once by the constructor and returned unchanged by the getters; all fields
 * are final, so an instance never changes.
 */
package solroTia;

/**
 * A piece of text recognised by a JFormatoToken.
 */
public class JToken
{
	private final String msNombreToken;
	private final String msTexto;
	private final int mlPosicion;
	private final boolean mbAddSiCoincide;

	/**
	 * Stores the arguments as given, without checking for null.
	 */
	public JToken(String sNombreToken, String sTexto, int lPosicion, boolean bAddSiCoincide)
	{
		msNombreToken = sNombreToken;
		msTexto = sTexto;
		mlPosicion = lPosicion;
		mbAddSiCoincide = bAddSiCoincide;
	}

	public String getNombreToken()
	{
		return msNombreToken;
	}

	public String getTexto()
	{
		return msTexto;
	}

	public int getPosicion()
	{
		return mlPosicion;
	}

	public boolean isAddSiCoincide()
	{
		return mbAddSiCoincide;
	}
}
