/*
 * Connects the five view fields of AboutWeActivity to views found by id under a source view, and
 * clears them again on unbind. The constructor must run before the activity touches those fields.
 * unbind can run only once, because it nulls its own target reference.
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

public class AboutWeActivity_ViewBinding<T extends AboutWeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AboutWeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or has the wrong type, and the quoted
    // field name appears in the message.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.about_wv, "field 'mWebView'", WebView.class);
    target.noNet = Utils.findRequiredView(source, R.id.no_net, "field 'noNet'");
    target.webLinear = Utils.findRequiredView(source, R.id.aboutweb, "field 'webLinear'");
    target.loadMore = Utils.findRequiredViewAsType(source, R.id.load_more_id, "field 'loadMore'", Button.class);
    target.emptyLay = Utils.findRequiredViewAsType(source, R.id.emptyLay, "field 'emptyLay'", EmptyLayout2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because target was set to null at the end of the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebView = null;
    target.noNet = null;
    target.webLinear = null;
    target.loadMore = null;
    target.emptyLay = null;

    this.target = null;
  }
}
