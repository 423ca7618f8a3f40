/*
 * Helpers that drive the app's real screens under Robolectric the way a user would: log in, tap
 * through home to a room, the me page or a broadcast preview, and then inspect what is shown. The
 * view searches walk the hierarchy depth first. Taps go through click, which takes a screenshot,
 * waits out ClickThrottle and idles the main looper. Robolectric does not launch activities that
 * an app tap starts, so each helper takes the next started intent from the starting activity and
 * builds that activity itself. Several checks read private fields by reflection and so depend on
 * those field names in the app's classes.
 */
package com.zalveren.miaolive;

import static com.zalveren.miaolive.AppTestSupport.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.ui.adapter.BaseRoomUserAdapter;
import com.zalveren.miaolive.live.MainDialogFragment;
import com.zalveren.miaolive.manager.LoginController;
import com.zalveren.miaolive.model.Barrage;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.activity.HomeActivity;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.view.BarrageLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/** Logging in through the app's LoginController, and reading what a screen shows. */
public final class HomeTestSupport {

    /**
     * The same bytes serve both as the photo file's content and as the stream handed out for it.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    private HomeTestSupport() {
    }

    /**
     * Logs in with a seeded account (password login over the room-server stand-in), until the login has taken all its
     * steps and started home (then it finishes its host), so that this start comes before any the test looks for.
     */
    public static void login(String account, String password, int idx) {
        // A bare host Activity gives LoginController a context, and the host finishing is the sign
        // that login has run its course.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LoginController.getInstance(host).login(account, password, 0);
        // Example: login("a", "p", 42) returns only after User.get().getIdx() is 42 and the host
        // is finishing. A wrong idx keeps the wait going until await's twenty-second timeout.
        await("login as " + account, () -> User.get().getIdx() == idx && host.isFinishing());
    }

