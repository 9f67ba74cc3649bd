/*
 * Response parser that keeps the raw body as text and stores one extracted config string as data.
 */
package com.zenletia.internal.sdk.base;

import android.text.TextUtils;

import app.data.util.ConfigNode;

import http.request.ParsedResponse;
import http.request.ResponseParser;

final class ConfigParser implements ResponseParser {
    final BaseSdkLib lib;

    ConfigParser(BaseSdkLib baseSdkLib) {
        this.lib = baseSdkLib;
    }

    // takes the JSON object embedded in the text and reads its "cip" field
    @Override
    public final ParsedResponse parse(String text) {
        ParsedResponse parsedResponse = new ParsedResponse();
        parsedResponse.text = text;
        // Null or empty text leaves data unset.
        if (!TextUtils.isEmpty(text)) {
            int start = text.indexOf('{');
            int end = text.lastIndexOf('}');
            // For ok {"cip":"x"}, start is 3 and end is 13, giving length 11. When no '}' follows
            // the first '{', the length is zero or less and data stays unset.
            if (start >= 0 && (end - start) + 1 > 0) {
                parsedResponse.data = ConfigNode.parse(text.substring(start, end + 1)).getChild("cip").optString();
            }
        }
        return parsedResponse;
    }
}
