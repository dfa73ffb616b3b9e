/*
 * Keeps at most one ProgressDialog per activity in a weak-keyed map. show builds the dialog on
 * first use and reuses it afterwards. dismiss removes it, so the next show builds a fresh one.
 */
package com.lanlatro.epark.util;

import android.app.Activity;
import android.app.ProgressDialog;

import java.util.WeakHashMap;

/**
 * One loading dialog per activity.
 */
public class LoadingDialogUtil {

    private static final WeakHashMap<Activity, ProgressDialog> dialogs =
            new WeakHashMap<Activity, ProgressDialog>();

    public static void show(Activity activity) {
        ProgressDialog dialog = dialogs.get(activity);
        if (dialog == null) {
            dialog = new ProgressDialog(activity);
            // The dialog is not cancelable, so the back key leaves it up until dismiss is called.
            dialog.setCancelable(false);
            dialogs.put(activity, dialog);
        }
        dialog.show();
    }

    /**
     * Closes the activity's loading dialog, if any.
     */
    public static void dismiss(Activity activity) {
        ProgressDialog dialog = dialogs.remove(activity);
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
