/*
 * Binds VerificationStateActivity's five view fields to its layout and forwards clicks on the
 * header left image and the confirm button to the activity's onClick. The two clickable views are
 * also kept in private fields, so unbind can remove their listeners after clearing the activity's
 * fields. A second unbind throws.
 */
package com.zenbeno.jinjian.mine.module.realnameverification.avtivity;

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

public class VerificationStateActivity_ViewBinding<T extends VerificationStateActivity> implements Unbinder {
  protected T target;

  private View viewIvHeaderLeft;

  private View viewBtnRealNameOkState;

  /**
   * Each lookup is required, so the layout must hold all five ids with matching widget types or
   * construction throws.
   */
  @UiThread
  public VerificationStateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvHeaderMiddle = Utils.findRequiredViewAsType(source, R.id.tv_header_middle, "field 'mTvHeaderMiddle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_header_left, "field 'mIvHeaderLeft' and method 'onClick'");
    target.mIvHeaderLeft = Utils.castView(view, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    viewIvHeaderLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mImgState = Utils.findRequiredViewAsType(source, R.id.img_state, "field 'mImgState'", ImageView.class);
    target.mTvRealNameState = Utils.findRequiredViewAsType(source, R.id.tv_real_name_state, "field 'mTvRealNameState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_real_name_ok_state, "field 'mBtnRealNameOkState' and method 'onClick'");
    target.mBtnRealNameOkState = Utils.castView(view, R.id.btn_real_name_ok_state, "field 'mBtnRealNameOkState'", Button.class);
    viewBtnRealNameOkState = view;
    // Both listeners call the same onClick, which tells the two views apart by id.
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

    target.mTvHeaderMiddle = null;
    target.mIvHeaderLeft = null;
    target.mImgState = null;
    target.mTvRealNameState = null;
    target.mBtnRealNameOkState = null;

    // Dropping the listeners releases the anonymous classes that capture target, so the views no
    // longer reach the activity.
    viewIvHeaderLeft.setOnClickListener(null);
    viewIvHeaderLeft = null;
    viewBtnRealNameOkState.setOnClickListener(null);
    viewBtnRealNameOkState = null;

    // Nulling target last arms the guard that rejects a repeated unbind.
    this.target = null;
  }
}
