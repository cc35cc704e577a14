// Stand-in for Firebase Cloud Messaging: the token is one this install makes once and keeps in its settings.
package com.google.firebase.messaging;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.bralerix.plugin.manager.App;
import com.google.android.gms.tasks.Task;

import java.util.UUID;

public final class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.getContext());
        String token = prefs.getString("fcm_token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("fcm_token", token).apply();
        }
        return new Task<>(token);
    }
}
