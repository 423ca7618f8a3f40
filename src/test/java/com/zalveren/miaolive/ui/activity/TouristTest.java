/*
 * homeAsTourist logs in the guest account, waits until User reports a tourist and builds
 * HomeActivity. The tests then work with the HomeTouristDF tips, found by tag. Cancel removes the
 * tips for the life of that screen. The tips' login button logs out and restarts HomeActivity with
 * a logout flag. The start-live button offers binding, and picking Twitter there leaves a new
 * account that is not a tourist.
 */
package com.zalveren.miaolive.ui.activity;

import static com.zalveren.miaolive.AppTestSupport.await;
import static com.zalveren.miaolive.HomeTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.zalveren.miaolive.AppTestSupport;
import com.zalveren.miaolive.HomeTestSupport;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.ui.fragment.TouristBindBaseFragment;
import com.zalveren.wanfenglive.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * A tourist (guest) account gets the tourist tips on the home screen, whose login button ends the
 * session; going live as a tourist offers binding a platform account.
 */
@RunWith(RobolectricTestRunner.class)
public class TouristTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.backend();
    }

    private static ActivityController<HomeActivity> homeAsTourist() {
        // A device starts the manifest's FacebookInitProvider with the app; logout reads the Facebook token.
        Robolectric.setupContentProvider(com.facebook.internal.FacebookInitProvider.class,
                "com.zalveren.wanfenglive.FacebookInitProvider");
        HomeTestSupport.login("guest", "guest123", 10006);
        // Login alone is not enough: the tourist flag is polled until it is set, before the home
        // screen is built.
        await("the room server's tourist notice", () -> User.get().isTourist());
        // Returns the controller, not the activity, so a test can pause and resume the same
        // screen.
        return Robolectric.buildActivity(HomeActivity.class).setup().visible();
    }

    private static Fragment tips(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentByTag("HomeTouristDF");
    }

    @Test
    public void touristTipsAreShownUntilTheTouristAgrees() {
        ActivityController<HomeActivity> controller = homeAsTourist();
        HomeActivity home = controller.get();
        // The tips are present at once after setup, with no polling.
        assertNotNull(tips(home));

        // The cancel button removes the tips fragment synchronously, so the next line needs no
        // wait.
        click(tips(home).requireView().findViewById(R.id.home_tourist_cancel));
        assertNull(tips(home));
        // Pausing, resuming and idling gives the screen its chance to add the tips again, which
        // the next assertion rules out.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(tips(home)); // not asked again on this screen
    }

    @Test
    public void tipsLoginButtonEndsTheTouristSession() {
        HomeActivity home = homeAsTourist().get();

        click(tips(home).requireView().findViewById(R.id.home_tourist_login));
        // After the logout, User holds an idx of -1.
        assertEquals(-1, User.get().getIdx());
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The restarted HomeActivity carries the logout extra set to true.
        assertTrue(next.getBooleanExtra("logout", false));
    }

    @Test
    public void startingLiveAsATouristBindsAPlatformAccount() {
        HomeActivity home = homeAsTourist().get();
        // The tips are dismissed first, so the home fragment's start-live button can be clicked.
        click(tips(home).requireView().findViewById(R.id.home_tourist_cancel));

        click(home.getSupportFragmentManager().findFragmentByTag("home").requireView().findViewById(R.id.iv_start_live));
        TouristBindBaseFragment bind = (TouristBindBaseFragment) home.getSupportFragmentManager()
                .findFragmentByTag("TouristBindDialogFragment");
        assertNotNull(bind);
        // Picking Twitter starts the bind against the backend, whose result is polled below.
        click(bind.requireView().findViewById(R.id.rl_twitter));

        // An idx of at least 10100 lies above every fixed account idx these tests log in with
        // (10001 to 10007), and the tourist flag must be cleared.
        await("logged in with the bound Twitter account", () -> User.get().getIdx() >= 10100 && !User.get().isTourist());
        // The backend's own record for the new idx has a userId starting with twitter, so the
        // account came from the bind and not from the guest.
        assertTrue(com.zalveren.server.BackendState.current().user(User.get().getIdx()).userId.startsWith("twitter"));
    }
}
