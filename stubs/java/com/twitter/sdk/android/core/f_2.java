package com.twitter.sdk.android.core;

import android.content.Context;

/** Stand-in for Twitter Kit (the names the app code uses, obfuscated ones included). */
public class f_2 {
    final TwitterAuthConfig authConfig;

    f_2(TwitterAuthConfig authConfig) {
        this.authConfig = authConfig;
    }

    /** TwitterConfig.Builder. */
    public static class m {
        private TwitterAuthConfig authConfig;

        public m(Context context) {
        }

        /** Logger. */
        public m j(b logger) {
            return this;
        }

        /** Auth config. */
        public m j(TwitterAuthConfig config) {
            this.authConfig = config;
            return this;
        }

        /** Debug. */
        public m a(boolean debug) {
            return this;
        }

        /** Build. */
        public f_2 a() {
            return new f_2(authConfig);
        }
    }
}
