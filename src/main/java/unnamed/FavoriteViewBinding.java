/*
 * Abstract binding for a favourite tile layout with the views imgIcon, imgBack and tvName. inflate
 * hands the layout to DataBindingUtil, which builds the concrete binding and returns it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zendevel.homebutton.R;

/**
 * Binding of favorite_view.xml: its views with ids.
 */
public abstract class FavoriteViewBinding extends ViewDataBinding {
    public final ImageView imgIcon;
    public final ImageView imgBack;
    public final TextView tvName;

    public FavoriteViewBinding(Object component, View root, int localFieldCount, ImageView imgIcon, ImageView imgBack, TextView tvName) {
        super(component, root, localFieldCount);
        this.imgIcon = imgIcon;
        this.imgBack = imgBack;
        this.tvName = tvName;
    }

    /**
     * attachToParent follows LayoutInflater: when true, the inflated root is added to parent.
     */
    public static FavoriteViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.favorite_view, parent, attachToParent);
    }
}
