/*
 * The main settings screen. On create it seeds default preferences on first run, shows the current
 * tap-action labels, and wires each setting row and the switch that starts or stops TouchService;
 * it also asks for the overlay permission. Rows open either another activity or a dialog whose
 * adapter calls back into onActionSelected, onColorSelected or onIconSelected. Those callbacks
 * store the choice in SharedPrefs, dismiss the dialog held in the dialog field and, if
 * TouchService is running, send it an action string naming the setting that changed.
 * selectedViewId carries which tap row opened the action dialog from onClick to onActionSelected.
 */
package com.zendevel.homebutton.activity;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zendevel.homebutton.R;
import com.zendevel.homebutton.service.TouchService;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;

import unnamed.ActionAdapter;
import unnamed.ActivityHomeBinding;
import unnamed.CloseDrawerListener;
import unnamed.ColorAdapter;
import unnamed.IconAdapter;
import unnamed.MenuAction;
import unnamed.SharedPrefs;

public class HomeActivity extends AppCompatActivity implements View.OnClickListener, NavigationView.OnNavigationItemSelectedListener, ActionAdapter.OnActionSelectedListener, ColorAdapter.OnColorSelectedListener, IconAdapter.OnIconSelectedListener {

    public ActivityHomeBinding binding;
    public SharedPrefs prefs;
    /**
     * Holds the last dialog built in onClick. Each selection callback dismisses it, so a callback
     * must follow a dialog opened here.
     */
    public Dialog dialog;
    /**
     * Set on every click, not just on the tap rows. onActionSelected reads it to choose which
     * preference to write.
     */
    public int selectedViewId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        prefs = SharedPrefs.getInstance(this);
        // An empty single-tap value marks a first run. All three tap actions then get defaults,
        // stored as MenuAction names.
        if (prefs.preferences.getString("KEY_SHARE_SINGLE_TAP", "").equals("")) {
            prefs.putString("KEY_SHARE_SINGLE_TAP", MenuAction.OPEN_MENU.toString());
            prefs.putString("KEY_SHARE_DOUBLE_TAP", MenuAction.NONE.toString());
            prefs.putString("KEY_SHARE_LONG   _PRESS", MenuAction.HIDE_BUTTON.toString());
        }


        // An empty main list marks a first run for the menus. The main, setting and favorite lists
        // are written together, with nine entries each.
        if (prefs.getList("KEY_SHARE_LIST_MAIN").size() == 0) {
            ArrayList<String> main = new ArrayList<>();
            main.add(MenuAction.NONE.toString());
            main.add(MenuAction.LOCK.toString());
            main.add(MenuAction.NONE.toString());
            main.add(MenuAction.FAVORITE.toString());
            main.add(MenuAction.SOUND_MODE.toString());
            main.add(MenuAction.SETTING.toString());
            main.add(MenuAction.NONE.toString());
            main.add(MenuAction.HOME.toString());
            main.add(MenuAction.NONE.toString());
            prefs.putList("KEY_SHARE_LIST_MAIN", main);

            ArrayList<String> setting = new ArrayList<>();
            setting.add(MenuAction.WIFI.toString());
            setting.add(MenuAction.BLUETOOTH.toString());
            setting.add(MenuAction.AUTO_ROTATE.toString());
            setting.add(MenuAction.LOCATION.toString());
            setting.add(MenuAction.SYSTEM_SETTING.toString());
            setting.add(MenuAction.VOLUME_UP.toString());
            setting.add(MenuAction.SOUND_MODE.toString());
            setting.add(MenuAction.FLASHLIGHT.toString());
            setting.add(MenuAction.VOLUME_DOWN.toString());
            prefs.putList("KEY_SHARE_LIST_SETTING", setting);

            // Favorites hold either a marker string or a package name. The back marker sits at
            // index 4, the middle of the nine entries.
            ArrayList<String> favorite = new ArrayList<>();
            favorite.add("ITEM_NONE_FAVORITE");
            favorite.add("ITEM_NONE_FAVORITE");
            favorite.add("ITEM_NONE_FAVORITE");
            favorite.add("ITEM_NONE_FAVORITE");
            favorite.add("ITEM_BACK_FAVORITE");
            favorite.add("ITEM_NONE_FAVORITE");
            favorite.add("ITEM_NONE_FAVORITE");
            favorite.add("ITEM_NONE_FAVORITE");
            favorite.add("ITEM_NONE_FAVORITE");
            prefs.putList("KEY_SHARE_LIST_FAVORITE", favorite);
        }
        // 0 is read as "no colour stored", so a stored colour whose int value is 0 (fully
        // transparent black) is replaced by cl1 as well.
        if (prefs.preferences.getInt("KEY_SHARE_BACKGROUND", 0) == 0) {
            prefs.putInt("KEY_SHARE_BACKGROUND", ContextCompat.getColor(this, R.color.cl1));
        }

