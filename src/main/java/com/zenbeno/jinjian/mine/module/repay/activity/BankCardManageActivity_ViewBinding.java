/*
 * Binds BankCardManageActivity to its layout: the card list, the change button and the empty-state
 * layout are looked up and stored in the activity's fields. The change button's debounced clicks
 * go to onClick, which calls changeToSelectedCard. unbind clears the three fields and detaches the
 * button's listener, and it throws if called again.
 */
package com.zenbeno.jinjian.mine.module.repay.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbeno.jinjian.R;
import com.zenbeno.jinjian._common.view.EmptyLayout2;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class BankCardManageActivity_ViewBinding<T extends BankCardManageActivity> implements Unbinder {
  protected T target;

  /**
   * Second reference to the change button, kept so unbind can still remove its listener after
   * nulling the activity's field.
   */
  private View viewChangebtn;

  @UiThread
  public BankCardManageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.bankcardRecycleview = Utils.findRequiredViewAsType(source, R.id.bankcard_recycleview, "field 'bankcardRecycleview'", XRecyclerView.class);
    // The button is also an activity field because BankCardManageActivity restyles it and toggles
    // whether it can be clicked; the lookup still throws if the id is absent.
    view = Utils.findRequiredView(source, R.id.bankcardmanage_changebtn, "field 'bankcardmanageChangebtn' and method 'onClick'");
    target.bankcardmanageChangebtn = Utils.castView(view, R.id.bankcardmanage_changebtn, "field 'bankcardmanageChangebtn'", Button.class);
    viewChangebtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.emptyLay = Utils.findRequiredViewAsType(source, R.id.emptyLay, "field 'emptyLay'", EmptyLayout2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bankcardRecycleview = null;
    target.bankcardmanageChangebtn = null;
    target.emptyLay = null;

    viewChangebtn.setOnClickListener(null);
    viewChangebtn = null;

    this.target = null;
  }
}
