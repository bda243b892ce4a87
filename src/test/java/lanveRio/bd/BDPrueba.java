package lanveRio.bd;

import org.robolectric.RuntimeEnvironment;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** Test helper: an in-memory database that, like the app's helper, creates nothing itself. */
public class BDPrueba extends SQLiteOpenHelper {
	public BDPrueba() {
		super(RuntimeEnvironment.getApplication(), null, null, 1);
	}

	public void onCreate(SQLiteDatabase poBD) {
	}

	public void onUpgrade(SQLiteDatabase poBD, int plAnterior, int plNueva) {
	}
}
