/*
 * Holds process-wide SDK state in a lazily created singleton: app and package details, the SDK
 * key, the public IP, the advertising id, the parameter map and the parsed server config.
 * SdkManager.initialize fills context, paramMap, preferences and the app fields during pre-init.
 * Methods that read preferences or paramMap therefore need that to have run first. Strings are
 * stored as preferences and objects as Gson JSON. The advertising id is fetched one request at a
 * time on a background thread, and callers waiting for it stay queued until setGaid answers them.
 */
package com.zenletia.internal.sdk.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import com.google.gson.Gson;
import app.data.util.ConfigNode;
import app.data.util.Logger;

public class SdkData {
    String appLabel;
    String apiVersion;
    /**
     * Starts as an empty ConfigNode and is replaced by the server or cached config JSON when init
     * settles.
     */
    ConfigNode data;
    /**
     * Callbacks waiting for the advertising id; the list is created on first need and drained by
     * setGaid.
     */
    private LinkedList<SdkValueListener> pendingCallbacks;
    SharedPreferences preferences;
    private List<Class<? extends BroadcastReceiver>> receiverClasses;
    Context context;
    int versionCode;
    String versionName;
    Map<String, SdkParam> paramMap;
    String sdkKey;
    String publicIp;
    String gaid;
    Logger logger;
    private ThreadPoolExecutor executor;
    /**
     * True while an advertising id request is outstanding, so further fetchGaid calls do not start
     * a second one.
     */
    private boolean requesting;
    /**
     * Counts started advertising id requests; once it reaches 5, fetchGaid answers waiting
     * callbacks with null instead of asking again.
     */
    private int retryCount;
    /**
     * One shared instance, returned by getParamOrDefault for unknown keys.
     */
    private DefaultSdkParams defaultParams;
    private Gson gson;
    private static SdkData instance;

    /**
     * 回调
     */
    public interface SdkValueListener {
        void onValue(String value);
    }

    /**
     * Each hook by default does nothing or returns its argument unchanged, so subclasses override
     * only what they need; for example, resolveInt(3) returns 3.
     */
    public static abstract class SdkParam {
        public void applyFlag(boolean enable) {
        }

        public boolean resolveBoolean(boolean value) {
            return value;
        }

        public int resolveInt(int value) {
            return value;
        }

        public String resolveString(String value) {
            return value;
        }
    }

    public static class DefaultSdkParams extends SdkParam {
    }

    private SdkData() {
        this.data = new ConfigNode(null);
        this.logger = new Logger("SdkData");
        this.requesting = false;
        this.retryCount = 0;
        this.defaultParams = new DefaultSdkParams();
        this.gson = new Gson();
    }

    /**
     * 保存广告id并通知等待中的回调
     *
     * @param gaid 广告id
     */
    final void setGaid(String gaid) {
        // Clearing the flag lets a later fetchGaid start a new request; the queue is drained with
        // removeFirst, so each waiting callback gets the value, possibly null, once.
        this.gaid = gaid;
        this.requesting = false;
        if (this.pendingCallbacks != null) {
            while (this.pendingCallbacks.size() > 0) {
                this.pendingCallbacks.removeFirst().onValue(gaid);
            }
        }
    }

    /**
     * 获取单例
     *
     * @return 返回单例
     */
    public static SdkData getInstance() {
        // The lock is only taken while the instance is still null.
        if (instance == null) {
            synchronized (SdkData.class) {
                if (instance == null) {
                    instance = new SdkData();
                }
            }
        }
        return instance;
    }

    public <T> T getObject(String key, Class<T> cls) {
        // Returns null when the key is absent; otherwise Gson parses the stored JSON into cls.
        String json = this.preferences.getString(key, null);
        if (json == null) {
            return null;
        }
        return this.gson.fromJson(json, cls);
    }

    /**
     * 获取key getParam
     *
     * @param key key
     * @return SdkParam
     */
    public SdkParam getParam(String key) {
        return this.paramMap.get(key);
    }

    /**
     * 获取apiVersion
     *
     * @return String
     */
    public String getApiVersion() {
        return apiVersion;
    }

