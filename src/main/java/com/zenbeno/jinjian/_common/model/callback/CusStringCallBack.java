/*
 * Base OkGo string callback that turns the reply body into an Entity. It checks the state code and
 * routes to one of two abstract hooks: onSuccess(Entity, ...) or onError(Entity, Exception). Empty
 * bodies, non-JSON bodies, network failures and each declared error state all become an onError
 * call, usually after a toast. The three login-related states also open the login screen. Any
 * other state counts as success. onAfter(String, Exception) forwards to the no-argument onAfter so
 * subclasses can override a simpler hook.
 */
package com.zenbeno.jinjian._common.model.callback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.zenbeno.baselib.utils.Logg;
import com.zenbeno.baselib.utils.NetState;
import com.zenbeno.baselib.utils.TextUtils;
import com.zenbeno.baselib.utils.ToastUtils;
import com.zenbeno.jinjian.App;
import com.zenbeno.jinjian._common.config.Constants;
import com.zenbeno.jinjian._common.model.bean.Entity;
import com.zenbeno.jinjian.mine.module.login.MyLoginActivity;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class CusStringCallBack extends StringCallback implements Constants.StateCode {

    @Override
    public void onBefore(BaseRequest request) {
        super.onBefore(request);

    }

    public void onAfter() {
    }

    @Override
    public void onSuccess(String s, Call call, Response response) {
        // An empty or blank body gets the local code -2222 and never reaches the state switch.
        if (TextUtils.isBlank(s)) {
            Entity entity = new Entity(-2222, "返回JSON信息为空", "数据异常！", null);
            showErrorMsg(entity.showMessage);
            onError(entity, new RuntimeException("返回JSON信息为空！"));
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(s);
            Entity entity = new Entity();
            // A reply without "state" defaults to FAIL_CODE (1), so it is reported as a failure
            // rather than a success.
            entity.state = jsonObject.optInt("state", FAIL_CODE);
            entity.message = jsonObject.optString("message", "");
            entity.showMessage = jsonObject.optString("showMessage", "");
            // With null as the fallback, a missing "data" key yields null. A nested JSON object or
            // array comes back as its JSON text.
            entity.data = jsonObject.optString("data", null);

            Logg.log("entity:\n" + "state:" + entity.state + "\n" + "message" + entity.message + "\n" + "showMessage:" + entity.showMessage + "\n" + "data:" + entity.data);

            // Example: state 0 reaches default and calls onSuccess. State 1012 shows a toast,
            // calls onError, then opens MyLoginActivity. State 2100 calls onError with no toast.
            switch (entity.state) {
                //用户真实姓名不符合要求
                case USER_NAME_NOT_MEET:
                    // The server's developer message is shown here, not showMessage.
                    showErrorMsg(entity.message);
                    onError(entity, new RuntimeException("用户真实姓名不符合要求"));
                    break;
                //操作太频繁
                case OPREATE_TOO_OFTEN_CODE:
                    showErrorMsg(entity.message);
                    onError(entity, new RuntimeException("操作太频繁,请稍后再试"));
                    break;
                //用户未登录
                case NOT_LOGIN_CODE:
                    // A fixed local text is shown instead of the server message. The login screen
                    // opens after the subclass's onError has run.
                    showErrorMsg("用户未登录");
                    onError(entity, new RuntimeException("用户未登录"));
                    goToActivity(MyLoginActivity.class);
                    break;

                //用户信息无效
                case USER_INFO_INVALID:
                    showErrorMsg("用户信息无效！");
                    onError(entity, new RuntimeException("用户被禁用"));
                    goToActivity(MyLoginActivity.class);
                    break;
                // 服务器异常
                case SERVER_ERROR:
                    showErrorMsg("数据加载异常！");
                    onError(entity, new RuntimeException("服务器异常"));
                    break;
                //登录信息失效
                case Constants.StateCode.TOKEN_ERROR:
                    showErrorMsg("登录信息失效，请重新登录！");
                    onError(entity, new RuntimeException("token失效"));
                    goToActivity(MyLoginActivity.class);
                    break;

                //请求参数错误
                case REQUEST_PARAMS_ERROR:
                    showErrorMsg(entity.message);
                    onError(entity, new RuntimeException("请求参数错误"));
                    break;

                //请求失败
                case FAIL_CODE:
                    showErrorMsg(entity.message);
                    onError(entity, new RuntimeException("请求失败"));
                    break;

                //查询失败
                case REQUEST_ERROR:
                    // REQUEST_ERROR and REQUEST_DB_ERROR show no toast, so the subclass must tell
                    // the user itself if needed.
                    onError(entity, new RuntimeException("查询失败"));
                    break;
                //查询出现异常
                case REQUEST_DB_ERROR:
                    onError(entity, new RuntimeException("查询出现异常"));
                    break;

                //提交异常
                case COMMIT_ERROR:
                    showErrorMsg(entity.message);
                    onError(entity, new RuntimeException("提交出现异常"));
                    break;

                case REQUEST_BORROW_STATE_ERROR:
                    showErrorMsg(entity.message);
                    onError(entity, new RuntimeException("查询借款状态失败"));
                    break;


                //请求成功
                default:
                    // Calls the abstract Entity overload, not this method again, because the
                    // argument types differ.
                    onSuccess(entity, call, response);

            }


        } catch (JSONException e) {
            // Reached when the body is not a valid JSON object, for example an HTML error page.
            Entity entity = new Entity(-2222, "返回数据不符合JSON规范", "数据异常！", null);
            showErrorMsg(entity.showMessage);
            onError(entity, new RuntimeException("返回数据不符合JSON规范！"));
        }
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        Entity entity;
        if (!NetState.getInstance().isNetworkAvailable(App.getContext())) {
            entity = new Entity(-1111, "网络异常", "您当前网络不佳，请稍后再试", null);
        } else {
            entity = new Entity(-1111, "网络异常", "网络超时，请稍后再试", null);
        }
        showErrorMsg(entity.showMessage);
        onError(entity, e);
    }

    @Override
    public void onAfter(String s, Exception e) {
        onAfter();
    }

    /**
     * 成功回调
     *
     * @param entity
     * @param call
     * @param response
     */
    public abstract void onSuccess(Entity entity, Call call, Response response);

    /**
     * 失败回调
     *
     * @param entity
     * @param e
     */
    public abstract void onError(Entity entity, Exception e);

    /**
     * A toast is shown only when on the main thread. From any other thread the message is dropped
     * silently, and blank text is skipped.
     */
    private void showErrorMsg(String str) {
        if (!TextUtils.isBlank(str)) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                ToastUtils.showToast(str);
            }
        }
    }

    /**
     * The application context is not an Activity, so FLAG_ACTIVITY_NEW_TASK is needed to start an
     * activity from it.
     */
    private void goToActivity(Class<? extends Activity> cls) {
        Intent intent = new Intent(App.getContext(), cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        // The target reads "start_type", which is always 0 from this callback.
        bundle.putInt("start_type", 0);
        intent.putExtras(bundle);
        App.getContext().startActivity(intent);
    }


}
