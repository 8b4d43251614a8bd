/*
 * Routes the user after an online-apply status check that reports to a MyProgressActivity, using
 * the parsed identity and online loan status. The activity field must be set before the request
 * starts, because onBefore, onAfter and every branch of onSuccess use it. While the request runs,
 * the activity's empty layout is set to type 3, and it returns to type 4 afterwards.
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
 * 小程序进行拦截
 */

class AppletStatusCallBack extends CusStringCallBack {
    MyProgressActivity activity;

    @Override
    public void onSuccess(Entity entity, Call call, Response response) {
        // Only state 0 carries data to parse; 2333 and every other state go to the branches below.
        if (entity.state == 0) {
            Bundle bundle = new Bundle();
            OnlineAppleStateBean bean = new Gson().fromJson(entity.data, OnlineAppleStateBean.class);
            // No data, or no identity status: the server's message is shown.
            if (bean == null || bean.getIdentityStatus() == null) {
                ToastUtils.showToast(entity.message);
                return;
            }
            // A missing loan status counts as "0". For example, identity "0" with no loan status
            // opens BorrowAppletActivity.
            if (bean.getOnlineApplyLoanStatus() == null) {
                bean.setOnlineApplyLoanStatus("0");
            }
            switch (bean.getIdentityStatus()) {
                case "0":
                    if (TextUtils.equalsSafe(bean.getOnlineApplyLoanStatus(), "0")) {
                        activity.openActivity(BorrowAppletActivity.class);
                    } else {
                        bundle.putString("state", "TabHomeFrament");
                        activity.openActivity(VerificationStateActivity.class, bundle);
                    }
                    break;
                // Identity "1" and identity "2" both open BorrowAppletActivity, whatever the loan
                // status.
                case "1":
                    activity.openActivity(BorrowAppletActivity.class);
                    break;
                case "2":
                    activity.openActivity(BorrowAppletActivity.class);
                    break;
                // Other identity values only log, so the user stays on this screen.
                default:
                    Logg.log("实名认证有误");
                    break;
            }
        } else if (entity.state == 2333) {
            Bundle bundle = new Bundle();
            bundle.putString("state", "TabHomeFrament");
            activity.openActivity(VerificationStateActivity.class, bundle);
        } else {
            Logg.log(entity.message);
            ToastUtils.showToast(entity.message);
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
