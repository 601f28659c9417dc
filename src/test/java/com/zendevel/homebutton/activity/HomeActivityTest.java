/*
 * Exercises the home screen: the three gesture rows, the icon and colour pickers, the service
 * switch, the navigation drawer and the links to the other settings screens. Static helpers set
 * system state (running services, overlay permission), click a row and pick a tile from the dialog
 * it opens, and read back the next intent the application started. DisplaySettingActivityTest
 * imports app and serviceRunning. Robolectric queues started intents, so each sentAction or next
 * call consumes one, and the tests read them in the order the clicks sent them.
 */
package com.zendevel.homebutton.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zendevel.homebutton.R;
import com.zendevel.homebutton.service.TouchService;

import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import unnamed.IconAdapter;
import unnamed.SharedPrefs;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void firstLaunchShowsDefaultGesturesAndSeedsLists() {
        // A fresh test environment has empty prefs, so this build takes the first-launch path.
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();

        assertEquals("Open Menu", activity.binding.tvSingleAction.getText().toString());
        assertEquals("None", activity.binding.tvDoubleTapAction.getText().toString());
        assertEquals("Hide Button", activity.binding.tvLongPressAction.getText().toString());
        SharedPrefs prefs = SharedPrefs.getInstance(activity);
        // First launch seeds three nine-entry lists, and favourite slot 4 holds the back item.
        assertEquals(9, prefs.getList("KEY_SHARE_LIST_MAIN").size());
        assertEquals(9, prefs.getList("KEY_SHARE_LIST_SETTING").size());
        assertEquals("ITEM_BACK_FAVORITE", prefs.getList("KEY_SHARE_LIST_FAVORITE").get(4));
        assertEquals(9, prefs.getList("KEY_SHARE_LIST_FAVORITE").size());
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Lists TouchService (or nothing) among the running services, as the system would. */
    static void serviceRunning(boolean on) {
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(app(), TouchService.class);
        // setServices replaces the whole reported list, so false leaves no service running.
        shadowOf((ActivityManager) app().getSystemService(Application.ACTIVITY_SERVICE))
                .setServices(on ? Collections.singletonList(info) : Collections.emptyList());
    }

    static HomeActivity launch() {
        // Overlay permission is granted before the build so the activity sees it during setup.
        ShadowSettings.setCanDrawOverlays(true);
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** Clicks a row, then the tile at position in its dialog's grid; returns the tile count. */
    static int pick(View row, int position) {
        row.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        RecyclerView grid = dialog.findViewById(R.id.rcv);
        // bound binds a fresh holder instead of reading a laid-out child, so any adapter position
        // can be clicked; the dialog must close after the tap.
        bound(grid, position).performClick();
        assertFalse(dialog.isShowing());
        return grid.getAdapter().getItemCount();
    }

    static String sentAction() {
        Intent sent = shadowOf(app()).getNextStartedService();
        // Returns class/action, or null when no service was started; an intent without an action
        // gives the class followed by /null.
        return sent == null ? null : sent.getComponent().getClassName() + "/" + sent.getAction();
    }

    /**
     * Prefix of the sentAction results for intents aimed at TouchService.
     */
    static final String TS = TouchService.class.getName() + "/";

    @Test
    public void gesturePickIsStoredShownSentAndKeptOnRelaunch() {
        serviceRunning(true);
        HomeActivity a = launch();
        View[] rows = {a.binding.tvSingle, a.binding.tvDoubleTap, a.binding.tvLongPress};
        TextView[] shown = {a.binding.tvSingleAction, a.binding.tvDoubleTapAction, a.binding.tvLongPressAction};
        String[] keys = {"KEY_SHARE_SINGLE_TAP", "KEY_SHARE_DOUBLE_TAP", "KEY_SHARE_LONG   _PRESS"};
        String[] actions = {"HOME", "RECENT", "BACK"}, labels = {"Home", "Recent", "Back"};
        int n = 0;
        for (int i = 0; i < 3; i++) {
            // Gesture grid positions 4, 5 and 6 are HOME, RECENT and BACK. Each pick stores the
            // name under its row's key, updates the shown label and sends ACTION_CHANGE_EVENT_TAP.
            n = pick(rows[i], 4 + i);
            assertEquals(actions[i], a.prefs.preferences.getString(keys[i], ""));
            assertEquals(labels[i], shown[i].getText().toString());
            assertEquals(TS + "ACTION_CHANGE_EVENT_TAP", sentAction());
        }
        // A new activity reads the stored long-press action back.
        assertEquals("Back", launch().binding.tvLongPressAction.getText().toString());
        // n is the tile count of the last gesture grid, so every position is picked once.
        for (int i = 0; i < n; i++) {
            pick(a.binding.tvSingle, i); // every offered action has a label
        }
    }

    @Test
    public void iconPickMarksCurrentStoresAndSends() {
        serviceRunning(true);
        HomeActivity a = launch();
        a.binding.tvTheme.performClick(); // unset: the button shows the first icon
        RecyclerView grid = ShadowDialog.getLatestDialog().findViewById(R.id.rcv);
        // The current icon's tile is marked selected; with nothing stored, that is position 0.
        assertTrue(bound(grid, 0).isSelected());
        assertFalse(bound(grid, 3).isSelected());
        pick(a.binding.tvTheme, 3);
        // The stored value is the drawable id at that index of IconAdapter.ICONS, not the
        // position.
        assertEquals(IconAdapter.ICONS[3], a.prefs.preferences.getInt("KEY_SHARE_ID_ICON", 0));
        assertEquals(TS + "ACTION_CHANGE_ICON", sentAction());
        a.binding.tvTheme.performClick();
        // Reopened, the dialog marks the newly stored icon.
        assertTrue(bound(ShadowDialog.getLatestDialog().findViewById(R.id.rcv), 3).isSelected());
    }

    @Test
    public void colourPickMarksCurrentStoresAndSends() {
        serviceRunning(true);
        HomeActivity a = launch();
        a.binding.tvBackgroundColor.performClick();
        RecyclerView grid = ShadowDialog.getLatestDialog().findViewById(R.id.rcv);
        assertTrue(bound(grid, 0).isSelected());
        assertFalse(bound(grid, 2).isSelected());
        pick(a.binding.tvBackgroundColor, 2);
        // Colours are stored as resolved colour ints: position 2 gives cl3 here, and position 1
        // gives cl2 further down.
        assertEquals(a.getColor(R.color.cl3), a.prefs.preferences.getInt("KEY_SHARE_BACKGROUND", 0));
        assertEquals(TS + "ACTION_CHANGE_BACKGROUND", sentAction());
    }

    static View bound(RecyclerView grid, int position) {
        // Creates a holder of view type 0 and binds the position into it, independent of what the
        // RecyclerView has laid out. The click then runs the listener bound for that position.
        RecyclerView.ViewHolder holder = grid.getAdapter().createViewHolder(grid, 0);
        grid.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    @Test
    public void withServiceStoppedPicksAreStoredButNothingSent() {
        serviceRunning(false);
        HomeActivity a = launch();
        // Gesture position 10 is LOCK.
        pick(a.binding.tvDoubleTap, 10);
        pick(a.binding.tvTheme, 1);
        pick(a.binding.tvBackgroundColor, 1);
        assertEquals("LOCK", a.prefs.preferences.getString("KEY_SHARE_DOUBLE_TAP", ""));
        assertEquals(IconAdapter.ICONS[1], a.prefs.preferences.getInt("KEY_SHARE_ID_ICON", 0));
        assertEquals(a.getColor(R.color.cl2), a.prefs.preferences.getInt("KEY_SHARE_BACKGROUND", 0));
        // All three picks are stored, yet with no service listed nothing is sent.
        assertNull(sentAction());
    }

    /** Draws the screen frame by frame for a second, as the display would, so the drawer slides. */
    static void frames(HomeActivity a) {
        View screen = a.getWindow().getDecorView();
        // Sixty draws 16 ms apart cover about 960 ms of simulated time, which lets the drawer's
        // slide finish.
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            screen.draw(canvas);
            shadowOf(a.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    @Test
    public void menuButtonOpensDrawerAndCloseButtonClosesIt() {
        HomeActivity a = launch();
        a.binding.btnMenu.performClick();
        frames(a);
        assertTrue(a.binding.drawerLayout.isDrawerOpen(a.binding.navigationView));
        a.binding.navigationView.getHeaderView(0).findViewById(R.id.btnClose).performClick();
        frames(a);
        assertFalse(a.binding.drawerLayout.isDrawerOpen(a.binding.navigationView));
    }

    @Test
    public void switchStartsServiceAfterDelayStopsItAndShowsItRunningOnRelaunch() {
        HomeActivity a = launch();
        a.binding.swService.setPressed(true); // a touch, as a user toggle
        a.binding.swService.performClick();
        // Nothing has started 400 ms after the toggle, but by 500 ms the service start has been
        // sent, so the start is posted with a delay between the two.
        shadowOf(a.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertNull(sentAction());
        shadowOf(a.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The start intent carries no action, hence the /null suffix.
        assertEquals(TS + "null", sentAction());
        // A second click stops the service with no idle in between.
        a.binding.swService.performClick();
        assertEquals(TouchService.class.getName(),
                shadowOf(app()).getNextStoppedService().getComponent().getClassName());
        serviceRunning(true);
        // With the service listed as running, a relaunched screen shows the switch on.
        assertTrue(launch().binding.swService.isChecked());
    }

    /**
     * Action of the intent Android starts for a runtime permission request, which the shadow
     * records as a started activity.
     */
    static final String REQUEST = "android.content.pm.action.REQUEST_PERMISSIONS";

    static String opened(View item) {
        item.performClick();
        return next();
    }

    static String next() {
        Intent next = shadowOf(app()).getNextStartedActivity();
        // Explicit intents are reported by class name, implicit ones by action.
        return next == null ? null : next.getComponent() == null ? next.getAction() : next.getComponent().getClassName();
    }

    @Test
    public void navigationOpensScreensAndRecordSettingsAsksForStorage() {
        HomeActivity a = launch();
        assertEquals(DisplaySettingActivity.class.getName(), opened(a.binding.btnDisplay));
        assertEquals(CustomMenuActivity.class.getName(), opened(a.binding.tvCustomMenu));
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        shadowOf(app()).denyPermissions(storage);
        // With storage denied, the record settings link asks for both permissions instead of
        // opening the screen.
        assertEquals(REQUEST, opened(a.binding.tvSettingRecord));
        assertArrayEquals(storage, shadowOf(a).getLastRequestedPermission().requestedPermissions);
        shadowOf(app()).grantPermissions(storage);
        // The test answers the request itself with code 33 and two grants (0 is
        // PERMISSION_GRANTED), after which the settings screen opens.
        a.onRequestPermissionsResult(33, storage, new int[]{0, 0});
        assertEquals(SettingRecordActivity.class.getName(), next());
        // Once the permissions are granted, the link opens the screen directly.
        assertEquals(SettingRecordActivity.class.getName(), opened(a.binding.tvSettingRecord));
    }

    @Test
    public void deniedStoragePermissionOpensNothing() {
        HomeActivity a = launch();
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        shadowOf(app()).grantPermissions(storage[1]);
        shadowOf(app()).denyPermissions(storage[0]);
        assertEquals(REQUEST, opened(a.binding.tvSettingRecord));
        // A single denial (-1) is enough for nothing to open.
        a.onRequestPermissionsResult(33, storage, new int[]{-1, 0});
        assertNull(next());
    }
}
