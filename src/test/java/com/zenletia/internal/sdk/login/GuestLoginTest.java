/*
 * Checks guest login through the public LoginManager: the account is registered on the local
 * server, the user is logged in, and every listener hears the same events. It also checks the user
 * params other libs read, the restore and refresh of a stored user at the next start, and the
 * error-then-finish sequence for a refused register and for an unreachable server. Heard is reused
 * by LoginDialogsTest to record listener events.
 */
package com.zenletia.internal.sdk.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.zenletia.internal.sdk.base.SdkData;
import com.zenletia.sdk.login.bean.ErrorInfo;
import com.zenletia.sdk.login.bean.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.auth.LoginListener;
import stub.server.SdkServer;
import support.SdkTestSupport;

@RunWith(RobolectricTestRunner.class)
public class GuestLoginTest {
    private final Application application = RuntimeEnvironment.getApplication();
    private SdkServer server;

    /** Records what a login listener hears. */
    static class Heard implements LoginListener {
        /**
         * Events are stored as strings so that a whole sequence, such as error:2 followed by
         * finish, can be compared with one equals.
         */
        final List<String> events = new ArrayList<>();
        /**
         * Holds the user from the latest onSuccess. Other tests poll for it being non-null.
         */
        UserInfo user;

        @Override
        public void onSuccess(UserInfo userInfo) {
            user = userInfo;
            events.add("success");
        }

        @Override
        public void onError(ErrorInfo errorInfo) {
            events.add("error:" + errorInfo.getCode());
        }

        @Override
        public void onFinish() {
            events.add("finish");
        }
    }

    @Before
    public void setUp() throws Exception {
        server = SdkTestSupport.startServer("{\"version\":1}");
        startSdk();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void startSdk() throws Exception {
        SdkTestSupport.resetSingletons();
        SdkTestSupport.startSdk(application);
    }

    private Heard guestLogin() throws Exception {
        Heard first = new Heard();
        Heard second = new Heard();
        // Two listeners are added so the helper can assert that every listener hears the same
        // sequence.
        app.auth.LoginManager.getInstance().addLoginListener(first);
        app.auth.LoginManager.getInstance().addLoginListener(second);
        app.auth.LoginManager.getInstance().guestLogin();
        // The helper waits only for the first event. Callers that expect error then finish must
        // wait for two events themselves.
        SdkTestSupport.await(() -> !first.events.isEmpty());
        assertEquals(first.events, second.events);
        return first;
    }

    @Test
    public void guestAccountIsRegisteredLoggedInAndAnswered() throws Exception {
        Heard heard = guestLogin();
        assertEquals(List.of("success"), heard.events);
        app.auth.LoginManager manager = app.auth.LoginManager.getInstance();
        assertTrue(manager.isLoggedIn());
        UserInfo user = manager.getUserInfo();
        assertEquals(heard.user.getPid(), user.getPid());
        // The returned user carries no password, while its username matches the account the server
        // created for that pid.
        assertNull(user.getPassword());
        assertEquals(server.accounts.find(user.getPid()).username, user.getUsername());
        // isLoggedInAs must match both the pid and the type: the same pid with type 2 fails, and
        // so does type 1 with pid "0".
        assertTrue(manager.isLoggedInAs(user.getPid(), 1));
        assertFalse(manager.isLoggedInAs(user.getPid(), 2));
        assertFalse(manager.isLoggedInAs("0", 1));

        // The params other libs read answer for this user.
        SdkData data = SdkData.getInstance();
        // Each default differs from the expected value ("0", 0, true), so passing assertions show
        // that the params really resolved for this user.
        assertEquals(user.getPid(), data.getParamOrDefault("user.pid").resolveString("0"));
        assertEquals(1, data.getParamOrDefault("user.type").resolveInt(0));
        assertFalse(data.getParamOrDefault("user.noAds").resolveBoolean(true));
    }

    @Test
    public void storedUserIsRestoredAndRefreshedAtNextStart() throws Exception {
        String pid = guestLogin().user.getPid();
        // The server account is changed to no-ads before the restart, so only a refresh from the
        // server can make the restored user no-ads.
        server.accounts.find(pid).noAds = true;

        // Restarting keeps the server and its accounts, so the stored user is restored without a
        // new login.
        startSdk();
        LoginManager manager = (LoginManager) app.auth.LoginManager.getInstance();
        assertTrue(manager.isLoggedIn());
        assertEquals(pid, manager.getUserInfo().getPid());
        // The refresh arrives after start, so this polls for isNoAds and then checks that the
        // user.noAds param follows it.
        SdkTestSupport.await(() -> manager.getUserInfo().isNoAds());
        assertTrue(SdkData.getInstance().getParamOrDefault("user.noAds").resolveBoolean(false));
    }

    @Test
    public void failedRegisterOrLoginEndsInErrorThenFinish() throws Exception {
        // One refusal makes the register call fail. The listener hears error code 2, then finish,
        // and nobody is logged in.
        server.accounts.refusals = 1;
        Heard refusedRegister = guestLogin();
        SdkTestSupport.await(() -> refusedRegister.events.size() == 2);
        assertEquals(List.of("error:2", "finish"), refusedRegister.events);
        assertFalse(app.auth.LoginManager.getInstance().isLoggedIn());

        // With the server stopped the failure is a different one: error code 1, then finish.
        server.stop();
        Heard noServer = guestLogin();
        SdkTestSupport.await(() -> noServer.events.size() == 2);
        assertEquals(List.of("error:1", "finish"), noServer.events);
        assertFalse(app.auth.LoginManager.getInstance().isLoggedIn());
    }
}
