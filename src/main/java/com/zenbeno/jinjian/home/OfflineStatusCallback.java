/*
 * Chooses the screen to open from the application-status response. On state 0 it parses the data
 * into OnlineAppleStateBean and, only when the online status is "0", branches on the offline
 * status. A non-"0" online status, or response state 2333, opens VerificationStateActivity with
 * state "TabHomeFrament", and any other state shows the server message. Screens open through the
 * TabHomeFragment passed in, and its emptyLayout gets error type 3 before the request and 4 after.
 */
package com.zenbeno.jinjian.home;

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

class OfflineStatusCallback extends CusStringCallBack {
    /**
     * Used both to open activities and to reach the fragment's package-private emptyLayout, which
     * works because the two classes share a package.
     */
    TabHomeFragment fragment;

    public OfflineStatusCallback(TabHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Entity entity, Call call, Response response) {
        if (entity.state == 0) {
            Bundle mBundle = new Bundle();
            OnlineAppleStateBean onlineAppleStateBean = new Gson().fromJson(entity.data, OnlineAppleStateBean.class);
            // No data: the server's message is shown.
            if (onlineAppleStateBean == null) {
                ToastUtils.showToast(entity.message);
                return;
            }

            // A missing offline status defaults to "0" before the switch, since switching on a
            // null String throws NullPointerException; a null status therefore leads to
            // BorrowAppletActivity.
            if (onlineAppleStateBean.getOfflineApplyLoanStatus() == null) {
                onlineAppleStateBean.setOfflineApplyLoanStatus("0");
            }

            //线下线上互斥，只有没有线上才可以进线下
            if (TextUtils.equalsSafe(onlineAppleStateBean.getOnlineApplyLoanStatus(), "0")) {
                switch (onlineAppleStateBean.getOfflineApplyLoanStatus()) {
                    case "0":
                        fragment.openActivity(BorrowAppletActivity.class);
                        break;
                    case "1":
                        // "TabHomeFrament1" lets VerificationStateActivity tell this offline case
                        // apart from the "TabHomeFrament" value used below.
                        mBundle.putString("state", "TabHomeFrament1");
                        fragment.openActivity(VerificationStateActivity.class, mBundle);
                        break;
                    // Any other offline status opens nothing and shows no message.
                    default:

                        break;
                }
            } else {
                mBundle.putString("state", "TabHomeFrament");
                fragment.openActivity(VerificationStateActivity.class, mBundle);
            }
        } else if (entity.state == 2333) {
            Bundle mBundle = new Bundle();
            mBundle.putString("state", "TabHomeFrament");
            fragment.openActivity(VerificationStateActivity.class, mBundle);
        } else {
            Logg.log(entity.message);
            ToastUtils.showToast(entity.message);
        }
    }

    @Override
    public void onError(Entity entity, Exception e) {

    }

    @Override
    public void onBefore(BaseRequest request) {
        fragment.emptyLayout.setErrorType(3);
    }

    @Override
    public void onAfter() {
        fragment.emptyLayout.setErrorType(4);
    }

}
