/*
 * Caches the display size in pixels. The first getInstance call reads the window's default display
 * metrics into the static width and height fields, and later calls return that same instance
 * whatever context they pass.
 */
package com.zenbeno.jinjian._common.module.timeselect.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 功能：屏幕有关的工具类
 */
public class ScreenUtil {

    private Context context;
    private static ScreenUtil util;
    public static int screenWidth;//屏幕宽
    public static int screenHeight;//屏幕高

    private ScreenUtil(Context context) {
        this.context = context;
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;
        screenHeight = outMetrics.heightPixels;
    }

    public static ScreenUtil getInstance(Context context) {
        // Only the first call builds the instance. The context and the sizes from that call are
        // kept, and nothing reads them again afterwards.
        if (util == null) {
            util = new ScreenUtil(context);
        }
        return util;
    }

    /**
     * 获取屏幕宽 单位：px
     */
    public int getScreenWidth() {
        return screenWidth;
    }

}
