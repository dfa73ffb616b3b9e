/*
 * Wraps an activity's runtime permission calls. checkPermissions asks only for the permissions not
 * yet granted. The host then passes the system's answer to onRequestPermissionsResult to learn
 * whether all of them were granted.
 */
package com.lanlatro.epark.trinity.picker;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks runtime permissions and asks the activity for the missing ones.
 */
public class PermissionRequester {

    private final Activity activity;

    public PermissionRequester(Activity activity) {
        this.activity = activity;
    }

    /**
     * True when all are granted; otherwise asks for the missing ones with requestCode and is false.
     */
    public boolean checkPermissions(int requestCode, String[] permissions) {
        // Collects the denied permissions in input order. An empty input array yields true and
        // makes no request.
        List<String> missing = new ArrayList<String>();
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        // The answer arrives later in the activity's onRequestPermissionsResult, under this same
        // requestCode.
        activity.requestPermissions(missing.toArray(new String[missing.size()]), requestCode);
        return false;
    }

    /**
     * True when every asked permission was granted.
     */
    public boolean onRequestPermissionsResult(int requestCode, String[] permissions,
                                              int[] grantResults) {
        // The result rests on grantResults alone. An empty array, which the system gives when the
        // request is interrupted, counts as not granted instead of the loop's vacuous true.
        if (grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
