/*
 * Static holder of the application context and the current user id. clear drops the id and wipes
 * the network library's saved session through SessionManager.
 */
package com.lanlatro.epark.util.data.session;

import android.content.Context;

import com.synedex.ecarnetwork.data.SessionManager;

/**
 * The current user's session.
 */
public class AppSession {

    private static Context context;
    private static String userId;

    public static void init(Context appContext) {
        // Keeps the application context, not the one passed in, so this static field holds no
        // activity.
        context = appContext.getApplicationContext();
    }

    /**
     * Opens the session of this user; null for nobody.
     */
    public static void init(String id) {
        userId = id;
    }

    /**
     * Ends the session and wipes what it saved.
     */
    public static void clear(Context appContext) {
        userId = null;
        SessionManager.getInstance(appContext).clear();
    }
}
