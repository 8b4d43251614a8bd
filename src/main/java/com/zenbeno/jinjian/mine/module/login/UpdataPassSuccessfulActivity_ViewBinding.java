/*
 * Binds UpdataPassSuccessfulActivity's text, image and button fields to views from the inflated
 * layout. Button clicks go to the activity's onClick through a debouncing listener. The button
 * view is kept in okStateView so unbind can remove that listener; unbind then nulls the fields and
 * the target, and calling it twice throws IllegalStateException.
 */
package com.zenbeno.jinjian.mine.module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbeno.jinjian.R;

public class UpdataPassSuccessfulActivity_ViewBinding<T extends UpdataPassSuccessfulActivity> implements Unbinder {
  protected T target;

  private View okStateView;

  @UiThread
  public UpdataPassSuccessfulActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mSubmitStateTv = Utils.findRequiredViewAsType(source, R.id.tv_real_name_state, "field 'mSubmitStateTv'", TextView.class);
    target.mSubmitImg = Utils.findRequiredViewAsType(source, R.id.img_state, "field 'mSubmitImg'", ImageView.class);
    // One view is both a field and the click target, so it is found once, then cast for the field
    // and reused for the listener.
    view = Utils.findRequiredView(source, R.id.btn_real_name_ok_state, "field 'mSubmitOkStateBtn' and method 'onClick'");
    target.mSubmitOkStateBtn = Utils.castView(view, R.id.btn_real_name_ok_state, "field 'mSubmitOkStateBtn'", Button.class);
    okStateView = view;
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

    target.mSubmitStateTv = null;
    target.mSubmitImg = null;
    target.mSubmitOkStateBtn = null;

    okStateView.setOnClickListener(null);
    okStateView = null;

    this.target = null;
  }
}
