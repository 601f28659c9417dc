/*
 * Keeps the image and text views of one action tile in the selection dialog; the concrete binding
 * hands them in.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of action_view_select_dialog_layouut.xml: its views with ids.
 */
public abstract class ActionViewSelectDialogBinding extends ViewDataBinding {
    public final ImageView img;
    public final TextView txt;

    public ActionViewSelectDialogBinding(Object component, View root, int localFieldCount, ImageView img, TextView txt) {
        super(component, root, localFieldCount);
        this.img = img;
        this.txt = txt;
    }
}
