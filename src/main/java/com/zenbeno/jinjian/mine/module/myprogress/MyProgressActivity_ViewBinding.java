/*
 * Binds MyProgressActivity's view fields from its inflated layout and routes taps on the back
 * arrow to its onClick method. unbind clears those fields and the listener, and it may run only
 * once.
 */
package com.zenbeno.jinjian.mine.module.myprogress;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbeno.jinjian.R;
import com.zenbeno.jinjian._common.view.EmptyLayout2;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MyProgressActivity_ViewBinding<T extends MyProgressActivity> implements Unbinder {
  protected T target;

  private View headerLeftView;

  @UiThread
  public MyProgressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_statusBar, "field 'mLlStatusBar'", LinearLayout.class);
    target.mTvHeaderMiddle = Utils.findRequiredViewAsType(source, R.id.tv_header_middle, "field 'mTvHeaderMiddle'", TextView.class);
    // The back arrow is looked up once and used both as a field and as the click source.
    View view = Utils.findRequiredView(source, R.id.iv_header_left, "field 'mIvHeaderLeft' and method 'onClick'");
    target.mIvHeaderLeft = Utils.castView(view, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    headerLeftView = view;
    // The debouncing listener drops repeated taps that arrive in quick succession, so finish is
    // not triggered twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mXrySerach = Utils.findRequiredViewAsType(source, R.id.xrv_pgserarch, "field 'mXrySerach'", XRecyclerView.class);
    target.mProgressEmptylayout = Utils.findRequiredViewAsType(source, R.id.activity_progres_emptylayout, "field 'mProgressEmptylayout'", EmptyLayout2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLlStatusBar = null;
    target.mTvHeaderMiddle = null;
    target.mIvHeaderLeft = null;
    target.mXrySerach = null;
    target.mProgressEmptylayout = null;

    // The listener is removed so the view no longer holds a reference to the activity.
    headerLeftView.setOnClickListener(null);
    headerLeftView = null;
    this.target = null;
  }
}
