/*
 * Binds SubmitSeccesActivity's six view fields to its layout and sends clicks on the back arrow
 * and the confirm button to its onClick. The two clickable views are also kept in private fields
 * here. unbind uses them to clear listeners, then nulls the activity fields and the target. The
 * binding is single-use: the constructor runs once on the UI thread, and unbind runs at most once.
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

public class SubmitSeccesActivity_ViewBinding<T extends SubmitSeccesActivity> implements Unbinder {
  protected T target;

  private View headerLeftView;

  private View submitOkView;

  @UiThread
  public SubmitSeccesActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvHeaderMiddle = Utils.findRequiredViewAsType(source, R.id.tv_header_middle, "field 'mTvHeaderMiddle'", TextView.class);
    // Looked up untyped so the one view can be both cast into mIvHeaderLeft and kept in
    // headerLeftView; the cast throws if the element is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_header_left, "field 'mIvHeaderLeft' and method 'onClick'");
    target.mIvHeaderLeft = Utils.castView(view, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    headerLeftView = view;
    // Both listeners call the same onClick. Debouncing keeps a quick double tap from opening
    // MainTabActivity twice within one main-thread turn.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mSubmitStateTv = Utils.findRequiredViewAsType(source, R.id.submit_state_tv, "field 'mSubmitStateTv'", TextView.class);
    target.mSubmitContentTv = Utils.findRequiredViewAsType(source, R.id.submit_content_tv, "field 'mSubmitContentTv'", TextView.class);
    target.mSubmitImg = Utils.findRequiredViewAsType(source, R.id.submit_img, "field 'mSubmitImg'", ImageView.class);
    // Requires submit_ok_state_btn to be a Button, since the activity field is typed Button.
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
    // Throws on repeat, because this.target is nulled only at the end of a completed unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvHeaderMiddle = null;
    target.mIvHeaderLeft = null;
    target.mSubmitStateTv = null;
    target.mSubmitContentTv = null;
    target.mSubmitImg = null;
    target.mSubmitOkStateBtn = null;

    // Listeners are cleared first, so a click after unbind cannot call onClick and open
    // MainTabActivity from a released activity.
    headerLeftView.setOnClickListener(null);
    headerLeftView = null;
    submitOkView.setOnClickListener(null);
    submitOkView = null;

    // Marks the binding as spent; from here on, unbind throws instead of running again.
    this.target = null;
  }
}
