/*
 * Tests TouchService's floating button and panel windows: how they are added and removed, how
 * touches on the button become gestures, drags and edge snaps, and how service commands re-read
 * stored settings. The before-method lets HomeActivity seed the default gesture actions and menus
 * and then clears its launch. Each test calls start() itself, so it can store settings first that
 * the service reads on creation. Helpers send synthetic touch events to the button and commands
 * through onStartCommand, then drain the main looper so posted work has finished.
 */
package com.zendevel.homebutton.service;

import static android.view.MotionEvent.*;
import static android.view.View.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.WindowManager;

import com.zendevel.homebutton.R;
import com.zendevel.homebutton.View.ActionViewPanel;
import com.zendevel.homebutton.activity.HomeActivity;
import com.zendevel.homebutton.broadcast.MyBroadCard;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import unnamed.SharedPrefs;

@RunWith(RobolectricTestRunner.class)
public class TouchServiceTest {
    Application app = RuntimeEnvironment.getApplication();
    SharedPrefs prefs;
    ServiceController<TouchService> sc;
    TouchService s;

    @Before
    public void home() {
        // The home screen seeds the gesture actions and the menu lists on first launch.
        Robolectric.buildActivity(HomeActivity.class).setup();
        shadowOf(app).clearNextStartedActivities();
        prefs = SharedPrefs.getInstance(app);
    }

    void start() {
        sc = Robolectric.buildService(TouchService.class, new Intent(app, TouchService.class)).create().startCommand(0, 1);
        s = sc.get();
        idle(10);
    }

    void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    void touch(int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        s.floatingButton.dispatchTouchEvent(obtain(t, t, action, x, y, 0));
    }

    void tap() {
        touch(ACTION_DOWN, 50, 50);
        // A one-pixel move between down and up still has to count as a tap, not as a drag.
        touch(ACTION_MOVE, 51, 50);
        touch(ACTION_UP, 51, 50);
        idle(40);
    }

    void cmd(String action) {
        s.onStartCommand(new Intent(s, TouchService.class).setAction(action), 0, 2);
        idle(500);
    }

    WindowManager.LayoutParams lp() {
        return (WindowManager.LayoutParams) s.floatingButton.getLayoutParams();
    }

    void shown(int button, int panel) {
        assertEquals(button, s.floatingButton.getVisibility());
        assertEquals(panel, s.panelView.getVisibility());
    }

    ActionViewPanel tile(int i) {
        // Looks the tile up by adapter position through the layout manager, not by child order.
        return (ActionViewPanel) s.binding.menuList.getLayoutManager().findViewByPosition(i);
    }

    @Test
    public void startAddsPanelAndButtonAndStopRemovesThem() {
        prefs.putInt("KEY_SHARE_SIZE", 120);
        prefs.putInt("KEY_SHARE_OPACITY", 50);
        prefs.putInt("KEY_SHARE_ID_ICON", R.drawable.ic_icon2);
        start();
        List<View> views = ((ShadowWindowManagerImpl) shadowOf(s.windowManager)).getViews();
        // The button window is added right after the panel window, so it sits above it.
        assertEquals(views.indexOf(s.panelView) + 1, views.indexOf(s.floatingButton));
        shown(VISIBLE, INVISIBLE);
        assertEquals(120, lp().width);
        assertEquals(120, lp().height);
        assertEquals(0.65, lp().alpha, 0.001);
        assertEquals(R.drawable.ic_icon2, shadowOf(s.buttonImage.getDrawable()).getCreatedFromResId());
        assertEquals("LOCK", tile(1).action.name());
        assertEquals(9, s.binding.menuList.getChildCount());
        // The foreground notification carries two actions, the hide and show buttons that
        // notificationButtonsHideAndShowTheButton fires.
        assertEquals(2, shadowOf(s).getLastForegroundNotification().actions.length);
        sc.destroy();
        views = ((ShadowWindowManagerImpl) shadowOf(s.windowManager)).getViews();
        assertFalse(views.contains(s.panelView) || views.contains(s.floatingButton));
    }

    @Test
    public void gesturesRunTheirStoredActions() {
        start();
        tap();
        tap();
        idle(1000);
        // With the default double-tap action, the button stays shown and the panel stays closed.
        shown(VISIBLE, INVISIBLE);
        // A double tap runs its action once, however many events the second tap has.
        prefs.putString("KEY_SHARE_DOUBLE_TAP", "CAMERA");
        tap();
        tap();
        idle(1000);
        assertNotNull(shadowOf(app).getNextStartedActivity());
        // Exactly one launch follows the second double tap.
        assertNull(shadowOf(app).getNextStartedActivity());
        tap();
        idle(400);
        // A single tap opens the panel and hides the button.
        shown(INVISIBLE, VISIBLE);
        s.hidePanel();
        idle(1000);
        touch(ACTION_DOWN, 50, 50);
        idle(1000);
        // A press held for a second with no release ends with both the button and the panel
        // hidden.
        shown(INVISIBLE, INVISIBLE);
    }

