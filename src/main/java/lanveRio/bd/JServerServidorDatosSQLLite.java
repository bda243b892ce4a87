package lanveRio.bd;

import java.util.ArrayList;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import ListDatos.IResultado;
import ListDatos.IServerEjecutar;
import ListDatos.JActualizar;
import ListDatos.JFilaDatosDefecto;
import ListDatos.JListDatos;
import ListDatos.JResultado;
import ListDatos.JSelect;
import ListDatos.JServerServidorDatos;
import ListDatos.estructuraBD.JFieldDef;

/**
 * The device's data server, on the SQLite database of a helper (several servers may share one).
 * Each ejecutarServer is one transaction; the actions it runs join it. Its structure builder is
 * kept for the framework's structure update.
 */
public class JServerServidorDatosSQLLite extends JServerServidorDatos {
	private final SQLiteDatabase moBD;
	private JConstructorEstructuraBDTablasSQLLITE moConstrucEstruc;

	/** Opens the helper's database at once, so its create/upgrade flags are known after this. */
	public JServerServidorDatosSQLLite(SQLiteOpenHelper poHelper) {
		super(2);
		moBD = poHelper.getWritableDatabase();
	}

	public void setConstrucEstruc(JConstructorEstructuraBDTablasSQLLITE poConstrucEstruc) {
		moConstrucEstruc = poConstrucEstruc;
	}

	public JConstructorEstructuraBDTablasSQLLITE getConstrucEstruc() {
		return moConstrucEstruc;
	}

	/**
	 * Runs the action in a transaction, committed when its result is good and rolled back
	 * otherwise; inside another action of this thread, it joins that one's transaction.
	 */
	public synchronized IResultado ejecutarServer(IServerEjecutar poAccion) throws Exception {
		if (moBD.inTransaction()) {
			return poAccion.ejecutar(this);
		}
		moBD.beginTransaction();
		try {
			IResultado loResultado = poAccion.ejecutar(this);
			if (loResultado.getBien()) {
				moBD.setTransactionSuccessful();
			}
			return loResultado;
		} finally {
			moBD.endTransaction();
		}
	}

	/** Adds the select's rows to the list, each value as text (NULL as ""). */
	public synchronized void recuperarDatos(JListDatos poLista, JSelect poSelect, boolean pbPasarCache)
			throws Exception {
		ArrayList<Object> loParametros = new ArrayList<Object>();
		String lsSQL = poSelect.getSQL(loParametros);
		String[] lasParametros = new String[loParametros.size()];
		for (int i = 0; i < lasParametros.length; i++) {
			lasParametros[i] = String.valueOf(loParametros.get(i));
		}
		Cursor loFilas = moBD.rawQuery(lsSQL, lasParametros);
		try {
			int lNumero = loFilas.getColumnCount();
			while (loFilas.moveToNext()) {
				String[] lasValores = new String[lNumero];
				for (int i = 0; i < lNumero; i++) {
					lasValores[i] = getString(loFilas, i);
				}
				poLista.add(new JFilaDatosDefecto(lasValores));
			}
		} finally {
			loFilas.close();
		}
	}

	/**
	 * A column's value as text, "" when NULL. A real number is written in full: Cursor.getString
	 * would round it to 6 digits (%g).
	 */
	private static String getString(Cursor poFilas, int plColumna) {
		switch (poFilas.getType(plColumna)) {
			case Cursor.FIELD_TYPE_NULL:
				return "";
			case Cursor.FIELD_TYPE_FLOAT:
				return String.valueOf(poFilas.getDouble(plColumna));
			default:
				return poFilas.getString(plColumna);
		}
	}

	/**
	 * Numbers the fields that need it, then writes the change; the result holds the stored row.
	 * An update or delete that matches no row is fine; an SQL error gives a failed result.
	 */
	public synchronized IResultado modificar(JActualizar poActualizar) throws Exception {
		try {
			for (JFieldDef loCampo : poActualizar.getCamposANumerar()) {
				loCampo.setValue(DatabaseUtils.stringForQuery(moBD, poActualizar.getSQLSiguienteNumero(loCampo), null));
			}
			ArrayList<Object> loParametros = new ArrayList<Object>();
			moBD.execSQL(poActualizar.getSQL(loParametros), loParametros.toArray());
		} catch (SQLException e) {
			return new JResultado(e.getMessage(), false);
		}
		return poActualizar.getResultadoGuardado();
	}

	public Object getEnCache(String psSelect) {
		return null;
	}

	public void clearCache() {
	}
}
