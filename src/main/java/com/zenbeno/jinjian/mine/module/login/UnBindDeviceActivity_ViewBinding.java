/*
 * Wires UnBindDeviceActivity to its layout. It finds and casts the phone label, code input, send
 * button and empty layout into the activity's fields. Clicks on the send and login buttons go to
 * the activity's click method through DebouncingOnClickListener. The two button views are kept so
 * unbind can detach their listeners before nulling every field and the target; a second unbind
 * throws IllegalStateException.
 */
package com.zenbeno.jinjian.mine.module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbeno.jinjian.R;
import com.zenbeno.jinjian._common.view.EmptyLayout2;

public class UnBindDeviceActivity_ViewBinding<T extends UnBindDeviceActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the listener set in the constructor.
   */
  private View btnSendView;

  private View btnLoginView;

  @UiThread
  public UnBindDeviceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvPhone'", TextView.class);
    target.etSmsCode = Utils.findRequiredViewAsType(source, R.id.et_input_sms, "field 'etSmsCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send_msg, "field 'btnSend' and method 'click'");
    target.btnSend = Utils.castView(view, R.id.btn_send_msg, "field 'btnSend'", TextView.class);
    btnSendView = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable step runs on the main
    // thread, so a quick double tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLay, "field 'emptyLayout'", EmptyLayout2.class);
    // The login button has no field in the activity; it is looked up only to attach the click
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'click'");
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPhone = null;
    target.etSmsCode = null;
    target.btnSend = null;
    target.emptyLayout = null;

    btnSendView.setOnClickListener(null);
    btnSendView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;

    this.target = null;
  }
}
