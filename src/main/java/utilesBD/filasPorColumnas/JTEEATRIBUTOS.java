package utilesBD.filasPorColumnas;

import java.util.ArrayList;
import java.util.Arrays;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JActualizar;
import ListDatos.JFilaDatosDefecto;
import ListDatos.JListDatos;
import ListDatos.JResultado;
import ListDatos.JSTabla;
import ListDatos.estructuraBD.JFieldDef;
import ListDatos.estructuraBD.JFieldDefs;
import utiles.JConversiones;

/**
 * A record's attribute rows seen as columns: one row per key of the values list, holding the key
 * fields and then one field per definition, named by the definition's code (such as "187").
 * guardar() writes the changed rows back as value rows.
 */
public class JTEEATRIBUTOS extends JSTabla {
	private static final long serialVersionUID = 1L;

	private final JTEEATRIBUTOSParam moParam;
	private int mlNumeroClaves;

	public JTEEATRIBUTOS(IServerServidorDatos poServidor, JTEEATRIBUTOSParam poParam) {
		moParam = poParam;
		moList = new JListDatos();
		moList.moServidor = poServidor;
		moList.addListener(this);
	}

	@Override
	public void setServidor(IServerServidorDatos poServidor) {
		super.setServidor(poServidor);
		moParam.moValores.moServidor = poServidor;
	}

	/**
	 * Builds the columns and rows from the definitions and values lists as they are in memory (the
	 * callers load them first; neither argument asks for more).
	 */
	public void refrescar(boolean pbNada1, boolean pbNada2) throws Exception {
		JListDatos loValores = moParam.moValores;
		JFieldDefs loCampos = new JFieldDefs();
		ArrayList<Integer> loClaves = new ArrayList<Integer>();
		for (int lPosi : moParam.malPosiValoresClave) {
			if (!loClaves.contains(lPosi)) {
				loClaves.add(lPosi);
				JFieldDef loCampo = loValores.getFields(lPosi).Clone();
				loCampo.setPrincipalSN(true);
				loCampos.addField(loCampo);
			}
		}
		mlNumeroClaves = loClaves.size();
		JListDatos loDefs = moParam.moDefiniciones;
		for (int i = 0; i < loDefs.size(); i++) {
			IFilaDatos loDef = loDefs.get(i);
			int lTipo = (int) JConversiones.cdbl(loDef.msCampo(moParam.mlPosiDefTipo));
			loCampos.addField(new JFieldDef(lTipo >= 0 && lTipo <= 8 ? lTipo : 0, loDef.msCampo(moParam.mlPosiDefCodigo),
					loDef.msCampo(moParam.mlPosiDefCaption), false,
					(int) JConversiones.cdbl(loDef.msCampo(moParam.mlPosiDefTamano))));
		}
		loCampos.setTabla(loValores.msTabla);
		moList.msTabla = loValores.msTabla;
		moList.setFields(loCampos);
		moList.clear();

		ArrayList<String> loClavesVistas = new ArrayList<String>();
		for (int i = 0; i < loValores.size(); i++) {
			String[] lasClave = clave(loValores.get(i), loClaves);
			String lsClave = String.join(String.valueOf(JFilaDatosDefecto.mcsSeparacion1), lasClave);
			if (!loClavesVistas.contains(lsClave)) {
				loClavesVistas.add(lsClave);
				moList.add(new JFilaDatosDefecto(fila(lasClave, loClaves)));
			}
		}
		moList.moveFirst();
	}

	private static String[] clave(IFilaDatos poFila, ArrayList<Integer> poClaves) {
		String[] lasClave = new String[poClaves.size()];
		for (int i = 0; i < lasClave.length; i++) {
			lasClave[i] = poFila.msCampo(poClaves.get(i));
		}
		return lasClave;
	}

	/** A pivot row: the key, then each definition's value for that key ("" when there is none). */
	private String[] fila(String[] pasClave, ArrayList<Integer> poClaves) {
		JListDatos loValores = moParam.moValores;
		String[] lasFila = new String[moList.getFields().size()];
		System.arraycopy(pasClave, 0, lasFila, 0, pasClave.length);
		for (int j = pasClave.length; j < lasFila.length; j++) {
			lasFila[j] = "";
		}
		for (int i = 0; i < loValores.size(); i++) {
			IFilaDatos loValor = loValores.get(i);
			if (Arrays.equals(clave(loValor, poClaves), pasClave)) {
				int lColumna = columna(loValor.msCampo(moParam.mlPosiValoresCodigoDef));
				if (lColumna >= 0) {
					lasFila[lColumna] = loValor.msCampo(moParam.mlPosiValoresValor);
				}
			}
		}
		return lasFila;
	}

	/** The position of the definition's column, -1 when there is none. */
	private int columna(String psCodigoDef) {
		for (int i = mlNumeroClaves; i < moList.getFields().size(); i++) {
			if (moList.getFields(i).getNombre().equals(psCodigoDef)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Writes the edited and new rows back: for each definition, the key's value row is deleted and,
	 * when the value is not empty, inserted again; a removed row deletes all its value rows.
	 */
	@Override
	public IResultado guardar() throws Exception {
		JResultado loResultado = new JResultado("", true);
		for (int i = 0; i < moList.getListBorrados().size() && loResultado.getBien(); i++) {
			IFilaDatos loFila = (IFilaDatos) moList.getListBorrados().get(i);
			for (int j = mlNumeroClaves; j < moList.getFields().size() && loResultado.getBien(); j++) {
				loResultado.addResultado(escribir(loFila, j, JActualizar.mclDelete));
			}
		}
		for (int i = 0; i < moList.size() && loResultado.getBien(); i++) {
			IFilaDatos loFila = moList.get(i);
			if (loFila.getTipoModif() == 1 || loFila.getTipoModif() == 2) {
				for (int j = mlNumeroClaves; j < moList.getFields().size() && loResultado.getBien(); j++) {
					loResultado.addResultado(escribir(loFila, j, JActualizar.mclDelete));
					if (loResultado.getBien() && loFila.msCampo(j).length() > 0) {
						loResultado.addResultado(escribir(loFila, j, JActualizar.mclInsert));
					}
				}
				if (loResultado.getBien()) {
					loFila.setTipoModif(0);
				}
			}
		}
		if (loResultado.getBien()) {
			moList.getListBorrados().clear();
		}
		return loResultado;
	}

	/** The value row of the pivot row's column plColumna, as a change of the values table. */
	private IResultado escribir(IFilaDatos poFila, int plColumna, int plTipo) throws Exception {
		JFieldDefs loCampos = moParam.moValores.getFields().Clone();
		loCampos.vaciar();
		for (int i = 0; i < mlNumeroClaves; i++) {
			loCampos.get(moList.getFields(i).getNombre()).setValorSinComprobar(poFila.msCampo(i));
		}
		loCampos.get(moParam.mlPosiValoresCodigoDef).setValorSinComprobar(moList.getFields(plColumna).getNombre());
		loCampos.get(moParam.mlPosiValoresValor).setValorSinComprobar(poFila.msCampo(plColumna));
		return moList.moServidor.ejecutarServer(
				new JActualizar(loCampos, moParam.moValores.msTabla, plTipo, "", "", ""));
	}
}
