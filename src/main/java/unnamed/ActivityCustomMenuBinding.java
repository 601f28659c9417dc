/*
 * Holds the back button and the menu list of the custom menu screen. inflate builds the layout
 * with no parent and returns its binding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zendevel.homebutton.R;

/**
 * Binding of activity_custom_menu.xml: its views with ids.
 */
public abstract class ActivityCustomMenuBinding extends ViewDataBinding {
    public final ImageButton btnBack;
    public final RecyclerView rcvMenu;

    public ActivityCustomMenuBinding(Object component, View root, int localFieldCount, ImageButton btnBack, RecyclerView rcvMenu) {
        super(component, root, localFieldCount);
        this.btnBack = btnBack;
        this.rcvMenu = rcvMenu;
    }

    public static ActivityCustomMenuBinding inflate(LayoutInflater inflater) {
        // A null parent with attach set to false gives a detached root, so the caller must set it
        // as content itself.
        return DataBindingUtil.inflate(inflater, R.layout.activity_custom_menu, null, false);
    }
}
