/*
 * Takes a new password, entered twice, for the phone number and verification code that came from
 * the previous registration screen. It registers the account and then logs straight in with the
 * same credentials. The click listener validates both fields, hashes the password with
 * Md5Util.md5Upper and calls ApiMine.register. Only server state 0 goes on to a nested
 * ApiMine.logonWithJson call with the same hash. A successful login caches the user, sets the push
 * alias, opens the main tab screen and closes RegisterFirstActivity through its static instance.
 */
package com.zenbeno.jinjian.mine.module.login;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.google.gson.Gson;
import com.zenbeno.baselib.utils.TextUtils;
import com.zenbeno.baselib.utils.ToastUtils;
import com.zenbeno.jinjian.MainTabActivity;
import com.zenbeno.jinjian.R;
import com.zenbeno.jinjian._common.base.AppBaseActivity;
import com.zenbeno.jinjian._common.model.bean.Entity;
import com.zenbeno.jinjian._common.model.bean.UserInfoBean;
import com.zenbeno.jinjian._common.model.callback.CusStringCallBack;
import com.zenbeno.baselib.utils.Logg;
import com.zenbeno.jinjian._common.utils.UserInfoUtils;
import com.zenbeno.jinjian._common.utils.spiner.InputPassWordInput;
import com.zenbeno.jinjian._common.view.EmptyLayout2;
import com.zenbeno.jinjian._common.view.customeditext.MyClearnEditText;
import com.zenbeno.jinjian.mine.ApiMine;
import com.zenbeno.jinjian.mine.bean.GetStateMessage;
import com.zenbeno.jinjian.mine.util.JudgeNumberLegal;
import com.zenbeno.jinjian.mine.util.Md5Util;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 类描述：设置密码
 */

public class RegisterSecondActivity extends AppBaseActivity {

    /**
     * Its click listener is attached in initContentView, so the button reacts only after onCreate
     * has run.
     */
    @BindView(R.id.register_pass_second_sure_after_btn)
    Button mRegisterSureBtnAfter;//确认密码
    /**
     * Both request callbacks switch this view to state 3 in onBefore, and the register callback
     * sets it to state 4 in onAfter.
     */
    @BindView(R.id.emptyLay)
    EmptyLayout2 emptyLayout;
    /**
     * Looked up with findViewById in initEditTexts rather than bound, so these are null until that
     * method runs.
     */
    private MyClearnEditText passwordEdit;
    private MyClearnEditText confirmPasswordEdit;
    private String password;
    private String confirmPassword;
    /**
     * Read from the "Register_phone_num" extra and sent to both the register call and the login
     * call; it stays null if the extra is absent.
     */
    private String phoneNum;
    /**
     * Read from the "Register_validtion_str" extra and used only by the register call.
     */
    private String validationCode;//验证码
    private boolean isRequesting = false;
    private GetStateMessage stateMessage;//状态提示
    private boolean sendEnabled = true;

    /**
     * Handed to JPushInterface.setAlias when the alias is set after a successful login.
     */
    private TagAliasCallback tagAliasCallback;

    @Override
    public int getContentViewId() {
        return R.layout.activity_register_pass_second;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setHeader(true, "注册", null, null);
        initEditTexts();
        initContentView();
    }


    /**
     * Finds both password fields, applies the input filters and turns off long-press on each, so
     * the long-press selection menu cannot be opened on them.
     */
    public void initEditTexts() {
        passwordEdit = (MyClearnEditText) findViewById(R.id.set_register_pass_edt);
        confirmPasswordEdit = (MyClearnEditText) findViewById(R.id.confirm_register_edt);
        setPasswordFilters();
        passwordEdit.setLongClickable(false);
        confirmPasswordEdit.setLongClickable(false);
    }

    /**
     * Attaches the submit listener and copies the phone number and verification code out of the
     * starting intent.
     */
    public void initContentView() {

        stateMessage = new GetStateMessage();
        mRegisterSureBtnAfter.setOnClickListener(submitClickListener);
        phoneNum = getIntent().getStringExtra("Register_phone_num");
        validationCode = getIntent().getStringExtra("Register_validtion_str");
    }

