/*
 * Binds the layout views of MyLoginActivity into its annotated fields by id and releases them on
 * unbind. The constructor casts each found view to its field type. Each lookup is required, so a
 * layout lacking one of these ids fails at bind time. phoneEdt and passwordEdt are not set here,
 * because the activity looks them up itself.
 */
package com.zenbeno.jinjian.mine.module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbeno.jinjian.R;
import com.zenbeno.jinjian._common.view.EmptyLayout2;

public class MyLoginActivity_ViewBinding<T extends MyLoginActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyLoginActivity_ViewBinding(T target, View source) {
    // target is kept so that unbind clears the fields of this same instance.
    this.target = target;

    target.mLookSureBefore = Utils.findRequiredViewAsType(source, R.id.pass_look_img, "field 'mLookSureBefore'", ImageView.class);
    target.mLoginBtnBlue = Utils.findRequiredViewAsType(source, R.id.input_login_after, "field 'mLoginBtnBlue'", Button.class);
    target.mFreeRegisterText = Utils.findRequiredViewAsType(source, R.id.free_register, "field 'mFreeRegisterText'", TextView.class);
    target.mForgetPassswordText = Utils.findRequiredViewAsType(source, R.id.forget_pass, "field 'mForgetPassswordText'", TextView.class);
    // The two divider lines are typed as plain View, so they need no cast.
    target.mLoginDownLine = Utils.findRequiredView(source, R.id.login_down_line, "field 'mLoginDownLine'");
    target.mLoginUpLine = Utils.findRequiredView(source, R.id.login_up_line, "field 'mLoginUpLine'");
    target.mCheck_Box_img = Utils.findRequiredViewAsType(source, R.id.ck_box_recode_pass_img, "field 'mCheck_Box_img'", ImageView.class);
    target.mRecordePassRl = Utils.findRequiredViewAsType(source, R.id.rel_my_login_remember_pass, "field 'mRecordePassRl'", RelativeLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLay, "field 'emptyLayout'", EmptyLayout2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLookSureBefore = null;
    target.mLoginBtnBlue = null;
    target.mFreeRegisterText = null;
    target.mForgetPassswordText = null;
    target.mLoginDownLine = null;
    target.mLoginUpLine = null;
    target.mCheck_Box_img = null;
    target.mRecordePassRl = null;
    target.emptyLayout = null;

    this.target = null;
  }
}
