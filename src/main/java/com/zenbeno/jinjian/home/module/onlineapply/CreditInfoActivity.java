/*
 * Shows the credit-enhancement step of an online loan application: five verification rows (360,
 * carrier, bank card, social security, housing fund) plus a next button. Each time the screen
 * resumes, it asks the server for the user's verification states, repaints every row, and records
 * a "1"/"0" flag per row. Tapping an unverified 360 row asks the server for a verification page
 * and opens it in the in-app browser; the other four rows launch the Moxie SDK with a matching
 * function name. The next button forwards the apply id and all five flags to the credential upload
 * screen, so the flags reflect the last server reply.
 */
package com.zenbeno.jinjian.home.module.onlineapply;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zenbeno.baselib.utils.Logg;
import com.zenbeno.baselib.utils.SpUtils;
import com.zenbeno.baselib.utils.ToastUtils;
import com.zenbeno.jinjian.R;
import com.zenbeno.jinjian._common.base.AppBaseActivity;
import com.zenbeno.jinjian._common.model.callback.OnlyStringCallBack;
import com.zenbeno.jinjian._common.ui.CommonBroswerActivity;
import com.zenbeno.jinjian._common.utils.UserInfoUtils;
import com.zenbeno.jinjian._common.view.EmptyLayout2;
import com.zenbeno.jinjian.home.module.onlineapply.perfectinformation.CredentialsUploadActivity;
import com.zenbeno.jinjian.mine.module.credit.ApiCredit;
import com.zenbeno.jinjian.mine.module.credit.bean.Credit360Bean;
import com.zenbeno.jinjian.mine.module.credit.bean.CreditStatusBean;
import com.lzy.okgo.request.BaseRequest;
import com.moxie.client.manager.MoxieCallBack;
import com.moxie.client.manager.MoxieCallBackData;
import com.moxie.client.manager.MoxieContext;
import com.moxie.client.manager.MoxieSDK;
import com.moxie.client.model.MxParam;
import com.moxie.client.model.TitleParams;

import java.util.List;

public class CreditInfoActivity extends AppBaseActivity {
    @BindView(R.id.credit_info_tip)
    TextView creditInfoTip;
    @BindView(R.id.credit_info360_stateTV)
    TextView creditInfo360StateTV;
    @BindView(R.id.credit_info360_stateIV)
    ImageView creditInfo360StateIV;
    @BindView(R.id.credit_info360_layout)
    LinearLayout creditInfo360Layout;
    @BindView(R.id.credit_infocarrier_stateTV)
    TextView creditInfocarrierStateTV;
    @BindView(R.id.credit_infocarrier_stateIV)
    ImageView creditInfocarrierStateIV;
    @BindView(R.id.credit_infocarrier_layout)
    LinearLayout creditInfocarrierLayout;
    @BindView(R.id.credit_infobankcard_stateTV)
    TextView creditInfobankcardStateTV;
    @BindView(R.id.credit_infobankcard_stateIV)
    ImageView creditInfobankcardStateIV;
    @BindView(R.id.credit_infobankcard_layout)
    LinearLayout creditInfobankcardLayout;
    @BindView(R.id.credit_infosecurity_stateTV)
    TextView creditInfosecurityStateTV;
    @BindView(R.id.credit_infosecurity_stateIV)
    ImageView creditInfosecurityStateIV;
    @BindView(R.id.credit_infosecurity_layout)
    LinearLayout creditInfosecurityLayout;
    @BindView(R.id.credit_infofund_stateTV)
    TextView creditInfofundStateTV;
    @BindView(R.id.credit_infofund_stateIV)
    ImageView creditInfofundStateIV;
    @BindView(R.id.credit_infofund_layout)
    LinearLayout creditInfofundLayout;
    @BindView(R.id.credit_info_next)
    TextView creditInfoNext;
    @BindView(R.id.emptyLay)
    EmptyLayout2 emptyLay;

