/*
 * Gives typed access to the eleven views of the panel layout that carry ids, each set once in the
 * constructor and final after that. PanelLayoutBindingImpl looks the views up and passes them in.
 * TouchService and its listeners reach the panel only through these fields, for example
 * binding.menuList and binding.autoBrightnessSwitch.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of panel_layout.xml: its views with ids.
 */
public abstract class PanelLayoutBinding extends ViewDataBinding {
    public final FrameLayout panelContainer;
    public final RecyclerView menuList;
    /**
     * Takes menuList's place when ShowMenuCallback runs; the two lists swap visibility and stay in
     * the layout.
     */
    public final RecyclerView favoriteList;
    /**
     * Made visible by SettingsPanelListener in place of menuList.
     */
    public final LinearLayout brightnessPanel;
    public final SeekBar brightnessSeekBar;
    public final SeekBar timeoutSeekBar;
    /**
     * SeekBarTouchListener unchecks this when the disabled brightness bar is touched.
     */
    public final Switch autoBrightnessSwitch;
    /**
     * Its label is set by TimeoutChangeListener on every step of timeoutSeekBar.
     */
    public final TextView timeoutText;
    public final View panelBackground;
    public final View outsideArea;
    public final ImageButton stopButton;

    /**
     * The view parameters must keep this order, because PanelLayoutBindingImpl fills them from
     * bindings[1] to bindings[11] by position.
     */
    public PanelLayoutBinding(Object component, View root, int localFieldCount, FrameLayout panelContainer, RecyclerView menuList, RecyclerView favoriteList, LinearLayout brightnessPanel, SeekBar brightnessSeekBar, SeekBar timeoutSeekBar, Switch autoBrightnessSwitch, TextView timeoutText, View panelBackground, View outsideArea, ImageButton stopButton) {
        super(component, root, localFieldCount);
        this.panelContainer = panelContainer;
        this.menuList = menuList;
        this.favoriteList = favoriteList;
        this.brightnessPanel = brightnessPanel;
        this.brightnessSeekBar = brightnessSeekBar;
        this.timeoutSeekBar = timeoutSeekBar;
        this.autoBrightnessSwitch = autoBrightnessSwitch;
        this.timeoutText = timeoutText;
        this.panelBackground = panelBackground;
        this.outsideArea = outsideArea;
        this.stopButton = stopButton;
    }
}
