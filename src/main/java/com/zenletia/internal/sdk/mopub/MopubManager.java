/*
 * Keeps one manager that starts the MoPub SDK once per tracked activity and reports the outcome
 * through InitCallback. Progress is stored as an extra on the ActivityRecord under the integer key
 * initState, which MopubSdkLib assigns. The stored values are 0 for started, 1 for finished
 * (written by MopubInitListener) and -1 for failed. Calls with no record, or after a failure, get
 * onSkipped.
 */
package com.zenletia.internal.sdk.mopub;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.zenletia.internal.sdk.base.SdkData;

import app.data.util.Logger;
import app.lifecycle.ActivityLifecycleTracker;
import app.lifecycle.ActivityRecord;

public class MopubManager {

    private static MopubManager instance;
    /**
     * new Handler() binds to the looper of the thread that first calls getInstance. postToFront
     * therefore runs work on that thread, ahead of messages already queued.
     */
    private Handler mainHandler = new Handler();
    private MopubManager() {
    }

    public static MopubManager getInstance() {
        if (instance == null) {
            synchronized (MopubManager.class) {
                if (instance == null) {
                    instance = new MopubManager();
                }
            }
        }
        return instance;
    }

    Logger logger = new Logger("MopubActivityManager");

    public void postToFront(Runnable runnable) {
        mainHandler.postAtFrontOfQueue(runnable);
    }

    public interface InitCallback {
        void onReady();
        void onSkipped();
    }

    int initState;

    public void initialize(Activity activity, InitCallback callback) {
        ActivityRecord record = ActivityLifecycleTracker.getInstance().findRecord(activity);
        if (record == null) {
            // 找不到 Activity 的记录，跳过初始化。
            callback.onSkipped();
            return;
        }
        // The extra is null before any attempt. A stored 0, from a call whose initialization is
        // still running, is non-negative and so takes the direct onReady branch.
        Integer exists = (Integer) record.getExtra(initState);
        if (exists == null) {
            // 尚未初始化，先标记为进行中。
            record.setExtra(initState, 0);
        } else if (exists < 0) {
            // 如果初始化失败，忽略 mopub 的动作。
            callback.onSkipped();
            return;
        } else {
            // 如果存在，则直接回调。
            callback.onReady();
            return;
        }
        // When this value is blank, or when initializeSdk throws, control falls through to
        // onSkipped and -1, so later calls skip at once.
        String adUnitId = SdkData.getInstance().getData().getChild("as").getChild("s_7").optString();
        if (!TextUtils.isEmpty(adUnitId)) {
            final SdkConfiguration sdkConfiguration =
                    new SdkConfiguration.Builder(adUnitId)
                            .build();
            try {
                MoPub.initializeSdk(activity, sdkConfiguration, new MopubInitListener(this, callback, record));
                return;
            } catch (Exception e) {
                logger.error("initializeSdk failed.", e);
            }
        } else {
            logger.warn("Mopub app key (unit id) not found.", null);
        }
        callback.onSkipped();
        record.setExtra(initState, -1);
    }
}
