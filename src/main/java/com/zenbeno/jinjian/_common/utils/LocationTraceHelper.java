/*
 * Keeps the traced user's ID number and the latest fix in SpUtils, so tracing can resume each time
 * the main screen is created. Static calls start or end tracing for a user, while instance calls
 * let the main screen pause and resume it. One static listener receives updates from both
 * providers and is also the handle used to remove them, so every stop cancels all requests this
 * class made.
 */
package com.zenbeno.jinjian._common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.content.ContextCompat;

import com.zenbeno.baselib.utils.Logg;
import com.zenbeno.baselib.utils.SpUtils;
import com.zenbeno.baselib.utils.TextUtils;

/**
 * 轨迹服务：为登录(实名)用户记录位置轨迹。
 * startTraceForUser记住被跟踪的用户(身份证号)并开始定位；stopTrace停止定位并忘记该用户。
 * 主界面通过register/unregister在其生命周期内恢复/暂停对已记住用户的跟踪。
 * 只有持有ACCESS_FINE_LOCATION时才会定位。
 */
public class LocationTraceHelper {

    /**
     * A non-blank value under this key means tracing should run whenever the main screen
     * registers.
     */
    private static final String KEY_TRACE_USER = "trace_user";
    private static final String KEY_LAST_LOCATION = "trace_last_location";
    /**
     * 定位间隔：60秒或100米
     */
    private static final long MIN_TIME = 60 * 1000;
    private static final float MIN_DISTANCE = 100;

    /**
     * A single static instance, so requests made by static and instance calls can all be removed
     * through the same object.
     */
    private static final LocationListener traceListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // 记录最近一个轨迹点：纬度,经度,时间
            String point = location.getLatitude() + "," + location.getLongitude() + "," + location.getTime();
            // Only the latest point is kept; each fix overwrites the previous value, and the user
            // is not stored with it.
            SpUtils.put(KEY_LAST_LOCATION, point);
            Logg.log("trace", SpUtils.get(KEY_TRACE_USER, "") + " -> " + point);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private Context context;

    public LocationTraceHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * 主界面创建时：恢复对已记住用户的跟踪
     */
    public void register(Activity activity) {
        // The activity argument is not used. Tracing resumes only if startTraceForUser stored a
        // user and stopTrace has not since removed it.
        String idcard = (String) SpUtils.get(KEY_TRACE_USER, "");
        if (!TextUtils.isBlank(idcard)) {
            startLocation(context);
        }
    }

    /**
     * 主界面销毁时：暂停定位，用户仍然记住
     */
    public void unregister(Activity activity) {
        stopLocation(context);
    }

    /**
     * 初始化轨迹服务
     *
     * @param idcard 被跟踪用户的身份证号，为空时不跟踪
     */
    public static void startTraceForUser(Context context, String idcard) {
        if (TextUtils.isBlank(idcard)) {
            return;
        }
        // The user is stored even when permission is missing, so a later register tries again once
        // permission has been granted.
        SpUtils.put(KEY_TRACE_USER, idcard);
        startLocation(context);
    }

    /**
     * 停止轨迹服务
     */
    public static void stopTrace(Context context) {
        stopLocation(context);
        // Removes both the user and the last point, so register will no longer resume tracing.
        SpUtils.remove(KEY_TRACE_USER, KEY_LAST_LOCATION);
    }

    private static void startLocation(Context context) {
        // Without fine location permission nothing is requested, and the caller gets no signal
        // beyond the log line.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            Logg.log("trace", "no location permission, trace not started");
            return;
        }
        LocationManager lm = (LocationManager) context.getApplicationContext()
                .getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return;
        }
        // Both providers report to the same listener, so a fix from either one overwrites the
        // stored point.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            // 不存在的provider会抛IllegalArgumentException；已存在但关闭的，打开后开始回调
            if (lm.getAllProviders().contains(provider)) {
                // Updates are delivered on the main looper, so this can be called from a thread
                // that has no Looper.
                lm.requestLocationUpdates(provider, MIN_TIME, MIN_DISTANCE, traceListener, Looper.getMainLooper());
            }
        }
    }

    private static void stopLocation(Context context) {
        LocationManager lm = (LocationManager) context.getApplicationContext()
                .getSystemService(Context.LOCATION_SERVICE);
        if (lm != null) {
            // removeUpdates cancels every request made with this listener, which covers both
            // providers at once.
            lm.removeUpdates(traceListener);
        }
    }
}
