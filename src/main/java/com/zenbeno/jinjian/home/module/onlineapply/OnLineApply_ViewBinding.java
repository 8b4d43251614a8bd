/*
 * Connects an OnLineApply to its layout. The constructor looks up each view by id, casts it into
 * the activity's fields, and gives the six tappable views a click listener that forwards to
 * target.onClick. The views that take listeners are also kept in this object's own fields so that
 * unbind can detach them later. unbind reverses the constructor by clearing the activity's view
 * fields and the listeners, and it may be called only once; a second call throws.
 */
package com.zenbeno.jinjian.home.module.onlineapply;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbeno.jinjian.R;
import com.zenbeno.jinjian._common.view.EmptyLayout2;

public class OnLineApply_ViewBinding<T extends OnLineApply> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks bindings that were already
   * cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the listener; the other five View fields follow the same
   * pattern.
   */
  private View rlSelect1View;

  private View rlSelect2View;

  private View rlSelect3View;

  private View rlSelect4View;

  private View rlSelectJiGouView;

  private View btnNextView;

  @UiThread
  public OnLineApply_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing from the layout, so a
    // layout that drops one of these views fails when the screen binds.
    view = Utils.findRequiredView(source, R.id.rl_select_1, "field 'rlSelect1' and method 'onClick'");
    target.rlSelect1 = Utils.castView(view, R.id.rl_select_1, "field 'rlSelect1'", RelativeLayout.class);
    rlSelect1View = view;
    // DebouncingOnClickListener filters rapid repeated clicks, and doClick passes on the clicked
    // view so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvTitleInfo = Utils.findRequiredViewAsType(source, R.id.tv_title_info, "field 'tvTitleInfo'", TextView.class);
    target.tvSelect1 = Utils.findRequiredViewAsType(source, R.id.tv_select_1, "field 'tvSelect1'", TextView.class);
    target.tvSelect2 = Utils.findRequiredViewAsType(source, R.id.tv_select_2, "field 'tvSelect2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_select_2, "field 'rlSelect2' and method 'onClick'");
    target.rlSelect2 = Utils.castView(view, R.id.rl_select_2, "field 'rlSelect2'", RelativeLayout.class);
    rlSelect2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.etInput1 = Utils.findRequiredViewAsType(source, R.id.et_input_1, "field 'etInput1'", EditText.class);
    target.etInput2 = Utils.findRequiredViewAsType(source, R.id.et_input_2, "field 'etInput2'", EditText.class);
    target.etInput3 = Utils.findRequiredViewAsType(source, R.id.et_input_3, "field 'etInput3'", EditText.class);
    target.tvSelect3 = Utils.findRequiredViewAsType(source, R.id.tv_select_3, "field 'tvSelect3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_select_3, "field 'rlSelect3' and method 'onClick'");
    target.rlSelect3 = Utils.castView(view, R.id.rl_select_3, "field 'rlSelect3'", RelativeLayout.class);
    rlSelect3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvSelect4 = Utils.findRequiredViewAsType(source, R.id.tv_select_4, "field 'tvSelect4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_select_4, "field 'rlSelect4' and method 'onClick'");
    target.rlSelect4 = Utils.castView(view, R.id.rl_select_4, "field 'rlSelect4'", RelativeLayout.class);
    rlSelect4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.emptyLay = Utils.findRequiredViewAsType(source, R.id.emptyLay, "field 'emptyLay'", EmptyLayout2.class);
    target.tvSelectJiGou = Utils.findRequiredViewAsType(source, R.id.tv_select_jigou, "field 'tvSelectJiGou'", TextView.class);
    // rl_select_jigou and btn_next are bound only for clicks; the activity has no field for either
    // of them.
    view = Utils.findRequiredView(source, R.id.rl_select_jigou, "method 'onClick'");
    rlSelectJiGouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because the fields below are already cleared by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlSelect1 = null;
    target.tvTitleInfo = null;
    target.tvSelect1 = null;
    target.tvSelect2 = null;
    target.rlSelect2 = null;
    target.etInput1 = null;
    target.etInput2 = null;
    target.etInput3 = null;
    target.tvSelect3 = null;
    target.rlSelect3 = null;
    target.tvSelect4 = null;
    target.rlSelect4 = null;
    target.emptyLay = null;
    target.tvSelectJiGou = null;

    // Detaching the listeners drops their references to the activity, so these views no longer
    // call into it after unbinding.
    rlSelect1View.setOnClickListener(null);
    rlSelect1View = null;
    rlSelect2View.setOnClickListener(null);
    rlSelect2View = null;
    rlSelect3View.setOnClickListener(null);
    rlSelect3View = null;
    rlSelect4View.setOnClickListener(null);
    rlSelect4View = null;
    rlSelectJiGouView.setOnClickListener(null);
    rlSelectJiGouView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;

    this.target = null;
  }
}
