/*
 * Static encoding helpers: formatting a packed IPv4 int, Gson serialization, decoding text by a
 * per-character substitution followed by Base64, and hex MD5 digests. The Gson instance and the
 * substitution table are built lazily on first use and then shared by all callers.
 */
package app.data.util;

import android.text.TextUtils;
import android.util.Base64;

import com.zenletia.internal.sdk.base.SdkConstants;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public class CodecUtil {
    private static Gson codec;
    private static Map<Character, Character> charMap;

    public static String ipv4ToString(int ipv4) {
        return (ipv4 & 0xFF) + "."
                + ((ipv4 >> 8) & 0xFF) + "."
                + ((ipv4 >> 16) & 0xFF) + "."
                + ((ipv4 >> 24) & 0xFF);
    }

    public static String toJson(Object object) {
        // The Gson instance is created on the first call without locking and is reused after that.
        if (codec == null) {
            codec = new Gson();
        }
        return codec.toJson(object);
    }

    // 解码地址
    public static String decodeText(String text)
    {
        if (text == null) {
            return null;
        }
        if (text.length() == 0) {
            return "";
        }

        // Each character found in the table is replaced by its mapped partner and every other
        // character passes through unchanged; the result must then be valid Base64, which is
        // decoded without line wrapping and read as UTF-8.
        Map<Character, Character> charMap2 = buildCharMap();
        char[] texts = new char[text.length()];
        for (int i = 0; i < texts.length; ++i) {
            char ch = (char) text.charAt(i);
            Character swap = charMap2.get(ch);
            if (swap == null) {
                texts[i] = ch;
            } else {
                //noinspection UnnecessaryUnboxing
                texts[i] = swap.charValue();
            }
        }
        String texts2 = new String(texts);
        byte[] base64s = Base64.decode(texts2, Base64.NO_WRAP);
        return new String(base64s, StandardCharsets.UTF_8);
    }

    /**
     * Maps the character at each index of the A key to the character at the same index of the B
     * key; the loop runs over the A key's length. Double-checked locking fills the shared table
     * only once.
     */
    private static Map<Character, Character> buildCharMap() {
        if (charMap == null) {
            synchronized (CodecUtil.class) {
                if (charMap == null) {
                    String aKeys = SdkConstants.getAKey();
                    String bKeys = SdkConstants.getBKey();
                    charMap = new HashMap<>();
                    for (int i2 = 0; i2 < aKeys.length(); ++i2) {
                        char textA = (char) aKeys.charAt(i2);
                        char textB = (char) bKeys.charAt(i2);
                        charMap.put(textA, textB);
                    }
                }
            }
        }
        return charMap;
    }

    // 对文本做md5操作
    public static String md5(String text) {
        // Returns the 32-character lowercase hex digest of the UTF-8 bytes; null or empty text, or
        // a missing MD5 provider, gives "". Formatting b & 0xFF with "%02x" keeps leading zeros,
        // so the byte 0x0A becomes "0a".
        if (!TextUtils.isEmpty(text)) {
            byte[] texts = text.getBytes(StandardCharsets.UTF_8);
            try {
                MessageDigest digest = MessageDigest.getInstance("md5");
                byte[] bs = digest.digest(texts);
                StringBuilder sb = new StringBuilder();
                for (byte b : bs) {
                    String hex = String.format("%02x", b & 0xFF);
                    sb.append(hex);
                }
                return sb.toString();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }
        return "";
    }
}
