// Stand-in for androidx.databinding's DataBindingUtil, which no registry here serves: only the
// members this app calls, written from its callers.
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zendevel.homebutton.DataBinderMapperImpl;

/**
 * Inflates a layout and builds its binding through the app's DataBinderMapperImpl.
 */
public class DataBindingUtil {
    private static final DataBinderMapper MAPPER = new DataBinderMapperImpl();

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, null);
    }

    /**
     * When attached to a parent, the binding is built on the one view the layout added to it.
     */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent, Object component) {
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (attachToParent && parent != null) {
            // This binds only the last child added, unlike the library, which binds every view a
            // merge layout adds.
            view = parent.getChildAt(parent.getChildCount() - 1);
        }
        DataBindingComponent bindingComponent = (DataBindingComponent) component;
        ViewDataBinding binding = MAPPER.getDataBinder(bindingComponent, view, layoutId);
        if (binding == null) {
            for (DataBinderMapper mapper : MAPPER.collectMappers()) {
                binding = mapper.getDataBinder(bindingComponent, view, layoutId);
                if (binding != null) {
                    break;
                }
            }
        }
        return (T) binding;
    }
}
