/*
 * Runs the first step of phone registration: the user enters a phone number, requests an SMS code,
 * taps the protocol box and submits the code. Every tap goes through one shared click listener,
 * which reads both text fields first and then branches on the view id. Requesting a code calls
 * ApiMine.sendRegisterSms and, on state 0, starts a 60-second TimeCount that disables and relabels
 * the send button. Submitting calls ApiMine.checkRegisterSms and, on state 0, opens
 * RegisterSecondActivity with the phone number and code. A cancelled result from that step resets
 * the countdown, and onDestroy stops it.
 */
package com.zenbeno.jinjian.mine.module.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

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

public class RegisterFirstActivity extends AppBaseActivity {
    @BindView(R.id.emptyLay)
    EmptyLayout2 emptyLayout;
    /**
     * Static handle to the activity, assigned in initContentView and cleared in onDestroy.
     */
    public static RegisterFirstActivity instance = null;
    @BindView(R.id.agrrement_btn)
    ImageView mCheckImg;
    @BindView(R.id.register_get_validetion_text)
    Button mRegisterValidationBtnBefor;

    @BindView(R.id.register_pass_next_after_btn)
    Button mRegisterFirstNextBtnAfter;
    @BindView(R.id.agrrement_id_blue)
    TextView mProtocolTextView;

    private MyClearnEditText phoneEdit;

    private MyClearnEditText validationEdit;

    private TimeCount timeCount;
    private String phoneNum;
    private String validationCode;
    private GetStateMessage stateMessage;
    /**
     * Flipped by each tap on mCheckImg; the next step is refused while it is true.
     */
    private boolean protocolChecked = false;
    private boolean active = true;
    private boolean busy = false;

    @Override
    public int getContentViewId() {
        return R.layout.activity_register_pass_first;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置标题
        setHeader(true, "注册", null, null);
        // findViewById needs the layout in place, so both init calls come after super.onCreate.
        initEditTexts();
        initContentView();

    }

    public void initEditTexts() {
        validationEdit = (MyClearnEditText) findViewById(R.id.register_edit_validation);
        phoneEdit = (MyClearnEditText) findViewById(R.id.set_phone_register_first_edt);
        // 设置电话号码键盘
        phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        // The code field also gets the phone keypad, which suits the six-digit codes checked
        // later.
        validationEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        // Turning off long-press on both fields removes the text selection and paste actions that
        // a long press opens in an edit field.
        phoneEdit.setLongClickable(false);
        validationEdit.setLongClickable(false);
    }

    public void initContentView() {
        instance = this;
        stateMessage = new GetStateMessage();
        // 协议勾选
        mCheckImg.setOnClickListener(clickListener);
        // 60000 ms in total with a tick every 1000 ms; the timer only starts once the send request
        // returns state 0.
        timeCount = new TimeCount(60000, 1000);
        mRegisterValidationBtnBefor.setOnClickListener(clickListener);

        mProtocolTextView.setOnClickListener(clickListener);

        //输入密码
        mRegisterFirstNextBtnAfter.setOnClickListener(clickListener);
    }

    //点击事件监听
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Both fields are read on every click, whatever the view, so phoneNum and
            // validationCode hold the latest text when a request is built; trim drops surrounding
            // spaces before the checks below.
            phoneNum = phoneEdit.getText().toString().trim();
            validationCode = validationEdit.getText().toString().trim();
            Logg.log("注册输入的手机号--输入的手机号:", phoneNum);

