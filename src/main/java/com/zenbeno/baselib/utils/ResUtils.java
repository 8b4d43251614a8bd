package com.zenbeno.baselib.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;

import com.zenbeno.baselib.BaseApplication;

/**
 * 通过全局Context读取资源。
 */
public class ResUtils {

    public static String getString(int resId) {
        return BaseApplication.getAppContext().getString(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(BaseApplication.getAppContext(), resId);
    }

    public static String[] getStringArray(int resId) {
        return BaseApplication.getAppContext().getResources().getStringArray(resId);
    }

    /**
     * 不带父容器加载布局。
     */
    public static View inflate(Context context, int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null);
    }
}
