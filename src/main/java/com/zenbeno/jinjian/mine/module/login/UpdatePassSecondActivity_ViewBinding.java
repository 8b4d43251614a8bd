/*
 * Butter Knife binding for UpdatePassSecondActivity: it stores the confirm button and empty layout
 * in the target's fields, throwing if either ID is missing or has the wrong type, and unbind nulls
 * them. The two password fields are not bound here; the activity finds them itself.
 */
package com.zenbeno.jinjian.mine.module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbeno.jinjian.R;
import com.zenbeno.jinjian._common.view.EmptyLayout2;

public class UpdatePassSecondActivity_ViewBinding<T extends UpdatePassSecondActivity> implements Unbinder {
  protected T target;

  @UiThread
  public UpdatePassSecondActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mUpdatePassSureBtnAfter = Utils.findRequiredViewAsType(source, R.id.update_pass_second_sure_after_btn, "field 'mUpdatePassSureBtnAfter'", Button.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLay, "field 'emptyLayout'", EmptyLayout2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeat call to unbind fails here because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mUpdatePassSureBtnAfter = null;
    target.emptyLayout = null;

    this.target = null;
  }
}
