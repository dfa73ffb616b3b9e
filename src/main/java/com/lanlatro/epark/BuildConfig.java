package com.lanlatro.epark;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.lanlatro.epark.pub.yuanan";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "yuanan";
    public static final int VERSION_CODE = 2;
    public static final String VERSION_NAME = "1.0.1";
    public static final boolean ENABLE_LOG = false;
    public static final boolean ENABLE_STRICT_MODE = false;
    public static final int TARGET_TYPE = 2;
    public static final String API_KEY = "";
    public static final String MAP_KEY = "";
    public static final String PUSH_KEY = "";
    public static final String SHARE_KEY = "";
    public static final String PAY_KEY = "";
    public static final String SECRET_KEY = "";
    public static final String PROJECT_NAME = "roadapp";
    public static final String STAT_KEY = "";
    public static final String UPDATE_URL = "";
    public static final boolean SHOW_BANNER = true;
    public static final boolean SHOW_SPLASH = true;
    public static final boolean USE_MOCK = false;
    public static final String SERVER_HOST = "";
    public static final String SERVER_PATH = "";
    public static final String DEFAULT_VALUE = null;
}
