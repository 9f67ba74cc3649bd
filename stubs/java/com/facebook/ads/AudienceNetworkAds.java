package com.facebook.ads;

import android.content.Context;

/** Stand-in for Facebook Audience Network. */
public class AudienceNetworkAds {
    public static InitSettingsBuilder buildInitSettings(Context context) {
        return new InitSettingsBuilder();
    }

    public interface InitListener {
        void onInitialized(InitResult result);
    }

    public static class InitResult {
        private final boolean success;
        private final String message;

        InitResult(boolean success, String message) {
            this.success = success;
            this.message = message;
        }

        public boolean isSuccess() {
            return success;
        }

        public String getMessage() {
            return message;
        }
    }

    public static class InitSettingsBuilder {
        private InitListener listener;

        public InitSettingsBuilder withInitListener(InitListener initListener) {
            this.listener = initListener;
            return this;
        }

        /** Nothing to set up here: the stand-in is ready at once. */
        public void initialize() {
            if (listener != null) {
                // Calls the listener inside this call with a fixed success, whereas the SDK's
                // result can report failure.
                listener.onInitialized(new InitResult(true, "initialized"));
            }
        }
    }
}
