package com.zenbeno.baselib;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * Application基类：保存全局Context（ResUtils、ToastUtils、SpUtils、SystemTool都用它），
 * 并统计处于started状态的Activity数量，供SystemTool.isAppForeground判断前后台。
 */
public class BaseApplication extends Application {

    private static Context appContext;
    private static int startedActivityCount = 0;

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * 至少有一个Activity处于onStart与onStop之间时为前台。
     */
    public static boolean isForeground() {
        return startedActivityCount > 0;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any Activity is created: field initializers (e.g. MainTabActivity's tab
        // titles) already read resources through ResUtils.
        appContext = getApplicationContext();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedActivityCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivityCount--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