    /**
     * Comes from the launching intent and is only passed on to the next screen; it stays "" until
     * onCreate runs.
     */
    private String applyId = "";
    /**
     * The five status flags start at "0" (not verified) and are set only by updateCreditStatus;
     * the next button sends them as they stand.
     */
    private String info360Status = "0";
    private String infoCarrierStatus = "0";
    private String infoBankcardStatus = "0";
    private String infoSecurityStatus = "0";
    private String infoFundStatus = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeader(true, "增信服务", null, null);
        // The extras must carry ApplyHelper.applyIdKey; its value is handed to
        // CredentialsUploadActivity when the user taps next.
        applyId = getIntent().getExtras().getString(ApplyHelper.applyIdKey);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Querying here rather than in onCreate refreshes the rows whenever the user returns from
        // the SDK or the browser, so a just-finished verification shows as done. The id card
        // number comes from shared preferences, with "" if none is stored.
        queryCreditState((String) SpUtils.get("idcard", ""));
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_credit_info;
    }

    /**
     * One handler serves all six bound views; the four Moxie rows share one branch and differ only
     * in the function name sent to the SDK.
     */
    @OnClick({R.id.credit_info360_stateTV, R.id.credit_infocarrier_stateTV, R.id.credit_infobankcard_stateTV, R.id.credit_infosecurity_stateTV, R.id.credit_infofund_stateTV, R.id.credit_info_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.credit_info360_stateTV:
                // Name, mobile and id card are read from shared preferences, each defaulting to ""
                // when absent, and sent to the server as they are.
                start360Auth((String) SpUtils.get("username", ""), (String) SpUtils.get("mobile", ""), (String) SpUtils.get("idcard", ""));
                break;
            case R.id.credit_infocarrier_stateTV:
            case R.id.credit_infobankcard_stateTV:
            case R.id.credit_infosecurity_stateTV:
            case R.id.credit_infofund_stateTV:

                try {
                    // The id card from the cached user info is the user id sent to the SDK; if the
                    // user info is missing, the exception is caught below and the tap does
                    // nothing.
                    String userId = UserInfoUtils.getInstance().getUserInfo().getIdcard();
                    MxParam mxParam = new MxParam();
                    mxParam.setUserId(userId);   //用户唯一标识
                    mxParam.setApiKey("YOUR_MOXIE_API_KEY"); //分配的ApiKey

                    mxParam.setThemeColor("#1eb5f7");
                    // The SDK function follows the tapped row; for example, tapping the bank card
                    // row sends "bank", and that same string comes back as the task type in the
                    // callback.
                    if (view.getId() == R.id.credit_infobankcard_stateTV) {
                        mxParam.setFunction("bank");
                    } else if (view.getId() == R.id.credit_infosecurity_stateTV) {
                        mxParam.setFunction("security");
                    } else if (view.getId() == R.id.credit_infocarrier_stateTV) {
                        mxParam.setFunction("carrier");
                    } else if (view.getId() == R.id.credit_infofund_stateTV) {
                        mxParam.setFunction("fund");
                    }
                    // The SDK title bar uses the app's blue background and white title colour,
                    // with immersive mode on.
                    final TitleParams titleParams = new TitleParams.Builder()
                            .backgroundColor(getResources().getColor(R.color.color_bg_tv_blue))
                            .titleColor(getResources().getColor(R.color.color_bg_tv_white))
                            .immersedEnable(true)
                            .build();
                    mxParam.setTitleParams(titleParams);
                    Logg.log("before", "before, callback, param is.......userid: " + mxParam.getUserId() + " function: " + mxParam.getFunction());
                    /** 调用SDK 并处理回调 */
                    MoxieSDK.getInstance().start(this, mxParam, new MoxieCallBack() {

                        @Override
                        public boolean callback(MoxieContext context, MoxieCallBackData data) {
                            Logg.log("callback", "callback.......");

                            if (data != null) {

                                Log.d("BigdataFragment", "MoxieSDK Callback Data : " + data.toString());
                                // Codes -4, -3, -2 and 0 all show the same failure toast and fall
                                // through to return false. Code 1 shows a success toast chosen by
                                // task type, finishes the SDK page and returns true. Any other
                                // code only reaches return false.
                                switch (data.getCode()) {
                                    case -4:
                                        Toast.makeText(CreditInfoActivity.this, "导入失败", Toast.LENGTH_SHORT).show();
                                        break;
                                    case -3:
                                        Toast.makeText(CreditInfoActivity.this, "导入失败", Toast.LENGTH_SHORT).show();
                                        break;
                                    case -2:
                                        Toast.makeText(CreditInfoActivity.this, "导入失败", Toast.LENGTH_SHORT).show();
                                        break;
                                    case 0:
                                        Toast.makeText(CreditInfoActivity.this, "导入失败", Toast.LENGTH_SHORT).show();
                                        break;
                                    case 1:
                                        // Task types other than the four strings this screen sends
                                        // fall to the generic success toast.
                                        switch (data.getTaskType()) {
                                            case "bank":
                                                ToastUtils.showToast("您已完成工资卡认证");
                                                break;
                                            case "security":
                                                ToastUtils.showToast("您已完成社保认证");
                                                break;
                                            case "carrier":
                                                ToastUtils.showToast("您已完成运营商认证");
                                                break;
                                            case "fund":
                                                ToastUtils.showToast("您已完成公积金认证");
                                                break;
                                            default:
                                                Toast.makeText(CreditInfoActivity.this, "认证成功", Toast.LENGTH_SHORT).show();
                                                break;
                                        }
                                        // Closing the SDK page brings the user back here, where
                                        // onResume queries the server again and repaints the rows.
                                        context.finish();
                                        return true;
                                    case 2:
                                        if (data.isLoginDone()) {
                                        }
                                        break;
                                }
                            }

                            // Reached for every code except 1 and for a null data object.
                            return false;
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.credit_info_next:
                // Each flag is "1" only if the last server reply marked that row verified;
                // otherwise it keeps "0" or an earlier value.
                Bundle bundle = new Bundle();
                bundle.putString(ApplyHelper.applyIdKey, applyId);
                bundle.putString("mInfo360", info360Status);
                bundle.putString("mInfocarrier", infoCarrierStatus);
                bundle.putString("mInfobankcard", infoBankcardStatus);
                bundle.putString("mInfosecurity", infoSecurityStatus);
                bundle.putString("mInfofund", infoFundStatus);

                openActivity(CredentialsUploadActivity.class, bundle);
                break;
        }

    }

    /**
     * Sets emptyLay to type 3 before the request and to type 4 when it ends. A failed request
     * changes no row, so the screen keeps its earlier state.
     */
    private void queryCreditState(String idcard) {
        ApiCredit.queryState(this, idcard, new OnlyStringCallBack() {
            @Override
            public void onBefore(BaseRequest baseRequest) {
                emptyLay.setErrorType(3);
            }

            @Override
            public void onSuccess(String json) {
                // The whole JSON reply is parsed into CreditStatusBean before the rows are
                // updated.
                updateCreditStatus(new Gson().fromJson(json, CreditStatusBean.class));
            }

            @Override
            public void onError(String code, Exception e) {

            }

            @Override
            public void onAfter() {
                emptyLay.setErrorType(4);
            }
        });
    }


    /**
     * Sends the user's name, mobile and id card to the server, which answers with a success marker
     * and either a URL or a message. emptyLay switches the same way as in queryCreditState.
     */
    private void start360Auth(String name, String mobile, String idcard) {
        ApiCredit.checkCredit(this, name, mobile, idcard, new OnlyStringCallBack() {
            @Override
            public void onBefore(BaseRequest baseRequest) {
                emptyLay.setErrorType(3);
            }

            @Override
            public void onSuccess(String json) {
                Credit360Bean result = new Gson().fromJson(json, Credit360Bean.class);
                // Only the exact string "ok" opens the browser with the returned URL; any other
                // value shows the server's msg as a toast.
                switch (result.getSuccess()) {
                    case "ok":
                        openBrowser(result.getUrl());
                        break;
                    default:
                        ToastUtils.showToast(result.getMsg());
                }
            }

            @Override
            public void onError(String code, Exception e) {

            }

            @Override
            public void onAfter() {
                emptyLay.setErrorType(4);
            }
        });
    }


    /**
     * Walks every entry in the reply and maps zxType to a row: "01" is the 360 row, "02" carrier,
     * "03" bank card, "04" social security and "05" housing fund, compared without case. zxState
     * "02" marks a row verified: its text becomes non-clickable and grey, its arrow icon is
     * hidden, and its flag becomes "1". Any other state, null included, makes the row clickable
     * and blue, shows the icon, and sets the flag to "0". Entries with a null or unknown type are
     * skipped. Rows absent from the reply keep their earlier state, and if one type appears twice
     * the later entry wins. For example, [{zxType:"03", zxState:"02"}] marks only the bank card
     * row verified.
     */
    private void updateCreditStatus(CreditStatusBean result) {

        List<CreditStatusBean.DataBean> dataList = result.getData();
        for (int i = 0; i < dataList.size(); i++) {
            CreditStatusBean.DataBean dataBean = dataList.get(i);
            String zxType = dataBean.getZxType();
            String zxState = dataBean.getZxState();

            if (zxType != null && zxType.equalsIgnoreCase("01")) {
                if (zxState != null && zxState.equalsIgnoreCase("02")) {
                    creditInfo360StateTV.setClickable(false);
                    creditInfo360StateTV.setText("已认证");
                    creditInfo360StateTV.setTextColor(getResources().getColor(R.color.color_tv_999999));
                    creditInfo360StateIV.setVisibility(View.INVISIBLE);
                    info360Status = "1";
                } else {
                    creditInfo360StateTV.setClickable(true);
                    creditInfo360StateTV.setText("去认证");
                    creditInfo360StateTV.setTextColor(getResources().getColor(R.color.color_bg_tv_blue));
                    creditInfo360StateIV.setVisibility(View.VISIBLE);
                    info360Status = "0";
                }
            } else if (zxType != null && zxType.equalsIgnoreCase("02")) {
                if (zxState != null && zxState.equalsIgnoreCase("02")) {
                    creditInfocarrierStateTV.setClickable(false);
                    creditInfocarrierStateTV.setText("已认证");
                    creditInfocarrierStateTV.setTextColor(getResources().getColor(R.color.color_tv_999999));
                    creditInfocarrierStateIV.setVisibility(View.INVISIBLE);
                    infoCarrierStatus = "1";
                } else {
                    creditInfocarrierStateTV.setClickable(true);
                    creditInfocarrierStateTV.setText("去认证");//未认证
                    creditInfocarrierStateTV.setTextColor(getResources().getColor(R.color.color_bg_tv_blue));
                    creditInfocarrierStateIV.setVisibility(View.VISIBLE);
                    infoCarrierStatus = "0";
                }
            } else if (zxType != null && zxType.equalsIgnoreCase("03")) {
                if (zxState != null && zxState.equalsIgnoreCase("02")) {
                    creditInfobankcardStateTV.setClickable(false);
                    creditInfobankcardStateTV.setText("已认证");
                    creditInfobankcardStateTV.setTextColor(getResources().getColor(R.color.color_tv_999999));
                    creditInfobankcardStateIV.setVisibility(View.INVISIBLE);
                    infoBankcardStatus = "1";
                } else {
                    creditInfobankcardStateTV.setClickable(true);
                    creditInfobankcardStateTV.setText("去认证");
                    creditInfobankcardStateTV.setTextColor(getResources().getColor(R.color.color_bg_tv_blue));
                    creditInfobankcardStateIV.setVisibility(View.VISIBLE);
                    infoBankcardStatus = "0";
                }
            } else if (zxType != null && zxType.equalsIgnoreCase("04")) {
                if (zxState != null && zxState.equalsIgnoreCase("02")) {
                    creditInfosecurityStateTV.setClickable(false);
                    creditInfosecurityStateTV.setText("已认证");
                    creditInfosecurityStateTV.setTextColor(getResources().getColor(R.color.color_tv_999999));
                    creditInfosecurityStateIV.setVisibility(View.INVISIBLE);
                    infoSecurityStatus = "1";
                } else {
                    creditInfosecurityStateTV.setClickable(true);
                    creditInfosecurityStateTV.setText("去认证");
                    creditInfosecurityStateTV.setTextColor(getResources().getColor(R.color.color_bg_tv_blue));
                    creditInfosecurityStateIV.setVisibility(View.VISIBLE);
                    infoSecurityStatus = "0";
                }
            } else if (zxType != null && zxType.equalsIgnoreCase("05")) {
                if (zxState != null && zxState.equalsIgnoreCase("02")) {
                    creditInfofundStateTV.setClickable(false);
                    creditInfofundStateTV.setText("已认证");
                    creditInfofundStateTV.setTextColor(getResources().getColor(R.color.color_tv_999999));
                    creditInfofundStateIV.setVisibility(View.INVISIBLE);
                    infoFundStatus = "1";
                } else {
                    creditInfofundStateTV.setClickable(true);
                    creditInfofundStateTV.setText("去认证");
                    creditInfofundStateTV.setTextColor(getResources().getColor(R.color.color_bg_tv_blue));
                    creditInfofundStateIV.setVisibility(View.VISIBLE);
                    infoFundStatus = "0";
                }
            }
        }
    }

    /**
     * Opens CommonBroswerActivity with a fixed title under "key_title" and the server URL under
     * "browser_url".
     */
    private void openBrowser(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("key_title", "人行征信");
        bundle.putString("browser_url", url);
        openActivity(CommonBroswerActivity.class, bundle);
    }
}
