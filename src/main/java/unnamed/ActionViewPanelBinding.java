/*
 * Data-binding holder that keeps three views of an inflated layout in final fields, set once by
 * the constructor, which also passes the values the ViewDataBinding base class needs.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ActionViewPanelBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE = 0;
    public final ImageView img;
    /**
     * Despite its name, this field holds an ImageView, not a TextView.
     */
    public final ImageView txtBottom;
    public final TextView txt;

    public ActionViewPanelBinding(Object component, View root, int localFieldCount,
                                  ImageView img, ImageView txtBottom, TextView txt) {
        super(component, root, localFieldCount);
        this.img = img;
        this.txtBottom = txtBottom;
        this.txt = txt;
    }
}
