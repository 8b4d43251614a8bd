/*
 * Binds each widget of the personal-information screen to a field of the PersionInfoViewActivity
 * passed in, and routes taps on the next button to that activity's onClick. The constructor looks
 * every view up by resource id in the source view and writes it straight into the target's fields,
 * so those fields are usable as soon as construction returns. unbind() undoes this: it nulls every
 * field, detaches the click listener and clears its own target. unbind() may run only once per
 * instance, and each field set in the constructor has a matching null assignment there.
 */
package com.zenbeno.jinjian.home.module.onlineapply.perfectinformation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbeno.jinjian.R;
import com.zenbeno.jinjian._common.view.EmptyLayout2;

/**
 * The bound T lets the same binding serve PersionInfoViewActivity or any subclass, since it only
 * touches fields and the onClick method declared for that type.
 */
public class PersionInfoViewActivity_ViewBinding<T extends PersionInfoViewActivity> implements Unbinder {
  /**
   * Holds the activity from construction until unbind(); unbind() sets it to null and then uses
   * that null as its already-unbound marker.
   */
  protected T target;

  /**
   * Keeps the raw button view apart from target.mBtnNext, because unbind() nulls the target field
   * before it needs this reference to remove the click listener.
   */
  private View btnNextView;

  /**
   * Every lookup below is a required one: if source lacks an id, or the view there is not the
   * requested class, the Utils call throws and the quoted description names the field in the
   * error. Annotated for the UI thread because it reads the view tree and sets listeners.
   */
  @UiThread public PersionInfoViewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The quoted "field '...'" string only feeds the error message; it does not have to match the
    // Java field name to bind, but keeping them equal keeps failures readable.
    target.mTvPersionInfoViewOwnedCompany =
        Utils.findRequiredViewAsType(source, R.id.tv_persioninfo_view_ownedCompany, "field 'mTvPersionInfoViewOwnedCompany'", TextView.class);
    target.mTvPersionInfoViewLoanPurposeOne =
        Utils.findRequiredViewAsType(source, R.id.tv_persioninfo_view_loanPurposeOne, "field 'mTvPersionInfoViewLoanPurposeOne'", TextView.class);
    target.mTvPersionInfoViewLoanPurposeTwo =
        Utils.findRequiredViewAsType(source, R.id.tv_persioninfo_view_loanPurposeTwo, "field 'mTvPersionInfoViewLoanPurposeTwo'", TextView.class);
    target.mTvPersionInfoViewMinApplyMount =
        Utils.findRequiredViewAsType(source, R.id.tv_persioninfo_view_minApplyAmount, "field 'mTvPersionInfoViewMinApplyMount'", TextView.class);
    target.mTvPersionInfoViewMaxApplyMount =
        Utils.findRequiredViewAsType(source, R.id.tv_persioninfo_view_maxApplyAmount, "field 'mTvPersionInfoViewMaxApplyMount'", TextView.class);
    target.mTvPersionInfoViewMmaxMonthlyPayment =
        Utils.findRequiredViewAsType(source, R.id.tv_persioninfo_view_maxMonthlyPayment, "field 'mTvPersionInfoViewMmaxMonthlyPayment'", TextView.class);
    target.mTvPersionInfoViewPeriod =
        Utils.findRequiredViewAsType(source, R.id.tv_persioninfo_view_period, "field 'mTvPersionInfoViewPeriod'", TextView.class);
    target.mTvPersionInfoViewProduct =
        Utils.findRequiredViewAsType(source, R.id.tv_persioninfo_view_product, "field 'mTvPersionInfoViewProduct'", TextView.class);
    target.mTvPersionInfoViewIdcardValidity =
        Utils.findRequiredViewAsType(source, R.id.tv_persioninfo_view_idcardValidity, "field 'mTvPersionInfoViewIdcardValidity'", TextView.class);
    target.mTvPersionInfoViewEducation =
        Utils.findRequiredViewAsType(source, R.id.tv_persioninfo_view_education, "field 'mTvPersionInfoViewEducation'", TextView.class);
    target.mTvPersionInfoViewDomicileProvince =
        Utils.findRequiredViewAsType(source, R.id.tv_persioninfo_view_domicileProvince, "field 'mTvPersionInfoViewDomicileProvince'", TextView.class);
    target.mTvPersionInfoViewDdomicileCity =
        Utils.findRequiredViewAsType(source, R.id.tv_persioninfo_view_domicileCity, "field 'mTvPersionInfoViewDdomicileCity'", TextView.class);
    target.mTvPersionInfoViewDdomicileAddress =
        Utils.findRequiredViewAsType(source, R.id.tv_persioninfo_view_domicileAddress, "field 'mTvPersionInfoViewDdomicileAddress'", TextView.class);
    target.mTvPersionInfoViewMarriageStatus =
        Utils.findRequiredViewAsType(source, R.id.tv_persioninfo_view_marriageStatus, "field 'mTvPersionInfoViewMarriageStatus'", TextView.class);
    target.mTvPersionInfoViewChildrenStatus =
        Utils.findRequiredViewAsType(source, R.id.tv_persioninfo_view_childrenStatus, "field 'mTvPersionInfoViewChildrenStatus'", TextView.class);
    target.mTvPersionInfoViewHouseStatus =
        Utils.findRequiredViewAsType(source, R.id.tv_persioninfo_view_houseStatus, "field 'mTvPersionInfoViewHouseStatus'", TextView.class);
    target.mTvPersionInfoViewResidentProvince =
        Utils.findRequiredViewAsType(source, R.id.tv_persioninfo_view_residentProvince, "field 'mTvPersionInfoViewResidentProvince'", TextView.class);
    target.mTvPersionInfoViewResidentCity =
        Utils.findRequiredViewAsType(source, R.id.tv_persioninfo_view_residentCity, "field 'mTvPersionInfoViewResidentCity'", TextView.class);
    target.mTvPersionInfoViewResidentAddress =
        Utils.findRequiredViewAsType(source, R.id.tv_persioninfo_view_residentAddress, "field 'mTvPersionInfoViewResidentAddress'", TextView.class);
    target.mTvPersionInfoViewResidentTelCode =
        Utils.findRequiredViewAsType(source, R.id.tv_persioninfo_view_residentTelCode, "field 'mTvPersionInfoViewResidentTelCode'", TextView.class);
    target.mTvPersionInfoViewEmail =
        Utils.findRequiredViewAsType(source, R.id.tv_persioninfo_view_email, "field 'mTvPersionInfoViewEmail'", TextView.class);
    target.mTvPersionInfoViewAnnualIncome =
        Utils.findRequiredViewAsType(source, R.id.tv_persioninfo_view_annualIncome, "field 'mTvPersionInfoViewAnnualIncome'", TextView.class);
    target.mTvPersionInfoViewCreditCardLimit =
        Utils.findRequiredViewAsType(source, R.id.tv_persioninfo_view_creditCardLimit, "field 'mTvPersionInfoViewCreditCardLimit'", TextView.class);
    target.mTvPersionInfoViewLiveTogether =
        Utils.findRequiredViewAsType(source, R.id.tv_persioninfo_view_liveTogether, "field 'mTvPersionInfoViewLiveTogether'", TextView.class);
    target.mTvPersionInfoViewStaffNo =
        Utils.findRequiredViewAsType(source, R.id.tv_persioninfo_view_staffNo, "field 'mTvPersionInfoViewStaffNo'", TextView.class);
    target.mTvPersionInfoVieworgName =
        Utils.findRequiredViewAsType(source, R.id.tv_persioninfo_view_orgName, "field 'mTvPersionInfoVieworgName'", TextView.class);
    target.mTvPersionInfoVieworgType =
        Utils.findRequiredViewAsType(source, R.id.tv_persioninfo_view_orgType, "field 'mTvPersionInfoVieworgType'", TextView.class);
    target.mTvPersionInfoVieworgProvince =
        Utils.findRequiredViewAsType(source, R.id.tv_persioninfo_view_orgProvince, "field 'mTvPersionInfoVieworgProvince'", TextView.class);
    target.mTvPersionInfoVieworgCity =
        Utils.findRequiredViewAsType(source, R.id.tv_persioninfo_view_orgCity, "field 'mTvPersionInfoVieworgCity'", TextView.class);
    target.mTvPersionInfoVieworgAddress =
        Utils.findRequiredViewAsType(source, R.id.tv_persioninfo_view_orgAddress, "field 'mTvPersionInfoVieworgAddress'", TextView.class);
    target.mTvPersionInfoVieworgTelCode =
        Utils.findRequiredViewAsType(source, R.id.tv_persioninfo_view_orgTelCode, "field 'mTvPersionInfoVieworgTelCode'", TextView.class);
    target.mTvPersionInfoViewWorkName =
        Utils.findRequiredViewAsType(source, R.id.tv_persioninfo_view_workname, "field 'mTvPersionInfoViewWorkName'", TextView.class);
    target.mTvPersionInfoViewWorkrelationType =
        Utils.findRequiredViewAsType(source, R.id.tv_persioninfo_view_workrelationType, "field 'mTvPersionInfoViewWorkrelationType'", TextView.class);
    target.mTvPersionInfoViewWorkmobile =
        Utils.findRequiredViewAsType(source, R.id.tv_persioninfo_view_workmobile, "field 'mTvPersionInfoViewWorkmobile'", TextView.class);
    target.mTvPersionInfoViewfamilyName =
        Utils.findRequiredViewAsType(source, R.id.tv_persioninfo_view_familyname, "field 'mTvPersionInfoViewfamilyName'", TextView.class);
    target.mTvPersionInfoViewfamilyrelationType =
        Utils.findRequiredViewAsType(source, R.id.tv_persioninfo_view_familyrelationType, "field 'mTvPersionInfoViewfamilyrelationType'", TextView.class);
    target.mTvPersionInfoViewfamilymobile =
        Utils.findRequiredViewAsType(source, R.id.tv_persioninfo_view_familymobile, "field 'mTvPersionInfoViewfamilymobile'", TextView.class);
    target.mTvPersionInfoViewurgenname =
        Utils.findRequiredViewAsType(source, R.id.tv_persioninfo_view_urgenname, "field 'mTvPersionInfoViewurgenname'", TextView.class);
    target.mTvPersionInfoViewurgenrelationType =
        Utils.findRequiredViewAsType(source, R.id.tv_persioninfo_view_urgenrelationType, "field 'mTvPersionInfoViewurgenrelationType'", TextView.class);
    target.mTvPersionInfoViewurgenmobile =
        Utils.findRequiredViewAsType(source, R.id.tv_persioninfo_view_urgenmobile, "field 'mTvPersionInfoViewurgenmobile'", TextView.class);
    target.mTvPersionInfoViewIdCard =
        Utils.findRequiredViewAsType(source, R.id.tv_persioninfo_view_idcard, "field 'mTvPersionInfoViewIdCard'", TextView.class);
    target.mTvPersionInfoViewName =
        Utils.findRequiredViewAsType(source, R.id.tv_persioninfo_view_name, "field 'mTvPersionInfoViewName'", TextView.class);
    // The button is looked up untyped first and cast in a second step, because the same View
    // object is needed three ways: as the typed field, as the saved btnNextView and as the holder
    // of the click listener. The description names both the field and the method, so a missing id
    // reports both.
    View view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onClick'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
    // Saved here so unbind() can still reach the view after target.mBtnNext has been nulled.
    btnNextView = view;
    // The debouncing listener drops a second tap that arrives before the first has been processed,
    // so a quick double tap reaches target.onClick once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the tapped view itself, so onClick can tell it apart by its id if the activity
        // routes other views to the same method.
        target.onClick(v);
      }
    });
    // The layout must be an EmptyLayout2 or the cast check inside the lookup fails at bind time
    // rather than at first use.
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLay, "field 'emptyLayout'", EmptyLayout2.class);
    // These bindings run after the listener is set, so a missing id from here on throws with the
    // button already wired and every field above already assigned on the target.
    target.mTvPersionInfoVieworgDepartment = Utils.findRequiredViewAsType(source, R.id.tv_persioninfo_view_orgDepartment, "field 'mTvPersionInfoVieworgDepartment'", TextView.class);
    target.mTvPersionInfoVieworgPosition = Utils.findRequiredViewAsType(source, R.id.tv_persioninfo_view_orgPosition, "field 'mTvPersionInfoVieworgPosition'", TextView.class);
    target.mTvPersionInfoVieworgEntryTime = Utils.findRequiredViewAsType(source, R.id.tv_persioninfo_view_orgEntryTime, "field 'mTvPersionInfoVieworgEntryTime'", TextView.class);
    target.mTvPersionInfoViewworkCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_persioninfo_view_workCompanyName, "field 'mTvPersionInfoViewworkCompanyName'", TextView.class);
    target.mTvPersionInfoViewworkCompanyAdd = Utils.findRequiredViewAsType(source, R.id.tv_persioninfo_view_workCompanyAdd, "field 'mTvPersionInfoViewworkCompanyAdd'", TextView.class);
    target.mTvPersionInfoViewfamilyCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_persioninfo_view_familyCompanyName, "field 'mTvPersionInfoViewfamilyCompanyName'", TextView.class);
    target.mTvPersionInfoViewfamilyCompanyAdd = Utils.findRequiredViewAsType(source, R.id.tv_persioninfo_view_familyCompanyAdd, "field 'mTvPersionInfoViewfamilyCompanyAdd'", TextView.class);
    target.mTvPersionInfoViewurgenCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_persioninfo_view_urgenCompanyName, "field 'mTvPersionInfoViewurgenCompanyName'", TextView.class);
    target.mTvPersionInfoViewurgenCompanyAdd = Utils.findRequiredViewAsType(source, R.id.tv_persioninfo_view_urgenCompanyAdd, "field 'mTvPersionInfoViewurgenCompanyAdd'", TextView.class);
    target.mTvpersioninfoViewRemark = Utils.findRequiredViewAsType(source, R.id.tv_persioninfo_view_remark, "field 'mTvpersioninfoViewRemark'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    // Reads the field into a local before the check, so the rest of the method works on one
    // reference even though this.target is cleared at the end.
    T target = this.target;
    // A second call finds target already null and throws, so callers must not unbind the same
    // binding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the activity's references to the view tree. A field added to the
    // constructor without a matching line here keeps its view reachable after unbinding.
    target.mTvPersionInfoViewOwnedCompany = null;
    target.mTvPersionInfoViewLoanPurposeOne = null;
    target.mTvPersionInfoViewLoanPurposeTwo = null;
    target.mTvPersionInfoViewMinApplyMount = null;
    target.mTvPersionInfoViewMaxApplyMount = null;
    target.mTvPersionInfoViewMmaxMonthlyPayment = null;
    target.mTvPersionInfoViewPeriod = null;
    target.mTvPersionInfoViewProduct = null;
    target.mTvPersionInfoViewIdcardValidity = null;
    target.mTvPersionInfoViewEducation = null;
    target.mTvPersionInfoViewDomicileProvince = null;
    target.mTvPersionInfoViewDdomicileCity = null;
    target.mTvPersionInfoViewDdomicileAddress = null;
    target.mTvPersionInfoViewMarriageStatus = null;
    target.mTvPersionInfoViewChildrenStatus = null;
    target.mTvPersionInfoViewHouseStatus = null;
    target.mTvPersionInfoViewResidentProvince = null;
    target.mTvPersionInfoViewResidentCity = null;
    target.mTvPersionInfoViewResidentAddress = null;
    target.mTvPersionInfoViewResidentTelCode = null;
    target.mTvPersionInfoViewEmail = null;
    target.mTvPersionInfoViewAnnualIncome = null;
    target.mTvPersionInfoViewCreditCardLimit = null;
    target.mTvPersionInfoViewLiveTogether = null;
    target.mTvPersionInfoViewStaffNo = null;
    target.mTvPersionInfoVieworgName = null;
    target.mTvPersionInfoVieworgType = null;
    target.mTvPersionInfoVieworgProvince = null;
    target.mTvPersionInfoVieworgCity = null;
    target.mTvPersionInfoVieworgAddress = null;
    target.mTvPersionInfoVieworgTelCode = null;
    target.mTvPersionInfoViewWorkName = null;
    target.mTvPersionInfoViewWorkrelationType = null;
    target.mTvPersionInfoViewWorkmobile = null;
    target.mTvPersionInfoViewfamilyName = null;
    target.mTvPersionInfoViewfamilyrelationType = null;
    target.mTvPersionInfoViewfamilymobile = null;
    target.mTvPersionInfoViewurgenname = null;
    target.mTvPersionInfoViewurgenrelationType = null;
    target.mTvPersionInfoViewurgenmobile = null;
    target.mTvPersionInfoViewIdCard = null;
    target.mTvPersionInfoViewName = null;
    // Nulling the field does not detach the listener; the button view still holds it until the
    // btnNextView step below.
    target.mBtnNext = null;
    target.emptyLayout = null;
    target.mTvPersionInfoVieworgDepartment = null;
    target.mTvPersionInfoVieworgPosition = null;
    target.mTvPersionInfoVieworgEntryTime = null;
    target.mTvPersionInfoViewworkCompanyName = null;
    target.mTvPersionInfoViewworkCompanyAdd = null;
    target.mTvPersionInfoViewfamilyCompanyName = null;
    target.mTvPersionInfoViewfamilyCompanyAdd = null;
    target.mTvPersionInfoViewurgenCompanyName = null;
    target.mTvPersionInfoViewurgenCompanyAdd = null;
    target.mTvpersioninfoViewRemark = null;

    // The anonymous listener captures target, so the view would keep the activity reachable
    // through it; clearing it here breaks that link, and taps after this point do nothing.
    btnNextView.setOnClickListener(null);
    btnNextView = null;

    // Done last so the double-unbind check at the top only trips once every field and the listener
    // have been cleared.
    this.target = null;
  }
}