    final void fetchGaid(Context context) {
        if (!this.requesting) {
            // Example: after five requests have been started, the next call that finds none
            // running gives null to all waiting callbacks and clears the flag instead of trying
            // again.
            if (this.retryCount >= 5) {
                setGaid(null);
                return;
            }
            if (this.executor == null) {
                // A single worker thread runs id requests one after another; the pool is created
                // on first use and then reused.
                this.executor = new ThreadPoolExecutor(1, 1, 5L, TimeUnit.SECONDS, new LinkedBlockingQueue());
            }
            // The flag and the count are set before the task is queued.
            this.requesting = true;
            this.retryCount++;
            this.executor.execute(new AdvertisingIdTask(this, context));
        }
    }

    /**
     * A null value removes the key; apply updates memory at once and writes to disk in the
     * background.
     */
    final void setPreference(String key, String value) {
        SharedPreferences.Editor editor = this.preferences.edit();
        if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value);
        }
        editor.apply();
    }

    public SdkParam getParamOrDefault(String key) {
        SdkParam param = this.paramMap.get(key);
        if (param == null) {
            // Unknown keys get the shared default instead of null.
            return this.defaultParams;
        }
        return param;
    }

    /**
     * 获取 AppLabel
     *
     * @return String
     */
    public String getAppLabel() {
        return appLabel;
    }

    public void putString(String key, String value) {
        setPreference(key, value);
    }

    /**
     * 获取 ConfigNode
     *
     * @return ConfigNode
     */
    public ConfigNode getData() {
        return data;
    }

    public String getPreferenceString(String key) {
        return this.preferences.getString(key, null);
    }

    /**
     * 获取 gaid
     *
     * @return String
     */
    public String getGaid() {
        return gaid;
    }

    /**
     * 获取getPublicIp
     *
     * @return String
     */
    public String getPublicIp() {
        return publicIp;
    }

    /**
     * 获取sdkKey
     *
     * @return String
     */
    public String getSdkKey() {
        return sdkKey;
    }

    /**
     * 获取versionCode
     *
     * @return versionCode
     */
    public int getVersionCode() {
        return versionCode;
    }

    /**
     * 获取 versionName
     *
     * @return versionName
     */
    public String getVersionName() {
        return versionName;
    }

    /**
     * 添加回调
     *
     * @param callback SdkValueListener
     */
    public void addCallback(SdkValueListener callback) {
        // A null or empty id means it is not known yet, so the callback waits in the queue and a
        // fetch starts unless one is already running; a known id is passed at once on the calling
        // thread.
        if (TextUtils.isEmpty(this.gaid)) {
            if (this.pendingCallbacks == null) {
                this.pendingCallbacks = new LinkedList<>();
            }
            this.pendingCallbacks.add(callback);
            fetchGaid(this.context);
            return;
        }
        callback.onValue(this.gaid);
    }

    public void putParam(String key, SdkParam value) {
        // Requires paramMap, which SdkManager.initialize creates; a second put under the same key
        // replaces the first.
        this.paramMap.put(key, value);
    }

    public void putObject(String key, Object obj) {
        // A null object removes the key instead of storing JSON null.
        if (obj == null) {
            setPreference(key, null);
        } else {
            setPreference(key, this.gson.toJson(obj));
        }
    }

    /**
     * 注册广播
     *
     * @param clazz Class<? extends BroadcastReceiver>
     */
    public void registerReceiver(Class<? extends BroadcastReceiver> clazz) {
        // Duplicates are kept, so a class registered twice runs twice per broadcast.
        if (this.receiverClasses == null) {
            this.receiverClasses = new LinkedList<>();
        }
        this.receiverClasses.add(clazz);
    }

    /**
     * 事件分发
     *
     * @param context 上下文
     * @param intent  intent
     */
    public void dispatchBroadcast(Context context, Intent intent) {
        if (this.receiverClasses != null) {
            for (Class<? extends BroadcastReceiver> clazz : this.receiverClasses) {
                try {
                    // A fresh receiver is created for each class on every dispatch, so the class
                    // needs a public no-argument constructor; a failure in one is printed and the
                    // loop moves on to the next.
                    BroadcastReceiver receiver = (BroadcastReceiver) clazz.newInstance();
                    receiver.onReceive(context, intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
