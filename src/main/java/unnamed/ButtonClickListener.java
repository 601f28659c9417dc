package unnamed;

import android.view.View;

import com.zendevel.homebutton.service.TouchService;

/**
 * A tap outside the panel closes it and brings the button back.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final TouchService service;

    public ButtonClickListener(TouchService service) {
        this.service = service;
    }

    @Override
    public void onClick(View view) {
        // Taps on the panel itself never arrive here, because ClosePanelListeners consumes them.
        service.hidePanel();
    }
}
