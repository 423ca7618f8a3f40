package com.zalveren.miaolive.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.zalveren.miaolive.model.GameCenterInfo;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.ui.activity.WebActivity;
import com.zalveren.miaolive.util.ApiUrls;
import com.zalveren.miaolive.util.ListUtil;

/**
 * Opens the H5 games (game center, one game, a game inside a room) and the game-center app.
 */
public final class GameLauncher {

    /**
     * Only static methods; never instantiated.
     */
    private GameLauncher() {
    }

    /** The in-room magic games are on when the app config lists games. */
    public static boolean isMagicGameEnabled() {
        // An empty game list turns the in-room games off.
        return ListUtil.isNotEmpty(ConfigManager.getInstance().getGameCenter());
    }

    /** The game-center entry is shown when the server's game-center flag says so. */
    public static boolean isGameCenterShown() {
        GameCenterInfo info = ConfigManager.getInstance().getGameCenterInfo();
        // A missing info object, or any isshow value other than 1, hides the entry.
        return info != null && info.getIsshow() == 1;
    }

    public static void openGameCenter(Activity activity) {
        if (activity == null) return;
        // gameId and roomId of 0 are left out of the URL, giving just the index page for the user.
        WebActivity.startIntent(activity, gameUrl("index", 0, 0));
    }

    public static void launchGame(Context context, int gameId) {
        if (context == null) return;
        WebActivity.startIntent(context, gameUrl("game", gameId, 0));
    }

    public static void openUrlWithRoom(Activity activity, int roomId) {
        if (activity == null) return;
        WebActivity.startIntent(activity, gameUrl("index", 0, roomId));
    }

    /**
     * Opens the game-center app's download page (or the given url) in the browser.
     */
    public static void launchGameApp(Activity activity, String url) {
        if (activity == null) return;
        // An empty url falls back to the configured Android url.
        if (TextUtils.isEmpty(url)) {
            GameCenterInfo info = ConfigManager.getInstance().getGameCenterInfo();
            url = info != null ? info.getAndroidurl() : null;
        }
        // If neither url is set, the H5 game center opens instead of the browser.
        if (TextUtils.isEmpty(url)) {
            openGameCenter(activity);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Opens the browser in a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /** Game-flag requests are optional: their errors are ignored (not shown to the user). */
    public static boolean isIgnorableError(Throwable throwable) {
        // Returns true for every throwable, null included.
        return true;
    }

    /**
     * Example: gameUrl("game", 7, 0) gives gamesUrl + "game?useridx=" + idx + "&gameid=7". Ids of
     * 0 or below are left out, and values are appended without encoding.
     */
    private static String gameUrl(String page, int gameId, int roomId) {
        User user = User.get();
        StringBuilder sb = new StringBuilder(ApiUrls.gamesUrl).append(page)
                .append("?useridx=").append(user.getIdx());
        if (gameId > 0) sb.append("&gameid=").append(gameId);
        if (roomId > 0) sb.append("&roomid=").append(roomId);
        return sb.toString();
    }
}
