/*
 * Form screen that adds a bank card (BankCardDeal extra "0") or replaces one ("1"), with card type
 * "FY" or "BF" choosing the flow. onCreate reads the intent extras, sets up the form, then loads
 * the province and bank dictionaries that fill the pop-up pickers. For BF the user first requests
 * an SMS code through expectBaofu; its reply stores uniqueCode and starts a 60-second resend
 * countdown, and submit then sends the code and uniqueCode through dealBankCard. FY has no code
 * step, and a successful submit opens a web page whose URL comes back in the reply. readInputs
 * copies the form into fields before either request.
 */
package com.zenbeno.jinjian.mine.module.repay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.zenbeno.jinjian._common.ui.CommonBroswerActivity;
import com.zenbeno.jinjian._common.ui.CommonCloseBroswerActivity;
import com.zenbeno.jinjian._common.utils.spiner.PopSpinner;
import com.zenbeno.jinjian._common.view.EmptyLayout2;
import com.zenbeno.jinjian.home.ApiHome;
import com.zenbeno.jinjian.home.module.onlineapply.ApplyHelper;
import com.zenbeno.jinjian.mine.module.repay.ApiRepay;
import com.zenbeno.jinjian.mine.module.repay.bean.AddOrChangeBankCardBean;
import com.zenbeno.jinjian.mine.module.repay.bean.BankBean;
import com.zenbeno.jinjian.mine.module.repay.bean.CheckCodeBean;
import com.zenbeno.jinjian.mine.util.JudgeNumberLegal;
import com.lzy.okgo.request.BaseRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class BankCardDealActivity extends AppBaseActivity {

    @BindView(R.id.emptyLay)
    EmptyLayout2 emptyLay;
    @BindView(R.id.bankcarddeal_info)
    TextView bankcarddealInfo;
    @BindView(R.id.bankcarddeal_name)
    TextView bankcarddealName;
    @BindView(R.id.bankcarddeal_cardcode)
    EditText bankcarddealCardcode;
    @BindView(R.id.bankcarddeal_cardbank)
    TextView bankcarddealCardbank;
    @BindView(R.id.bankcarddeal_cardprovince)
    TextView bankcarddealCardProvince;
    @BindView(R.id.bankcarddeal_cardcity)
    TextView bankcarddealCardcity;
    @BindView(R.id.bankcarddeal_cardmobile)
    EditText bankcarddealCardmobile;
    @BindView(R.id.bankcarddeal_cardverify)
    EditText bankcarddealCardverify;
    @BindView(R.id.bankcarddeal_cardverifybtn)
    TextView bankcarddealCardverifybtn;
    @BindView(R.id.bankcarddeal_dealbtn)
    TextView bankcarddealDealbtn;
    @BindView(R.id.bankcarddeal_cardverifyoutlayout)
    LinearLayout bankcarddealCardverifyoutlayout;
    @BindView(R.id.agrrement_btn)
    ImageView agrrementBtn;
    @BindView(R.id.agrrement_id_blue)
    TextView agrrementIdBlue;
    @BindView(R.id.agrrement_layout)
    RelativeLayout agrrementLayout;

    /**
     * Created in initDealForm with a 60-second span and 1-second ticks. onDestroy cancels it, so
     * it must exist by then, which onCreate ensures by calling initDealForm.
     */
    private TimeCount timeCount;
    private List<Dict> provinceList = new ArrayList<>();
    /**
     * Replaced wholesale by the bank dictionary reply, so the bank picker checks it for null and
     * size before use.
     */
    private List<Dict> bankList = new ArrayList<>();

    /**
     * Extras from the launching intent. getStringExtra returns null for a missing key, which is
     * why every mode check tests for null first.
     */
    private String applyId = "";
    private String payNo = "";
    private String userName = "";
    private String dealType = "";
    private String cardType = "";
    private String bankCardId = "";
    private String orgBizDeptId = "";

    /**
     * Form values captured by readInputs. The codes keep their last value whenever the matching
     * display still shows the select_info placeholder.
     */
    private String accountName = "";
    private String cardNo = "";
    private String provinceName = "";
    private String provinceCode = "";
    private String cityName = "";
    private String cityCode = "";
    private String bankCode = "";
    private String bankName = "";

    private String mobile = "";
    private String verifyCode = "";
    /**
     * Set from a successful expectBaofu reply and sent with dealBankCard. It stays empty until a
     * code request has succeeded.
     */
    private String uniqueCode = "";
    /**
     * Starts checked. Tapping the agreement row toggles it, and a BF submission is refused while
     * it is false.
     */
    private boolean isAgreementChecked = true;
    /**
     * 1000 marks that no province has been picked. The province picker overwrites it with the
     * chosen position, which unlocks the city picker.
     */
    private int selectItem = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent() != null) {
            applyId = getIntent().getStringExtra("ApplyId");
            payNo = getIntent().getStringExtra("PayNo");
            userName = getIntent().getStringExtra("UserName");
            dealType = getIntent().getStringExtra("BankCardDeal");
            cardType = getIntent().getStringExtra("BankCardType");
            bankCardId = getIntent().getStringExtra("BankCardId");
            orgBizDeptId = getIntent().getStringExtra("OrgBizDeptId");
        }

        // The header is set only for "0" or "1"; any other value leaves it unset.
        if (dealType != null && dealType.equalsIgnoreCase("0")) {
            setHeader(true, "添加银行卡", null, null);
        } else if (dealType != null && dealType.equalsIgnoreCase("1")) {
            setHeader(true, "更换银行卡", null, null);
        }


        // initDealForm must run first so that timeCount exists. The bank list request uses the
        // card type as its dictionary code, e.g. FY or BF.
        initDealForm();
        loadProvinces();
        loadBankList(cardType);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_bankcarddeal;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timeCount.cancel();
    }

    private void initDealForm() {

        if (dealType != null && dealType.equalsIgnoreCase("0")) {
            bankcarddealInfo.setText("请绑定持卡人本人的银行卡");
            bankcarddealDealbtn.setText("立即添加");
        } else if (dealType != null && dealType.equalsIgnoreCase("1")) {
            bankcarddealInfo.setText("请更换持卡人本人的银行卡");
            bankcarddealDealbtn.setText("立即更换");
        }

        // FY hides the code row and the agreement row, since its submit path checks neither; BF
        // shows both. Any other type leaves the layout defaults.
        if (cardType != null && cardType.equalsIgnoreCase("FY")) {
            bankcarddealCardverifyoutlayout.setVisibility(View.GONE);
            agrrementLayout.setVisibility(View.GONE);
        } else if (cardType != null && cardType.equalsIgnoreCase("BF")) {
            bankcarddealCardverifyoutlayout.setVisibility(View.VISIBLE);
            agrrementLayout.setVisibility(View.VISIBLE);
        }

        bankcarddealName.setText(userName);

        timeCount = new TimeCount(60000, 1000);

    }

    private void loadProvinces() {
        // Province entries are appended one by one to provinceList. A null array leaves the list
        // empty, and the province picker then does nothing.
        ApiHome.getProvinceDictionary(this, new CusStringCallBack() {
            @Override
            public void onBefore(BaseRequest request) {
                emptyLay.setErrorType(3);
            }

            @Override
            public void onSuccess(Entity entity, Call call, Response response) {
                Dict[] dictlist = new Gson().fromJson(entity.data, Dict[].class);
                for (int i = 0; dictlist != null && i < dictlist.length; i++) {
                    provinceList.add(dictlist[i]);
                }
            }

            @Override
            public void onError(Entity entity, Exception e) {

            }

            // onAfter is empty, so the type 3 set in onBefore is changed back only when another
            // request's onAfter runs, such as the bank list load started right after.
            @Override
            public void onAfter() {
            }
        });
    }

    private void loadBankList(String dictCode) {
        ApiRepay.getBankDictionary(this, dictCode, new CusStringCallBack() {
            @Override
            public void onBefore(BaseRequest request) {
                emptyLay.setErrorType(3);
            }

            @Override
            public void onSuccess(Entity entity, Call call, Response response) {
                // Only state 0 is handled. Any other state keeps the current list and shows no
                // message.
                switch (entity.state) {
                    case 0: {
                        BankBean bean = new Gson().fromJson(entity.data, BankBean.class);
                        bankList = bean.getBanklist();
                    }
                    break;
                }
            }

            @Override
            public void onError(Entity entity, Exception e) {

            }

            @Override
            public void onAfter() {
                emptyLay.setErrorType(4);
            }
        });

    }


    private void requestVerifyCode() {
        // Sends the values last captured by readInputs. verifyCode goes in the uniqueNo slot and
        // holds whatever is in the code box at that moment.
        ApiRepay.expectBaofu(this, applyId, dealType, cardType, bankCardId, accountName, cardNo, provinceCode, cityCode, bankCode, bankName, mobile, verifyCode, payNo, orgBizDeptId, new CusStringCallBack() {
            @Override
            public void onBefore(BaseRequest request) {
                emptyLay.setErrorType(3);
            }

            @Override
            public void onSuccess(Entity entity, Call call, Response response) {
                switch (entity.state) {
                    case 0: {
                        // The countdown starts only on state 0, so a rejected request leaves the
                        // button usable at once. The unique code from the reply is kept for
                        // submitBankCard.
                        timeCount.start();
                        CheckCodeBean bean = gson.fromJson(entity.data, CheckCodeBean.class);
                        uniqueCode = bean.getUniqueCode();
                    }
                    break;
                    default:
                        ToastUtils.showToast(entity.message);
                        break;
                }
            }

            @Override
            public void onError(Entity entity, Exception e) {

            }

            @Override
            public void onAfter() {
                emptyLay.setErrorType(4);
            }
        });

    }

    /**
     * The parameter shadows the cardType field, and callers pass that field. Province and city
     * tags are cast to Dict, so whatever fills the city tag must store a Dict. The bank tag holds
     * the dict_value set by the bank picker and is only turned into text.
     */
    private void readInputs(String cardType) {
        accountName = bankcarddealName.getText().toString().trim();
        cardNo = bankcarddealCardcode.getText().toString().trim();
        provinceName = bankcarddealCardProvince.getText().toString().trim();

        // Codes are read only when a real choice is shown. With the placeholder the old code
        // stays, and the callers' checks reject the placeholder anyway.
        if (!TextUtils.equalsSafe(ResUtils.getString(R.string.select_info), provinceName)) {
            Dict provinceDict = (Dict) bankcarddealCardProvince.getTag();
            provinceCode = provinceDict.dict_value.toString().trim();
        }

        cityName = bankcarddealCardcity.getText().toString().trim();

        if (!TextUtils.equalsSafe(ResUtils.getString(R.string.select_info), cityName)) {
            Dict cityDict = (Dict) bankcarddealCardcity.getTag();
            cityCode = cityDict.dict_value.toString().trim();
        }

        bankName = bankcarddealCardbank.getText().toString().trim();

        if (!TextUtils.equalsSafe(ResUtils.getString(R.string.select_info), bankName)) {
            Object bankObject = bankcarddealCardbank.getTag();
            bankCode = bankObject.toString().trim();
        }

        mobile = bankcarddealCardmobile.getText().toString().trim();

        // FY sends an empty code and BF sends the typed code; any other type keeps the previous
        // verifyCode.
        if (cardType != null && cardType.equalsIgnoreCase("FY")) {
            verifyCode = "";
        } else if (cardType != null && cardType.equalsIgnoreCase("BF")) {
            verifyCode = bankcarddealCardverify.getText().toString().trim();
        }


    }


    private void submitBankCard() {
        // uniqueCode is whatever the last successful expectBaofu reply gave, or empty if none
        // arrived.
        ApiRepay.dealBankCard(this, applyId, dealType, cardType, bankCardId, accountName, cardNo, provinceCode, cityCode, bankCode, bankName, mobile, verifyCode, uniqueCode, payNo, orgBizDeptId, new CusStringCallBack() {
            @Override
            public void onBefore(BaseRequest request) {
                emptyLay.setErrorType(3);
            }

            @Override
            public void onSuccess(Entity entity, Call call, Response response) {
                switch (entity.state) {
                    case 0: {
                        // For FY this activity stays open, and the returned URL is shown in a
                        // closable browser page.
                        if (cardType != null && cardType.equalsIgnoreCase("FY")) {
                            AddOrChangeBankCardBean bean = gson.fromJson(entity.data, AddOrChangeBankCardBean.class);
                            openChangeCardPage(bean.getFuyouURL());
                        } else if (cardType != null && cardType.equalsIgnoreCase("BF")) {
                            if (dealType != null && dealType.equalsIgnoreCase("0")) {
                                ToastUtils.showToast("恭喜您，新增银行卡成功！");
                            } else if (dealType != null && dealType.equalsIgnoreCase("1")) {
                                ToastUtils.showToast("恭喜您，更换银行卡成功！");
                            }

                            // The broadcast with action refreshBankCardManageNotification goes out
                            // before this screen opens the card manage screen and finishes.
                            Intent intent = new Intent();
                            intent.setAction("refreshBankCardManageNotification");
                            sendBroadcast(intent);

                            openActivity(BankCardManageActivity.class);
                            finish();
                        }
                    }
                    break;
                    default:
                        ToastUtils.showToast(entity.message);
                        break;
                }
            }

            @Override
            public void onError(Entity entity, Exception e) {

            }

            @Override
            public void onAfter() {
                emptyLay.setErrorType(4);
            }
        });

    }


    @OnClick({R.id.bankcarddeal_cardbanklayout, R.id.bankcarddeal_cardprovincelayout, R.id.bankcarddeal_cardcitylayout, R.id.bankcarddeal_cardverifybtn
            , R.id.bankcarddeal_dealbtn, R.id.agrrement_layout, R.id.agrrement_id_blue})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.agrrement_layout: {
                // Changes the checkbox image and the flag together, so the picture matches
                // isAgreementChecked.
                if (isAgreementChecked) {
                    agrrementBtn.setImageResource(R.mipmap.ic_activity_register_check_befor_img);
                    isAgreementChecked = false;
                } else {
                    agrrementBtn.setImageResource(R.mipmap.ic_activity_register_check_after_img);
                    isAgreementChecked = true;
                }

            }
            break;
            case R.id.agrrement_id_blue: {
                openAuthorizationPage("https://api.loanapp.example//static/protocol/Grant.html");
            }
            break;
            case R.id.bankcarddeal_cardbanklayout: {
                // With an empty or null list the tap does nothing. The picker stores dict_value as
                // the tag, which readInputs later reads as bankCode.
                if (bankList != null && bankList.size() > 0) {
                    PopSpinner.showPopSpinner(BankCardDealActivity.this, bankList, view, new PopSpinner.OnPopItemClickListener() {
                        @Override
                        public void onPopItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Dict dict = bankList.get(position);
                            bankcarddealCardbank.setText(dict.dict_text);
                            bankcarddealCardbank.setTag(dict.dict_value);
                        }
                    });
                }
            }
            break;
            case R.id.bankcarddeal_cardprovincelayout: {
                if (provinceList != null && provinceList.size() > 0) {
                    PopSpinner.showPopSpinner(BankCardDealActivity.this, provinceList, view, new PopSpinner.OnPopItemClickListener() {
                        @Override
                        public void onPopItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Recording the position unlocks the city picker. The city is reset to
                            // the placeholder with a null tag, so a city from an earlier province
                            // must be picked again before any request passes the checks.
                            selectItem = position;
                            Dict dict = provinceList.get(position);
                            bankcarddealCardProvince.setText(dict.dict_text);
                            bankcarddealCardProvince.setTag(dict);
                            bankcarddealCardcity.setText(ResUtils.getString(R.string.select_info));
                            bankcarddealCardcity.setTag(null);
                        }
                    });
                }
            }
            break;
            case R.id.bankcarddeal_cardcitylayout: {
                // A value still at 1000 means no province has been chosen yet. Otherwise
                // ApplyHelper.queryDictOptions is given the province and city views and emptyLay
                // to handle the city choice.
                if (selectItem == 1000) {
                    ToastUtils.showToast("请先选择省份");
                } else {
                    ApplyHelper.queryDictOptions(this, view, bankcarddealCardProvince, bankcarddealCardcity, emptyLay);
                }
            }
            break;
            case R.id.bankcarddeal_cardverifybtn: {
                // Runs the same checks as submit, in the same order: bank, province, city, card
                // number present and valid, mobile present and valid. The first failure shows a
                // toast and stops.
                readInputs(cardType);

                if (TextUtils.equalsSafe(ResUtils.getString(R.string.select_info), bankName)) {
                    ToastUtils.showToast("请选择开户银行！");
                } else if (TextUtils.equalsSafe(ResUtils.getString(R.string.select_info), provinceName)) {
                    ToastUtils.showToast("请选择开户省份！");
                } else if (TextUtils.equalsSafe(ResUtils.getString(R.string.select_info), cityName)) {
                    ToastUtils.showToast("请选择开户城市！");
                } else if (TextUtils.isBlank(cardNo)) {
                    ToastUtils.showToast("请输入银行卡号");
                } else if (!JudgeNumberLegal.isBankCardNumber(cardNo)) {
                    ToastUtils.showToast("请输入正确的银行卡号");
                } else if (TextUtils.isBlank(mobile)) {
                    ToastUtils.showToast("请输入手机号");
                } else if (!JudgeNumberLegal.isMobileNumber(mobile)) {
                    ToastUtils.showToast("请输入正确的手机号");
                } else {
                    requestVerifyCode();
                }
            }
            break;
            case R.id.bankcarddeal_dealbtn: {
                // While emptyLay reports loading, the tap is ignored.
                if (!emptyLay.isLoading()) {
                    readInputs(cardType);
                    if (TextUtils.equalsSafe(ResUtils.getString(R.string.select_info), bankName)) {
                        ToastUtils.showToast("请选择开户银行！");
                    } else if (TextUtils.equalsSafe(ResUtils.getString(R.string.select_info), provinceName)) {
                        ToastUtils.showToast("请选择开户省份！");
                    } else if (TextUtils.equalsSafe(ResUtils.getString(R.string.select_info), cityName)) {
                        ToastUtils.showToast("请选择开户城市！");
                    } else if (TextUtils.isBlank(cardNo)) {
                        ToastUtils.showToast("请输入银行卡号");
                    } else if (!JudgeNumberLegal.isBankCardNumber(cardNo)) {
                        ToastUtils.showToast("请输入正确的银行卡号");
                    } else if (TextUtils.isBlank(mobile)) {
                        ToastUtils.showToast("请输入手机号");
                    } else if (!JudgeNumberLegal.isMobileNumber(mobile)) {
                        ToastUtils.showToast("请输入正确的手机号");
                    } else if (cardType != null && cardType.equalsIgnoreCase("FY")) {
                        submitBankCard();
                    } else if (cardType != null && cardType.equalsIgnoreCase("BF")) {
                        String smsCode = bankcarddealCardverify.getText().toString().trim();
                        if (TextUtils.isBlank(smsCode)) {
                            ToastUtils.showToast("请输入验证码");
                        } else if (!JudgeNumberLegal.isSixDigitCode(smsCode)) {
                            ToastUtils.showToast("短信验证码有误");
                        } else if (isAgreementChecked) {
                            submitBankCard();
                        } else {
                            ToastUtils.showToast("请勾选委托划扣授权书");
                        }
                    }
                }
            }
            break;
        }
    }

    /**
     * Opens the given agreement URL in the shared browser activity under a fixed title.
     */
    private void openAuthorizationPage(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("key_title", "委托扣款授权书");
        bundle.putString("browser_url", url);
        openActivity(CommonBroswerActivity.class, bundle);
    }

    private void openChangeCardPage(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("key_title", "更换银行卡");
        bundle.putString("browser_url", url);
        openActivity(CommonCloseBroswerActivity.class, bundle);
    }

    private class TimeCount extends CountDownTimer {

        /**
         * @param millisInFuture    时间总数
         * @param countDownInterval 设置计时间距的时间
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division shows whole seconds, so 59500 ms left shows 重新发送59(S). Setting the
            // button unclickable on every tick keeps it locked for the whole countdown.
            bankcarddealCardverifybtn.setText("重新发送" + millisUntilFinished / 1000 + "(S)");// 计时间
            bankcarddealCardverifybtn.setClickable(false);
        }

        @Override
        public void onFinish() {
            // At the end the label and clickability are restored, so a new code can be requested.
            bankcarddealCardverifybtn.setText("获取验证码");
            bankcarddealCardverifybtn.setClickable(true);
        }
    }

}
