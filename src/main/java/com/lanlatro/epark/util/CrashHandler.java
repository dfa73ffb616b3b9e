/*
 * A shared instance that first needs init to store a context and capture the current default
 * handler. After that it logs each uncaught exception to a timestamped file and passes the
 * exception down the chain.
 */
package com.lanlatro.epark.util;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Writes each uncaught exception to a crash file in the app's files folder, then hands it to the
 * handler that was in place before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final CrashHandler instance = new CrashHandler();

    private Context context;
    private Thread.UncaughtExceptionHandler defaultHandler;

    public static CrashHandler getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // A second init must not make this handler its own previous one.
        if (current != this) {
            defaultHandler = current;
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // Each file is named by the crash time in millis, for example crash-1000.log, in the app's
        // internal files folder.
        File file = new File(context.getFilesDir(), "crash-" + System.currentTimeMillis() + ".log");
        try {
            // A write failure is only printed, so the exception is still passed on below.
            PrintWriter writer = new PrintWriter(new FileWriter(file));
            writer.println("thread: " + thread.getName());
            throwable.printStackTrace(writer);
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Passing on lets the earlier handler deal with the crash as it would have without this
        // one. With no earlier handler captured, nothing runs after the file is written.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }
    }
}
