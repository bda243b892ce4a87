/*
 * Open helper whose onCreate and onUpgrade create no tables; they only raise public flags that
 * JDatosGenerales reads to run its structure and data update, then clears.
 */
package es.torrinix.medioambiente.cymelin;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class BDSQLLiteHelper extends SQLiteOpenHelper {
	
	public boolean mbCrear;
	
	public boolean mbActualizar;

	public BDSQLLiteHelper(Context context, String name,
			SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		mbCrear = true;
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int versionAnterior, int versionNueva) {
		mbActualizar = true;
	}
}
