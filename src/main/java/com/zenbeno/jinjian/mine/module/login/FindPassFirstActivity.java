/*
 * First step of password recovery: collects a phone number, requests an SMS code and verifies it
 * before opening FindPassSecondActivity with both values. One click listener serves two buttons;
 * it reads and trims both inputs on every click, then validates them locally before each server
 * call. A 60-second TimeCount locks the send button and shows the countdown. The countdown is
 * reset when the send request errors or the second screen returns cancelled, and it is cancelled
 * in onDestroy. The static instance field lets the second screen finish this one after a
 * successful reset.
 */
package com.zenbeno.jinjian.mine.module.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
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
import com.zenbeno.jinjian._common.view.EmptyLayout2;
import com.zenbeno.jinjian._common.view.customeditext.MyClearnEditText;
import com.zenbeno.jinjian.mine.ApiMine;
import com.zenbeno.jinjian.mine.bean.GetStateMessage;
import com.zenbeno.jinjian.mine.util.JudgeNumberLegal;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 找回密码
 */

public class FindPassFirstActivity extends AppBaseActivity {
    /**
     * Found with findViewById in initEditTexts rather than bound like the fields below, so both
     * are null until onCreate has run that method.
     */
    private MyClearnEditText validationEdit, phoneEdit;
    @BindView(R.id.update_get_validetion_text)
    Button mFindValidationBtnBefor;//获取短信验证码
    @BindView(R.id.update_pass_next_after_btn)
    Button mFindPassFirstNextBtnAfter;//下一步
    @BindView(R.id.emptyLay)
    EmptyLayout2 emptyLayout;

    private TimeCount timeCount;
    private String phone;//手机号
    private String validationCode;//短信验证码
    private boolean allowSend = false;
    private boolean flagTrue = true;
    private GetStateMessage stateMessage;
    /**
     * Set in initContentView and cleared in onDestroy only if it still points to this object, so
     * destroying an older screen cannot wipe a newer one's reference.
     */
    public static FindPassFirstActivity instance = null;


    @Override
    public int getContentViewId() {
        return R.layout.activity_update_pass_first;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeader(true, "忘记密码", null, null);
        initEditTexts();
        initContentView();
    }

    /**
     * Must run before initContentView, which calls setFocusable on phoneEdit.
     */
    public void initEditTexts() {
        validationEdit = (MyClearnEditText) findViewById(R.id.update_edit_validation);
        phoneEdit = (MyClearnEditText) findViewById(R.id.update_set_phone_first_edt);

        // The phone input type on both fields brings up a phone keypad, and disabling long click
        // removes the long-press action on each field.
        phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        validationEdit.setInputType(InputType.TYPE_CLASS_PHONE);

        phoneEdit.setLongClickable(false);
        validationEdit.setLongClickable(false);
    }

