package com.kochava.base;

import android.content.Context;

/** Stand-in for Kochava's tracker: it keeps the configuration it is given. */
public class Tracker {
    private static Configuration configuration;

    public static void configure(Configuration config) {
        // Only stores the configuration; no tracking starts in this stub.
        configuration = config;
    }

    /** The app GUID of the current configuration, or null before configure. */
    public static String getAppGuid() {
        return configuration == null ? null : configuration.appGuid;
    }

    public static class Configuration {
        String appGuid;

        public Configuration(Context context) {
        }

        public Configuration setAppGuid(String appGuid) {
            this.appGuid = appGuid;
            return this;
        }
    }
}
