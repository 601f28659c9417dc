package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.zendevel.homebutton.activity.SettingRecordActivity;

/**
 * Accepts setting up screen recording: marks it as set up and opens the recording settings.
 */
public final class ScreenRecordPositiveListener implements DialogInterface.OnClickListener {
    public final MainMenuFragment fragment;

    public ScreenRecordPositiveListener(MainMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // apply updates the in-memory store at once, so every reader sees false from now on, even
        // before it reaches disk.
        SharedPrefs.getInstance(fragment.getContext()).preferences.edit().putBoolean("KEY_SHARE_FIRST_SETTING", false).apply();
        fragment.startActivity(new Intent(fragment.getContext(), SettingRecordActivity.class));
    }
}
