package com.lanlatro.epark.main.state;

/**
 * Global flags.
 */
public class MainFlags {

    /** Whether a user is logged in. */
    public static boolean isLogin = false;
}
