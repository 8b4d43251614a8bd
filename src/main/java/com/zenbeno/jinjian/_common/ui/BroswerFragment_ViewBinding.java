/*
 * Fills the fragment's WebView and EmptyLayout2 fields from the inflated view by id, and nulls
 * them on unbind. A missing view, or one of the wrong type, makes findRequiredViewAsType throw.
 * Unbinding twice throws because target is cleared the first time.
 */
package com.zenbeno.jinjian._common.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbeno.jinjian.R;
import com.zenbeno.jinjian._common.view.EmptyLayout2;

public class BroswerFragment_ViewBinding<T extends BroswerFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BroswerFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    target.emptyLay = Utils.findRequiredViewAsType(source, R.id.emptyLay, "field 'emptyLay'", EmptyLayout2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebView = null;
    target.emptyLay = null;

    this.target = null;
  }
}
