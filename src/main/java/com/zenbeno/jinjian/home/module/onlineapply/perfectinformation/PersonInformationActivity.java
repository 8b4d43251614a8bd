/*
 * Collects a loan applicant's personal details, checks them, caches them and sends them to the
 * server before opening the work-information step. onCreate loads the province list, sets up the
 * ID-validity date picker, requests the real name for masked display and pre-fills the form from
 * the local cache. Each picker row shows a Dict's dict_text and stores the Dict itself as the
 * view's tag. submitInfo validates the shown text against the "select" placeholder and then swaps
 * in each tag's dict_value before saving. Both network calls drive the shared emptyLayout, and the
 * next button checks it.
 */
package com.zenbeno.jinjian.home.module.onlineapply.perfectinformation;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zenbeno.baselib.utils.ResUtils;
import com.zenbeno.baselib.utils.SpUtils;
import com.zenbeno.baselib.utils.TextUtils;
import com.zenbeno.baselib.utils.ToastUtils;
import com.zenbeno.jinjian.R;
import com.zenbeno.jinjian._common.base.AppBaseActivity;
import com.zenbeno.jinjian._common.model.bean.Entity;
import com.zenbeno.jinjian._common.model.bean.dict.Dict;
import com.zenbeno.jinjian._common.model.callback.CusStringCallBack;
import com.zenbeno.jinjian._common.module.timeselect.TimeSelector;
import com.zenbeno.jinjian._common.utils.StringEncryption;
import com.zenbeno.jinjian._common.utils.spiner.PopSpinner;
import com.zenbeno.jinjian._common.view.EmptyLayout2;
import com.zenbeno.jinjian.home.ApiHome;
import com.zenbeno.jinjian.home.module.onlineapply.ApplyHelper;
import com.zenbeno.jinjian.home.module.onlineapply.VerifyUtils;
import com.zenbeno.jinjian.home.module.onlineapply.perfectinformation.bean.ApplyInfo;
import com.zenbeno.jinjian.home.module.onlineapply.perfectinformation.bean.PersonInfoBean;
import com.zenbeno.jinjian.home.module.onlineapply.perfectinformation.bean.RealNameBean;
import com.zenbeno.jinjian.home.module.onlineapply.perfectinformation.cache.ApplyCacheFactory;
import com.zenbeno.jinjian.home.module.onlineapply.perfectinformation.cache.ICacheHelper;
import com.zenbeno.jinjian.mine.ApiMine;
import com.lzy.okgo.request.BaseRequest;

