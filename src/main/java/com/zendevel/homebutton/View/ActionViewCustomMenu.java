/*
 * Compound view that inflates an icon-and-label layout into itself and shows one MenuAction
 * through it. Each constructor calls initLayout, which creates the binding and gesture detector
 * before setAction or onTouchEvent can use them. setAction picks a gray icon and an English label
 * for the action. It hides the label for NONE and both views for SYSTEM_SETTING.
 */
package com.zendevel.homebutton.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.zendevel.homebutton.R;

import unnamed.ActionViewCustomMenuBinding;
import unnamed.MenuAction;

public class ActionViewCustomMenu extends ConstraintLayout {

    /**
     * Holds the img and txt views that setAction updates; initLayout assigns it during
     * construction.
     */
    public ActionViewCustomMenuBinding binding;
    public GestureDetector gestureDetector;

    /**
     * Last action passed to setAction. It starts as NONE, but the views are not updated until
     * setAction is called.
     */
    public MenuAction action = MenuAction.NONE;

    public ActionViewCustomMenu(Context context) {
        super(context);
        initLayout();
    }

    public ActionViewCustomMenu(Context context,
                                AttributeSet attributeSet) {
        super(context, attributeSet);
        initLayout();
    }

    public ActionViewCustomMenu(Context context, AttributeSet attributeSet,
                                 int defType) {
        super(context, attributeSet, defType);
        initLayout();
    }

    public final void initLayout() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Passing true attaches the inflated layout as a child of this ConstraintLayout, so the
        // binding's views render inside it.
        binding = DataBindingUtil.inflate(inflater, R.layout.action_view_custom_menu, this, true);
        // The listener only forwards single taps to the default handler, which returns false, so
        // the detector itself triggers no action.
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return super.onSingleTapConfirmed(e);
            }
        });
    }


    public void setAction(MenuAction action) {
        this.action = action;
        // Both views are made visible first because NONE and SYSTEM_SETTING hide them. Without
        // this reset, a view reused for another action would keep them hidden.
        binding.img.setVisibility(View.VISIBLE);
        binding.txt.setVisibility(View.VISIBLE);
        String txt = "";
        int imgId = 0;
       // A null action throws NullPointerException at this switch, as with any enum switch.
       // Constants without a case keep imgId 0 and an empty label.
       switch (this.action){
           case NONE:
               imgId = R.drawable.ic_none_gray;
               txt = "None";
               // NONE keeps its icon but hides the label. INVISIBLE still reserves the label's
               // space, so the layout does not shift.
               binding.txt.setVisibility(View.INVISIBLE);
               break;
           case OPEN_MENU:
               imgId = R.drawable.ic_open_menu;
               txt = "Open Menu";
               break;
           case HIDE_BUTTON:
               imgId = R.drawable.ic_hide_button;
               txt = "Hide Button";
               break;
           case CAMERA:
               imgId = R.drawable.ic_camera;
               txt = "Camera";
               break;
           case HOME:
               imgId = R.drawable.ic_home_gray;
               txt = "Home";
               break;
           case RECENT:
               imgId = R.drawable.ic_recent_gray;
               txt = "Recent";
               break;
           case BACK:
               imgId = R.drawable.ic_back_gray;
               txt = "Back";
               break;
           case SCREEN_RECORD:
               imgId = R.drawable.ic_record_gray;
               txt = "Screen Record";
               break;
           case SCREENSHOT:
               imgId = R.drawable.ic_screenshot_gray;
               txt = "Screenshot";
               break;
           case POWER:
               imgId = R.drawable.ic_power_gray;
               txt = "Power";
               break;
           case NOTIFICATION:
               imgId = R.drawable.ic_notification_gray;
               txt = "Notification";
               break;
           case LOCK:
               imgId = R.drawable.ic_lock_gray;
               txt = "Lock";
               break;
           case SETTING:
               imgId = R.drawable.ic_setting_gray;
               txt = "Setting";
               break;
           case FAVORITE:
               imgId = R.drawable.ic_favourite_gray;
               txt = "Favorite";
               break;
           case LOCATION:
               imgId = R.drawable.ic_location_gray;
               txt = "Location";
               break;
           case WIFI:
               imgId = R.drawable.ic_wifi_gray;
               txt = "Wifi";
               break;
           case AIRPLANE:
               imgId = R.drawable.ic_airplane_gray;
               txt = "Airplane";
               break;
           case BLUETOOTH:
               imgId = R.drawable.ic_bluetooth_gray;
               txt = "Bluetooth";
               break;
           case AUTO_ROTATE:
               imgId = R.drawable.ic_auto_rotate_gray;
               txt = "Auto Rotate";
               break;
           case FLASHLIGHT:
               imgId = R.drawable.ic_flashlight_gray;
               txt = "Flashlight";
               break;
           case DATA:
               imgId = R.drawable.ic_data_gray;
               txt = "Data";
               break;
           case SOUND_MODE:
               imgId = R.drawable.ic_sound_mode_gray;
               txt = "Sound Mode";
               break;
           case VOLUME_UP:
               imgId = R.drawable.ic_volume_gray;
               txt = "Volume Up";
               break;
           case VOLUME_DOWN:
               imgId = R.drawable.ic_volume_down_gray;
               txt = "Volume Down";
               break;
           case BRIGHTNESS:
               imgId = R.drawable.ic_brightness_gray;
               txt = "Brightness";
               break;
           case SYSTEM_SETTING:
               // SYSTEM_SETTING shows nothing: both views become invisible and receive resource 0
               // and an empty string below.
               imgId = 0;
               txt = "";
               binding.img.setVisibility(View.INVISIBLE);
               binding.txt.setVisibility(View.INVISIBLE);
               break;
           case APP_DRAWER:
               imgId = R.drawable.ic_app_drawer_gray;
               txt = "App Drawer";
               break;
       }


        // Applied after the switch for every action, so each case only has to choose the pair of
        // values.
        binding.img.setImageResource(imgId);
        binding.txt.setText(txt);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector's result is ignored; the return value comes from ConstraintLayout's own
        // handling of the event.
        gestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }


}
