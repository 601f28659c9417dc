/*
 * Holds the display setting screen's views: the back button, the speed radio group with its three
 * buttons and label, and the size and opacity seek bars. inflate creates the layout without a
 * parent and returns the binding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zendevel.homebutton.R;

/**
 * Binding of activity_display_setting.xml: its views with ids.
 */
public abstract class ActivityDisplaySettingBinding extends ViewDataBinding {
    public final ImageButton btnBack;
    public final RadioGroup rgSpeed;
    /**
     * The concrete binding fills rbSlow, rbNormal and rbQuick from the ids radioButton0,
     * radioButton1 and radioButton2, not from ids that match their own names.
     */
    public final RadioButton rbSlow;
    public final RadioButton rbNormal;
    public final RadioButton rbQuick;
    public final TextView tvSpeed;
    public final SeekBar sbSize;
    public final SeekBar sbOpacity;

    public ActivityDisplaySettingBinding(Object component, View root, int localFieldCount, ImageButton btnBack, RadioGroup rgSpeed, RadioButton rbSlow, RadioButton rbNormal, RadioButton rbQuick, TextView tvSpeed, SeekBar sbSize, SeekBar sbOpacity) {
        super(component, root, localFieldCount);
        this.btnBack = btnBack;
        this.rgSpeed = rgSpeed;
        this.rbSlow = rbSlow;
        this.rbNormal = rbNormal;
        this.rbQuick = rbQuick;
        this.tvSpeed = tvSpeed;
        this.sbSize = sbSize;
        this.sbOpacity = sbOpacity;
    }

    public static ActivityDisplaySettingBinding inflate(LayoutInflater inflater) {
        // Returns a root that is not attached to any parent.
        return DataBindingUtil.inflate(inflater, R.layout.activity_display_setting, null, false);
    }
}
