package unnamed;

import android.view.View;

/**
 * Set on the brightness panel so it takes its own clicks: a tap on it is consumed there and does
 * not reach the area behind it, whose click closes the panel.
 */
public enum ClosePanelListeners implements View.OnClickListener {
    /**
     * One stateless instance can be set on any number of panels.
     */
    INSTANCE;

    @Override
    public void onClick(View view) {
        // Having a click listener is what makes the view take the click; there is nothing to do.
    }
}
