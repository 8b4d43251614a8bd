/*
 * Binds RegisterFirstActivity's Butter Knife fields. The constructor looks up the check image,
 * both buttons, the protocol text and the overlay layout by id in the given root view, casting
 * each to its field's type, and unbind sets them all back to null. A missing id or a mismatched
 * type makes the required lookup throw, so the layout must contain all five views. The two edit
 * fields are not bound here; initEditTexts finds them instead.
 */
package com.zenbeno.jinjian.mine.module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbeno.jinjian.R;
import com.zenbeno.jinjian._common.view.EmptyLayout2;

public class RegisterFirstActivity_ViewBinding<T extends RegisterFirstActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RegisterFirstActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mCheckImg = Utils.findRequiredViewAsType(source, R.id.agrrement_btn, "field 'mCheckImg'", ImageView.class);
    target.mRegisterValidationBtnBefor = Utils.findRequiredViewAsType(source, R.id.register_get_validetion_text, "field 'mRegisterValidationBtnBefor'", Button.class);
    target.mRegisterFirstNextBtnAfter = Utils.findRequiredViewAsType(source, R.id.register_pass_next_after_btn, "field 'mRegisterFirstNextBtnAfter'", Button.class);
    target.mProtocolTextView = Utils.findRequiredViewAsType(source, R.id.agrrement_id_blue, "field 'mProtocolTextView'", TextView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLay, "field 'emptyLayout'", EmptyLayout2.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCheckImg = null;
    target.mRegisterValidationBtnBefor = null;
    target.mRegisterFirstNextBtnAfter = null;
    target.mProtocolTextView = null;
    target.emptyLayout = null;

    this.target = null;
  }
}
