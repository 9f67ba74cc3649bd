/*
 * Sets up login state for the SDK. onInit publishes providers for "user.pid", "user.type" and
 * "user.noAds" in SdkData. onRelease restores the saved user info, registers the Facebook, Google
 * and Twitter login handlers, calls init on each with the context, and marks LoginManager
 * initialized. When a user was restored, it then asks the server for fresh player info, which
 * PlayerInfoRequestCallback applies.
 */
package com.zenletia.internal.sdk.login;

import android.content.Context;
import android.util.SparseArray;

import com.zenletia.internal.sdk.base.DatabaseSchema;
import com.zenletia.internal.sdk.base.SdkConstants;
import com.zenletia.internal.sdk.base.SdkData;
import com.zenletia.sdk.login.bean.UserInfo;

import http.request.HttpClient;
import http.request.HttpRequest;

public class LoginSdkLib extends DatabaseSchema {

    public LoginSdkLib() {
        super("1.0.1.beta4");
        addTable("base");
    }

    @Override
    public void onInit(Context context) {
        SdkData.getInstance().putParam("user.pid", new PidProvider(this));
        SdkData.getInstance().putParam("user.type", new PlatProvider(this));
        SdkData.getInstance().putParam("user.noAds", new LoginAdsPolicy(this));
    }

    @Override
    public String getName() {
        return "login";
    }

    @Override
    public void onRelease(Context context) {
        LoginManager loginState = (LoginManager) LoginManager.getInstance();
        // The initialized flag makes this block run once, so repeated onRelease calls do not
        // re-register handlers or re-run their init.
        if (!loginState.initialized) {
            loginState.userInfo = SdkData.getInstance().getObject("login.userInfo",
                    UserInfo.class);
            // A fresh SparseArray replaces any earlier channels before the three handlers register
            // into it.
            loginState.channels = new SparseArray<>();
            loginState.registerChannel(new FacebookLoginHandler());
            loginState.registerChannel(new GoogleLoginHandler());
            loginState.registerChannel(new TwitterLoginHandler());

            // Every registered handler gets init before any sign-in can use it; the Google and
            // Twitter handlers read their configuration there.
            for (int index = 0; index < loginState.channels.size(); index++) {
                LoginPlatform channel = loginState.channels.valueAt(index);
                channel.init(context);
            }

            // The flag is set before the asynchronous request below, so an onRelease call during
            // that request does nothing.
            loginState.initialized = true;
            // Refresh the stored player info from the server
            if (loginState.userInfo != null) {
                HttpRequest request = HttpClient.getInstance().newRequest();
                request.setUrl(SdkConstants.TIT_API_URL);
                request.get();
                request.addParam("func", "PlayerInfo");
                // The restored user's pid and plat identify the player on the server.
                request.addParam("pid", loginState.userInfo.getPid());
                request.addLongParam("plat_type", loginState.userInfo.getPlat());
                request.setListener(new PlayerInfoRequestCallback(loginState));
                request.executeAsync();
            }
        }
    }
}
