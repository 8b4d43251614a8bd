/*
 * Drives the first step of a password change: it shows the logged-in user's mobile number masked,
 * sends an SMS code to that number, and checks the code the user types before opening the second
 * step. Both buttons share one click listener that reads the inputs, validates the stored full
 * number rather than the masked text on screen, and calls the matching ApiMine request with a
 * callback that turns the returned state into a toast. A 60-second TimeCount locks the send button
 * while it runs. It is reset when sending fails or when the second step comes back cancelled, and
 * it is cancelled on destroy. The static instance lets the second step close this screen after a
 * successful change.
 */
package com.zenbeno.jinjian.mine.module.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.zenbeno.baselib.utils.Logg;
import com.zenbeno.baselib.utils.TextUtils;
import com.zenbeno.baselib.utils.ToastUtils;
import com.zenbeno.jinjian.R;
import com.zenbeno.jinjian._common.base.AppBaseActivity;
import com.zenbeno.jinjian._common.model.bean.Entity;
import com.zenbeno.jinjian._common.model.callback.CusStringCallBack;
import com.zenbeno.jinjian._common.utils.UserInfoUtils;
import com.zenbeno.jinjian._common.view.EmptyLayout2;
import com.zenbeno.jinjian._common.view.customeditext.MyClearnEditText;
import com.zenbeno.jinjian.mine.ApiMine;
import com.zenbeno.jinjian.mine.bean.GetStateMessage;
import com.zenbeno.jinjian.mine.util.JudgeNumberLegal;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 功能：用户修改密码界面
 */
public class UpdatePassFirstActivity extends AppBaseActivity {
    @BindView(R.id.update_set_phone_first_edt)
    EditText mUpdatePhoneEdit;//手机号输入
    @BindView(R.id.update_pass_next_after_btn)
    Button mUpdatePassFirstNextBtnAfter;//下一步
    @BindView(R.id.update_get_validetion_text)
    Button mUpdateValidationBtnBefor;//验证码获取
    @BindView(R.id.emptyLay)
    EmptyLayout2 emptyLayout;

    /**
     * Looked up by hand in initEditTexts rather than bound, so it is non-null only after onCreate
     * has called that method.
     */
    private MyClearnEditText validationEdit;//验证码输入

    /**
     * Created once in initContentView and reused for every send; it must exist before either
     * button can be clicked.
     */
    private TimeCount timeCount;//获取短信计时器
    private String phoneInput;//手机号
    private String validationInput;//验证码
    private GetStateMessage stateMessage;
    private boolean initialFlag = true;
    private boolean secondaryFlag = false;
    /**
     * Display-only copy of phoneNumber with the middle digits hidden; no request uses it.
     */
    String maskedPhone;
    /**
     * Full number from the stored user info; every check and request in the click listener uses
     * this value, not the edit text.
     */
    String phoneNumber;
    /**
     * Set in initContentView and read by UpdatePassSecondActivity to finish this screen; onDestroy
     * clears it only while it still points at this object, so a later instance is not wiped by an
     * older one's destroy.
     */
    public static UpdatePassFirstActivity instance = null;


    @Override
    public int getContentViewId() {
        return R.layout.activity_update_pass_first;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeader(true, "修改密码", null, null);
        // Runs before initContentView so the code field exists before the listeners that read it
        // are attached.
        initEditTexts();
        initContentView();
    }

    public void initEditTexts() {
        validationEdit = (MyClearnEditText) findViewById(R.id.update_edit_validation);
        // The phone input type brings up a numeric keypad for the SMS code.
        validationEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        // Disabling long-click keeps the long-press text menu from opening on the code field.
        validationEdit.setLongClickable(false);
    }

