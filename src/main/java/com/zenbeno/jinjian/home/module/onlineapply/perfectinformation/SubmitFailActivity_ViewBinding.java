/*
 * Binds SubmitFailActivity's six view fields to its layout and routes clicks on the header back
 * arrow and the confirm button to its onClick. Those two views are stored on the activity and also
 * kept in private fields here, so that unbind can detach their listeners before nulling
 * everything. After unbind this binding cannot be used again.
 */
package com.zenbeno.jinjian.home.module.onlineapply.perfectinformation;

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

public class SubmitFailActivity_ViewBinding<T extends SubmitFailActivity> implements Unbinder {
  protected T target;

  private View headerLeftView;

  private View submitOkView;

  @UiThread
  public SubmitFailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvHeaderMiddle = Utils.findRequiredViewAsType(source, R.id.tv_header_middle, "field 'mTvHeaderMiddle'", TextView.class);
    // Found untyped first so the same view can both be cast into the activity field and kept for
    // listener removal. castView throws IllegalStateException if iv_header_left is not an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.iv_header_left, "field 'mIvHeaderLeft' and method 'onClick'");
    target.mIvHeaderLeft = Utils.castView(view, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    headerLeftView = view;
    // Debounced, so a double tap on the arrow leads to one onClick, and thus one finish, before
    // the main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mSubmitStateTv = Utils.findRequiredViewAsType(source, R.id.submit_state_tv, "field 'mSubmitStateTv'", TextView.class);
    target.mSubmitContentTv = Utils.findRequiredViewAsType(source, R.id.submit_content_tv, "field 'mSubmitContentTv'", TextView.class);
    target.mSubmitImg = Utils.findRequiredViewAsType(source, R.id.submit_img, "field 'mSubmitImg'", ImageView.class);
    // Same pattern as the back arrow. Button.class means the element with this id must be a Button
    // or a subclass of it.
    view = Utils.findRequiredView(source, R.id.submit_ok_state_btn, "field 'mSubmitOkStateBtn' and method 'onClick'");
    target.mSubmitOkStateBtn = Utils.castView(view, R.id.submit_ok_state_btn, "field 'mSubmitOkStateBtn'", Button.class);
    submitOkView = view;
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
    // Throws on a second call, because the first call sets this.target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvHeaderMiddle = null;
    target.mIvHeaderLeft = null;
    target.mSubmitStateTv = null;
    target.mSubmitContentTv = null;
    target.mSubmitImg = null;
    target.mSubmitOkStateBtn = null;

    // Listeners are removed before the references are dropped. A click on the still-live view
    // would otherwise call onClick on an activity whose fields were just nulled.
    headerLeftView.setOnClickListener(null);
    headerLeftView = null;
    submitOkView.setOnClickListener(null);
    submitOkView = null;

    this.target = null;
  }
}
