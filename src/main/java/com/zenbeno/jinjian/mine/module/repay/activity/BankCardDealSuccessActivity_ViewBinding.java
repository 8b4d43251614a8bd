/*
 * Binds BankCardDealSuccessActivity to its layout: the status text view goes into tvRealNameState,
 * and the OK button sends debounced clicks to onClick, which finishes the screen. unbind nulls the
 * field and removes the listener, and it refuses to run a second time.
 */
package com.zenbeno.jinjian.mine.module.repay.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbeno.jinjian.R;

public class BankCardDealSuccessActivity_ViewBinding<T extends BankCardDealSuccessActivity> implements Unbinder {
  protected T target;

  /**
   * The OK button has no activity field; this reference exists only so unbind can remove its
   * listener.
   */
  private View viewRealNameOk;

  @UiThread
  public BankCardDealSuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvRealNameState = Utils.findRequiredViewAsType(source, R.id.tv_real_name_state, "field 'tvRealNameState'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_real_name_ok_state, "method 'onClick'");
    viewRealNameOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvRealNameState = null;

    viewRealNameOk.setOnClickListener(null);
    viewRealNameOk = null;

    this.target = null;
  }
}
