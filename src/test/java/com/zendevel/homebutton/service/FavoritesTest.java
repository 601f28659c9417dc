/*
 * Tests the favourites page of TouchService's floating panel. It covers filling an empty slot
 * through DrawAppActivity, launching an app from a slot, the back cell, the app drawer, and a slot
 * naming a package that is not installed. setUp installs a launchable package labelled Notes and
 * builds HomeActivity so the favourite list is seeded. Each test then starts its own service into
 * field s through openFavorites, and the helpers advance simulated main-looper time before views
 * are read.
 */
package com.zendevel.homebutton.service;

import static android.view.View.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zendevel.homebutton.R;
import com.zendevel.homebutton.View.FavoriteView;
import com.zendevel.homebutton.activity.DrawAppActivity;
import com.zendevel.homebutton.activity.HomeActivity;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import unnamed.SharedPrefs;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {
    static final String PKG = "com.example.notes";
    Application app = RuntimeEnvironment.getApplication();
    TouchService s;

    @Before
    public void setUp() {
        // A package with a MAIN/LAUNCHER activity, labelled Notes through nonLocalizedLabel, so
        // lookups for launchable apps find it.
        PackageInfo pi = new PackageInfo();
        pi.packageName = PKG;
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.packageName = PKG;
        pi.applicationInfo.nonLocalizedLabel = "Notes";
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.installPackage(pi);
        ComponentName main = new ComponentName(PKG, PKG + ".Main");
        pm.addActivityIfNotPresent(main);
        IntentFilter f = new IntentFilter(Intent.ACTION_MAIN);
        f.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, f);
        Robolectric.buildActivity(HomeActivity.class).setup();
        // Drops the activity starts from the home screen's setup so tests see only their own.
        shadowOf(app).clearNextStartedActivities();
    }

    void setSlot0(String item) {
        // Rewrites slot 0 of the stored favourite list; callers do this before openFavorites so
        // the panel is built from the new list.
        ArrayList<String> l = SharedPrefs.getInstance(app).getList("KEY_SHARE_LIST_FAVORITE");
        l.set(0, item);
        SharedPrefs.getInstance(app).putList("KEY_SHARE_LIST_FAVORITE", l);
    }

    // Starts the service, opens the panel and its FAVORITE tile (slot 3 of the seeded menu).
    void openFavorites() {
        s = Robolectric.buildService(TouchService.class, new Intent(app, TouchService.class)).create().startCommand(0, 1).get();
        // OPEN_MENU shows the panel, and 500 ms lets it appear; 1000 ms after the FAVORITE tap
        // lets the page switch.
        s.runAction("OPEN_MENU", null);
        idle(500);
        cell(s.binding.menuList, 3).performClick();
        idle(1000);
        assertEquals(VISIBLE, s.binding.favoriteList.getVisibility());
    }

    void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    View cell(RecyclerView rv, int i) {
        // findViewByPosition gives null for positions not laid out, so callers only ask for cells
        // on screen.
        return rv.getLayoutManager().findViewByPosition(i);
    }

    FavoriteView fav(int i) {
        return (FavoriteView) cell(s.binding.favoriteList, i);
    }

    View appCell(DrawAppActivity d) {
        // The 10 ms idle lets the drawer list lay out; the loop then scans positions until it
        // reaches the row named Notes.
        idle(10);
        for (int i = 0; ; i++) {
            View v = cell(d.recyclerView, i);
            if (((TextView) v.findViewById(R.id.tvAppName)).getText().toString().equals("Notes")) return v;
        }
    }

    void deliver(Intent service) {
        // Calls onStartCommand directly with start id 2, then waits a second for the resulting
        // panel work.
        s.onStartCommand(service, 0, 2);
        idle(1000);
    }

    @Test
    public void emptySlotPicksAnAppIntoThatSlot() {
        openFavorites();
        fav(0).performClick();
        Intent drawer = shadowOf(app).getNextStartedActivity();
        // The drawer intent carries the slot to fill, and the panel is hidden while the drawer is
        // open.
        assertEquals(0, drawer.getIntExtra("CODE_PUT_POS_FAVORITE", -1));
        assertEquals(INVISIBLE, s.panelView.getVisibility());
        DrawAppActivity d = Robolectric.buildActivity(DrawAppActivity.class, drawer).setup().get();
        View app0 = appCell(d);
        assertNotNull(((android.widget.ImageView) app0.findViewById(R.id.imgAppIcon)).getDrawable());
        app0.performClick();
        assertTrue(d.isFinishing());
        // Picking the app stores its package at slot 0 and sends ACTION_CHANGE_MENU_FAVORITE.
        // Delivering that intent shows the panel again with the app's name and an icon other than
        // the add icon.
        assertEquals(PKG, SharedPrefs.getInstance(app).getList("KEY_SHARE_LIST_FAVORITE").get(0));
        Intent update = shadowOf(app).getNextStartedService();
        assertEquals("ACTION_CHANGE_MENU_FAVORITE", update.getAction());
        deliver(update);
        assertEquals(VISIBLE, s.panelView.getVisibility());
        assertEquals("Notes", fav(0).binding.tvName.getText().toString());
        assertNotEquals(R.drawable.ic_add_favorite, shadowOf(fav(0).binding.imgIcon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void appCellLaunchesTheApp() {
        setSlot0(PKG);
        openFavorites();
        fav(0).performClick();
        // The slot starts the app's launcher activity, and a second later the floating button is
        // visible again.
        assertEquals(PKG, shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        idle(1000);
        assertEquals(VISIBLE, s.floatingButton.getVisibility());
    }

    @Test
    public void backCellReturnsToTheMenu() {
        openFavorites();
        // Slot 4 holds the seeded back item, which is driven by a raw down/up pair at (5, 5)
        // rather than performClick.
        View back = fav(4);
        long t = SystemClock.uptimeMillis();
        back.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        back.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 5, 0));
        idle(400);
        // The service intent this sends, once delivered, shows the menu list and hides the
        // favourites.
        deliver(shadowOf(app).getNextStartedService());
        assertEquals(VISIBLE, s.binding.menuList.getVisibility());
        assertEquals(INVISIBLE, s.binding.favoriteList.getVisibility());
    }

    @Test
    public void appDrawerLaunchesAppAndBackShowsThePanel() {
        openFavorites();
        s.runAction("APP_DRAWER", null);
        Intent drawer = shadowOf(app).getNextStartedActivity();
        idle(1000);
        DrawAppActivity d = Robolectric.buildActivity(DrawAppActivity.class, drawer).setup().get();
        // Back finishes the drawer and sends a service intent that restores the panel.
        d.onBackPressed();
        assertTrue(d.isFinishing());
        deliver(shadowOf(app).getNextStartedService());
        assertEquals(VISIBLE, s.panelView.getVisibility());
        // A second drawer built from the same intent launches Notes from its row.
        d = Robolectric.buildActivity(DrawAppActivity.class, drawer).setup().get();
        appCell(d).performClick();
        assertEquals(PKG, shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void uninstalledPackageLeavesItsCell() {
        setSlot0("com.example.gone");
        openFavorites();
        // An unknown package leaves a visible, empty name, and tapping the cell starts nothing.
        assertEquals(VISIBLE, fav(0).binding.tvName.getVisibility());
        assertEquals("", fav(0).binding.tvName.getText().toString());
        fav(0).performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
