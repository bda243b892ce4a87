/*
 * Brings the listed tables of a SQLite database up to their definitions. For each definition whose
 * name is in the list, the table's existing columns are read; with none, a CREATE TABLE is built
 * from the fields with a primary key from the key fields, otherwise each absent column is added
 * with ALTER TABLE. Nothing is dropped or altered in type, so rows already stored are kept.
 */
package lanveRio.bd;

import java.util.Arrays;
import java.util.TreeSet;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import ListDatos.estructuraBD.JFieldDef;
import ListDatos.estructuraBD.JFieldDefs;
import ListDatos.estructuraBD.JTableDef;
import ListDatos.estructuraBD.JTableDefs;

/**
 * Brings the listed tables of a helper's SQLite database up to their definitions: a missing table
 * is created, a missing column added. Nothing is ever dropped, so the rows stay.
 */
public class JConstructorEstructuraBDTablasSQLLITE {
	private final SQLiteOpenHelper moHelper;
	private final String[] masTablas;

	public JConstructorEstructuraBDTablasSQLLITE(SQLiteOpenHelper poHelper, String[] pasTablas) {
		moHelper = poHelper;
		masTablas = pasTablas;
	}

	/** Creates or completes each defined table that is in this builder's list. */
	public void actualizarEstructura(JTableDefs poDefiniciones) throws Exception {
		SQLiteDatabase loBD = moHelper.getWritableDatabase();
		for (int i = 0; i < poDefiniciones.size(); i++) {
			JTableDef loTabla = poDefiniciones.get(i);
			// Only definitions named in the builder's list are touched; List.contains compares
			// names exactly, case included.
			if (Arrays.asList(masTablas).contains(loTabla.getNombre())) {
				actualizarTabla(loBD, loTabla);
			}
		}
	}

	private void actualizarTabla(SQLiteDatabase poBD, JTableDef poTabla) {
		String lsTabla = poTabla.getNombre();
		JFieldDefs loCampos = poTabla.getCampos();
		// The set ignores case, so an existing column Nombre counts as present for a field named
		// NOMBRE.
		TreeSet<String> loColumnas = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
		Cursor loFilas = poBD.rawQuery("PRAGMA table_info(" + lsTabla + ")", null);
		try {
			int lColumna = loFilas.getColumnIndexOrThrow("name");
			while (loFilas.moveToNext()) {
				loColumnas.add(loFilas.getString(lColumna));
			}
		} finally {
			loFilas.close();
		}
		if (loColumnas.isEmpty()) {
			StringBuilder lsSQL = new StringBuilder("CREATE TABLE " + lsTabla + " (");
			StringBuilder lsClave = new StringBuilder();
			for (int i = 0; i < loCampos.size(); i++) {
				JFieldDef loCampo = loCampos.get(i);
				// For fields A (type 1, key) and B (text) this builds CREATE TABLE T (A INTEGER, B
				// TEXT, PRIMARY KEY (A)).
				lsSQL.append(i == 0 ? "" : ", ").append(loCampo.getNombre()).append(" ").append(getAfinidad(loCampo));
				if (loCampo.getPrincipalSN()) {
					lsClave.append(lsClave.length() == 0 ? "" : ", ").append(loCampo.getNombre());
				}
			}
			if (lsClave.length() > 0) {
				lsSQL.append(", PRIMARY KEY (").append(lsClave).append(")");
			}
			poBD.execSQL(lsSQL.append(")").toString());
		} else {
			for (int i = 0; i < loCampos.size(); i++) {
				JFieldDef loCampo = loCampos.get(i);
				if (!loColumnas.contains(loCampo.getNombre())) {
					// Added columns get no key: an existing table keeps the primary key it was
					// created with.
					poBD.execSQL("ALTER TABLE " + lsTabla + " ADD COLUMN " + loCampo.getNombre() + " " + getAfinidad(loCampo));
				}
			}
		}
	}

	/** 1 INTEGER, 4 to 8 REAL, the rest (text, date, boolean) TEXT. */
	private static String getAfinidad(JFieldDef poCampo) {
		// A field of type mclTipoNumero becomes INTEGER; any other numeric type becomes REAL,
		// every other type TEXT.
		if (poCampo.getTipo() == JFieldDef.mclTipoNumero) {
			return "INTEGER";
		}
		return poCampo.isNumerico() ? "REAL" : "TEXT";
	}
}
