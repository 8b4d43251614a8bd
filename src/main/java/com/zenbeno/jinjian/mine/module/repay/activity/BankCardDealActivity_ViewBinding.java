/*
 * Wires a BankCardDealActivity to its inflated layout. The constructor looks up every required
 * view under source, stores most of them in the activity's fields, and attaches click listeners;
 * unbind later clears both. Seven views forward their clicks to target.onClick(v), which tells
 * them apart by view id. Four of those are also activity fields, while the province, city and bank
 * layouts are bound for clicks only. The constructor runs on the UI thread, and unbind may run
 * only once per binding, since a second call throws.
 */
package com.zenbeno.jinjian.mine.module.repay.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbeno.jinjian.R;
import com.zenbeno.jinjian._common.view.EmptyLayout2;

public class BankCardDealActivity_ViewBinding<T extends BankCardDealActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, and that is how a repeated unbind
   * is detected.
   */
  protected T target;

  /**
   * Views bound to onClick are kept here, apart from the activity fields, so unbind can still
   * remove their listeners after it has nulled the activity's references.
   */
  private View viewCardverifybtn;

  private View viewDealbtn;

  private View viewAgrrementLayout;

  /**
   * The province, city and bank row layouts have no activity field, so this binding holds the only
   * stored reference to each, used just to detach its listener.
   */
  private View viewCardprovincelayout;

  private View viewCardcitylayout;

  private View viewAgrrementIdBlue;

  private View viewCardbanklayout;

  @UiThread
  public BankCardDealActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field in its message, when
    // the id is absent from source or the view has another class. A layout missing any of these
    // views therefore fails here, not later with a null field.
    target.bankcarddealInfo = Utils.findRequiredViewAsType(source, R.id.bankcarddeal_info, "field 'bankcarddealInfo'", TextView.class);
    target.bankcarddealName = Utils.findRequiredViewAsType(source, R.id.bankcarddeal_name, "field 'bankcarddealName'", TextView.class);
    target.bankcarddealCardcode = Utils.findRequiredViewAsType(source, R.id.bankcarddeal_cardcode, "field 'bankcarddealCardcode'", EditText.class);
    target.bankcarddealCardProvince = Utils.findRequiredViewAsType(source, R.id.bankcarddeal_cardprovince, "field 'bankcarddealCardProvince'", TextView.class);
    target.bankcarddealCardcity = Utils.findRequiredViewAsType(source, R.id.bankcarddeal_cardcity, "field 'bankcarddealCardcity'", TextView.class);
    target.bankcarddealCardbank = Utils.findRequiredViewAsType(source, R.id.bankcarddeal_cardbank, "field 'bankcarddealCardbank'", TextView.class);
    target.bankcarddealCardmobile = Utils.findRequiredViewAsType(source, R.id.bankcarddeal_cardmobile, "field 'bankcarddealCardmobile'", EditText.class);
    target.bankcarddealCardverify = Utils.findRequiredViewAsType(source, R.id.bankcarddeal_cardverify, "field 'bankcarddealCardverify'", EditText.class);
    // For a view bound to both a field and onClick, the view is found once as a plain View and
    // cast for the field. The same instance is then reused for the listener and the stored
    // reference.
    view = Utils.findRequiredView(source, R.id.bankcarddeal_cardverifybtn, "field 'bankcarddealCardverifybtn' and method 'onClick'");
    target.bankcarddealCardverifybtn = Utils.castView(view, R.id.bankcarddeal_cardverifybtn, "field 'bankcarddealCardverifybtn'", TextView.class);
    viewCardverifybtn = view;
    // DebouncingOnClickListener ignores any click that arrives before the main thread has run
    // again after the previous one, so a quick double tap on any of these views reaches onClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bankcarddeal_dealbtn, "field 'bankcarddealDealbtn' and method 'onClick'");
    target.bankcarddealDealbtn = Utils.castView(view, R.id.bankcarddeal_dealbtn, "field 'bankcarddealDealbtn'", TextView.class);
    viewDealbtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.emptyLay = Utils.findRequiredViewAsType(source, R.id.emptyLay, "field 'emptyLay'", EmptyLayout2.class);
    target.bankcarddealCardverifyoutlayout = Utils.findRequiredViewAsType(source, R.id.bankcarddeal_cardverifyoutlayout, "field 'bankcarddealCardverifyoutlayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.agrrement_layout, "field 'agrrementLayout' and method 'onClick'");
    target.agrrementLayout = Utils.castView(view, R.id.agrrement_layout, "field 'agrrementLayout'", RelativeLayout.class);
    viewAgrrementLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.agrrementBtn = Utils.findRequiredViewAsType(source, R.id.agrrement_btn, "field 'agrrementBtn'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.agrrement_id_blue, "field 'agrrementIdBlue' and method 'onClick'");
    target.agrrementIdBlue = Utils.castView(view, R.id.agrrement_id_blue, "field 'agrrementIdBlue'", TextView.class);
    viewAgrrementIdBlue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound for its click only: the lookup still throws if the layout lacks this id, but no
    // activity field receives the view.
    view = Utils.findRequiredView(source, R.id.bankcarddeal_cardprovincelayout, "method 'onClick'");
    viewCardprovincelayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bankcarddeal_cardcitylayout, "method 'onClick'");
    viewCardcitylayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bankcarddeal_cardbanklayout, "method 'onClick'");
    viewCardbanklayout = view;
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
    // A null target means unbind already ran, so a second call is rejected rather than silently
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls each activity field so the activity stops holding views from the old layout; code that
    // reads these fields afterwards gets null.
    target.bankcarddealInfo = null;
    target.bankcarddealName = null;
    target.bankcarddealCardcode = null;
    target.bankcarddealCardProvince = null;
    target.bankcarddealCardcity = null;
    target.bankcarddealCardbank = null;
    target.bankcarddealCardmobile = null;
    target.bankcarddealCardverify = null;
    target.bankcarddealCardverifybtn = null;
    target.bankcarddealDealbtn = null;
    target.emptyLay = null;
    target.bankcarddealCardverifyoutlayout = null;
    target.agrrementLayout = null;
    target.agrrementBtn = null;
    target.agrrementIdBlue = null;

    // Removing each listener detaches the anonymous listener, which holds the target, from its
    // view before this binding forgets the view.
    viewCardverifybtn.setOnClickListener(null);
    viewCardverifybtn = null;
    viewDealbtn.setOnClickListener(null);
    viewDealbtn = null;
    viewAgrrementLayout.setOnClickListener(null);
    viewAgrrementLayout = null;
    viewAgrrementIdBlue.setOnClickListener(null);
    viewAgrrementIdBlue = null;
    viewCardprovincelayout.setOnClickListener(null);
    viewCardprovincelayout = null;
    viewCardcitylayout.setOnClickListener(null);
    viewCardcitylayout = null;
    viewCardbanklayout.setOnClickListener(null);
    viewCardbanklayout = null;

    // Clearing target last marks the binding as spent for the check at the top.
    this.target = null;
  }
}
