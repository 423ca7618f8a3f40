/*
 * Opens SameListActivity directly, with a HomeTab in its extras. It checks that the screen takes
 * the tab's name as its title and then lists the nearby live rooms from the backend. The login
 * comes before the activity is built, so the screen starts with a signed-in user.
 */
package com.zalveren.miaolive.ui.activity;

import static com.zalveren.miaolive.AppTestSupport.await;
import static com.zalveren.miaolive.HomeTestSupport.texts;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.zalveren.miaolive.AppTestSupport;
import com.zalveren.miaolive.HomeTestSupport;
import com.zalveren.miaolive.model.HomeTab;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The same-city list of a home tab (tab 2), opened as its own screen. */
@RunWith(RobolectricTestRunner.class)
public class SameListActivityTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.backend();
    }

    @Test
    public void sameCityTabListsTheLiveRoomsNearby() {
        HomeTestSupport.login("carol", "carol123", 10003);
        // The extra is keyed by HomeTab's simple class name, so the test expects the activity to
        // read the tab under that same key; any other key would leave the screen without its tab.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SameListActivity.class)
                .putExtra(HomeTab.class.getSimpleName(), new HomeTab(2, "Nearby"));
        SameListActivity activity = Robolectric.buildActivity(SameListActivity.class, intent).setup().visible().get();

        // The title is set synchronously during setup from the tab's name, so it needs no wait.
        assertEquals("Nearby", activity.getTitle().toString());
        // The room names arrive only after a backend round trip, so the test polls all texts in
        // the window until both anchor names are there.
        await("nearby live rooms", () ->
                texts(activity.getWindow().getDecorView()).containsAll(List.of("Alice", "Bob")));
    }
}
