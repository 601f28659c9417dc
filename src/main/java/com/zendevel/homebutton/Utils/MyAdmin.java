/*
 * Device admin receiver relying entirely on DeviceAdminReceiver's inherited behavior.
 */
package com.zendevel.homebutton.Utils;

import android.app.admin.DeviceAdminReceiver;

public class MyAdmin extends DeviceAdminReceiver {
}
