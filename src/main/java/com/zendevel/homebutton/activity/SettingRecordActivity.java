/*
 * Settings screen for screen recording: it shows the saved resolution, bitrate, frame rate and
 * audio flag along with the storage path, and routes every button through onClick. The three list
 * settings open a shared option dialog whose rows come from OptionsAdapter and whose choices go to
 * SettingRecordHolder, together with the TextView to update. The audio checkbox follows the stored
 * flag, with RECORD_AUDIO requested first when missing and its answer handled in
 * onRequestPermissionsResult.
 */
package com.zendevel.homebutton.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zendevel.homebutton.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.ActivitySettingRecordBinding;
import unnamed.AlertDialogFragment;
import unnamed.DialogResolutionBinding;
import unnamed.OptionsAdapter;
import unnamed.SettingRecordHolder;
import unnamed.SharedPrefs;

/**
 * Shows and edits the recording settings; every value is read from and written to the
 * SharedPrefs store.
 */
public class SettingRecordActivity extends AppCompatActivity implements View.OnClickListener {
    public ActivitySettingRecordBinding binding;
    /**
     * Last dialog shown by showOptionsDialog, replaced on each call.
     */
    public AlertDialogFragment optionsDialog;
    public SharedPrefs preferences;

    @Override
    public void onClick(View view) {
        // The resolution and bitrate branches fill these locals and fall through to the shared
        // call at the end; other branches return early.
        ArrayList<String> options;
        String current;
        String title;
        TextView valueView;
        int optionType;
        int id = view.getId();
        if (id == R.id.btnBack) {
            onBackPressed();
            return;
        } else if (id == R.id.btnResolution) {
            options = new ArrayList<>();
            options.add("480p (SD)");
            options.add("720p (HD)");
            options.add("1080p (Full HD)");
            options.add("4K (Ultra HD)");
            current = this.preferences.preferences.getString("KEY_SHARE_RESOLUTION", "");
            title = "Resolution";
            valueView = this.binding.resolutionText;
            // Type code handed to SettingRecordHolder to tell the settings apart: resolution 2,
            // bitrate 1, frame rate 0.
            optionType = 2;
        } else if (id == R.id.btnBitrate) {
            options = new ArrayList<>();
            options.add("3.5 Mbps (Low)");
            options.add("6.8 Mbps (Good)");
            options.add("12 Mbps (Excellent)");
            current = this.preferences.preferences.getString("KEY_SHARE_BITRATE", "");
            title = "Bitrate (kbps)";
            valueView = this.binding.bitrateText;
            optionType = 1;
        } else if (id == R.id.btnFrameRate) {
            ArrayList<String> frameRates = new ArrayList<>();
            frameRates.add("15");
            frameRates.add("30");
            frameRates.add("60");
            showOptionsDialog(frameRates, this.preferences.preferences.getString("KEY_SHARE_FRAME_RATE", ""), "Frame Rate (fps)", this.binding.frameRateText, 0);
            return;
        } else if (id == R.id.checkBoxAudio) {
            // Clicking a CheckBox flips its checked state before this runs; both paths below reset
            // it from the stored flag, this one once the permission answer arrives.
            if (ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED) {
                // Request code 12 is matched in onRequestPermissionsResult, which enables audio on
                // a grant instead of toggling.
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.RECORD_AUDIO"}, 12);
                return;
            } else {
                // Inverts the stored flag, for example false becomes true, and apply writes it
                // asynchronously.
                boolean enabled = !this.preferences.preferences.getBoolean("KEY_SHARE_AUDIO", false);
                this.preferences.preferences.edit().putBoolean("KEY_SHARE_AUDIO", enabled).apply();
                updateAudioCheckbox();
                return;
            }
        } else {
            // Clicks from any other view are ignored.
            return;
        }
        showOptionsDialog(options, current, title, valueView, optionType);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Inflated without a parent, then set as the content view; every later method uses these
        // binding fields.
        this.binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_setting_record, null, false);
        View view = this.binding.getRoot();
        setContentView(view);
        this.preferences = SharedPrefs.getInstance(this);
        updateAudioCheckbox();
        // The path shown is the external storage root plus the app name; the directory is only
        // displayed here, not created.
        String absolutePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        File file = new File(absolutePath + "/" + getString(R.string.app_name));
        this.binding.pathText.setText(file.getPath());
        this.binding.resolutionText.setText(this.preferences.preferences.getString("KEY_SHARE_RESOLUTION", ""));
        this.binding.bitrateText.setText(this.preferences.preferences.getString("KEY_SHARE_BITRATE", ""));
        this.binding.frameRateText.setText(this.preferences.preferences.getString("KEY_SHARE_FRAME_RATE", ""));
        this.binding.btnBack.setOnClickListener(this);
        this.binding.btnBitrate.setOnClickListener(this);
        this.binding.btnFrameRate.setOnClickListener(this);
        this.binding.checkBoxAudio.setOnClickListener(this);
        this.binding.btnResolution.setOnClickListener(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the audio request from onClick uses code 12.
        if (requestCode == 12) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // A grant enables audio outright; a denial leaves the stored flag as it was.
                this.preferences.preferences.edit().putBoolean("KEY_SHARE_AUDIO", true).apply();
            }
            // Runs on grant and denial alike, undoing the checkbox's own toggle when the flag did
            // not change.
            updateAudioCheckbox();
        }
    }

    /**
     * Mirrors the stored audio flag onto the checkbox, defaulting to unchecked when no flag is
     * saved.
     */
    public final void updateAudioCheckbox() {
        if (this.preferences.preferences.getBoolean("KEY_SHARE_AUDIO", false)) {
            this.binding.checkBoxAudio.setChecked(true);
        } else {
            this.binding.checkBoxAudio.setChecked(false);
        }
    }

    public final void showOptionsDialog(List<String> options, String selected, String title, TextView valueView, int optionType) {
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(this);
        DialogResolutionBinding dialogBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_resolution, null, false);
        builder.setView(dialogBinding.getRoot());
        dialogBinding.titleText.setText(title);
        dialogBinding.recyclerView.setAdapter(new OptionsAdapter(options, selected, new SettingRecordHolder(this, valueView, options, optionType)));
        dialogBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        AlertDialogFragment dialog = builder.build();
        dialog.show();
        this.optionsDialog = dialog;
    }
}
