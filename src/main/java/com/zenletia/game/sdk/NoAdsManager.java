/*
 * Tracks whether a no-ads purchase can be offered and reports a completed one to its registered
 * listeners. ensureInitialized runs once SdkCore reports a result; it subscribes to login and
 * purchase events and starts a guest login if needed. showNoAds then shows a toast, notifies
 * listeners at once if the user already has no-ads, or starts the "rm_ads" purchase. The purchase
 * onFinish for that sku and onSuccess for a remove-ads sku both notify the listeners.
 */
package com.zenletia.game.sdk;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.zenletia.sdk.login.bean.ErrorInfo;
import com.zenletia.sdk.login.bean.UserInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.auth.LoginListener;
import app.auth.LoginManager;
import app.pay.api.PurchaseListener;
import app.pay.api.PurchaseManager;

public class NoAdsManager implements LoginListener, PurchaseListener {
    /**
     * Activity that started the current purchase, kept only so that onError can show a toast; each
     * purchase callback clears it.
     */
    private Activity activity;
    private int failCount;
    private boolean initialized;
    /**
     * True while a guest login is in progress; while it is set, showNoAds refuses to start a
     * purchase.
     */
    private boolean loading;
    /**
     * A copy-on-write list, so listeners may be added or removed while a notification loop
     * iterates.
     */
    private List<NoAdsSuccessListener> listeners;

    @Override // app.auth.LoginListener
    public void onFinish() {
        // A failed guest login is retried here, once the failed attempt has ended.
        if (this.loading && this.failCount > 0) {
            LoginManager.getInstance().guestLogin();
        }
    }

    NoAdsManager() {
        this.failCount = 0;
        this.loading = false;
        this.initialized = false;
        this.listeners = new CopyOnWriteArrayList<>();
    }

    void addListener(NoAdsSuccessListener noAdsSuccessListener) {
        this.listeners.add(noAdsSuccessListener);
    }

    void removeListener(NoAdsSuccessListener noAdsSuccessListener) {
        this.listeners.remove(noAdsSuccessListener);
    }

    private void notifyListeners() {
        for (NoAdsSuccessListener noAdsSuccessListener : this.listeners) {
            noAdsSuccessListener.onBuyNoAdsSuccess();
        }
    }

    @Override // app.pay.api.PurchaseListener
    public void onFinish(String sku) {
        this.activity = null;
        // Only the exact sku "rm_ads" notifies here; other finished purchases just clear the
        // activity.
        if (TextUtils.equals(sku, "rm_ads")) {
            notifyListeners();
        }
    }

    @Override // app.pay.api.PurchaseListener
    public void onCancel(String sku) {
        this.activity = null;
    }

    @Override // app.pay.api.PurchaseListener
    public void onSuccess(String sku) {
        if (PurchaseManager.isRemoveAdsSku(sku)) {
            notifyListeners();
        }
        this.activity = null;
    }

    @Override // app.pay.api.PurchaseListener
    public void onError(String sku, Throwable error, String message) {
        Activity current = this.activity;
        if (current != null) {
            Toast.makeText(current, message, Toast.LENGTH_SHORT).show();
        }
        this.activity = null;
    }

    void ensureInitialized() {
        if (!this.initialized) {
            LoginManager.getInstance().addLoginListener(this);
            PurchaseManager.getInstance().addPurchaseListener(this);
            // When not logged in, loading stays true until onSuccess or the third onError.
            if (!LoginManager.getInstance().isLoggedIn()) {
                this.loading = true;
                LoginManager.getInstance().guestLogin();
            }
            this.initialized = true;
        }
    }

    void showNoAds(Activity activity) {
        // Before ensureInitialized has run, the call is ignored without any toast.
        if (this.initialized) {
            if (this.loading) {
                Toast.makeText(activity, "网络出小差，请稍后重试", Toast.LENGTH_SHORT).show();
            } else if (LoginManager.getInstance().isLoggedIn()) {
                // Users who already own no-ads skip the purchase and get the success notification
                // directly.
                if (LoginManager.getInstance().getUserInfo().isNoAds()) {
                    notifyListeners();
                } else {
                    // Stored before the purchase starts, so that a later onError can show its
                    // message on this activity.
                    this.activity = activity;
                    PurchaseManager.getInstance().startPurchase(activity, "rm_ads");
                }
            } else {
                Toast.makeText(activity, "网络异常", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override // app.auth.LoginListener
    public void onSuccess(UserInfo userInfo) {
        // Clearing loading lets the next showNoAds go on to the login check and the purchase.
        this.loading = false;
    }

    @Override // app.auth.LoginListener
    public void onError(ErrorInfo errorInfo) {
        this.failCount++;
        // Failures 1 and 2 are retried by onFinish, and the third clears loading. failCount is
        // never reset, so later failures also only clear loading.
        if (this.failCount >= 3) {
            this.loading = false;
        }
    }
}
