/*
 * Drives the floating panel's actions end to end under Robolectric and checks what each one leaves
 * behind: the activity it started, the system setting or service state it changed, and the tile's
 * new icon or label. Before each test, start() lets HomeActivity seed the default menus, starts
 * TouchService, empties the started-activity queue and opens the panel, so tile indexes refer to
 * the seeded main menu. Actions go through run() and taps through tap(), and both drain the main
 * looper for two seconds before anything is asserted. next() pops one started activity per call,
 * so each assertion consumes exactly the launch it expects.
 */
package com.zendevel.homebutton.service;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.*;
import android.app.admin.DevicePolicyManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.SeekBar;
import com.zendevel.homebutton.R;
import com.zendevel.homebutton.Utils.MyAdmin;
import com.zendevel.homebutton.Utils.PowerMenuService;
import com.zendevel.homebutton.View.ActionViewPanel;
import com.zendevel.homebutton.activity.*;
import java.util.Collections;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.util.ReflectionHelpers;
import unnamed.FlashState;

@RunWith(RobolectricTestRunner.class)
public class PanelActionsTest {
    Application app;
    ContentResolver cr;
    /**
     * The running service; tests read its bindings, adapters and window views directly.
     */
    TouchService s;

    @Before
    public void start() {
        app = RuntimeEnvironment.getApplication();
        cr = app.getContentResolver();
        // HomeActivity seeds the default menus, as on a first launch.
        Robolectric.buildActivity(HomeActivity.class).setup();
        // create() followed by startCommand(0, 1) runs both lifecycle steps, so the button and
        // panel exist before any action runs.
        s = Robolectric.buildService(TouchService.class, new Intent(app, TouchService.class)).create().startCommand(0, 1).get();
        // Launches from HomeActivity and the service start are dropped, so next() only sees
        // launches caused by the test's own actions.
        shadowOf(app).clearNextStartedActivities();
        // Every test begins with the panel open, which is why tile(i) can be read without opening
        // the panel first.
        run("OPEN_MENU");
    }

    void run(String action) {
        s.runAction(action, null);
        idle();
    }

    void idle() {
        // Two seconds of looper time lets delayed and posted work finish, so visibility and
        // adapter changes have settled before they are asserted.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
    }

    ActionViewPanel tile(int i) {
        // Reads the child at position i of whatever adapter the menu list holds now, so the same
        // index means a different tile on the setting page.
        return (ActionViewPanel) s.binding.menuList.getChildAt(i);
    }

    void tap(int i) {
        tile(i).performClick();
        idle();
    }

    String next() {
        // Gives null once the queue is empty, which tests use to assert that an action launched
        // nothing.
        Intent i = shadowOf(app).getNextStartedActivity();
        return i == null ? null : i.getAction();
    }

    int icon(ActionViewPanel t) {
        // The resource id the tile's icon drawable was loaded from, so icon swaps can be compared
        // against R.drawable ids.
        return shadowOf(t.binding.img.getDrawable()).getCreatedFromResId();
    }

    boolean panelShown() {
        return s.panelView.getVisibility() == View.VISIBLE;
    }

    /**
     * Tile 5 of the main menu opens the setting page, tile 4 there shows its bottom text and leads
     * back to the main adapter, and tile 3 of the main menu swaps the menu list for the favorites
     * list; HIDE_BUTTON then closes the panel without bringing the button back.
     */
    @Test
    public void menuSettingBackFavoriteAndHide() {
        assertTrue(panelShown());
        assertEquals(View.INVISIBLE, s.floatingButton.getVisibility());
        assertEquals("Setting", tile(5).binding.txt.getText().toString());
        assertEquals(R.drawable.ic_setting, icon(tile(5)));
        tap(5);
        assertSame(s.settingMenuAdapter, s.binding.menuList.getAdapter());
        assertEquals(View.VISIBLE, tile(4).binding.txtBottom.getVisibility());
        tap(4);
        assertSame(s.mainMenuAdapter, s.binding.menuList.getAdapter());
        tap(3);
        assertEquals(View.VISIBLE, s.binding.favoriteList.getVisibility());
        assertEquals(View.INVISIBLE, s.binding.menuList.getVisibility());
        run("HIDE_BUTTON");
        assertFalse(panelShown());
        assertEquals(View.INVISIBLE, s.floatingButton.getVisibility());
    }

