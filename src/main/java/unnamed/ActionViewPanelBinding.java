package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract binding for an action panel. Both icons and the label are fixed once constructed.
 */
public abstract class ActionViewPanelBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE = 0;
    public final ImageView startIcon;
    public final ImageView endIcon;
    public final TextView label;

    public ActionViewPanelBinding(Object obj, View view, int i,
                                  ImageView startIcon, ImageView endIcon, TextView label) {
        super(obj, view, i);
        this.startIcon = startIcon;
        this.endIcon = endIcon;
        this.label = label;
    }
}
