/*
 * Lists the custom menu entries held by MenuData.instance in a RecyclerView, and leaves the screen
 * when either the back button or the action bar home arrow is pressed.
 */
package com.zendevel.homebutton.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.ActivityCustomMenuBinding;
import unnamed.CustomMenuAdapter;

public class CustomMenuActivity extends AppCompatActivity implements View.OnClickListener {
    public ActivityCustomMenuBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCustomMenuBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.btnBack.setOnClickListener(this);

        // The adapter is handed the items list itself, taken from the single MenuData instance.
        binding.rcvMenu.setAdapter(new CustomMenuAdapter(MenuData.instance.items));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // native action bar back click
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        // Only btnBack is registered with this listener, so any click here leaves the screen the
        // same way as the system back key.
        onBackPressed();
    }
}
