package com.zenbeno.jinjian.mine.module.progress;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbeno.jinjian.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * Holds the fragment until unbind, so bound views can be released along with it.
 */
public class TabPgSearchFragment_ViewBinding<T extends TabPgSearchFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TabPgSearchFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not a LinearLayout, and the quoted field name
    // appears in that error; the next three lines follow the same rule.
    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_statusBar, "field 'mLlStatusBar'", LinearLayout.class);
    target.mTvHeaderMiddle = Utils.findRequiredViewAsType(source, R.id.tv_header_middle, "field 'mTvHeaderMiddle'", TextView.class);
    target.mTvHeaderRight = Utils.findRequiredViewAsType(source, R.id.tv_header_right, "field 'mTvHeaderRight'", TextView.class);
    target.mXrySerach = Utils.findRequiredViewAsType(source, R.id.xrv_pgserarch, "field 'mXrySerach'", XRecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here because the first call clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLlStatusBar = null;
    target.mTvHeaderMiddle = null;
    target.mTvHeaderRight = null;
    target.mXrySerach = null;

    this.target = null;
  }
}
