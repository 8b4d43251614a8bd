/*
 * Adds an apply button to the header of the inherited browser screen and, on a tap, sends the user
 * to a screen chosen from their application state on the server. A tap calls applyOnline. A user
 * who is not logged in goes to the login screen. For a logged-in user,
 * ApiHome.checkOnlineLoanApply runs, and its callback parses the response data with Gson into an
 * OnlineAppleStateBean, then opens a screen chosen from the identity status and the online-apply
 * status. The bound emptyLayout serves as a loading overlay between the request's onBefore and
 * onAfter callbacks.
 */
package com.zenbeno.jinjian.hzss.status;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.google.gson.Gson;
import com.zenbeno.baselib.utils.Logg;
import com.zenbeno.baselib.utils.ResUtils;
import com.zenbeno.baselib.utils.TextUtils;
import com.zenbeno.baselib.utils.ToastUtils;
import com.zenbeno.jinjian.R;
import com.zenbeno.jinjian._common.model.bean.Entity;
import com.zenbeno.jinjian._common.model.callback.CusStringCallBack;
import com.zenbeno.jinjian._common.ui.CommonBroswerActivity;
import com.zenbeno.jinjian._common.utils.UserInfoUtils;
import com.zenbeno.jinjian._common.view.EmptyLayout2;
import com.zenbeno.jinjian.home.ApiHome;
import com.zenbeno.jinjian.home.bean.OnlineAppleStateBean;
import com.zenbeno.jinjian.home.module.onlineapply.OnLineApply;
import com.zenbeno.jinjian.mine.module.login.MyLoginActivity;
import com.zenbeno.jinjian.mine.module.realnameverification.avtivity.RealNameVerificationActivity;
import com.zenbeno.jinjian.mine.module.realnameverification.avtivity.VerificationStateActivity;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

public class BorrowwingSchemWebActivity extends CommonBroswerActivity {


    /**
     * Set by BorrowwingSchemWebActivity_ViewBinding; here it is used only as the loading overlay
     * while the apply check runs.
     */
    @BindView(R.id.emptyLay)
    EmptyLayout2 emptyLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        headerRightText.setText("立即申请");
        headerRightText.setTextSize(15);
        headerRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //在线进件拦截
                applyOnline();
            }
        });

        headerRightText.setVisibility(View.VISIBLE);
        headerRightText.setTextColor(ResUtils.getColor(R.color.color_bg_tv_white));

    }

    /**
     * Any navigation for a logged-in user happens later, in the asynchronous callback, not in this
     * method.
     */
    private void applyOnline() {

        //判断用户是否登录
        if (UserInfoUtils.getInstance().isLogined()) {

            // The request is asynchronous: onBefore and onAfter show and hide the overlay around
            // it, and onSuccess picks the next screen.
            ApiHome.checkOnlineLoanApply(this, new CusStringCallBack() {

                @Override
                public void onSuccess(Entity entity, Call call, Response response) {

                    String data = entity.data;
                    Logg.log("上线进件拦截数据：----》" + data);
                    Bundle bundle = new Bundle();

                    // Gson returns null when the data string is null or empty, and the check below
                    // catches that case.
                    OnlineAppleStateBean onlineAppleStateBean = new Gson().fromJson(data, OnlineAppleStateBean.class);
                    // No data: the server's message is shown.
                    if (onlineAppleStateBean == null) {
                        ToastUtils.showToast(entity.message);
                        return;
                    }
                    // A missing online-apply status counts as "0", so with identity "0" the user
                    // goes straight to OnLineApply.
                    if (onlineAppleStateBean.getOnlineApplyLoanStatus() == null){
                        onlineAppleStateBean.setOnlineApplyLoanStatus("0");
                    }
                    // A missing identity status opens nothing, as an unknown one does.
                    if (onlineAppleStateBean.getIdentityStatus() == null) {
                        onlineAppleStateBean.setIdentityStatus("");
                    }

                    // Example: identity "0" with online status "0" opens OnLineApply, and "0" with
                    // "1" opens VerificationStateActivity with state "TabHomeFrament"; "1" or "2"
                    // open RealNameVerificationActivity with state "homefragment".
                    switch (onlineAppleStateBean.getIdentityStatus()) {

                        case "0":

                            //判断是否进入在线申请
                            if (TextUtils.equalsSafe(onlineAppleStateBean.getOnlineApplyLoanStatus(),"0")){
                                openActivity(OnLineApply.class);
                            }else{
                                // The bundle is made once per response and is filled only in the
                                // branch that passes it on.
                                bundle.putString("state","TabHomeFrament");
                                openActivity(VerificationStateActivity.class,bundle);
                            }
                            break;
                        case "1":
                            bundle.putString("state", "homefragment");
                            openActivity(RealNameVerificationActivity.class, bundle);
                            break;
                        case "2":
                            bundle.putString("state", "homefragment");
                            openActivity(RealNameVerificationActivity.class, bundle);
                        default:
                            break;
                    }
                }

                @Override
                public void onError(Entity entity, Exception e) {

                }

                // Called before the request is sent, so the overlay covers the screen while the
                // user waits.
                @Override
                public void onBefore(BaseRequest request) {
                    // 3：显示加载中
                    emptyLayout.setErrorType(3);

                }

                // Pairs with onBefore and hides the overlay once the request is over.
                @Override
                public void onAfter() {
                    // 4：隐藏
                    emptyLayout.setErrorType(4);

                }
            });
        } else {
            // No request is made here, so after logging in the user has to tap the button again.
            openActivity(MyLoginActivity.class);
        }


    }
}
