/*
 * Connects TabHzssFragment to its layout. The constructor finds the four entry rows by id, casts
 * each one to LinearLayout and stores it in the fragment's field. It also keeps its own reference
 * to each row and attaches a debouncing click listener that forwards to the fragment's OnClick.
 * unbind clears the fields, listeners and references in the same order, then nulls the target, so
 * a second call to unbind throws.
 */
package com.zenbeno.jinjian.hzss;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbeno.jinjian.R;

public class TabHzssFragment_ViewBinding<T extends TabHzssFragment> implements Unbinder {
  /**
   * Held until unbind, which sets it to null.
   */
  protected T target;

  /**
   * Kept here so that unbind can still remove the listener after the fragment's field has been
   * cleared.
   */
  private View dynamicView;

  private View schemeView;

  private View charityView;

  private View complianceView;

  @UiThread
  public TabHzssFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing. The message names the field and the method so
    // the failure points at them.
    view = Utils.findRequiredView(source, R.id.ll_fragment_shengshi_dynamic, "field 'mllShengShiDynamic' and method 'OnClick'");
    target.mllShengShiDynamic = Utils.castView(view, R.id.ll_fragment_shengshi_dynamic, "field 'mllShengShiDynamic'", LinearLayout.class);
    dynamicView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap does not open
    // the page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fragment_borrowing_scheme, "field 'mllBorrowingScheme' and method 'OnClick'");
    target.mllBorrowingScheme = Utils.castView(view, R.id.ll_fragment_borrowing_scheme, "field 'mllBorrowingScheme'", LinearLayout.class);
    schemeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fragment_charity, "field 'mllCharity' and method 'OnClick'");
    target.mllCharity = Utils.castView(view, R.id.ll_fragment_charity, "field 'mllCharity'", LinearLayout.class);
    charityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fragment_compliance_consulting, "field 'mllComlianceConsulting' and method 'OnClick'");
    target.mllComlianceConsulting = Utils.castView(view, R.id.ll_fragment_compliance_consulting, "field 'mllComlianceConsulting'", LinearLayout.class);
    complianceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because the target is nulled at the end of this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mllShengShiDynamic = null;
    target.mllBorrowingScheme = null;
    target.mllCharity = null;
    target.mllComlianceConsulting = null;

    // Each listener is cleared before its reference is dropped, so the view no longer holds the
    // fragment through the anonymous listener.
    dynamicView.setOnClickListener(null);
    dynamicView = null;
    schemeView.setOnClickListener(null);
    schemeView = null;
    charityView.setOnClickListener(null);
    charityView = null;
    complianceView.setOnClickListener(null);
    complianceView = null;

    this.target = null;
  }
}
