/*
 * Robolectric tests of the application's startup, login restore, exit and crash logging, run
 * against the app Robolectric builds from the manifest. They read global state left by onCreate
 * and by the libraries it sets up. Two of the tests swap JVM-wide hooks, the security manager and
 * the default exception handler, and restore them in finally blocks.
 */
package com.lanlatro.epark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Process;

import com.lanlatro.epark.common.AppPrefs;
import com.lanlatro.epark.configure.ConfigureManager;
import com.lanlatro.epark.main.state.MainFlags;
import com.lanlatro.epark.service.UpdateService;
import com.lanlatro.epark.util.CrashHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.synedex.ecarnetwork.data.SessionManager;
import com.synedex.ecarnetwork.http.client.HttpClient;
import com.synedex.epark.epushlib.core.PushInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.nio.file.Files;
import java.security.Permission;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;

@RunWith(RobolectricTestRunner.class)
public class ParkApplicationTest {

    /**
     * Robolectric's application is the manifest's ParkApplication, already past onCreate when each
     * test runs.
     */
    private final ParkApplication app = (ParkApplication) RuntimeEnvironment.getApplication();

    @Test
    public void startsFromManifest() {
        assertSame(app, ParkApplication.getInstance());
        // Each assertion checks one piece of startup: configure loaded with push on, the image
        // loader and HTTP client built, the crash handler installed as default, and the app
        // registered on the bus.
        assertTrue(ConfigureManager.getInstance().getPush().isEnable());
        assertTrue(ImageLoader.getInstance().isInited());
        assertNotNull(HttpClient.getInstance());
        assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
        assertTrue(RxBus.getDefault().isRegistered(app));
        // The push library must hold exactly these server settings after startup.
        assertEquals("127.0.0.1", PushInitializer.getHost());
        assertEquals(9601, PushInitializer.getPort());
        assertEquals("yuanan", PushInitializer.getName());
        // A fresh run has no saved user id, so startup leaves the app logged out.
        assertFalse(MainFlags.isLogin);
        System.out.println("started " + app.getPackageName() + ": push " + PushInitializer.getHost()
                + ":" + PushInitializer.getPort() + " " + PushInitializer.getName()
                + ", crash handler " + Thread.getDefaultUncaughtExceptionHandler().getClass().getSimpleName());
    }

    @Test
    public void savedUserIsLoggedInAndBoundToPush() {
        // commit writes synchronously, so the id is stored before onCreate runs again.
        app.getSharedPreferences(AppPrefs.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(AppPrefs.KEY_USER_ID, "u42").commit();
        // Running onCreate a second time makes startup read the newly saved id.
        app.onCreate();
        assertTrue(MainFlags.isLogin);
        assertEquals("u42", PushInitializer.getUserId());
    }

    @Test
    public void exitLogsOutClearsSessionAndEnds() {
        MainFlags.isLogin = true;
        app.getSharedPreferences(SessionManager.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(SessionManager.KEY_SAVED_TIME, "1700000000000").commit();
        Activity activity = Robolectric.setupActivity(Activity.class);
        SecurityManager previous = System.getSecurityManager();
        // Turns System.exit into a SecurityException that carries the status, so exitApp hands
        // control back to the test instead of ending the JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            // An empty check allows every other action, including restoring the previous manager
            // in finally.
            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            app.exitApp(activity);
            // Reached only if exitApp returned without calling System.exit.
            fail("System.exit was not reached");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
        // Because exit throws, these checks pass only if exitApp did all of this before calling
        // exit: logged out, wiped the saved session, stopped UpdateService, finished the activity
        // and killed its process.
        assertFalse(MainFlags.isLogin);
        assertEquals(null, SessionManager.getInstance(app).getSavedTime());
        assertEquals(UpdateService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // ShadowProcess only records the kill, so the test process keeps running.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void crashIsWrittenToFileThenHandedOn() throws Exception {
        final Throwable[] handed = new Throwable[1];
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // The recorder is installed before init, so init captures it as the handler that crashes
        // are passed on to.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                handed[0] = e;
            }
        });
        IllegalStateException crash = new IllegalStateException("boom");
        try {
            CrashHandler.getInstance().init(app);
            // Called directly, so no thread actually dies.
            CrashHandler.getInstance().uncaughtException(Thread.currentThread(), crash);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
        assertSame(crash, handed[0]);
        File[] files = app.getFilesDir().listFiles();
        // Exactly one file is expected, so the files folder must hold nothing else in this test.
        assertEquals(1, files.length);
        // printStackTrace begins with the exception's class name and message, which is what this
        // matches.
        assertTrue(new String(Files.readAllBytes(files[0].toPath()), "UTF-8")
                .contains("IllegalStateException: boom"));
    }
}