    /** The texts of all visible TextViews under view. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A hidden view ends the walk for its whole subtree, so texts inside a GONE or INVISIBLE
        // group are left out even if their own flag is VISIBLE. Empty texts are still collected.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText() != null) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /** The first view of the given class under view (depth first), or null. */
    public static <T extends View> T find(View view, Class<T> type) {
        // The view itself is tested first, so for example find(root, View.class) returns root.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps a view the way a user does (ClickThrottle drops taps within 600 ms of the previous one). */
    public static void click(View view) {
        AppTestSupport.screenshot(view, null);
        try {
            // 650 ms keeps each tap just past the 600 ms window, so every click costs that much
            // real time.
            Thread.sleep(650); // ClickThrottle reads the wall clock
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        // Idling lets the click's posted work, such as a fragment change or a started intent,
        // happen before the caller looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view under view showing exactly text, or null. */
    public static View findText(View view, String text) {
        // The match is exact and case-sensitive on the whole text. Hidden views are searched too,
        // unlike in texts.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The first view under view showing exactly text, climbed up to the view that takes the tap, or null. */
    public static View tappable(View view, String text) {
        View found = findText(view, text);
        // Climbs to the first view that has a click listener. Reaching a parent that is not a
        // View, at the top of the hierarchy, gives null.
        while (found != null && !found.hasOnClickListeners()) {
            found = found.getParent() instanceof View ? (View) found.getParent() : null;
        }
        return found;
    }

    /** The shown dialog of that tag, in the manager or any nested one. */
    public static DialogFragment dialog(FragmentManager manager, String tag) {
        Fragment found = manager.findFragmentByTag(tag);
        // A fragment with the tag but no view (not shown yet, or already torn down) doesn't count,
        // and the search continues into the nested managers.
        if (found instanceof DialogFragment && found.getView() != null) return (DialogFragment) found;
        for (Fragment child : manager.getFragments()) {
            // The child manager is only read for added fragments, because getChildFragmentManager
            // requires the fragment to be attached.
            DialogFragment nested = child.isAdded() ? dialog(child.getChildFragmentManager(), tag) : null;
            if (nested != null) return nested;
        }
        return null;
    }

    /** Logs in, taps Alice's live room in the home feed and opens the room the app starts, up to its top layer. */
    public static RoomActivity openAlicesRoom(String account, String password, int idx) {
        login(account, password, idx);
        return openAlicesRoom();
    }

    /** For the user already logged in: home, a tap on Alice's live room in the feed, the room up to its top layer. */
    public static RoomActivity openAlicesRoom() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        // The feed arrives over the network, so the wait polls until the text appears anywhere
        // under the decor view.
        await("Alice's live room in the feed", () -> texts(home.getWindow().getDecorView()).contains("Alice"));
        View item = findText(home.getWindow().getDecorView(), "Alice");
        while (!item.hasOnClickListeners()) item = (View) item.getParent();
        click(item);
        // The room is built from the recorded intent, so it receives exactly the extras the feed
        // tap put there.
        Intent intent = shadowOf(home).getNextStartedActivity();
        RoomActivity room = Robolectric.buildActivity(RoomActivity.class, intent).setup().visible().get();
        await("the room's top layer", () -> topLayer(room) != null);
        return room;
    }

    /** Taps home's me tab; returns the me page's view once it shows the logged-in user's id. */
    public static View openMe(HomeActivity home) {
        click(home.findViewById(com.zalveren.wanfenglive.R.id.tab_me));
        // The me page is found by its tag "me", and requireView throws if the tab tap did not
        // create it.
        View me = home.getSupportFragmentManager().findFragmentByTag("me").requireView();
        // Example: with user idx 42, the page must show the exact text "ID:42".
        await("the me page", () -> texts(me).contains("ID:" + User.get().getIdx()));
        return me;
    }

    /**
     * For the user already logged in: home, a tap on the me tab, a tap on the me page's view of that id;
     * returns the activity the app starts from there, set up and shown.
     */
    public static <T extends Activity> T openFromMe(Class<T> type, int viewId) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        click(openMe(home).findViewById(viewId));
        Intent intent = shadowOf(home).getNextStartedActivity();
        // An intent for any other activity, or no intent at all, fails here with a message naming
        // what was opened, instead of failing later during setup.
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("the me page opened " + intent + " instead of " + type.getSimpleName());
        }
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    /** Logs in, opens the home page's video-room tab and taps Bob's video party; returns the room once its UI is there. */
    public static RoomActivity openBobsVideoParty(String account, String password, int idx) {
        login(account, password, idx);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        View decor = home.getWindow().getDecorView();
        await("the video-room tab", () -> texts(decor).contains("Video rooms"));
        // Uses clickable rather than tappable, so the climb stops at the first view marked
        // clickable even if it has no click listener.
        click(clickable(findText(decor, "Video rooms")));
        await("Bob's video party in the list", () -> texts(decor).contains("Bob's video party"));
        click(clickable(findText(decor, "Bob's video party")));
        Intent intent = shadowOf(home).getNextStartedActivity();
        // The permissions are granted before the room is built, so its setup finds camera and
        // microphone access already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO");
        RoomActivity room = Robolectric.buildActivity(RoomActivity.class, intent).setup().visible().get();
        // The room counts as ready once the chat room fragment exists and has its view.
        await("the room UI", () -> room.getChatRoomFragment() != null && room.getChatRoomFragment().getView() != null);
        return room;
    }

    /** The view itself or the first clickable one up its parents. */
    public static View clickable(View view) {
        while (!view.isClickable()) view = (View) view.getParent();
        // Tests isClickable, unlike tappable, which looks for a click listener.
        return view;
    }

    /** Another user in the room: a room-server session of its own, logged in (not the app's user). */
    public static BaseSocket session(String account, String password) {
        try {
            // BaseSocket's no-argument constructor is not public, so reflection is used to make a
            // separate session beside the app's own.
            Constructor<BaseSocket> make = BaseSocket.class.getDeclaredConstructor();
            make.setAccessible(true);
            BaseSocket session = make.newInstance();
            // login is called before startServer, and the session is returned already started.
            session.login(account, password, 0);
            session.startServer();
            return session;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The item of a room's user strip (RoomUserAdapter2) showing that user, or null while not shown. */
    @SuppressWarnings("unchecked")
    public static View roomUserItem(RecyclerView strip, int userIdx) {
        try {
            // Reads the adapter's private data list to map the user idx to an adapter position;
            // the first user with that idx wins.
            Field data = BaseRoomUserAdapter.class.getDeclaredField("data");
            data.setAccessible(true);
            List<RoomUser> users = (List<RoomUser>) data.get(strip.getAdapter());
            for (int i = 0; i < users.size(); i++) {
                if (users.get(i).getIdx() == userIdx) {
                    // A holder exists only for items that are currently laid out, so a user in the
                    // list but off screen gives null.
                    RecyclerView.ViewHolder holder = strip.findViewHolderForAdapterPosition(i);
                    return holder == null ? null : holder.itemView;
                }
            }
            return null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Logs in an anchor, taps the home page's start-live button and the popup's live-room entry, and
     * opens the room the app starts, in its camera preview (LiveDialogFragment).
     */
    public static org.robolectric.android.controller.ActivityController<RoomActivity> openBroadcastPreview(String account, String password, int idx) {
        login(account, password, idx);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        click(home.findViewById(com.zalveren.wanfenglive.R.id.iv_start_live));
        // The popup is the latest one the application shadow recorded, which is the one the
        // start-live tap just opened.
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup's entries act once its request for the user's own rooms has returned.
        await("the user's rooms in the popup", () -> {
            try {
                // The popup's field moudle stays null until the rooms response arrives, and the
                // entries act only after that.
                Field rooms = popup.getClass().getDeclaredField("moudle");
                rooms.setAccessible(true);
                return rooms.get(popup) != null;
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
        click(popup.getContentView().findViewById(com.zalveren.wanfenglive.R.id.type_room));
        org.robolectric.android.controller.ActivityController<RoomActivity> room =
                Robolectric.buildActivity(RoomActivity.class, shadowOf(home).getNextStartedActivity()).setup().visible();
        // The preview counts as shown once a LiveDialogFragment with a view is found in the room's
        // manager or any nested manager.
        await("the camera preview", () -> dialog(room.get().getSupportFragmentManager(), "LiveDialogFragment") != null);
        return room;
    }

    /** Taps start in the broadcast preview and waits out the countdown until the push runs in the entered room. */
    public static void startBroadcast(RoomActivity room) {
        click(dialog(room.getSupportFragmentManager(), "LiveDialogFragment").getDialog()
                .findViewById(com.zalveren.wanfenglive.R.id.start));
        // All three must hold: the broadcast fragment's stream is active, AppHolder reports the
        // room as entered, and the top layer's view exists.
        await("the push after the countdown", () -> room.<com.zalveren.miaolive.ui.fragment.LiveBroadcastFragment>getLiveBraFragment()
                .isLiveStreamActive() && com.zalveren.miaolive.AppHolder.getInstance().isEnterRoom() && topLayer(room) != null);
    }

    /** Whether a barrage track (BarrageLayout) under view showed a barrage with that text (a track keeps its last one). */
    public static boolean barrageShown(View view, String text) {
        if (view instanceof BarrageLayout) {
            Barrage barrage = ((BarrageLayout) view).getBarrage();
            // A substring match: a barrage whose content merely contains text counts. A barrage or
            // content of null is treated as not shown.
            return barrage != null && barrage.getContent() != null && barrage.getContent().contains(text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (barrageShown(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** WeChat's public signing certificate, which the open SDK checks on the installed WeChat app. */
    private static final String WECHAT_CERT = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499";

    /** Installs a WeChat app (com.tencent.mm, signed with WeChat's certificate) that the WeChat open SDK accepts. */
    public static void installWeChat() {
        android.content.pm.PackageInfo weChat = new android.content.pm.PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new android.content.pm.ApplicationInfo();
        weChat.applicationInfo.packageName = "com.tencent.mm";
        // Signature's String constructor takes a hex-encoded certificate, so WECHAT_CERT is used
        // as it stands, as the package's only signature.
        weChat.signatures = new android.content.pm.Signature[]{new android.content.pm.Signature(WECHAT_CERT)};
        // The package is registered only with Robolectric's package manager, which is where the
        // SDK's lookup of com.tencent.mm finds it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /** The view of the live room's top layer, or null before it is shown. */
    public static View topLayer(RoomActivity room) {
        MainDialogFragment main = (MainDialogFragment) room.getSupportFragmentManager().findFragmentByTag("MainDialogFragment");
        // Null when MainDialogFragment is not added yet or has no top layer fragment. The layer's
        // getView can itself still be null until its view is created.
        return main == null || main.getTopLayerFragment() == null ? null : main.getTopLayerFragment().getView();
    }

    /** A photo on the device: a PNG in the media store's images (Robolectric's FakeMediaProvider), for the app's album. */
    public static void putPhotoOnDevice(String name) throws IOException {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // The provider assigns the new row a file path, and querying DATA reads that path back so
        // the PNG can be written where the app will look.
        Uri photo = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (Cursor row = resolver.query(photo, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            row.moveToFirst();
            // The directory named in DATA may not exist yet, so it is created before the write.
            Files.createDirectories(Paths.get(row.getString(0)).getParent());
            Files.write(Paths.get(row.getString(0)), PNG);
        }
        // Robolectric closes a content stream's ParcelFileDescriptor through java.io internals that JDK 17
        // keeps shut unless the test JVM runs with --add-opens java.base/java.io: the photo's stream is handed out plain.
        shadowOf(resolver).registerInputStreamSupplier(photo, () -> new ByteArrayInputStream(PNG));
    }
}
