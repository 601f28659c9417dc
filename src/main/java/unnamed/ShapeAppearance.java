package unnamed;

import android.content.Context;

/**
 * A shape appearance style, named by its resource id, in a context whose theme resolves it.
 */
public class ShapeAppearance {
    public final Context context;
    public final int resId;

    /**
     * Nothing is resolved here; the style is read later against this context's theme.
     */
    public ShapeAppearance(Context context, int resId) {
        this.context = context;
        this.resId = resId;
    }
}
