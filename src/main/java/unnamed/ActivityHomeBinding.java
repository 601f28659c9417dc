/*
 * Holds the home screen's views. These are the drawer and its navigation view, and the labels and
 * action texts for single tap, double tap and long press. The rest are the theme, background
 * color, custom menu and recording entries, the display button, the menu button and the service
 * switch. inflate creates the layout without a parent and returns this binding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import com.google.android.material.navigation.NavigationView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zendevel.homebutton.R;

/**
 * Binding of activity_home.xml: its views with ids.
 */
public abstract class ActivityHomeBinding extends ViewDataBinding {
    public final DrawerLayout drawerLayout;
    public final NavigationView navigationView;
    public final TextView tvSingle;
    public final TextView tvDoubleTap;
    public final TextView tvLongPress;
    public final TextView tvSingleAction;
    public final TextView tvDoubleTapAction;
    public final TextView tvLongPressAction;
    public final TextView tvTheme;
    public final TextView tvBackgroundColor;
    public final TextView tvCustomMenu;
    public final TextView tvSettingRecord;
    /**
     * btnDisplay is typed as a TextView, so only TextView methods are available on it.
     */
    public final TextView btnDisplay;
    public final ImageButton btnMenu;
    /**
     * swService is a SwitchCompat, so its checked state can be read and listened to through
     * CompoundButton methods.
     */
    public final SwitchCompat swService;

    /**
     * Each field is final and set once here, in the same order the concrete binding passes the
     * views.
     */
    public ActivityHomeBinding(Object component, View root, int localFieldCount, DrawerLayout drawerLayout, NavigationView navigationView, TextView tvSingle, TextView tvDoubleTap, TextView tvLongPress, TextView tvSingleAction, TextView tvDoubleTapAction, TextView tvLongPressAction, TextView tvTheme, TextView tvBackgroundColor, TextView tvCustomMenu, TextView tvSettingRecord, TextView btnDisplay, ImageButton btnMenu, SwitchCompat swService) {
        super(component, root, localFieldCount);
        this.drawerLayout = drawerLayout;
        this.navigationView = navigationView;
        this.tvSingle = tvSingle;
        this.tvDoubleTap = tvDoubleTap;
        this.tvLongPress = tvLongPress;
        this.tvSingleAction = tvSingleAction;
        this.tvDoubleTapAction = tvDoubleTapAction;
        this.tvLongPressAction = tvLongPressAction;
        this.tvTheme = tvTheme;
        this.tvBackgroundColor = tvBackgroundColor;
        this.tvCustomMenu = tvCustomMenu;
        this.tvSettingRecord = tvSettingRecord;
        this.btnDisplay = btnDisplay;
        this.btnMenu = btnMenu;
        this.swService = swService;
    }

    public static ActivityHomeBinding inflate(LayoutInflater inflater) {
        // Returns a detached root that the caller sets as its content.
        return DataBindingUtil.inflate(inflater, R.layout.activity_home, null, false);
    }
}
