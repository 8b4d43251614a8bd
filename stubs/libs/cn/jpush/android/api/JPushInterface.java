// Stand-in for JPush (an outside push service, not reachable here): only the members this app calls.
package cn.jpush.android.api;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.service.notification.StatusBarNotification;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Push client: the alias the pushes are addressed to, and the app's notifications in the status
 * bar.
 */
public final class JPushInterface {
    /** Broadcast to the app's receiver when a notification has been shown. */
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    /** The notification's title. */
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    /** The notification's text. */
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    /** The push's extra fields, as JSON text. */
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static volatile String sAlias;

    private JPushInterface() {
    }

    /**
     * Keeps alias as the address of this device's pushes and answers callback, if any, with 0
     * (success) on the main thread.
     */
    public static void setAlias(Context context, final String alias, final TagAliasCallback callback) {
        sAlias = alias;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(0, alias, null);
                }
            });
        }
    }

    /**
     * Keeps only the newest maxNum of the app's notifications in the status bar (from API 23,
     * which lists the notifications shown).
     */
    public static void setLatestNotificationNumber(Context context, int maxNum) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        NotificationManager manager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        StatusBarNotification[] active = manager.getActiveNotifications();
        Arrays.sort(active, new Comparator<StatusBarNotification>() {
            @Override
            public int compare(StatusBarNotification a, StatusBarNotification b) {
                return Long.compare(b.getPostTime(), a.getPostTime());
            }
        });
        for (int i = Math.max(maxNum, 0); i < active.length; i++) {
            manager.cancel(active[i].getTag(), active[i].getId());
        }
    }

    /**
     * Removes all of the app's notifications from the status bar.
     */
    public static void clearAllNotifications(Context context) {
        NotificationManager manager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
    }
}
