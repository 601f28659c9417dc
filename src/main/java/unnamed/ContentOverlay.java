/*
 * Holds the ViewGroupOverlay of the given ViewGroup, fetched once at construction, so content can
 * be drawn above its children.
 */
package unnamed;

import android.view.ViewGroup;
import android.view.ViewGroupOverlay;

/**
 * The overlay of a content ViewGroup.
 */
public class ContentOverlay implements OverlayHolder {
    public final ViewGroupOverlay overlay;

    public ContentOverlay(ViewGroup viewGroup) {
        this.overlay = viewGroup.getOverlay();
    }
}
