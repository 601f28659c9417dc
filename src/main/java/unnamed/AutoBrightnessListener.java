package unnamed;

import android.content.ContentResolver;
import android.provider.Settings;
import android.widget.CompoundButton;

import com.zendevel.homebutton.service.TouchService;

/**
 * Writes the automatic brightness switch into screen_brightness_mode (1 on, 0 off), then puts the
 * brightness bar back in step with the setting and the new mode.
 */
public final class AutoBrightnessListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Passed to setupBrightnessSeekBar, which refreshes the bar after each switch change.
     */
    public final TouchService service;
    public final ContentResolver resolver;

    public AutoBrightnessListener(TouchService service, ContentResolver resolver) {
        this.service = service;
        this.resolver = resolver;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Writing Settings.System needs the write-settings permission to be granted; without it
        // this call throws SecurityException.
        Settings.System.putInt(resolver, "screen_brightness_mode", isChecked ? 1 : 0);
        // The bar counts as enabled in manual mode only.
        TouchService.setupBrightnessSeekBar(service, resolver, !isChecked);
    }
}
