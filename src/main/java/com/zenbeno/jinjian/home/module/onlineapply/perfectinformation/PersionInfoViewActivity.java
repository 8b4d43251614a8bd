/*
 * Shows a read-only preview of a loan application and lets the user submit it. onCreate reads the
 * application id from the launching intent and requests the preview. On a state 0 reply,
 * showPersionInfo parses the JSON into PersionInfoViewBean and copies its application, personal
 * and contact sections into the bound TextViews; the applicant's name and id card come masked from
 * ApplyHelper instead. The next button submits the same id and, for any reply that reaches
 * onSuccess, opens VerificationStateActivity with a SUBSTATE describing the outcome. Both requests
 * set emptyLayout to error type 3 before and 4 after.
 */
package com.zenbeno.jinjian.home.module.onlineapply.perfectinformation;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zenbeno.baselib.utils.Logg;
import com.zenbeno.jinjian.R;
import com.zenbeno.jinjian._common.base.AppBaseActivity;
import com.zenbeno.jinjian._common.model.bean.Entity;
import com.zenbeno.jinjian._common.model.callback.CusStringCallBack;
import com.zenbeno.jinjian._common.utils.StringEncryption;
import com.zenbeno.jinjian._common.view.EmptyLayout2;
import com.zenbeno.jinjian.home.ApiHome;
import com.zenbeno.jinjian.home.module.onlineapply.ApplyHelper;
import com.zenbeno.jinjian.home.module.onlineapply.perfectinformation.bean.PersionInfoViewBean;
import com.zenbeno.jinjian.mine.module.realnameverification.avtivity.VerificationStateActivity;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 上来进件进件预览
 */

public class PersionInfoViewActivity extends AppBaseActivity {
    /**
     * Shared by both requests: each sets error type 3 when starting and 4 when finished. onClick
     * also checks its loading flag before submitting.
     */
    @BindView(R.id.emptyLay)
    EmptyLayout2 emptyLayout;

    /**
     * Filled from ApplyHelper's real-name data, masked, not from the preview response; the id card
     * view below works the same way.
     */
    @BindView(R.id.tv_persioninfo_view_name)
    TextView mTvPersionInfoViewName;
    @BindView(R.id.tv_persioninfo_view_idcard)
    TextView mTvPersionInfoViewIdCard;
    @BindView(R.id.tv_persioninfo_view_loanPurposeOne)
    TextView mTvPersionInfoViewLoanPurposeOne;
    @BindView(R.id.tv_persioninfo_view_loanPurposeTwo)
    TextView mTvPersionInfoViewLoanPurposeTwo;
    @BindView(R.id.tv_persioninfo_view_minApplyAmount)
    TextView mTvPersionInfoViewMinApplyMount;
    @BindView(R.id.tv_persioninfo_view_maxApplyAmount)
    TextView mTvPersionInfoViewMaxApplyMount;
    @BindView(R.id.tv_persioninfo_view_maxMonthlyPayment)
    TextView mTvPersionInfoViewMmaxMonthlyPayment;
    @BindView(R.id.tv_persioninfo_view_ownedCompany)
    TextView mTvPersionInfoViewOwnedCompany;
    @BindView(R.id.tv_persioninfo_view_period)
    TextView mTvPersionInfoViewPeriod;
    @BindView(R.id.tv_persioninfo_view_product)
    TextView mTvPersionInfoViewProduct;
    /**
     * Shows the id card validity after showPersionInfo rewrites a three-part dash-separated value.
     */
    @BindView(R.id.tv_persioninfo_view_idcardValidity)
    TextView mTvPersionInfoViewIdcardValidity;
    @BindView(R.id.tv_persioninfo_view_education)
    TextView mTvPersionInfoViewEducation;
    @BindView(R.id.tv_persioninfo_view_domicileProvince)
    TextView mTvPersionInfoViewDomicileProvince;
    @BindView(R.id.tv_persioninfo_view_domicileCity)
    TextView mTvPersionInfoViewDdomicileCity;
    @BindView(R.id.tv_persioninfo_view_domicileAddress)
    TextView mTvPersionInfoViewDdomicileAddress;
    @BindView(R.id.tv_persioninfo_view_residentProvince)
    TextView mTvPersionInfoViewResidentProvince;
    @BindView(R.id.tv_persioninfo_view_residentCity)
    TextView mTvPersionInfoViewResidentCity;
    @BindView(R.id.tv_persioninfo_view_residentAddress)
    TextView mTvPersionInfoViewResidentAddress;
    @BindView(R.id.tv_persioninfo_view_residentTelCode)
    TextView mTvPersionInfoViewResidentTelCode;
    @BindView(R.id.tv_persioninfo_view_email)
    TextView mTvPersionInfoViewEmail;
    @BindView(R.id.tv_persioninfo_view_annualIncome)
    TextView mTvPersionInfoViewAnnualIncome;
    @BindView(R.id.tv_persioninfo_view_creditCardLimit)
    TextView mTvPersionInfoViewCreditCardLimit;
    @BindView(R.id.tv_persioninfo_view_liveTogether)
    TextView mTvPersionInfoViewLiveTogether;
    @BindView(R.id.tv_persioninfo_view_staffNo)
    TextView mTvPersionInfoViewStaffNo;
    @BindView(R.id.tv_persioninfo_view_orgName)
    TextView mTvPersionInfoVieworgName;
    @BindView(R.id.tv_persioninfo_view_orgType)
    TextView mTvPersionInfoVieworgType;
    @BindView(R.id.tv_persioninfo_view_orgProvince)
    TextView mTvPersionInfoVieworgProvince;
    @BindView(R.id.tv_persioninfo_view_orgCity)
    TextView mTvPersionInfoVieworgCity;
    @BindView(R.id.tv_persioninfo_view_orgAddress)
    TextView mTvPersionInfoVieworgAddress;
    @BindView(R.id.tv_persioninfo_view_orgTelCode)
    TextView mTvPersionInfoVieworgTelCode;
    @BindView(R.id.tv_persioninfo_view_childrenStatus)
    TextView mTvPersionInfoViewChildrenStatus;
    @BindView(R.id.tv_persioninfo_view_houseStatus)
    TextView mTvPersionInfoViewHouseStatus;
    @BindView(R.id.tv_persioninfo_view_marriageStatus)
    TextView mTvPersionInfoViewMarriageStatus;
    @BindView(R.id.btn_next)
    Button mBtnNext;

