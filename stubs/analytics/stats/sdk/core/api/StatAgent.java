package analytics.stats.sdk.core.api;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the statistics service's agent: it sends nothing and only notes the calls.
 */
public class StatAgent {

    private static final String TAG = "StatAgent";

    public static void setup(Context context, String key, boolean log) {
        Log.i(TAG, "statistics stand-in set up, log " + log);
    }

    public static void start(Context context, String key) {
        Log.i(TAG, "statistics stand-in started");
    }
}
