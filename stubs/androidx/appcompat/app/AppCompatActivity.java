// Stand-in for androidx.appcompat (AppCompatActivity), which Maven Central lacks. It adds nothing to
// the fragment-holding activity below it: the project uses only plain Activity members and
// getSupportFragmentManager(). It needs no Theme.AppCompat; any platform theme will do.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
}
