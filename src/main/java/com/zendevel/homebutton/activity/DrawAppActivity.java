/*
 * Shows installed apps in a four-column grid. A tapped app either fills a favorites slot or is
 * launched. The slot index comes in the "CODE_PUT_POS_FAVORITE" extra, where -1, the default,
 * means no slot. The favorites list is read from SharedPrefs in onCreate, changed in onAppClick
 * and written back. The activity finishes after a pick, on back, and whenever it is paused.
 */
package com.zendevel.homebutton.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zendevel.homebutton.R;
import com.zendevel.homebutton.service.TouchService;

import java.util.ArrayList;

import unnamed.AppDrawerAdapter;
import unnamed.BackPressHandler;
import unnamed.SharedPrefs;

public class DrawAppActivity extends AppCompatActivity implements AppDrawerAdapter.OnAppClickListener {
    public RecyclerView recyclerView;
    public int position;
    public ArrayList<String> items;

    @Override
    public void onBackPressed() {
        // TouchService is told the drawer was closed before the back handling and finish.
        startService(new Intent(this, TouchService.class).setAction("ACTION_BACK_APP_DRAW"));
        BackPressHandler.handle(this);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draw_app);
        recyclerView = findViewById(R.id.rcv);
        // Read before the adapter exists, so onAppClick can never see an unset position.
        position = getIntent().getIntExtra("CODE_PUT_POS_FAVORITE", -1);
        recyclerView.setAdapter(new AppDrawerAdapter(this, this));
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        items = SharedPrefs.getInstance(this).getList("KEY_SHARE_LIST_FAVORITE");
    }

    /**
     * With a slot, puts the app there and tells TouchService to reload its favorites; without one,
     * launches the app.
     */
    @Override
    public void onAppClick(String packageName) {
        if (position != -1) {
            // position must index the stored list, which HomeActivity seeds with nine entries; an
            // index outside the list throws.
            items.set(position, packageName);
            SharedPrefs.getInstance(this).putList("KEY_SHARE_LIST_FAVORITE", items);
            startService(new Intent(this, TouchService.class).setAction("ACTION_CHANGE_MENU_FAVORITE"));
        } else {
            // getLaunchIntentForPackage returns null for a package that has no launcher activity.
            startActivity(getPackageManager().getLaunchIntentForPackage(packageName));
        }
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Finishing on pause means the drawer is never left in the back stack, for example after
        // it launches an app.
        finish();
    }
}
