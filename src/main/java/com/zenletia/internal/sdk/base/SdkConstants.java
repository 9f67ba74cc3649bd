/*
 * Builds the SDK's server addresses from one base URL. The address getters return each URL
 * Base64-encoded from its UTF-8 bytes, so callers receive encoded text rather than a usable URL,
 * while TIT_API_URL is a plain constant joined at class load.
 */
package com.zenletia.internal.sdk.base;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Addresses of the SDK's server. Every address points at the stand-in server on this machine.
 * The A and B keys are empty, so CodecUtil.decodeText swaps no characters and the encoded
 * addresses are plain Base64.
 */
public final class SdkConstants {
    private static final String SERVER_URL = "http://127.0.0.1:18080/";

    public static final String TIT_API_URL = SERVER_URL + "tit";

    private SdkConstants() {
    }

    public static String getAKey() {
        return "";
    }

    public static String getBKey() {
        return "";
    }

    public static String getBaseUrl() {
        return encode(SERVER_URL);
    }

    public static String getUploadLogUrl() {
        return encode(SERVER_URL + "log/upload");
    }

    public static String getUploadUrgentUrl() {
        return encode(SERVER_URL + "log/urgent");
    }

    private static String encode(String url) {
        // The standard Base64 encoder pads its output and inserts no line breaks, so each result
        // is a single line.
        return Base64.getEncoder().encodeToString(url.getBytes(StandardCharsets.UTF_8));
    }
}
