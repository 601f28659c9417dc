/*
 * Holds the recording settings screen's views: the back button, three row views for resolution,
 * bitrate and frame rate, their value texts, the path text and the audio checkbox. The concrete
 * binding passes them in after it maps the layout.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of activity_setting_record.xml: its views with ids.
 */
public abstract class ActivitySettingRecordBinding extends ViewDataBinding {
    public final ImageButton btnBack;
    /**
     * The three row views are typed as plain View, so any view type with that id fits, but only
     * View methods such as a click listener are available.
     */
    public final View btnResolution;
    public final View btnBitrate;
    public final View btnFrameRate;
    public final TextView resolutionText;
    public final TextView bitrateText;
    public final TextView frameRateText;
    public final TextView pathText;
    public final CheckBox checkBoxAudio;

    public ActivitySettingRecordBinding(Object component, View root, int localFieldCount, ImageButton btnBack, View btnResolution, View btnBitrate, View btnFrameRate, TextView resolutionText, TextView bitrateText, TextView frameRateText, TextView pathText, CheckBox checkBoxAudio) {
        super(component, root, localFieldCount);
        this.btnBack = btnBack;
        this.btnResolution = btnResolution;
        this.btnBitrate = btnBitrate;
        this.btnFrameRate = btnFrameRate;
        this.resolutionText = resolutionText;
        this.bitrateText = bitrateText;
        this.frameRateText = frameRateText;
        this.pathText = pathText;
        this.checkBoxAudio = checkBoxAudio;
    }
}
