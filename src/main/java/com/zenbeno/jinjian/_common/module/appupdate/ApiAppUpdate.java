/*
 * Fetches the Android version-info JSON with an OkGo GET, tagging the request and handing the
 * response to the caller's callback.
 */
package com.zenbeno.jinjian._common.module.appupdate;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

/**
 * 应用升级API接口
 */
public class ApiAppUpdate {

    public static void requestVersionInfo(Object tag, StringCallback callback){
        OkGo.get("https://app.example//static/versions/android/android-version.json")
                .tag(tag)
                .execute(callback);
    }

}
