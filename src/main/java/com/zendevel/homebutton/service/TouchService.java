/*
 * Keeps a draggable floating button and a full-screen menu panel on screen as overlay windows of a
 * foreground service, and turns gestures and panel taps into device actions. onCreate builds both
 * windows, the menu adapters and two notifications. onStartCommand then either runs initButton,
 * which applies size, opacity, colour, speed, icon and gesture handling from preferences, or
 * applies the single change an intent action names. Gestures pass a stored action name to
 * runAction, which toggles a setting, sends a global action by local broadcast or starts an
 * activity, and often closes the panel through hidePanel. Panel changes share a shrink-then-grow
 * animation timed by animationSpeed, and recording state lives in screenRecorder, resultData and
 * countTimeTask.
 */
package com.zendevel.homebutton.service;

import android.Manifest;
import android.accessibilityservice.AccessibilityService;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.admin.DevicePolicyManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.Icon;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.zendevel.homebutton.R;
import com.zendevel.homebutton.Utils.MyAdmin;
import com.zendevel.homebutton.Utils.PowerMenuService;
import com.zendevel.homebutton.View.ActionViewPanel;
import com.zendevel.homebutton.activity.DrawAppActivity;
import com.zendevel.homebutton.activity.HomeActivity;
import com.zendevel.homebutton.activity.RequestPermissionActivity;
import com.zendevel.homebutton.activity.RequestPermissionAdminActivity;
import com.zendevel.homebutton.broadcast.MyBroadCard;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import unnamed.MenuAction;
import unnamed.PanelLayoutBinding;
import unnamed.DisplayHelper;
import unnamed.RecordSession;
import unnamed.SharedPrefs;
import unnamed.ButtonClickListener;
import unnamed.NotificationAction;
import unnamed.NotificationCompatBuilder;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.ShutdownCallback;
import unnamed.ShowMenuCallback;
import unnamed.ClosePanelListeners;
import unnamed.NotificationHelper;
import unnamed.StopClickListener;
import androidx.core.content.ContextCompat;
import unnamed.ShutdownAnimationListener;
import unnamed.PositionUpdateListener;
import unnamed.SnapAnimatorListener;
import unnamed.UiUtils;
import unnamed.ScreenRecordTask;
import unnamed.TouchServiceRef;
import unnamed.BrightnessTouchListener;
import unnamed.MenuAdapter;
import unnamed.SettingsPanelListener;
import unnamed.BrightnessChangeListener;
import unnamed.FavoriteAdapter;
import unnamed.TimeoutChangeListener;
import unnamed.AutoBrightnessListener;
import unnamed.SeekBarTouchListener;

/**
 * Runs as a started service that cannot be bound. Its fields are public so that the helper
 * listener and callback classes, each built with this service, can reach them; ShutdownCallback,
 * PositionUpdateListener and SnapAnimatorListener are examples. onCreate must have run before
 * initButton, runAction or any onStartCommand action, because all of them read the windows,
 * binding, preferences or adapters it creates.
 */
public class TouchService extends Service implements MenuAdapter.Listener, FavoriteAdapter.Listener {
    public static final int FLAG_NONE = 0;

    /**
     * Replaced on every initButton call. The floating button's touch listener forwards every event
     * to it.
     */
    public GestureDetector gestureDetector;
    /**
     * These three lists back the adapters created in onCreate. resetMenu and the favourite-change
     * action refill them in place, and each refill is followed by a notify call so the grids
     * redraw.
     */
    public ArrayList<String> menuMain;
    public ArrayList<String> menuSetting;
    public ArrayList<String> menuFavorite;
    /**
     * Both menu adapters render into the same binding.menuList. swapMenu and hidePanel decide
     * which one is attached at a given time.
     */
    public MenuAdapter mainMenuAdapter;
    public MenuAdapter settingMenuAdapter;
    public FavoriteAdapter favoriteAdapter;
    /**
     * Loaded at the end of initButton. The touch listener cancels it on every event and restarts
     * it when the finger lifts, and hidePanel restarts it when the panel closes, so it must exist
     * before the first touch.
     */
    public Animation buttonAnimation;
    /**
     * Screen-capture result delivered by ACTION_SEND_DATA_SCREEN or ACTION_STOP_RECORD. While it
     * is null, both recording actions in runAction open the permission activity instead of
     * recording.
     */
    public Intent resultData;
    public DisplayHelper displayHelper;
    /**
     * Holds -999 when the delivering intent had no RESULT_CODE extra.
     */
    public int resultCode;
    /**
     * Created in onCreate only from Lollipop on, and every use in this class sits behind the same
     * SDK check.
     */
    public RecordSession screenRecorder;
    /**
     * stopRecording clears its running flag, which ends the counting loop on its background
     * thread.
     */
    public TaskCountTime countTimeTask;
    /**
     * Raw screen coordinates of the latest touch. The touch listener stores them before the
     * gesture detector runs, so onScroll positions the button from the same event.
     */
    public float touchX;
    public float touchY;
    /**
     * Read once in onCreate from the display metrics and not refreshed afterwards. snapToEdge uses
     * them as the edge limits.
     */
    public int screenWidth;
    public int screenHeight;
    /**
     * Taken from the platform status_bar_height dimension, or 0 when that resource is not found.
     * onScroll subtracts it from the raw y.
     */
    public int statusBarHeight;
    /**
     * Start position of the most recent snap animation. snapToEdge writes it before it moves
     * buttonParams to the end point.
     */
    public int lastX;
    public int lastY;
    /**
     * The two overlay windows. Callers toggle their visibility in pairs, so that normally one of
     * them shows: the button while idle and the panel while a menu is open.
     */
    public View floatingButton;
    public View panelView;
    public WindowManager windowManager;
    /**
     * Changed in place and then pushed to the window manager with updateViewLayout. A change made
     * without that call does not reach the screen.
     */
    public WindowManager.LayoutParams buttonParams;
    public WindowManager.LayoutParams panelParams;
    public LayoutInflater inflater;
    public ImageView buttonImage;
    public PanelLayoutBinding binding;
    public int backgroundColor;
    /**
     * Divides every panel animation duration, so at 2.0 the 300 ms zoom becomes 150 ms. At 0 the
     * float division gives infinity, and the cast to long turns that into Long.MAX_VALUE.
     */
    public float animationSpeed;
    /**
     * Button side length in pixels, 150 unless the preference holds another value. It stays 0 from
     * onCreate until initButton reads it.
     */
    public int buttonSize;
    /**
     * The opacity preference as stored. buttonParams.alpha is derived from it in initButton and in
     * ACTION_CHANGE_DISPLAY.
     */
    public int opacity;
    /**
     * Created on the thread that runs onCreate, so posted tasks such as ScreenRecordTask run on
     * that same thread.
     */
    public Handler handler;
    public NotificationHelper notificationHelper;
    /**
     * Built once in onCreate for channel "222" with a Stop action. TaskCountTime rewrites its
     * content text and reposts it under id 222, the same id that stopRecording cancels.
     */
    public NotificationCompatBuilder recordNotificationBuilder;
    /**
     * Latest "Length: ..." text written by TaskCountTime's background loop. It is reset to empty
     * each time counting starts.
     */
    public String recordLength;
    public SharedPrefs preferences;
    /**
     * Serves as the foreground notification's id and, turned into text, as that notification's
     * channel id.
     */
    public int notificationId = 517;

