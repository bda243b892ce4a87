// Stand-in for androidx.fragment (Fragment), which Maven Central lacks. The project only declares
// fragments in layouts (see FragmentActivity) and looks them up by id, so it has no members of its
// own.
package androidx.fragment.app;

public class Fragment {

    public Fragment() {
    }
}