    /**
     * These three groups of five views are filled from the relation list by matching each entry's
     * type. A group with no matching entry keeps whatever text the layout gives it.
     */
    @BindView(R.id.tv_persioninfo_view_workname)
    TextView mTvPersionInfoViewWorkName;
    @BindView(R.id.tv_persioninfo_view_workrelationType)
    TextView mTvPersionInfoViewWorkrelationType;
    @BindView(R.id.tv_persioninfo_view_workmobile)
    TextView mTvPersionInfoViewWorkmobile;
    @BindView(R.id.tv_persioninfo_view_workCompanyName)
    TextView mTvPersionInfoViewworkCompanyName;
    @BindView(R.id.tv_persioninfo_view_workCompanyAdd)
    TextView mTvPersionInfoViewworkCompanyAdd;

    @BindView(R.id.tv_persioninfo_view_familyname)
    TextView mTvPersionInfoViewfamilyName;
    @BindView(R.id.tv_persioninfo_view_familyrelationType)
    TextView mTvPersionInfoViewfamilyrelationType;
    @BindView(R.id.tv_persioninfo_view_familymobile)
    TextView mTvPersionInfoViewfamilymobile;
    @BindView(R.id.tv_persioninfo_view_familyCompanyName)
    TextView mTvPersionInfoViewfamilyCompanyName;
    @BindView(R.id.tv_persioninfo_view_familyCompanyAdd)
    TextView mTvPersionInfoViewfamilyCompanyAdd;

    @BindView(R.id.tv_persioninfo_view_urgenname)
    TextView mTvPersionInfoViewurgenname;
    @BindView(R.id.tv_persioninfo_view_urgenrelationType)
    TextView mTvPersionInfoViewurgenrelationType;
    @BindView(R.id.tv_persioninfo_view_urgenmobile)
    TextView mTvPersionInfoViewurgenmobile;
    @BindView(R.id.tv_persioninfo_view_urgenCompanyName)
    TextView mTvPersionInfoViewurgenCompanyName;
    @BindView(R.id.tv_persioninfo_view_urgenCompanyAdd)
    TextView mTvPersionInfoViewurgenCompanyAdd;

    @BindView(R.id.tv_persioninfo_view_orgDepartment)
    TextView mTvPersionInfoVieworgDepartment;
    @BindView(R.id.tv_persioninfo_view_orgPosition)
    TextView mTvPersionInfoVieworgPosition;
    @BindView(R.id.tv_persioninfo_view_orgEntryTime)
    TextView mTvPersionInfoVieworgEntryTime;
    @BindView(R.id.tv_persioninfo_view_remark)
    TextView mTvpersioninfoViewRemark;

