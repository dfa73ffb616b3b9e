/*
 * Reads the logged-in user's id from the app's private SharedPreferences through one shared
 * instance. Every read goes through ParkApplication's instance, so the application must exist
 * first.
 */
package com.lanlatro.epark.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanlatro.epark.ParkApplication;

/**
 * The app's saved settings.
 */
public class AppPrefs {

    public static final String PREFS_NAME = "app_prefs";
    public static final String KEY_USER_ID = "user_id";

    private static final AppPrefs instance = new AppPrefs();

    public static AppPrefs getInstance() {
        return instance;
    }

    private SharedPreferences getPreferences() {
        // The preferences are looked up on each call rather than kept in a field. The name and key
        // are public, so other code can write the same store.
        return ParkApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The saved user's id, or null when nobody is logged in.
     */
    public String getUserId() {
        return getPreferences().getString(KEY_USER_ID, null);
    }
}