        Log.d("touchdebug", "HomeActivity | checkData: " + prefs.preferences.getString("KEY_SHARE_RESOLUTION", ""));
        // Recording defaults for resolution, bitrate and frame rate are written only when no
        // resolution is stored.
        if (prefs.preferences.getString("KEY_SHARE_RESOLUTION", "").equals("")) {
            prefs.putString("KEY_SHARE_RESOLUTION", "720p (HD)");
            prefs.putString("KEY_SHARE_BITRATE", "6.8 Mbps (Good)");
            prefs.putString("KEY_SHARE_FRAME_RATE", "60");
        }


        // gris dat action cho cac loai tap
        if (!prefs.preferences.getString("KEY_SHARE_LONG   _PRESS", "").equals(""))
            binding.tvSingleAction.setText(actionLabel(MenuAction.valueOf(prefs.preferences.getString("KEY_SHARE_SINGLE_TAP", ""))));
        // Each label parses its stored name with MenuAction.valueOf, which throws on a name that
        // isn't an enum constant. actionLabel then turns the action into display text.
        if (!prefs.preferences.getString("KEY_SHARE_LONG   _PRESS", "").equals(""))
            binding.tvDoubleTapAction.setText(actionLabel(MenuAction.valueOf(prefs.preferences.getString("KEY_SHARE_DOUBLE_TAP", ""))));
        if (!prefs.preferences.getString("KEY_SHARE_LONG   _PRESS", "").equals(""))
            binding.tvLongPressAction.setText(actionLabel(MenuAction.valueOf(prefs.preferences.getString("KEY_SHARE_LONG   _PRESS", ""))));

        // btnClose is inside the navigation drawer's header view, not in the main binding, so it
        // is looked up through that header.
        ImageButton btnClose = binding.navigationView
                .getHeaderView(0)
                .findViewById(R.id.btnClose);

        btnClose.setOnClickListener(new CloseDrawerListener(this));
        binding.tvCustomMenu.setOnClickListener(this);
        binding.tvBackgroundColor.setOnClickListener(this);
        binding.tvSingle.setOnClickListener(this);
        binding.tvDoubleTap.setOnClickListener(this);
        binding.tvLongPress.setOnClickListener(this);
        binding.tvSettingRecord.setOnClickListener(this);
        binding.btnDisplay.setOnClickListener(this);
        binding.btnMenu.setOnClickListener(this);
        binding.tvTheme.setOnClickListener(this);

        // This runs before the listener is attached, so it only shows the service's current state.
        if (isServiceRunning())
            binding.swService.setChecked(true);

