/*
 * Drives the Mine tab. Each time the tab resumes, a logged-out user is sent back to tab 0; a
 * logged-in user sees the masked phone number, and the real-name status and unread-mail badge are
 * refreshed. These loads are chained: loadRealNameState fetches the real-name record and, on
 * success, calls refreshMailPrompt, whose onAfter clears the isRealNameLoading flag that the first
 * request's onBefore set. The progress, real-name and credit rows each fetch the same record again
 * and route to a different activity by its checkStatus. Each of those requests is bracketed by
 * setErrorType calls on mEmptylayout, and those rows ignore taps while mEmptylayout.isLoading() is
 * true.
 */
package com.zenbeno.jinjian.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenbeno.baselib.utils.DisplayUtils;
import com.zenbeno.baselib.utils.Logg;
import com.zenbeno.baselib.utils.SpUtils;
import com.zenbeno.baselib.utils.SystemTool;
import com.zenbeno.jinjian.R;
import com.zenbeno.jinjian._common.base.AppMainTabFragment;
import com.zenbeno.jinjian._common.model.bean.Entity;
import com.zenbeno.jinjian._common.model.callback.CusStringCallBack;
import com.zenbeno.jinjian._common.utils.UserInfoUtils;
import com.zenbeno.jinjian._common.view.EmptyLayout2;
import com.zenbeno.jinjian.mine.dialog.AppBackDialog;
import com.zenbeno.jinjian.home.module.onlineapply.CreditInfoActivity;
import com.zenbeno.jinjian.mine.module.informationstation.activity.MyInformationInStationActivity;
import com.zenbeno.jinjian.mine.module.login.AboutWeActivity;
import com.zenbeno.jinjian.mine.module.login.UpdatePassFirstActivity;
import com.zenbeno.jinjian.mine.module.myprogress.MyProgressActivity;
import com.zenbeno.jinjian.mine.module.realnameverification.avtivity.RealNameVerificationActivity;
import com.zenbeno.jinjian.mine.module.realnameverification.avtivity.VerificationStateActivity;
import com.zenbeno.jinjian.mine.module.repay.activity.RepayActivity;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * tab mine fragment
 */

public class TabMineFragment extends AppMainTabFragment {


    /**
     * These view fields are filled in by TabMineFragment_ViewBinding and set back to null by its
     * unbind, so they are usable only between the two.
     */
    @BindView(R.id.my_center_title_img_id)
    ImageView mTilteImg;
    @BindView(R.id.station_mail)
    ImageView mStationMail;
    @BindView(R.id.station_mail_prompt)
    ImageView mStationMailPrompt;
    @BindView(R.id.my_progress_rel)
    RelativeLayout mProgressRel;//我的进度
    @BindView(R.id.realname_verification_rel)
    RelativeLayout mRealNameVerRel;//实名认证
    @BindView(R.id.mine_page_update_pass_rel)
    RelativeLayout mUpdatePassRel;//修改密码
    @BindView(R.id.mine_page_about_rel)
    RelativeLayout mAboutMeRel;//关于我们
    @BindView(R.id.exit_login)
    RelativeLayout mExitLoginRel;//退出登录
    @BindView(R.id.realname_state)
    TextView mRealNmaeState;
    @BindView(R.id.user_phone_name)
    TextView mUserText;
    @BindView(R.id.tv_app_code)
    TextView mTvAppCode;

