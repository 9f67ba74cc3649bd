/*
 * Drives the login dialogs with clicks: the name and password form, one-tap register with its
 * countdown and screenshot, forgotten password, the Google, Facebook and Twitter buttons, and what
 * happens when a platform is busy or lacks keys. Every start clears the singletons, builds a fresh
 * activity and registers a new Heard listener, so events from earlier steps never leak into later
 * checks. The Google, Facebook and Twitter tests answer the platform screen by hand and pass the
 * result to onActivityResult, the way a game activity would.
 */
package com.zenletia.internal.sdk.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.facebook.internal.FacebookInitProvider;
import com.zenletia.internal.sdk.base.SdkData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import app.auth.ResourceIds;
import lib.sdk.core.auth.R;
import stub.server.SdkServer;
import support.SdkTestSupport;

@RunWith(RobolectricTestRunner.class)
public class LoginDialogsTest {
    /**
     * ad_login lists platforms 1 to 4 so the platform buttons are shown, and the Twitter key and
     * token let the Twitter path get past its config check.
     */
    static final String SOCIAL = "{\"version\":1,\"ad_login\":[1,2,3,4],\"twitter_key\":\"tw-key\",\"twitter_token\":\"tw-secret\"}";

    private final Application application = RuntimeEnvironment.getApplication();
    private SdkServer server;
    private Activity activity;
    private GuestLoginTest.Heard heard;

    private void start(String config) throws Exception {
        server = SdkTestSupport.startServer(config);
        startSdk();
    }

