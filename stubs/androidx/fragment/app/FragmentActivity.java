// Stand-in for androidx.fragment (FragmentActivity), which Maven Central lacks; it sits between
// AppCompatActivity and android.app.Activity. It holds only what this project needs: the
// <fragment> elements of the layouts it inflates, reachable through getSupportFragmentManager().
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.View;
import android.widget.FrameLayout;

public class FragmentActivity extends Activity {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private final FragmentManager moFragmentManager = new FragmentManager();

    public FragmentManager getSupportFragmentManager() {
        return moFragmentManager;
    }

    /**
     * A {@code <fragment android:id="@+id/x" android:name="a.Class" .../>} element (or
     * {@code class="a.Class"}) of a layout inflated in this activity creates that Fragment with its
     * public no-argument constructor and registers it under the id; its place in the layout is
     * taken by an empty FrameLayout with the same id and layout attributes. Other elements inflate
     * as usual.
     */
    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        if (!"fragment".equals(name)) {
            return super.onCreateView(parent, name, context, attrs);
        }
        String lsClase = attrs.getAttributeValue(null, "class");
        if (lsClase == null) {
            lsClase = attrs.getAttributeValue(ANDROID_NS, "name");
        }
        int liId = attrs.getAttributeResourceValue(ANDROID_NS, "id", View.NO_ID);
        if (lsClase == null || liId == View.NO_ID) {
            throw new InflateException("<fragment> needs android:id and android:name (or class)");
        }
        Fragment loFragment;
        try {
            loFragment = Class.forName(lsClase, true, context.getClassLoader())
                    .asSubclass(Fragment.class).getConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new InflateException("Cannot create fragment " + lsClase, e);
        }
        moFragmentManager.add(liId, loFragment);
        FrameLayout loSitio = new FrameLayout(context, attrs);
        loSitio.setId(liId);
        return loSitio;
    }
}
