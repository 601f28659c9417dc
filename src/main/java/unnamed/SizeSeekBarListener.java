package unnamed;

import android.content.Intent;
import android.widget.SeekBar;

import com.zendevel.homebutton.activity.DisplaySettingActivity;
import com.zendevel.homebutton.service.TouchService;

/**
 * Stores the button size, the bar position plus 100, and tells a running TouchService.
 */
public final class SizeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final DisplaySettingActivity activity;

    public SizeSeekBarListener(DisplaySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // +100 turns bar positions 0 to max into sizes 100 to max+100; for example, a bar at 50
        // stores 150.
        activity.prefs.putInt("KEY_SHARE_SIZE", progress + 100);
        // Only a running service is told, since startService would otherwise start it.
        if (UiUtils.isTouchServiceRunning(activity)) {
            activity.startService(new Intent(activity, TouchService.class).setAction("ACTION_CHANGE_DISPLAY"));
        }
    }

    /**
     * Each change is stored as it happens, so the start and end of a drag need nothing.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
