/*
 * Handles the server reply to a request that deletes uploaded images, using its activity and
 * applyId fields, which must be set before the reply arrives. On a zero state it opens
 * CredentialsUploadActivity with that applyId; otherwise it shows a toast and logs the server's
 * showMessage. onAfter resets the activity's emptyLayout to error type 4, and onError only logs.
 */
package com.zenbeno.jinjian.home.module.onlineapply.perfectinformation;

import android.os.Bundle;

import com.zenbeno.baselib.utils.Logg;
import com.zenbeno.baselib.utils.ToastUtils;
import com.zenbeno.jinjian._common.model.bean.Entity;
import com.zenbeno.jinjian._common.model.callback.CusStringCallBack;
import com.zenbeno.jinjian.home.module.onlineapply.ApplyHelper;

import okhttp3.Call;
import okhttp3.Response;

class DeleteImageCallback extends CusStringCallBack{
    ContactsInfoActivity activity;
    String applyId;

    @Override
    public void onAfter() {activity.emptyLayout.setErrorType(4);

    }

    @Override
    public void onSuccess(Entity entity, Call call, Response response) {
        if (entity.state == 0) {
            Logg.log("请求服务器删除已上传图片接口调用成功");
            Bundle bundle = new Bundle();
            bundle.putString(ApplyHelper.applyIdKey, applyId);
            activity.openActivity(CredentialsUploadActivity.class,bundle);
        } else {
            ToastUtils.showToast("提交失败！");
            Logg.log("请求服务器删除已上传图片接口调用异常\n" + entity.showMessage);

        }
    }

    @Override
    public void onError(Entity entity, Exception e) {
        // Reads showMessage from entity, so this needs a non-null entity.
        Logg.log("请求服务器删除已上传图片接口调用异常\n" + entity.showMessage);

    }


}
