package unnamed;

import androidx.activity.ComponentActivity;

/**
 * Runs an activity's default back handling without going through its own onBackPressed, so an
 * override of onBackPressed may call it.
 */
public final class BackPressHandler {

    /**
     * The dispatcher runs an enabled back callback if there is one, else the platform's
     * Activity.onBackPressed; it never calls the activity's override again.
     */
    public static void handle(ComponentActivity activity) {
        // Calling activity.onBackPressed() here would loop back into an override that calls this
        // method.
        activity.getOnBackPressedDispatcher().onBackPressed();
    }
}
