/*
 * Connects the refresh button of NoNetworkActivity: it finds the load_more_id view, casts it into
 * refreshBtn and routes its clicks to onClick. The view is kept in loadMoreView so that unbind can
 * remove the listener after the field is nulled.
 */
package com.zenbeno.jinjian.mine.module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbeno.jinjian.R;

public class NoNetworkActivity_ViewBinding<T extends NoNetworkActivity> implements Unbinder {
  protected T target;

  private View loadMoreView;

  @UiThread
  public NoNetworkActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.load_more_id, "field 'refreshBtn' and method 'onClick'");
    target.refreshBtn = Utils.castView(view, R.id.load_more_id, "field 'refreshBtn'", Button.class);
    loadMoreView = view;
    // DebouncingOnClickListener drops clicks that follow the first within the same frame, so a
    // fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshBtn = null;

    loadMoreView.setOnClickListener(null);
    loadMoreView = null;

    this.target = null;
  }
}