    public void initContentView() {
        instance = this;
        phoneEdit.setFocusable(true);
        stateMessage = new GetStateMessage();
        // 60000 ms in total with 1000 ms ticks; the label uses integer seconds, so 59500 ms left
        // shows 59.
        timeCount = new TimeCount(60000, 1000);
        mFindValidationBtnBefor.setOnClickListener(clickListener);
        mFindPassFirstNextBtnAfter.setOnClickListener(clickListener);

    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Both fields are read on every click, so the send button also stores whatever is in
            // the code field, though only the next button uses it.
            phone = phoneEdit.getText().toString().trim();
            validationCode = validationEdit.getText().toString().trim();
            switch (v.getId()) {
                case R.id.update_get_validetion_text: //获取验证码的按钮
                    if (TextUtils.isBlank(phone)) {
                        ToastUtils.showToast("请输入手机号");
                        break;
                    }
                    if (!JudgeNumberLegal.isMobileNumber(phone)) {
                        ToastUtils.showToast("手机号码有误");
                        break;
                    }
                    // The countdown starts before the request is sent, so the button is locked
                    // while the request is in flight; onError undoes this, but a non-zero state in
                    // onSuccess, for example 1011, leaves the button locked for the full 60
                    // seconds.
                    timeCount.start();
                    ApiMine.sendFindPwdSms(FindPassFirstActivity.this, phone, new CusStringCallBack() {
                        @Override
                        public void onBefore(BaseRequest request) {
                            emptyLayout.setErrorType(3);
                        }

                        @Override
                        public void onSuccess(Entity entity, Call call, Response response) {
                            // Only the listed failure states produce a toast; any other state,
                            // including success, falls to default and shows nothing, and the
                            // running countdown is the only feedback.
                            switch (entity.state) {
                                case 9999:
                                    ToastUtils.showToast("系统异常");
                                    break;
                                case 9000:
                                    ToastUtils.showToast("传入参数有误");
                                    break;
                                case 3101:
                                    ToastUtils.showToast("180秒内无法重新获取");
                                    break;
                                case 1011:
                                    ToastUtils.showToast("用户未注册");
                                    break;
                                default:
                                    break;
                            }
                        }

                        @Override
                        public void onError(Entity entity, Exception e) {
                            // cancel stops further ticks, and calling onFinish directly restores
                            // the label, clickability and background at once instead of waiting
                            // for the timer to end.
                            timeCount.cancel();
                            timeCount.onFinish();
                        }

                        @Override
                        public void onAfter() {
                            emptyLayout.setErrorType(4);
                        }
                    });
                    break;
                case R.id.update_pass_next_after_btn:
                    //下一页完成按钮
                    if (TextUtils.isBlank(phone)) {
                        ToastUtils.showToast("请输入手机号");
                        break;
                    }
                    if (!JudgeNumberLegal.isMobileNumber(phone)) {
                        ToastUtils.showToast("手机号码有误");
                        break;
                    }
                    if (TextUtils.isBlank(validationCode)) {
                        ToastUtils.showToast("请输入验证码");
                        break;
                    }
                    // The code must also pass isSixDigitCode locally before the check request is
                    // sent.
                    if (!JudgeNumberLegal.isSixDigitCode(validationCode)) {
                        ToastUtils.showToast("短信验证码有误");
                        break;
                    }
                    ApiMine.checkFindPwdSms(FindPassFirstActivity.this, phone, validationCode, new CusStringCallBack() {
                        @Override
                        public void onBefore(BaseRequest request) {
                            emptyLayout.setErrorType(3);
                        }

                        @Override
                        public void onSuccess(Entity entity, Call call, Response response) {
                            Logg.log("注册密码得到数据后的数据", entity.toString());
                            // State 0 is the only one that moves on to the next screen; the listed
                            // failures toast, and any other state does nothing.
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
                                    // Both values travel as extras under these keys, and
                                    // FindPassSecondActivity reads them with the same key strings,
                                    // so renaming either side breaks the hand-off.
                                    Intent intent = new Intent();
                                    intent.putExtra("Find_phone_num", phone);//手机号
                                    intent.putExtra("Find_validtion_str", validationCode);//验证码
                                    intent.setClass(FindPassFirstActivity.this, FindPassSecondActivity.class);
                                    // Started for a result so that onActivityResult can reset the
                                    // countdown when the user comes back from the second screen.
                                    startActivityForResult(intent, 0);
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
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode is examined. FindPassSecondActivity never calls setResult, so returning
        // from it by back press arrives as RESULT_CANCELED and unlocks the send button. On success
        // the second screen finishes this activity as well.
        switch (resultCode) {
            case RESULT_CANCELED:
                timeCount.cancel();
                timeCount.onFinish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps onTick from updating the button of a destroyed activity.
        timeCount.cancel();
        if (instance == this) instance = null;
    }

    /**
     * An inner, non-static class, so its callbacks reach mFindValidationBtnBefor of the enclosing
     * activity directly.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onTick(long millisUntilFinished) { // 计时过程显示
            // Each tick reapplies the locked background and non-clickable state, and the label
            // counts down; 42300 ms left shows 42.
            mFindValidationBtnBefor.setBackgroundResource(R.mipmap.bg_activity_register_vercode_befor_btn_img);
            mFindValidationBtnBefor.setClickable(false);
            mFindValidationBtnBefor.setText(
                    "重新发送" + millisUntilFinished / 1000 + "(S)");
        }
        @Override
        public void onFinish() { // 计时完毕时触发
            mFindValidationBtnBefor.setText("获取验证码");
            mFindValidationBtnBefor.setClickable(true);
            mFindValidationBtnBefor.setBackgroundResource(R.mipmap.bg_activity_register_vercode_after_btn_img);
        }
    }

}
