/*
 * Holds the image and text views of one custom menu tile; the concrete binding passes them in
 * after it maps the inflated layout.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of action_view_custom_menu.xml: its views with ids.
 */
public abstract class ActionViewCustomMenuBinding extends ViewDataBinding {
    public final ImageView img;
    public final TextView txt;

    public ActionViewCustomMenuBinding(Object component, View root, int localFieldCount, ImageView img, TextView txt) {
        super(component, root, localFieldCount);
        this.img = img;
        this.txt = txt;
    }
}
