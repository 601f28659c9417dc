/*
 * Tests the display settings screen: the animation speed radio buttons, a size bar and an opacity
 * bar. Each change is checked as stored in SharedPrefs, shown on screen where the screen has a
 * label for it, and delivered as an intent to a running TouchService. The test then reads the
 * service's resulting state. startService must be called before the change, so the screen sees the
 * service listed as running.
 */
package com.zendevel.homebutton.activity;

import static com.zendevel.homebutton.activity.HomeActivityTest.app;
import static com.zendevel.homebutton.activity.HomeActivityTest.serviceRunning;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zendevel.homebutton.service.TouchService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import unnamed.SharedPrefs;

@RunWith(RobolectricTestRunner.class)
public class DisplaySettingActivityTest {

    static DisplaySettingActivity open() {
        return Robolectric.buildActivity(DisplaySettingActivity.class).setup().get();
    }

    /** What the screen sent to TouchService, handed on to a running one. */
    static TouchService delivered(ServiceController<TouchService> service, String action) {
        // Consumes the next started-service intent from the application shadow and checks its
        // action and target class. It then replays the intent into the existing service with start
        // id 2.
        Intent sent = shadowOf(app()).getNextStartedService();
        assertEquals(action, sent.getAction());
        assertEquals(TouchService.class.getName(), sent.getComponent().getClassName());
        return service.withIntent(sent).startCommand(0, 2).get();
    }

    static ServiceController<TouchService> startService() {
        serviceRunning(true);
        return Robolectric.buildService(TouchService.class).create().startCommand(0, 1);
    }

    @Test
    public void speedOpensCheckedAndAChoiceIsStoredShownAndUsed() {
        DisplaySettingActivity a = open();
        assertTrue(a.binding.rbNormal.isChecked());
        assertEquals("Normal", a.binding.tvSpeed.getText().toString());
        // Reopening after storing 0.5 shows that the stored speed is read on creation: 0.5 checks
        // Slow, an unset value checks Normal, and Quick stores 2.
        SharedPrefs.getInstance(a).putFloat("KEY_SHARE_SPEED_ANIMATION", 0.5f);
        a = open();
        assertTrue(a.binding.rbSlow.isChecked());
        assertEquals("Slow", a.binding.tvSpeed.getText().toString());

        ServiceController<TouchService> service = startService();
        a.binding.rbQuick.performClick();
        assertEquals("Quick", a.binding.tvSpeed.getText().toString());
        assertEquals(2f, a.prefs.preferences.getFloat("KEY_SHARE_SPEED_ANIMATION", 0), 0);
        assertEquals(2f, delivered(service, "ACTION_CHANGE_SPEED_ANIMATION").animationSpeed, 0);
    }

    @Test
    public void sizeBarOpensAtSizeLess100AndResizesTheButton() {
        // The bar shows the stored size minus 100: the default opens at 50 and a stored 180 opens
        // at 80. Progress 120 is stored as 220 and becomes the button's width and height.
        assertEquals(50, open().binding.sbSize.getProgress());
        SharedPrefs.getInstance(app()).putInt("KEY_SHARE_SIZE", 180);
        DisplaySettingActivity a = open();
        assertEquals(80, a.binding.sbSize.getProgress());

        ServiceController<TouchService> service = startService();
        a.binding.sbSize.setProgress(120);
        assertEquals(220, a.prefs.preferences.getInt("KEY_SHARE_SIZE", 0));
        TouchService touch = delivered(service, "ACTION_CHANGE_DISPLAY");
        assertEquals(220, touch.buttonParams.width);
        assertEquals(220, touch.buttonParams.height);
    }

    @Test
    public void opacityBarOpensAtStoredValueAndSetsButtonAlpha() {
        DisplaySettingActivity a = open();
        assertEquals(100, a.binding.sbOpacity.getProgress());

        ServiceController<TouchService> service = startService();
        a.binding.sbOpacity.setProgress(0);
        assertEquals(0, a.prefs.preferences.getInt("KEY_SHARE_OPACITY", -1));
        // Progress 0 gives alpha 0.3 and progress 100 gives 1.0, so the lowest setting still
        // leaves the button at alpha 0.3.
        assertEquals(0.3f, delivered(service, "ACTION_CHANGE_DISPLAY").buttonParams.alpha, 0.001);
        a.binding.sbOpacity.setProgress(100);
        assertEquals(1.0f, delivered(service, "ACTION_CHANGE_DISPLAY").buttonParams.alpha, 0.001);
        assertEquals(100, open().binding.sbOpacity.getProgress());
    }

    @Test
    public void backButtonLeavesTheScreen() {
        DisplaySettingActivity a = open();
        a.binding.btnBack.performClick();
        assertTrue(a.isFinishing());
    }
}
