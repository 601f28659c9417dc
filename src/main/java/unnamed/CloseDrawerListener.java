/*
 * A click listener that shuts the home screen's navigation drawer, reaching both the drawer layout
 * and the navigation view through the activity's binding.
 */
package unnamed;

import android.view.View;

import com.zendevel.homebutton.activity.HomeActivity;

/**
 * Closes the navigation drawer of the home screen.
 */
public final class CloseDrawerListener implements View.OnClickListener {
    public final HomeActivity activity;

    public CloseDrawerListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.binding.drawerLayout.closeDrawer(activity.binding.navigationView);
    }
}
