/*
 * Collects a name, ID card number and a three-level work location for an outside-visit assistance
 * request, and submits them through ApiExternal.applyOfflineLoan. onCreate starts two independent
 * requests. One may prefill and lock the identity fields from the last verification, and the other
 * fills the province list. The three location views are chained: picking a province clears the
 * city and district, picking a city clears the district, and a lower level is refused while the
 * one above still shows its placeholder. On submit the inputs are checked in order, joined into a
 * slash-separated area, and the server's state code is passed on to CommitStateActivity.
 */
package com.zenbeno.jinjian.mine.module.external.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zenbeno.baselib.utils.Logg;
import com.zenbeno.baselib.utils.ResUtils;
import com.zenbeno.baselib.utils.TextUtils;
import com.zenbeno.baselib.utils.ToastUtils;
import com.zenbeno.jinjian.R;
import com.zenbeno.jinjian._common.base.AppBaseActivity;
import com.zenbeno.jinjian._common.model.bean.Entity;
import com.zenbeno.jinjian._common.model.bean.dict.Dict;
import com.zenbeno.jinjian._common.model.callback.CusStringCallBack;
import com.zenbeno.jinjian._common.utils.StringEncryption;
import com.zenbeno.jinjian._common.utils.spiner.PopSpinner;
import com.zenbeno.jinjian._common.view.EmptyLayout2;
import com.zenbeno.jinjian.home.ApiHome;
import com.zenbeno.jinjian.home.module.onlineapply.ApplyHelper;
import com.zenbeno.jinjian.mine.ApiMine;
import com.zenbeno.jinjian.mine.module.external.ApiExternal;
import com.zenbeno.jinjian.home.module.onlineapply.perfectinformation.bean.RealNameBean;
import com.zenbeno.jinjian.mine.util.JudgeNumberLegal;
import com.zenbeno.jinjian.mine.util.ServiceUtil;
import com.lzy.okgo.request.BaseRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 外访协助提交
 */

public class BorrowAppletActivity extends AppBaseActivity {


    @BindView(R.id.et_input_1)
    EditText mBorrowMoneyRealNameEt;
    @BindView(R.id.et_input_2)
    EditText mBorrowMoneyIdcardEt;
    @BindView(R.id.tv_select_1)
    TextView mBorrowMoneyProvinceSpinner;
    @BindView(R.id.tv_select_2)
    TextView mBorrowMoneyCitySpinner;
    @BindView(R.id.tv_select_3)
    TextView mBorrowMoneyDistrictSpinner;
    @BindView(R.id.btn_apply_borrow_activity)
    Button mBtnApplyBorrow;
    @BindView(R.id.emptyLay)
    EmptyLayout2 emptyLayout;


