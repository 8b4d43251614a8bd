/*
 * Binds the protocol screen's views for ProtocolActivty. The constructor looks up each view by id
 * in the given root view and stores it in the matching activity field, and unbind releases all
 * five. Butter Knife's required lookups throw when an id is absent or a view has the wrong type,
 * so layout ids and field types must stay in step.
 */
package com.zenbeno.jinjian.mine.module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbeno.jinjian.R;
import com.zenbeno.jinjian._common.view.EmptyLayout2;

public class ProtocolActivty_ViewBinding<T extends ProtocolActivty> implements Unbinder {
  protected T target;

  @UiThread
  public ProtocolActivty_ViewBinding(T target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.about_protocol, "field 'mWebView'", WebView.class);
    target.noNet = Utils.findRequiredView(source, R.id.no_net, "field 'noNet'");
    target.webLinear = Utils.findRequiredView(source, R.id.proWEB, "field 'webLinear'");
    target.loadMore = Utils.findRequiredViewAsType(source, R.id.load_more_id, "field 'loadMore'", Button.class);
    target.emptyLay = Utils.findRequiredViewAsType(source, R.id.emptyLay, "field 'emptyLay'", EmptyLayout2.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first one cleared target at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebView = null;
    target.noNet = null;
    target.webLinear = null;
    target.loadMore = null;
    target.emptyLay = null;

    this.target = null;
  }
}
