/*
 * Tests the screen-recording settings screen. The stored resolution, bitrate, frame rate and save
 * folder are shown on open. Each row opens a single-choice dialog whose pick is shown and stored
 * as its label text. The audio checkbox flips a stored flag, asking for RECORD_AUDIO first when it
 * is not granted.
 */
package com.zendevel.homebutton.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zendevel.homebutton.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import unnamed.SharedPrefs;

@RunWith(RobolectricTestRunner.class)
public class SettingRecordActivityTest {
    private static final String AUDIO = "android.permission.RECORD_AUDIO";

    // First launch goes through the home screen, which seeds the recording values.
    private SettingRecordActivity open() {
        // Built only for its first-launch effect on prefs; the home activity itself is not used.
        Robolectric.buildActivity(HomeActivity.class).setup();
        return Robolectric.buildActivity(SettingRecordActivity.class).setup().get();
    }

    private static String text(TextView v) {
        return v.getText().toString();
    }

    @Test
    public void showsStoredValuesAndSaveFolder() {
        SettingRecordActivity a = open();
        assertEquals("720p (HD)", text(a.binding.resolutionText));
        assertEquals("6.8 Mbps (Good)", text(a.binding.bitrateText));
        assertEquals("60", text(a.binding.frameRateText));
        // Recordings go to a Home Button folder at the external storage root.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Home Button").getPath(), text(a.binding.pathText));
    }

    /**
     * rows is the expected row count and checked is the index that must be checked on open. picked
     * is the index to tap, and key is the pref that must then hold the picked label.
     */
    private void pick(SettingRecordActivity a, View row, TextView value, String title, int rows, int checked, int picked, String key) {
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(title, text(d.findViewById(R.id.textView22)));
        RecyclerView list = d.findViewById(R.id.rcv);
        // Every row is laid out, so the child index equals the adapter position.
        assertEquals(rows, list.getChildCount());
        for (int i = 0; i < rows; i++) {
            assertEquals(i == checked, ((RadioButton) list.getChildAt(i)).isChecked());
        }
        RadioButton choice = (RadioButton) list.getChildAt(picked);
        choice.performClick();
        // One tap both closes the dialog and updates the screen's value label.
        assertFalse(d.isShowing());
        assertEquals(text(choice), text(value));
        // The store ScreenRecordTask reads.
        assertEquals(text(choice), SharedPrefs.getInstance(a).preferences.getString(key, ""));
    }

    @Test
    public void eachRowPicksShowsAndStores() {
        SettingRecordActivity a = open();
        // Resolution has four rows with 720p (index 1) preset, and index 3 is 4K.
        pick(a, a.binding.btnResolution, a.binding.resolutionText, "Resolution", 4, 1, 3, "KEY_SHARE_RESOLUTION");
        assertEquals("4K (Ultra HD)", text(a.binding.resolutionText));
        // Bitrate has three rows with index 1 preset.
        pick(a, a.binding.btnBitrate, a.binding.bitrateText, "Bitrate (kbps)", 3, 1, 0, "KEY_SHARE_BITRATE");
        // Frame rate has three rows with 60 (index 2) preset, and index 1 is 30.
        pick(a, a.binding.btnFrameRate, a.binding.frameRateText, "Frame Rate (fps)", 3, 2, 1, "KEY_SHARE_FRAME_RATE");
        assertEquals("30", text(a.binding.frameRateText));
        // Reopened, the dialog checks the new value.
        pick(a, a.binding.btnResolution, a.binding.resolutionText, "Resolution", 4, 3, 0, "KEY_SHARE_RESOLUTION");
    }

    private boolean audio(SettingRecordActivity a) {
        return SharedPrefs.getInstance(a).preferences.getBoolean("KEY_SHARE_AUDIO", false);
    }

    @Test
    public void audioTapFlipsStoredFlagWhenGranted() {
        SettingRecordActivity a = open();
        // The permission is already granted, so each tap toggles the flag and the box directly,
        // with no request.
        shadowOf(a.getApplication()).grantPermissions(AUDIO);
        a.binding.checkBoxAudio.performClick();
        assertTrue(audio(a));
        assertTrue(a.binding.checkBoxAudio.isChecked());
        a.binding.checkBoxAudio.performClick();
        assertFalse(audio(a));
        assertFalse(a.binding.checkBoxAudio.isChecked());
    }

    @Test
    public void audioTapAsksPermissionDenialLeavesOffGrantSwitchesOn() {
        SettingRecordActivity a = open();
        ShadowActivity shadow = shadowOf(a);
        a.binding.checkBoxAudio.performClick();
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        // Without the permission, a tap requests exactly RECORD_AUDIO; the result is fed back with
        // the request code the activity used.
        assertArrayEquals(new String[]{AUDIO}, request.requestedPermissions);
        shadowOf(a.getApplication()).denyPermissions(AUDIO);
        // A denial (-1) leaves the flag false and the box unchecked.
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{-1});
        assertFalse(audio(a));
        assertFalse(a.binding.checkBoxAudio.isChecked());

        a.binding.checkBoxAudio.performClick();
        request = shadow.getLastRequestedPermission();
        shadowOf(a.getApplication()).grantPermissions(AUDIO);
        // A grant (0) turns both on without another tap.
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0});
        assertTrue(audio(a));
        assertTrue(a.binding.checkBoxAudio.isChecked());
    }

    @Test
    public void backLeavesScreen() {
        SettingRecordActivity a = open();
        a.binding.btnBack.performClick();
        assertTrue(a.isFinishing());
    }
}
