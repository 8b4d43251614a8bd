/*
 * Butter Knife binding for UpdatePassFirstActivity: the constructor finds four views in source by
 * ID and stores them in the target's package-visible fields, and unbind nulls them again.
 * Utils.findRequiredViewAsType throws if an ID is missing or the view has the wrong type, so a
 * layout change surfaces at bind time. The code field is not bound here; the activity finds it
 * itself in initEditTexts.
 */
package com.zenbeno.jinjian.mine.module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbeno.jinjian.R;
import com.zenbeno.jinjian._common.view.EmptyLayout2;

public class UpdatePassFirstActivity_ViewBinding<T extends UpdatePassFirstActivity> implements Unbinder {
  protected T target;

  @UiThread
  public UpdatePassFirstActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mUpdatePhoneEdit = Utils.findRequiredViewAsType(source, R.id.update_set_phone_first_edt, "field 'mUpdatePhoneEdit'", EditText.class);
    target.mUpdateValidationBtnBefor = Utils.findRequiredViewAsType(source, R.id.update_get_validetion_text, "field 'mUpdateValidationBtnBefor'", Button.class);
    target.mUpdatePassFirstNextBtnAfter = Utils.findRequiredViewAsType(source, R.id.update_pass_next_after_btn, "field 'mUpdatePassFirstNextBtnAfter'", Button.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLay, "field 'emptyLayout'", EmptyLayout2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call fails here instead of silently
    // clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mUpdatePhoneEdit = null;
    target.mUpdateValidationBtnBefor = null;
    target.mUpdatePassFirstNextBtnAfter = null;
    target.emptyLayout = null;

    this.target = null;
  }
}
