package com.zenbeno.baselib.utils;

import android.util.Log;

/**
 * 日志输出，统一走android.util.Log的debug级别。
 */
public class Logg {

    private static final String TAG = "Logg";

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void log(String tag, String msg) {
        Log.d(tag == null ? TAG : tag, String.valueOf(msg));
    }
}
