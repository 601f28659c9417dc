package com.zendevel.homebutton.Utils;

import android.accessibilityservice.AccessibilityService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.accessibility.AccessibilityEvent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Performs the global actions that TouchService asks for (3 recents, 1 back, 6 power dialog),
 * which only an accessibility service may do. The request comes as the local broadcast
 * `<package>.ACCESSIBILITY_ACTION` with the action in its int extra "action".
 */
public class PowerMenuService extends AccessibilityService {
    public final BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A request without the "action" extra passes -1, which is none of the actions listed
            // above.
            performGlobalAction(intent.getIntExtra("action", -1));
        }
    };

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        // Registering here rather than in onCreate means requests sent before the service is
        // connected are not received. The filter name must match the sender's, package prefix
        // included.
        LocalBroadcastManager.getInstance(this).registerReceiver(actionReceiver, new IntentFilter(getPackageName() + ".ACCESSIBILITY_ACTION"));
    }

    @Override
    public void onDestroy() {
        // Unregister before super.onDestroy so the manager no longer holds the receiver or
        // delivers to a destroyed service.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(actionReceiver);
        super.onDestroy();
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        // Only the broadcast requests are served; events are not read.
    }

    @Override
    public void onInterrupt() {
        // There is no feedback under way to interrupt.
    }
}
