/*
 * Confirms a phone number by SMS code so that the device binding for it can be released. The
 * number arrives in the "tag_phone" extra and is shown masked. The send button requests a code
 * and, on success, starts a one-second countdown driven by handler and countdownRunnable. The
 * login button sends the typed code to ApiMine.unbindDevice. Success returns RESULT_OK to the
 * caller and closes the screen, while non-zero server states toast the server's message.
 */
package com.zenbeno.jinjian.mine.module.login;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenbeno.baselib.utils.ResUtils;
import com.zenbeno.baselib.utils.ToastUtils;
import com.zenbeno.jinjian.R;
import com.zenbeno.jinjian._common.base.AppBaseActivity;
import com.zenbeno.jinjian._common.model.bean.Entity;
import com.zenbeno.jinjian._common.model.callback.CusStringCallBack;
import com.zenbeno.baselib.utils.TextUtils;
import com.zenbeno.jinjian._common.utils.StringEncryption;
import com.zenbeno.jinjian._common.view.EmptyLayout2;
import com.zenbeno.jinjian.mine.ApiMine;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

public class UnBindDeviceActivity extends AppBaseActivity {
  @BindView(R.id.btn_send_msg)
  TextView btnSend;
  @BindView(R.id.emptyLay)
  EmptyLayout2 emptyLayout;
  @BindView(R.id.et_input_sms)
  EditText etSmsCode;
  @BindView(R.id.tv_phone_num)
  TextView tvPhone;

  private String phoneNumber;
  private Handler handler = new Handler();
  /**
   * Each run lowers the count by one and either reschedules itself a second later or, on reaching
   * 0, restores the button text and colour and resets the count to 60. Starting from 60, the first
   * run shows 重新发送59(s), and the reset happens on the 60th run, about 59 seconds later.
   */
  private Runnable countdownRunnable = new Runnable() {
    @Override
    public void run() {
      countdownSeconds --;
      if (countdownSeconds == 0) {
        btnSend.setTextColor(ResUtils.getColor(R.color.color_bg_tv_blue));
        btnSend.setText( "获取验证码");
        countdownSeconds = 60;
      } else {
        btnSend.setTextColor(ResUtils.getColor(R.color.color_tv_d0d0d0));
        btnSend.setText(String.format("重新发送%s(s)", countdownSeconds));
        scheduleNextTick();
      }
    }
  };
  /**
   * Shared between the runnable and the send handler, and reset to 60 only when the countdown
   * reaches 0.
   */
  int countdownSeconds = 60;

  @Override
  public int getContentViewId() {
    return R.layout.activity_unbinddevice;
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHeader(true, "客户端绑定", null, null);
    Bundle bundle = getIntent().getExtras();
    phoneNumber = bundle.getString("tag_phone");
    tvPhone.setText(StringEncryption.maskPhone(phoneNumber));
    emptyLayout.setVisibility(View.GONE);

  }

  @OnClick({R.id.btn_login, R.id.btn_send_msg})
  public void click(View view) {
    switch (view.getId()) {
      case R.id.btn_send_msg://发送验证码
        // With no phone number, no SMS is requested and no countdown starts.
        if (TextUtils.isBlank(phoneNumber)) break;
        ApiMine.sendBindSms(this, phoneNumber, new CusStringCallBack(){
          @Override
          public void onBefore(BaseRequest request) {
            super.onBefore(request);
            emptyLayout.setErrorType(3);
          }

          @Override
          public void onSuccess(Entity result, Call call, Response response) {
            switch (result.state) {
              case 0:
                // Removing any pending tick before posting keeps a single countdown chain. A
                // second successful send mid-countdown carries on from the current value: at 45,
                // the next run shows 44.
                handler.removeCallbacks(countdownRunnable);
                handler.post(countdownRunnable);
                break;
              default:
                // Non-zero states go through onError, so the toast shows the server's message.
                onError(result, null);
                break;
            }
          }

          @Override
          public void onError(Entity entity, Exception e) {
            ToastUtils.showToast(entity.message);
          }

          @Override
          public void onAfter() {
            super.onAfter();
            emptyLayout.setErrorType(4);
          }
        });
        break;
      case R.id.btn_login://解绑
        // An empty code stops here with a toast before any request is made.
        String code = etSmsCode.getText().toString();
        if (TextUtils.isBlank(code)) {
          ToastUtils.showToast("验证码不能为空！");
          return;
        }
        // This callback has no onBefore or onAfter, so emptyLayout is not changed during the
        // unbind request.
        ApiMine.unbindDevice(this, phoneNumber, code, new CusStringCallBack() {
          @Override
          public void onSuccess(Entity entity, Call call, Response response) {
            switch (entity.state) {
              case 0:
                // RESULT_OK tells the starting activity that the binding was released.
                setResult(RESULT_OK);
                finish();
                break;
              default:
                onError(entity, null);
                break;
            }
          }

          @Override
          public void onError(Entity entity, Exception e) {
            ToastUtils.showToast(entity.message);
          }
        });
        break;
    }
  }
  void scheduleNextTick(){
    handler.postDelayed(countdownRunnable, 1000);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Dropping pending ticks keeps the countdown from updating views after the activity is
    // destroyed.
    handler.removeCallbacks(countdownRunnable);
  }
}
