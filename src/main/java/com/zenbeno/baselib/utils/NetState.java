package com.zenbeno.baselib.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态查询。
 */
public class NetState {

    private static final NetState instance = new NetState();

    private NetState() {
    }

    public static NetState getInstance() {
        return instance;
    }

    /**
     * 当前有已连接的网络时返回true。
     */
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
