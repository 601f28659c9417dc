package unnamed;

import android.content.ContentResolver;
import android.provider.Settings;
import android.widget.SeekBar;

import com.zendevel.homebutton.service.TouchService;

/**
 * Writes the brightness bar, 0 to 100, into screen_brightness, 0 to 255. For example 50 * 255 /
 * 100 = 127.
 */
public final class BrightnessChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final ContentResolver resolver;

    /**
     * The service is not kept; writing the setting needs only the resolver.
     */
    public BrightnessChangeListener(TouchService service, ContentResolver resolver) {
        this.resolver = resolver;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only the user's moves are written: when the bar is set from the setting, writing it
        // back would round the stored value down, 128 becoming 127.
        if (fromUser) {
            // Integer division truncates: 100 gives 255, 1 gives 2, 0 gives 0. Writing a system
            // setting needs the user's write-settings grant.
            Settings.System.putInt(resolver, "screen_brightness", progress * 255 / 100);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Every step is written in onProgressChanged as the bar moves.
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Every step is written in onProgressChanged as the bar moves.
    }
}
