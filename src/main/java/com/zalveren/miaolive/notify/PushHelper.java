package com.zalveren.miaolive.notify;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.ui.activity.SplashActivity;
import com.zalveren.miaolive.util.KeyValueStore;
import com.zalveren.wanfenglive.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Push messages from Getui: shows each pass-through message as a notification that opens the app
 * (with the message's link as the start Uri), and keeps the push alias bound to the logged-in user.
 */
public final class PushHelper {

    /** The KeyValueStore key of the user idx the push alias is bound to ("" when unbound). */
    public static final String KEY_ALIAS = "push_alias";
    private static final String CHANNEL = "push";

    private PushHelper() {
    }

    /** Binds the push alias to the current user's idx. */
    public static void bindUser() {
        // Stored as the idx's decimal text, so handlePush can compare it as a string with the
        // payload's useridx.
        KeyValueStore.putString(KEY_ALIAS, String.valueOf(User.get().getIdx()));
    }

    /** Unbinds the alias, so pushes for the old user are no longer shown. */
    public static void unbindUser() {
        // An empty alias matches no non-zero useridx, so targeted messages are dropped while no
        // user is bound.
        KeyValueStore.putString(KEY_ALIAS, "");
    }

    /** The idx the alias is bound to, or "" when no user is bound. */
    public static String boundAlias() {
        String alias = KeyValueStore.getString(KEY_ALIAS, "");
        // Maps a stored null to "", so callers can compare without a null check.
        return alias == null ? "" : alias;
    }

    /**
     * Handles a pass-through payload: a JSON object {"title","content","link"[,"useridx"]}.
     * A message meant for another user (useridx set and not the bound alias), or one that does not
     * parse, is dropped. Returns whether a notification was posted.
     */
    public static boolean handlePush(String payload) {
        if (TextUtils.isEmpty(payload)) {
            return false;
        }
        try {
            JSONObject json = new JSONObject(payload);
            // 0 or a missing field means a broadcast shown to everyone; any other value must equal
            // the bound idx.
            int target = json.optInt("useridx", 0);
            if (target != 0 && !String.valueOf(target).equals(boundAlias())) {
                return false;
            }
            Context context = AppHolder.getInstance();
            // A missing title falls back to the app name; missing content and link become empty
            // strings.
            String title = json.optString("title", context.getString(R.string.app_name));
            String content = json.optString("content", "");
            String link = json.optString("link", "");
            notify(context, title, content, link);
            return true;
        } catch (JSONException e) {
            // Malformed JSON is dropped quietly instead of being rethrown to the push receiver.
            return false;
        }
    }

    private static void notify(Context context, String title, String content, String link) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Channels exist only from Android O on; the first call creates this one and later
            // calls reuse it.
            if (manager.getNotificationChannel(CHANNEL) == null) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL, title, NotificationManager.IMPORTANCE_DEFAULT));
            }
        }
        Intent intent = new Intent(context, SplashActivity.class);
        // Started from a non-activity context, so NEW_TASK is required.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (!TextUtils.isEmpty(link)) {
            intent.setData(Uri.parse(link));
        }
        // The time masked to a non-negative int is both the request code and the notification id,
        // so each push gets its own PendingIntent and notification. Two pushes in the same
        // millisecond share an id, and the later replaces the earlier.
        int id = (int) (System.currentTimeMillis() & 0x7fffffff);
        // FLAG_IMMUTABLE is required for apps targeting Android 12 and later.
        PendingIntent pending = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setContentIntent(pending);
        NotificationManagerCompat.from(context).notify(id, builder.build());
    }
}
