// Stand-in for the data-binding library's DataBinderMapper base type, which no registry here serves.
package androidx.databinding;

import android.view.View;

import java.util.List;

/**
 * Builds the binding for a layout's root, or null for a layout it does not know.
 */
public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId);

    /** Further mappers to ask for layouts this one does not know. */
    public abstract List<DataBinderMapper> collectMappers();
}
