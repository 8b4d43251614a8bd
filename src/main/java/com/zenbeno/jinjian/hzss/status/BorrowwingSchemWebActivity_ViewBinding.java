/*
 * Links the emptyLayout field of BorrowwingSchemWebActivity to the emptyLay view found in a given
 * root view, and clears that link on unbind.
 */
package com.zenbeno.jinjian.hzss.status;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbeno.jinjian.R;
import com.zenbeno.jinjian._common.view.EmptyLayout2;

public class BorrowwingSchemWebActivity_ViewBinding<T extends BorrowwingSchemWebActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BorrowwingSchemWebActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the root view has no emptyLay view, or if that view is not an EmptyLayout2.
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLay, "field 'emptyLayout'", EmptyLayout2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.emptyLayout = null;

    this.target = null;
  }
}
