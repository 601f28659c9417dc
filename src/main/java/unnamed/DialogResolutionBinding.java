/*
 * Abstract data-binding class for a dialog layout that exposes its list and title views as fields.
 * A subclass finds those views and passes them to the constructor.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of dialog_resolution.xml: its views with ids.
 */
public abstract class DialogResolutionBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final TextView titleText;

    public DialogResolutionBinding(Object component, View root, int localFieldCount, RecyclerView recyclerView, TextView titleText) {
        super(component, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }
}
