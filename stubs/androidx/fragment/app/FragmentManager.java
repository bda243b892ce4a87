// Stand-in for androidx.fragment (FragmentManager), which Maven Central lacks. It holds only the
// members this project calls: the fragments an activity's layout declared, looked up by id.
package androidx.fragment.app;

import android.util.SparseArray;

public class FragmentManager {

    private final SparseArray<Fragment> moFragments = new SparseArray<Fragment>();

    FragmentManager() {
    }

    void add(int id, Fragment fragment) {
        moFragments.put(id, fragment);
    }

    /**
     * @return the fragment the layout declared with this id, or null if there is none
     */
    public Fragment findFragmentById(int id) {
        return moFragments.get(id);
    }
}