    /**
     * HOME launches the launcher intent and shows the button again; while the accessibility
     * service is not running, each of the other five actions opens accessibility settings instead.
     */
    @Test
    public void homeAndAccessibilityActions() {
        run("HOME");
        assertEquals(Intent.ACTION_MAIN, next());
        assertEquals(View.VISIBLE, s.floatingButton.getVisibility());
        for (String a : new String[] {"RECENT", "BACK", "POWER", "VOLUME_UP", "VOLUME_DOWN"}) {
            run(a);
            assertEquals(a, Settings.ACTION_ACCESSIBILITY_SETTINGS, next());
        }
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(app, PowerMenuService.class);
        // ActivityManager now lists PowerMenuService as running, and onServiceConnected is called
        // by reflection to put the service in its connected state before actions are routed to it.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(info));
        PowerMenuService pm = Robolectric.buildService(PowerMenuService.class).create().get();
        ReflectionHelpers.callInstanceMethod(pm, "onServiceConnected");
        // HOME closed the panel, so it is reopened before the next group of actions.
        run("OPEN_MENU");
        run("RECENT");
        run("BACK");
        run("POWER");
        // One global action is recorded per action run, in the order RECENT, BACK, POWER.
        assertEquals(java.util.Arrays.asList(3, 1, 6), shadowOf(pm).getGlobalActionsPerformed());
        run("OPEN_MENU");
        run("VOLUME_UP");
        run("VOLUME_DOWN");
        // The volume actions launch nothing and leave the panel open.
        assertNull(next());
        assertTrue(panelShown());
    }

    /**
     * Without the permission, CAMERA goes through RequestPermissionActivity, which asks for CAMERA
     * and finishes at once; a grant then launches the capture intent, and a CAMERA action run with
     * the permission already held launches capture directly.
     */
    @Test
    public void cameraAsksForPermissionThenOpens() {
        run("CAMERA");
        Intent ask = shadowOf(app).getNextStartedActivity();
        assertEquals("REQUEST_CODE_PERMISSION_CAMERA", ask.getAction());
        RequestPermissionActivity a = Robolectric.buildActivity(RequestPermissionActivity.class, ask).setup().get();
        assertEquals(Manifest.permission.CAMERA, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        assertTrue(a.isFinishing());
        shadowOf(app).clearNextStartedActivities();
        // Grant results -1 and 0 are PackageManager's denied and granted codes, and a denial
        // starts nothing.
        a.onRequestPermissionsResult(a.permissionRequestCode, new String[] {Manifest.permission.CAMERA}, new int[] {-1});
        assertNull(shadowOf(a).getNextStartedActivity());
        a.onRequestPermissionsResult(a.permissionRequestCode, new String[] {Manifest.permission.CAMERA}, new int[] {0});
        assertEquals("android.media.action.IMAGE_CAPTURE", shadowOf(a).getNextStartedActivity().getAction());
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        run("CAMERA");
        assertEquals("android.media.action.IMAGE_CAPTURE", next());
        // RequestPermissionAdminActivity answers a camera grant the same way, with the capture
        // intent.
        RequestPermissionAdminActivity b = Robolectric.buildActivity(RequestPermissionAdminActivity.class, new Intent("REQUEST_CODE_PERMISSION_CAMERA")).setup().get();
        b.onRequestPermissionsResult(b.permissionRequestCode, new String[] {Manifest.permission.CAMERA}, new int[] {0});
        assertEquals("android.media.action.IMAGE_CAPTURE", next());
    }

    /**
     * Without an active admin, LOCK opens RequestPermissionAdminActivity, which asks for MyAdmin
     * to be added; cancelling that sends the user home and finishes the activity.
     */
    @Test
    public void lockAsksForAdminThenLocks() {
        run("LOCK");
        Intent ask = shadowOf(app).getNextStartedActivity();
        assertEquals("REQUEST_CODE_PERMISSION_ADMIN", ask.getAction());
        RequestPermissionAdminActivity a = Robolectric.buildActivity(RequestPermissionAdminActivity.class, ask).setup().get();
        Intent add = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, add.getAction());
        assertEquals(new ComponentName(app, MyAdmin.class), add.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN));
        shadowOf(app).clearNextStartedActivities();
        shadowOf(a).receiveResult(add, Activity.RESULT_CANCELED, null);
        assertEquals(Intent.ACTION_MAIN, next());
        assertTrue(a.isFinishing());
        // With MyAdmin active, LOCK locks the keyguard and launches nothing.
        shadowOf((DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE)).setActiveAdmin(new ComponentName(app, MyAdmin.class));
        run("LOCK");
        assertTrue(((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).isKeyguardLocked());
        assertNull(next());
    }

