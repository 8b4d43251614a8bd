/*
 * Screen for the first step of an online loan application: it fetches the option lists, lets the
 * user pick and type the loan aims, checks them, and submits. On create, four requests run in a
 * fixed chain (loan purposes, dictionary info, provinces, then relations), each started from the
 * previous one's success, and the last one hands the filled DictInfos to ApplyHelper. The pickers
 * for period, institution and product read their lists back from ApplyHelper, while the purpose
 * pickers use the activity's own list. Each picker stores the chosen Dict as its TextView's tag,
 * and the Next click turns those tags into codes for submitApply, which opens
 * PersonInformationActivity with the new applyId.
 */
package com.zenbeno.jinjian.home.module.onlineapply;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;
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
import com.zenbeno.jinjian._common.utils.spiner.PopSpinner;
import com.zenbeno.jinjian._common.view.EmptyLayout2;
import com.zenbeno.jinjian.home.ApiHome;
import com.zenbeno.jinjian.home.bean.DictInfos;
import com.zenbeno.jinjian.home.module.onlineapply.perfectinformation.PersonInformationActivity;
import com.zenbeno.jinjian.home.module.onlineapply.perfectinformation.bean.ApplyInfo;
import com.zenbeno.jinjian.home.module.onlineapply.perfectinformation.bean.BorrowAimInfoBean;
import com.zenbeno.jinjian.home.module.onlineapply.perfectinformation.bean.RelationBean;
import com.lzy.okgo.request.BaseRequest;