    public void initContentView() {
        instance = this;
        stateMessage = new GetStateMessage();
        phoneNumber = UserInfoUtils.getInstance().getUserInfo().mobile;
        // Keeps characters 0–2 and 7–10, e.g. "13812345678" becomes "138****5678"; the stored
        // number must have at least 11 characters or substring throws
        // StringIndexOutOfBoundsException.
        maskedPhone = phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7, 11);
        mUpdatePhoneEdit.setText(maskedPhone);// 设置电话号码 前三位后四位中间为*代替
        // Not focusable, so the field only displays the number and the user cannot edit it.
        mUpdatePhoneEdit.setFocusable(false);
        //获取验证码计数
        timeCount = new TimeCount(60 * 1000, 1000);
        mUpdateValidationBtnBefor.setOnClickListener(clickListener);
        mUpdatePassFirstNextBtnAfter.setOnClickListener(clickListener);
    }


    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            phoneInput = mUpdatePhoneEdit.getText().toString().trim();
            // Read on every click but used only by the next-step branch.
            validationInput = validationEdit.getText().toString().trim();
            switch (v.getId()) {
                case R.id.update_get_validetion_text:
                    // The number comes from user info, so these checks guard against missing or
                    // malformed stored data rather than user typing.
                    if (TextUtils.isBlank(phoneNumber)) {
                        ToastUtils.showToast("请输入手机号");
                        return;
                    } else if (!JudgeNumberLegal.isMobileNumber(phoneNumber)) {
                        ToastUtils.showToast("手机号有误");
                        return;
                    } else {
                        // Started before the request is sent so the button locks at once; onError
                        // undoes this if the request fails.
                        timeCount.start();
                        ApiMine.sendUpdatePwdSms(UpdatePassFirstActivity.this, phoneNumber, new CusStringCallBack() {
                            @Override
                            public void onBefore(BaseRequest request) {
                                // The empty layout is switched here before the request and
                                // switched back in onAfter.
                                emptyLayout.setErrorType(3);
                            }

                            @Override
                            public void onSuccess(Entity entity, Call call, Response response) {
                                // Only the listed failure states show a toast; any other state,
                                // success included, is silent and the countdown keeps running.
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
                                    default:
                                        break;
                                }
                            }

                            @Override
                            public void onError(Entity entity, Exception e) {
                                // cancel alone does not call onFinish, so it is invoked directly
                                // to restore the button's text, clickability and background.
                                timeCount.cancel();
                                timeCount.onFinish();
                            }

                            @Override
                            public void onAfter() {
                                emptyLayout.setErrorType(4);
                            }
                        });
                    }
                    break;
                case R.id.update_pass_next_after_btn:
                    if (TextUtils.isBlank(phoneNumber)) {
                        ToastUtils.showToast("请输入手机号");
                        return;
                    } else if (!JudgeNumberLegal.isMobileNumber(phoneNumber)) {
                        ToastUtils.showToast("手机号码有误");
                        return;
                    } else if (TextUtils.isBlank(validationInput)) {
                        ToastUtils.showToast("请输入验证码");
                        return;
                    } else if (!JudgeNumberLegal.isSixDigitCode(validationInput)) {
                        ToastUtils.showToast("短信验证码有误");
                        return;
                    } else {
                        ApiMine.checkUpdatePwdSms(UpdatePassFirstActivity.this, phoneNumber, validationInput, new CusStringCallBack() {
                            @Override
                            public void onBefore(BaseRequest request) {
                                emptyLayout.setErrorType(3);
                            }

                            @Override
                            public void onSuccess(Entity entity, Call call, Response response) {
                                Logg.log("注册密码得到数据后的数据", entity.toString());
                                switch (entity.state) {
                                    case 9999:
                                        ToastUtils.showToast("系统异常");
                                        break;
                                    case 9000:
                                        ToastUtils.showToast("传入参数有误");
                                        break;
                                    // On state 0 the full number and entered code go to the second
                                    // step under the keys it reads.
                                    case 0:
                                        Intent intent_update = new Intent();
                                        intent_update.putExtra("Update_phone_num", phoneNumber);
                                        intent_update.putExtra("Update_validtion_str", validationInput);
                                        intent_update.setClass(UpdatePassFirstActivity.this, UpdatePassSecondActivity.class);
                                        // Started for a result so onActivityResult can reset the
                                        // countdown when the second step returns cancelled.
                                        startActivityForResult(intent_update, 0);
                                        break;
                                    case 3000:
                                        ToastUtils.showToast("验证码有误");
                                        break;
                                    case 1022:
                                        ToastUtils.showToast("账号信息有误");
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
     * @功能描述：一分钟倒计时的函数
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Every tick re-applies the locked style and disables clicks, so the button stays
            // locked for the whole countdown.
            mUpdateValidationBtnBefor.setBackgroundResource(R.mipmap.bg_activity_register_vercode_befor_btn_img);//设置倒计时时的按钮样式
            mUpdateValidationBtnBefor.setClickable(false);
            // Integer division drops the remainder, e.g. 59 400 ms left shows "重新发送59(S)".
            mUpdateValidationBtnBefor.setText("重新发送" + millisUntilFinished / 1000 + "(S)");
        }

        @Override
        public void onFinish() {
            mUpdateValidationBtnBefor.setText("获取验证码");
            mUpdateValidationBtnBefor.setClickable(true);
            mUpdateValidationBtnBefor.setBackgroundResource(R.mipmap.bg_activity_register_vercode_after_btn_img);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is checked, whatever the request code; on RESULT_CANCELED the
        // countdown is stopped and the button unlocked so a new code can be requested.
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
        // Cancelled so no tick or finish callback touches the views after the activity is gone.
        timeCount.cancel();
        if (instance == this) instance = null;
    }
}
