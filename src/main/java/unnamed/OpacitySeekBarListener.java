package unnamed;

import android.content.Intent;
import android.widget.SeekBar;

import com.zendevel.homebutton.activity.DisplaySettingActivity;
import com.zendevel.homebutton.service.TouchService;

/**
 * Stores the button opacity, the bar position, and tells a running TouchService.
 */
public final class OpacitySeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final DisplaySettingActivity activity;

    public OpacitySeekBarListener(DisplaySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Written on every change, from the user or from code, so setting the progress in code
        // also stores it.
        activity.prefs.putInt("KEY_SHARE_OPACITY", progress);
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
