package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * Requests window insets for a view once it is attached, then removes itself.
 */
public class AttachListener implements View.OnAttachStateChangeListener {

    @Override
    public void onViewAttachedToWindow(View v) {
        // Removing itself first makes the request run on the first attach only.
        v.removeOnAttachStateChangeListener(this);
        // Insets reach a view only through its window, so the request waits until the view is
        // attached.
        ViewCompat.requestApplyInsets(v);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // The listener is gone after the first attach, so a detach needs nothing.
    }
}
