// Stand-in of the support library's FragmentTransaction: records the operations for its FragmentManager.
package android.support.v4.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransaction {

    private final FragmentManager manager;
    final List<Object[]> ops = new ArrayList<Object[]>();

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction add(Fragment fragment, String tag) {
        return add(0, fragment, tag);
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        ops.add(new Object[]{false, containerViewId, fragment, tag});
        return this;
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment, String tag) {
        ops.add(new Object[]{true, containerViewId, fragment, tag});
        return this;
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        return replace(containerViewId, fragment, null);
    }

    public int commit() {
        manager.enqueue(this);
        // Always 0 here, whereas the support library returns a negative number when the
        // transaction was not put on the back stack.
        return 0;
    }

    public int commitAllowingStateLoss() {
        return commit();
    }
}
