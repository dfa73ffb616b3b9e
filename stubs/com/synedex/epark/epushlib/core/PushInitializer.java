package com.synedex.epark.epushlib.core;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the push service's client library: it opens no connection and keeps what the app
 * hands it (the server's host, port and name, and the bound user).
 */
public final class PushInitializer {

    private static final String TAG = "PushInitializer";

    private static String host;
    private static int port;
    private static String name;
    private static String userId;

    private PushInitializer() {
    }

    public static void init(Context appContext) {
        Log.i(TAG, "push stand-in initialised for " + appContext.getPackageName());
    }

    public static void connect(String pushHost, int pushPort, String pushName) {
        host = pushHost;
        port = pushPort;
        name = pushName;
        Log.i(TAG, "push stand-in given " + host + ":" + port + " " + name);
    }

    public static void bind(String user) {
        userId = user;
        Log.i(TAG, "push stand-in bound user " + userId);
    }

    public static String getHost() {
        return host;
    }

    public static int getPort() {
        return port;
    }

    public static String getName() {
        return name;
    }

    public static String getUserId() {
        return userId;
    }
}
