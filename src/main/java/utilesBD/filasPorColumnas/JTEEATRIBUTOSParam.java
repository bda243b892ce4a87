package utilesBD.filasPorColumnas;

import java.io.Serializable;

import ListDatos.JListDatos;

/**
 * What JTEEATRIBUTOS pivots: the definitions list (each row a column: its code, type, caption and
 * size positions) and the values list (each row one value: its key positions, the definition code
 * position and the value position).
 */
public class JTEEATRIBUTOSParam implements Serializable {
	private static final long serialVersionUID = 1L;

	final JListDatos moDefiniciones;
	final int mlPosiDefCodigo;
	final int mlPosiDefTipo;
	final int mlPosiDefCaption;
	final int mlPosiDefTamano;
	final JListDatos moValores;
	final int[] malPosiValoresClave;
	final int mlPosiValoresCodigoDef;
	final int mlPosiValoresValor;

	public JTEEATRIBUTOSParam(JListDatos poDefiniciones, int plPosiDefCodigo, int plPosiDefTipo, int plPosiDefCaption,
			int plPosiDefTamano, JListDatos poValores, int[] palPosiValoresClave, int plPosiValoresCodigoDef,
			int plPosiValoresValor) {
		moDefiniciones = poDefiniciones;
		mlPosiDefCodigo = plPosiDefCodigo;
		mlPosiDefTipo = plPosiDefTipo;
		mlPosiDefCaption = plPosiDefCaption;
		mlPosiDefTamano = plPosiDefTamano;
		moValores = poValores;
		malPosiValoresClave = palPosiValoresClave.clone();
		mlPosiValoresCodigoDef = plPosiValoresCodigoDef;
		mlPosiValoresValor = plPosiValoresValor;
	}
}
