package com.zendevel.homebutton.activity;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.SharedPrefs;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void firstLaunchShowsDefaultGesturesAndSeedsLists() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();

        assertEquals("Open Menu", activity.binding.tvSingleAction.getText().toString());
        assertEquals("None", activity.binding.tvDoubleTapAction.getText().toString());
        assertEquals("Hide Button", activity.binding.tvLongPressAction.getText().toString());
        SharedPrefs prefs = SharedPrefs.getInstance(activity);
        assertEquals(9, prefs.getList("KEY_SHARE_LIST_MAIN").size());
        assertEquals(9, prefs.getList("KEY_SHARE_LIST_SETTING").size());
        assertEquals("ITEM_BACK_FAVORITE", prefs.getList("KEY_SHARE_LIST_FAVORITE").get(4));
        assertEquals(9, prefs.getList("KEY_SHARE_LIST_FAVORITE").size());
    }
}
