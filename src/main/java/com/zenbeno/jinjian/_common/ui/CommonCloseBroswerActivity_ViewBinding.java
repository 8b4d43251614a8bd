/*
 * Binds the three header views of CommonCloseBroswerActivity by id and wires the left and close
 * buttons to the activity's onClick through debouncing listeners. The clickable views are kept in
 * leftView and closeView so unbind can remove their listeners as well as null the fields. Unbind
 * works only once, because target is cleared at the end and a second call throws.
 */
package com.zenbeno.jinjian._common.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbeno.jinjian.R;

public class CommonCloseBroswerActivity_ViewBinding<T extends CommonCloseBroswerActivity> implements Unbinder {
  protected T target;

  private View leftView;

  private View closeView;

  @UiThread
  public CommonCloseBroswerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_broswerheader_left, "field 'ivBroswerheaderLeft' and method 'onClick'");
    target.ivBroswerheaderLeft = Utils.castView(view, R.id.iv_broswerheader_left, "field 'ivBroswerheaderLeft'", ImageView.class);
    leftView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a double tap does not run back or
    // finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_broswerheader_close, "field 'ivBroswerheaderClose' and method 'onClick'");
    target.ivBroswerheaderClose = Utils.castView(view, R.id.iv_broswerheader_close, "field 'ivBroswerheaderClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvBroswerheaderMiddle = Utils.findRequiredViewAsType(source, R.id.tv_broswerheader_middle, "field 'tvBroswerheaderMiddle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBroswerheaderLeft = null;
    target.ivBroswerheaderClose = null;
    target.tvBroswerheaderMiddle = null;

    // The anonymous listeners capture the activity, so they are removed before the view references
    // are dropped.
    leftView.setOnClickListener(null);
    leftView = null;
    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
