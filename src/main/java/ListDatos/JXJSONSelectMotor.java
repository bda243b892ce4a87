/*
 * Converts JListDatos tables and their field definitions to and from org.json objects.
 * getListDatos writes the table name under "tabla", field descriptions built by getCampoEnJSON
 * under "fields", and one object per row under "datos"; each row keeps its values in "v" and may
 * keep its change kind in "o". getList reads that same layout back: getCamposDesdeJSON rebuilds
 * the fields and each row becomes a JFilaDatosDefecto of strings. msTipo and mlTipo map numeric
 * field types to type names and back, so the type survives the round trip.
 */
package ListDatos;

import ListDatos.estructuraBD.JFieldDef;
import ListDatos.estructuraBD.JFieldDefs;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class JXJSONSelectMotor {
	private static final long	serialVersionUID	= 33333324L;
	public static final String	mcsAccionI			= "accion";
	public static final String	mcsAtributosI		= "atributos";
	public static final String	mcsTablaI			= "tabla";
	public static final String	mcsFields			= "fields";
	public static final String	mcsDatos			= "datos";

	/**
	 * With conTipoModif, codes 1, 2 and 3 become "editar", "nuevo" and "borrar", and any other
	 * code gives an empty string. Because JSONObject.append is used, "o" holds a one-element
	 * JSONArray, not a plain string.
	 */
	public static JSONObject getFilaDatos(IFilaDatos datos, boolean conTipoModif) {
		JSONObject res = new JSONObject();

		if (conTipoModif) {
			String sval = "";
			int tipo = datos.getTipoModif();
			// 1 = modificado, 2 = nuevo, 3 = borrado
			switch (tipo) {
				case 1:
					sval = "editar";
					break;
				case 2:
					sval = "nuevo";
					break;
				case 3:
					sval = "borrar";
					break;
			}
			res.append("o", sval);
		}

		JSONArray ojSon = new JSONArray();
		int mlNumero = datos.mlNumeroCampos();
		for (int i = 0; i < mlNumero; i++) {
			ojSon.put(i, datos.msCampo(i));
		}
		res.put("v", ojSon);
		return res;
	}

	public static JSONObject getListDatos(JListDatos atributos) {
		return getListDatos(atributos, false);
	}

	public static JSONObject getListDatos(JListDatos atributos, boolean soloNombres) {
		JSONObject res = new JSONObject();
		JFieldDefs oFields = atributos.getFields();
		int mlTamano = atributos.size();
		int mlNumeroCampos = oFields.count();

		res.put(mcsTablaI, atributos.msTabla);
		res.put(mcsFields, getCamposEnJSON(oFields, true, soloNombres));

		// guardamos el puntero actual:
		JListDatosBookMark miMarcador = atributos.getMemento();

		JSONArray ojSon = new JSONArray();

		if (atributos.moveFirst()) {
			do {
				// The row's position in the array comes from getIndex, so entries line up with row
				// indexes. The values are read from the field definitions' current row after each
				// move.
				ojSon.put(atributos.getIndex(), getFilaDatos(atributos.getFields().moFilaDatos(), true));
			} while (atributos.moveNext());
		}

		// dejamos el puntero actual
		atributos.setMemento(miMarcador);

		res.put(mcsDatos, ojSon);
		return res;
	}

	public static JSONObject getCampoEnJSon(JFieldDef campo, boolean valor) {
		return getCampoEnJSON(campo, valor, false);
	}

	/**
	 * With soloNombres and valor the entry is {name: value}; with soloNombres alone it is {"n":
	 * name}. The full form adds the type name, size, flags, default and caption, and adds "v" only
	 * when valor is set.
	 */
	public static JSONObject getCampoEnJSON(JFieldDef campo, boolean valor, boolean soloNombres) {
		JSONObject entrada = new JSONObject();

		if (soloNombres) {
			if (valor)
				entrada.put(campo.getNombre(), campo.getString());
			else
				entrada.put("n", campo.getNombre());

		} else {
			entrada.put("n", campo.getNombre());
			entrada.put("t", msTipo(campo.getTipo()));
			entrada.put("tam", campo.getTamano());

			entrada.put("princip", campo.getPrincipalSN());
			entrada.put("actusinull", campo.getActualizarValorSiNulo());
			entrada.put("defecto", campo.getValorPorDefecto());
			entrada.put("titul", campo.getCaption());

			if (valor)
				entrada.put("v", campo.getString());
		}

		return entrada;
	}

	public static JListDatos getList(String cualStr, boolean clavesComoNombres) throws Exception {
		JSONObject AQueRegistro = new JSONObject(cualStr);
		return getList(AQueRegistro, clavesComoNombres);
	}

	/**
	 * Throws through org.json if "tabla", "fields" or "datos" is missing, or if a row lacks "v".
	 */
	public static JListDatos getList(JSONObject atributos, boolean clavesComoNombres) throws Exception {
		JListDatos res = new JListDatos();
		res.msTabla = atributos.getString(mcsTablaI);

		res.setFields(getCamposDesdeJSON(atributos.getJSONArray(mcsFields), clavesComoNombres));

		JSONArray mcaDatos = atributos.getJSONArray(mcsDatos);
		for (int i = 0; i < mcaDatos.length(); i++) {
			JSONArray atributosValor = mcaDatos.getJSONObject(i).getJSONArray("v");
			String[] sAtributos = new String[atributosValor.length()];

			for (int j = 0; j < atributosValor.length(); j++) {
				sAtributos[j] = atributosValor.getString(j);
			}
			res.add(new JFilaDatosDefecto(sAtributos));
		}

		return res;
	}

	/**
	 * clavesComoNombres expects the {name: value} form, and each key becomes one field. The other
	 * form reads only "n", "t", "v", "princip" and "tam", and get("v") throws when "v" is absent,
	 * so fields written without values cannot be read this way.
	 */
	public static JFieldDefs getCamposDesdeJSON(JSONArray atributos, boolean clavesComoNombres) throws Exception {
		JFieldDefs res = new JFieldDefs();
		if (clavesComoNombres) {
			for (int i = 0; i < atributos.length(); i++) {
				JSONObject jsonObject = atributos.getJSONObject(i);
				Iterator<?> keys = jsonObject.keys();
				while (keys.hasNext()) {
					Object key = keys.next();
					JFieldDef camp = new JFieldDef(key.toString());
					camp.setValue(jsonObject.get(key.toString()));
					res.addField(camp);
				}
			}
		} else {
			for (int i = 0; i < atributos.length(); i++) {
				JSONObject jsonObject = atributos.getJSONObject(i);
				JFieldDef camp = new JFieldDef(jsonObject.getString("n"));
				camp.setTipo(mlTipo(jsonObject.getString("t")));
				camp.setValue(jsonObject.get("v"));
				camp.setPrincipalSN(jsonObject.getBoolean("princip"));
				camp.setTamano(jsonObject.getInt("tam"));
				res.addField(camp);
			}
		}

		return res;
	}


	private static JSONArray getCamposEnJSON(JFieldDefs campos) {
		return getCamposEnJSON(campos, true);
	}

	public static JSONArray getCamposEnJSON(JFieldDefs campos, boolean conValor) {
		return getCamposEnJSON(campos, conValor, false);
	}

	public static JSONArray getCamposEnJSON(JFieldDefs campos, boolean conValor, boolean soloNombres) {
		JSONArray res = new JSONArray();

		JSONObject entrada;
		for (int i = 0; i < campos.count(); i++) {
			entrada = getCampoEnJSON(campos.get(i), conValor, soloNombres);
			res.put(i, entrada);
		}

		return res;
	}

	/**
	 * Names must match exactly, including case; an unknown name gives 0, which msTipo turns back
	 * into "cadena". Example: "moneda" gives 6, and msTipo(6) gives "moneda".
	 */
	public static int mlTipo(String tipo) {
		int res = 0;
		if (tipo.equals("boolean"))
			res = 3;
		if (tipo.equals("fecha"))
			res = 2;
		if (tipo.equals("numero"))
			res = 1;
		if (tipo.equals("numerodoble"))
			res = 4;
		if (tipo.equals("moneda3D"))
			res = 5;
		if (tipo.equals("moneda"))
			res = 6;
		if (tipo.equals("porciento3D"))
			res = 7;
		if (tipo.equals("porciento"))
			res = 8;
		return res;
	}

	/**
	 * Any code outside 1 to 8, including 0, falls through to "cadena".
	 */
	public static String msTipo(int tipo) {
		String res = "cadena";
		switch (tipo) {
			case 1:
				res = "numero";
				break;
			case 2:
				res = "fecha";
				break;
			case 3:
				res = "boolean";
				break;
			case 4:
				res = "numerodoble";
				break;
			case 5:
				res = "moneda3D";
				break;
			case 6:
				res = "moneda";
				break;
			case 7:
				res = "porciento3D";
				break;
			case 8:
				res = "porciento";
				break;
		}

		return res;
	}
}
