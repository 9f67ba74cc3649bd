package com.facebook;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the Facebook SDK (core and login; the members the app code uses). */
public class CallbackManager {
    /**
     * A concrete class here; in the SDK CallbackManager is an interface whose implementation
     * Factory.create hides.
     */
    private final Map<Integer, ResultHandler> handlers = new HashMap<>();

    /** What an activity result with a registered request code is handed to. */
    public interface ResultHandler {
        void onActivityResult(int resultCode, Intent data);
    }

    public void register(int requestCode, ResultHandler handler) {
        handlers.put(requestCode, handler);
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        ResultHandler handler = handlers.get(requestCode);
        if (handler == null) {
            return false;
        }
        handler.onActivityResult(resultCode, data);
        return true;
    }

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
