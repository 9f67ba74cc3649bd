/*
 * Drives SDK startup as a state machine in initState: 0 not started, 1 loading, 2 loaded and -1
 * failed. The first accepted initialize(Context, listener) runs a one-time pre-init. It reads
 * logging settings from an optional JSON file, loads the known lib classes by name and checks
 * their declared dependencies. It then sorts the libs, opens the databases, fills SdkData and
 * calls each lib's onInit. Every accepted call then sends a signed config request and arms a
 * timeout; SdkConfigHandler or ConfigTimeoutTask settles the state and answers the listeners.
 * initialize(listener) lets other callers read or wait for that result.
 */
package com.zenletia.internal.sdk.base;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import app.data.util.AppUtils;
import app.data.util.CodecUtil;
import app.data.util.ConfigNode;
import app.data.util.ErrorReporter;
import app.data.util.LocalIpProvider;
import app.data.util.Logger;
import app.data.util.StreamReader;
import app.lifecycle.ActivityLifecycleTracker;
import app.sdk.SdkCallback;
import app.sdk.SdkCore;
import app.sdk.db.CacheDatabase;
import app.sdk.db.MainDatabase;
import http.request.HttpClient;
import http.request.HttpRequest;
import http.request.RequestInfo;

public class SdkManager extends SdkCore {
    /**
     * Libs are tried by class name in this order; a class that is absent or fails to instantiate
     * is only logged, so the set of libs depends on what the app contains.
     */
    private static final String[] SDK_LIB_CLASSES = {"com.zenletia.internal.sdk.base.BaseSdkLib",
            "com.zenletia.internal.sdk.ads.AdsSdkLib", "com.zenletia.internal.sdk.admob.AdmobSdkLib",
            "com.zenletia.internal.sdk.facebook.FacebookSdkLib", "com.zenletia.internal.sdk.mopub.MopubSdkLib",
            "com.zenletia.internal.sdk.kochava.KochavaSdkLib", "com.zenletia.internal.sdk.wel.WelSdkLib",
            "com.zenletia.internal.sdk.api.ApiSdkLib", "com.zenletia.internal.sdk.login.LoginSdkLib",
            "com.zenletia.internal.sdk.pay.PaySdkLib"};

    /**
     * Created during pre-init with the no-argument Handler constructor, so it is bound to the
     * Looper of the thread that first calls initialize, and that thread must have one.
     */
    private Handler handler;
    private Context appContext;
    /**
     * Stays false if pre-init throws, so a retry after a failure runs pre-init again.
     */
    private boolean preInitDone = false;
    Throwable initError;
    String initErrorMessage;
    /**
     * Only read when initState is 2; false there means the server answered with an error.
     */
    boolean initSucceeded;
    List<DatabaseSchema> sdkLibs;
    Logger logger;
    /**
     * 0 at first, 1 while the config request is pending, 2 once settled from a response or the
     * cache, and -1 on failure.
     */
    int initState;
    /**
     * Listeners that called initialize(listener) during state 1; whichever task settles init
     * drains them once.
     */
    LinkedList<SdkCallback> pendingListeners;

    public static Handler getHandler() {
        // Requires SdkCore's shared instance to be this class; returns null until pre-init has
        // created the handler.
        return ((SdkManager) SdkCore.getInstance()).handler;
    }

    /**
     * Returns null for any request that is not an SdkConfig.
     */
    public static RequestInfo getCachedConfig(HttpRequest request) {
        if (request instanceof SdkConfig) {
            return ((SdkConfig) request).loadCache();
        }
        return null;
    }

    public SdkManager() {
        logger = new Logger();
    }

