/*
 * Static helpers used across the app: a device identifier with fallbacks, dp/px conversion from
 * the display density, reading manifest meta-data as text, and a restart pair. scheduleRestart
 * sets an alarm that relaunches the launch activity and leaves the process running. restartApp
 * finishes the tracked activities and kills the process without scheduling anything, so a relaunch
 * needs both calls, the alarm first.
 */
package app.data.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;

import app.lifecycle.ActivityLifecycleTracker;

/**
 * 应用级别的一些工具方法
 */
public class AppUtils {

    /**
     * 获取移动设备标识，不可能为空
     */
    public static String getDeviceId(Context context) {
        try {
            // Settings.Secure.getLong parses the stored value as a decimal long and throws if it
            // cannot. A parsed value is printed as lowercase hex, left-padded with spaces to 16
            // characters.
            return String.format("%16x", Settings.Secure.getLong(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        } catch(Exception e) {
        }
        String s = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(s)) {
            return s;
        }
        // Reached when both reads give nothing, so the result is never null.
        return "NONE";
    }

    /**
     * 关闭所有Activity并结束进程
     */
    public static void restartApp() {
        // The count is read once before the loop, and each index below it has its activity
        // finished before killProcess ends this process.
        int count = ActivityLifecycleTracker.getInstance().getCount();
        for (int i=0; i<count; i++) {
            ActivityLifecycleTracker.getInstance().getRecord(i).getActivity().finish();
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * 设定重启程序，注：进程不会终止
     */
    public static void scheduleRestart(Context context) {
        final Context app = context.getApplicationContext();
        AlarmManager mgr = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        if (mgr == null) {
            return;
        }
        final Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        PendingIntent pendingIntent = PendingIntent.getActivity(app, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The one-second delay uses an exact alarm. From API 23, setExactAndAllowWhileIdle fires
        // even in Doze; from API 19, setExact avoids the batching that set() gets there. RTC does
        // not wake a sleeping device.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mgr.setExactAndAllowWhileIdle(AlarmManager.RTC, System.currentTimeMillis() + 1000, pendingIntent);
        } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mgr.setExact(AlarmManager.RTC, System.currentTimeMillis() + 1000, pendingIntent);
        } else {
            // pre 4.4
            mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, pendingIntent);
        }

    }

    /**
     * DP -> PX
     * @param dp
     */
    public static float dpToPx(Context context, float dp) {
        // applyDimension multiplies by the display density, so 16 dp at density 2.0 gives 32 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * PX -> DP
     * @param px
     */
    public static float pxToDp(Context context, float px) {
        // Divides by the pixel size of one dp: 32 px at density 2.0 is 32 / 2 = 16 dp.
        return px / dpToPx(context, 1);
    }

    public static String getMetaData(Context context, String metaDataName) {
        try {
            // Any meta-data value type is turned into text, so an integer 5 comes back as "5". A
            // missing bundle or key yields null.
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object value = info.metaData.get(metaDataName);
                return value == null ? null : String.valueOf(value);
            } else {
                return null;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            ErrorReporter.getInstance().report(550, 500, "sdk_exception",
                    String.format("meta-data [%s] exception", metaDataName), e);
        }
        return null;
    }
}