    /**
     * Read once in onCreate and reused by both the preview request and the submit, so both act on
     * the same application.
     */
    private String applyId;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHeader(true, "个人信息预览", null, null);
        // Assumes the launching intent carries extras. If the ApplyHelper.applyIdKey entry is
        // absent, getString yields null and that null is passed on unchanged to both requests.
        Bundle bundle = getIntent().getExtras();
        applyId = bundle.getString(ApplyHelper.applyIdKey);
        loadPreview();
    }

    private void loadPreview() {

        // The callbacks below report the result. onBefore and onAfter switch emptyLayout's error
        // type around the request, while onSuccess decides whether anything is shown.
        ApiHome.getApplyPreview(this, applyId, new CusStringCallBack() {
            @Override
            public void onBefore(BaseRequest request) {
                emptyLayout.setErrorType(3);
            }

            @Override
            public void onSuccess(Entity mRespObj, Call call, okhttp3.Response response) {
                // Only state 0 fills the screen. States 2100 and 2111 are just logged, and every
                // other state is ignored, so in all of those cases the views keep their layout
                // text.
                switch (mRespObj.state) {
                    case 0://成功
                        showPersionInfo(mRespObj);
                        break;
                    case 2100:
                    case 2111:
                        Logg.log("查询进件信息失败/出现异常");
                        break;
                    default:
                        break;
                }
            }

            // Errors are not handled here, so a failed request leaves the preview unfilled and the
            // user on this screen.
            @Override
            public void onError(Entity mRespObj, Exception e) {
            }

            @Override
            public void onAfter() {
                emptyLayout.setErrorType(4);
            }
        });

    }

    /**
     * Called only for a state 0 reply. It fills every section in one pass and does not touch
     * emptyLayout or applyId.
     */
    private void showPersionInfo(Entity mRespObj) {
        Logg.log("个人预览------" + mRespObj.data);
        // The payload is a JSON string in mRespObj.data. The lines below call getUserApplyInfoVO,
        // getUserInfoVO and getUserRelationVOList without checks, so all three must be present in
        // it.
        PersionInfoViewBean mPersionInfoViewBean = new Gson().fromJson(mRespObj.data, PersionInfoViewBean.class);
        mTvPersionInfoViewOwnedCompany.setText(mPersionInfoViewBean.getUserApplyInfoVO().getOwnedCompany());
        mTvPersionInfoViewLoanPurposeOne.setText(mPersionInfoViewBean.getUserApplyInfoVO().getLoanPurposeOne());
        mTvPersionInfoViewLoanPurposeTwo.setText(mPersionInfoViewBean.getUserApplyInfoVO().getLoanPurposeTwo());
        // Appending "" turns numeric and other non-String values into text, and by Java's string
        // concatenation a null value appears as the word null. The three views above receive their
        // String values directly, without this conversion.
        mTvPersionInfoViewMinApplyMount.setText(mPersionInfoViewBean.getUserApplyInfoVO().getMinApplyAmount() + "");
        mTvPersionInfoViewMaxApplyMount.setText(mPersionInfoViewBean.getUserApplyInfoVO().getMaxApplyAmount() + "");
        mTvPersionInfoViewMmaxMonthlyPayment.setText(mPersionInfoViewBean.getUserApplyInfoVO().getMaxMonthlyPayment() + "");
        mTvPersionInfoViewPeriod.setText(mPersionInfoViewBean.getUserApplyInfoVO().getPeriod() + "");
        mTvPersionInfoViewProduct.setText(mPersionInfoViewBean.getUserApplyInfoVO().getProductId() + "");
        String idcardValidity = mPersionInfoViewBean.getUserInfoVO().getIdcardValidity();
	        // yyyy-MM-dd 形式的日期显示为 yyyy年MM月dd日
	        String[] parts = idcardValidity == null ? new String[0] : idcardValidity.split("-");
	        // Anything that does not split into exactly three parts, such as a value with no dash,
	        // is shown as received. A null value gets the empty array, skips the rewrite and
	        // reaches setText as null.
	        if (parts.length == 3) {
		        idcardValidity = parts[0] + "年" + parts[1] + "月" + parts[2] + "日";
	        }
	        mTvPersionInfoViewIdcardValidity.setText(idcardValidity);
        mTvPersionInfoViewEducation.setText(mPersionInfoViewBean.getUserInfoVO().getEducation() + "");
        mTvPersionInfoViewDomicileProvince.setText(mPersionInfoViewBean.getUserInfoVO().getDomicileProvince() + "");
        mTvPersionInfoViewDdomicileCity.setText(mPersionInfoViewBean.getUserInfoVO().getDomicileCity() + "");
        mTvPersionInfoViewDdomicileAddress.setText(mPersionInfoViewBean.getUserInfoVO().getDomicileAddress() + "");
        mTvPersionInfoViewResidentProvince.setText(mPersionInfoViewBean.getUserInfoVO().getResidentProvince() + "");
        mTvPersionInfoViewResidentCity.setText(mPersionInfoViewBean.getUserInfoVO().getResidentCity() + "");
        mTvPersionInfoViewResidentAddress.setText(mPersionInfoViewBean.getUserInfoVO().getResidentAddress() + "");
        mTvPersionInfoViewResidentTelCode.setText(mPersionInfoViewBean.getUserInfoVO().getResidentTelCode() + "");
        mTvPersionInfoViewEmail.setText(mPersionInfoViewBean.getUserInfoVO().getEmail() + "");
        mTvPersionInfoViewAnnualIncome.setText(mPersionInfoViewBean.getUserInfoVO().getAnnualIncome() + "");
        mTvPersionInfoViewCreditCardLimit.setText(mPersionInfoViewBean.getUserInfoVO().getCreditCardLimit() + "");
        mTvPersionInfoViewLiveTogether.setText(mPersionInfoViewBean.getUserInfoVO().getLiveTogether() + "");
        mTvPersionInfoViewStaffNo.setText(mPersionInfoViewBean.getUserInfoVO().getStaffNo() + "");
        mTvPersionInfoVieworgName.setText(mPersionInfoViewBean.getUserInfoVO().getOrgName() + "");
        mTvPersionInfoVieworgType.setText(mPersionInfoViewBean.getUserInfoVO().getOrgType() + "");
        mTvPersionInfoVieworgProvince.setText(mPersionInfoViewBean.getUserInfoVO().getOrgProvince() + "");
        mTvPersionInfoVieworgCity.setText(mPersionInfoViewBean.getUserInfoVO().getOrgCity() + "");
        mTvPersionInfoVieworgAddress.setText(mPersionInfoViewBean.getUserInfoVO().getOrgAddress() + "");
        mTvPersionInfoVieworgTelCode.setText(mPersionInfoViewBean.getUserInfoVO().getOrgTelCode() + "");
        mTvPersionInfoViewChildrenStatus.setText(mPersionInfoViewBean.getUserInfoVO().getChildrenStatus() + "");
        mTvPersionInfoViewHouseStatus.setText(mPersionInfoViewBean.getUserInfoVO().getHouseStatus() + "");
        mTvPersionInfoViewMarriageStatus.setText(mPersionInfoViewBean.getUserInfoVO().getMarriageStatus() + "");
        // The name and id card come from the real-name data held by ApplyHelper, not from the
        // preview. StringEncryption masks both before display, with maskAllButLast for the name
        // and maskIdCard for the id card.
        String name = ApplyHelper.getRealNameBean().name;
        String idCard = ApplyHelper.getRealNameBean().idCard;
        mTvPersionInfoViewName.setText(StringEncryption.maskAllButLast(name));
        mTvPersionInfoViewIdCard.setText(StringEncryption.maskIdCard(idCard));
        // 针对进件预览信息填写界面的---[联系人信息]部分
        for (int i = 0; i < mPersionInfoViewBean.getUserRelationVOList().size(); i++) {
            // The type string picks the group, and an entry whose type matches none of the three
            // labels is skipped. If two entries share a type, the later one overwrites the earlier
            // in the same views. The relation type is set as returned, while the other four values
            // go through "" concatenation.
            switch (mPersionInfoViewBean.getUserRelationVOList().get(i).getType()) {
                case "工作联系人":
                    mTvPersionInfoViewWorkName.setText("" + mPersionInfoViewBean.getUserRelationVOList().get(i).getName());
                    mTvPersionInfoViewWorkrelationType.setText(mPersionInfoViewBean.getUserRelationVOList().get(i).getRelationType());
                    mTvPersionInfoViewWorkmobile.setText("" + mPersionInfoViewBean.getUserRelationVOList().get(i).getMobile());
                    mTvPersionInfoViewworkCompanyName.setText("" + mPersionInfoViewBean.getUserRelationVOList().get(i).getOrganName());
                    mTvPersionInfoViewworkCompanyAdd.setText("" + mPersionInfoViewBean.getUserRelationVOList().get(i).getOrganAddr());
                    break;
                case "家庭联系人":
                    mTvPersionInfoViewfamilyName.setText("" + mPersionInfoViewBean.getUserRelationVOList().get(i).getName());
                    mTvPersionInfoViewfamilyrelationType.setText(mPersionInfoViewBean.getUserRelationVOList().get(i).getRelationType());
                    mTvPersionInfoViewfamilymobile.setText("" + mPersionInfoViewBean.getUserRelationVOList().get(i).getMobile());
                    mTvPersionInfoViewfamilyCompanyName.setText("" + mPersionInfoViewBean.getUserRelationVOList().get(i).getOrganName());
                    mTvPersionInfoViewfamilyCompanyAdd.setText("" + mPersionInfoViewBean.getUserRelationVOList().get(i).getOrganAddr());
                    break;
                case "紧急联系人":
                    mTvPersionInfoViewurgenname.setText("" + mPersionInfoViewBean.getUserRelationVOList().get(i).getName());
                    mTvPersionInfoViewurgenrelationType.setText(mPersionInfoViewBean.getUserRelationVOList().get(i).getRelationType());
                    mTvPersionInfoViewurgenmobile.setText("" + mPersionInfoViewBean.getUserRelationVOList().get(i).getMobile());
                    mTvPersionInfoViewurgenCompanyName.setText("" + mPersionInfoViewBean.getUserRelationVOList().get(i).getOrganName());
                    mTvPersionInfoViewurgenCompanyAdd.setText("" + mPersionInfoViewBean.getUserRelationVOList().get(i).getOrganAddr());
                    break;
                default:
                    break;
            }
        }

        // These four employment fields are set after the contact loop, from getUserInfoVO like the
        // block above.
        mTvPersionInfoVieworgDepartment.setText("" + mPersionInfoViewBean.getUserInfoVO().getDepartment());
        mTvPersionInfoVieworgPosition.setText("" + mPersionInfoViewBean.getUserInfoVO().getPositions());
        mTvPersionInfoVieworgEntryTime.setText("" + mPersionInfoViewBean.getUserInfoVO().getEntryDate());
        mTvpersioninfoViewRemark.setText("" + mPersionInfoViewBean.getUserInfoVO().getRemark());
    }

    @OnClick({R.id.btn_next})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next://上来进件拦截
                // Taps are ignored while emptyLayout reports that it is loading.
                if (!emptyLayout.isLoading()) {
                    ApiHome.submitApply(this, applyId, new CusStringCallBack() {
                        @Override
                        public void onBefore(BaseRequest request) {
                            emptyLayout.setErrorType(3);
                        }

                        @Override
                        public void onSuccess(Entity mRespObj, Call call, okhttp3.Response response) {
                            Logg.log("上线进件拦截数据：----》" + mRespObj.data);

                            // Every reply that reaches onSuccess opens VerificationStateActivity.
                            // The state extra names this screen as the caller, and SUBSTATE
                            // carries the outcome.
                            Bundle bundle = new Bundle();
                            bundle.putString("state", "PersionInfoViewActivity");
                            // State 0 maps to SUBSTATE 0, 2333 maps to -1, and any other state
                            // maps to 1. For example, a reply with state 2100 opens the next
                            // screen with SUBSTATE 1.
                            switch (mRespObj.state) {
                                case 0:
                                    //进件成功且没有被拦截
	                                bundle.putInt("SUBSTATE", 0);
                                    openActivity(VerificationStateActivity.class,bundle);
                                    break;
                                case 2333://上线进件拦截
	                                bundle.putInt("SUBSTATE", -1);
                                    openActivity(VerificationStateActivity.class, bundle);
                                    break;
                                default:
	                                bundle.putInt("SUBSTATE", 1);
                                    openActivity(VerificationStateActivity.class, bundle);
                                    break;
                            }
                        }
                        // On error no screen is opened and the user stays on the preview.
                        @Override
                        public void onError(Entity mRespObj, Exception e) {
                        }
                        @Override
                        public void onAfter() {
                            // Runs after the request whatever its result.
                            emptyLayout.setErrorType(4);
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getContentViewId() {
        // Supplies the layout for this screen. It must contain every id bound with @BindView
        // above, or binding fails.
        return R.layout.activity_persion_info_view;
    }

}
