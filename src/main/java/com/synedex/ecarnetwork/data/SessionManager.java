/*
 * The network library's session store in private SharedPreferences. Each getInstance wraps the
 * store anew, reads return strings saved under fixed keys, and clear removes every key in the
 * store.
 */
package com.synedex.ecarnetwork.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The network library's session store, kept in its own SharedPreferences.
 */
public class SessionManager {

    public static final String PREFS_NAME = "ecarnetwork_session";
    /** The server time last saved by the network library, as text. */
    public static final String KEY_SAVED_TIME = "saved_time";

    private final SharedPreferences preferences;

    private SessionManager(Context context) {
        // The application context is used so that a passed activity is not kept.
        preferences = context.getApplicationContext()
                .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The framework caches the preferences, so each call reads the same store.
     */
    public static SessionManager getInstance(Context context) {
        return new SessionManager(context);
    }

    /**
     * The saved server time, or null when none is saved.
     */
    public String getSavedTime() {
        return preferences.getString(KEY_SAVED_TIME, null);
    }

    /**
     * Wipes the whole session.
     */
    public void clear() {
        // apply updates the in-memory store at once and writes to disk in the background, so reads
        // right after this see the cleared state.
        preferences.edit().clear().apply();
    }
}
