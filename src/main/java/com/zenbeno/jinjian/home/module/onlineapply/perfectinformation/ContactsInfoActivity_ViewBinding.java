/*
 * Connects ContactsInfoActivity's @BindView fields and its @OnClick handler to the views of its
 * layout. The constructor finds each required view in source, casts it and stores it on the
 * target. It then gives the next button and the three picker rows a DebouncingOnClickListener that
 * forwards to target.onClick, and keeps those four views so unbind can detach their listeners.
 * unbind may be called once; it clears every bound field, removes the listeners and drops the
 * target.
 */
package com.zenbeno.jinjian.home.module.onlineapply.perfectinformation;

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

/**
 * T lets any subclass of ContactsInfoActivity be bound, since the target's fields and onClick are
 * reached through the bound type.
 */
public class ContactsInfoActivity_ViewBinding<T extends ContactsInfoActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  protected T target;

  /**
   * This and the three picker row fields are kept only so unbind can remove their click listeners.
   */
  private View btnNextView;

  private View rlSelect1View;

  private View rlSelect2View;

  private View rlSelect3View;

  @UiThread
  public ContactsInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.etInputName1 = Utils.findRequiredViewAsType(source, R.id.et_input_name_1, "field 'etInputName1'", EditText.class);
    target.tvSelect1 = Utils.findRequiredViewAsType(source, R.id.tv_select_1, "field 'tvSelect1'", TextView.class);
    target.etInputTel1 = Utils.findRequiredViewAsType(source, R.id.et_input_tel_1, "field 'etInputTel1'", EditText.class);
    target.etInputTel2 = Utils.findRequiredViewAsType(source, R.id.et_input_tel_2, "field 'etInputTel2'", EditText.class);
    target.etInputName2 = Utils.findRequiredViewAsType(source, R.id.et_input_name_2, "field 'etInputName2'", EditText.class);
    target.tvSelect2 = Utils.findRequiredViewAsType(source, R.id.tv_select_2, "field 'tvSelect2'", TextView.class);
    target.etInputName3 = Utils.findRequiredViewAsType(source, R.id.et_input_name_3, "field 'etInputName3'", EditText.class);
    target.tvSelect3 = Utils.findRequiredViewAsType(source, R.id.tv_select_3, "field 'tvSelect3'", TextView.class);
    target.etInputTel3 = Utils.findRequiredViewAsType(source, R.id.et_input_tel_3, "field 'etInputTel3'", EditText.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLay, "field 'emptyLayout'", EmptyLayout2.class);
    target.etInputOrgName1 = Utils.findRequiredViewAsType(source, R.id.et_input_orgName1, "field 'etInputOrgName1'", EditText.class);
    target.etInputOrgAddress1 = Utils.findRequiredViewAsType(source, R.id.et_input_orgAddress1, "field 'etInputOrgAddress1'", EditText.class);
    target.etInputOrgName2 = Utils.findRequiredViewAsType(source, R.id.et_input_orgName2, "field 'etInputOrgName2'", EditText.class);
    target.etInputOrgAddress2 = Utils.findRequiredViewAsType(source, R.id.et_input_orgAddress2, "field 'etInputOrgAddress2'", EditText.class);
    target.etInputOrgName3 = Utils.findRequiredViewAsType(source, R.id.et_input_orgName3, "field 'etInputOrgName3'", EditText.class);
    target.etInputOrgAddress3 = Utils.findRequiredViewAsType(source, R.id.et_input_orgAddress3, "field 'etInputOrgAddress3'", EditText.class);
    target.etInputRemark = Utils.findRequiredViewAsType(source, R.id.et_input_remark, "field 'etInputRemark'", EditText.class);
    // Click targets only need a plain View. The description names the handler method in the error
    // thrown if the view is missing.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    btnNextView = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after an accepted one, so rapid
    // taps reach onClick once. All four views share the same handler, which switches on the view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_1, "method 'onClick'");
    rlSelect1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_2, "method 'onClick'");
    rlSelect2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_3, "method 'onClick'");
    rlSelect3View = view;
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
    // A second call finds target already null and throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etInputName1 = null;
    target.tvSelect1 = null;
    target.etInputTel1 = null;
    target.etInputTel2 = null;
    target.etInputName2 = null;
    target.tvSelect2 = null;
    target.etInputName3 = null;
    target.tvSelect3 = null;
    target.etInputTel3 = null;
    target.emptyLayout = null;
    target.etInputOrgName1 = null;
    target.etInputOrgAddress1 = null;
    target.etInputOrgName2 = null;
    target.etInputOrgAddress2 = null;
    target.etInputOrgName3 = null;
    target.etInputOrgAddress3 = null;
    target.etInputRemark = null;

    // Listeners are removed before the references are dropped, so the views stop holding anonymous
    // listeners that point back at the activity.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    rlSelect1View.setOnClickListener(null);
    rlSelect1View = null;
    rlSelect2View.setOnClickListener(null);
    rlSelect2View = null;
    rlSelect3View.setOnClickListener(null);
    rlSelect3View = null;

    this.target = null;
  }
}
