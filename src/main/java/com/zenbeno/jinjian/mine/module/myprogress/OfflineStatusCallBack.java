/*
 * Routes the user after an offline (field visit) apply status check that reports to a
 * MyProgressActivity. It reads the online and offline loan statuses from the reply. The activity
 * field must be set before the request starts, because every callback method uses it. While the
 * request runs, the empty layout is type 3, and it returns to type 4 afterwards.
 */
package com.zenbeno.jinjian.mine.module.myprogress;

import android.os.Bundle;

import com.google.gson.Gson;
import com.zenbeno.baselib.utils.Logg;
import com.zenbeno.baselib.utils.TextUtils;
import com.zenbeno.baselib.utils.ToastUtils;
import com.zenbeno.jinjian._common.model.bean.Entity;
import com.zenbeno.jinjian._common.model.callback.CusStringCallBack;
import com.zenbeno.jinjian.home.bean.OnlineAppleStateBean;
import com.zenbeno.jinjian.mine.module.external.activity.BorrowAppletActivity;
import com.zenbeno.jinjian.mine.module.realnameverification.avtivity.VerificationStateActivity;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 外访申请拦截
 */

class OfflineStatusCallBack extends CusStringCallBack {
    MyProgressActivity activity;

    @Override
    public void onSuccess(Entity entity, Call call, Response response) {
        // entity.state is not checked here; entity.data is parsed as is.
        String data = entity.data;
        Logg.log("外访进件拦截数据：----》" + data);
        Bundle bundle = new Bundle();
        OnlineAppleStateBean bean = new Gson().fromJson(data, OnlineAppleStateBean.class);
        // No data: the server's message is shown.
        if (bean == null) {
            ToastUtils.showToast(entity.message);
            return;
        }
        // A missing offline status counts as "0", which also keeps the switch from throwing on
        // null.
        if (bean.getOfflineApplyLoanStatus() == null) {
            bean.setOfflineApplyLoanStatus("0");
        }

        // With online status "0", offline "0" opens BorrowAppletActivity, offline "1" shows the
        // "TabHomeFrament1" state screen, and any other value does nothing. For example, offline
        // null becomes "0" and opens BorrowAppletActivity.
        if (TextUtils.equalsSafe(bean.getOnlineApplyLoanStatus(), "0")) {
            switch (bean.getOfflineApplyLoanStatus()) {
                case "0":
                    activity.openActivity(BorrowAppletActivity.class, true);
                    break;
                case "1":
                    bundle.putString("state", "TabHomeFrament1");
                    activity.openActivity(VerificationStateActivity.class, bundle);
                    break;
                default:
                    break;
            }
        } else {
            bundle.putString("state", "TabHomeFrament");
            activity.openActivity(VerificationStateActivity.class, bundle);
        }
    }

    @Override
    public void onError(Entity entity, Exception ex) {
    }

    @Override
    public void onBefore(BaseRequest request) {
        activity.mProgressEmptylayout.setErrorType(3);
    }

    @Override
    public void onAfter() {
        activity.mProgressEmptylayout.setErrorType(4);
    }
}
