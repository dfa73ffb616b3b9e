/*
 * Holds the app's home, mine and push settings, which Gson parses straight from a UTF-8 raw JSON
 * resource into a static instance. init must run before getInstance is used. Each init builds a
 * whole new object, so any field absent from that JSON comes back null.
 */
package com.lanlatro.epark.configure;

import android.content.Context;

import com.google.gson.Gson;
import com.lanlatro.epark.configure.model.HomeConfigure;
import com.lanlatro.epark.configure.model.MineConfigure;
import com.lanlatro.epark.configure.model.PushConfigure;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;

/**
 * The app's configuration, loaded from a raw JSON resource.
 */
public class ConfigureManager {

    private static ConfigureManager instance;

    private HomeConfigure home;
    private MineConfigure mine;
    private PushConfigure push;

    /**
     * Reads and parses the raw resource; the result replaces any earlier configuration.
     */
    public static void init(Context context, int rawId) {
        // try-with-resources closes the reader, and with it the resource stream, even when parsing
        // throws.
        try (Reader reader = new InputStreamReader(
                context.getResources().openRawResource(rawId), Charset.forName("UTF-8"))) {
            instance = new Gson().fromJson(reader, ConfigureManager.class);
        } catch (IOException e) {
            throw new IllegalStateException("configure unreadable", e);
        }
    }

    /**
     * The loaded configuration, or null before init.
     */
    public static ConfigureManager getInstance() {
        return instance;
    }

    public HomeConfigure getHome() {
        return home;
    }

    public MineConfigure getMine() {
        return mine;
    }

    public PushConfigure getPush() {
        return push;
    }
}
