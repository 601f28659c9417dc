package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.zendevel.homebutton.service.TouchService;

/**
 * Set on the brightness bar by TouchService.setupBrightnessSeekBar after the mode changes. When
 * the bar is not enabled, because automatic brightness is on, taking it turns the switch off
 * first; the drag itself still goes to the bar.
 */
public final class SeekBarTouchListener implements View.OnTouchListener {
    public final TouchService service;
    public final boolean enabled;

    public SeekBarTouchListener(TouchService service, boolean enabled) {
        this.service = service;
        this.enabled = enabled;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only the first touch of a gesture turns the switch off; the rest of the drag passes
        // straight through.
        if (!enabled && event.getAction() == MotionEvent.ACTION_DOWN) {
            service.binding.autoBrightnessSwitch.setChecked(false);
        }
        // false lets the bar handle the same touch, so this press also starts moving it.
        return false;
    }
}
