/*
 * Lighter OkGo string callback that only checks the body is a JSON object and then passes the raw
 * text on. Unlike CusStringCallBack, it reads no state code, so any well-formed object reaches
 * onSuccess(String). Empty or malformed bodies and network failures go to onError(String,
 * Exception) after a toast.
 */
package com.zenbeno.jinjian._common.model.callback;

import android.os.Looper;

import com.zenbeno.baselib.utils.NetState;
import com.zenbeno.baselib.utils.TextUtils;
import com.zenbeno.baselib.utils.ToastUtils;
import com.zenbeno.jinjian.App;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class OnlyStringCallBack extends StringCallback  {

    @Override
    public void onBefore(BaseRequest request) {
        super.onBefore(request);

    }

    public void onAfter() {
    }

    @Override
    public void onSuccess(String s, Call call, Response response) {
        if (TextUtils.isBlank(s)) {
            showErrorMsg("数据异常！");
            onError("数据异常", new RuntimeException("返回JSON信息为空！"));
            return;
        }
        try {
            // The parsed object is thrown away. Parsing only checks the body, so a top-level JSON
            // array or plain text ends in the catch block.
            new JSONObject(s);
            onSuccess(s);

        } catch (JSONException e) {
            showErrorMsg("数据异常！");
            onError("数据异常", new RuntimeException("返回数据不符合JSON规范！"));
        }
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        // The toast text depends on connectivity, but the subclass always receives "网络异常" together
        // with the original exception.
        String erroeMsg;
        if (!NetState.getInstance().isNetworkAvailable(App.getContext())) {
            erroeMsg="您当前网络不佳，请稍后再试";
        } else {
            erroeMsg="网络超时，请稍后再试";
        }
        showErrorMsg(erroeMsg);
        onError("网络异常", e);
    }

    @Override
    public void onAfter(String s, Exception e) {
        onAfter();
    }

    /**
     * 成功回调
     *
     * @param data
     */
    public abstract void onSuccess(String data);

    /**
     * 失败回调
     * @param errorMsg
     * @param e
     */
    public abstract void onError(String errorMsg, Exception e);

    /**
     * Toasts only on the main thread and skips blank text. Calls from other threads show nothing.
     */
    private void showErrorMsg(String str) {
        if (!TextUtils.isBlank(str)) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                ToastUtils.showToast(str);
            }
        }
    }

}
