/*
 * Thin wrapper over the push library's static PushInitializer. start connects with a host, port
 * and name, and the static bind attaches a user id.
 */
package com.lanlatro.epark.push;

import android.content.Context;

import com.synedex.epark.epushlib.core.PushInitializer;

/**
 * Hands the push server and the user to the push library.
 */
public class PushClient {

    /**
     * Connects the push library to the configured server.
     */
    public void start(Context context, String host, int port, String name) {
        PushInitializer.connect(host, port, name);
    }

    /**
     * Binds the user to this device's push channel.
     */
    public static void bind(Context context, String userId) {
        PushInitializer.bind(userId);
    }
}
