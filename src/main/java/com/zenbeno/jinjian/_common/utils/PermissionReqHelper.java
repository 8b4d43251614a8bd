/*
 * Checks whether the app holds location, contacts or storage permission and whether any system
 * location provider is on, and shows dialogs for when one is missing. Every dialog comes from
 * createPermissionDialog, which sets the title and makes the dialog non-cancelable. It also wires
 * a settings button that opens the app details screen and a cancel button that ends the app's
 * task. The location-settings variant swaps the settings button so it opens the system location
 * screen instead. Message text is read from string resources through ResUtils.
 */
package com.zenbeno.jinjian._common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import com.zenbeno.baselib.utils.ResUtils;
import com.zenbeno.jinjian.MainTabActivity;
import com.zenbeno.jinjian.R;
import com.zenbeno.jinjian._common.dialog.BaseConfirmDialog;

public class PermissionReqHelper {

    /**
     * 判断定位权限
     */
    public static boolean hasLocationPermission(@NonNull Context context) {
        // Checks fine location only, so an app holding just coarse location gets false here.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 判断联系人权限
     */
    public static boolean hasContactsPermission(@NonNull Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 判断存储权限
     */
    public static boolean hasStoragePermission(@NonNull Context context) {
        // Asks the package manager whether this package name holds write access to external
        // storage, instead of going through ContextCompat as the other two checks do.
        int status = context.getPackageManager().checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, context.getPackageName());
        if (status == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    private static BaseConfirmDialog createPermissionDialog(Activity activity, String msg) {
        BaseConfirmDialog confirmDialog = new BaseConfirmDialog();
        confirmDialog.setContent(msg);
        // Made non-cancelable so the user has to answer through one of the two buttons below.
        confirmDialog.setCancelable(false);
        confirmDialog.setTitle("友情提示");
        confirmDialog.setYesButton(v -> {
            PermissionReqHelper.openAppSettings(activity);
        }, "设置");
        confirmDialog.setNoButton(v -> {
            // Declining hands the activity to MainTabActivity.finishAppTask rather than only
            // closing the dialog.
            MainTabActivity.finishAppTask(activity);
        }, "取消");
        return confirmDialog;
    }

    public static void showLocationSettingsDialog(FragmentActivity activity) {
        BaseConfirmDialog confirmDialog = createPermissionDialog(activity, ResUtils.getString(R.string.dialog_msg_permission_location));
        // Replaces the app-settings handler set by createPermissionDialog, because here what is
        // off is the system location switch rather than a permission.
        confirmDialog.setYesButton(v -> {
            PermissionReqHelper.openLocationSettings(activity);
        }, "设置");
        confirmDialog.showIn(activity);
    }

    public static void showLocationPermissionDialog(FragmentActivity activity) {
        createPermissionDialog(activity, ResUtils.getString(R.string.dialog_msg_permission_location)).showIn(activity);
    }

    public static void showContactPermissionDialog(FragmentActivity activity) {
        createPermissionDialog(activity, ResUtils.getString(R.string.dialog_msg_permission_contact)).showIn(activity);
    }

    /**
     * 检查定位（系统设置）是否开启
     */
    public static final boolean isLocationEnabled(Context context) {
        LocationManager lm = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        boolean isGpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isNetworkEnabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // True when GPS or network location is on; false only when both are off.
        return isGpsEnabled || isNetworkEnabled;
    }

    /**
     * 打开定位设置
     */
    public static final void openLocationSettings(Activity activity) {
        // Started for a result with request code 0, so the calling activity sees the return in
        // onActivityResult.
        activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 0);
    }

    /**
     * 打开应用详情设置界面
     *
     * @param context 申请权限的Activity
     */
    public static final void openAppSettings(Activity context) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package URI naming this app makes the system open this app's own details page, where
        // permissions can be granted.
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
    }
}
