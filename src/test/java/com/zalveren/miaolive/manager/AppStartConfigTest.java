/*
 * Checks that the configuration the application requests when it starts is received and held by
 * the ConfigManager singleton, and that loading it goes on to fill the EmojiManager. Nothing here
 * triggers the request, so the test only polls until the asynchronous reply lands and then asserts
 * the values the backend serves.
 */
package com.zalveren.miaolive.manager;

import static com.zalveren.miaolive.AppTestSupport.await;
import static org.junit.Assert.assertEquals;

import com.zalveren.miaolive.AppTestSupport;
import com.zalveren.miaolive.model.SwitchId;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The app's start loads the backend's configuration and the managers apply it. */
@RunWith(RobolectricTestRunner.class)
public class AppStartConfigTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.backend();
    }

    @Test
    public void configFromTheBackendIsAppliedAtStart() {
        // The application (AppHolder) has started for this test: its onCreate asked for the config.
        ConfigManager config = ConfigManager.getInstance();

        // Waits on the list size only as a sign that the reply has arrived; the exact contents and
        // their order are asserted on the next line.
        await("app config", () -> config.getSpeakContents().size() == 2);
        assertEquals(Arrays.asList("Hello!", "Nice stream"), config.getSpeakContents());
        // The switch value comes back as one comma-separated string, not a parsed list.
        assertEquals("1,9,99,199,520,999", config.getSwitchValue(SwitchId.GIFT_NUM));
        assertEquals("127.0.0.1", config.getIp());
        // The config goes on to load the voice room emojis.
        await("voice emojis", () -> !EmojiManager.getInstance().getEmojiList().isEmpty());
    }
}
