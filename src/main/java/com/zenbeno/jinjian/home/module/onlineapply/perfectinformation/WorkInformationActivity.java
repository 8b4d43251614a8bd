/*
 * Shows a form for the applicant's employer details, prefills it from the apply cache, validates
 * it and submits it for the apply id passed in the intent. Organisation type, province, city and
 * position each keep their display text in a TextView and a Dict in that view's tag. Validation
 * compares the text with the select_info placeholder, and only after every check passes are the
 * tag values copied into the bean. The bean is cached before the save request, and a successful
 * response opens ContactsInfoActivity with the apply id returned by the server.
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
import com.zenbeno.baselib.utils.TextUtils;
import com.zenbeno.baselib.utils.ToastUtils;
import com.zenbeno.jinjian.R;
import com.zenbeno.jinjian._common.base.AppBaseActivity;
import com.zenbeno.jinjian._common.model.bean.Entity;
import com.zenbeno.jinjian._common.model.bean.dict.Dict;
import com.zenbeno.jinjian._common.model.callback.CusStringCallBack;
import com.zenbeno.jinjian._common.module.timeselect.TimeSelector;
import com.zenbeno.jinjian._common.utils.spiner.PopSpinner;
import com.zenbeno.jinjian._common.view.EmptyLayout2;
import com.zenbeno.jinjian.home.ApiHome;
import com.zenbeno.jinjian.home.module.onlineapply.ApplyHelper;
import com.zenbeno.jinjian.home.module.onlineapply.VerifyUtils;
import com.zenbeno.jinjian.home.module.onlineapply.perfectinformation.bean.ApplyInfo;
import com.zenbeno.jinjian.home.module.onlineapply.perfectinformation.bean.CompanyInfoBean;
import com.zenbeno.jinjian.home.module.onlineapply.perfectinformation.cache.ApplyCacheFactory;
import com.zenbeno.jinjian.home.module.onlineapply.perfectinformation.cache.ICacheHelper;
import com.lzy.okgo.request.BaseRequest;

import java.util.Calendar;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class WorkInformationActivity extends AppBaseActivity {
    @BindView(R.id.et_input_orgName)
    EditText etInputOrgName;
    @BindView(R.id.tv_select_orgType)
    TextView tvSelectOrgType;
    @BindView(R.id.tv_select_orgProvince)
    TextView tvSelectOrgProvince;
    @BindView(R.id.tv_select_orgCity)
    TextView tvSelectOrgCity;
    @BindView(R.id.et_input_orgAddress)
    EditText etInputOrgAddress;
    @BindView(R.id.et_input_orgTelCode)
    EditText etInputOrgTelCode;
    @BindView(R.id.emptyLay)
    EmptyLayout2 emptyLayout;
    @BindView(R.id.et_input_orgDepartment)
    EditText etInputOrgDepartment;
    @BindView(R.id.tv_select_orgPosition)
    TextView tvSelectOrgPosition;
    @BindView(R.id.tv_select_dateOfEntry)
    TextView tvSelectSateOfEntry;
    @BindView(R.id.et_input_orgTelCodeExten)
    EditText etInputOrgTelCodeExten;
    /**
     * Source and sink of the company info: read once in fillFromCache and written in submitInfo
     * just before each save request.
     */
    private ICacheHelper cacheHelper = ApplyCacheFactory.create();
    private TimeSelector timeSelector;
    /**
     * Apply id read from the launching intent in onCreate and sent with saveCompanyInfo; the id
     * forwarded to the next screen comes from the response instead.
     */
    String applyId;

    @Override
    public int getContentViewId() {
        return R.layout.activity_work_information_page;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeader(true, "完善个人资料", null, null);
        // The launching intent must carry extras, and the apply id is read before the form is
        // filled and the date selector is built.
        applyId = getIntent().getExtras().getString(ApplyHelper.applyIdKey);
        fillFromCache();
        // The selector is built once here and only shown when the entry-date row is clicked.
        initTimeSelector();
    }

    private void initTimeSelector() {
        Calendar calendar = Calendar.getInstance();
        int yearNow = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, hence the + 1.
        int monthNow = calendar.get(Calendar.MONTH) + 1;
        int dayNow = calendar.get(Calendar.DAY_OF_MONTH) - 1;

        // The range ends one day before today and starts the same day 500 years earlier; for
        // example, on the 15th of month 6, dayNow is 14, so both bounds use month 6 and day 14.
        String afterDate = yearNow + "-" + monthNow + "-" + dayNow + " 00:00";
        String beforeDate = (yearNow - 500) + "-" + monthNow + "-" + dayNow + " 00:00";
        timeSelector = new TimeSelector(this, new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                String dateTime;
                // year 1000 marks an open-ended date
                if (Integer.parseInt(time.substring(0, 4)) == 1000) {
                    dateTime = "长期";
                } else
                    dateTime = time.substring(0, time.indexOf(" "));
                tvSelectSateOfEntry.setText(dateTime);
            }
        }, beforeDate, afterDate);
        // YMD mode limits the picker to year, month and day, which matches the date-only text the
        // handler writes.
        timeSelector.setMode(TimeSelector.MODE.YMD);
        timeSelector.setLoop(false);
    }

    private void fillFromCache() {
        // A null result means nothing was cached, and the form keeps its layout defaults.
        CompanyInfoBean companyInfo = cacheHelper.getCompanyInfo();
        if (companyInfo != null) {
            etInputOrgName.setText(companyInfo.orgName);
            ApplyHelper.selectDictByValue(companyInfo.orgType,
                    ApplyHelper.getDictInfos().ORG_TYPE, tvSelectOrgType);
            ApplyHelper.selectDictByValue(companyInfo.orgProvince,
                    ApplyHelper.getDictInfos().PROVICE, tvSelectOrgProvince);
            // City has no dictionary list on this screen, so its Dict tag is rebuilt from the
            // cached code and text; submitInfo stores both so this round trip works.
            tvSelectOrgCity.setText(companyInfo.orgCityText);
            tvSelectOrgCity.setTag(new Dict(companyInfo.orgCity, companyInfo.orgCityText));
            etInputOrgAddress.setText(companyInfo.orgAddress);

            // The cached phone is "main-extension" or just "main"; for example, "12345678-123"
            // splits into "12345678" and "123", while "12345678" yields one part and leaves the
            // extension field untouched.
            String[] tels = companyInfo.orgTelCode.split("-");
            etInputOrgTelCode.setText(tels[0]);
            if (tels.length > 1)
                etInputOrgTelCodeExten.setText(tels[1]);

            ApplyHelper.selectDictByValue(companyInfo.positions,
                    ApplyHelper.getDictInfos().ORG_TITLE, tvSelectOrgPosition);
            // Entry date is stored as the displayed text, so it needs no dictionary lookup.
            tvSelectSateOfEntry.setText(companyInfo.entryDate);
            etInputOrgDepartment.setText(companyInfo.department);
        }
    }

    @OnClick({R.id.rl_select_orgType, R.id.rl_select_orgProvince, R.id.rl_select_orgCity,
            R.id.btn_next, R.id.rl_select_orgPosition, R.id.rl_select_dateOfEntry})
    public void onClick(View view) {
        // All five selectable rows and the next button route here through the binding class.
        switch (view.getId()) {
            case R.id.rl_select_orgType:
                ApplyHelper.showDictPopup(this, view, tvSelectOrgType, ApplyHelper.getDictInfos().ORG_TYPE);
                break;
            case R.id.rl_select_orgProvince:
                // Province uses its own popup rather than showDictPopup because picking one must
                // also reset the city.
                final List<Dict> provices = ApplyHelper.getDictInfos().PROVICE;
                PopSpinner.showPopSpinner(this, provices, view, new PopSpinner.OnPopItemClickListener() {
                    @Override
                    public void onPopItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Dict dict = provices.get(position);
                        tvSelectOrgProvince.setText(dict.dict_text);
                        tvSelectOrgProvince.setTag(dict);
                        tvSelectOrgCity.setText(ResUtils.getString(R.string.select_info));
                        // Restoring the placeholder text and clearing the tag forces a new city
                        // choice, so a city from the previous province cannot be submitted.
                        tvSelectOrgCity.setTag(null);
                    }
                });
                break;
            case R.id.rl_select_orgCity:
                // City options depend on the chosen province, so the query only runs once the
                // province text differs from the placeholder.
                if (TextUtils.equalsSafe(ResUtils.getString(R.string.select_info),
                        tvSelectOrgProvince.getText().toString())) {
                    ToastUtils.showToast("请选择单位所在省！");
                } else
                    ApplyHelper.queryDictOptions(this, view, tvSelectOrgProvince, tvSelectOrgCity, emptyLayout);
                break;
            case R.id.btn_next:
                // Clicks on next are dropped while emptyLayout reports loading.
                if (emptyLayout.isLoading()) return;
                submitInfo();
                break;
            case R.id.rl_select_orgPosition:
                // When the position dictionary is null, a toast asks the user to close other apps
                // and retry from the home screen, and no popup opens.
                if (ApplyHelper.getDictInfos().ORG_TITLE == null) {
                    ToastUtils.showToast("内存不足，请关闭其他应用返回首页重试！");
                    return;
                }
                ApplyHelper.showDictPopup(this, view, tvSelectOrgPosition, ApplyHelper.getDictInfos().ORG_TITLE);
                break;
            case R.id.rl_select_dateOfEntry:
                timeSelector.show();
                break;
        }
    }

    /**
     * 校验单位信息并提交
     */
    private void submitInfo() {
        // Fields first take the visible text so the chain below can test for blanks and for the
        // placeholder.
        CompanyInfoBean bean = new CompanyInfoBean();
        bean.orgName = etInputOrgName.getText().toString();
        bean.orgType = tvSelectOrgType.getText().toString();
        bean.orgProvince = tvSelectOrgProvince.getText().toString();
        // City code and city text both start as the label; the code is replaced by the tag value
        // after validation, while the text stays for fillFromCache.
        bean.orgCity = bean.orgCityText = tvSelectOrgCity.getText().toString();
        bean.orgAddress = etInputOrgAddress.getText().toString();

        String orgTelCode_exten = etInputOrgTelCodeExten.getText().toString().trim();
        // "-extension" is appended only when the extension is non-empty. This matches the split in
        // fillFromCache.
        if (orgTelCode_exten != null && !TextUtils.equalsSafe(orgTelCode_exten, ""))
            bean.orgTelCode = etInputOrgTelCode.getText().toString() + "-" + orgTelCode_exten;
        else
            bean.orgTelCode = etInputOrgTelCode.getText().toString().trim();
        bean.positions = tvSelectOrgPosition.getText().toString();
        bean.entryDate = tvSelectSateOfEntry.getText().toString();
        bean.department = etInputOrgDepartment.getText().toString();
        // Checks run in screen order and stop at the first failure, showing one toast; nothing is
        // cached or sent unless every check passes.
        if (TextUtils.isBlank(bean.orgName))
            ToastUtils.showToast("请输入单位名称！");
        else if (!VerifyUtils.isNonEmptyUpTo30(bean.orgName))
            ToastUtils.showToast("单位名称不可超过30个字！");
        else if (TextUtils.equalsSafe(ResUtils.getString(R.string.select_info), bean.orgType))
            ToastUtils.showToast("请选择单位性质！");
        else if (TextUtils.equalsSafe(ResUtils.getString(R.string.select_info), bean.orgProvince))
            ToastUtils.showToast("请选择单位所在省！");
        else if (TextUtils.equalsSafe(ResUtils.getString(R.string.select_info), bean.orgCity))
            ToastUtils.showToast("请选择单位所在市！");
        else if (TextUtils.isBlank(bean.orgAddress))
            ToastUtils.showToast("请输入单位详细地址！");
        else if (!VerifyUtils.isAlnumHashChinese(bean.orgAddress))
            ToastUtils.showToast("单位详细地址格式有误！");
        else if (TextUtils.isBlank(etInputOrgTelCode.getText().toString()))
            ToastUtils.showToast("请输入单位电话号码！");
        else if (!VerifyUtils.isTelephone(etInputOrgTelCode.getText().toString()))
            ToastUtils.showToast("座机直拨号只能7位至8位数字！");
        else if (!VerifyUtils.isShortDigits(etInputOrgTelCodeExten.getText().toString()))
            ToastUtils.showToast("座机分机号只能4位以内数字！");
        else if (TextUtils.isBlank(bean.department))
            ToastUtils.showToast("请输入所在部门！");
        else if (!VerifyUtils.isLettersChinese(bean.department))
        ToastUtils.showToast("请输入10位以内汉字或字母！");
        else if (TextUtils.equalsSafe(ResUtils.getString(R.string.select_info), bean.positions))
            ToastUtils.showToast("请选择担任职务！");
        else if (TextUtils.equalsSafe(ResUtils.getString(R.string.select_info), bean.entryDate))
            ToastUtils.showToast("请选择入职时间！");
        else {
            // These casts rely on each selection having left a Dict tag beside its non-placeholder
            // text, as the province listener and fillFromCache do.
            bean.orgType = ((Dict) tvSelectOrgType.getTag()).dict_value;
            bean.orgProvince = ((Dict) tvSelectOrgProvince.getTag()).dict_value;
            bean.orgCity = ((Dict) tvSelectOrgCity.getTag()).dict_value;
            bean.positions = ((Dict) tvSelectOrgPosition.getTag()).dict_value;

            // The cache is written before the request, so the entered values come back through
            // fillFromCache even if the save fails.
            cacheHelper.setCompanyInfo(bean);

            ApiHome.saveCompanyInfo(this, applyId, bean, new CusStringCallBack() {
                @Override
                public void onBefore(BaseRequest request) {
                    // onBefore and onAfter bracket the request by switching emptyLayout to state 3
                    // and then to state 4.
                    emptyLayout.setErrorType(3);
                }

                @Override
                public void onAfter() {
                    emptyLayout.setErrorType(4);
                }

                @Override
                public void onSuccess(Entity entity, Call call, Response response) {
                    // State 0 is success; any other state shows a failure toast and stays on this
                    // screen.
                    if (entity.state == 0) {    //成功
                        Bundle bundle = new Bundle();
                        // The next screen gets the applyId parsed from the response data, not the
                        // one this screen received.
                        bundle.putString(ApplyHelper.applyIdKey, new Gson().fromJson(entity.data, ApplyInfo.class).applyId);
                        openActivity(ContactsInfoActivity.class, bundle);
                    } else
                        ToastUtils.showToast("提交失败！");
                }

                @Override
                public void onError(Entity entity, Exception ex) {

                }
            });
        }
    }
}