    @Test
    public void dragFollowsFingerThenSnapsToNearestEdge() {
        start();
        touch(ACTION_DOWN, 250, 300);
        touch(ACTION_MOVE, 200, 250);
        touch(ACTION_MOVE, 100, 200);
        // While dragging, the window's corner follows the finger less half of the 150 px button
        // (75), and y also drops the status bar height; on release it snaps to x 0 and keeps its
        // y.
        assertEquals(100 - 75, lp().x);
        int y = 200 - 75 - s.statusBarHeight;
        assertEquals(y, lp().y);
        touch(ACTION_UP, 100, 200);
        idle(500);
        assertEquals(0, lp().x);
        assertEquals(y, lp().y);
    }

    @Test
    public void snapPicksTheNearestOfFourEdges() {
        start();
        // Screen 320x470, button 150: {x, y} before -> {x, y} after.
        int[][] cases = {{20, 150, 0, 150}, {150, 150, 170, 150}, {85, 10, 85, 0}, {85, 300, 85, 320}};
        for (int[] c : cases) {
            s.buttonParams.x = c[0];
            s.buttonParams.y = c[1];
            s.snapToEdge();
            idle(500);
            assertEquals(c[2], lp().x);
            assertEquals(c[3], lp().y);
        }
    }

    @Test
    public void panelOpensRunsTileAndClosesOnOutsideTap() {
        start();
        s.runAction("OPEN_MENU", null);
        idle(500);
        shown(INVISIBLE, VISIBLE);
        s.binding.outsideArea.performClick();
        idle(1000);
        shown(VISIBLE, INVISIBLE);
        s.runAction("OPEN_MENU", null);
        idle(500);
        tile(7).performClick();
        assertTrue(shadowOf(app).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        idle(1000);
        shown(VISIBLE, INVISIBLE);
    }

    @Test
    public void notificationButtonsHideAndShowTheButton() {
        start();
        Notification n = shadowOf(s).getLastForegroundNotification();
        int[] expected = {INVISIBLE, VISIBLE};
        for (int i = 0; i < 2; i++) {
            // Each action's saved broadcast is delivered to MyBroadCard, which starts the service,
            // and that start is passed on to onStartCommand by hand; the first action hides the
            // button and the second shows it.
            new MyBroadCard().onReceive(app, shadowOf(n.actions[i].actionIntent).getSavedIntent());
            s.onStartCommand(shadowOf(app).getNextStartedService(), 0, 2);
            shown(expected[i], INVISIBLE);
        }
    }

    @Test
    public void commandsApplyTheStoredSettings() {
        start();
        prefs.putInt("KEY_SHARE_SIZE", 200);
        prefs.putInt("KEY_SHARE_OPACITY", 0);
        s.buttonParams.x = 100;
        s.buttonParams.y = 100;
        cmd("ACTION_CHANGE_DISPLAY");
        assertEquals(200, lp().width);
        assertEquals(0.3, lp().alpha, 0.001);
        // With a 200 px button, the right-edge position on a 320 px screen is 320 − 200 = 120, and
        // the stored x of 100 ends there after the command.
        assertEquals(120, lp().x);
        prefs.putInt("KEY_SHARE_BACKGROUND", 0xff123456);
        cmd("ACTION_CHANGE_BACKGROUND");
        assertEquals(0xff123456, ((ColorDrawable) s.binding.panelBackground.getBackground()).getColor());
        prefs.putInt("KEY_SHARE_ID_ICON", R.drawable.ic_icon1);
        cmd("ACTION_CHANGE_ICON");
        assertEquals(R.drawable.ic_icon1, shadowOf(s.buttonImage.getDrawable()).getCreatedFromResId());
        prefs.putFloat("KEY_SHARE_SPEED_ANIMATION", 2f);
        cmd("ACTION_CHANGE_SPEED_ANIMATION");
        assertEquals(2f, s.animationSpeed, 0);
        ArrayList<String> main = prefs.getList("KEY_SHARE_LIST_MAIN");
        main.set(0, "HOME");
        prefs.putList("KEY_SHARE_LIST_MAIN", main);
        // resetMenu refills the lists the adapters hold, replacing the old items.
        cmd("ACTION_CHANGE_MENU");
        // The second send checks that the lists still hold 9 items each rather than growing.
        cmd("ACTION_CHANGE_MENU");
        assertEquals(main, s.menuMain);
        assertEquals(9, s.menuSetting.size());
        assertEquals(9, s.menuFavorite.size());
        assertEquals("HOME", tile(0).action.name());
        cmd("ACTION_HIDE_BUTTON");
        shown(INVISIBLE, INVISIBLE);
        cmd("ACTION_SHOW_BUTTON");
        shown(VISIBLE, INVISIBLE);
        cmd("ACTION_BACK_APP_DRAW");
        // ACTION_BACK_APP_DRAW reopens the panel with the button hidden.
        shown(INVISIBLE, VISIBLE);
        prefs.putInt("KEY_SHARE_SIZE", 90);
        cmd("SOMETHING_ELSE");
        // An unknown action still re-applies the stored size.
        assertEquals(90, lp().width);
    }
}
