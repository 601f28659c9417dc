package unnamed;

import com.zendevel.homebutton.R;

/**
 * The view-tag key a binding is stored under on its root.
 */
public final class BindingTag {
    public static final int dataBinding = R.id.dataBinding;
}
