/*
 * Connects a PersonInformationActivity to its inflated layout. The constructor looks up twenty-one
 * views by resource id and stores each one in a field of the activity. It then wires the next
 * button and ten selection rows to the activity's single onClick(View). The eleven private View
 * fields here keep those clickable views so that unbind can later detach their listeners. Create
 * the binding once per inflated layout on the UI thread, and call unbind exactly once when the
 * views are discarded.
 */
package com.zenbeno.jinjian.home.module.onlineapply.perfectinformation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbeno.jinjian.R;
import com.zenbeno.jinjian._common.view.EmptyLayout2;

public class PersonInformationActivity_ViewBinding<T extends PersonInformationActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind runs, and is null after that; the null is how unbind
   * detects a repeated call.
   */
  protected T target;

  /**
   * Kept only so unbind can remove its listener, because btn_next is bound for clicks alone and is
   * never stored on the activity.
   */
  private View btnNextView;

  /**
   * Like btnNextView, each of these ten row views is used for clicks only. Each is separate from
   * the tv_select_ text view of matching name that is stored on the target.
   */
  private View idcardValidityView;

  private View educationView;

  private View domicileProvinceView;

  private View domicileCityView;

  private View marriageStatusView;

  private View childrenStatusView;

  private View houseStatusView;

  private View residentProvinceView;

  private View residentCityView;

  private View liveTogetherView;

  @UiThread
  public PersonInformationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up, saved to its private field, then given a
    // listener.
    View view;
    target.tvSelectEducation = Utils.findRequiredViewAsType(source, R.id.tv_select_education, "field 'tvSelectEducation'", TextView.class);
    target.tvSelectDomicileCity = Utils.findRequiredViewAsType(source, R.id.tv_select_domicileCity, "field 'tvSelectDomicileCity'", TextView.class);
    target.tvSelectDomicileProvince = Utils.findRequiredViewAsType(source, R.id.tv_select_domicileProvince, "field 'tvSelectDomicileProvince'", TextView.class);
    target.etInputDomicileAddress = Utils.findRequiredViewAsType(source, R.id.et_input_domicileAddress, "field 'etInputDomicileAddress'", EditText.class);
    target.tvSelectMarriageStatus = Utils.findRequiredViewAsType(source, R.id.tv_select_marriageStatus, "field 'tvSelectMarriageStatus'", TextView.class);
    target.tvSelectChildrenStatus = Utils.findRequiredViewAsType(source, R.id.tv_select_childrenStatus, "field 'tvSelectChildrenStatus'", TextView.class);
    target.tvSelectHouseStatus = Utils.findRequiredViewAsType(source, R.id.tv_select_houseStatus, "field 'tvSelectHouseStatus'", TextView.class);
    target.tvSelectResidentProvince = Utils.findRequiredViewAsType(source, R.id.tv_select_residentProvince, "field 'tvSelectResidentProvince'", TextView.class);
    target.tvSelectResidentCity = Utils.findRequiredViewAsType(source, R.id.tv_select_residentCity, "field 'tvSelectResidentCity'", TextView.class);
    target.etInputResidentAddress = Utils.findRequiredViewAsType(source, R.id.et_input_residentAddress, "field 'etInputResidentAddress'", EditText.class);
    target.etInputEmail = Utils.findRequiredViewAsType(source, R.id.et_input_email, "field 'etInputEmail'", EditText.class);
    target.etInputAnnualIncome = Utils.findRequiredViewAsType(source, R.id.et_input_annualIncome, "field 'etInputAnnualIncome'", EditText.class);
    target.etInputCreditCardLimit = Utils.findRequiredViewAsType(source, R.id.et_input_creditCardLimit, "field 'etInputCreditCardLimit'", EditText.class);
    target.tvSelectLiveTogether = Utils.findRequiredViewAsType(source, R.id.tv_select_liveTogether, "field 'tvSelectLiveTogether'", TextView.class);
    target.etInputStaffNo = Utils.findRequiredViewAsType(source, R.id.et_input_staffNo, "field 'etInputStaffNo'", EditText.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIdcardNum = Utils.findRequiredViewAsType(source, R.id.tv_idcard_num, "field 'tvIdcardNum'", TextView.class);
    target.tvSelectIdcardValidity = Utils.findRequiredViewAsType(source, R.id.tv_select_idcardValidity, "field 'tvSelectIdcardValidity'", TextView.class);
    target.etInputResidentTelCode = Utils.findRequiredViewAsType(source, R.id.et_input_residentTelCode, "field 'etInputResidentTelCode'", EditText.class);
    target.etInputExtension = Utils.findRequiredViewAsType(source, R.id.et_input_extension, "field 'etInputExtension'", EditText.class);
    // Typed to the app's EmptyLayout2, so the element with id emptyLay must be that class or a
    // subclass of it.
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLay, "field 'emptyLayout'", EmptyLayout2.class);
    // Looked up without a type because only the listener is needed; the message names the method
    // that relies on this id.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    btnNextView = view;
    // All eleven listeners forward to the same target.onClick, so the activity has to tell them
    // apart by v.getId(). Debouncing drops a further click that arrives before the main thread has
    // run the pending re-enable, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // This uses the final constructor parameter, not this.target, so only removing the
        // listener in unbind stops clicks from reaching the activity.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_idcardValidity, "method 'onClick'");
    idcardValidityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_education, "method 'onClick'");
    educationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_domicileProvince, "method 'onClick'");
    domicileProvinceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_domicileCity, "method 'onClick'");
    domicileCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_marriageStatus, "method 'onClick'");
    marriageStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_childrenStatus, "method 'onClick'");
    childrenStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_houseStatus, "method 'onClick'");
    houseStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_residentProvince, "method 'onClick'");
    residentProvinceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_residentCity, "method 'onClick'");
    residentCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Last clickable row. Adding another one needs a new field, a block like this and a matching
    // clear-and-null pair in unbind.
    view = Utils.findRequiredView(source, R.id.rl_select_liveTogether, "method 'onClick'");
    liveTogetherView = view;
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
    // The first call nulls this.target at its end, so a second call fails here instead of
    // dereferencing cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears exactly the twenty-one fields assigned in the constructor; any field added there must
    // also be cleared here.
    target.tvSelectEducation = null;
    target.tvSelectDomicileCity = null;
    target.tvSelectDomicileProvince = null;
    target.etInputDomicileAddress = null;
    target.tvSelectMarriageStatus = null;
    target.tvSelectChildrenStatus = null;
    target.tvSelectHouseStatus = null;
    target.tvSelectResidentProvince = null;
    target.tvSelectResidentCity = null;
    target.etInputResidentAddress = null;
    target.etInputEmail = null;
    target.etInputAnnualIncome = null;
    target.etInputCreditCardLimit = null;
    target.tvSelectLiveTogether = null;
    target.etInputStaffNo = null;
    target.tvName = null;
    target.tvIdcardNum = null;
    target.tvSelectIdcardValidity = null;
    target.etInputResidentTelCode = null;
    target.etInputExtension = null;
    target.emptyLayout = null;

    // Each listener is removed before its reference is dropped. This keeps a later click on a
    // still-attached view from calling onClick on an activity whose fields are now null.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    idcardValidityView.setOnClickListener(null);
    idcardValidityView = null;
    educationView.setOnClickListener(null);
    educationView = null;
    domicileProvinceView.setOnClickListener(null);
    domicileProvinceView = null;
    domicileCityView.setOnClickListener(null);
    domicileCityView = null;
    marriageStatusView.setOnClickListener(null);
    marriageStatusView = null;
    childrenStatusView.setOnClickListener(null);
    childrenStatusView = null;
    houseStatusView.setOnClickListener(null);
    houseStatusView = null;
    residentProvinceView.setOnClickListener(null);
    residentProvinceView = null;
    residentCityView.setOnClickListener(null);
    residentCityView = null;
    liveTogetherView.setOnClickListener(null);
    liveTogetherView = null;

    // Done last: only once every field and listener above has been cleared does the guard at the
    // top start throwing.
    this.target = null;
  }
}