    /**
     * Static, so the service is passed in. The stored brightness, 0 to 255, is scaled to percent
     * with integer maths: 128 gives 12800 / 255 = 50. When the setting is missing, the progress
     * stays as it was but the touch listener is still attached.
     */
    public static void setupBrightnessSeekBar(TouchService service, ContentResolver resolver, boolean enabled) {
        try {
            service.binding.brightnessSeekBar.setProgress(Settings.System.getInt(resolver, "screen_brightness") * 100 / 255);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        service.binding.brightnessSeekBar.setOnTouchListener(new SeekBarTouchListener(service, enabled));
    }

    /**
     * Maps an action name to a MenuAction constant and dispatches on its ordinal, so reordering
     * the enum changes what each case does. An unknown or empty name makes valueOf throw
     * IllegalArgumentException, and a null name throws NullPointerException. Cases that break fall
     * through to hidePanel at the end, while cases that return leave the panel as it is. Only the
     * Wi-Fi and Bluetooth cases read actionViewPanel, to change the tapped tile's icon.
     */
    public final void runAction(String action, final ActionViewPanel actionViewPanel) {
        int sdk = VERSION.SDK_INT;
        Intent intent;
        switch (MenuAction.valueOf(action).ordinal()) {
            case 1: {
                // Open the menu panel with a zoom-in animation
                floatingButton.setVisibility(View.INVISIBLE);
                // Returning right after the zoom keeps hidePanel from undoing the opening. Scale
                // and fade both last 300 ms divided by animationSpeed, and the container grows
                // from its centre.
                panelView.setVisibility(View.VISIBLE);
                AnimationSet animationSet = new AnimationSet(false);
                ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                scaleAnimation.setDuration((long) (300.0f / this.animationSpeed));
                scaleAnimation.setFillAfter(true);
                AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
                alphaAnimation.setDuration((long) (300.0f / this.animationSpeed));
                animationSet.addAnimation(scaleAnimation);
                animationSet.addAnimation(alphaAnimation);
                this.binding.panelContainer.startAnimation(animationSet);
                return;
            }
            // Hides both windows at once, with no animation and no hidePanel. The button stays
            // hidden until something sets it visible again, such as ACTION_SHOW_BUTTON.
            case 2:
                panelView.setVisibility(View.INVISIBLE);
                floatingButton.setVisibility(View.INVISIBLE);
                return;
            case 3:
                // Without camera permission, the permission activity opens with the camera request
                // action. Once the permission is granted, the system image-capture intent opens
                // instead. Both paths end in hidePanel.
                intent = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED ? new Intent(this, RequestPermissionActivity.class).setAction("REQUEST_CODE_PERMISSION_CAMERA") : new Intent("android.media.action.IMAGE_CAPTURE");
                // FLAG_ACTIVITY_NEW_TASK is required when a Service starts an activity.
                startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            case 4:
                UiUtils.goToHome(this);
                break;
            case 5:
                // Global actions go through PowerMenuService only when it is running. The
                // component is enabled, then an intent named after the package plus
                // ".ACCESSIBILITY_ACTION" carries the global action in its "action" extra.
                // LocalBroadcastManager delivers only within this app's process. When the service
                // is not running, accessibility settings open instead.
                if (UiUtils.isServiceRunning(PowerMenuService.class, this)) {
                    ComponentName componentName = new ComponentName(getApplicationContext(), PowerMenuService.class);
                    // Enables the component before broadcasting to it.
                    getApplicationContext().getPackageManager().setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                    Intent actionIntent = new Intent(getPackageName() + ".ACCESSIBILITY_ACTION");
                    actionIntent.putExtra("action", AccessibilityService.GLOBAL_ACTION_RECENTS);
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(actionIntent);
                    break;
                }
                intent = new Intent("android.settings.ACCESSIBILITY_SETTINGS");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case 6:
                if (UiUtils.isServiceRunning(PowerMenuService.class, this)) {
                    ComponentName componentName = new ComponentName(getApplicationContext(), PowerMenuService.class);
                    getApplicationContext().getPackageManager().setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                    Intent actionIntent = new Intent(getPackageName() + ".ACCESSIBILITY_ACTION");
                    actionIntent.putExtra("action", AccessibilityService.GLOBAL_ACTION_BACK);
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(actionIntent);
                } else {
                    // Unlike cases 5 and 9, a sent back action returns without hidePanel and
                    // leaves the panel as it is. Only the settings fallback hides the panel, and
                    // it does so explicitly.
                    hidePanel();
                    intent = new Intent("android.settings.ACCESSIBILITY_SETTINGS");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                return;
            case 7:
                // The checks run in a fixed order: the screen-capture result first, then storage
                // permission from Marshmallow on, and only then the recording toggle. Each missing
                // permission opens the permission activity, and the case then ends in hidePanel.
                if (this.resultData == null) {
                    requestPermission("REQUEST_CODE_PERMISSION_RECORD");
                    break;
                }
                if (sdk >= VERSION_CODES.M && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                    requestPermission("REQUEST_CODE_PERMISSION_WRITE_EXTERNAL");
                    break;
                }
                if (sdk >= VERSION_CODES.LOLLIPOP) {
                    // A running recording is stopped here. Otherwise a new recording is set up.
                    if (this.screenRecorder.recording) {
                        stopRecording();
                    } else {
                        // ServiceRef gives ScreenRecordTask a way back to this service. The button
                        // shows and the panel hides at once, without the zoom-out, and the grid is
                        // reset much as hidePanel does at its end.
                        ServiceRef callback = new ServiceRef();
                        floatingButton.setVisibility(View.VISIBLE);
                        panelView.setVisibility(View.INVISIBLE);
                        // This puts the main menu back for the next time the panel opens.
                        if (this.binding.menuList.getVisibility() == View.VISIBLE) {
                            this.binding.menuList.swapAdapter(this.mainMenuAdapter, false);
                        } else {
                            this.binding.menuList.setVisibility(View.VISIBLE);
                            this.binding.favoriteList.setVisibility(View.INVISIBLE);
                        }
                        // The task runs on the handler 50 ms later instead of inline.
                        this.handler.postDelayed(new ScreenRecordTask(callback), 50L);
                    }
                }
                break;
            // With both permissions on Lollipop or later, the panel zooms out,
            // ShutdownAnimationListener receives a ShutdownCallback, and the method returns. Every
            // other path ends in hidePanel, including a permission request or an older SDK.
            case 8:
                if (this.resultData == null) {
                    requestPermission("REQUEST_CODE_PERMISSION_RECORD");
                } else if (sdk < VERSION_CODES.M || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED) {
                    if (sdk >= VERSION_CODES.LOLLIPOP) {
                        ShutdownCallback callback = new ShutdownCallback(this);
                        AnimationSet animationSet = new AnimationSet(false);
                        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        scaleAnimation.setDuration((long) (300.0f / this.animationSpeed));
                        scaleAnimation.setFillAfter(true);
                        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                        // The fade is a third as long as the shrink. At speed 1 the panel is
                        // transparent after 100 ms, while the shrink runs to 300 ms.
                        alphaAnimation.setDuration((long) (100.0f / this.animationSpeed));
                        animationSet.addAnimation(scaleAnimation);
                        animationSet.addAnimation(alphaAnimation);
                        animationSet.setAnimationListener(new ShutdownAnimationListener(this, callback));
                        this.binding.panelContainer.startAnimation(animationSet);
                        return;
                    }
                } else {
                    requestPermission("REQUEST_CODE_PERMISSION_WRITE_EXTERNAL");
                }
                hidePanel();
                return;
            case 9:
                // Opens the power dialog, sent the same way as in case 5.
                if (UiUtils.isServiceRunning(PowerMenuService.class, this)) {
                    ComponentName componentName = new ComponentName(getApplicationContext(), PowerMenuService.class);
                    getApplicationContext().getPackageManager().setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                    Intent actionIntent = new Intent(getPackageName() + ".ACCESSIBILITY_ACTION");
                    actionIntent.putExtra("action", AccessibilityService.GLOBAL_ACTION_POWER_DIALOG);
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(actionIntent);
                    break;
                }
                intent = new Intent("android.settings.ACCESSIBILITY_SETTINGS");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            // StatusBarManager is reached by reflection through the "statusbar" system service.
            // Any failure, such as a missing method, is printed, and the case still ends in
            // hidePanel.
            case 10:
                try {
                    Object systemService = getSystemService("statusbar");
                    Class.forName("android.app.StatusBarManager").getMethod("expandNotificationsPanel").invoke(systemService);
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            // Locks the screen when MyAdmin is an active device admin. Otherwise the admin request
            // activity opens. Both paths hide the panel.
            case 11: {
                DevicePolicyManager devicePolicyManager = (DevicePolicyManager) getSystemService("device_policy");
                if (devicePolicyManager.isAdminActive(new ComponentName(this, MyAdmin.class))) {
                    devicePolicyManager.lockNow();
                    break;
                }
                startActivity(new Intent(this, RequestPermissionAdminActivity.class).setAction("REQUEST_CODE_PERMISSION_ADMIN").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            }
            // Switches the grid to the settings menu, and the panel stays open.
            case 12:
                swapMenu(this.settingMenuAdapter);
                return;
            // The menu grid shrinks, ShowMenuCallback runs when the shrink finishes, and then the
            // favourites grid grows. The panel stays open.
            case 13:
                switchPanel(this.binding.menuList, this.binding.favoriteList, new ShowMenuCallback(this));
                return;
            case 14: {
                // gpsIntent is built but never started. Only the location settings screen opens.
                Intent gpsIntent = new Intent("android.location.GPS_ENABLED_CHANGE");
                gpsIntent.putExtra("enabled", true);
                gpsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            }
            // The new icon is picked from the state read before the toggle call, so it shows the
            // state that was requested. The panel stays open.
            case 15: {
                WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService("wifi");
                if (wifiManager.isWifiEnabled()) {
                    wifiManager.setWifiEnabled(false);
                    actionViewPanel.setImageResource(R.drawable.ic_wifi_un);
                } else {
                    wifiManager.setWifiEnabled(true);
                    actionViewPanel.setImageResource(R.drawable.ic_wifi);
                }
                return;
            }
            case 16:
                intent = new Intent("android.settings.WIRELESS_SETTINGS");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            // Follows the same pattern as Wi-Fi, using the default Bluetooth adapter.
            case 17: {
                BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
                if (defaultAdapter.isEnabled()) {
                    defaultAdapter.disable();
                    actionViewPanel.setImageResource(R.drawable.ic_bluetooth_un);
                } else {
                    actionViewPanel.setImageResource(R.drawable.ic_bluetooth);
                    defaultAdapter.enable();
                }
                return;
            }
            case 18: {
                // From Marshmallow on, writing system settings needs the app's write-settings
                // grant. Without it, the grant screen for this package opens and the case ends in
                // hidePanel.
                if (sdk >= VERSION_CODES.M && !Settings.System.canWrite(this)) {
                    intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(Uri.parse("package:" + getApplicationContext().getPackageName()));
                    startActivity(intent);
                    break;
                }
                // Toggle auto-rotate
                ContentResolver contentResolver = getContentResolver();
                // A value of 1 turns auto-rotate off, and any other value turns it on, including
                // the 0 used when the setting is missing. Both adapters are then refreshed so
                // their tiles redraw, and the panel stays open.
                int rotation;
                try {
                    rotation = Settings.System.getInt(getContentResolver(), "accelerometer_rotation");
                } catch (Settings.SettingNotFoundException e) {
                    e.printStackTrace();
                    Log.e("TouchLog", "ZendeVelService | checkAutoRotate: ", e);
                    rotation = 0;
                }
                Settings.System.putInt(contentResolver, "accelerometer_rotation", rotation == 1 ? 0 : 1);
                this.mainMenuAdapter.notifyDataSetChanged();
                this.settingMenuAdapter.notifyDataSetChanged();
                return;
            }
            // Both adapters are refreshed after the toggle, and the panel stays open.
            case 19:
                UiUtils.toggleFlashlight(this);
                this.settingMenuAdapter.notifyDataSetChanged();
                this.mainMenuAdapter.notifyDataSetChanged();
                return;
            case 20:
                intent = new Intent("android.settings.DATA_USAGE_SETTINGS");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case 21: {
                // Switch between silent and normal ringer mode
                AudioManager audioManager = (AudioManager) getSystemService("audio");
                NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService("notification");
                // From Marshmallow on, changing the ringer mode needs notification policy access,
                // and without it the access settings open. Below Marshmallow the case does nothing
                // except hide the panel.
                if (sdk >= VERSION_CODES.M) {
                    if (notificationManager.isNotificationPolicyAccessGranted()) {
                        // Any other mode than NORMAL and SILENT, such as vibrate, goes to NORMAL.
                        if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
                            audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                        } else {
                            audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                        }
                        this.mainMenuAdapter.notifyDataSetChanged();
                        this.settingMenuAdapter.notifyDataSetChanged();
                        return;
                    }
                    intent = new Intent("android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                break;
            }
            // The panel hides only when the helper returns true. Cases 22 and 23 differ only in
            // the flag they pass.
            case 22:
                if (UiUtils.toggleVolumeOrSettings(this, true)) {
                    hidePanel();
                }
                return;
            case 23:
                if (UiUtils.toggleVolumeOrSettings(this, false)) {
                    hidePanel();
                }
                return;
            // Returns the grid to the main menu with the same swap animation as case 12.
            case 24:
                swapMenu(this.mainMenuAdapter);
                return;
            // Below Marshmallow this case only hides the panel. From Marshmallow on it needs the
            // write-settings grant. It then fills the brightness and timeout controls from the
            // current settings and switches the menu grid to the brightness panel.
            case 25:
                if (sdk >= VERSION_CODES.M) {
                    if (!Settings.System.canWrite(getApplicationContext())) {
                        intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS", Uri.parse("package:" + getPackageName()));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        break;
                    }
                    ContentResolver contentResolver = getContentResolver();
                    try {
                        // Scales brightness from 0–255 to 0–100, as setupBrightnessSeekBar does.
                        this.binding.brightnessSeekBar.setProgress(Settings.System.getInt(contentResolver, "screen_brightness") * 100 / 255);
                        this.binding.autoBrightnessSwitch.setChecked(Settings.System.getInt(contentResolver, "screen_brightness_mode") == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
                        this.binding.brightnessSeekBar.setOnTouchListener(new BrightnessTouchListener(this, contentResolver));
                        // Seven known timeouts map to seek positions 0 to 6; for example, 120000
                        // ms shows "2 min" at position 3. Any other value leaves the text and
                        // position unchanged. A missing setting anywhere in the try skips the rest
                        // of it, but the panel switch and the listeners below still run.
                        switch (Settings.System.getInt(contentResolver, "screen_off_timeout")) {
                            case 15000:
                                this.binding.timeoutText.setText("15 sec");
                                this.binding.timeoutSeekBar.setProgress(0);
                                break;
                            case 30000:
                                this.binding.timeoutText.setText("30 sec");
                                this.binding.timeoutSeekBar.setProgress(1);
                                break;
                            case 60000:
                                this.binding.timeoutText.setText("1 min");
                                this.binding.timeoutSeekBar.setProgress(2);
                                break;
                            case 120000:
                                this.binding.timeoutText.setText("2 min");
                                this.binding.timeoutSeekBar.setProgress(3);
                                break;
                            case 300000:
                                this.binding.timeoutText.setText("5 min");
                                this.binding.timeoutSeekBar.setProgress(4);
                                break;
                            case 600000:
                                this.binding.timeoutText.setText("10 min");
                                this.binding.timeoutSeekBar.setProgress(5);
                                break;
                            case 1800000:
                                this.binding.timeoutText.setText("30 min");
                                this.binding.timeoutSeekBar.setProgress(6);
                                break;
                            default:
                                break;
                        }
                    } catch (Settings.SettingNotFoundException e) {
                        e.printStackTrace();
                    }
                    // SettingsPanelListener runs once the menu grid has shrunk, before the
                    // brightness panel grows.
                    switchPanel(this.binding.menuList, this.binding.brightnessPanel, new SettingsPanelListener(this));
                    // These change listeners are set after the controls are filled and replaced
                    // each time the panel opens.
                    this.binding.brightnessSeekBar.setOnSeekBarChangeListener(new BrightnessChangeListener(this, contentResolver));
                    this.binding.timeoutSeekBar.setOnSeekBarChangeListener(new TimeoutChangeListener(this));
                    this.binding.autoBrightnessSwitch.setOnCheckedChangeListener(new AutoBrightnessListener(this, contentResolver));
                    return;
                }
                break;
            case 26:
                // Opens the app drawer as a new task, and then the panel hides.
                startActivity(new Intent(this, DrawAppActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            default:
                break;
        }
        // Reached by every case that breaks and by any ordinal with no case of its own, such as 0.
        hidePanel();
    }

    /**
     * An empty slot opens the app drawer for that slot, and the panel stays hidden until the
     * drawer sends ACTION_CHANGE_MENU_FAVORITE or ACTION_BACK_APP_DRAW. An app cell launches the
     * app. The back cell is handled by FavoriteView, which sends ACTION_BACK_FAVORITE.
     */
    @Override
    public void onFavoriteClick(int position, String item) {
        // Compared by string value, so the item is either one of the two marker strings or is
        // treated as a package name.
        switch (item) {
            case "ITEM_NONE_FAVORITE":
                // Hidden directly instead of through hidePanel, so the button stays hidden and the
                // lists keep their state. They stay that way until ACTION_CHANGE_MENU_FAVORITE or
                // ACTION_BACK_APP_DRAW shows the panel again.
                this.panelView.setVisibility(View.INVISIBLE);
                startActivity(new Intent(this, DrawAppActivity.class).putExtra("CODE_PUT_POS_FAVORITE", position).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            case "ITEM_BACK_FAVORITE":
                break;
            default:
                // The launch intent already carries FLAG_ACTIVITY_NEW_TASK. An uninstalled app has
                // none, and nothing is launched.
                Intent launch = getPackageManager().getLaunchIntentForPackage(item);
                if (launch != null) {
                    startActivity(launch);
                }
                hidePanel();
                break;
        }
    }

    /**
     * Applies every preference-driven look and behaviour, and runs on a start without an action
     * and for unknown actions. Each call replaces the gesture detector, the touch listener and the
     * idle animation, so repeated calls do not stack listeners. It needs the windows, binding and
     * adapters from onCreate.
     */
    public final void initButton() {
        resetMenu();
        int size = this.preferences.preferences.getInt("KEY_SHARE_SIZE", 150);
        this.buttonSize = size;
        WindowManager.LayoutParams layoutParams = this.buttonParams;
        layoutParams.width = size;
        layoutParams.height = size;
        int alpha = this.opacity = this.preferences.preferences.getInt("KEY_SHARE_OPACITY", 100);
        // Opacity maps linearly to window alpha starting from 0.3. A value of 100 gives 100 /
        // 142.85 + 0.3 ≈ 1.0, 50 gives about 0.65, and 0 still leaves 0.3.
        this.buttonParams.alpha = (float) (((double) alpha) / 142.85 + 0.3);
        int defaultColor = ContextCompat.getColor(this, R.color.cl1);
        this.backgroundColor = this.preferences.preferences.getInt("KEY_SHARE_BACKGROUND", defaultColor);
        this.animationSpeed = this.preferences.preferences.getFloat("KEY_SHARE_SPEED_ANIMATION", 1.0f);
        int icon = SharedPrefs.getInstance(this).preferences.getInt("KEY_SHARE_ID_ICON", R.drawable.ic_icon0);
        this.buttonImage.setImageResource(icon);
        // A failure here is only printed, so the panel colour and the listeners below are still
        // set.
        try {
            this.windowManager.updateViewLayout(this.floatingButton, this.buttonParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Context.getColor(int) needs Marshmallow. The default colour gives a black panel
        // background, and any other colour is used as it is. Below Marshmallow this method leaves
        // the background alone.
        if (VERSION.SDK_INT >= VERSION_CODES.M) {
            int color = this.backgroundColor;
            if (color == defaultColor) {
                this.binding.panelBackground.setBackgroundColor(getColor(R.color.black));
            } else {
                this.binding.panelBackground.setBackgroundColor(color);
            }
        }
        this.gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            // Each gesture reads its preference at the moment it happens, so a new choice takes
            // effect without another initButton call.
            @Override
            public boolean onDoubleTap(MotionEvent event) {
                runAction(preferences.preferences.getString("KEY_SHARE_DOUBLE_TAP", ""), null);
                return super.onDoubleTap(event);
            }

            @Override
            public void onLongPress(MotionEvent event) {
                runAction(preferences.preferences.getString("KEY_SHARE_LONG   _PRESS", ""), null);
                super.onLongPress(event);
            }

            @Override
            public boolean onScroll(MotionEvent event, MotionEvent event2, float distanceX, float distanceY) {
                // Follow the finger, centered on the button
                buttonParams.x = (int) (touchX - floatingButton.getMeasuredWidth() / 2);
                // The button's centre follows the finger. With a touch at (500, 800), a 150 px
                // button and a 60 px status bar, x = 500 − 75 = 425 and y = 800 − 75 − 60 = 665.
                // The halving is integer division, done before the float subtraction.
                buttonParams.y = (int) ((touchY - floatingButton.getMeasuredHeight() / 2) - statusBarHeight);
                buttonParams.width = buttonParams.height = buttonSize;
                windowManager.updateViewLayout(floatingButton, buttonParams);
                return super.onScroll(event, event2, distanceX, distanceY);
            }

            // Fires only once the double-tap window has passed with no second tap, so a double tap
            // never also runs the single-tap action.
            @Override
            public boolean onSingleTapConfirmed(MotionEvent event) {
                runAction(preferences.preferences.getString("KEY_SHARE_SINGLE_TAP", ""), null);
                return super.onSingleTapConfirmed(event);
            }

            @Override
            public boolean onDown(MotionEvent event) {
                return super.onDown(event);
            }
        });
        this.floatingButton.setOnTouchListener(new View.OnTouchListener() {
            // Consumes every event by returning true. The idle animation stops on each event. The
            // detector runs before the layout push, so a move made in onScroll shows up in the
            // same event.
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                buttonImage.clearAnimation();
                buttonAnimation.cancel();
                touchX = event.getRawX();
                touchY = event.getRawY();
                gestureDetector.onTouchEvent(event);
                int action = event.getAction();
                // When the finger lifts, the button snaps to an edge and the idle animation
                // restarts. Otherwise the layout is pushed again.
                if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) {
                    windowManager.updateViewLayout(floatingButton, buttonParams);
                } else {
                    snapToEdge();
                    buttonImage.startAnimation(buttonAnimation);
                }
                return true;
            }
        });
        // Loaded after the listener that uses it is installed. The listener only reads it on a
        // later touch.
        this.buttonAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha_btn);
        this.buttonImage.startAnimation(this.buttonAnimation);
    }

    /**
     * Replaces the three menu lists from preferences.
     */
    public final void resetMenu() {
        // Clears the lists and refills them in place. The notify calls that follow make the three
        // grids redraw from the new contents.
        this.menuMain.clear();
        this.menuSetting.clear();
        this.menuFavorite.clear();
        this.menuMain.addAll(this.preferences.getList("KEY_SHARE_LIST_MAIN"));
        this.menuSetting.addAll(this.preferences.getList("KEY_SHARE_LIST_SETTING"));
        this.menuFavorite.addAll(this.preferences.getList("KEY_SHARE_LIST_FAVORITE"));
        Log.d("TouchLog", "TouchService | resetMenu: " + this.menuFavorite.size());
        this.mainMenuAdapter.notifyDataSetChanged();
        this.settingMenuAdapter.notifyDataSetChanged();
        this.favoriteAdapter.notifyDataSetChanged();
    }

    // Moves the button to the nearest screen edge
    public final void snapToEdge() {
        // Measures the distance from the button's centre to each edge, and the smallest wins. On a
        // 1080×1920 screen with a 150 px button at (700, 400), the distances are left 775, right
        // 305, top 475 and bottom 1445. So x becomes 1080 − 150 = 930 and y stays 400.
        int size = this.buttonSize;
        WindowManager.LayoutParams layoutParams = this.buttonParams;
        int y = layoutParams.y;
        int half = size / 2;
        int toTop = y + half;
        int x = layoutParams.x;
        int toLeft = x + half;
        int toRight = this.screenWidth - x - half;
        int toBottom = this.screenHeight - y - half;
        int min = Math.min(Math.min(toLeft, toRight), Math.min(toTop, toBottom));
        // The start point is saved before buttonParams is changed to the end point.
        int startX = this.lastX = layoutParams.x;
        int startY = this.lastY = layoutParams.y;
        // These are separate ifs, not else-if, so when two distances tie, as in a corner, both
        // axes snap.
        if (min == toTop) {
            layoutParams.y = 0;
        }
        if (min == toLeft) {
            layoutParams.x = 0;
        }
        if (min == toRight) {
            layoutParams.x = this.screenWidth - size;
        }
        if (min == toBottom) {
            layoutParams.y = this.screenHeight - size;
        }
        int endX = layoutParams.x;
        int endY = layoutParams.y;
        // buttonParams already holds the end point, and the animator produces the X and Y values
        // in between for PositionUpdateListener. The 100 ms length is not scaled by
        // animationSpeed.
        ValueAnimator animator = ValueAnimator.ofPropertyValuesHolder(PropertyValuesHolder.ofInt("X", startX, endX),
                PropertyValuesHolder.ofInt("Y", startY, endY));
        animator.setDuration(100L);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new PositionUpdateListener(this));
        animator.addListener(new SnapAnimatorListener(this, true));
        animator.start();
    }

    /**
     * Stops the recorder from Lollipop on and shows the video's path. It then clears the timer's
     * running flag so its loop exits and cancels notification 222 with a null tag. On KitKat and
     * older, a cancel task is also queued through the helper.
     */
    public final void stopRecording() {
        int sdk = VERSION.SDK_INT;
        if (sdk >= VERSION_CODES.LOLLIPOP) {
            this.screenRecorder.stop();
            Toast.makeText(this, "Video save to: " + this.screenRecorder.outputFilePath, Toast.LENGTH_SHORT).show();
        }
        this.countTimeTask.running = false;
        NotificationHelper helper = this.notificationHelper;
        helper.notificationManager.cancel(null, 222);
        if (sdk <= VERSION_CODES.KITKAT) {
            helper.pushTask(new NotificationHelper.CancelTask(helper.context.getPackageName(), 222, null));
        }
    }

    /**
     * Builds everything the other methods rely on, in this order: screen metrics, then the
     * recorder and display helper (Lollipop on), the handler, the notification helper and the
     * panel binding. Preferences, menu lists and adapters follow, then both overlay windows, the
     * foreground notification and the recording notification builder.
     */
    @Override
    @SuppressLint({"WrongConstant"})
    public void onCreate() {
        super.onCreate();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
        this.screenWidth = displayMetrics.widthPixels;
        this.screenHeight = displayMetrics.heightPixels;
        // getIdentifier returns 0 when the resource is absent, which leaves statusBarHeight at 0.
        int identifier = getResources().getIdentifier("status_bar_height", "dimen", "android");
        this.statusBarHeight = identifier > 0 ? getResources().getDimensionPixelSize(identifier) : 0;
        if (VERSION.SDK_INT >= VERSION_CODES.LOLLIPOP) {
            this.screenRecorder = new RecordSession();
        }
        this.handler = new Handler();
        this.notificationHelper = new NotificationHelper(this);

        if (VERSION.SDK_INT >= VERSION_CODES.LOLLIPOP) {
            this.displayHelper = new DisplayHelper(this.screenWidth, this.screenHeight);
        }
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        // Inflated without a parent because the root becomes its own window.
        this.binding = DataBindingUtil.inflate(layoutInflater, R.layout.panel_layout, null, false, null);
        this.preferences = SharedPrefs.getInstance(this);
        this.menuMain = new ArrayList<>();
        this.menuSetting = new ArrayList<>();
        this.menuFavorite = new ArrayList<>();
        this.mainMenuAdapter = new MenuAdapter(this.menuMain, this);
        this.settingMenuAdapter = new MenuAdapter(this.menuSetting, this);
        this.favoriteAdapter = new FavoriteAdapter(this.menuFavorite, this);
        this.binding.favoriteList.setAdapter(this.favoriteAdapter);
        // Both grids use three columns.
        this.binding.favoriteList.setLayoutManager(new GridLayoutManager(this, 3));
        this.binding.menuList.setAdapter(this.mainMenuAdapter);
        this.binding.menuList.setLayoutManager(new GridLayoutManager(this, 3));
        this.buttonParams = new WindowManager.LayoutParams();
        this.panelParams = new WindowManager.LayoutParams();
        this.windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        this.inflater = LayoutInflater.from(this);
        this.floatingButton = this.inflater.inflate(R.layout.assistive_touch_layout, null);
        this.buttonImage = this.floatingButton.findViewById(R.id.imageButton);
        this.panelView = this.binding.getRoot();
        // Taps on the area around the panel content go to ButtonClickListener.
        this.binding.outsideArea.setOnClickListener(new ButtonClickListener(this));

        if (VERSION.SDK_INT >= VERSION_CODES.O) {
            // Overlays need TYPE_APPLICATION_OVERLAY from API 26, and TYPE_PHONE before.
            this.buttonParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            this.buttonParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        WindowManager.LayoutParams layoutParams = this.buttonParams;
        // buttonSize is still 0 here, so the button window starts at 0×0 until initButton sets the
        // size.
        int size = this.buttonSize;
        layoutParams.height = size;
        layoutParams.width = size;
        // Places the button at the right edge, halfway down the screen.
        layoutParams.x = this.screenWidth;
        layoutParams.y = this.screenHeight / 2;
        // x and y are offsets from the top-left corner, which is what snapToEdge assumes.
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        layoutParams.format = PixelFormat.RGBA_8888;
        // Not focusable, so keys and input still go to the app underneath.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // The panel window is added hidden. runAction or an intent action shows it later.
        this.panelView.setVisibility(View.INVISIBLE);
        if (VERSION.SDK_INT >= VERSION_CODES.O) {
            this.panelParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            this.panelParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        WindowManager.LayoutParams layoutParams2 = this.panelParams;
        // The panel covers the screen, so outsideArea can catch taps that close it.
        layoutParams2.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams2.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams2.format = PixelFormat.RGBA_8888;
        layoutParams2.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // Only the panel's addView is guarded. A failure when adding the button propagates out of
        // onCreate.
        try {
            this.windowManager.addView(this.panelView, layoutParams2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.windowManager.addView(this.floatingButton, this.buttonParams);
        this.binding.stopButton.setOnClickListener(new StopClickListener(this));
        this.binding.brightnessPanel.setOnClickListener(ClosePanelListeners.INSTANCE);
        // Hide and show share request code 0 but differ in action, so they stay two distinct
        // PendingIntents.
        Intent hideIntent = new Intent(this, MyBroadCard.class);
        hideIntent.setAction("ACTION_HIDE_BUTTON");
        PendingIntent hideBroadcast = PendingIntent.getBroadcast(this, 0, hideIntent, 0);

        Intent showIntent = new Intent(this, MyBroadCard.class);
        showIntent.setAction("ACTION_SHOW_BUTTON");
        PendingIntent showBroadcast = PendingIntent.getBroadcast(this, 0, showIntent, 0);
        PendingIntent activity = PendingIntent.getActivity(this, 0, new Intent(this, HomeActivity.class), 0);
        Notification.Action hideAction;
        Notification.Action showAction;
        Notification.Builder builder;
        // The notification is built one of three ways by API level. From Oreo it uses a channel
        // and Icon-based actions. Below API 20 it has no actions at all, and in between it uses
        // int-icon actions.
        if (VERSION.SDK_INT >= VERSION_CODES.O) {
            // The channel id is the notification id as text.
            String channelId = "" + this.notificationId;
            // The channel is created at IMPORTANCE_NONE but set to LOW before it is registered, so
            // LOW is what gets registered.
            NotificationChannel notificationChannel = new NotificationChannel(channelId, "StartServiceChannel", NotificationManager.IMPORTANCE_NONE);
            notificationChannel.setLightColor(Color.BLUE);
            notificationChannel.setImportance(NotificationManager.IMPORTANCE_LOW);
            notificationChannel.setSound(null, null);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(notificationChannel);
            hideAction = new Notification.Action.Builder(
                    Icon.createWithResource(this, R.drawable.ic_notification),
                    getString(R.string.hide),
                    hideBroadcast).build();
            showAction = new Notification.Action.Builder(
                    Icon.createWithResource(this, android.R.drawable.ic_lock_power_off),
                    getString(R.string.show),
                    showBroadcast).build();
            builder = new Notification.Builder(this, channelId).
                    setOngoing(true).
                    setSmallIcon(R.drawable.ic_notification_app).
                    setContentTitle(getString(R.string.app_name)).
                    setContentText(getString(R.string.touch_open)).
                    addAction(hideAction).addAction(showAction);
        } else if (VERSION.SDK_INT < VERSION_CODES.KITKAT_WATCH) {
            builder = new Notification.Builder(this).
                    setOngoing(true).
                    setSmallIcon(R.drawable.ic_notification_app).
                    setContentTitle(getString(R.string.app_name)).
                    setContentText(getString(R.string.touch_open));
        } else {
            hideAction = new Notification.Action.Builder(
                    android.R.drawable.ic_lock_power_off,
                    getString(R.string.hide),
                    hideBroadcast).build();
            showAction = new Notification.Action.Builder(
                    android.R.drawable.ic_lock_power_off,
                    getString(R.string.show),
                    showBroadcast).build();
            builder = new Notification.Builder(this).
                    setOngoing(true).
                    setSmallIcon(R.drawable.ic_notification_app).
                    setContentTitle(getString(R.string.app_name)).
                    setContentText(getString(R.string.touch_open)).
                    addAction(hideAction).addAction(showAction);
        }
        // Tapping the notification opens HomeActivity, and startForeground posts it under
        // notificationId.
        Notification notification = builder.setContentIntent(activity).build();
        startForeground(this.notificationId, notification);
        Intent stopIntent = new Intent(this, MyBroadCard.class);
        stopIntent.setAction("ACTION_STOP_RECORD");
        stopIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent stopBroadcast = PendingIntent.getBroadcast(this, 0, stopIntent, 0);
        if (VERSION.SDK_INT >= VERSION_CODES.O) {
            // Channel "222" matches the id used to post and cancel the recording notification.
            NotificationChannel notificationChannel2 = new NotificationChannel("222", "RecordChannel", NotificationManager.IMPORTANCE_LOW);
            ((NotificationManager) getSystemService(NotificationManager.class)).createNotificationChannel(notificationChannel2);
        }
        // Built once here. TaskCountTime only changes the content text and rebuilds it each
        // second.
        NotificationCompatBuilder recordBuilder = new NotificationCompatBuilder(this, "222");
        recordBuilder.notification.icon = R.drawable.ic_notification_app;
        String string = getString(R.string.stop);
        recordBuilder.actions.add(new NotificationAction(R.drawable.ic_power, string, stopBroadcast));
        recordBuilder.contentTitle = NotificationCompatBuilder.limitLength(getString(R.string.screen_recording));
        recordBuilder.localOnly = true;
        Notification recordNotification = recordBuilder.notification;
        // The recording notification plays no sound and uses the default stream. From Lollipop on
        // it also carries notification-sonification audio attributes.
        recordNotification.sound = null;
        recordNotification.audioStreamType = Notification.STREAM_DEFAULT;
        if (VERSION.SDK_INT >= VERSION_CODES.LOLLIPOP) {
            recordNotification.audioAttributes = new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_NOTIFICATION).build();
        }
        // The once-per-second timer updates do not alert again.
        recordBuilder.notification.flags |= Notification.FLAG_ONLY_ALERT_ONCE;
        recordBuilder.priority = Notification.PRIORITY_LOW;
        this.recordNotificationBuilder = recordBuilder;
    }

    /**
     * A null intent, or one with no action, runs initButton. Otherwise each known action applies
     * one change, and unknown actions run initButton. All paths return the base class's result.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null || intent.getAction() == null) {
            initButton();
            return super.onStartCommand(intent, flags, startId);
        }
        String action = intent.getAction();
        switch (action) {
            // Repeats initButton's size and opacity steps, then snaps so the resized button sits
            // on an edge again.
            case "ACTION_CHANGE_DISPLAY": {
                int size = this.preferences.preferences.getInt("KEY_SHARE_SIZE", 150);
                this.buttonSize = size;
                WindowManager.LayoutParams layoutParams = this.buttonParams;
                layoutParams.width = size;
                layoutParams.height = size;
                int alpha = this.opacity = this.preferences.preferences.getInt("KEY_SHARE_OPACITY", 100);
                this.buttonParams.alpha = (float) (((double) alpha) / 142.85 + 0.3);
                this.windowManager.updateViewLayout(this.floatingButton, this.buttonParams);
                snapToEdge();
                break;
            }
            // Unlike initButton, this applies the stored colour as it is, even the default, and at
            // any API level.
            case "ACTION_CHANGE_BACKGROUND": {
                int defaultColor = ContextCompat.getColor(this, R.color.cl1);
                int color = this.backgroundColor = this.preferences.preferences.getInt("KEY_SHARE_BACKGROUND", defaultColor);
                this.binding.panelBackground.setBackgroundColor(color);
                break;
            }
            // Stores the screen-capture result that recording needs. A missing code leaves -999.
            case "ACTION_SEND_DATA_SCREEN": {
                Intent data = intent.getParcelableExtra("RESULT_DATA");
                this.resultCode = intent.getIntExtra("RESULT_CODE", -999);
                this.resultData = data;
                break;
            }
            // Stops the current recording first, then stores the capture result the intent carries
            // for the next one.
            case "ACTION_STOP_RECORD": {
                stopRecording();
                Intent data = intent.getParcelableExtra("RESULT_DATA");
                this.resultCode = intent.getIntExtra("RESULT_CODE", -999);
                this.resultData = data;
                break;
            }
            // Hides both windows without animation.
            case "ACTION_HIDE_BUTTON":
                this.floatingButton.setVisibility(View.INVISIBLE);
                this.panelView.setVisibility(View.INVISIBLE);
                break;
            case "ACTION_CHANGE_ICON": {
                int icon = SharedPrefs.getInstance(this).preferences.getInt("KEY_SHARE_ID_ICON", R.drawable.ic_icon0);
                this.buttonImage.setImageResource(icon);
                break;
            }
            case "ACTION_CHANGE_MENU":
                resetMenu();
                break;
            case "ACTION_SHOW_BUTTON":
                this.floatingButton.setVisibility(View.VISIBLE);
                break;
            // Refreshes the favourites after the drawer changed a slot and shows the panel again,
            // while the button stays hidden.
            case "ACTION_CHANGE_MENU_FAVORITE":
                this.menuFavorite.clear();
                this.menuFavorite.addAll(this.preferences.getList("KEY_SHARE_LIST_FAVORITE"));
                this.favoriteAdapter.notifyDataSetChanged();
                this.panelView.setVisibility(View.VISIBLE);
                break;
            case "ACTION_BACK_FAVORITE":
                // Sent by the favourites' back cell: the menu grid takes the favourites' place,
                // the other way round from runAction's case 13.
                switchPanel(this.binding.favoriteList, this.binding.menuList, new AnimationEndCallback() {
                    @Override
                    public void onFinished() {
                        binding.menuList.setVisibility(View.VISIBLE);
                        binding.favoriteList.setVisibility(View.INVISIBLE);
                    }
                });
                break;
            // Affects only animations started after this point.
            case "ACTION_CHANGE_SPEED_ANIMATION":
                this.animationSpeed = this.preferences.preferences.getFloat("KEY_SHARE_SPEED_ANIMATION", 1.0f);
                break;
            // Shows the panel again after a return from the drawer, and the button stays hidden.
            case "ACTION_BACK_APP_DRAW":
                this.panelView.setVisibility(View.VISIBLE);
                this.floatingButton.setVisibility(View.INVISIBLE);
                break;
            // Nothing to do here, since the gesture callbacks read their action preferences at the
            // time of each gesture.
            case "ACTION_CHANGE_EVENT_TAP":
                break;
            default:
                initButton();
                break;
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Shrinks oldView to nothing while it fades from 0.3 to 0, then runs the callback and grows
     * newView from nothing while it fades from 0.7 to 1. Each half takes 175 ms divided by
     * animationSpeed, so 350 ms in all at speed 1.
     */
    public final void switchPanel(View oldView, final View newView, final AnimationEndCallback callback) {
        AnimationSet animationSet = new AnimationSet(false);
        final AnimationSet animationSet2 = new AnimationSet(false);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration((long) (175.0f / this.animationSpeed));
        scaleAnimation.setFillAfter(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.7f, 1.0f);
        alphaAnimation.setDuration((long) (175.0f / this.animationSpeed));
        animationSet2.addAnimation(scaleAnimation);
        animationSet2.addAnimation(alphaAnimation);
        ScaleAnimation scaleAnimation2 = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation2.setDuration((long) (175.0f / this.animationSpeed));
        scaleAnimation2.setFillAfter(true);
        AlphaAnimation alphaAnimation2 = new AlphaAnimation(0.3f, 0.0f);
        alphaAnimation2.setDuration((long) (175.0f / this.animationSpeed));
        animationSet.addAnimation(scaleAnimation2);
        animationSet.addAnimation(alphaAnimation2);
        // The callback runs before newView starts growing, so any visibility change it makes is in
        // place when the grow begins.
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                callback.onFinished();
                newView.startAnimation(animationSet2);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        oldView.startAnimation(animationSet);
    }

    /**
     * Closes the panel with a shrink of 300 ms and a fade of 100 ms, both divided by
     * animationSpeed. At the end the button returns, the panel hides, the idle animation restarts
     * and the grid is reset for the next opening.
     */
    public final void hidePanel() {
        // Animation zoom out
        AnimationSet animationSet = new AnimationSet(false);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration((long) (300.0f / this.animationSpeed));
        scaleAnimation.setFillAfter(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration((long) (100.0f / this.animationSpeed));
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                floatingButton.setVisibility(View.VISIBLE);
                panelView.setVisibility(View.INVISIBLE);

                buttonImage.startAnimation(buttonAnimation);
                // If the menu grid is visible, the main adapter is reattached in place of the
                // settings adapter, if that was up. Otherwise the grid is made visible, and the
                // favourites and the brightness panel are hidden.
                if (TouchService.this.binding.menuList.getVisibility() == View.VISIBLE) {
                    TouchService.this.binding.menuList.swapAdapter(mainMenuAdapter, false);
                } else {
                    TouchService.this.binding.menuList.setVisibility(View.VISIBLE);
                    TouchService.this.binding.favoriteList.setVisibility(View.INVISIBLE);
                    binding.brightnessPanel.setVisibility(View.INVISIBLE);
                }
            }
        });
        binding.panelContainer.startAnimation(animationSet);
    }

    /**
     * Uses the same two-step animation as switchPanel but on the single menu grid. The adapter is
     * swapped at the midpoint, when the grid sits at scale 0.
     */
    public final void swapMenu(final MenuAdapter menuAdapter) {
        AnimationSet animationSet = new AnimationSet(false);
        final AnimationSet animationSet2 = new AnimationSet(false);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration((long) (175.0f / this.animationSpeed));
        scaleAnimation.setFillAfter(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.7f, 1.0f);
        alphaAnimation.setDuration((long) (175.0f / this.animationSpeed));
        animationSet2.addAnimation(scaleAnimation);
        animationSet2.addAnimation(alphaAnimation);
        ScaleAnimation scaleAnimation2 = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation2.setDuration((long) (175.0f / this.animationSpeed));
        scaleAnimation2.setFillAfter(true);
        AlphaAnimation alphaAnimation2 = new AlphaAnimation(0.3f, 0.0f);
        alphaAnimation2.setDuration((long) (175.0f / this.animationSpeed));
        animationSet.addAnimation(scaleAnimation2);
        animationSet.addAnimation(alphaAnimation2);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                TouchService.this.binding.menuList.swapAdapter(menuAdapter, false);
                TouchService.this.binding.menuList.startAnimation(animationSet2);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        this.binding.menuList.startAnimation(animationSet);
    }

    /**
     * Starts RequestPermissionActivity as a new task with the given action, one of the
     * REQUEST_CODE_PERMISSION_ names used in runAction.
     */
    public final void requestPermission(String action) {
        startActivity(new Intent(this, RequestPermissionActivity.class).setAction(action).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Returns null, so clients cannot bind; the service is only ever started.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Both removals share one try, so if removing the button throws, the panel removal is skipped.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            this.windowManager.removeView(this.floatingButton);
            this.windowManager.removeView(this.panelView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handed to ScreenRecordTask so it can reach this service through the TouchServiceRef
     * interface.
     */
    public class ServiceRef implements TouchServiceRef {
        @Override
        public TouchService getService() {
            return TouchService.this;
        }
    }

    // Counts the recording time and shows it in the recording notification
    public class TaskCountTime extends AsyncTask<Void, Integer, String> {
        /**
         * Set in onPreExecute on the main thread, before the background loop reads it.
         */
        public long startTime;
        /**
         * Volatile because stopRecording writes it on the main thread while the background loop
         * reads it. Without that, the loop might never see the change to false.
         */
        public volatile boolean running;

        @Override
        public String doInBackground(Void... voids) {
            Log.d("TouchLog", "TaskCountTime | doInBackground: ");
            TouchService.this.recordLength = "";
            int lastSeconds = 0;
            // Spins until running turns false, and publishes only when the whole-second count
            // changes. At 999 ms the count is 0 and nothing is sent; at 1000 ms it becomes 1 and
            // is published once.
            while (running) {
                int seconds = (int) ((System.currentTimeMillis() - startTime) / 1000L);
                if (seconds - lastSeconds != 0) {
                    publishProgress(seconds);
                    // mm:ss text from the elapsed seconds (h:mm:ss from an hour). For example,
                    // 75 seconds is shown as 01:15.
                    TouchService.this.recordLength = "Length: " + DateUtils.formatElapsedTime(seconds);
                    lastSeconds = seconds;
                }
            }
            // The last length text becomes the task's result.
            return TouchService.this.recordLength;
        }

        @Override
        public void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            Log.d("TouchLog", "TaskCountTime | onProgressUpdate: " + DateUtils.formatElapsedTime(values[0]));
            // Checked again on the main thread, so an update that arrives after stopRecording does
            // not repost the notification it just cancelled.
            if (running) {
                NotificationCompatBuilder builder = TouchService.this.recordNotificationBuilder;
                String text = "Length: " + DateUtils.formatElapsedTime(values[0]);
                builder.contentText = NotificationCompatBuilder.limitLength(text);
                TouchService.this.notificationHelper.notify(222, TouchService.this.recordNotificationBuilder.build());
            }
        }

        /**
         * Runs on the main thread before doInBackground, so startTime and running are set before
         * the loop begins.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            Log.d("TouchLog", "TaskCountTime | onPreExecute: ");
            startTime = System.currentTimeMillis();
            running = true;
        }
    }

    public interface ServiceCallback {
    }

    /**
     * switchPanel calls it between the old view's shrink and the new view's grow.
     */
    public interface AnimationEndCallback {
        void onFinished();
    }

    /**
     * Saves the JPEG bytes passed to execute. The file is written on the background thread, and
     * the resulting message is shown as a toast on the main thread.
     */
    public class SavePhotoTask extends AsyncTask<byte[], String, String> {
        @Override
        public void onPostExecute(String message) {
            super.onPostExecute(message);
            Toast.makeText(TouchService.this, message, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public String doInBackground(byte[]... jpeg) {
            String message;
            // The file is named from the current time in milliseconds.
            String fileName = "Image-" + System.currentTimeMillis() + ".jpg";
            // The image goes into a folder named after the app in external storage, made here if
            // no recording has made it yet. A write that still fails ends in the error message.
            File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + TouchService.this.getString(R.string.app_name));
            folder.mkdirs();
            File imageFile = new File(folder.getAbsolutePath() + "/" + fileName);
            Log.d("TouchLog", "SavePhotoTask | doInBackground: " + imageFile.getAbsolutePath());
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(imageFile.getPath());
                // The finally closes the stream even when the write throws, and the IOException
                // then reaches the outer catch.
                try {
                    fileOutputStream.write(jpeg[0]);
                } finally {
                    fileOutputStream.close();
                }
                // Asks the media scanner to index the new file so it appears in galleries.
                Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                intent.setData(Uri.fromFile(imageFile));
                sendBroadcast(intent);
                message = "Save image to: " + imageFile.getPath();
            } catch (IOException e) {
                Log.e("TouchLog", "SavePhotoTask | doInBackground: ", e);
                message = "An error occurred.";
            }
            // Holds either the saved path or the error text, whichever path ran.
            return message;
        }
    }
}
