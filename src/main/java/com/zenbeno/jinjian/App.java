package com.zenbeno.jinjian;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.zenbeno.baselib.BaseApplication;

/**
 * 应用入口（清单中的application）。
 */
public class App extends BaseApplication {

    public static Context getContext() {
        return getAppContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        OkGo.init(this);
    }
}
