/*
 * Keeps a static handle to the running Application, set in onCreate before session data is
 * restored, plus an in-memory key/value cache that lives as long as the process.
 */
package com.dradador.hbpolice.base;

import android.app.Application;

import com.dradador.hbpolice.global.Global;

import java.util.HashMap;
import java.util.Map;

public class BaseApplication extends Application {

    private static BaseApplication instance;
    /**
     * 内存缓存，如认证类型 authType
     */
    private final Map<String, Object> cache = new HashMap<>();

    /**
     * Returns null until onCreate has run, so callers such as ToastUtils depend on the application
     * having started.
     */
    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        //恢复登录信息，过期则清除
        Global.init();
    }

    public Map<String, Object> getCache() {
        return cache;
    }
}
