/*
 * Second step of a password change: it takes the new password twice, validates both, and sends
 * ApiMine.updatePwd four values. These are the phone number and SMS code passed in the first
 * step's intent, the stored user id, and the new password run through Md5Util.md5Upper. On state 0
 * it opens the success screen, closes the first step through its static instance, stores loginflag
 * as false and finishes itself. Both password fields share the same length and character filters.
 */
package com.zenbeno.jinjian.mine.module.login;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.zenbeno.baselib.utils.Logg;
import com.zenbeno.baselib.utils.TextUtils;
import com.zenbeno.baselib.utils.ToastUtils;
import com.zenbeno.jinjian.R;
import com.zenbeno.jinjian._common.base.AppBaseActivity;
import com.zenbeno.jinjian._common.model.bean.Entity;
import com.zenbeno.jinjian._common.model.callback.CusStringCallBack;
import com.zenbeno.jinjian._common.utils.UserInfoUtils;
import com.zenbeno.jinjian._common.utils.spiner.InputPassWordInput;
import com.zenbeno.jinjian._common.view.EmptyLayout2;
import com.zenbeno.jinjian._common.view.customeditext.MyClearnEditText;
import com.zenbeno.jinjian._common.view.utils.SharePreferenceUtils;
import com.zenbeno.jinjian.mine.ApiMine;
import com.zenbeno.jinjian.mine.bean.GetStateMessage;
import com.zenbeno.jinjian.mine.util.JudgeNumberLegal;
import com.zenbeno.jinjian.mine.util.Md5Util;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 功能：设置新密码
 */
public class UpdatePassSecondActivity extends AppBaseActivity {

    @BindView(R.id.update_pass_second_sure_after_btn)
    Button mUpdatePassSureBtnAfter;
    @BindView(R.id.emptyLay)
    EmptyLayout2 emptyLayout;

    /**
     * Found with findViewById in initEditTexts rather than bound, so setPasswordFilters can only
     * run after that lookup.
     */
    MyClearnEditText passEdit;
    MyClearnEditText confirmEdit;

    private String newPassword;
    private String confirmPassword;
    private String phoneNum;
    private String userId;
    private String validationCode;
    private GetStateMessage stateMessage;
    private boolean initialFlag = true;
    private boolean secondaryFlag = false;

    @Override
    public int getContentViewId() {
        return R.layout.activity_update_pass_second;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeader(true, "修改密码", null, null);
        initEditTexts();
        initContentView();
    }

    public void initEditTexts() {
        passEdit = (MyClearnEditText) findViewById(R.id.set_pass_edit);
        confirmEdit = (MyClearnEditText) findViewById(R.id.sure_pass_edit);
        // Must follow both lookups, because the filters are attached to the two fields found
        // above.
        setPasswordFilters();
    }

    public void initContentView() {
        stateMessage = new GetStateMessage();
        mUpdatePassSureBtnAfter.setOnClickListener(clickListener);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.update_pass_second_sure_after_btn:
                    newPassword = passEdit.getText().toString().trim();
                    confirmPassword = confirmEdit.getText().toString().trim();
                    // Hashed from the trimmed text before validation; only this hash reaches the
                    // server, never the plain password.
                    String newJiamiPassword = Md5Util.md5Upper(newPassword);
                    // Read from the intent on each click; getStringExtra returns null if the
                    // screen was started without these extras.
                    phoneNum = getIntent().getStringExtra("Update_phone_num");//获取上一级得到的手机号
                    userId = UserInfoUtils.getInstance().getUserInfo().id;
                    Logg.log("这是登陆后的到的用户Id:-----------------", userId);
                    validationCode = getIntent().getStringExtra("Update_validtion_str");//获取上一级得到的验证码
                    // Checks run in order: new password blank, new password legal, confirmation
                    // blank, confirmation legal, then equality; the first failure shows a toast
                    // and returns before any request.
                    if (TextUtils.isBlank(newPassword)) {
                        ToastUtils.showToast("请输入新密码");
                        return;
                    } else if (!JudgeNumberLegal.isPasswordLegal(newPassword)) {
                        ToastUtils.showToast("设置新密码不合法，请重新输入");
                        return;
                    } else if (TextUtils.isBlank(confirmPassword)) {
                        ToastUtils.showToast("请确认登录密码");
                        return;
                    } else if (!JudgeNumberLegal.isPasswordLegal(confirmPassword)) {
                        ToastUtils.showToast("设置新密码不合法，请重新输入");
                        return;
                    } else if (!confirmPassword.equals(newPassword)) {
                        ToastUtils.showToast("请确认密码输入一致");
                        return;
                    } else {
                        ApiMine.updatePwd(UpdatePassSecondActivity.this, phoneNum, newJiamiPassword, userId, validationCode, new CusStringCallBack() {
                            @Override
                            public void onBefore(BaseRequest request) {
                                emptyLayout.setErrorType(3);
                            }

                            @Override
                            public void onSuccess(Entity entity, Call call, Response response) {
                                switch (entity.state) {
                                    case 9999:
                                        ToastUtils.showToast("系统异常");
                                        break;
                                    case 9000:
                                        ToastUtils.showToast("传入参数有误");
                                        break;
                                    case 0:
                                        // Success path: open the result screen, close the first
                                        // step, store the login flag, then finish this screen.
                                        openActivity(UpdataPassSuccessfulActivity.class);
                                        //设置更新密码之后回到重新登录页面的标识
                                        if (UpdatePassFirstActivity.instance != null) {
                                            UpdatePassFirstActivity.instance.finish();
                                        }
                                        SharePreferenceUtils.getInstance(UpdatePassSecondActivity.this).saveBoolean("loginflag", false);
                                        finish();
                                        break;
                                    case 1022:
                                        ToastUtils.showToast("账号信息有误");
                                        break;
                                    case 1011:
                                        ToastUtils.showToast("该手机号未注册");
                                        break;
                                    case 3000:
                                        ToastUtils.showToast("验证码有误");
                                        break;
                                    default:
                                        break;
                                }
                            }

                            @Override
                            public void onError(Entity entity, Exception e) {

                            }

                            @Override
                            public void onAfter() {
                                emptyLayout.setErrorType(4);
                            }
                        });
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 限制两个密码输入框的长度和可输入字符
     */
    public void setPasswordFilters() {
        // InputFilters run in array order, so the 70-character cap is applied before
        // InputPassWordInput filters the characters.
        passEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(70), new InputPassWordInput(passEdit)});
        confirmEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(70), new InputPassWordInput(confirmEdit)});
    }
}
