// Stand-in for androidx.core (ActivityCompat), which Maven Central lacks. It holds only the members
// this project calls, handed on to the platform (API 23 and later).
package androidx.core.app;

import android.app.Activity;

import androidx.core.content.ContextCompat;

public class ActivityCompat extends ContextCompat {

    protected ActivityCompat() {
    }

    /**
     * Asks for the permissions; the answer arrives later in the activity's
     * onRequestPermissionsResult with the same request code.
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
