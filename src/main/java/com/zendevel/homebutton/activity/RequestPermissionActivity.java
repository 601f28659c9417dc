/*
 * Acts as a short-lived launcher for system prompts, picking one by the action of its starting
 * intent: screen capture consent, camera or storage permission, or device admin activation. Most
 * branches issue their request and finish at once. Only the screen capture branch stays open until
 * onActivityResult gets the consent, which is passed to TouchService in an intent with action
 * ACTION_SEND_DATA_SCREEN. A granted camera request opens an image capture activity.
 */
package com.zendevel.homebutton.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.zendevel.homebutton.R;
import com.zendevel.homebutton.Utils.MyAdmin;
import com.zendevel.homebutton.service.TouchService;

import unnamed.UiUtils;

public class RequestPermissionActivity extends AppCompatActivity {
    /**
     * Request code for the camera prompt; onRequestPermissionsResult compares against it, so both
     * places must use the same value.
     */
    public int permissionRequestCode = 236;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Code 12 is the screen capture request started in onCreate.
        if (requestCode == 1 || (requestCode == 12 && resultCode != RESULT_OK)) {
            // Any outcome but RESULT_OK, such as a refused capture consent, sends the user to the
            // home screen.
            if (resultCode != RESULT_OK) {
                UiUtils.goToHome(this);
            }
        } else if (requestCode == 12 && resultCode == RESULT_OK) {
            // Hand the screen capture consent over to the service
            Intent serviceIntent = new Intent(this, TouchService.class);
            serviceIntent.putExtra("RESULT_CODE", resultCode).putExtra("RESULT_DATA", intent).setAction("ACTION_SEND_DATA_SCREEN");
            // checkSelfPermission exists only from API 23, so older versions skip the storage
            // check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The request is only issued, and the service starts without waiting for the
                // answer.
                if (checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_DENIED) {
                    ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 123);
                }
            }
            startService(serviceIntent);
        }
        // Reached for every result, handled or not, so the activity closes after any single
        // result.
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_request_permission);
        String action = getIntent().getAction();
        // The starting intent must carry an action, since a switch on a null String throws
        // NullPointerException.
        switch (action) {
            case "REQUEST_CODE_PERMISSION_RECORD":
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Request code 12 routes the consent answer to the matching branches of
                    // onActivityResult.
                    startActivityForResult(((MediaProjectionManager) getSystemService("media_projection")).createScreenCaptureIntent(), 12);
                }
                // Stay open until the capture consent result arrives
                return;
            case "REQUEST_CODE_PERMISSION_CAMERA":
                // finish below runs right after the prompt is issued.
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA"}, this.permissionRequestCode);
                break;
            case "REQUEST_CODE_PERMISSION_WRITE_EXTERNAL":
                // Code 123 has no branch in onRequestPermissionsResult, so its outcome is not
                // acted on here.
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 123);
                break;
            case "REQUEST_CODE_PERMISSION_ADMIN":
                Intent intent = new Intent("android.app.action.ADD_DEVICE_ADMIN");
                ComponentName componentName = new ComponentName(this, MyAdmin.class);
                intent.putExtra("android.app.extra.DEVICE_ADMIN", componentName);
                // Started without a result request, so nothing here learns whether activation
                // succeeded.
                startActivity(intent);
                break;
            default:
                break;
        }
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first entry is checked, as the camera request names one permission; an empty
        // result array, given when the prompt is interrupted, is skipped by the length test.
        if (requestCode == this.permissionRequestCode && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivity(new Intent("android.media.action.IMAGE_CAPTURE"));
            finish();
        }
    }
}