    @Override
    public void initialize(Context context, SdkCallback listener) {
        ConfigNode dataJson;
        switch (initState) {
            case -1:
                logger.info("Reinitialize sdk ...");
                // fall through
            case 0:
                // Both 0 and -1 start a new load; states 1 and 2 fall to default, so a repeated
                // call is ignored.
                initState = 1;
                if (!this.preInitDone && !this.preInitDone) {
                    this.handler = new Handler();
                    this.appContext = context.getApplicationContext();
                    File settingFile = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
                    File file = new File(settingFile, "zenletia-sdk.json");
                    // Without a readable settings file, or when parsing fails, logging is turned
                    // on in mode 1.
                    if (!file.exists() || !file.isFile()) {
                        dataJson = null;
                    } else {
                        try {
                            StreamReader fullReader = new StreamReader();
                            ConfigNode fullData = ConfigNode.parse(fullReader.readFile(file));
                            dataJson = fullData;
                        } catch (Exception e) {
                            e.printStackTrace();
                            dataJson = null;
                        }
                    }
                    if (dataJson == null) {
                        Logger.setEnabled(true);
                        Logger.setMode(1);
                    } else {
                        // With a file, an absent loggerMode gives mode 1 and an absent
                        // loggerEnable turns logging off.
                        int loggerMode = dataJson.getChild("loggerMode").optInt(1);
                        Logger.setEnabled(dataJson.getChild("loggerEnable").optBoolean(false));
                        Logger.setMode(loggerMode);
                    }
                    sdkLibs = new ArrayList<>();
                    Map libMap = new HashMap<>();

                    for (String libClassName : SDK_LIB_CLASSES) {
                        try {
                            Class libClass = this.getClass().getClassLoader().loadClass(libClassName);
                            DatabaseSchema helper = (DatabaseSchema) libClass.newInstance();
                            sdkLibs.add(helper);
                            // libMap keys each lib by getName, so the dependency names declared
                            // with addTable can be looked up.
                            libMap.put(helper.getName(), helper);
                        } catch (Exception e) {
                            logger.warn("preInit: ignore lib:" + libClassName, null);
                        }
                    }

                    logger.info("preInit: start pre init sdk libs...");
                    for (DatabaseSchema lib : sdkLibs) {
                        // Every declared dependency must be a loaded lib whose getHelper()
                        // compares not below the required value. Otherwise init reports an
                        // IllegalStateException, fails (state -1) and throws it.
                        if (lib.getTableCount() > 0) {
                            for (int i = 0; i < lib.getTableCount(); i++) {
                                DatabaseSchema.TableInfo table = lib.getTable(i);
                                // table.name is the getName of the required lib; for example,
                                // ApiSdkLib requires "base", which resolves to BaseSdkLib.
                                DatabaseSchema helper = (DatabaseSchema) libMap.get(table.name);
                                if (helper == null) {
                                    String errorMsg = String.format("preInit: [%s] base lib [%s] not found", lib.getName(), table.name);
                                    logger.warn(errorMsg);
                                    IllegalStateException exception = new IllegalStateException(errorMsg);
                                    ErrorReporter.getInstance().report(501, 401, "system_exception", exception);
                                    initState = -1;
                                    initError = exception;
                                    initErrorMessage = errorMsg;
                                    throw exception;
                                } else if (helper.getHelper().compareTo(table.helper) < 0) {
                                    String errorMsg = String.format("preInit: [%s] base lib [%s] version < %s", lib.getName(), table.name, table.helper);
                                    logger.warn(errorMsg);
                                    IllegalStateException exception = new IllegalStateException(errorMsg);
                                    ErrorReporter.getInstance().report(501, 401, "system_exception", exception);
                                    initState = -1;
                                    initError = exception;
                                    initErrorMessage = errorMsg;
                                    throw exception;
                                }
                            }
                        }
                    }
                    // SdkLibOrderComparator reads sdkLibs to compute depths, so the list must be
                    // complete and checked before sorting; onInit below and every later onRelease
                    // loop follow this order.
                    Collections.sort(sdkLibs, new SdkLibOrderComparator(this));
                    ActivityLifecycleTracker.getInstance().init(context);
                    LocalIpProvider.getInstance().init(context);
                    MainDatabase.getInstance().open(context);
                    CacheDatabase.getInstance().open(context);
                    HttpClient.getInstance().init(context);
                    SdkData sdkData = SdkData.getInstance();
                    // preferences and paramMap are set here, before lib code that uses them, such
                    // as PublicIpHandler's setPreference and ApiSdkLib's getParamOrDefault.
                    sdkData.context = context.getApplicationContext();
                    sdkData.paramMap = new HashMap<>();
                    sdkData.apiVersion = AppUtils.getMetaData(context, "com.zenletia.sdk.api_version");
                    PackageManager packageManager = context.getPackageManager();
                    try {
                        PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                        sdkData.versionCode = packageInfo.versionCode;
                        sdkData.versionName = packageInfo.versionName;
                        sdkData.appLabel = String.valueOf(packageManager.getApplicationLabel(packageInfo.applicationInfo));
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    sdkData.sdkKey = AppUtils.getMetaData(context, "com.zenletia.sdk.key");
                    // The log shows only whether the key is empty, never the key itself.
                    sdkData.logger.info("sdkKey: " + (TextUtils.isEmpty(sdkData.sdkKey) ? "<empty>" : "******"));
                    sdkData.preferences = context.getSharedPreferences("com_zenletia_storage", 0);
                    // A public IP and an advertising id saved in an earlier run are restored; an
                    // id fetch starts only if none was saved.
                    sdkData.publicIp = sdkData.preferences.getString("publicIp", null);
                    sdkData.gaid = sdkData.preferences.getString("gaid", null);
                    if (TextUtils.isEmpty(sdkData.gaid)) {
                        sdkData.fetchGaid(context);
                    }
                    ErrorReporter.getInstance().init(context);
                    for (DatabaseSchema lib : sdkLibs) {
                        logger.info("preInit: sdkLib." + lib.getName() + ".onPreInit");
                        lib.onInit(context);
                    }
                    // Set only after every step has succeeded, so later loads go straight to the
                    // request.
                    this.preInitDone = true;
                }
                long timeMillis = System.currentTimeMillis();
                // 请求签名
                String timeSignature = context.getPackageName() + timeMillis + SdkData.getInstance().getSdkKey();
                // Example: package a.b, time 1000 and key k give the MD5 of "a.b1000k"; a null key
                // is appended as the text null.
                String sign = CodecUtil.md5(timeSignature);
                // The stored base URL is decoded by CodecUtil, and "api" is appended.
                String apiUrl = CodecUtil.decodeText(SdkConstants.getBaseUrl()) + "api";
                logger.info("init: load sdk config from http api ...");
                String assetValue = AppUtils.getMetaData(context, "com.zenletia.sdk.api_asset.base");
                HttpRequest request = HttpClient.getInstance().get();
                request.addParam("sign", sign);
                request.addParam("package", context.getPackageName());
                request.addLongParam("time", timeMillis);
                request.addParam("version", SdkData.getInstance().getApiVersion());
                request.addParam("g_version", SdkData.getInstance().getVersionName());
                request.setLogEnabled(false);
                request.get();
                request.setUrl(apiUrl);
                // Caching lets SdkConfigHandler and ConfigTimeoutTask fall back on the last stored
                // config; the asset metadata value is passed as an extra cache key.
                request.setCacheEnabled(true);
                request.setParser(new DataVersionProvider());
                request.setCacheExtKey(assetValue);
                // The listener is held by both the response handler and the timeout task, and only
                // the first of them to find state 1 answers it.
                request.setListener(new SdkConfigHandler(this, context, listener));
                request.executeAsync();
                // Posted on the handler after timeoutMillis; if the response has already settled
                // init, the task returns at once.
                this.handler.postDelayed(new ConfigTimeoutTask(this, request, listener, context), timeoutMillis);
                return;
            default:
                return;
        }
    }

    @Override
    public void initialize(SdkCallback listener) {
        // A null listener is rejected before the state is read.
        if (listener == null) {
            throw new IllegalArgumentException("listener is null.");
        }
        switch (initState) {
            case -1:
                // Replays the stored failure; a later initialize(Context, listener) can retry.
                listener.onError(initError, initErrorMessage);
                return;
            case 0:
                // State 0 means initialize(Context, listener) has not been called yet.
                throw new IllegalArgumentException("call before init.");
            case 1:
                if (pendingListeners == null) {
                    pendingListeners = new LinkedList<>();
                }
                // The listener stays queued until SdkConfigHandler or ConfigTimeoutTask settles
                // init.
                pendingListeners.add(listener);
                return;
            case 2:
                listener.onResult(initSucceeded);
                return;
            default:
                IllegalArgumentException exception = new IllegalArgumentException("Unknown initialState: " + initState);
                ErrorReporter.getInstance().report(501, 500, "sdk_exception", exception);
                throw exception;
        }
    }
}
