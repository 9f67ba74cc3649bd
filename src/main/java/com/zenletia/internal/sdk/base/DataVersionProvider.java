/*
 * Supplies a response's numeric version as the computeDuration value of a ConfigurableParser
 * constructed with true.
 */
package com.zenletia.internal.sdk.base;

import app.data.util.ConfigNode;

import http.request.ConfigurableParser;

public class DataVersionProvider extends ConfigurableParser {
    public DataVersionProvider() {
        super(true);
    }

    // reads data.version from the response, 0 when absent
    @Override
    public long computeDuration(ConfigNode configNode) {
        return configNode.getChild("data").getChild("version").optLong(0L);
    }
}
