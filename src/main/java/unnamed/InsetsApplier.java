package unnamed;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Hands each insets dispatch to the callback together with the view's initial padding.
 */
public class InsetsApplier implements OnApplyWindowInsetsListener {
    public final InsetsCallback listener;
    public final InitialPadding padding;

    public InsetsApplier(InsetsCallback listener, InitialPadding padding) {
        this.listener = listener;
        this.padding = padding;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        // The same initial padding goes with every dispatch, so the callback can add the insets to
        // it each time instead of to the padding it set last.
        return listener.onApplyWindowInsets(v, insets, padding);
    }
}
