/*
 * Relays each received broadcast to TouchService by starting it with a new intent that copies only
 * the broadcast's action, not its extras or data.
 */
package com.zendevel.homebutton.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zendevel.homebutton.service.TouchService;

public class MyBroadCard extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent serviceIntent = new Intent(context, TouchService.class);
        serviceIntent.setAction(intent.getAction());
        context.startService(serviceIntent);
    }
}
