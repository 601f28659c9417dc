package unnamed;

import android.content.ContentResolver;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import com.zendevel.homebutton.service.TouchService;

/**
 * Set on the brightness bar when the panel opens. The system ignores screen_brightness while
 * automatic brightness is on, so taking the bar in that mode turns the switch off first; the drag
 * itself still goes to the bar.
 */
public final class BrightnessTouchListener implements View.OnTouchListener {
    public final TouchService service;
    public final ContentResolver resolver;

    public BrightnessTouchListener(TouchService service, ContentResolver resolver) {
        this.service = service;
        this.resolver = resolver;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only at the start of a gesture. Mode 1 is automatic; a missing setting reads as 0,
        // manual.
        if (event.getAction() == MotionEvent.ACTION_DOWN
                && Settings.System.getInt(resolver, "screen_brightness_mode", 0) == 1) {
            service.binding.autoBrightnessSwitch.setChecked(false);
        }
        // Returning false leaves the event to the bar, so the same touch starts the drag.
        return false;
    }
}
