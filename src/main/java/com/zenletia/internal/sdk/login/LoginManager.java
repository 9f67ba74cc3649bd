/*
 * Holds the SDK's login state and drives each login flow: the login dialog, guest registration,
 * and the password and third-party requests, all sent to the same API URL. Requests finish in
 * callbacks that call dispatchSuccess or dispatchError. These notify every added listener only
 * while loggingIn is set. login and guestLogin set that flag and refuse to start while another
 * login runs or a user is logged in. The current user lives in userInfo and is persisted through
 * SdkData, and login channels are looked up by platform id. Public entry points need the
 * initialized flag set first.
 */
package com.zenletia.internal.sdk.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;

import com.zenletia.internal.sdk.base.SdkConstants;
import com.zenletia.internal.sdk.base.SdkData;
import com.zenletia.sdk.login.bean.ErrorInfo;
import com.zenletia.sdk.login.bean.UserInfo;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

import http.request.HttpClient;
import http.request.HttpRequest;
import http.request.Response;
import http.request.ResponseError;
import lib.sdk.core.common.ui.LoadingDialog;
import app.auth.LoginListener;

public class LoginManager extends app.auth.LoginManager {

    /**
     * In-memory copy of the logged-in user; null means nobody is logged in.
     */
    UserInfo userInfo;
    /**
     * Login channels keyed by their platformId and filled by registerChannel.
     */
    SparseArray<LoginPlatform> channels;
    /**
     * Platform used before a user exists; once userInfo is set, getPlatType returns the user's
     * platform instead.
     */
    int platType;
    boolean initialized;

    /**
     * A copy-on-write list lets a listener be added while a dispatch loop iterates.
     */
    private List<LoginListener> listeners;
    private boolean loggingIn;

    public LoginManager() {
        listeners = new CopyOnWriteArrayList<LoginListener>();
        initialized = false;
        platType = 1;
    }

    /**
     * Only the token and id reach the server. Nickname, email and picture go to
     * ThirdPartyLoginCallback, which puts them on the parsed user. The result goes straight to the
     * given listener rather than through dispatchSuccess.
     */
    static void fastLogin(int plat, final String nickname, final String gToken, final String gId, final String email, final String picture, final LoginListener listener) {
        HttpRequest request = HttpClient.getInstance().newRequest();
        request.setUrl(SdkConstants.TIT_API_URL);
        request.post();
        request.addLongParam("plat_type", plat);
        request.addParam("func", "FastLogin");
        request.addParam("g_token", gToken);
        request.addParam("g_id", gId);
        request.setListener(new ThirdPartyLoginCallback(plat, email, picture, nickname, listener));
        request.executeAsync();

    }

    // Logs in with a username and password of the own account system.
    static void loginWithPassword(LoginManager manager, LoadingDialog loadingDialog, String username, String password) {
        HttpRequest request = HttpClient.getInstance().newRequest();
        request.setUrl(SdkConstants.TIT_API_URL);
        request.post();
        request.addParam("func", "Login");
        request.addLongParam("plat_type", 1L);
        request.addParam("username", username);
        request.addParam("password", password);
        // LoginCallback gets the password along with the manager and the loading dialog.
        request.setListener(new LoginCallback(manager, loadingDialog, password));
        request.executeAsync();
    }

    @Override
    public boolean isLoggedInAs(String pid, int plat) {
        // Matches only while logged in and when both pid and platform agree; TextUtils.equals also
        // treats two nulls as equal.
        return isLoggedIn() && TextUtils.equals(userInfo.getPid(), pid) && userInfo.getPlat() == plat;
    }

    @Override
    public void showForgetPasswordDialog(Activity activity) {
        checkInitialized();
        ForgetPasswordDialog dialog = new ForgetPasswordDialog(activity);
        dialog.show();
    }

    /**
     * Requests a new account with "FastReg" for platform 1. AutoRegisterCallback receives this
     * manager and the loading dialog, which guestLogin passes as null.
     */
    private void autoRegister(LoadingDialog loadingDialog) {
        HttpRequest request = HttpClient.getInstance().newRequest();
        request.setUrl(SdkConstants.TIT_API_URL);
        request.post();
        request.addParam("func", "FastReg");
        request.addLongParam("plat_type", 1L);
        request.setListener(new AutoRegisterCallback(this, loadingDialog));
        request.executeAsync();
    }

    /**
     * Guards the public entry points that show dialogs or start logins.
     */
    private void checkInitialized() {
        if (!initialized)
            throw new IllegalStateException("Acme sdk not initial.");
    }

    final LoginPlatform getChannel(int platformId) {
        return channels.get(platformId);
    }

    @Override
    public void guestLogin() {
        checkInitialized();
        if (isLoggingIn() || isLoggedIn()) {
            return;
        }
        loggingIn = true;
        // Guest accounts use platform 1, so onActivityResult looks up that channel while no user
        // exists.
        platType = 1;
        autoRegister(null);
    }