import java.util.Calendar;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class PersonInformationActivity extends AppBaseActivity {
    /**
     * Shared by loadRealName and submitInfo: each request's onBefore and onAfter set its state,
     * and the next button does nothing while it reports loading.
     */
    @BindView(R.id.emptyLay)
    EmptyLayout2 emptyLayout;

    @BindView(R.id.tv_name)
    TextView tvName; // 姓名
    @BindView(R.id.tv_idcard_num)
    TextView tvIdcardNum; // 证件号码
    @BindView(R.id.tv_select_idcardValidity)
    TextView tvSelectIdcardValidity; // 证件有效期
    @BindView(R.id.tv_select_education)
    TextView tvSelectEducation; // 学历
    @BindView(R.id.tv_select_domicileProvince)
    TextView tvSelectDomicileProvince; // 省
    @BindView(R.id.tv_select_domicileCity)
    TextView tvSelectDomicileCity; // 市
    @BindView(R.id.et_input_domicileAddress)
    EditText etInputDomicileAddress; // 户籍详细地址
    @BindView(R.id.tv_select_marriageStatus)
    TextView tvSelectMarriageStatus; // 婚姻状况
    @BindView(R.id.tv_select_childrenStatus)
    TextView tvSelectChildrenStatus; // 有无子女
    @BindView(R.id.tv_select_houseStatus)
    TextView tvSelectHouseStatus; // 房产情况
    @BindView(R.id.tv_select_residentProvince)
    TextView tvSelectResidentProvince; // 省
    @BindView(R.id.tv_select_residentCity)
    TextView tvSelectResidentCity; // 市
    @BindView(R.id.et_input_residentAddress)
    EditText etInputResidentAddress; // 家庭详细地址
    @BindView(R.id.et_input_residentTelCode)
    EditText etInputResidentTelCode; // 家庭电话号码
    @BindView(R.id.et_input_extension)
    EditText etInputExtension; // 座机分机
    @BindView(R.id.et_input_email)
    EditText etInputEmail; // 电子邮件
    @BindView(R.id.et_input_annualIncome)
    EditText etInputAnnualIncome; // 个人年收入
    @BindView(R.id.et_input_creditCardLimit)
    EditText etInputCreditCardLimit; // 信用卡最高额度
    @BindView(R.id.tv_select_liveTogether)
    TextView tvSelectLiveTogether; // 共通居住者
    @BindView(R.id.et_input_staffNo)
    EditText etInputStaffNo; // 员工工号

    /**
     * Province dictionary read once in onCreate and used by both province pickers; the position a
     * spinner reports indexes straight into this list.
     */
    private List<Dict> provinceDicts;
    /**
     * Built once in initTimeSelector and reused on every tap of the ID-validity row.
     */
    private TimeSelector timeSelector;

    /**
     * Landline number and extension as typed, captured by submitInfo so its validation chain can
     * check them separately from the joined bean.residentTelCode.
     */
    private String telCode;
    private String extension;

    /**
     * Keeps the last submitted PersonInfoBean, which fillFromCache reads back when the page is
     * opened again.
     */
    private ICacheHelper cacheHelper = ApplyCacheFactory.create();

    @Override
    public int getContentViewId() {
        return R.layout.activity_person_information_page;
    }

    /**
     * Order matters: provinceDicts must be set before a province row can be tapped. The real-name
     * request runs asynchronously, while the cache fill happens immediately.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeader(true, "完善个人资料", null, null);

        // If loading the real name later fails, its onError finishes this activity, so the page
        // can't stay open without it.
        provinceDicts = ApplyHelper.getDictInfos().PROVICE;

        initTimeSelector();

        loadRealName();

        fillFromCache();
    }

    /**
     * Restores a previously submitted form. The cache holds dict codes rather than display text,
     * so coded fields go through ApplyHelper.selectDictByValue with the matching dictionary list.
     * Nothing is filled when no bean is cached.
     */
    private void fillFromCache() {
        PersonInfoBean personInfo = cacheHelper.getPersonInfo();
        if (null != personInfo) {
            tvSelectIdcardValidity.setText(personInfo.idcardValidity);
            ApplyHelper.selectDictByValue(personInfo.education, ApplyHelper.getDictInfos().EDUCATION, tvSelectEducation);
            ApplyHelper.selectDictByValue(personInfo.domicileProvince, ApplyHelper.getDictInfos().PROVICE, tvSelectDomicileProvince);
            // City lists are queried per province and are not among the dictionaries used here.
            // The cache therefore keeps both the city code and its text, and the tag Dict is
            // rebuilt from the two so submitInfo can read dict_value later.
            tvSelectDomicileCity.setText(personInfo.domicileCityText);
            tvSelectDomicileCity.setTag(new Dict(personInfo.domicileCity, personInfo.domicileCityText));
            etInputDomicileAddress.setText(personInfo.domicileAddress);
            ApplyHelper.selectDictByValue(personInfo.marriageStatus, ApplyHelper.getDictInfos().MARRIAGE_STATUS, tvSelectMarriageStatus);
            ApplyHelper.selectDictByValue(personInfo.childrenStatus, ApplyHelper.getDictInfos().CHILDRE_STATUS, tvSelectChildrenStatus);
            ApplyHelper.selectDictByValue(personInfo.houseStatus, ApplyHelper.getDictInfos().HOUSE_STATUS, tvSelectHouseStatus);
            ApplyHelper.selectDictByValue(personInfo.residentProvince, ApplyHelper.getDictInfos().PROVICE, tvSelectResidentProvince);
            tvSelectResidentCity.setText(personInfo.residentCityText);
            tvSelectResidentCity.setTag(new Dict(personInfo.residentCity, personInfo.residentCityText));
            ApplyHelper.selectDictByValue(personInfo.residentProvince, ApplyHelper.getDictInfos().PROVICE, tvSelectResidentProvince);
            etInputResidentAddress.setText(personInfo.residentAddress);
            // Undoes the joining done in submitInfo: "12345678-12" splits into number "12345678"
            // and extension "12". A value without a hyphen yields one part, and the extension box
            // is left as it is.
            String[] strs = personInfo.residentTelCode.split("-");
            etInputResidentTelCode.setText(strs[0]);
            if (strs.length > 1) {
                etInputExtension.setText(strs[1]);
            }
            etInputEmail.setText(personInfo.email);
            etInputAnnualIncome.setText(personInfo.annualIncome);
            etInputCreditCardLimit.setText(personInfo.creditCardLimit);
            ApplyHelper.selectDictByValue(personInfo.liveTogether, ApplyHelper.getDictInfos().LIVE_TOGETHER, tvSelectLiveTogether);
            etInputStaffNo.setText(personInfo.staffNo);
        }
    }

    /**
     * Calendar.MONTH is zero-based, hence the +1. The picker range runs from today at 00:00 to the
     * same month and day 500 years later, shown in year-month-day mode without wrap-around.
     */
    private void initTimeSelector() {
        Calendar now = Calendar.getInstance();
        int nowYear = now.get(Calendar.YEAR);
        int nowMonth = now.get(Calendar.MONTH) + 1;
        int nowDay = now.get(Calendar.DAY_OF_MONTH);
        // 创建观察者
        TimeSelector.ResultHandler handler = new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                // The first four characters are read as the year. A year of 1000 is shown as "长期"
                // (long-term). Otherwise only the date before the first space is shown, so
                // "2030-05-01 00:00" displays as "2030-05-01".
                int year = Integer.parseInt(time.substring(0, 4));
                String display;
                if (year == 1000) {
                    display = "长期";
                } else {
                    display = time.substring(0, time.indexOf(" "));
                }
                tvSelectIdcardValidity.setText(display);
            }
        };
        timeSelector = new TimeSelector(this, handler, nowYear + "-" + nowMonth + "-" + nowDay + " 00:00", (nowYear + 500) + "-" + nowMonth + "-" + nowDay + " 00:00");
        timeSelector.setMode(TimeSelector.MODE.YMD);
        timeSelector.setLoop(false);
    }

    @OnClick({R.id.btn_next, R.id.rl_select_idcardValidity, R.id.rl_select_education,
            R.id.rl_select_domicileProvince, R.id.rl_select_domicileCity, R.id.rl_select_marriageStatus,
            R.id.rl_select_childrenStatus, R.id.rl_select_houseStatus, R.id.rl_select_residentProvince,
            R.id.rl_select_residentCity, R.id.rl_select_liveTogether})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                // Ignores the tap while emptyLayout is loading, so a pending request isn't joined
                // by a second submit.
                if (emptyLayout.isLoading())
                    return;

                submitInfo();
                break;

            case R.id.rl_select_idcardValidity:
                timeSelector.show();
                break;

            case R.id.rl_select_education:
                ApplyHelper.showDictPopup(this, v, tvSelectEducation, ApplyHelper.getDictInfos().EDUCATION);
                break;

            case R.id.rl_select_domicileProvince:
                // Picking a province resets the city to the placeholder text and clears its tag. A
                // city from the previously chosen province can then never be submitted with the
                // new one.
                PopSpinner.showPopSpinner(this, provinceDicts, v, new PopSpinner.OnPopItemClickListener() {
                    @Override
                    public void onPopItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Dict dict = provinceDicts.get(position);
                        tvSelectDomicileProvince.setText(dict.dict_text);
                        tvSelectDomicileCity.setText(ResUtils.getString(R.string.select_info));

                        tvSelectDomicileProvince.setTag(dict);
                        tvSelectDomicileCity.setTag(null);
                    }
                });
                break;

            case R.id.rl_select_domicileCity:
                // A city list can only be queried once a province is chosen, which is detected by
                // the province text no longer equalling the select_info placeholder.
                // ApplyHelper.queryDictOptions receives the province view and fills the city view.
                if (TextUtils.equalsSafe(ResUtils.getString(R.string.select_info), tvSelectDomicileProvince.getText().toString())) {
                    ToastUtils.showToast("请选择户籍所在省！");
                } else {
                    ApplyHelper.queryDictOptions(this, v, tvSelectDomicileProvince, tvSelectDomicileCity, emptyLayout);
                }
                break;

            case R.id.rl_select_marriageStatus:
                ApplyHelper.showDictPopup(this, v, tvSelectMarriageStatus, ApplyHelper.getDictInfos().MARRIAGE_STATUS);
                break;

            case R.id.rl_select_childrenStatus:
                ApplyHelper.showDictPopup(this, v, tvSelectChildrenStatus, ApplyHelper.getDictInfos().CHILDRE_STATUS);
                break;

            case R.id.rl_select_houseStatus:
                ApplyHelper.showDictPopup(this, v, tvSelectHouseStatus, ApplyHelper.getDictInfos().HOUSE_STATUS);
                break;

            case R.id.rl_select_residentProvince:
                // Same reset rule as the domicile province: a new resident province clears the
                // resident city text and tag.
                PopSpinner.showPopSpinner(this, provinceDicts, v, new PopSpinner.OnPopItemClickListener() {
                    @Override
                    public void onPopItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Dict dict = provinceDicts.get(position);
                        tvSelectResidentProvince.setText(dict.dict_text);
                        tvSelectResidentCity.setText(ResUtils.getString(R.string.select_info));

                        tvSelectResidentProvince.setTag(dict);
                        tvSelectResidentCity.setTag(null);
                    }
                });
                break;

            case R.id.rl_select_residentCity:
                // The resident city needs a resident province first, checked the same way against
                // the placeholder text.
                if (TextUtils.equalsSafe(ResUtils.getString(R.string.select_info), tvSelectResidentProvince.getText().toString())) {
                    ToastUtils.showToast("请选择家庭所在省！");
                } else {
                    ApplyHelper.queryDictOptions(this, v, tvSelectResidentProvince, tvSelectResidentCity, emptyLayout);
                }
                break;

            case R.id.rl_select_liveTogether:
                ApplyHelper.showDictPopup(this, v, tvSelectLiveTogether, ApplyHelper.getDictInfos().LIVE_TOGETHER);
                break;
        }
    }

    /**
     * Builds the request bean in two passes. First it fills every field from the visible text so
     * each check can compare against the select_info placeholder or test the typed format. Only
     * after every check passes are the picker fields replaced by their tag codes. The first
     * failing check shows one toast and stops.
     */
    private void submitInfo() {
        PersonInfoBean bean = new PersonInfoBean();
        bean.idcardValidity = tvSelectIdcardValidity.getText().toString();
        bean.education = tvSelectEducation.getText().toString();
        bean.domicileProvince = tvSelectDomicileProvince.getText().toString();
        // Code and text start equal here. The code is overwritten with the tag's dict_value after
        // validation, while the text keeps the city name for restoring from cache.
        bean.domicileCity = bean.domicileCityText = tvSelectDomicileCity.getText().toString();
        bean.domicileAddress = etInputDomicileAddress.getText().toString();
        bean.marriageStatus = tvSelectMarriageStatus.getText().toString();
        bean.childrenStatus = tvSelectChildrenStatus.getText().toString();
        bean.houseStatus = tvSelectHouseStatus.getText().toString();
        bean.residentProvince = tvSelectResidentProvince.getText().toString();
        bean.residentCity = bean.residentCityText = tvSelectResidentCity.getText().toString();
        bean.residentAddress = etInputResidentAddress.getText().toString();
        telCode = etInputResidentTelCode.getText().toString();
        extension = etInputExtension.getText().toString();
        // Joins number and extension with a hyphen only when an extension was typed: "12345678"
        // with "12" gives "12345678-12", and with an empty extension gives "12345678".
        if (extension != null && !extension.equals("")) {
            bean.residentTelCode = telCode + "-" + extension;
        } else {
            bean.residentTelCode = telCode;
        }

        bean.email = etInputEmail.getText().toString();
        bean.annualIncome = etInputAnnualIncome.getText().toString();
        bean.creditCardLimit = etInputCreditCardLimit.getText().toString();
        bean.liveTogether = tvSelectLiveTogether.getText().toString();
        bean.staffNo = etInputStaffNo.getText().toString();

        // Checks run in form order, top to bottom. Picker fields fail while they still show the
        // placeholder, and typed fields fail when blank or when the matching VerifyUtils format
        // test rejects them.
        if (TextUtils.equalsSafe(ResUtils.getString(R.string.select_info), bean.idcardValidity)) {
            ToastUtils.showToast("请选择证件有效期！");
        } else if (TextUtils.equalsSafe(ResUtils.getString(R.string.select_info), bean.education)) {
            ToastUtils.showToast("请选择学历！");
        } else if (TextUtils.equalsSafe(ResUtils.getString(R.string.select_info), bean.domicileProvince)) {
            ToastUtils.showToast("请选择户籍所在省！");
        } else if (TextUtils.equalsSafe(ResUtils.getString(R.string.select_info), bean.domicileCity)) {
            ToastUtils.showToast("请选择户籍所在市！");
        } else if (TextUtils.isBlank(bean.domicileAddress)) {
            ToastUtils.showToast("请输入户籍详细地址！");
        } else if (!VerifyUtils.isAlnumHashChinese(bean.domicileAddress)) {
            ToastUtils.showToast("户籍详细地址格式有误！");
        } else if (TextUtils.equalsSafe(ResUtils.getString(R.string.select_info), bean.marriageStatus)) {
            ToastUtils.showToast("请选择婚姻状况！");
        } else if (TextUtils.equalsSafe(ResUtils.getString(R.string.select_info), bean.childrenStatus)) {
            ToastUtils.showToast("请选择有无子女！");
        } else if (TextUtils.equalsSafe(ResUtils.getString(R.string.select_info), bean.houseStatus)) {
            ToastUtils.showToast("请选择房产情况！");
        } else if (TextUtils.equalsSafe(ResUtils.getString(R.string.select_info), bean.residentProvince)) {
            ToastUtils.showToast("请选择家庭所在省！");
        } else if (TextUtils.equalsSafe(ResUtils.getString(R.string.select_info), bean.residentCity)) {
            ToastUtils.showToast("请选择家庭所在市！");
        } else if (TextUtils.isBlank(bean.residentAddress)) {
            ToastUtils.showToast("请输入家庭详细地址！");
        } else if (!VerifyUtils.isAlnumHashChinese(bean.residentAddress)) {
            ToastUtils.showToast("家庭详细地址格式有误！");
        } else if (TextUtils.isBlank(telCode)) {
            ToastUtils.showToast("请输入家庭电话号码！");
        } else if (!VerifyUtils.isTelephone(telCode)) {
            ToastUtils.showToast("座机直拨号只能7位至8位数字！");
        } else if (!VerifyUtils.isShortDigits(etInputExtension.getText().toString())) {
            ToastUtils.showToast("座机分机号只能4位以内数字！");
        } else if (TextUtils.isBlank(bean.email)) {
            ToastUtils.showToast("请输入电子邮件地址！");
        } else if (!VerifyUtils.isTrimmedEmail(bean.email)) {
            ToastUtils.showToast("请输入正确的电子邮件地址！");
        } else if (TextUtils.isBlank(bean.annualIncome)) {
            ToastUtils.showToast("请输入个人年收入！");
        } else if (!VerifyUtils.isDigitsUpTo10(bean.annualIncome)) {
            ToastUtils.showToast("个人年收入不可超过10位！");
        } else if (TextUtils.isBlank(bean.creditCardLimit)) {
            ToastUtils.showToast("请输入信用卡最高额度！");
        } else if (!VerifyUtils.isLenientDigits(bean.creditCardLimit)) {
            ToastUtils.showToast("信用卡最高额度不可超过10位！");
        } else if (TextUtils.equalsSafe(ResUtils.getString(R.string.select_info), bean.liveTogether)) {
            ToastUtils.showToast("请选择共通居住者！");
        } else if (!TextUtils.isBlank(bean.staffNo) && !(VerifyUtils.isTwelveDigits(bean.staffNo))) {
            ToastUtils.showToast("请输入正确的员工工号！");
        } else {
            // Every picker field has left the placeholder at this point, and these lines expect
            // each view's tag to hold the Dict that was picked or restored.
            bean.education = ((Dict) tvSelectEducation.getTag()).dict_value;
            bean.domicileProvince = ((Dict) tvSelectDomicileProvince.getTag()).dict_value;
            bean.domicileCity = ((Dict) tvSelectDomicileCity.getTag()).dict_value;
            bean.marriageStatus = ((Dict) tvSelectMarriageStatus.getTag()).dict_value;
            bean.childrenStatus = ((Dict) tvSelectChildrenStatus.getTag()).dict_value;
            bean.houseStatus = ((Dict) tvSelectHouseStatus.getTag()).dict_value;
            bean.residentProvince = ((Dict) tvSelectResidentProvince.getTag()).dict_value;
            bean.residentCity = ((Dict) tvSelectResidentCity.getTag()).dict_value;
            bean.liveTogether = ((Dict) tvSelectLiveTogether.getTag()).dict_value;

            // The bean is cached before the request is sent, so the cached form keeps these values
            // even if the save fails.
            cacheHelper.setPersonInfo(bean);

            // The application id passed in by the previous step is sent along with the bean. The
            // server's reply carries the id that the next screen receives.
            ApiHome.savePersonInfo(this, getIntent().getExtras().
                    getString(ApplyHelper.applyIdKey), bean, new CusStringCallBack() {
                @Override
                public void onBefore(BaseRequest request) {
                    emptyLayout.setErrorType(3);
                }

                @Override
                public void onSuccess(Entity entity, Call call, Response response) {
                    // State 0 counts as success: entity.data is parsed as ApplyInfo, and its
                    // applyId is handed to WorkInformationActivity. Any other state only shows
                    // "提交失败！" and leaves the form as it is.
                    if (entity.state == 0) {
                        Bundle bundle = new Bundle();
                        bundle.putString(ApplyHelper.applyIdKey,
                                new Gson().fromJson(entity.data, ApplyInfo.class).applyId);
                        openActivity(WorkInformationActivity.class, bundle);
                    } else {
                        ToastUtils.showToast("提交失败！");
                    }
                }

                @Override
                public void onError(Entity entity, Exception e) {

                }

                @Override
                public void onAfter() {
                    emptyLayout.setErrorType(4);
                }
            });
        }
    }

    /**
     * Fetches the applicant's verified name and ID number. The bean is stored through ApplyHelper,
     * the name is saved under the "username" preference, and both values appear only in masked
     * form.
     */
    private void loadRealName() {
        ApiMine.getRealName(this, new CusStringCallBack() {
            @Override
            public void onBefore(BaseRequest request) {
                emptyLayout.setErrorType(3);
            }

            @Override
            public void onSuccess(Entity entity, Call call, Response response) {
                if (entity.state == 0) {
                    RealNameBean bean = new Gson().fromJson(entity.data, RealNameBean.class);

                    ApplyHelper.saveRealNameBean(bean);
                    SpUtils.put("username", bean.name);

                    // Only the masked forms reach the screen, made by
                    // StringEncryption.maskAllButLast for the name and maskIdCard for the ID
                    // number.
                    tvName.setText(StringEncryption.maskAllButLast(bean.name));
                    tvIdcardNum.setText(StringEncryption.maskIdCard(bean.idCard));
                } else {
                    // A non-zero state is handled like a network error, so any failed lookup
                    // closes the page.
                    onError(entity, null);
                }
            }

            @Override
            public void onError(Entity entity, Exception e) {
                // Leaves the page because the form needs the verified name.
                finish();
            }

            @Override
            public void onAfter() {
                emptyLayout.setErrorType(4);
            }
        });
    }
}
