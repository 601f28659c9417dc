/*
 * Drives the custom menu screen the way a user reaches it: through the home screen's link, then a
 * tap on a slot tile and on an action tile in the picker dialog. Each test checks the result in up
 * to three places: the main list stored in SharedPrefs, the tile shown in the slot grid, and the
 * intent that updates the panel when a TouchService is listed as running. Clicks post work to the
 * main looper, so the helpers idle it before reading dialogs or views.
 */
package com.zendevel.homebutton.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.zendevel.homebutton.R;
import com.zendevel.homebutton.View.ActionViewCustomMenu;
import com.zendevel.homebutton.View.ActionViewPanel;
import com.zendevel.homebutton.View.ActionViewSelectDialog;
import com.zendevel.homebutton.service.TouchService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;

import unnamed.MainMenuFragment;
import unnamed.MenuAction;
import unnamed.SharedPrefs;

@RunWith(RobolectricTestRunner.class)
public class CustomMenuActivityTest {

    // Reached from the home screen, which seeds the menu lists on first launch.
    private CustomMenuActivity open() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Drops activity starts queued by the home screen's own setup, so the next one read is the
        // one the click sent.
        shadowOf(home).clearNextStartedActivities();
        home.binding.tvCustomMenu.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // Built from the captured intent so the screen receives whatever extras the home screen
        // put on it.
        CustomMenuActivity a = Robolectric.buildActivity(CustomMenuActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static RecyclerView slots(CustomMenuActivity a) {
        // The slot grid belongs to the MainMenuFragment hosted at R.id.mainMenuFragment; each
        // laid-out child is one slot.
        return ((MainMenuFragment) a.getSupportFragmentManager().findFragmentById(R.id.mainMenuFragment)).binding.recyclerView;
    }

    private static List<String> stored(CustomMenuActivity a) {
        return SharedPrefs.getInstance(a).getList("KEY_SHARE_LIST_MAIN");
    }

    // Taps the slot's tile, then the action's tile in the action dialog.
    private static Dialog choose(CustomMenuActivity a, int slot, MenuAction action) {
        slots(a).getChildAt(slot).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog d = ShadowDialog.getLatestDialog();
        RecyclerView grid = d.findViewById(R.id.rcv);
        // The action's tile is found by its index in MenuData's item list, so the dialog must list
        // items in that order; the dialog closing shows the tap was handled.
        grid.getChildAt(MenuData.instance.items.indexOf(action)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(d.isShowing());
        return d;
    }

    @Test
    public void showsNineSlotsAndActionList() {
        CustomMenuActivity a = open();
        RecyclerView grid = slots(a);
        List<String> list = stored(a);
        // All nine slots are laid out at once, and slot i shows the action named at index i of the
        // stored list.
        assertEquals(9, grid.getChildCount());
        for (int i = 0; i < 9; i++) {
            assertEquals(list.get(i), ((ActionViewCustomMenu) grid.getChildAt(i)).action.name());
        }
        assertEquals(MenuData.instance.items.size(), a.binding.rcvMenu.getAdapter().getItemCount());
        assertEquals(MenuData.instance.items.get(1), ((ActionViewCustomMenu) a.binding.rcvMenu.getChildAt(1)).action);
    }

    @Test
    public void changedSlotIsSavedAndShownOnRunningPanel() {
        CustomMenuActivity a = open();
        // A TouchService is started and also listed as running in the ActivityManager shadow,
        // since the screen checks that list before telling the service of a change.
        ServiceController<TouchService> service = Robolectric.buildService(TouchService.class).create().startCommand(0, 1);
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(a, TouchService.class);
        shadowOf(a.getSystemService(ActivityManager.class)).setServices(Collections.singletonList(info));

        choose(a, 2, MenuAction.CAMERA);
        assertEquals("CAMERA", stored(a).get(2));
        assertEquals(MenuAction.CAMERA, ((ActionViewCustomMenu) slots(a).getChildAt(2)).action);
        Intent sent = shadowOf(a).getNextStartedService();
        assertEquals("ACTION_CHANGE_MENU", sent.getAction());
        // Replays the sent intent into the same service with start id 2, after which its panel's
        // slot 2 must hold CAMERA.
        service.withIntent(sent).startCommand(0, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MenuAction.CAMERA, ((ActionViewPanel) service.get().binding.menuList.getChildAt(2)).action);
    }

    @Test
    public void screenRecordAsksForSetupFirst() {
        CustomMenuActivity a = open();
        List<String> before = stored(a);
        choose(a, 0, MenuAction.SCREEN_RECORD);
        // The first pick of SCREEN_RECORD raises a setup alert instead of saving the pick.
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Screen Recording Settings", shadowOf(alert).getTitle().toString());
        assertEquals("You must set up screen recording first", shadowOf(alert).getMessage().toString());
        alert.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(alert.isShowing());
        assertEquals(before, stored(a));
        assertNull(shadowOf(a).getNextStartedActivity());

        choose(a, 0, MenuAction.SCREEN_RECORD);
        alert = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming the alert opens SettingRecordActivity, still without storing the pick.
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SettingRecordActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(before, stored(a));

        // After the settings screen has been opened, the same pick is accepted and stored in slot
        // 0.
        choose(a, 0, MenuAction.SCREEN_RECORD);
        assertEquals("SCREEN_RECORD", stored(a).get(0));
        // No TouchService runs here, so none is told.
        assertNull(shadowOf(a).getNextStartedService());
    }

    @Test
    public void backLeavesScreen() {
        CustomMenuActivity a = open();
        a.binding.btnBack.performClick();
        assertTrue(a.isFinishing());
    }
}
