package unnamed;

import android.app.PendingIntent;

/**
 * A button of a notification: its icon, its title and what a tap sends.
 */
public class NotificationAction {
    public final int icon;
    public final CharSequence title;
    public final PendingIntent pendingIntent;

    /**
     * All three are kept as given; none is checked for null.
     */
    public NotificationAction(int icon, CharSequence title, PendingIntent pendingIntent) {
        this.icon = icon;
        this.title = title;
        this.pendingIntent = pendingIntent;
    }
}
