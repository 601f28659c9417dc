/*
 * Handles only the camera and device admin actions. Camera issues the permission request and
 * finishes. Admin opens the activation screen for MyAdmin with request code 1 and stays open until
 * it returns, after which onActivityResult goes to the home screen whatever the outcome. Any other
 * action finishes at once.
 */
package com.zendevel.homebutton.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.zendevel.homebutton.R;
import com.zendevel.homebutton.Utils.MyAdmin;

import unnamed.UiUtils;

public class RequestPermissionAdminActivity extends AppCompatActivity {
    public int permissionRequestCode = 236;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Runs for any request and result code, including a refused activation.
        UiUtils.goToHome(this);
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_request_permission);
        String action = getIntent().getAction();
        // An action is required here; equals on a null action throws NullPointerException.
        if (!action.equals("REQUEST_CODE_PERMISSION_CAMERA")) {
            if (action.equals("REQUEST_CODE_PERMISSION_ADMIN")) {
                ComponentName componentName = new ComponentName(this, MyAdmin.class);
                Intent intent = new Intent("android.app.action.ADD_DEVICE_ADMIN");
                intent.putExtra("android.app.extra.DEVICE_ADMIN", componentName);
                // Returning skips the finish below so the activation result can arrive.
                startActivityForResult(intent, 1);
                return;
            }
        } else {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA"}, this.permissionRequestCode);
        }
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The activity has already been finished in onCreate by the time a grant opens the camera
        // app.
        if (requestCode == this.permissionRequestCode && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivity(new Intent("android.media.action.IMAGE_CAPTURE"));
            finish();
        }
    }
}