    @Override
    public UserInfo getUserInfo() {
        if (userInfo != null) {
            // Callers get a clone with the password cleared, so they cannot change the stored user
            // or read its password.
            UserInfo info = userInfo.clone();
            info.setPassword(null);
            return info;
        }
        return null;
    }

    @Override
    public boolean isLoggedIn() {
        if (userInfo != null) {
            LoginPlatform channel = getChannel(userInfo.getPlat());
            // A platform with no registered channel counts as logged in from the stored user
            // alone; a registered channel must also report isAvailable.
            return channel == null || channel.isAvailable();
        }
        return false;
    }

    /**
     * Ends a login without success: it clears loggingIn and sends onFinish to every listener. This
     * happens once, since a second call sees loggingIn false.
     */
    final void dispatchLoginEnd() {
        if (!loggingIn)
            return;
        loggingIn = false;
        for (LoginListener lis : listeners) {
            lis.onFinish();
        }
    }

    public int getPlatType() {
        return userInfo == null ? platType : userInfo.getPlat();
    }

    public boolean isLoggingIn() {
        return loggingIn;
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Routes the result to the channel of the current platform; platforms without a channel
        // ignore it.
        LoginPlatform channel = getChannel(getPlatType());
        if (channel != null)
            channel.onActivityResult(activity, requestCode, resultCode, data);
    }

    final void registerChannel(LoginPlatform platform) {
        channels.put(platform.platformId, platform);
    }

    /**
     * Errors reach listeners only during a login. loggingIn stays set, so the same login can still
     * end in success or dispatchLoginEnd.
     */
    final void dispatchError(ErrorInfo info) {
        if (!loggingIn)
            return;
        for (LoginListener listener : listeners) {
            listener.onError(info);
        }
    }

    final void dispatchSuccess(UserInfo info) {
        if (!loggingIn)
            return;
        // Clearing the flag first makes a repeated success call a no-op.
        loggingIn = false;
        // Only accounts of the own platform remember their username; no password is kept.
        info.setPassword(null);
        if (info.getPlat() == 1) {
            SdkData.getInstance().putString("login.lastUsername", info.getUsername());
        } else {
            SdkData.getInstance().putString("login.lastUsername", null);
        }
        // The stored password key is cleared for every platform.
        SdkData.getInstance().putString("login.lastPassword", null);
        // The user is saved before the listeners run, so isLoggedIn and getUserInfo already show
        // the new user inside onSuccess.
        saveUserInfo(info);
        for (LoginListener listener : listeners) {
            listener.onSuccess(info);
        }
    }

    @Override
    public void login(Activity activity) {
        checkInitialized();
        if (isLoggingIn() || isLoggedIn())
            return;
        LoginDialog loginDialog = new LoginDialog(activity);
        loginDialog.show();
        // From here, a second login or guestLogin call returns early until dispatchSuccess or
        // dispatchLoginEnd clears the flag.
        loggingIn = true;
    }

    @Override
    public void addLoginListener(LoginListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("listener is null");
        }
        listeners.add(listener);
    }

    void saveUserInfo(UserInfo userInfo) {
        SdkData.getInstance().putObject("login.userInfo", userInfo);
        // The field keeps a clone, so later changes to the passed object do not touch the stored
        // state.
        this.userInfo = userInfo.clone();
    }

    static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Pattern.compile(
                "^[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]@[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$")
                .matcher(email)
                .matches();
    }

    /**
     * Maps a failed request to an ErrorInfo code. An IOException cause gives 1 with "Network
     * error.". A server code with no cause gives 2, for example "Server error code: 17" for code
     * 17. Anything else gives 0 with the error's own message. An empty message becomes "Unknown
     * error.", and the cause and raw body are always attached.
     */
    static ErrorInfo buildErrorInfo(ResponseError error) {
        ErrorInfo info = new ErrorInfo();
        String tip;
        if (error.cause != null) {
            if (error.cause instanceof IOException) {
                info.setCode(1);
                tip = "Network error.";
            } else {
                info.setCode(0);
                tip = error.message;
            }
        } else if (error.code != null) {
            info.setCode(2);
            tip = "Server error code: " + error.code;
        } else {
            info.setCode(0);
            tip = error.message;
        }
        info.setMsg(tip);
        if (TextUtils.isEmpty(info.getMsg())) {
            info.setMsg("Unknown error.");
        }
        info.setThrowable(error.cause);
        info.setRaw(error.body);
        return info;
    }

    /**
     * Reads the user fields from the JSON response. A missing plat or is_ad defaults to 0, and
     * noAds is set only when is_ad is exactly 1.
     */
    static UserInfo parseUserInfo(Response response) {
        UserInfo info = new UserInfo();
        info.setUsername(response.json.getChild("username").optString());
        info.setPid(response.json.getChild("pid").optString());
        info.setUid(response.json.getChild("uid").optString());
        info.setNickname(response.json.getChild("nickname").optString());
        info.setPlat(response.json.getChild("plat").optInt(0));
        info.setEmail(response.json.getChild("email").optString());
        info.setToken(response.json.getChild("token").optString());
        info.setNoAds(response.json.getChild("is_ad").optInt(0) == 1);
        return info;
    }

}
