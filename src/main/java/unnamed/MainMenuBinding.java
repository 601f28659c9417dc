/*
 * Abstract binding for the main menu layout. It holds the layout's one id'd view, a RecyclerView,
 * which FragmentMainMenuBindingImpl finds and passes in.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of fragment_main_menu.xml: its views with ids.
 */
public abstract class MainMenuBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    public MainMenuBinding(Object component, View root, int localFieldCount, RecyclerView recyclerView) {
        super(component, root, localFieldCount);
        this.recyclerView = recyclerView;
    }
}
