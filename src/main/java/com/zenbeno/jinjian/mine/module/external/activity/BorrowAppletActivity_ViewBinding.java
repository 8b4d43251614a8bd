/*
 * Binds BorrowAppletActivity's annotated fields to views in its layout, and sends clicks on the
 * three location pickers and the apply button to its onClick. Every lookup uses Butter Knife's
 * required helpers, so a layout missing any of these ids fails at binding time rather than later.
 * unbind reverses the work by clearing the fields and listeners, and it can be called only once.
 */
package com.zenbeno.jinjian.mine.module.external.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbeno.jinjian.R;
import com.zenbeno.jinjian._common.view.EmptyLayout2;

public class BorrowAppletActivity_ViewBinding<T extends BorrowAppletActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here, apart from the target's fields, so unbind can still detach
   * their listeners after those fields are nulled.
   */
  private View provinceSpinnerView;

  private View citySpinnerView;

  private View districtSpinnerView;

  private View applyButtonView;

  @UiThread
  public BorrowAppletActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mBorrowMoneyRealNameEt = Utils.findRequiredViewAsType(source, R.id.et_input_1, "field 'mBorrowMoneyRealNameEt'", EditText.class);
    target.mBorrowMoneyIdcardEt = Utils.findRequiredViewAsType(source, R.id.et_input_2, "field 'mBorrowMoneyIdcardEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_select_1, "field 'mBorrowMoneyProvinceSpinner' and method 'onClick'");
    target.mBorrowMoneyProvinceSpinner = Utils.castView(view, R.id.tv_select_1, "field 'mBorrowMoneyProvinceSpinner'", TextView.class);
    provinceSpinnerView = view;
    // Butter Knife's debouncing listener collapses rapid repeated taps before they reach onClick,
    // which matters most for the apply button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_2, "field 'mBorrowMoneyCitySpinner' and method 'onClick'");
    target.mBorrowMoneyCitySpinner = Utils.castView(view, R.id.tv_select_2, "field 'mBorrowMoneyCitySpinner'", TextView.class);
    citySpinnerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_3, "field 'mBorrowMoneyDistrictSpinner' and method 'onClick'");
    target.mBorrowMoneyDistrictSpinner = Utils.castView(view, R.id.tv_select_3, "field 'mBorrowMoneyDistrictSpinner'", TextView.class);
    districtSpinnerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The apply button is bound and routed the same way as the three pickers.
    view = Utils.findRequiredView(source, R.id.btn_apply_borrow_activity, "field 'mBtnApplyBorrow' and method 'onClick'");
    target.mBtnApplyBorrow = Utils.castView(view, R.id.btn_apply_borrow_activity, "field 'mBtnApplyBorrow'", Button.class);
    applyButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // emptyLayout takes no clicks, so it is only looked up and cast.
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLay, "field 'emptyLayout'", EmptyLayout2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBorrowMoneyRealNameEt = null;
    target.mBorrowMoneyIdcardEt = null;
    target.mBorrowMoneyProvinceSpinner = null;
    target.mBorrowMoneyCitySpinner = null;
    target.mBorrowMoneyDistrictSpinner = null;
    target.mBtnApplyBorrow = null;
    target.emptyLayout = null;

    // The anonymous listeners capture target, so removing them releases the activity once the
    // binding is dropped.
    provinceSpinnerView.setOnClickListener(null);
    provinceSpinnerView = null;
    citySpinnerView.setOnClickListener(null);
    citySpinnerView = null;
    districtSpinnerView.setOnClickListener(null);
    districtSpinnerView = null;
    applyButtonView.setOnClickListener(null);
    applyButtonView = null;

    this.target = null;
  }
}