            switch (v.getId()) {
                case R.id.agrrement_id_blue:
                    openActivity(ProtocolActivty.class);
                    break;
                case R.id.agrrement_btn:
                    // Each tap flips protocolChecked and swaps the image to match.
                    if (protocolChecked) {
                        mCheckImg.setImageResource(R.mipmap.ic_activity_register_check_after_img);
                        protocolChecked = false;
                    } else {
                        mCheckImg.setImageResource(R.mipmap.ic_activity_register_check_befor_img);
                        protocolChecked = true;
                    }

                    break;
                case R.id.register_get_validetion_text:
                    // A code is only requested for a non-blank number that JudgeNumberLegal
                    // accepts; otherwise a toast is shown and nothing is sent.
                    if (TextUtils.isBlank(phoneNum)) {
                        ToastUtils.showToast("请输入手机号");
                        return;
                    } else if (!JudgeNumberLegal.isMobileNumber(phoneNum)) {
                        ToastUtils.showToast("手机号码有误");
                        return;
                    }
                          ApiMine.sendRegisterSms(RegisterFirstActivity.this, phoneNum, new CusStringCallBack() {
                        @Override
                        public void onBefore(BaseRequest request) {
                            emptyLayout.setErrorType(3);
                        }

                        @Override
                        public void onSuccess(Entity data, Call call, Response response) {
                            // Only state 0 starts the countdown; the listed error states show a
                            // toast, and any other state does nothing, leaving the button
                            // clickable.
                            switch (data.state) {
                                case 0:
                                    timeCount.start();
                                    break;
                                case 1010:
                                    ToastUtils.showToast("手机号码已被注册");
                                    break;
                                case 3101:
                                    ToastUtils.showToast("180秒内无法重新获取");
                                    break;
                                case 9000:
                                    ToastUtils.showToast("传入参数有误");
                                    break;
                                case 9999:
                                    ToastUtils.showToast("系统异常");
                                    break;
                                default:
                                    break;
                            }
                        }

                        @Override
                        public void onError(Entity data, Exception e) {
                        }

                        @Override
                        public void onAfter() {
                            emptyLayout.setErrorType(4);
                        }
                    });
                    break;
                case R.id.register_pass_next_after_btn:
                    // Checks run in order (phone blank, phone format, code blank, six-digit code,
                    // protocol flag), and the first that fails shows its toast and returns without
                    // a request.
                    if (TextUtils.isBlank(phoneNum)) {
                        ToastUtils.showToast("请输入手机号");
                        return;
                    } else if (!JudgeNumberLegal.isMobileNumber(phoneNum)) {
                        ToastUtils.showToast("手机号码有误");
                        return;
                    } else if (TextUtils.isBlank(validationCode)) {
                        ToastUtils.showToast("请输入验证码");
                        return;
                    } else if (!JudgeNumberLegal.isSixDigitCode(validationCode)) {
                        ToastUtils.showToast("短信验证码有误");
                        return;
                    }
                    else if (protocolChecked) {
                        ToastUtils.showToast("请勾选注册协议");
                        return;
                    } else {

                        // The server must accept the code before the second step opens; on any
                        // state other than 0, RegisterSecondActivity is not started.
                        ApiMine.checkRegisterSms(RegisterFirstActivity.this, phoneNum, validationCode, new CusStringCallBack() {
                            @Override
                            public void onBefore(BaseRequest request) {
                                emptyLayout.setErrorType(3);
                            }

                            @Override
                            public void onSuccess(Entity data, Call call, Response response) {
                                Logg.log("注册密码得到数据后的数据", data.toString());
                                switch (data.state) {
                                    case 0:
                                        Logg.log("注册最后一步获取----到的手机号", phoneNum);
                                        // The phone number and code travel as extras under these
                                        // keys, and request code 0 routes the second step's result
                                        // back to onActivityResult.
                                        Intent intent = new Intent();
                                        intent.putExtra("Register_phone_num", phoneNum);
                                        intent.putExtra("Register_validtion_str", validationCode);// 传递验证码
                                        intent.setClass(RegisterFirstActivity.this, RegisterSecondActivity.class);
                                        startActivityForResult(intent, 0);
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
                                    case 1010:
                                        ToastUtils.showToast("该手机号已注册");
                                        break;
                                    case 9000:
                                        ToastUtils.showToast("传入参数有误");
                                        break;
                                    default:
                                        break;
                                }
                            }

                            @Override
                            public void onError(Entity data, Exception e) {
                            }

                            @Override
                            public void onAfter() {
                                emptyLayout.setErrorType(4);
                            }
                        });
                    }
                    break;

            }
        }
    };

    // 倒计时返回结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_CANCELED (e.g. back from the second step) is handled.
        // cancel() does not call onFinish, so onFinish is called by hand to restore the send
        // button.
        switch (resultCode) {
            // requestCode is not checked, so a cancelled result from any activity started for a
            // result resets the countdown.
            case RESULT_CANCELED:
                timeCount.cancel();
                timeCount.onFinish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks, so they no longer update the button once the activity is
        // destroyed.
        timeCount.cancel();
        // The identity check keeps an older activity's onDestroy from clearing a newer instance.
        if (instance == this) instance = null;
    }

    // 倒计时
    class TimeCount extends CountDownTimer {
        /**
         * A non-static inner class, so the callbacks can reach the enclosing activity's send
         * button.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mRegisterValidationBtnBefor.setBackgroundResource(R.mipmap.bg_activity_register_vercode_befor_btn_img);
            mRegisterValidationBtnBefor.setClickable(false);
            // Whole seconds left, truncated: with 59400 ms remaining, 59400 / 1000 = 59, so the
            // label reads 重新发送59(S).
            mRegisterValidationBtnBefor.setText("重新发送" + millisUntilFinished / 1000 + "(S)");
        }

        @Override
        public void onFinish() {
            // Restores the label, clickability and background; onActivityResult also calls this
            // directly after cancel.
            mRegisterValidationBtnBefor.setText("获取验证码");
            mRegisterValidationBtnBefor.setClickable(true);
            mRegisterValidationBtnBefor.setBackgroundResource(R.mipmap.bg_activity_register_vercode_after_btn_img);
        }
    }
}
