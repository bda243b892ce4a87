/*
 * Checked exception with a fixed message that carries an element list from the thrower, which
 * callers read back through getCollecResult.
 */
package solroTia;

import utiles.IListaElementos;

public class ExceptionLex extends Exception
{
	private IListaElementos moCollecResul;
	
	public ExceptionLex(IListaElementos collecResul)
	{
		super ("La cadena no ha sido bien procesada");
		moCollecResul=collecResul;
	}
	
	public IListaElementos getCollecResult()
	{
		return moCollecResul;
	}
}
