/*
 * Turns a radio choice into an animation speed factor stored under KEY_SHARE_SPEED_ANIMATION,
 * shows a matching label in the activity's tvSpeed view, and then asks a running TouchService to
 * apply the new speed.
 */
package unnamed;

import android.content.Intent;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zendevel.homebutton.R;
import com.zendevel.homebutton.activity.DisplaySettingActivity;
import com.zendevel.homebutton.service.TouchService;

public final class SpeedAnimationCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final DisplaySettingActivity activity;

    public SpeedAnimationCheckListener(DisplaySettingActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // An id that matches no case stores nothing and leaves the label as it is, but the service
        // is still messaged below.
        switch (checkedId) {
            case R.id.radioButton0:
                // 0.5 is half the normal factor of 1, and 2 is double.
                activity.prefs.putFloat("KEY_SHARE_SPEED_ANIMATION", 0.5f);
                activity.binding.tvSpeed.setText("Slow");
                break;
            case R.id.radioButton1:
                activity.prefs.putFloat("KEY_SHARE_SPEED_ANIMATION", 1f);
                activity.binding.tvSpeed.setText("Normal");
                break;
            case R.id.radioButton2:
                activity.prefs.putFloat("KEY_SHARE_SPEED_ANIMATION", 2f);
                activity.binding.tvSpeed.setText("Quick");
                break;
        }
        // Let the running floating button pick up the new speed
        if (UiUtils.isTouchServiceRunning(activity)) {
            // The action string tells TouchService which setting changed.
            activity.startService(new Intent(activity, TouchService.class).setAction("ACTION_CHANGE_SPEED_ANIMATION"));
        }
    }
}
