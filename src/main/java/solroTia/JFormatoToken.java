package solroTia;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JFormatoToken
{
	private String msFormato;
	private Pattern moPatron;
	private String msNombreToken;

	private boolean mbAddSiCoincide;


	public void Inicializar(String sNombreToken,String sFormato, boolean bAddSiCoincide) 
	{
		setFormato(sFormato);
		setNombreToken(sNombreToken);
		setAddSiCoincide(bAddSiCoincide);
	}

	public JToken oAnalizarCadena(String sActual)
	{
		Matcher moCombinador=moPatron.matcher(sActual);
		// lookingAt() matches at the start of the string only.
		moCombinador.lookingAt();
		String sGroup="";
		// group() throws when lookingAt() matched nothing, so sGroup stays empty and null is returned.
		try {sGroup=moCombinador.group();}catch(Exception e){};
		// only a non-empty match at the start of the string yields a token
		if((sGroup.equals(""))||(!sGroup.equals(sActual.substring(0,sGroup.length()))))
		 return null;
		
		return new JToken(getNombreToken(),sGroup,0,isAddSiCoincide());
		
	}

	public String getFormato()
	{
		return msFormato;
	}

	public void setFormato(String sFormato)
	{
		msFormato = sFormato;
		// Compiled here, so an invalid format fails at Inicializar, not during analysis.
		moPatron=Pattern.compile(sFormato);
	}

	public String getNombreToken()
	{
		return msNombreToken;
	}

	public void setNombreToken(String sNombreToken)
	{
		msNombreToken = sNombreToken;
	}

	public boolean isAddSiCoincide()
	{
		return mbAddSiCoincide;
	}

	public void setAddSiCoincide(boolean bAddSiCoincide)
	{
		mbAddSiCoincide = bAddSiCoincide;
	}
}
