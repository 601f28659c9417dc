/*
 * Lets the user change the animation speed, size and opacity settings, and loads the values
 * already stored into the controls when the screen opens. Each control reports changes to its own
 * listener class, which gets this activity. The speed listener is attached before the stored speed
 * is restored, so that restore also reaches it. The seek-bar listeners are attached only after
 * their progress is set.
 */
package com.zendevel.homebutton.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.ActivityDisplaySettingBinding;
import unnamed.OpacitySeekBarListener;
import unnamed.SharedPrefs;
import unnamed.SizeSeekBarListener;
import unnamed.SpeedAnimationCheckListener;

public class DisplaySettingActivity extends AppCompatActivity implements View.OnClickListener {
    public ActivityDisplaySettingBinding binding;
    public SharedPrefs prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDisplaySettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        prefs = SharedPrefs.getInstance(this);

        binding.btnBack.setOnClickListener(this);

        binding.rgSpeed.setOnCheckedChangeListener(new SpeedAnimationCheckListener(this));

        // Speeds are compared exactly: 0.5 selects Slow, 1 (also the default when nothing is
        // stored) selects Normal, and 2 selects Quick. Any other stored value leaves no radio
        // button checked and the label unchanged.
        float speed = prefs.preferences.getFloat("KEY_SHARE_SPEED_ANIMATION", 1);
        if (speed == 0.5f) {
            binding.rbSlow.setChecked(true);
            binding.tvSpeed.setText("Slow");
        } else if (speed == 1) {
            binding.rbNormal.setChecked(true);
            binding.tvSpeed.setText("Normal");
        } else if (speed == 2f) {
            binding.rbQuick.setChecked(true);
            binding.tvSpeed.setText("Quick");
        }

        // The size bar's progress is the stored size minus 100, so the default of 150 shows as 50.
        // The opacity bar shows its stored value as it is, with a default of 100.
        binding.sbSize.setProgress(prefs.preferences.getInt("KEY_SHARE_SIZE", 150) - 100);
        binding.sbOpacity.setProgress(prefs.preferences.getInt("KEY_SHARE_OPACITY", 100));
        // Attached after setProgress, so restoring the stored values above doesn't pass through
        // these listeners.
        binding.sbSize.setOnSeekBarChangeListener(new SizeSeekBarListener(this));
        binding.sbOpacity.setOnSeekBarChangeListener(new OpacitySeekBarListener(this));
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // native action bar back click
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        onBackPressed();
    }
}
