package unnamed;

import android.widget.TextView;

import com.zendevel.homebutton.activity.SettingRecordActivity;

import java.util.List;

/**
 * What a pick in the record-settings options dialog needs: the screen, the label to update, the
 * options and which setting they are (0 frame rate, 1 bitrate, 2 resolution).
 */
public final class SettingRecordHolder {
    public final SettingRecordActivity activity;
    public final TextView textView;
    public final List<String> options;
    public final int type;

    /**
     * type must be 0, 1 or 2, as in the class comment. options is kept as passed, not copied.
     */
    public SettingRecordHolder(SettingRecordActivity activity, TextView textView, List<String> options, int type) {
        this.activity = activity;
        this.textView = textView;
        this.options = options;
        this.type = type;
    }
}