    private void startSdk() throws Exception {
        SdkTestSupport.resetSingletons();
        SdkTestSupport.startSdk(application);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A new Heard per start means a restart inside a test begins with empty events and no
        // user.
        heard = new GuestLoginTest.Heard();
        app.auth.LoginManager.getInstance().addLoginListener(heard);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the login dialog the way the pay flow does when nobody is logged in. */
    private Dialog openLoginDialog() {
        // login shows the dialog synchronously, so the latest dialog can be checked at once.
        app.auth.LoginManager.getInstance().login(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LoginDialog && dialog.isShowing());
        return dialog;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private void signIn(Dialog dialog, String username, String password) {
        ((EditText) dialog.findViewById(R.id.zenletia_username)).setText(username);
        ((EditText) dialog.findViewById(R.id.zenletia_password)).setText(password);
        dialog.findViewById(R.id.zenletia_signIn).performClick();
    }

    @Test
    public void nameAndPasswordDialog() throws Exception {
        start("{\"version\":1}");
        app.auth.LoginManager.getInstance().guestLogin();
        SdkTestSupport.await(() -> heard.user != null);
        // After a guest login the username is kept in preferences, while the password is read from
        // the server account.
        String username = SdkData.getInstance().getPreferenceString("login.lastUsername");
        String password = server.accounts.find(heard.user.getPid()).password;
        // No password is kept, neither alone nor with the user.
        assertNull(SdkData.getInstance().getPreferenceString("login.lastPassword"));
        assertFalse(SdkData.getInstance().getPreferenceString("login.userInfo").contains(password));
        // The next start finds the last name, but no user.
        SdkData.getInstance().putObject("login.userInfo", null);
        // Idling the main looper runs anything the write posted before the restart clears the
        // singletons.
        shadowOf(Looper.getMainLooper()).idle();
        startSdk();

        Dialog dialog = openLoginDialog();
        assertEquals(username, text(dialog, R.id.zenletia_username));
        assertEquals("", text(dialog, R.id.zenletia_password));

        EditText passwordField = (EditText) dialog.findViewById(R.id.zenletia_password);
        ImageButton eye = (ImageButton) dialog.findViewById(R.id.zenletia_eye);
        // The eye button toggles between visible and hidden password input and swaps its icon; two
        // clicks bring the field back to the password variation.
        eye.performClick();
        assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, passwordField.getInputType() & InputType.TYPE_MASK_VARIATION);
        assertEquals(ResourceIds.zenletia_login_ic_eye1, shadowOf(eye.getDrawable()).getCreatedFromResId());
        eye.performClick();
        assertEquals(InputType.TYPE_TEXT_VARIATION_PASSWORD, passwordField.getInputType() & InputType.TYPE_MASK_VARIATION);

        // Empty fields are answered at once with a toast, and no await is needed.
        signIn(dialog, "", "");
        assertEquals(application.getString(R.string.zenletia_login_toast_emptyUsernameOrPassword), ShadowToast.getTextOfLatestToast());
        // "bad pass!" is refused before any server call, with the invalid-input toast.
        signIn(dialog, username, "bad pass!");
        assertEquals(application.getString(R.string.zenletia_login_toast_invalidUsernameOrPassword), ShadowToast.getTextOfLatestToast());
        // "wrongpass" passes the local check and reaches the server, which answers 401. The
        // listener hears error 2, the toast shows the server code, and the dialog stays open for
        // another try.
        signIn(dialog, username, "wrongpass");
        SdkTestSupport.await(() -> heard.events.contains("error:2"));
        assertEquals("Server error code: 401", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        // Only the right password closes the dialog and logs in.
        signIn(dialog, username, password);
        SdkTestSupport.await(() -> heard.user != null);
        assertFalse(dialog.isShowing());
        assertTrue(app.auth.LoginManager.getInstance().isLoggedIn());
    }

    @Test
    public void oneTapRegisterShowsTheAccountCountsDownAndLogsIn() throws Exception {
        start("{\"version\":1}");
        // Granting storage permission lets the screenshot step run; without it the permission is
        // requested instead, as the last test shows.
        shadowOf(application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Dialog login = openLoginDialog();
        login.findViewById(R.id.zenletia_autoRegister).performClick();
        SdkTestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof SimpleLoginDialog);
        assertFalse(login.isShowing());
        Dialog account = ShadowDialog.getLatestDialog();
        String username = text(account, R.id.zenletia_username);
        // The local server gives the first registered account pid 100001.
        assertNotNull(server.accounts.find("100001"));
        assertEquals(server.accounts.find("100001").username, username);
        // Counting down from 4, the first second already gone.
        assertEquals(application.getString(R.string.zenletia_login_btn_login) + "3", text(account, R.id.zenletia_login));

        // Advancing the main looper by four seconds runs out the countdown, which then logs in
        // with the new account.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        SdkTestSupport.await(() -> heard.user != null);
        assertEquals(username, heard.user.getUsername());
        assertFalse(account.isShowing());
        // The screenshot of the new account reached the gallery.
        SdkTestSupport.await(() -> shadowOf(application).getBroadcastIntents().stream()
                .anyMatch(i -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction())));
    }

    @Test
    public void forgotPasswordChecksTheAddressAndSendsIt() throws Exception {
        start("{\"version\":1}");
        openLoginDialog().findViewById(R.id.zenletia_forget).performClick();
        Dialog forget = ShadowDialog.getLatestDialog();
        assertTrue(forget instanceof ForgetPasswordDialog);
        ((EditText) forget.findViewById(R.id.zenletia_email)).setText("not-an-address");
        // An address without the right form is refused locally with a toast. A valid address
        // closes the dialog, and the toast names that address.
        forget.findViewById(R.id.zenletia_ok).performClick();
        assertEquals(application.getString(R.string.zenletia_login_toast_invalidEmail), ShadowToast.getTextOfLatestToast());

        ((EditText) forget.findViewById(R.id.zenletia_email)).setText("player@example.com");
        forget.findViewById(R.id.zenletia_ok).performClick();
        SdkTestSupport.await(() -> !forget.isShowing());
        assertEquals("A password reset mail was sent to player@example.com.", ShadowToast.getTextOfLatestToast());
    }

    /** Clicks a platform's button, answers its sign-in screen with an account, and checks the login. */
    private void platformSignIn(int buttonId, int plat) throws Exception {
        start(SOCIAL);
        Dialog dialog = openLoginDialog();
        View button = dialog.findViewById(buttonId);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        // The platform button starts an activity for result. The test replays that intent with an
        // authAccount extra under the same request code.
        ShadowActivity.IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
        Intent answer = new Intent(screen.intent).putExtra("authAccount", "player@example.com");
        // The game activity hands every result to the login manager.
        app.auth.LoginManager.getInstance().onActivityResult(activity, screen.requestCode, Activity.RESULT_OK, answer);
        SdkTestSupport.await(() -> heard.user != null);
        // The platform number must match on both the client user and the server account: 2 for
        // Google, 3 for Facebook, 4 for Twitter.
        assertEquals(plat, heard.user.getPlat());
        assertEquals(plat, server.accounts.find(heard.user.getPid()).plat);
        assertTrue(app.auth.LoginManager.getInstance().isLoggedIn());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void googleSignIn() throws Exception {
        platformSignIn(R.id.zenletia_google, 2);
    }

    @Test
    public void facebookSignIn() throws Exception {
        // Android creates the manifest's providers at process start; Robolectric leaves it to the test.
        Robolectric.setupContentProvider(FacebookInitProvider.class);
        platformSignIn(R.id.zenletia_facebook, 3);
    }

    @Test
    public void twitterSignIn() throws Exception {
        platformSignIn(R.id.zenletia_twitter, 4);
    }

    @Test
    public void secondPlatformWhileOneSignsInIsTurnedAway() throws Exception {
        start(SOCIAL);
        Dialog dialog = openLoginDialog();
        // While Google sign-in is pending, a Facebook click is turned away: the button stays
        // enabled and the latest dialog is not showing.
        dialog.findViewById(R.id.zenletia_google).performClick();
        View facebook = dialog.findViewById(R.id.zenletia_facebook);
        facebook.performClick();
        assertTrue(facebook.isEnabled());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void twitterWithoutKeysEndsWithAnError() throws Exception {
        // ad_login holds only platform 4 and there are no Twitter keys. The click fails at once
        // with error 0 and a toast, and it leaves the button enabled and the dialog open.
        start("{\"version\":1,\"ad_login\":[4]}");
        Dialog dialog = openLoginDialog();
        View twitter = dialog.findViewById(R.id.zenletia_twitter);
        twitter.performClick();
        assertEquals(List.of("error:0"), heard.events);
        assertEquals("Twitter not config.", ShadowToast.getTextOfLatestToast());
        assertTrue(twitter.isEnabled());
        assertTrue(dialog.isShowing());
        // Cancelling the dialog ends the login.
        dialog.cancel();
        // Cancellation is handled through the main looper, so finish arrives only after idling.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("error:0", "finish"), heard.events);
    }

    @Test
    public void screenshotWithoutStoragePermissionAsksForIt() throws Exception {
        start("{\"version\":1}");
        // Without the storage grant, one-tap register reaches the account dialog and asks the
        // activity for WRITE_EXTERNAL_STORAGE.
        openLoginDialog().findViewById(R.id.zenletia_autoRegister).performClick();
        SdkTestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof SimpleLoginDialog
                && shadowOf(activity).getLastRequestedPermission() != null);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }
}
