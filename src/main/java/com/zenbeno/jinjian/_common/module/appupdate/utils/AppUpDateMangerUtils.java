/*
 * Checks for a newer app version and shows the update dialog when one exists. checkUpdate fetches
 * and parses the version JSON through requestUpdateInfo, then compares the remote version code
 * with the installed one. A newer version opens a non-cancelable AppUpdateDialog, while an equal
 * or older version, or a failed request, moves on to the activity's location-permission request.
 * The dialog is kept in a static field that nothing here resets, so this class builds and shows it
 * at most once.
 */
package com.zenbeno.jinjian._common.module.appupdate.utils;

import android.os.Bundle;

import com.google.gson.Gson;
import com.zenbeno.baselib.utils.DisplayUtils;
import com.zenbeno.baselib.utils.SystemTool;
import com.zenbeno.jinjian.MainTabActivity;
import com.zenbeno.jinjian.R;
import com.zenbeno.jinjian._common.module.appupdate.ApiAppUpdate;
import com.zenbeno.jinjian._common.module.appupdate.bean.UpdataJson;
import com.zenbeno.jinjian._common.module.appupdate.dialog.AppUpdateDialog;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public class AppUpDateMangerUtils {

    /**
     * Set once in checkUpdate and never cleared in this class, so later checks that find a newer
     * version do not open a second dialog.
     */
    public static AppUpdateDialog dialog;

    /**
     * 版本更新
     */
    public static void checkUpdate(final MainTabActivity activity) {
        requestUpdateInfo(activity, new OnAppUpgradeListener() {
            @Override
            public void onUpdateReceived(UpdataJson updateInfo) {
                if (updateInfo != null) {
                    // For example, a remote version 12 against an installed 11 shows the dialog,
                    // while 11 against 11 goes to the location request.
                    if (updateInfo.getData().getVersion() > SystemTool.getVersionCode(activity)) {
                        if (null == dialog) {
                            dialog = new AppUpdateDialog();
                            dialog.setCancelable(false);
                            Bundle bundle = new Bundle();
                            bundle.putInt(dialog.layoutIdKey, R.layout.dialog_appupdata_layout);
                            dialog.setArguments(bundle);
                            dialog.setWidth(DisplayUtils.dp2px(activity, 200));
                            // The info and the activity are set before show, because the dialog's
                            // view setup and update button read them.
                            dialog.setUpdateInfo(updateInfo);
                            dialog.setActivity(activity);
                            dialog.show(activity.getFragmentManager(), "AppUpdateDialog");
                        }
                    } else {
                        activity.requestLocationPermission();
                    }
                }
            }

            @Override
            public void onRequestFailed() {
                activity.requestLocationPermission();
            }

        });
    }

    private static void requestUpdateInfo(Object tag, final OnAppUpgradeListener listener) {
        ApiAppUpdate.requestVersionInfo(tag, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Only 2xx bodies are parsed; any other status calls neither listener method.
                int statusCode = response.code();
                if (statusCode >= 200 && statusCode < 300) {
                    UpdataJson updataJson = new Gson()
                            .fromJson(s, UpdataJson.class);
                    if (listener != null) {
                        listener.onUpdateReceived(updataJson);
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (listener != null) {
                    listener.onRequestFailed();
                }
            }
        });
    }

    public interface OnAppUpgradeListener{
        void onUpdateReceived(UpdataJson updataJson);
        void onRequestFailed();
    }
}
