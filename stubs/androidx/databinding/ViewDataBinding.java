// Stand-in for androidx.databinding's ViewDataBinding, which no registry here serves: only the
// members this app calls, written from its callers.
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the generated bindings: holds the root view and maps the layout's views into slots.
 */
public abstract class ViewDataBinding {
    private final View root;

    protected ViewDataBinding(Object component, View root, int localFieldCount) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    /**
     * Maps the views of root into an array of count slots: slot 0 the root, each view whose id
     * is in ids in the slot ids gives it.
     */
    protected static Object[] mapBindings(Object component, View root, int count, SparseIntArray ids) {
        Object[] bindings = new Object[count];
        bindings[0] = root;
        mapViews(root, bindings, ids);
        return bindings;
    }

    private static void mapViews(View view, Object[] bindings, SparseIntArray ids) {
        int slot = ids.get(view.getId(), -1);
        if (slot > 0 && bindings[slot] == null) {
            bindings[slot] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapViews(group.getChildAt(i), bindings, ids);
            }
        }
    }

    /** Runs the pending bindings. */
    public abstract void executeBindings();

    /** Whether bindings are pending. */
    public abstract boolean hasPendingBindings();

    /** Rebinds: runs the pending bindings now. */
    protected void requestRebind() {
        // This runs at once, unlike the library, which posts the rebind to the next frame.
        if (hasPendingBindings()) {
            executeBindings();
        }
    }
}
