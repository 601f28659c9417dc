package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Posts and cancels the app's notifications through the system NotificationManager.
 */
public class NotificationHelper {
    public final Context context;
    public final NotificationManager notificationManager;
    /**
     * Bound to the main looper whatever thread creates the helper, so pushTask always runs its
     * tasks on the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public NotificationHelper(Context context) {
        this.context = context;
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void notify(int id, Notification notification) {
        // Posted with a null tag, so only a cancel with a null tag and the same id matches it.
        notificationManager.notify(null, id, notification);
    }

    /**
     * Runs the task on the main thread after what is already queued there, so a notify that was
     * posted just before cannot bring the notification back after it.
     */
    public void pushTask(CancelTask task) {
        handler.post(() -> task.send(notificationManager));
    }

    /** Cancels the notification of one package with the given id and tag. */
    public static class CancelTask {
        public final String packageName;
        public final int id;
        public final String tag;

        public CancelTask(String packageName, int id, String tag) {
            this.packageName = packageName;
            this.id = id;
            this.tag = tag;
        }

        public void send(NotificationManager manager) {
            // Tag and id together name the notification; a null tag matches one posted with a null
            // tag.
            manager.cancel(tag, id);
        }
    }
}
