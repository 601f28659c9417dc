/*
 * Compound view that shows one MenuAction as an icon and label, and for some actions reflects live
 * device state. Each constructor calls initLayout to inflate the binding and build a gesture
 * detector. setAction then resets the views and chooses an icon and white-label text. For WIFI,
 * BLUETOOTH, AUTO_ROTATE, SOUND_MODE and FLASHLIGHT it reads the current Wi-Fi, Bluetooth,
 * rotation setting, ringer or torch state to pick an on or off icon. That state is read only
 * inside setAction, so the icon stays as drawn until setAction is called again.
 */
package com.zendevel.homebutton.View;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.zendevel.homebutton.R;

import unnamed.ActionViewPanelBinding;
import unnamed.FlashState;
import unnamed.MenuAction;

public class ActionViewPanel extends ConstraintLayout {

    public ActionViewPanelBinding binding;
    public GestureDetector gestureDetector;

    /**
     * Last action shown. It starts as NONE, but nothing is drawn until setAction runs.
     */
    public MenuAction action = MenuAction.NONE;

    public ActionViewPanel(Context context) {
        super(context);
        initLayout();
    }

    public ActionViewPanel(Context context,
                           AttributeSet attributeSet) {
        super(context, attributeSet);
        initLayout();
    }

    public ActionViewPanel(Context context, AttributeSet attributeSet,
                           int defType) {
        super(context, attributeSet, defType);
        initLayout();
    }

