/*
 * Connects CommitStateActivity's seven annotated fields to views in its layout, and sends clicks
 * on the left header icon and the confirm button to its onClick. Lookups use the required helpers,
 * so a layout lacking any of these ids fails when binding. unbind nulls the fields, removes both
 * listeners and clears target, after which a second call throws.
 */
package com.zenbeno.jinjian.mine.module.external.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbeno.jinjian.R;

public class CommitStateActivity_ViewBinding<T extends CommitStateActivity> implements Unbinder {
  protected T target;

  /**
   * Only the two clickable views are kept, because unbind needs them to remove their listeners.
   */
  private View headerLeftView;

  private View okButtonView;

  @UiThread
  public CommitStateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvHeaderMiddle = Utils.findRequiredViewAsType(source, R.id.tv_header_middle, "field 'mTvHeaderMiddle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_header_left, "field 'mIvHeaderLeft' and method 'onClick'");
    target.mIvHeaderLeft = Utils.castView(view, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    headerLeftView = view;
    // The debouncing listener collapses rapid repeated taps into one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remaining text and image views take no clicks and are only looked up by type.
    target.mTvHeaderRight = Utils.findRequiredViewAsType(source, R.id.tv_header_right, "field 'mTvHeaderRight'", TextView.class);
    target.mSubmitStateTv = Utils.findRequiredViewAsType(source, R.id.submit_state_tv, "field 'mSubmitStateTv'", TextView.class);
    target.mSubmitContentTv = Utils.findRequiredViewAsType(source, R.id.submit_content_tv, "field 'mSubmitContentTv'", TextView.class);
    target.mSubmitImg = Utils.findRequiredViewAsType(source, R.id.submit_img, "field 'mSubmitImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.submit_ok_state_btn, "field 'mSubmitOkStateBtn' and method 'onClick'");
    target.mSubmitOkStateBtn = Utils.castView(view, R.id.submit_ok_state_btn, "field 'mSubmitOkStateBtn'", Button.class);
    okButtonView = view;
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
    // This guards against a second unbind, since target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvHeaderMiddle = null;
    target.mIvHeaderLeft = null;
    target.mTvHeaderRight = null;
    target.mSubmitStateTv = null;
    target.mSubmitContentTv = null;
    target.mSubmitImg = null;
    target.mSubmitOkStateBtn = null;

    // The listeners hold a reference to target, so they are detached before the views are dropped.
    headerLeftView.setOnClickListener(null);
    headerLeftView = null;
    okButtonView.setOnClickListener(null);
    okButtonView = null;

    this.target = null;
  }
}
