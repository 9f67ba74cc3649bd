/*
 * Static helpers that build the parameters for API requests: addDeviceInfo fills in device and app
 * fields, signParams adds an MD5 access_token signature, and toQueryString and appendQuery turn a
 * map into a URL-encoded query. addDeviceInfoIf shows the required order. Every field must be in
 * the map before signing, because a parameter added after signParams is not covered by the token.
 */
package app.data.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.zenletia.internal.sdk.base.SdkData;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class RequestParams {

    // 参数签名
    public static void signParams(Map<String, String> params) {
        // A null map is left untouched; an empty map is still signed, and the digest then covers
        // only the SDK key.
        if (params == null) return;
        StringBuilder sb = new StringBuilder();
        if (params.size() > 0) {
            List<Map.Entry<String, String>> entries = new ArrayList<>(params.entrySet());
            // Sorting by key makes the signature independent of the map's iteration order: for
            // {b:2, a:1} the signed text is "a=>1&b=>2&" followed by the SDK key.
            Collections.sort(entries, new KeyComparator());
            for (Map.Entry<String, String> entry : entries) {
                sb.append(entry.getKey()).append("=>").append(entry.getValue())
                .append('&');
            }
        }
        sb.append(SdkData.getInstance()
        .getSdkKey());

        // Writing the digest overwrites any earlier access_token, but an earlier token already in
        // the map is part of the signed text.
        String value = CodecUtil.md5(sb.toString());
        params.put("access_token", value);
    }

    public static String appendQuery(String url, Map<String, String> params) {
        if (TextUtils.isEmpty(url)) return "";
        // The URL counts as having a query when it contains '?' anywhere, and new parameters are
        // then joined with '&', which is left out when the URL already ends with '&'. For example,
        // "a?x=1" with {y:2} gives "a?x=1&y=2", and "a" gives "a?y=2".
        int index = url.lastIndexOf('?');
        if (index >= 0) {
            String query = toQueryString(params);
            int length = url.length();
            char lastChar = url.charAt(length - 1);
            if (lastChar == '&') {
                return url + query;
            } else {
                return String.format("%s&%s", url, query);
            }
        } else {
            return String.format("%s?%s", url, toQueryString(params));
        }
    }

    public static String toQueryString(Map<String, String> params) {
        // Keys and values are encoded as UTF-8 form data, so a space becomes '+'; pairs follow the
        // map's iteration order.
        if (params == null || params.isEmpty()) return "";

        StringBuilder sb = new StringBuilder();
        boolean isFirst = true;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (isFirst) {
                isFirst = false;
            } else {
                sb.append('&');
            }

            try {
                String encodeKey = URLEncoder.encode(key, "UTF-8");
                String encodeValue = URLEncoder.encode(value, "UTF-8");
                sb.append(encodeKey)
                .append('=').append(encodeValue);
            } catch (UnsupportedEncodingException ignore) {
            }

        }
        return sb.toString();
    }

    public static void addDeviceInfo(Context context, Map<String, String> params) {
        if (params == null) return;
        //设备id
        String deviceId = AppUtils.getDeviceId(context);
        params.put("device_id", deviceId);

        // 设备
        String device = Build.MANUFACTURER + Build.MODEL;
        params.put("device", device);

        String g_version = SdkData.getInstance()
        .getVersionName();
        params.put("g_version", g_version);

        // 包名
        String pak = context.getPackageName();
        params.put("package", pak);

        // 系统类型
        params.put("os", "android");

        // 系统版本
        params.put("os_ver", Build.VERSION.RELEASE);

        // IP
        String ip = LocalIpProvider.getInstance()
        .getLocalIp();
        params.put("ip", ip);

        // sdk接口版本
        String sdkVersion = SdkData.getInstance()
        .getApiVersion();
        params.put("sdk_ver", sdkVersion);

        // IDFA
        String idfa = "";
        // idfa is always sent as an empty string.
        params.put("idfa", idfa);

        String time = params.get("time");
        // A time the caller supplied is kept; otherwise the current time in whole seconds since
        // the epoch is added.
        if (time == null) {
            time = String.valueOf(System.currentTimeMillis() / 1000);
            params.put("time", time);
        }

        // GAID
        String gaid = params.get("gaid");
        // A gaid the caller supplied wins over the stored one, and a missing value is sent as ""
        // so the key is always present.
        if (gaid == null) {
            gaid = SdkData.getInstance()
            .getGaid();
        }
        params.put("gaid", (gaid == null) ? "" : gaid);
    }

    public static void addDeviceInfoIf(Context context, boolean addBasicInfo, Map<String, String> params) {
        // Signing runs even when the device fields are skipped, and it always runs last.
        if (addBasicInfo) {
            RequestParams.addDeviceInfo(context, params);
        }
        signParams(params);
    }
}