    public final void initLayout() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated with attachToParent true so the layout becomes this view's child.
        binding = DataBindingUtil.inflate(inflater, R.layout.action_view_panel, this, true);
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return super.onSingleTapConfirmed(e);
            }
        });
    }

    /**
     * Changes only the main icon; a later setAction call replaces it with the action's own icon.
     */
    public void setImageResource(int resId){
        binding.img.setImageResource(resId);
    }
    public void setAction(MenuAction action) {
        this.action = action;
        Log.d("ActionViewPanel", "ActionViewPanel | updateUI: " );
        // Every call restores a visible icon and label, a hidden txtBottom and white text. This
        // undoes whatever NONE or SYSTEM_SETTING changed on a previous call.
        binding.img.setVisibility(View.VISIBLE);
        binding.txt.setVisibility(View.VISIBLE);
        binding.txtBottom.setVisibility(View.GONE);
        binding.txt.setTextColor(Color.WHITE);
        String txt = "";
        int imgId = 0;
        // A null action throws NullPointerException here. A constant with no case leaves resource
        // 0 and an empty label.
        switch (this.action){
            case NONE:
                imgId = R.drawable.ic_none_gray;
                txt = "None";
                // NONE hides both views but keeps their space, since INVISIBLE views still take
                // part in layout.
                binding.img.setVisibility(View.INVISIBLE);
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
                imgId = R.drawable.ic_home;
                txt = "Home";
                break;
            case RECENT:
                imgId = R.drawable.ic_recent;
                txt = "Recent";
                break;
            case BACK:
                imgId = R.drawable.ic_back;
                txt = "Back";
                break;
            case SCREEN_RECORD:
                imgId = R.drawable.ic_record;
                txt = "Screen Record";
                break;
            case SCREENSHOT:
                imgId = R.drawable.ic_screenshot;
                txt = "Screenshot";
                break;
            case POWER:
                imgId = R.drawable.ic_power;
                txt = "Power";
                break;
            case NOTIFICATION:
                imgId = R.drawable.ic_notification;
                txt = "Notification";
                break;
            case LOCK:
                imgId = R.drawable.ic_lock;
                txt = "Lock";
                break;
            case SETTING:
                imgId = R.drawable.ic_setting;
                txt = "Setting";
                break;
            case FAVORITE:
                imgId = R.drawable.ic_favourite;
                txt = "Favorite";
                break;
            case LOCATION:
                imgId = R.drawable.ic_location;
                txt = "Location";
                break;
            case WIFI:
                // Looks up the Wi-Fi service through the application context. The icon shows
                // whether Wi-Fi was on at the moment of this call.
                if (((WifiManager) getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE)).isWifiEnabled()) {
                    imgId = R.drawable.ic_wifi;// selected
                } else {
                    imgId = R.drawable.ic_wifi_un;
                }
                txt = "Wifi";
                break;
            case AIRPLANE:
                imgId = R.drawable.ic_airplane;
                txt = "Airplane";
                break;
            case BLUETOOTH:
                boolean isBluetoothActive = false;
                try
                {
                    // getDefaultAdapter returns null on a device without Bluetooth. The catch
                    // turns that NullPointerException, or any other failure, into the off icon.
                    isBluetoothActive = BluetoothAdapter.getDefaultAdapter().isEnabled();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    isBluetoothActive = false;
                }
                if(isBluetoothActive){
                    imgId = R.drawable.ic_bluetooth;
                }
                else{
                    imgId = R.drawable.ic_bluetooth_un;
                }


                txt = "Bluetooth";
                break;
            case AUTO_ROTATE:

                try {
                    // ACCELEROMETER_ROTATION is 1 when auto-rotation is on. Any nonzero value
                    // shows Auto Rotate, and 0 shows Lock Rotate.
                    if(Settings.System.getInt(getContext().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION) != 0) {
                        imgId = R.drawable.ic_baseline_screen_rotation_24;
                        txt = "Auto Rotate";
                    }
                    else{
                        imgId = R.drawable.ic_rotate_unselected;
                        txt = "Lock Rotate";
                    }
                } catch (Settings.SettingNotFoundException e) {
                    // A missing setting is treated like locked rotation, so the view still gets an
                    // icon and label.
                    e.printStackTrace();
                    imgId = R.drawable.ic_rotate_unselected;
                    txt = "Lock Rotate";
                }
                break;
            case FLASHLIGHT:
                // Reads a static flag kept elsewhere, so the icon is only as current as that flag
                // was when setAction ran.
                if(FlashState.torchOn){
                    imgId = R.drawable.ic_flashlight;
                }else{
                    imgId = R.drawable.ic_flash_unselected;
                    }
                txt = "Flashlight";

                break;

            case DATA:
                imgId = R.drawable.ic_data;
                txt = "Data";
                break;

            case SOUND_MODE:
                AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
                // Anything but the normal ringer mode (silent or vibrate) counts as silent
                boolean isSilent = audioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL;
                // Example: RINGER_MODE_VIBRATE gives the silent icon with label Silent, while
                // RINGER_MODE_NORMAL gives the sound icon with label Normal.
                if(isSilent){
                    imgId = R.drawable.ic_notification_un_selected;
                    txt = "Silent";
                }else{
                    imgId = R.drawable.ic_sound_mode;
                    txt = "Normal";
                }

                break;
            case VOLUME_UP:
                imgId = R.drawable.ic_volume;
                txt = "Volume Up";
                break;
            case VOLUME_DOWN:
                imgId = R.drawable.ic_volume_down;
                txt = "Volume Down";
                break;
            case SYSTEM_SETTING:
                // SYSTEM_SETTING shows txtBottom, which takes an image here, and removes img and
                // txt with GONE so they free their space. imgId is still set, but img is hidden
                // and the label stays empty.
                imgId = R.drawable.ic_back_setting;
                binding.img.setVisibility(View.GONE);
                binding.txtBottom.setVisibility(View.VISIBLE);
                binding.txtBottom.setImageResource(R.drawable.ic_back_setting);
                binding.txt.setVisibility(View.GONE);
                break;
            case BRIGHTNESS:
                imgId = R.drawable.ic_brightness;
                txt = "Brightness";
                break;
            case APP_DRAWER:
                imgId = R.drawable.ic_app_drawer;
                txt = "App Drawer";
                break;
        }
        // Shared by every case, so each branch only picks values; for SYSTEM_SETTING this writes
        // to views already hidden.
        binding.img.setImageResource(imgId);
        binding.txt.setText(txt);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector's result is discarded, and ConstraintLayout decides whether the event is
        // consumed.
        gestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }


}