    @BindView(R.id.fragment_mine_emptylayout)
    EmptyLayout2 mEmptylayout;
    @BindView(R.id.scroll_fragment_tabmine)
    ScrollView mScrollFragmentTabmine;
    private Context mContext;
    /**
     * True from the real-name request's onBefore until that request errors or, on success, until
     * the follow-up mail-status request reaches onAfter. While it is set, loadRealNameState starts
     * no new request.
     */
    private boolean isRealNameLoading = false;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
    }


    @Override
    public void initData() {
        // Only the version text is set here; user-dependent content is filled in onMainTabResume
        // instead.
        showVersionCode();

    }

    @Override
    public void onMainTabResume() {
        Logg.log("basefragment", getFragmentName() + "-->onMainTabResume");
        // A logged-out user is switched to tab 0 instead of being shown account data.
        if (UserInfoUtils.getInstance().isLogined()) {
            showUserInfo();
            // Scrolls back to the top each time a logged-in user returns to the tab.
            mScrollFragmentTabmine.smoothScrollTo(0, 0);
        } else {
            activity.switchTab(0);
        }
    }

    /**
     * 获取站内信是否有未读信息
     */
    private void refreshMailPrompt() {
        // Tagged with the host activity, whereas the real-name requests in this class use the
        // fragment itself as tag.
        ApiMine.getZnInfoStatus(activity, new CusStringCallBack() {
            @Override
            public void onSuccess(Entity entity, Call call, Response response) {

                try {
                    JSONObject jsonObject = new JSONObject(entity.data);
                    // A missing or non-numeric number field reads as 0, which hides the badge. For
                    // example, {"number":3} shows it and {} hides it.
                    int number = jsonObject.optInt("number", 0);
                    if (number > 0) {
                        mStationMailPrompt.setVisibility(View.VISIBLE);
                    } else {
                        mStationMailPrompt.setVisibility(View.GONE);
                    }

                } catch (JSONException e) {
                    // If data is not a JSON object, the badge keeps its current visibility, which
                    // showUserInfo has just set to GONE.
                    e.printStackTrace();
                }

                Logg.log("站内信条数json---->16842798");
            }

            @Override
            public void onError(Entity entity, Exception e) {
            }

            @Override
            public void onAfter() {
                // This request starts only from a successful real-name load, so clearing the flag
                // here ends the cycle that loadRealNameState began.
                isRealNameLoading = false;
            }
        });
    }

    public void showVersionCode() {
        mContext = getActivity();
        String versionName = SystemTool.getVersionName();
        // Shows the version name with a prefix, so a version name of 1.2.0 is shown as 版本号:V1.2.0.
        mTvAppCode.setText("版本号:V" + versionName);
    }

    public void showUserInfo() {
        String mobile = UserInfoUtils.getInstance().getUserInfo().mobile;
        // Keeps the first three characters and the characters at indexes 7 to 10, so 12345678901
        // becomes 123****8901. mobile must be non-null and at least 11 characters long, or
        // substring throws.
        mUserText.setText(mobile.substring(0, 3) + "****" + mobile.substring(7, 11));
        // The state text and badge are cleared first, so results of an earlier load are not shown
        // while the new requests are pending. A checkStatus other than 0, 1 or 2 leaves the text
        // empty.
        mRealNmaeState.setText("");
        mStationMailPrompt.setVisibility(View.GONE);
        loadRealNameState();
    }

    /**
     * 加载实名认证状态
     */
    private void loadRealNameState() {
        //避免重复加载
        if (isRealNameLoading) return;

        // onBefore sets the flag that the guard above tests. onError clears it, while on success
        // it stays set until refreshMailPrompt's onAfter.
        ApiMine.getRealName(this, new CusStringCallBack() {
            @Override
            public void onBefore(BaseRequest request) {
                isRealNameLoading = true;
            }

            @Override
            public void onSuccess(Entity entity, Call call, Response response) {
                // The mail-status request is started before the body is parsed, so it still runs
                // when parsing throws.
                refreshMailPrompt();
                try {
                    Logg.log("--------" + entity.data);
                    JSONObject jsonObject = new JSONObject(entity.data);
                    // optString returns an empty string for a missing key, which falls to default
                    // and leaves the state text cleared.
                    switch (jsonObject.optString("checkStatus")) {
                        // Only the certified case also stores the returned name through SpUtils
                        // under the key username; the other cases only set the text.
                        case "0":
                            //0:已认证
                            //1:未认证
                            //2:审核中
                            //把真实姓名存入sp
                            SpUtils.put("username", jsonObject.optString("name"));
                            mRealNmaeState.setText("已认证");

                            break;

                        case "1":
                            mRealNmaeState.setText("未认证");

                            break;

                        case "2":
                            mRealNmaeState.setText("审核中");

                            break;
                        default:
                            break;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Entity entity, Exception e) {
                isRealNameLoading = false;
            }
        });

    }

    @OnClick({R.id.station_mail, R.id.my_progress_rel, R.id.realname_verification_rel, R.id.mine_page_repay_rel, R.id.mine_page_credit_rel,
            R.id.mine_page_update_pass_rel, R.id.mine_page_about_rel, R.id.exit_login, R.id.my_center_title_img_id})
    public void onClick(View view) {

        // Each case handles one clicked row; an id with no case falls through and does nothing.
        switch (view.getId()) {
            //站内信
            case R.id.station_mail:
                openActivity(MyInformationInStationActivity.class);

                break;

            //我的进度
            case R.id.my_progress_rel:
                //判断是否正在加载数据
                if (mEmptylayout.isLoading()) {
                    return;
                }
                // Both this case and openProgress check isLoading, so openProgress is guarded on
                // its own as well.
                openProgress();

                break;

            //还款管理
            case R.id.mine_page_repay_rel:
                //判断是否正在加载数据
                if (mEmptylayout.isLoading()) {
                    return;
                }
                openActivity(RepayActivity.class);

                break;

            //实名认证
            case R.id.realname_verification_rel:
                //判断是否正在加载数据
                if (mEmptylayout.isLoading()) {
                    return;
                }
                openRealNameVerification();

                break;
            //信用概要
            case R.id.mine_page_credit_rel:
                //判断是否正在加载数据
                if (mEmptylayout.isLoading()) {
                    return;
                }
                openCredit();
                break;

            //修改密码
            case R.id.mine_page_update_pass_rel:
                openActivity(UpdatePassFirstActivity.class);

                break;

            //关于我们
            case R.id.mine_page_about_rel:
                openActivity(AboutWeActivity.class);

                break;

            //退出登录
            case R.id.exit_login:

                // The dialog is configured completely before it is shown. Its layout id goes in
                // the arguments bundle under the dialog's own layoutIdKey, and it is given a width
                // of 167dp converted to pixels, the main tab activity and the empty layout.
                AppBackDialog appBackDialog = new AppBackDialog();

                Bundle bundle = new Bundle();
                bundle.putInt(appBackDialog.layoutIdKey, R.layout.layout_dialog_back_app);
                appBackDialog.setArguments(bundle);

                int width = DisplayUtils.dp2px(getActivity(), 167.0F);
                Logg.log("width:" + width);
                appBackDialog.setWidth(width);
                appBackDialog.setMainTabActivity(activity);
                appBackDialog.setEmptyLayout(mEmptylayout);
                // The tag AppBackDialogFragment lets this dialog be found in the activity's
                // FragmentManager by that name.
                appBackDialog.show(activity.getFragmentManager(), "AppBackDialogFragment");

                break;

        }

    }

    /**
     * 打开我的进度
     */
    private void openProgress() {
        //判断是否正在加载数据
        if (mEmptylayout.isLoading()) {
            return;
        }

        // The record is fetched again on each tap rather than reusing loadRealNameState's result.
        // A checkStatus of 0 or 2 opens MyProgressActivity, 1 opens RealNameVerificationActivity
        // with state_back page_progress, and any other value opens nothing.
        ApiMine.getRealName(this, new CusStringCallBack() {
            @Override
            public void onSuccess(Entity entity, Call call, Response response) {
                try {
                    Logg.log("--------" + entity.data);
                    JSONObject jsonObject = new JSONObject(entity.data);
                    // A single bundle is created per response; only the case 1 branch fills and
                    // passes it.
                    Bundle bundle = new Bundle();
                    switch (jsonObject.optString("checkStatus")) {
                        case "0":
                            //0:已认证
                            //1:未认证
                            //2:审核中
                            openActivity(MyProgressActivity.class);
                            break;

                        case "2":
                            //0:已认证
                            //1:未认证
                            //2:审核中

                            openActivity(MyProgressActivity.class);
                            break;

                        case "1":
                            //0:已认证
                            //1:未认证
                            //2:审核中
                            bundle.putString("state", "TabMineFragment1");
                            //给Activity传值 判断 RealNameVerificationActivity 是从那个页面过来的
                            bundle.putString("state_back", "page_progress");
                            openActivity(RealNameVerificationActivity.class, bundle);

                            break;
                        default:
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Entity entity, Exception e) {

            }

            @Override
            public void onBefore(BaseRequest request) {
                // setErrorType(3) here and setErrorType(4) in onAfter bracket the request. The row
                // guards and this method's own guard read isLoading on this same layout.
                mEmptylayout.setErrorType(3);
            }

            @Override
            public void onAfter() {
                mEmptylayout.setErrorType(4);
            }
        });
    }

    /**
     * 打开实名认证
     */
    private void openRealNameVerification() {
        //判断是否正在加载数据
        if (mEmptylayout.isLoading()) {
            return;
        }

        // A checkStatus of 0 reopens RealNameVerificationActivity with the returned idCard and
        // name under state TabMineFragment0. A value of 2 opens VerificationStateActivity with
        // SUBSTATE 2. A value of 1 opens RealNameVerificationActivity with state TabMineFragment1
        // and, unlike openProgress and openCredit, no state_back.
        ApiMine.getRealName(this, new CusStringCallBack() {
            @Override
            public void onSuccess(Entity entity, Call call, Response response) {
                try {
                    Logg.log("--------" + entity.data);
                    JSONObject jsonObject = new JSONObject(entity.data);
                    Bundle bundle = new Bundle();
                    switch (jsonObject.optString("checkStatus")) {
                        case "0":
                            //0:已认证
                            //1:未认证
                            //2:审核中
                            bundle.putString("state", "TabMineFragment0");
                            // optString returns an empty string when idCard or name is absent, so
                            // these extras are never null.
                            bundle.putString("idCard", jsonObject.optString("idCard"));
                            bundle.putString("name", jsonObject.optString("name"));
                            //跳转到实名认证
                            openActivity(RealNameVerificationActivity.class, bundle);
                            break;

                        case "2":
                            //0:已认证
                            //1:未认证
                            //2:审核中
                            bundle.putInt("SUBSTATE", 2);
                            bundle.putString("state", "TabMineFragment2");
                            //跳转到审核中状态
                            openActivity(VerificationStateActivity.class, bundle);
                            break;

                        case "1":
                            //0:已认证
                            //1:未认证
                            //2:审核中
                            bundle.putString("state", "TabMineFragment1");
                            openActivity(RealNameVerificationActivity.class, bundle);

                            break;
                        default:
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Entity entity, Exception e) {

            }

            @Override
            public void onBefore(BaseRequest request) {
                // Same bracketing of the request on mEmptylayout as in openProgress, with the same
                // pair of error types.
                mEmptylayout.setErrorType(3);
            }

            @Override
            public void onAfter() {
                mEmptylayout.setErrorType(4);
            }
        });
    }
    //信用概要验证
    private void openCredit(){
        //判断是否正在加载数据
        if (mEmptylayout.isLoading()) {
            return;
        }

        // A checkStatus of 0 opens CreditInfoActivity with an empty bundle. A value of 2 opens
        // nothing. A value of 1 sends the user to RealNameVerificationActivity with state_back
        // page_credit, so that activity can tell it was started from here.
        ApiMine.getRealName(this, new CusStringCallBack() {
            @Override
            public void onSuccess(Entity entity, Call call, Response response) {
                try {
                    Logg.log("--------" + entity.data);
                    JSONObject jsonObject = new JSONObject(entity.data);
                    Bundle bundle = new Bundle();
                    switch (jsonObject.optString("checkStatus")) {
                        case "0":
                            //0:已认证
                            //1:未认证
                            //2:审核中

                            openActivity(CreditInfoActivity.class, bundle);
                            break;

                        // For this value the tap ends with no screen opened and no message shown.
                        case "2":
                            //0:已认证
                            //1:未认证
                            //2:审核中

                            break;

                        case "1":
                            //0:已认证
                            //1:未认证
                            //2:审核中
                            bundle.putString("state", "TabMineFragment1");
                            //给Activity传值 判断 RealNameVerificationActivity 是从那个页面过来的
                            bundle.putString("state_back", "page_credit");
                            openActivity(RealNameVerificationActivity.class, bundle);

                            break;
                        default:
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Entity entity, Exception e) {

            }

            @Override
            public void onBefore(BaseRequest request) {
                // Same bracketing of the request on mEmptylayout as in openProgress and
                // openRealNameVerification.
                mEmptylayout.setErrorType(3);
            }

            @Override
            public void onAfter() {
                mEmptylayout.setErrorType(4);
            }
        });
    }
}
