/*
 * A Service whose onBind returns null, so clients may start and stop it but get no binder.
 */
package com.lanlatro.epark.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 更新服务
 */
public class UpdateService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
