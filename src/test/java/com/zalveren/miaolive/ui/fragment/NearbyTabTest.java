/*
 * Taps the Nearby tab on the home page with a simulated GPS fix and goes through each consent step
 * in order: the app's position dialog, an AlertDialog explaining the permission, then the runtime
 * permission request. Robolectric does not answer permission requests by itself, so the test
 * grants the permission on the application's shadow and calls onRequestPermissionsResult with the
 * recorded request. Only after that grant are the city's live rooms, Alice's and Bob's, awaited.
 */
package com.zalveren.miaolive.ui.fragment;

import static com.zalveren.miaolive.AppTestSupport.await;
import static com.zalveren.miaolive.HomeTestSupport.click;
import static com.zalveren.miaolive.HomeTestSupport.texts;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.zalveren.miaolive.AppTestSupport;
import com.zalveren.miaolive.HomeTestSupport;
import com.zalveren.miaolive.ui.activity.HomeActivity;
import com.zalveren.wanfenglive.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The home page's Nearby tab asks for the location, then lists the live rooms of the user's city. */
@RunWith(RobolectricTestRunner.class)
public class NearbyTabTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.backend();
    }

    @Test
    public void nearbyTabAsksForTheLocationAndListsTheRoomsNearby() {
        HomeTestSupport.login("carol", "carol123", 10003);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        View decor = home.getWindow().getDecorView();
        // The tab label only appears once the home tabs have loaded, so it is awaited before the
        // tap.
        await("the Nearby tab", () -> texts(decor).contains("Nearby"));
        // The device has a position fix (Shanghai).
        LocationManager locations = (LocationManager) home.getSystemService(Context.LOCATION_SERVICE);
        // The provider is enabled and the fix simulated before the tap, so a location is ready by
        // the time the permission is granted.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(fix);

        // HomeTestSupport.clickable turns the view holding the Nearby text into the view that
        // receives the tap.
        click(HomeTestSupport.clickable(HomeTestSupport.findText(decor, "Nearby")));
        await("the position dialog", () -> HomeTestSupport.dialog(home.getSupportFragmentManager(), "ApplyPositionDialogFragment") != null);
        DialogFragment ask = HomeTestSupport.dialog(home.getSupportFragmentManager(), "ApplyPositionDialogFragment");
        View window = ask.getDialog().getWindow().getDecorView();
        assertTrue(texts(window).contains(home.getString(R.string.position_apply_message)));
        View allow = ask.requireView().findViewById(R.id.btn_position);
        // Widths above zero show both buttons were measured and laid out, not just inflated.
        assertTrue(allow.getWidth() > 0 && ask.requireView().findViewById(R.id.btn_negative).getWidth() > 0);

        click(allow);
        // The app explains the permission, then the system asks; the user allows.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // The recorded request supplies the request code and permissions that the activity's
        // callback expects back.
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        // The grant on the shadow makes later permission checks pass; calling the callback alone
        // would not change them.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});

        // The lookup and the backend query run after the callback, so the room names are awaited.
        await("the live rooms nearby", () -> texts(decor).containsAll(List.of("Alice", "Bob")));
    }
}
