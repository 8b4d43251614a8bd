/*
 * Connects UpdataInfoImgActivity's layout views to its fields by id, and routes taps on the next
 * button to the activity's onClick through ButterKnife's debouncing listener. The constructor
 * looks up every view and fails if one is missing or has the wrong type. unbind reverses the setup
 * by nulling the fields and detaching the click listener, and it may run only once.
 */
package com.zenbeno.jinjian.home.module.onlineapply.perfectinformation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbeno.jinjian.R;
import com.zenbeno.jinjian._common.view.EmptyLayout2;
import com.zenbeno.jinjian.home.module.onlineapply.perfectinformation.view.CusGridView;

public class UpdataInfoImgActivity_ViewBinding<T extends UpdataInfoImgActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can still detach the listener after the activity's btnSubmit field has
   * been nulled.
   */
  private View viewBtnNext;

  @UiThread
  public UpdataInfoImgActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup checks both that the view exists and its type; the quoted string only names the
    // field in the error message. gvGzzm is looked up as a plain GridView to match its field type.
    target.gvZxbg = Utils.findRequiredViewAsType(source, R.id.gv_zxbg, "field 'gvZxbg'", CusGridView.class);
    target.gvGzzm = Utils.findRequiredViewAsType(source, R.id.gv_gzzm, "field 'gvGzzm'", GridView.class);
    target.gvSrzm = Utils.findRequiredViewAsType(source, R.id.gv_srzm, "field 'gvSrzm'", CusGridView.class);
    target.gvGrzzzm = Utils.findRequiredViewAsType(source, R.id.gv_grzzzm, "field 'gvGrzzzm'", CusGridView.class);
    target.gvSbgjjzm = Utils.findRequiredViewAsType(source, R.id.gv_sbgjjzm, "field 'gvSbgjjzm'", CusGridView.class);
    target.gvQtzl = Utils.findRequiredViewAsType(source, R.id.gv_qtzl, "field 'gvQtzl'", CusGridView.class);
    target.gvSfz = Utils.findRequiredViewAsType(source, R.id.gv_sfz, "field 'gvSfz'", CusGridView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLay, "field 'emptyLayout'", EmptyLayout2.class);
    // A single lookup serves both the btnSubmit field and the click wiring.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_next, "field 'btnSubmit'", Button.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gvZxbg = null;
    target.gvGzzm = null;
    target.gvSrzm = null;
    target.gvGrzzzm = null;
    target.gvSbgjjzm = null;
    target.gvQtzl = null;
    target.gvSfz = null;
    target.emptyLayout = null;
    target.btnSubmit = null;

    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;

    this.target = null;
  }
}
