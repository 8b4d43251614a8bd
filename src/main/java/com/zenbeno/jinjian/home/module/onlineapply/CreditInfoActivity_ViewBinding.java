/*
 * Binds CreditInfoActivity's annotated fields to views in its layout and sends clicks on the five
 * status texts and the next button to the activity's onClick. The constructor fills the fields and
 * attaches listeners; unbind reverses both. The binder keeps the activity and the clickable views,
 * so unbind can release them. Unbind must run only once for each binding.
 */
package com.zenbeno.jinjian.home.module.onlineapply;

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

/**
 * The type parameter lets the same binder fill fields on CreditInfoActivity or on a subclass of
 * it.
 */
public class CreditInfoActivity_ViewBinding<T extends CreditInfoActivity> implements Unbinder {
  protected T target;

  /**
   * The six click views are kept here as well as in target fields, so unbind can still detach
   * their listeners after it has nulled the target's fields.
   */
  private View info360ClickView;

  private View carrierClickView;

  private View bankcardClickView;

  private View securityClickView;

  private View fundClickView;

  private View nextClickView;

  /**
   * Must run on the UI thread. Each required lookup fails with an exception naming the field if
   * its id is missing from the layout. The description string, such as "field
   * 'creditInfo360StateTV' and method 'onClick'", appears only in that error message.
   */
  @UiThread
  public CreditInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.creditInfoTip = Utils.findRequiredViewAsType(source, R.id.credit_info_tip, "field 'creditInfoTip'", TextView.class);
    // A view that is both a field and a click source is looked up once, cast for the field, stored
    // for unbinding, and given a listener; plain fields use a single typed lookup.
    view = Utils.findRequiredView(source, R.id.credit_info360_stateTV, "field 'creditInfo360StateTV' and method 'onClick'");
    target.creditInfo360StateTV = Utils.castView(view, R.id.credit_info360_stateTV, "field 'creditInfo360StateTV'", TextView.class);
    info360ClickView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before the previous one
    // is handled. This keeps a double tap from starting the SDK or a request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.creditInfo360StateIV = Utils.findRequiredViewAsType(source, R.id.credit_info360_stateIV, "field 'creditInfo360StateIV'", ImageView.class);
    target.creditInfo360Layout = Utils.findRequiredViewAsType(source, R.id.credit_info360_layout, "field 'creditInfo360Layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.credit_infocarrier_stateTV, "field 'creditInfocarrierStateTV' and method 'onClick'");
    target.creditInfocarrierStateTV = Utils.castView(view, R.id.credit_infocarrier_stateTV, "field 'creditInfocarrierStateTV'", TextView.class);
    carrierClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.creditInfocarrierStateIV = Utils.findRequiredViewAsType(source, R.id.credit_infocarrier_stateIV, "field 'creditInfocarrierStateIV'", ImageView.class);
    target.creditInfocarrierLayout = Utils.findRequiredViewAsType(source, R.id.credit_infocarrier_layout, "field 'creditInfocarrierLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.credit_infobankcard_stateTV, "field 'creditInfobankcardStateTV' and method 'onClick'");
    target.creditInfobankcardStateTV = Utils.castView(view, R.id.credit_infobankcard_stateTV, "field 'creditInfobankcardStateTV'", TextView.class);
    bankcardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.creditInfobankcardStateIV = Utils.findRequiredViewAsType(source, R.id.credit_infobankcard_stateIV, "field 'creditInfobankcardStateIV'", ImageView.class);
    target.creditInfobankcardLayout = Utils.findRequiredViewAsType(source, R.id.credit_infobankcard_layout, "field 'creditInfobankcardLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.credit_infosecurity_stateTV, "field 'creditInfosecurityStateTV' and method 'onClick'");
    target.creditInfosecurityStateTV = Utils.castView(view, R.id.credit_infosecurity_stateTV, "field 'creditInfosecurityStateTV'", TextView.class);
    securityClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.creditInfosecurityStateIV = Utils.findRequiredViewAsType(source, R.id.credit_infosecurity_stateIV, "field 'creditInfosecurityStateIV'", ImageView.class);
    target.creditInfosecurityLayout = Utils.findRequiredViewAsType(source, R.id.credit_infosecurity_layout, "field 'creditInfosecurityLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.credit_infofund_stateTV, "field 'creditInfofundStateTV' and method 'onClick'");
    target.creditInfofundStateTV = Utils.castView(view, R.id.credit_infofund_stateTV, "field 'creditInfofundStateTV'", TextView.class);
    fundClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.creditInfofundStateIV = Utils.findRequiredViewAsType(source, R.id.credit_infofund_stateIV, "field 'creditInfofundStateIV'", ImageView.class);
    target.creditInfofundLayout = Utils.findRequiredViewAsType(source, R.id.credit_infofund_layout, "field 'creditInfofundLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.credit_info_next, "field 'creditInfoNext' and method 'onClick'");
    target.creditInfoNext = Utils.castView(view, R.id.credit_info_next, "field 'creditInfoNext'", TextView.class);
    nextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // emptyLay has no click binding; the activity uses it only to switch its type around network
    // requests.
    target.emptyLay = Utils.findRequiredViewAsType(source, R.id.emptyLay, "field 'emptyLay'", EmptyLayout2.class);
  }

  /**
   * A second call finds target already null and throws "Bindings already cleared." instead of
   * quietly doing nothing.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields keeps the activity from holding views after unbinding; any later use of
    // them in the activity fails with a NullPointerException.
    target.creditInfoTip = null;
    target.creditInfo360StateTV = null;
    target.creditInfo360StateIV = null;
    target.creditInfo360Layout = null;
    target.creditInfocarrierStateTV = null;
    target.creditInfocarrierStateIV = null;
    target.creditInfocarrierLayout = null;
    target.creditInfobankcardStateTV = null;
    target.creditInfobankcardStateIV = null;
    target.creditInfobankcardLayout = null;
    target.creditInfosecurityStateTV = null;
    target.creditInfosecurityStateIV = null;
    target.creditInfosecurityLayout = null;
    target.creditInfofundStateTV = null;
    target.creditInfofundStateIV = null;
    target.creditInfofundLayout = null;
    target.creditInfoNext = null;
    target.emptyLay = null;

    // Removing each listener releases the anonymous listener, which holds the target, so views
    // that stay alive no longer keep the activity in memory.
    info360ClickView.setOnClickListener(null);
    info360ClickView = null;
    carrierClickView.setOnClickListener(null);
    carrierClickView = null;
    bankcardClickView.setOnClickListener(null);
    bankcardClickView = null;
    securityClickView.setOnClickListener(null);
    securityClickView = null;
    fundClickView.setOnClickListener(null);
    fundClickView = null;
    nextClickView.setOnClickListener(null);
    nextClickView = null;

    // Clearing target last marks this binding as unbound, which the guard at the top of unbind
    // checks.
    this.target = null;
  }
}