    /**
     * NOTIFICATION closes the panel, the three settings actions each open their system screen, and
     * APP_DRAWER opens DrawAppActivity, whose position field is -1 for this launch.
     */
    @Test
    public void notificationAndSettingsScreensAndAppDrawer() {
        run("NOTIFICATION");
        assertFalse(panelShown());
        run("LOCATION");
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, next());
        run("AIRPLANE");
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, next());
        run("DATA");
        assertEquals(Settings.ACTION_DATA_USAGE_SETTINGS, next());
        run("APP_DRAWER");
        Intent d = shadowOf(app).getNextStartedActivity();
        assertEquals(DrawAppActivity.class.getName(), d.getComponent().getClassName());
        assertEquals(-1, Robolectric.buildActivity(DrawAppActivity.class, d).setup().get().position);
    }

    /**
     * Tiles on the setting page (tile 5 of the main menu) change their system state and then
     * redraw their icon or label from the new state.
     */
    @Test
    public void togglesFlipStateAndTiles() {
        tap(5);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // Robolectric starts with Wi-Fi on and Bluetooth off, so the first taps turn Wi-Fi off and
        // Bluetooth on.
        assertTrue(wifi.isWifiEnabled());
        assertEquals(R.drawable.ic_wifi, icon(tile(0)));
        tap(0);
        assertFalse(wifi.isWifiEnabled());
        assertEquals(R.drawable.ic_wifi_un, icon(tile(0)));
        assertEquals(R.drawable.ic_bluetooth_un, icon(tile(1)));
        tap(1);
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
        assertEquals(R.drawable.ic_bluetooth, icon(tile(1)));
        assertEquals("Lock Rotate", tile(2).binding.txt.getText().toString());
        tap(2);
        // The rotation tile stores accelerometer_rotation as 1 and then relabels itself Auto
        // Rotate.
        assertEquals(1, Settings.System.getInt(cr, "accelerometer_rotation", -1));
        assertEquals("Auto Rotate", tile(2).binding.txt.getText().toString());
        CameraManager cam = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        // Camera "0" is registered so the torch tile has a camera id to switch.
        shadowOf(cam).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        // FlashState.torchOn is static and can carry over from other tests, so its current value
        // is recorded and the test checks that one tap inverts it.
        boolean on = FlashState.torchOn;
        tap(7);
        assertEquals(!on, FlashState.torchOn);
        assertEquals(!on, shadowOf(cam).getTorchMode("0"));
        assertEquals(on ? R.drawable.ic_flash_unselected : R.drawable.ic_flashlight, icon(tile(7)));
        tap(6);
        // Without notification policy access, the sound tile opens the access settings instead of
        // changing the ringer.
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, next());
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationPolicyAccessGranted(true);
        // The panel is reopened and the setting page shown again before the sound tile is tapped a
        // second time.
        run("OPEN_MENU");
        tap(5);
        tap(6);
        assertEquals(AudioManager.RINGER_MODE_SILENT, ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).getRingerMode());
        assertEquals("Silent", tile(6).binding.txt.getText().toString());
    }

    /** The one camera of a device: a second open before release fails; its flash starts off. */
    @Implements(Camera.class)
    public static class OneCamera extends ShadowCamera {
        /**
         * Static, so it is shared by every Camera.open in the test; release() clears it, and an
         * unreleased camera makes the next open throw.
         */
        static boolean open;

        @Implementation
        protected static Camera open() {
            if (open) throw new RuntimeException("Fail to connect to camera service");
            open = true;
            Camera camera = ShadowCamera.open();
            Camera.Parameters p = camera.getParameters();
            p.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(p);
            return camera;
        }

        @Implementation
        protected void release() {
            open = false;
            super.release();
        }
    }

    /**
     * At SDK 22 the sound tile shows the ringer mode ("Normal") instead of asking for policy
     * access, and the torch uses the old Camera API: the first tap keeps the camera open, and the
     * second releases it and restores torchOn.
     */
    @Test
    @Config(shadows = OneCamera.class)
    public void belowAndroid6SoundTileShowsRingerAndTorchTurnsOff() {
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is a static final field changed through reflection; the finally block puts it
        // back so later tests run at the real level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22);
        try {
            tap(5);
            assertEquals("Normal", tile(6).binding.txt.getText().toString());
            boolean on = FlashState.torchOn;
            tap(7);
            assertTrue(OneCamera.open);
            tap(7);
            assertFalse(OneCamera.open);
            assertEquals(on, FlashState.torchOn);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    /**
     * The seeded brightness 128 shows as progress 50, and progress 40 stores 102, pairs that fit a
     * 0–100 bar over the 0–255 setting (128 × 100 / 255 ≈ 50, 40 × 255 / 100 = 102); a timeout of
     * 60000 ms shows as step 2 ("1 min"), and step 6 stores 1800000 ms ("30 min").
     */
    @Test
    public void brightnessPanelReadsAndWritesSettings() throws Exception {
        Settings.System.putInt(cr, "screen_brightness", 128);
        Settings.System.putInt(cr, "screen_brightness_mode", 0);
        Settings.System.putInt(cr, "screen_off_timeout", 60000);
        run("BRIGHTNESS");
        assertEquals(View.VISIBLE, s.binding.brightnessPanel.getVisibility());
        assertEquals(View.INVISIBLE, s.binding.menuList.getVisibility());
        SeekBar bar = s.binding.brightnessSeekBar;
        assertEquals(50, bar.getProgress());
        assertFalse(s.binding.autoBrightnessSwitch.isChecked());
        assertEquals("1 min", s.binding.timeoutText.getText().toString());
        assertEquals(2, s.binding.timeoutSeekBar.getProgress());
        // The brightness listener is called directly with fromUser true; the timeout bar is moved
        // with setProgress, which reports fromUser false, and its write is still expected.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 40, true);
        assertEquals(102, Settings.System.getInt(cr, "screen_brightness"));
        s.binding.timeoutSeekBar.setProgress(6);
        assertEquals(1800000, Settings.System.getInt(cr, "screen_off_timeout"));
        assertEquals("30 min", s.binding.timeoutText.getText().toString());
        s.binding.autoBrightnessSwitch.setChecked(true);
        // Checking the switch stores automatic brightness mode as 1.
        assertEquals(1, Settings.System.getInt(cr, "screen_brightness_mode"));
        // Without write-settings access, brightness and auto rotate ask for it.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, android.os.Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        for (String a : new String[] {"BRIGHTNESS", "AUTO_ROTATE"}) {
            run(a);
            Intent i = shadowOf(app).getNextStartedActivity();
            assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, i.getAction());
            assertEquals("package:" + app.getPackageName(), i.getDataString());
        }
        // AUTO_ROTATE wrote nothing, so the absent setting still returns the -1 default.
        assertEquals(-1, Settings.System.getInt(cr, "accelerometer_rotation", -1));
    }
}
