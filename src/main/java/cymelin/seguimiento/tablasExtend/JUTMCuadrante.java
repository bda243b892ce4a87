package cymelin.seguimiento.tablasExtend;

import java.io.Serializable;

/**
 * Contiene los datos X e Y de un punto UTM y el cuadrante asociado, como el 30STE6000, según si se usa 1  o 10 km.
 * La X e Y UTM habitualmente no tienen máscara, así que la X será de 6 caracteres, la Y de 7.
 */
public class JUTMCuadrante implements Serializable{
	private static final long serialVersionUID = 1L;
	
	private String msXUTM;
	private String msYUTM;
	private String msCuadrante10;
	private String msCuadrante1;
	private String msCuadrante5;
	private String msCuadrante2;
	
	
	//Calcula los cuadrantes a partir de la X e Y UTM o, si faltan, a partir del cuadrante de 1 km.
	
	public void calcularCuadranteUTM() {
		// Needs at least 4 X and 5 Y characters for the substrings below. Otherwise it falls back
		// to msCuadrante1.
		if (getXUTM() != null && getYUTM() != null && getXUTM().length() > 3 && getYUTM().length() > 4) {
			String lsHuso = getXUTM().substring(0, 1); //H= Huso
			String lsBanda = getYUTM().substring(0, 2); //B= Banda
			String lsXUTMCuadrante;
			String lsYUTMCuadrante;
			// Any other first digit or band leaves these empty, so the quadrant codes come out
			// shorter.
			String lsHusox = ""; //Contendrá la letra que se corresponde con el número de huso (6-X).
			String lsBandax = ""; 
		
			//Empieza la comparación de las x e y del cuadrante
			if (lsHuso.equals("6")) //Sabemos que estaremos en el huso 30S, y vamos a comparar la x.
				lsHusox = "X";
			else if (lsHuso.equals("5"))
				lsHusox = "W";
			else if (lsHuso.equals("7"))
				lsHusox = "Y";

			//Vamos a comparar la banda
			if (lsBanda.equals("42"))
				lsBandax = "H";
			else if (lsBanda.equals("41"))
				lsBandax = "G";

			lsXUTMCuadrante = getXUTM().substring(1, 3);
			lsYUTMCuadrante = getYUTM().substring(2, 4);
			
			// For example, X "612345" and Y "4234567" give "30SXH13" here, "30SXH1030" at 5 km,
			// "30SXH1234" at 2 km and "30SXH1234" at 1 km.
			msCuadrante10="30S" + lsHusox + lsBandax + getXUTM().substring(1, 2) + getYUTM().substring(2, 3); //Cuadriculas de 10km
			msCuadrante5="30S" + lsHusox + lsBandax + getFinal0o5(lsXUTMCuadrante) + getFinal0o5(lsYUTMCuadrante); //Cuadriculas de 5km
			msCuadrante2="30S" + lsHusox + lsBandax + getFinalPar(lsXUTMCuadrante) + getFinalPar(lsYUTMCuadrante); //Cuadriculas de 2km
			msCuadrante1="30S" + lsHusox + lsBandax + lsXUTMCuadrante + lsYUTMCuadrante;
		} else { //Puede que tengamos algún campo:
			//Si tenemos el cuadrante1 rellenado, podremos crear el de 10, el de 5 y el de 2
			if( null != msCuadrante1 && msCuadrante1.length() > 8) {
				// Assumes a 5-character prefix followed by two X digits and two Y digits. For
				// example, "30SXH1234" gives "30SXH13".
				msCuadrante10= msCuadrante1.substring(0, 6) + msCuadrante1.substring(7, 8);
				msCuadrante5= msCuadrante1.substring(0, 5) + getFinal0o5(msCuadrante1.substring(5, 7)) + getFinal0o5(msCuadrante1.substring(7, 9));
				msCuadrante2= msCuadrante1.substring(0, 5) + getFinalPar(msCuadrante1.substring(5, 7)) + getFinalPar(msCuadrante1.substring(7, 9));
			}
		}
	}
	
	/**
	 * Pasa los últimos números de un cuadrante de 1 km a los números para un cuadrante de 5 km.
	 * @param p2X2NumerosUltimos
	 * @return
	 */
	private String getFinal0o5(String p2X2NumerosUltimos) {
		// Only the last digit is rounded, down to 0 or 5. For example, "37" becomes "35" and "34"
		// becomes "30".
		String lFinal5= p2X2NumerosUltimos.substring(1);
		if(lFinal5.equals("0") || lFinal5.equals("1") || lFinal5.equals("2") || lFinal5.equals("3") || lFinal5.equals("4"))
			lFinal5="0";
		else
			lFinal5="5";
		return p2X2NumerosUltimos.substring(0,1) + lFinal5;
	}
	
	/**
	 * Pasa los últimos números de un cuadrante de 1 km a los números para un cuadrante de 2 km.
	 * @param p2X2NumerosUltimos
	 * @return
	 */
	private String getFinalPar(String p2X2NumerosUltimos) {
		// Odd last digits drop to the even digit below, and even ones are kept. For example, "37"
		// becomes "36".
		String lFinalPar= p2X2NumerosUltimos.substring(1);
		if(lFinalPar.equals("1"))
			lFinalPar="0";
		else if(lFinalPar.equals("3"))
			lFinalPar="2";
		else if(lFinalPar.equals("5"))
			lFinalPar="4";
		else if(lFinalPar.equals("7"))
			lFinalPar="6";
		else if(lFinalPar.equals("9"))
			lFinalPar="8";
		return p2X2NumerosUltimos.substring(0,1) + lFinalPar;
	}
	
	/**
	 * The passed cuadrante10 is overwritten whenever X/Y or cuadrante1 allow a recalculation.
	 */
	public void setDatos(String psXUTM, String psYUTM, String psCuadrante1, String psCuadrante10) {
		vaciar();
		msCuadrante10=psCuadrante10;
		msCuadrante1=psCuadrante1;
		msXUTM=psXUTM;
		msYUTM=psYUTM;
		calcularCuadranteUTM();
	}
	
	/**
	 * Vacia los datos cuando se ha hecho algún cambio, porque pueden quedar datos mezclados de anteriores.
	 */
	private void vaciar() {
		msXUTM="";
		msYUTM="";
		msCuadrante1="";
		msCuadrante5="";
		msCuadrante2="";
		msCuadrante10="";
	}
	
	public String getCuadrante10() {
		return msCuadrante10;
	}
	public void setCuadrante10(String psCuadrante10) {
		// Unlike the other setters, this one does not recalculate, so the other quadrants stay
		// empty.
		vaciar();
		this.msCuadrante10 = psCuadrante10;
	}
	public void setCuadrante5(String psCuadrante5) {
		vaciar();
		this.msCuadrante5 = psCuadrante5;
		calcularCuadranteUTM();	
	}
	public String getCuadrante5() {
		return msCuadrante5;
	}
	public String getCuadrante1() {
		return msCuadrante1;
	}
	public String getCuadrante2() {
		return msCuadrante2;
	}
	public void setCuadrante1(String psCuadrante) {
		vaciar();
		this.msCuadrante1 = psCuadrante;
		calcularCuadranteUTM();
	}
	public String getXUTM() {
		return msXUTM;
	}
	public void setXUTM(String psXUTM) {
		// Recalculates at once using whatever Y is currently held.
		this.msXUTM = psXUTM;
		calcularCuadranteUTM();
	}
	public String getYUTM() {
		return msYUTM;
	}
	public void setYUTM(String psYUTM) {
		this.msYUTM = psYUTM;
		calcularCuadranteUTM();
	}
}
