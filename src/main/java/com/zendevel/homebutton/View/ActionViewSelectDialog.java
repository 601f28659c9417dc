/*
 * Compound view that shows a MenuAction as a gray icon and label inside a selection layout.
 * Constructors run initLayout to inflate the binding and build a gesture detector. setAction then
 * picks the icon and text and changes no visibility. Any action without its own case, including
 * SYSTEM_SETTING, falls to a default icon and label instead of resource 0.
 */
package com.zendevel.homebutton.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.zendevel.homebutton.R;

import unnamed.ActionViewSelectDialogBinding;
import unnamed.MenuAction;

public class ActionViewSelectDialog extends ConstraintLayout {

    /**
     * Holds img and txt; initLayout assigns it once during construction.
     */
    public ActionViewSelectDialogBinding binding;
    public GestureDetector gestureDetector;

    /**
     * Starts as NONE, though nothing is drawn until setAction is first called.
     */
    public MenuAction action = MenuAction.NONE;

    public ActionViewSelectDialog(Context context) {
        super(context);
        initLayout();
    }

    public ActionViewSelectDialog(Context context,
                                  AttributeSet attributeSet) {
        super(context, attributeSet);
        initLayout();
    }

    public ActionViewSelectDialog(Context context, AttributeSet attributeSet,
                                  int defType) {
        super(context, attributeSet, defType);
        initLayout();
    }

    public final void initLayout() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflates the layout into this view as its child, so the icon and label render inside
        // this ConstraintLayout.
        binding = DataBindingUtil.inflate(inflater, R.layout.action_view_select_dialog_layouut, this, true);
        // The single-tap callback only defers to the default, which returns false, so the detector
        // triggers no action.
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return super.onSingleTapConfirmed(e);
            }
        });
    }


    public void setAction(MenuAction action) {
        this.action = action;
        // The default branch catches every constant without a case, so the switch always
        // overwrites both values.
        String txt = "";
        int imgId = 0;
       // Visibility is never changed here, so NONE still shows its icon and label, unlike in
       // ActionViewCustomMenu. A null action still throws NullPointerException.
       switch (this.action){
           case NONE:
               imgId = R.drawable.ic_none_gray;
               txt = "None";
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
       
           case APP_DRAWER:
               imgId = R.drawable.ic_app_drawer_gray;
               txt = "App Drawer";
               break;
           default:
               // SYSTEM_SETTING has no case in this switch, so it lands here and shows ic_icon0
               // with the fallback label.
               imgId = R.drawable.ic_icon0;
               txt = "Mặc định";
               break;

       }


        // Applied once after the switch, so every branch sets the same two views.
        binding.img.setImageResource(imgId);
        binding.txt.setText(txt);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Feeds the detector but returns ConstraintLayout's own result.
        gestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }


}
