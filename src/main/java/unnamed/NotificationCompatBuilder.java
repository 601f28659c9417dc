package unnamed;

import android.app.Notification;
import android.content.Context;
import android.os.Build;

import java.util.ArrayList;

/**
 * Holds a notification's parts, to be built again whenever one changes. `notification` carries the
 * raw fields (icon, sound, audio attributes, flags) that build copies into the result.
 */
public class NotificationCompatBuilder {
    /** The longest text a notification keeps, as the platform's own builder cuts it. */
    private static final int MAX_CHARSEQUENCE_LENGTH = 5 * 1024;

    public final Context context;
    public final String channelId;
    public final Notification notification = new Notification();
    public final ArrayList<NotificationAction> actions = new ArrayList<>();
    public CharSequence contentTitle;
    public CharSequence contentText;
    public boolean localOnly;
    public int priority;

    public NotificationCompatBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    /** Cuts text longer than MAX_CHARSEQUENCE_LENGTH down to it; null stays null. */
    public static CharSequence limitLength(CharSequence text) {
        if (text != null && text.length() > MAX_CHARSEQUENCE_LENGTH) {
            return text.subSequence(0, MAX_CHARSEQUENCE_LENGTH);
        }
        return text;
    }

    public Notification build() {
        // Channels exist only from Android O (API 26); before that the builder takes no channel,
        // and channelId is not used.
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, channelId)
                : new Notification.Builder(context);
        // when, icon, sound and audio attributes are read from the raw notification's fields, so
        // callers set them there, not on this class.
        builder.setWhen(notification.when)
                .setSmallIcon(notification.icon)
                .setSound(notification.sound, notification.audioAttributes)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setLocalOnly(localOnly)
                .setPriority(priority);
        // Actions are added in list order, which is the order their buttons appear in.
        for (NotificationAction action : actions) {
            builder.addAction(new Notification.Action.Builder(action.icon, action.title, action.pendingIntent).build());
        }
        Notification built = builder.build();
        // Copied onto the result after build, replacing whatever value build left there.
        built.audioStreamType = notification.audioStreamType;
        // OR, not assignment: the builder's own flags stay and the caller's are added; none is
        // ever cleared.
        built.flags |= notification.flags;
        return built;
    }
}