        // Below API 23 the overlay permission is granted at install. Only newer versions check it,
        // and they open the system page for this package when it is missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            if (!Settings.canDrawOverlays(HomeActivity.this))
                startActivity(new Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName())));

        binding.swService.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, boolean isChecked) {
                // isPressed limits this to changes the user makes by touching the switch;
                // programmatic setChecked calls do nothing here.
                if (buttonView.isPressed()) {
                    final Intent data = new Intent(HomeActivity.this, TouchService.class);
                    if (!isChecked) {
                        // Turning the switch off stops the service at once; only the start is
                        // delayed.
                        stopService(data);
                    } else {
                        // The start is delayed 500 ms after the toggle instead of happening
                        // immediately, and is dropped if the switch was turned off meanwhile.
                        binding.swService.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (binding.swService.isChecked()) {
                                    startService(data);
                                }
                            }
                        }, 500);
                    }
                }

            }
        });


        binding.navigationView.setNavigationItemSelectedListener(this);

    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Returning false means the tapped drawer item isn't shown as selected, and no drawer item
        // triggers anything here.
        return false;
    }

    @Override
    public void onClick(View v) {
        // Stored before the switch, so the action dialog's callback can tell which of the three
        // tap rows opened it.
        selectedViewId = v.getId();
        switch (v.getId()) {
            case R.id.btnMenu:
                binding.drawerLayout.openDrawer(binding.navigationView);
                break;
            case R.id.tvTheme:
                // Each dialog is 90% of the screen width, for example 972 px on a 1080 px screen,
                // and its height wraps its content.
                int widthScreen = getResources().getDisplayMetrics().widthPixels;
                View view = LayoutInflater.from(this).inflate(R.layout.dialog_choose_icon, null, false);
                RecyclerView recyclerView = view.findViewById(R.id.rcv);
                // The adapter gets the stored icon id, ic_icon0 by default, and reports a pick
                // through onIconSelected.
                recyclerView.setAdapter(new IconAdapter(prefs.preferences.getInt("KEY_SHARE_ID_ICON", R.drawable.ic_icon0), this));
                recyclerView.setLayoutManager(new GridLayoutManager(this, 4));

                dialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(view);
                // A transparent window background lets the inflated layout's own background and
                // shape show.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                layoutParams.copyFrom(dialog.getWindow().getAttributes());
                layoutParams.width = (int) (widthScreen * 0.9f);
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                dialog.show();
                // The attributes are applied after show(), and the width from layoutParams
                // replaces the window's default size.
                dialog.getWindow().setAttributes(layoutParams);
                break;
            case R.id.tvBackgroundColor:
                widthScreen = getResources().getDisplayMetrics().widthPixels;
                view = LayoutInflater.from(this).inflate(R.layout.dialog_choose_color, null, false);
                recyclerView = view.findViewById(R.id.rcv);
                // The adapter gets the current stored colour and reports a pick through
                // onColorSelected.
                recyclerView.setAdapter(new ColorAdapter(prefs.preferences.getInt("KEY_SHARE_BACKGROUND", 0), this));
                recyclerView.setLayoutManager(new GridLayoutManager(this, 4));

                dialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(view);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                layoutParams = new WindowManager.LayoutParams();
                layoutParams.copyFrom(dialog.getWindow().getAttributes());
                layoutParams.width = (int) (widthScreen * 0.9f);
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                dialog.show();
                dialog.getWindow().setAttributes(layoutParams);
                break;
            case R.id.btnDisplay:
                startActivity(new Intent(this, DisplaySettingActivity.class));
                break;

            // The three tap rows share one action dialog with a two-column grid; the row that was
            // tapped is kept in selectedViewId.
            case R.id.tvSingle:
            case R.id.tvDoubleTap:
            case R.id.tvLongPress:
                widthScreen = getResources().getDisplayMetrics().widthPixels;
                view = LayoutInflater.from(this).inflate(R.layout.dialog_select_action, null, false);
                recyclerView = view.findViewById(R.id.rcv);
                recyclerView.setAdapter(new ActionAdapter(this, false));
                recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

                dialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(view);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                layoutParams = new WindowManager.LayoutParams();
                layoutParams.copyFrom(dialog.getWindow().getAttributes());
                layoutParams.width = (int) (widthScreen * 0.9f);
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                dialog.show();
                dialog.getWindow().setAttributes(layoutParams);
                break;
            case R.id.tvSettingRecord:
                // Both storage permissions are needed. If either is missing, both are requested
                // with code 33, and the recording settings then open from
                // onRequestPermissionsResult instead of here.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                            33);
                } else {
                    startActivity(new Intent(this, SettingRecordActivity.class));
                }
                break;
            case R.id.tvCustomMenu:
                startActivity(new Intent(this, CustomMenuActivity.class));
                break;
        }
    }

    /**
     * Maps an action to its display text. Only the fourteen listed actions have labels; any other,
     * such as WIFI from the setting list, throws IllegalStateException.
     */
    public final String actionLabel(MenuAction action) {
        switch (action) {
            case LOCK:
                return "Lock";
            case POWER:
                return "Power";
            case SCREENSHOT:
                return "Screenshot";
            case CAMERA:
                return "Camera";
            case RECENT:
                return "Recent";
            case BACK:
                return "Back";
            case HOME:
                return "Home";
            case SOUND_MODE:
                return "Sound Mode";
            case FLASHLIGHT:
                return "Flashlight";
            case HIDE_BUTTON:
                return "Hide Button";
            case NOTIFICATION:
                return "Notification";
            case NONE:
                return "None";
            case APP_DRAWER:
                return "App Drawer";
            case OPEN_MENU:
                return "Open Menu";
            default:
                throw new IllegalStateException("Unexpected value: " + action);
        }
    }

    @Override
    public void onActionSelected(MenuAction action) {
        dialog.dismiss();
        // selectedViewId picks the key. If it isn't one of the three tap rows, nothing is stored,
        // but a running service is still notified.
        switch (selectedViewId) {
            case R.id.tvSingle:
                prefs.putString("KEY_SHARE_SINGLE_TAP", action.toString());
                binding.tvSingleAction.setText(actionLabel(action));
                break;
            case R.id.tvDoubleTap:
                prefs.putString("KEY_SHARE_DOUBLE_TAP", action.toString());
                binding.tvDoubleTapAction.setText(actionLabel(action));
                break;
            case R.id.tvLongPress:
                prefs.putString("KEY_SHARE_LONG   _PRESS", action.toString());
                binding.tvLongPressAction.setText(actionLabel(action));
                break;

        }
        // A stopped service isn't started just to receive the change.
        if (isServiceRunning())
            startService(new Intent(this, TouchService.class).setAction("ACTION_CHANGE_EVENT_TAP"));
    }

    /**
     * Stores the picked button icon (a drawable id) and tells a running service to redraw it.
     */
    @Override
    public void onIconSelected(int iconRes) {
        prefs.putInt("KEY_SHARE_ID_ICON", iconRes);
        dialog.dismiss();
        if (isServiceRunning())
            startService(new Intent(this, TouchService.class).setAction("ACTION_CHANGE_ICON"));
    }

    /**
     * Stores the picked panel colour and tells a running service to repaint the panel.
     */
    @Override
    public void onColorSelected(int color) {
        prefs.putInt("KEY_SHARE_BACKGROUND", color);
        dialog.dismiss();
        if (isServiceRunning())
            startService(new Intent(this, TouchService.class).setAction("ACTION_CHANGE_BACKGROUND"));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permission, @NonNull int[] grantResult) {
        super.onRequestPermissionsResult(requestCode, permission, grantResult);

        // The request code isn't compared. The first result belongs to write storage, the first
        // permission in the request, and the recording settings open only when that one was
        // granted.
        if (grantResult.length > 0 && grantResult[0] == PackageManager.PERMISSION_GRANTED) {
            startActivity(new Intent(this, SettingRecordActivity.class));
        }
    }


    /**
     * Scans the running services for one whose class name matches TouchService. The switch's
     * initial state and every change notification depend on this check.
     */
    public final boolean isServiceRunning() {
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for the whole list instead of a capped number of entries.
        for (ActivityManager.RunningServiceInfo service :
                manager.getRunningServices(Integer.MAX_VALUE)) {
            if (TouchService.class.getName().equals(service.service.getClassName()))
                return true;
        }
        return false;
    }

}