    /**
     * Province options start empty and are filled only when the province request succeeds,
     * appended in the order the server sent them.
     */
    List<Dict> provinceDicts = new ArrayList<Dict>();
    /**
     * Unmasked name and ID number from the last verification. The edit texts show only masked
     * copies, so these values are what get submitted when infoFilled is true.
     */
    private String realName;
    private String idCard;
    /**
     * Becomes true once the identity fields have been prefilled and locked, and switches
     * submission from the typed text to realName and idCard.
     */
    private boolean infoFilled = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeader(true, "外访在线协助", null, null);
        // The two requests are not ordered relative to each other, and each callback writes only
        // its own fields.
        loadData();
    }

    private void loadData() {
        loadRealName();
        loadProvinces();
    }

    /**
     * 获取上次认证信息
     */
    private void loadRealName() {
        ApiMine.getRealName(this, new CusStringCallBack() {
            @Override
            public void onSuccess(Entity entity, Call call, Response response) {
                Logg.log("--------" + entity.data);
                // realName and idCard are stored before the status check, so they hold the
                // server's values even when the form is not prefilled.
                RealNameBean userRealName = new Gson().fromJson(entity.data, RealNameBean.class);
                realName = userRealName.name;
                idCard = userRealName.idCard;

                String checkStatus = userRealName.checkStatus;
                // Only status "0" or "2" prefills the form; any other status leaves both fields
                // editable and infoFilled false.
                if (TextUtils.equalsSafe(checkStatus, "0") || TextUtils.equalsSafe(checkStatus, "2")) {
                    int length = realName.length();
                    String subIdCard = idCard.substring(0, 6) + "********" + idCard.substring(14, idCard.length());
                    mBorrowMoneyRealNameEt.setText(StringEncryption.maskAllButLast(realName));
                    mBorrowMoneyIdcardEt.setText(StringEncryption.maskIdCard(idCard));
                    infoFilled = true;
                    // Making the fields unfocusable stops the masked text from being edited, since
                    // submission ignores the edit texts in this state anyway.
                    mBorrowMoneyRealNameEt.setFocusable(false);
                    mBorrowMoneyIdcardEt.setFocusable(false);

                }

            }

            @Override
            public void onError(Entity entity, Exception e) {

            }
        });
    }

    private void loadProvinces() {
        /**
         *  获取省级
         */
        ApiHome.getProvinceDictionary(this, new CusStringCallBack() {
            @Override
            public void onSuccess(Entity entity, Call call, Response response) {
                // The array is parsed and each entry is appended in order.
                Dict[] dicts = new Gson().fromJson(entity.data, Dict[].class);
                for (int i = 0; i < dicts.length; i++) {
                    provinceDicts.add(dicts[i]);
                }
            }

            @Override
            public void onError(Entity entity, Exception e) {

            }

            @Override
            public void onBefore(BaseRequest request) {
                // show loading
                emptyLayout.setErrorType(3);
            }

            @Override
            public void onAfter() {
                // hide
                emptyLayout.setErrorType(4);
            }
        });
    }


    @Override
    public int getContentViewId() {
        return R.layout.fragment_go_borrow;
    }


    @OnClick({R.id.tv_select_1, R.id.tv_select_2, R.id.tv_select_3, R.id.btn_apply_borrow_activity})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_select_1:
                // provinceDicts is empty until the province request succeeds, so the picker can
                // open with no entries; the returned position indexes this same list.
                PopSpinner.showPopSpinner(this, provinceDicts, view, new PopSpinner.OnPopItemClickListener() {
                    @Override
                    public void onPopItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Dict dict = provinceDicts.get(position);
                        mBorrowMoneyProvinceSpinner.setText(dict.dict_text);
                        // The chosen Dict is kept as the view's tag for the city lookup. City and
                        // district are reset because their earlier choices belonged to the
                        // previous province.
                        mBorrowMoneyProvinceSpinner.setTag(dict);
                        /** 清除之前选择的信息 **/
                        mBorrowMoneyCitySpinner.setText(ResUtils.getString(R.string.select_info));
                        mBorrowMoneyCitySpinner.setTag(null);
                        mBorrowMoneyDistrictSpinner.setText(ResUtils.getString(R.string.select_info));
                        mBorrowMoneyDistrictSpinner.setTag(null);
                    }
                });
                break;

            case R.id.tv_select_2:
                // The city picker stays closed while the province text still equals the
                // R.string.select_info placeholder.
                if (TextUtils.equalsSafe(ResUtils.getString(R.string.select_info), mBorrowMoneyProvinceSpinner.getText().toString())) {
                    ToastUtils.showToast("请选择工作所在省！");
                    return;
                }
                /** 先清除之前选择信息*/
                mBorrowMoneyDistrictSpinner.setText(ResUtils.getString(R.string.select_info));
                mBorrowMoneyDistrictSpinner.setTag(null);

                ApplyHelper.queryDictOptions(this, view, mBorrowMoneyProvinceSpinner, mBorrowMoneyCitySpinner, emptyLayout);
                break;

            case R.id.tv_select_3:
                if (TextUtils.equalsSafe(ResUtils.getString(R.string.select_info), mBorrowMoneyCitySpinner.getText().toString())) {
                    ToastUtils.showToast("请选择工作所在市！");
                    return;
                }
                ApplyHelper.queryLinkedDictOptions(this, view, mBorrowMoneyCitySpinner, mBorrowMoneyDistrictSpinner, emptyLayout);

                break;
            case R.id.btn_apply_borrow_activity:
                String name = mBorrowMoneyRealNameEt.getText().toString().trim();
                String idCardNo = mBorrowMoneyIdcardEt.getText().toString().trim();
                // When prefilled, the edit texts hold masked strings, so the stored unmasked
                // values replace them; otherwise the trimmed typed text is used.
                if (infoFilled) {
                    name = realName;
                    idCardNo = idCard;
                }

                String province = mBorrowMoneyProvinceSpinner.getText().toString().trim();
                String city = mBorrowMoneyCitySpinner.getText().toString().trim();
                String region = mBorrowMoneyDistrictSpinner.getText().toString().trim();

                // Checks run in this order and stop at the first failure with a toast: blank name,
                // name format, blank ID, ID validity, then location.
                if (TextUtils.isBlank(name)) {
                    ToastUtils.showToast("请输入真实姓名！");
                    return;
                }

                if (!JudgeNumberLegal.isChineseName(name)) {
                    ToastUtils.showToast("真实姓名请输入2-10位的汉字或·！");
                    return;
                }

                if (TextUtils.isBlank(idCardNo)) {
                    ToastUtils.showToast("请输入身份证号！");
                    return;
                }

                // Lower-casing before validation means an ID ending in an uppercase X is checked
                // the same as one ending in x; the value sent keeps its original case.
                if (!ServiceUtil.isIdCardValid(idCardNo.toLowerCase())) {
                    ToastUtils.showToast("请输入正确的身份证号！");
                    return;
                }

                // Submission is blocked if any of the three levels has text equal to "请选择".
                if (TextUtils.equalsSafe(province, "请选择") || TextUtils.equalsSafe(city, "请选择") || TextUtils.equalsSafe(region, "请选择")) {
                    ToastUtils.showToast("请选择工作所在地！");
                    return;
                }

                // For example, province P, city C and district D give "P/C/D", the slash-separated
                // form that ApiExternal sends as the area parameter.
                String area = province + "/" + city + "/" + region;

                submitApply(name, idCardNo, area);
                break;
            default:
                break;

        }
    }

    private void submitApply(String name, String idCardNo, String area) {
        ApiExternal.applyOfflineLoan(this, name, idCardNo, area, new CusStringCallBack() {
            @Override
            public void onSuccess(Entity entity, Call call, Response response) {
                Logg.log("外访协助" + entity.data);
                Bundle bundle = new Bundle();
                // The response's state code goes under the key "tag"; CommitStateActivity treats 0
                // as success and any other value as failure.
                bundle.putInt("tag", entity.state);
                openActivity(CommitStateActivity.class, bundle, true);

            }

            @Override
            public void onError(Entity entity, Exception e) {

            }

            @Override
            public void onBefore(BaseRequest request) {
                // show loading
                emptyLayout.setErrorType(3);
            }

            @Override
            public void onAfter() {
                // hide
                emptyLayout.setErrorType(4);
            }
        });
    }
}
