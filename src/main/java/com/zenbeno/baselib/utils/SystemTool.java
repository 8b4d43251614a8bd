package com.zenbeno.baselib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.zenbeno.baselib.BaseApplication;

import java.util.UUID;

/**
 * 系统相关工具。
 */
public class SystemTool {

    private static final String KEY_DEVICE_UUID = "device_uuid";

    public static String getVersionName() {
        PackageInfo info = getPackageInfo(BaseApplication.getAppContext());
        return info == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * 本次安装的设备标识：首次调用时生成一个UUID并存入SpUtils，之后一直返回它（卸载重装后会变）。
     */
    public static synchronized String getDeviceId() {
        String id = (String) SpUtils.get(KEY_DEVICE_UUID, "");
        if (TextUtils.isBlank(id)) {
            id = UUID.randomUUID().toString();
            SpUtils.put(KEY_DEVICE_UUID, id);
        }
        return id;
    }

    /**
     * 设置状态栏颜色（5.0及以上有效）。
     */
    public static void setStatusBarColor(Activity activity, @ColorRes int colorRes) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        }
    }

    /**
     * 有Activity处于可见（started）状态时为前台，计数由BaseApplication维护。
     */
    public static boolean isAppForeground(Context context) {
        return BaseApplication.isForeground();
    }

    public static void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