import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class OnLineApply extends AppBaseActivity {

    @BindView(R.id.rl_select_1)
    RelativeLayout rlSelect1;
    @BindView(R.id.tv_title_info)
    TextView tvTitleInfo;
    @BindView(R.id.tv_select_1)
    TextView tvSelect1;
    @BindView(R.id.tv_select_2)
    TextView tvSelect2;
    @BindView(R.id.rl_select_2)
    RelativeLayout rlSelect2;
    @BindView(R.id.et_input_1)
    EditText etInput1;
    @BindView(R.id.et_input_2)
    EditText etInput2;
    @BindView(R.id.et_input_3)
    EditText etInput3;
    @BindView(R.id.tv_select_3)
    TextView tvSelect3;
    @BindView(R.id.rl_select_3)
    RelativeLayout rlSelect3;
    @BindView(R.id.tv_select_4)
    TextView tvSelect4;
    @BindView(R.id.rl_select_4)
    RelativeLayout rlSelect4;
    @BindView(R.id.emptyLay)
    EmptyLayout2 emptyLay;
    @BindView(R.id.tv_select_jigou)
    TextView tvSelectJiGou;
    /**
     * Rebuilt from the form on each Next click that gets past the loading check; the display texts
     * are replaced by dict_value codes only once every check passes.
     */
    private BorrowAimInfoBean borrowAimInfo;

    @Override
    public int getContentViewId() {
        return R.layout.activity_on_line_apply;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeader(true, "线上进件", null, null);
        // Starts the request chain; the pickers call this again when their list has not arrived
        // yet.
        loadLoanPurposes();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Purpose options for the first picker, each holding its detail options in list; null until
     * the first request succeeds, which the picker treats as a cue to reload.
     */
    List<Dict> loanPurposeDicts;

    private void loadLoanPurposes() {
        ApiHome.getLoanPurposes(this, new CusStringCallBack() {

            @Override
            public void onBefore(BaseRequest request) {
                // Layout state 3 is set before a request and 4 when it fails or ends; the Next
                // click does nothing while emptyLay reports isLoading.
                emptyLay.setErrorType(3);
            }

            @Override
            public void onSuccess(Entity entity, Call call, Response response) {
                // The JSON array of Dict is wrapped in a fixed-size list; the chain only goes on
                // from success, so a failure here stops every later load.
                loanPurposeDicts = Arrays.asList(new Gson().fromJson(entity.data, Dict[].class));
                loadDictionaryInfo();
            }

            @Override
            public void onError(Entity entity, Exception e) {
                emptyLay.setErrorType(4);
            }

            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * Filled in stages: loadDictionaryInfo creates it, loadProvinces sets PROVICE, and
     * loadRelations sets relationBean before saving it.
     */
    private DictInfos dictInfos;

    private void loadDictionaryInfo() {
        ApiHome.getDictionaryInfo(this, new CusStringCallBack() {

            @Override
            public void onBefore(BaseRequest request) {
                emptyLay.setErrorType(3);
            }

            @Override
            public void onSuccess(Entity entity, Call call, Response response) {
                dictInfos = new Gson().fromJson(entity.data, DictInfos.class);
                // A null parse ends the screen, because the later steps write into this object.
                if (dictInfos == null) {
                    ToastUtils.showToast("服务器异常，请重试！");
                    finish();
                } else {
                    loadProvinces();
                }
            }

            @Override
            public void onError(Entity entity, Exception e) {
                emptyLay.setErrorType(4);
            }
        });
    }

    /**
     * Loads the province list into dictInfos.PROVICE, then goes on to loadRelations. It must run
     * only after loadDictionaryInfo has assigned dictInfos.
     */
    private void loadProvinces() {
        ApiHome.getProvinceDictionary(this, new CusStringCallBack() {
            @Override
            public void onSuccess(Entity entity, Call call, Response response) {
                dictInfos.PROVICE = Arrays.asList(new Gson().fromJson(entity.data, Dict[].class));
                loadRelations();
            }

            @Override
            public void onError(Entity entity, Exception e) {
                emptyLay.setErrorType(4);
            }
        });
    }

    private void loadRelations() {
        ApiHome.getRelationDictionary(this, new CusStringCallBack() {
            @Override
            public void onSuccess(Entity entity, Call call, Response response) {
                dictInfos.relationBean = new Gson().fromJson(entity.data, RelationBean.class);
                // Only here do the lists reach ApplyHelper, so the period, institution and product
                // pickers have nothing until all four requests have succeeded.
                ApplyHelper.saveDictInfos(dictInfos);
            }

            @Override
            public void onError(Entity entity, Exception e) {
            }

            @Override
            public void onAfter() {
                // Runs after success or failure, so the layout is left in state 4 once the chain
                // ends.
                emptyLay.setErrorType(4);
            }
        });
    }


    /**
     * Posts the checked form. On state 0 the response data is parsed as ApplyInfo, and its applyId
     * is passed in a Bundle under ApplyHelper.applyIdKey; any other state shows a failure toast
     * and stays on this screen.
     */
    public void submitApply(BorrowAimInfoBean borrowAimInfo) {
        ApiHome.submitBorrowAim(this, borrowAimInfo, new CusStringCallBack() {
            @Override
            public void onBefore(BaseRequest request) {
                emptyLay.setErrorType(3);
            }

            @Override
            public void onAfter() {
                emptyLay.setErrorType(4);
            }

            @Override
            public void onSuccess(Entity entity, Call call, Response response) {
                if (entity.state == 0) {//申请成功
                    Bundle bundle = new Bundle();
                    ApplyInfo applyInfo = new Gson().fromJson(entity.data, ApplyInfo.class);
                    bundle.putString(ApplyHelper.applyIdKey, applyInfo.applyId);
                    OnLineApply.this.openActivity(PersonInformationActivity.class, bundle);
                } else {
                    ToastUtils.showToast("提交失败！");
                }
            }

            @Override
            public void onError(Entity entity, Exception e) {

            }
        });
    }

    @OnClick({R.id.btn_next, R.id.rl_select_jigou, R.id.rl_select_1, R.id.rl_select_2, R.id.rl_select_3, R.id.rl_select_4})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // Ignores Next while emptyLay reports loading.
                if (emptyLay.isLoading()) break;
                borrowAimInfo = new BorrowAimInfoBean();
                borrowAimInfo.ownedCompany = tvSelectJiGou.getText().toString();
                borrowAimInfo.loanPurposeOne = tvSelect1.getText().toString();
                borrowAimInfo.loanPurposeTwo = tvSelect2.getText().toString();
                borrowAimInfo.minApplyAmount = etInput1.getText().toString();
                borrowAimInfo.maxApplyAmount = etInput2.getText().toString();
                borrowAimInfo.maxMonthlyPayment = etInput3.getText().toString();
                borrowAimInfo.period = tvSelect3.getText().toString();
                borrowAimInfo.productId = tvSelect4.getText().toString();
                // Checks run in screen order and stop at the first failure with a single toast; a
                // picker still showing the select_info placeholder counts as not chosen. Example:
                // min 5000 and max 3000 both pass the 0 to 200000 range check, then 5000 > 3000
                // shows the max-below-min toast.
                if (TextUtils.equalsSafe(ResUtils.getString(R.string.select_info), borrowAimInfo.ownedCompany)) {
                    ToastUtils.showToast("请选择咨询机构！");
                } else if (TextUtils.equalsSafe(ResUtils.getString(R.string.select_info), borrowAimInfo.loanPurposeOne)) {
                    ToastUtils.showToast("请选择借款用途！");
                } else if (TextUtils.equalsSafe(ResUtils.getString(R.string.select_info), borrowAimInfo.loanPurposeTwo)) {
                    ToastUtils.showToast("请选择借款用途详情！");
                } else if (TextUtils.isBlank(borrowAimInfo.minApplyAmount)) {
                    ToastUtils.showToast("请输入申请最低额度！");
                } else if (!VerifyUtils.isInRange(0, 200000, borrowAimInfo.minApplyAmount)) {
                    ToastUtils.showToast("申请额度为0~20万元！");
                } else if (TextUtils.isBlank(borrowAimInfo.maxApplyAmount)) {
                    ToastUtils.showToast("请输入申请最高额度！");
                } else if (!VerifyUtils.isInRange(0, 200000, borrowAimInfo.maxApplyAmount)) {
                    ToastUtils.showToast("申请额度为0~20万元！");
                } else if (Integer.parseInt(borrowAimInfo.minApplyAmount) > Integer.parseInt(borrowAimInfo.maxApplyAmount)) {
                    ToastUtils.showToast("申请最高额度需大于最低额度！");
                } else if (TextUtils.isBlank(borrowAimInfo.maxMonthlyPayment)) {
                    ToastUtils.showToast("请输入月还款最高额度！");
                } else if (!VerifyUtils.isInRange(0, 200000, borrowAimInfo.maxMonthlyPayment)) {
                    ToastUtils.showToast("月还款最高额度为0~20万元！");
                } else if (TextUtils.equalsSafe(ResUtils.getString(R.string.select_info), borrowAimInfo.period)) {
                    ToastUtils.showToast("请选择借款期限！");
                } else if (TextUtils.equalsSafe(ResUtils.getString(R.string.select_info), borrowAimInfo.productId)) {
                    ToastUtils.showToast("请选择产品类型！");
                } else {//通过
                    // Swaps each picked label for its code. Every picker sets its tag together
                    // with a non-placeholder text, so a text that passed the checks above has a
                    // Dict tag.
                    borrowAimInfo.ownedCompany = ((Dict) tvSelectJiGou.getTag()).dict_value;
                    borrowAimInfo.loanPurposeOne = ((Dict) tvSelect1.getTag()).dict_value;
                    borrowAimInfo.loanPurposeTwo = ((Dict) tvSelect2.getTag()).dict_value;
                    borrowAimInfo.period = ((Dict) tvSelect3.getTag()).dict_value;
                    borrowAimInfo.productId = ((Dict) tvSelect4.getTag()).dict_value;
                    submitApply(borrowAimInfo);
                }
                break;
            case R.id.rl_select_1:
                // Restarts the whole load chain instead of showing an empty list when purposes
                // have not arrived.
                if (loanPurposeDicts == null) {
                    loadLoanPurposes();
                    return;
                }
                PopSpinner.showPopSpinner(this, loanPurposeDicts, view , new PopSpinner.OnPopItemClickListener() {
                    @Override
                    public void onPopItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // A new purpose clears the detail text and tag, because the details come
                        // from the chosen purpose's list.
                        tvSelect2.setText(ResUtils.getString(R.string.select_info));
                        tvSelect2.setTag(null);
                        tvSelect1.setText(loanPurposeDicts.get(position).dict_text);
                        tvSelect1.setTag(loanPurposeDicts.get(position));
                    }
                });
                break;
            case R.id.rl_select_2:
                // Detail picking needs a purpose first; its options come from the chosen Dict's
                // list, and nothing opens when that list is null.
                if (TextUtils.equalsSafe(ResUtils.getString(R.string.select_info), tvSelect1.getText().toString())) {
                    ToastUtils.showToast("请选择借款用途！");
                } else {
                    final Dict purpose = (Dict) tvSelect1.getTag();
                    if (purpose.list != null) {
                        PopSpinner.showPopSpinner(this, purpose.list, view, new PopSpinner.OnPopItemClickListener() {
                            @Override
                            public void onPopItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Dict detail = purpose.list.get(position);
                                tvSelect2.setText(detail.dict_text);
                                tvSelect2.setTag(detail);
                            }
                        });
                    }
                }
                break;
            case R.id.rl_select_3:
                // The list is held in a final local, so the listener maps the clicked position
                // against the same list that was shown. With no saved DictInfos or no PERIOD_NUM,
                // the whole load chain restarts instead.
                final List<Dict> periodNums = ApplyHelper.getDictInfos() == null ? null : ApplyHelper.getDictInfos().PERIOD_NUM;
                if (periodNums == null) {
                    loadLoanPurposes();
                    return;
                }
                PopSpinner.showPopSpinner(this, ApplyHelper.getDictInfos().PERIOD_NUM, view, new PopSpinner.OnPopItemClickListener() {
                    @Override
                    public void onPopItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Dict dict = periodNums.get(position);
                        tvSelect3.setText(dict.dict_text);
                        tvSelect3.setTag(dict);
                    }
                });
                break;
            case R.id.rl_select_jigou:
                // Same pattern as the period picker, using OWNED_COMPANY from the saved DictInfos.
                final List<Dict> ownedCompanies = ApplyHelper.getDictInfos() == null ? null : ApplyHelper.getDictInfos().OWNED_COMPANY;
                if (ownedCompanies == null) {
                    loadLoanPurposes();
                    return;
                }
                PopSpinner.showPopSpinner(this, ApplyHelper.getDictInfos().OWNED_COMPANY, view, new PopSpinner.OnPopItemClickListener() {
                    @Override
                    public void onPopItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Dict dict = ownedCompanies.get(position);
                        tvSelectJiGou.setText(dict.dict_text);
                        tvSelectJiGou.setTag(dict);
                    }
                });
                break;
            case R.id.rl_select_4:
                // Same pattern again with PRODUCT; the chosen dict_value is later sent as
                // productId.
                final List<Dict> products = ApplyHelper.getDictInfos() == null ? null : ApplyHelper.getDictInfos().PRODUCT;
                if (products == null) {
                    loadLoanPurposes();
                    return;
                }
                PopSpinner.showPopSpinner(this, ApplyHelper.getDictInfos().PRODUCT, view, new PopSpinner.OnPopItemClickListener() {
                    @Override
                    public void onPopItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Dict dict = products.get(position);
                        tvSelect4.setText(dict.dict_text);
                        tvSelect4.setTag(dict);
                    }
                });
                break;
        }
    }
}
