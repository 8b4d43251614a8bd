/*
 * Confirming calls the logout API. In onAfter, whatever the server answered, it clears the local
 * user, stops tracing, switches the host to its first tab and dismisses. The host must call
 * setMainTabActivity and setEmptyLayout before the buttons are used, since both are dereferenced
 * without checks. The empty layout's loading state is what blocks repeated confirms.
 */
package com.zenbeno.jinjian.mine.dialog;

import android.view.View;

import com.zenbeno.baselib.view.PromptDialogFragment;
import com.zenbeno.jinjian.MainTabActivity;
import com.zenbeno.jinjian.R;
import com.zenbeno.jinjian._common.model.bean.Entity;
import com.zenbeno.jinjian._common.model.callback.CusStringCallBack;
import com.zenbeno.jinjian._common.utils.LocationTraceHelper;
import com.zenbeno.jinjian._common.utils.UserInfoUtils;
import com.zenbeno.jinjian._common.view.EmptyLayout2;
import com.zenbeno.jinjian.mine.ApiMine;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 退出登录确认框(layout_dialog_back_app)。确定：通知服务器退出，清除本地登录信息，
 * 停止轨迹服务，回到首页tab。
 */
public class AppBackDialog extends PromptDialogFragment {

    /**
     * The host activity, used as the request tag, as the context for stopping the trace, and as
     * the target of switchTab.
     */
    private MainTabActivity mainTabActivity;
    /**
     * A layout owned by the host; its isLoading result decides whether a confirm tap starts a
     * request.
     */
    private EmptyLayout2 emptyLayout;

    @Override
    public void initViews(View view) {
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while the layout reports loading, so a second tap does not send
                // another logout request.
                if (!emptyLayout.isLoading()) {
                    exitLogon();
                }
            }
        });
    }

    private void exitLogon() {
        ApiMine.exitLogon(mainTabActivity, new CusStringCallBack() {
            @Override
            public void onBefore(BaseRequest request) {
                emptyLayout.setErrorType(3);
            }

            // Success and error do nothing here, because all cleanup sits in onAfter so that it
            // runs in both cases.
            @Override
            public void onSuccess(Entity entity, Call call, Response response) {
            }

            @Override
            public void onError(Entity entity, Exception e) {
            }

            @Override
            public void onAfter() {
                emptyLayout.setErrorType(4);
                // 服务器是否成功都在本机退出
                UserInfoUtils.getInstance().logout();
                // Also removes the stored traced user, so the main screen will not resume tracing
                // after logout.
                LocationTraceHelper.stopTrace(mainTabActivity);
                mainTabActivity.switchTab(0);
                // The response can arrive after the dialog has been removed.
                // dismissAllowingStateLoss also avoids the exception a plain dismiss throws once
                // state has been saved.
                if (isAdded()) {
                    dismissAllowingStateLoss();
                }
            }
        });
    }

    public void setMainTabActivity(MainTabActivity mainTabActivity) {
        this.mainTabActivity = mainTabActivity;
    }

    public void setEmptyLayout(EmptyLayout2 emptyLayout) {
        this.emptyLayout = emptyLayout;
    }
}
