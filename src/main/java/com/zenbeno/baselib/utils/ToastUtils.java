package com.zenbeno.baselib.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.zenbeno.baselib.BaseApplication;

/**
 * 用全局Context弹出Toast，可在任意线程调用。
 */
public class ToastUtils {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void showToast(final String msg) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(BaseApplication.getAppContext(), msg, Toast.LENGTH_SHORT).show();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(BaseApplication.getAppContext(), msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
