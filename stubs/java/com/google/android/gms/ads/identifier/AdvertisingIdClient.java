package com.google.android.gms.ads.identifier;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for Google Play services' advertising-id client. The id is made once per device (the
 * app's data here) and kept, as Play services keeps it until the user resets it.
 */
public class AdvertisingIdClient {

    public static Info getAdvertisingIdInfo(Context context) {
        // Kept in the app's own preferences, so clearing its data changes the id, unlike the Play
        // services id.
        SharedPreferences preferences = context.getSharedPreferences("play_services_adid", Context.MODE_PRIVATE);
        String id = preferences.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString("id", id).commit();
        }
        return new Info(id);
    }

    public static final class Info {
        private final String id;

        Info(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
