/*
 * Drives the socket login against the test backend and checks the EventLogin that BaseSocket posts
 * on EventBus: a wrong password gives LOGIN_FAIL carrying an EventLoginFail with the server's
 * error number and text, and the right one gives LOGIN_SUCCESS carrying a PacketHeader. Each test
 * registers the Logins collector before calling login and then startServer, so the socket's first
 * post is recorded, and await polls the list until it arrives.
 */
package com.zalveren.miaolive.net;

import static com.zalveren.miaolive.AppTestSupport.await;
import static org.junit.Assert.assertEquals;

import com.zalveren.miaolive.AppTestSupport;
import com.zalveren.miaolive.model.EventLogin;
import com.zalveren.miaolive.model.event.EventLoginFail;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Socket login (LoginController's BaseSocket.login + startServer) as BaseSocket reports it. */
@RunWith(RobolectricTestRunner.class)
public class BaseSocketLoginTest {

    /** Collects the EventLogin posts of BaseSocket. */
    public static class Logins {
        /**
         * A copy-on-write list, because EventBus's default POSTING mode runs onEvent on the
         * posting thread while await reads the list from the test thread.
         */
        final List<EventLogin> events = new CopyOnWriteArrayList<>();

        @Subscribe
        public void onEvent(EventLogin event) {
            events.add(event);
        }
    }

    private final Logins logins = new Logins();

    @BeforeClass
    public static void backend() {
        // Set up once for the whole class, ahead of every test.
        AppTestSupport.backend();
    }

    @After
    public void unregister() {
        // Without this the EventBus default instance would keep this test's collector registered,
        // and it would go on collecting after the test ends.
        EventBus.getDefault().unregister(logins);
    }

    @Test
    public void wrongPasswordFailsWithTheServersReason() {
        EventBus.getDefault().register(logins);
        // The credentials are handed over before startServer is called; the tests keep that order.
        BaseSocket.getInstance().login("bob", "not-bobs-password", 0);
        BaseSocket.getInstance().startServer();

        await("login result", () -> !logins.events.isEmpty());
        EventLogin result = logins.events.get(0);
        assertEquals(EventLogin.LOGIN_FAIL, result.getType());
        EventLoginFail fail = (EventLoginFail) result.getObject();
        // Error number 1 and its text are taken from the backend's reply, not made up by the app.
        assertEquals(1, fail.getErrNum());
        assertEquals("账号或密码错误", fail.getContent());
    }

    @Test
    public void rightPasswordLogsIn() {
        EventBus.getDefault().register(logins);
        BaseSocket.getInstance().login("bob", "bob123", 0);
        BaseSocket.getInstance().startServer();

        await("login result", () -> !logins.events.isEmpty());
        EventLogin result = logins.events.get(0);
        assertEquals(EventLogin.LOGIN_SUCCESS, result.getType());
        // 10002 is Bob's id on the test backend, read from sourceId in the success packet's
        // header.
        assertEquals(10002, ((PacketHeader) result.getObject()).sourceId);
    }
}
