/*
 * Turns a response body into a configuration tree, decoding it first when built with `encrypted`
 * set, and reports a duration through an overridable hook.
 */
package http.request;

import app.data.util.CodecUtil;
import app.data.util.ConfigNode;

public class ConfigurableParser implements ResponseParser {

    private boolean encrypted;

    public ConfigurableParser(boolean encrypted) {
        this.encrypted = encrypted;
    }

    /**
     * Hook for subclasses to derive a duration from the parsed tree; this base version returns 0.
     */
    protected long computeDuration(ConfigNode data) {
        return 0;
    }

    @Override
    public ParsedResponse parse(String rawBody) {
        String decoded = encrypted ? CodecUtil.decodeText(rawBody) : rawBody;
        ParsedResponse result = new ParsedResponse();
        result.data = ConfigNode.parse(decoded);
        // Keeps the body as it arrived, still encoded, so text cached from it is decoded again on
        // every later parse.
        result.text = rawBody;
        result.duration = computeDuration((ConfigNode) result.data);
        return result;
    }

}