    public void setPasswordFilters() {
        // setFilters replaces any filters set in the layout. Filters run in array order, so text
        // is first cut to at most 70 characters and then passed to InputPassWordInput.
        passwordEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(70), new InputPassWordInput(passwordEdit)});
        confirmPasswordEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(70), new InputPassWordInput(confirmPasswordEdit)});
    }

    /**
     * Dispatches on view id and handles only the confirm button's id, so any other view given this
     * listener is ignored.
     */
    private View.OnClickListener submitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.register_pass_second_sure_after_btn://注册完成
                    password = passwordEdit.getText().toString().trim();
                    confirmPassword = confirmPasswordEdit.getText().toString().trim();
                    // The trimmed password is hashed, so leading and trailing spaces never reach
                    // the server. The same uppercase MD5 string is reused for the login call after
                    // registration.
                    final String md5Password = Md5Util.md5Upper(password);
                    // Checks run in this order: password blank, password rule, confirmation blank,
                    // confirmation rule, match. The first failure shows its toast and returns, so
                    // no request is sent.
                    if (TextUtils.isBlank(password)) {
                        ToastUtils.showToast("请输入密码");
                        return;
                    }
                    if (!JudgeNumberLegal.isPasswordLegal(password)) {
                        ToastUtils.showToast("设置密码不合法，请重新输入");
                        return;
                    }
                    if (TextUtils.isBlank(confirmPassword)) {
                        ToastUtils.showToast("请确认登录密码");
                        return;
                    }
                    if (!JudgeNumberLegal.isPasswordLegal(confirmPassword)) {
                        ToastUtils.showToast("设置密码不合法，请重新输入");
                        return;
                    }
                    // Both strings are compared after trimming, so "pass1 " and "pass1" count as
                    // equal.
                    if (!confirmPassword.equals(password)) {
                        ToastUtils.showToast("请确认密码输入一致");
                        return;
                    }
                    ApiMine.register(RegisterSecondActivity.this, phoneNum, md5Password, validationCode, new CusStringCallBack() {

                        @Override
                        public void onBefore(BaseRequest request) {
                            emptyLayout.setErrorType(3);
                        }

                        @Override
                        public void onSuccess(Entity result, Call call, Response response) {
                            // The register state decides the next step: 0 starts the login, and
                            // each listed code shows its own toast. Any other state produces
                            // nothing visible.
                            switch (result.state) {
                                case 0://注册成功
                                    // Logs in with the same phone number and hashed password that
                                    // were just registered. This callback's onAfter clears
                                    // isRequesting but does not touch emptyLayout.
                                    ApiMine.logonWithJson(RegisterSecondActivity.this, phoneNum, md5Password, new CusStringCallBack() {
                                        @Override
                                        public void onBefore(BaseRequest request) {
                                            emptyLayout.setErrorType(3);
                                        }

                                        @Override
                                        public void onSuccess(Entity entity, Call call, Response response) {
                                            switch (entity.state) {
                                                case 0:
                                                    // Parses entity.data into a UserInfoBean. If the
                                                    // result is null, the method shows a toast and
                                                    // returns before anything is cached.
                                                    UserInfoBean userInfoBean = new Gson().fromJson(entity.data, UserInfoBean.class);
                                                    if (userInfoBean == null) {
                                                        ToastUtils.showToast("系统异常，请重试！");
                                                        return;
                                                    }
                                                    //缓存用户信息
                                                    UserInfoUtils.getInstance().updateUserInfo(userInfoBean);
                                                    // The alias is the freshly cached user id with every
                                                    // hyphen removed. For example, "12-ab-3" becomes
                                                    // "12ab3".
                                                    String editJPushAlias = UserInfoUtils.getInstance().getUserInfo().getId();
                                                    editJPushAlias = editJPushAlias.replaceAll("-", "");
                                                    Logg.log("登录的userId:",editJPushAlias);

                                                    //编辑推送用户映射
                                                    JPushInterface.setAlias(RegisterSecondActivity.this,editJPushAlias,tagAliasCallback);

                                                    // Opens MainTabActivity with key_tab_index 2. It
                                                    // then finishes the first registration screen if it
                                                    // is still alive, so going back does not land there.
                                                    Bundle bundle = new Bundle();
                                                    bundle.putInt("key_tab_index", 2);
                                                    openActivity(MainTabActivity.class, bundle, true);
                                                    if (RegisterFirstActivity.instance != null) {
                                                        RegisterFirstActivity.instance.finish();
                                                    }
                                                    break;
                                                case 1010:
                                                    ToastUtils.showToast("手机号码已注册");
                                                    break;
                                                case 1011:
                                                    ToastUtils.showToast("用户未注册");
                                                    break;
                                                case 1022:
                                                    ToastUtils.showToast("手机号或密码有误");
                                                    break;
                                                case 1099:
                                                    ToastUtils.showToast("该用户已被禁用不可进行登录");
                                                    break;
                                                // Login state 7400 is handled as "registered": the
                                                // user gets a success toast and is sent to
                                                // MyLoginActivity to sign in there.
                                                case 7400:
                                                    ToastUtils.showToast("注册成功！");
                                                    openActivity(MyLoginActivity.class, null, true);
                                                    if (RegisterFirstActivity.instance != null) {
                                                        RegisterFirstActivity.instance.finish();
                                                    }
                                                    break;
                                            }
                                        }

                                        // Left empty, so a failed login request shows no message
                                        // from this screen.
                                        @Override
                                        public void onError(Entity entity, Exception e) {

                                        }

                                        @Override
                                        public void onAfter() {
                                            isRequesting = false;
                                        }
                                    });
                                    break;
                                case 1010:
                                    ToastUtils.showToast("该手机号已注册");
                                    break;
                                case 1011:
                                    ToastUtils.showToast("该手机号未注册");
                                    break;
                                case 9000:
                                    ToastUtils.showToast("传入参数有误");
                                    break;
                                case 9999:
                                    ToastUtils.showToast("系统异常");
                                    break;
                                case 3000:
                                    ToastUtils.showToast("验证码有误");
                                    break;
                                case 1022:
                                    ToastUtils.showToast("账号信息有误");
                                    break;
                            }
                        }

                        // Left empty, so a failed register request shows no message from this
                        // screen.
                        @Override
                        public void onError(Entity entity, Exception e) {

                        }

                        @Override
                        public void onAfter() {
                            // Returns emptyLayout to state 4 when the register request ends.
                            emptyLayout.setErrorType(4);
                        }
                    });
                    break;
            }
        }
    };
}
