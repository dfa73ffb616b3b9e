/*
 * Sets the static MainFlags.isLogin from the saved user id through one shared instance. It reads
 * the preferences on every call, so it must run after ParkApplication exists.
 */
package com.lanlatro.epark.publics.helper;

import android.text.TextUtils;

import com.lanlatro.epark.common.AppPrefs;
import com.lanlatro.epark.main.state.MainFlags;

/**
 * Sets the global flags from what is saved.
 */
public class AppHelper {

    private static final AppHelper instance = new AppHelper();

    public static AppHelper getInstance() {
        return instance;
    }

    /**
     * Logged in when a user id is saved.
     */
    public void init() {
        // TextUtils.isEmpty treats both a missing (null) id and an empty id as logged out.
        MainFlags.isLogin = !TextUtils.isEmpty(AppPrefs.getInstance().getUserId());
    }
}
