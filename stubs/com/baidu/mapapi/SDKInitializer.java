package com.baidu.mapapi;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the map SDK's initializer (a native SDK that is not served): it only notes that the
 * app initialised the map.
 */
public class SDKInitializer {

    private static final String TAG = "SDKInitializer";

    public static void initialize(Context context) {
        Log.i(TAG, "map SDK stand-in initialised for " + context.getPackageName());
    }
}
