/*
 * Second step of password recovery: takes a new password twice, checks both entries, and sends the
 * phone, the processed password and the SMS code to the server. The phone and code come from
 * intent extras set by FindPassFirstActivity. On state 0 it finishes both this screen and, through
 * the static instance, the first screen, closing the whole flow at once.
 */
package com.zenbeno.jinjian.mine.module.login;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.zenbeno.baselib.utils.TextUtils;
import com.zenbeno.baselib.utils.ToastUtils;
import com.zenbeno.jinjian.R;
import com.zenbeno.jinjian._common.base.AppBaseActivity;
import com.zenbeno.jinjian._common.model.bean.Entity;
import com.zenbeno.jinjian._common.model.callback.CusStringCallBack;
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
 * 用于用验证码和手机的确定进行密码找回
 */

public class FindPassSecondActivity extends AppBaseActivity {
    /**
     * Found in initEditTexts, and setPasswordFilters depends on them, so they must be looked up
     * before the filters are applied.
     */
    private MyClearnEditText passEdit, confirmPassEdit;
    @BindView(R.id.find_pass_second_sure_after_btn)
    Button mFindPassSureBtnAfter;//密码找回之完成
    @BindView(R.id.emptyLay)
    EmptyLayout2 emptyLayout;

    private String password;
    private String confirmPassword;
    private String phone;
    private String validationCode;
    private boolean flagTrue = true;
    private boolean flagFalse = false;
    private GetStateMessage stateMessage;

    @Override
    public int getContentViewId() {
        return R.layout.activity_find_pass_second;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeader(true, "忘记密码", null, null);
        initEditTexts();
        initContentView();
    }

    public void initEditTexts() {
        passEdit = (MyClearnEditText) findViewById(R.id.set_find_pass_edt);//登录密码
        confirmPassEdit = (MyClearnEditText) findViewById(R.id.confirm_find_edt);//确定登录密码
        setPasswordFilters();
        passEdit.setLongClickable(false);
        confirmPassEdit.setLongClickable(false);
    }

    public void initContentView() {
        stateMessage = new GetStateMessage();
        mFindPassSureBtnAfter.setOnClickListener(clickListener);
    }

    /**
     * 设置密码输入框的长度和字符过滤
     */
    public void setPasswordFilters() {
        // LengthFilter(70) caps each field at 70 characters, and InputPassWordInput sits after it
        // in the same array, so every edit passes through both filters.
        passEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(70),  //限制数量70
              new InputPassWordInput(passEdit)});
        confirmPassEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(70),
                        new InputPassWordInput(confirmPassEdit)}
        );
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.find_pass_second_sure_after_btn:
                    // Re-read on every click, so the values always match the current field
                    // contents.
                    password = passEdit.getText().toString().trim();
                    confirmPassword = confirmPassEdit.getText().toString().trim();
                    // The value sent to findPwd is this Md5Util.md5Upper result, not the typed
                    // text.
                    String md5Password = Md5Util.md5Upper(password);
                    // The extras are read at click time; if the activity was started without them,
                    // getStringExtra returns null and that null is passed on.
                    phone = getIntent().getStringExtra("Find_phone_num");
                    validationCode = getIntent().getStringExtra("Find_validtion_str");
                    if (TextUtils.isBlank(password)) {
                        ToastUtils.showToast("请输入密码");
                        break;
                    }
                    if (!JudgeNumberLegal.isPasswordLegal(password)) {
                        ToastUtils.showToast("设置密码不合法，请重新输入");
                        break;
                    }
                    if (TextUtils.isBlank(confirmPassword)) {
                        ToastUtils.showToast("请确认登录密码");
                        break;
                    }
                    if (!JudgeNumberLegal.isPasswordLegal(confirmPassword)) {
                        ToastUtils.showToast("设置密码不合法，请重新输入");
                        break;
                    }
                    // The comparison runs only after both entries pass isPasswordLegal, so the
                    // mismatch toast appears only for two legal passwords.
                    if (!confirmPassword.equals(password)) {
                        ToastUtils.showToast("请确认密码输入一致");
                        break;
                    }
                    ApiMine.findPwd(FindPassSecondActivity.this, phone, md5Password, validationCode, new CusStringCallBack() {
                        @Override
                        public void onBefore(BaseRequest request) {
                            emptyLayout.setErrorType(3);
                        }

                        @Override
                        public void onSuccess(Entity entity, Call call, Response response) {
                            switch (entity.state) {
                                case 3000:
                                    ToastUtils.showToast("验证码有误");
                                    break;
                                case 1011:
                                    ToastUtils.showToast("该手机号未注册");
                                    break;
                                case 1022:
                                    ToastUtils.showToast("账号信息有误");
                                    break;
                                case 9999:
                                    ToastUtils.showToast("系统异常");
                                    break;
                                case 9000:
                                    ToastUtils.showToast("传入参数有误");
                                    break;
                                case 0:
                                    // instance is null once the first screen has been destroyed,
                                    // and the check avoids calling finish on null; finishing it
                                    // and then this screen removes both steps.
                                    if (FindPassFirstActivity.instance != null) {
                                        FindPassFirstActivity.instance.finish();
                                    }
                                    finish();
                                    break;
                                default:
                                    break;
                            }
                        }

                        @Override
                        public void onError(Entity entity, Exception e) {
                        }

                        // Runs after every request whatever the outcome, returning emptyLay to
                        // state 4 after onBefore set 3.
                        @Override
                        public void onAfter() {
                            emptyLayout.setErrorType(4);
                        }
                    });
                    break;

            }
        }
    };

}
