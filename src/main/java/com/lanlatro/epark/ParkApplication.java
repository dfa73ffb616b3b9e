/*
 * Sets up the application process: MultiDex is installed as the base context is attached, the
 * instance is kept in a static field, and onCreate runs one-time setup only in the package's main
 * process. Setup runs in a fixed order: configuration is loaded from a raw resource first, then
 * the image loader, map SDK, HTTP client, session, crash handler, globals, event bus and
 * statistics, and finally push, which reads the push settings loaded by that configuration.
 * exitApp clears login state and the session, stops the update service, finishes the given
 * activity and ends the process.
 */
package com.lanlatro.epark;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.baidu.mapapi.SDKInitializer;
import com.synedex.epark.epushlib.core.PushInitializer;
import com.synedex.ecarnetwork.http.client.HttpClient;
import com.lanlatro.epark.common.AppPrefs;
import com.lanlatro.epark.common.NetworkUtil;
import com.lanlatro.epark.configure.ConfigureManager;
import com.lanlatro.epark.configure.model.PushConfigure;
import com.lanlatro.epark.main.state.MainFlags;
import com.lanlatro.epark.pub.yuanan.R;
import com.lanlatro.epark.publics.helper.AppHelper;
import com.lanlatro.epark.push.PushClient;
import com.lanlatro.epark.service.UpdateService;
import com.lanlatro.epark.util.CrashHandler;
import com.lanlatro.epark.util.data.session.AppSession;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.lang.reflect.Method;
import java.util.List;

import analytics.stats.sdk.core.api.StatAgent;
import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;

import urils.lanlatro.com.ecarutils.Utils.BusUtils;

public class ParkApplication extends MultiDexApplication {
    /**
     * Assigned at the start of onCreate, so getInstance returns null before that has run.
     */
    private static ParkApplication instance = null;

    public static String extraInfo = "";

    public static ParkApplication getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Called right after super so classes in secondary dex files can be loaded before onCreate
        // uses them.
        MultiDex.install(this);
    }

    /**
     * 退出程序
     */
    public void exitApp(Activity activity) {
        // Login flag and stored session are reset while the context is still alive, before the
        // process is killed.
        MainFlags.isLogin = false;

        AppSession.clear(this);

        // 停止更新服务
        activity.stopService(new Intent(this, UpdateService.class));

        activity.finish();
        // Kills this process by its own pid, with System.exit after it as a second way out.
        Process.killProcess(Process.myPid());
        System.exit(0);

    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        String processName = this.getPackageName();
        // A null name, when ActivityManager or its process list is unavailable, is treated as the
        // main process so setup is not skipped; a process named like "<package>:push" does not
        // equal the package name and gets no setup.
        String curProcess = getCurrentProcessName();
        // 仅在主进程中初始化
        if (curProcess == null || curProcess.equals(processName)) {
            // 初始化设置
            ConfigureManager.init(this, R.raw.configure);
            // 初始化Universal Image Loader
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
            // 百度地图初始化
            SDKInitializer.initialize(this);

            // 初始化网络框架，配置一些可选参数
            new HttpClient.Builder()
                    .context(this)// 应用Context
                    .log(BuildConfig.ENABLE_LOG) // 是否显示log
                    .baseUrl("")// BaseUrl
                    .connectTimeout(20 * 1000)// 连接超时
                    .readTimeout(20 * 1000)// 读超时
                    .writeTimeout(20 * 1000)// 写超时
                    .trustAll(false)
                    .build();
            AppSession.init(this);
            // The context overload runs first; the second call passes the user id stored in
            // AppPrefs.
            AppSession.init(AppPrefs.getInstance().getUserId());

            // 获取CrashHandler实例,初始化
            CrashHandler crashHandler = CrashHandler.getInstance();
            // The handler gets the application context before it is made the default, so from here
            // on uncaught exceptions on any thread go to it.
            crashHandler.init(getApplicationContext());
            // 设置处理异常的线程
            Thread.setDefaultUncaughtExceptionHandler(crashHandler);

            // 全局参数
            AppHelper.getInstance().init();
            BusUtils.register(RxBus.getDefault(), this);

            // Any exception from the statistics SDK is printed and swallowed so push and safety
            // setup still run.
            try {
                StatAgent.setup(this, BuildConfig.STAT_KEY, BuildConfig.ENABLE_LOG);
                StatAgent.start(this, BuildConfig.STAT_KEY);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Depends on ConfigureManager.init above having loaded the push section.
            initPush(ConfigureManager.getInstance().getPush());
            initSafetyDetector();
        }

    }

    /**
     * Does nothing when the configuration is null or disabled; release info is used, falling back
     * to debug info only when release is null, and when both are null nothing starts.
     */
    private void initPush(PushConfigure push) {
        if (push != null && push.isEnable()) {
            PushConfigure.PushInfo info = push.getRelease();
            PushConfigure.PushInfo debug = push.getDebug();
            if (info == null)
                info = debug;

            if (info != null) {
                PushInitializer.init(this);
                new PushClient().start(this, info.getHost(), info.getPort(), info.getName());

                // Binding of the stored user id happens only if the network is connected at
                // startup; otherwise the client starts unbound.
                if (NetworkUtil.isConnected(this))
                    PushClient.bind(this, AppPrefs.getInstance().getUserId());
            }
        }
    }

    /**
     * Finds the running process whose pid matches this one; returns null if the service or list is
     * unavailable or nothing matches.
     */
    public String getCurrentProcessName() {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return null;
        }
        int pid = Process.myPid();
        List<ActivityManager.RunningAppProcessInfo> apps = activityManager.getRunningAppProcesses();
        if (apps == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo proInfo : apps) {
            if (proInfo.pid == pid) {
                return proInfo.processName;
            }
        }
        return null;
    }

    private void initUnused() {
    }

    /**
     * 初始化安全检测
     */
    private void initSafetyDetector() {
        // Runs only for the qiandongnan flavor; the FLAVOR here is yuanan, so the block is
        // skipped, and any reflection exception is ignored silently.
        if ("qiandongnan".equals(BuildConfig.FLAVOR)) {
            try {
                Class clazz = Class.forName("com.lanlatro.safety.SafetyDetector");
                Method method = clazz.getDeclaredMethod("", Context.class, String.class);
                method.invoke(null, getApplicationContext(), BuildConfig.MAP_KEY);
            } catch (Exception e) {
            }
        }
    }
}
