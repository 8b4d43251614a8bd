/*
 * Home tab: builds a transparent title bar over a RecyclerView of two fixed product cards headed
 * by a banner, and fades the bar in as the list scrolls. The banner's two entries lead to login,
 * borrowing or online-application screens. When logged in, each tap calls
 * ApiHome.checkOnlineLoanApply and picks a screen from the state, identity, online-application and
 * anti-cheat fields of the reply; when logged out, it opens MyLoginActivity. The scroll listener
 * set in initData uses views that initView's initTitleBar creates, so that order is required, and
 * the login button's visibility is refreshed on every onMainTabResume.
 */
package com.zenbeno.jinjian.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.zenbeno.baselib.utils.DisplayUtils;
import com.zenbeno.baselib.utils.Logg;
import com.zenbeno.baselib.utils.ResUtils;
import com.zenbeno.baselib.utils.TextUtils;
import com.zenbeno.baselib.utils.ToastUtils;
import com.zenbeno.jinjian.R;
import com.zenbeno.jinjian._common.base.AppMainTabFragment;
import com.zenbeno.jinjian._common.model.bean.Entity;
import com.zenbeno.jinjian._common.model.callback.CusStringCallBack;
import com.zenbeno.jinjian._common.utils.UserInfoUtils;
import com.zenbeno.jinjian._common.view.EmptyLayout2;
import com.zenbeno.jinjian.home.bean.OnlineAppleStateBean;
import com.zenbeno.jinjian.home.bean.ProductBean;
import com.zenbeno.jinjian.home.module.onlineapply.OnLineApply;
import com.zenbeno.jinjian.home.view.MyLinearLayoutManager;
import com.zenbeno.jinjian.mine.module.external.activity.BorrowAppletActivity;
import com.zenbeno.jinjian.mine.module.login.MyLoginActivity;
import com.zenbeno.jinjian.mine.module.realnameverification.avtivity.RealNameVerificationActivity;
import com.zenbeno.jinjian.mine.module.realnameverification.avtivity.VerificationStateActivity;
import com.lzy.okgo.request.BaseRequest;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class TabHomeFragment extends AppMainTabFragment {
    @BindView(R.id.rv_homefragment)
    RecyclerView mRv;
    @BindView(R.id.rl_home)
    RelativeLayout rlHome;
    /**
     * Two entries built from string resources; the adapter renders this list directly.
     */
    private List<ProductBean> products;
    private MyLinearLayoutManager layoutManager;
    /**
     * Last alpha applied by the scroll listener, in the range 0 to 255; it starts at 0 to match
     * the transparent bar set in initView.
     */
    private int scrollAlpha = 0;
    /**
     * The title views below are created in initTitleBar, not bound by ButterKnife, so they are
     * null until it runs.
     */
    protected LinearLayout titleBar;
    protected TextView titleView;
    protected TextView loginButton;
    protected View titleLine;
    /**
     * Package-private so that the binding class can assign it and OfflineStatusCallback can switch
     * its error type.
     */
    @BindView(R.id.emptyLay)
    EmptyLayout2 emptyLayout;

    protected LinearLayout rootLayout;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(View view) {
        // Must come first: it creates titleBar, contentContainer, titleView, titleLine and
        // loginButton, which the following lines would otherwise find null.
        initTitleBar();
        titleView.setText(ResUtils.getString(R.string.app_name));
        // Everything starts at alpha 0, so the bar and the status-bar strip only appear as the
        // scroll listener raises the alpha.
        titleBar.getBackground().setAlpha(0);
        contentContainer.getBackground().setAlpha(0);
        titleLine.getBackground().setAlpha(0);
        titleView.setTextColor(Color.argb(0, 255, 255, 255));
        initLoginButton();
        setLoginClickListener();
    }

    private void initLoginButton() {
        ViewGroup.LayoutParams params = loginButton.getLayoutParams();
        // 70 dp converted to pixels for the current screen density.
        params.width = DisplayUtils.dp2px(activity, 70.0F);
        loginButton.setVisibility(View.VISIBLE);
        loginButton.setLayoutParams(params);//设置loginButton的宽度
        loginButton.setText("登录");
        loginButton.setTextColor(Color.WHITE);
        loginButton.setBackground(getResources().getDrawable(R.drawable.text_view_border));
    }


    @Override
    public void onMainTabResume() {
        Logg.log("basefragment", getFragmentName() + "-->onMainTabResume");
        // Re-checked on each resume, so coming back logged in hides the button and coming back
        // logged out shows it.
        updateLoginButton();
    }

    private void updateLoginButton() {
        if (UserInfoUtils.getInstance().isLogined()) {
            loginButton.setVisibility(View.GONE);
        } else {
            loginButton.setVisibility(View.VISIBLE);
        }
    }

    private void initTitleBar() {
        // A vertical LinearLayout stacks the status-bar-height strip above the inflated title bar;
        // the stack is then pinned over the list at the top of rlHome.
        rootLayout = new LinearLayout(activity);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        titleBar = (LinearLayout) ResUtils.inflate(activity, R.layout.layout_titlebar_maintab);
        contentContainer=new FrameLayout(activity);

        // The strip's height equals the status bar height, and it gets the same blue as the title
        // bar.
        LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.getStatusBarHeight(baseActivity));
        rootLayout.addView(contentContainer,lp);
        rootLayout.addView(titleBar);

        contentContainer.setBackgroundColor(ResUtils.getColor(R.color.color_bg_tv_blue));
        titleBar.setBackgroundColor(ResUtils.getColor(R.color.color_bg_tv_blue));
        titleView = (TextView) titleBar.findViewById(R.id.tv_titleBar_middle);
        loginButton = (TextView) titleBar.findViewById(R.id.tv_titlebar_right);
        titleLine = titleBar.findViewById(R.id.line_title_bar);
        // WRAP_CONTENT height with ALIGN_PARENT_TOP keeps the overlay only as tall as its content,
        // at the top of rlHome.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        rlHome.addView(rootLayout, layoutParams);
    }

    private void setLoginClickListener() {
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, MyLoginActivity.class);
                startActivityForResult(intent, 10);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 9 with RESULT_OK continues to BorrowAppletActivity, and only if the
        // user is now logged in.
        if (requestCode == 9 && resultCode == Activity.RESULT_OK) {
            if (UserInfoUtils.getInstance().isLogined())
                openActivity(BorrowAppletActivity.class);
        }
    }

    @Override
    protected void initData() {
        initProductList();
    }

    private void initProductList() {
        products = new ArrayList<>();
        // Each card is filled from the numbered title, describe, quota and material string
        // resources, which convert binds to the four item views.
        products.add(new ProductBean(ResUtils.getString(R.string.fragment_tv_home_scheme_title1), ResUtils.getString(R.string.fragment_tv_home_scheme_describe1), ResUtils.getString(R.string.fragment_tv_home_scheme_quota1), ResUtils.getString(R.string.fragment_tv_home_scheme_material1)));
        products.add(new ProductBean(ResUtils.getString(R.string.fragment_tv_home_scheme_title2), ResUtils.getString(R.string.fragment_tv_home_scheme_describe2), ResUtils.getString(R.string.fragment_tv_home_scheme_quota2), ResUtils.getString(R.string.fragment_tv_home_scheme_material2)));
        layoutManager = new MyLinearLayoutManager(context);
        mRv.setLayoutManager(layoutManager);
        CommonAdapter adapter = new CommonAdapter<ProductBean>(context, R.layout.item_home_lv, products) {
            @Override
            protected void convert(ViewHolder holder, ProductBean productBean, int position) {
                holder.setText(R.id.home_lv_item_tv_schemeTile, productBean.getSchemeTile());
                holder.setText(R.id.home_lv_item_tv_describe, productBean.getDescribe());
                TextView tv_quota = holder.getView(R.id.home_lv_item_tv_quota);
                // The quota is wrapped in a red font tag and rendered by Html.fromHtml, so the
                // amount appears in red after the fixed 最高 prefix.
                tv_quota.setText(Html.fromHtml("最高<font color='red' size='16'>" + productBean.getQuota() + "</font>"));
                holder.setText(R.id.home_lv_item_tv_material, productBean.getMaterial());
            }
        };
        // The wrapper adds the banner as a header, so adapter position 0 is the banner and the
        // product cards start at 1.
        HeaderAndFooterWrapper wrapper = new HeaderAndFooterWrapper(adapter);
        View mBanner = ResUtils.inflate(activity, R.layout.layout_home_banner);
        mBanner.findViewById(R.id.ll_xsjj).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while emptyLayout.isLoading() is true, so repeated taps in that
                // state start no extra status check.
                if (!emptyLayout.isLoading())
                    openOnlineApplyAfterVerify();
            }
        });
        mBanner.findViewById(R.id.ll_wfzxxz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!emptyLayout.isLoading())
                    openBorrowAfterVerify();
            }
        });
        wrapper.addHeaderView(mBanner);
        mRv.setAdapter(wrapper);
        //用于滚动时改变透明度
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int offset = layoutManager.getScrollOffset();
                // The scroll offset at which the bar becomes fully opaque.
                int maxOffset = 400;
                if (offset <= maxOffset) {
                    // Maps offsets 0 to 400 linearly onto alpha 0 to 255. For example, offset 200
                    // gives 200/400*255 = 127.5, truncated to 127. For a negative offset of -100
                    // the cast gives -63, which Math.abs turns into 63.
                    scrollAlpha = Math.abs((int) ((float) offset / maxOffset * 255.0F));
                    titleBar.getBackground().setAlpha(scrollAlpha);
                    contentContainer.getBackground().setAlpha(scrollAlpha);
                    titleLine.getBackground().setAlpha(scrollAlpha);
                    titleView.setTextColor(Color.argb(scrollAlpha, 255, 255, 255));
                } else {
                    // Past 400 the alpha is fixed at 255 rather than computed, keeping it inside
                    // the 0 to 255 range.
                    titleBar.getBackground().setAlpha(255);
                    contentContainer.getBackground().setAlpha(255);
                    titleLine.getBackground().setAlpha(255);
                    titleView.setTextColor(Color.argb(255, 255, 255, 255));
                }
            }
        });
    }

    //我要借钱
    private void openBorrowAfterVerify() {
        if (UserInfoUtils.getInstance().isLogined()) {
            // activity is passed as the request tag; the callback decides the screen once the
            // status reply arrives.
            ApiHome.checkOnlineLoanApply(activity, new CusStringCallBack() {
                @Override
                public void onSuccess(Entity entity, Call call, Response response) {
                    if (entity.state == 0) {
                        Bundle mBundle = new Bundle();
                        OnlineAppleStateBean onlineAppleStateBean = new Gson().fromJson(entity.data, OnlineAppleStateBean.class);
                        // No data: the server's message is shown.
                        if (onlineAppleStateBean == null) {
                            ToastUtils.showToast(entity.message);
                            return;
                        }
                        // A missing online status defaults to "0", so identity status "0" then
                        // opens BorrowAppletActivity instead of the status screen.
                        if (onlineAppleStateBean.getOnlineApplyLoanStatus() == null) {
                            onlineAppleStateBean.setOnlineApplyLoanStatus("0");
                        }
                        // A missing identity status is treated as "", an unknown value, since a
                        // switch on a null String throws NullPointerException. Statuses "1" and
                        // "2" open the borrow screen without the existing-application check.
                        // Unknown values are only logged.
                        if (onlineAppleStateBean.getIdentityStatus() == null) {
                            onlineAppleStateBean.setIdentityStatus("");
                        }
                        switch (onlineAppleStateBean.getIdentityStatus()) {
                            case "0":
                                //判断已有申请
                                if (TextUtils.equalsSafe(onlineAppleStateBean.getOnlineApplyLoanStatus(), "0")) {
                                    openActivity(BorrowAppletActivity.class);
                                } else {
                                    mBundle.putString("state", "TabHomeFrament");
                                    openActivity(VerificationStateActivity.class, mBundle);
                                }
                                break;
                            case "1":
                                openActivity(BorrowAppletActivity.class);
                                break;
                            case "2":
                                openActivity(BorrowAppletActivity.class);
                                break;
                            default:
                                Logg.log("实名认证有误");
                                break;
                        }
                    } else if (entity.state == 2333) {
                        Bundle mBundle = new Bundle();
                        mBundle.putString("state", "TabHomeFrament");
                        openActivity(VerificationStateActivity.class, mBundle);
                    } else {
                        // Any other state is logged and its server message shown.
                        Logg.log(entity.message);
                        ToastUtils.showToast(entity.message);
                    }
                }

                @Override
                public void onError(Entity entity, Exception e) {

                }

                @Override
                public void onBefore(BaseRequest request) {
                    // Error type 3 is set before the request and 4 after it, the same bracketing
                    // OfflineStatusCallback uses.
                    emptyLayout.setErrorType(3);
                }

                @Override
                public void onAfter() {
                    emptyLayout.setErrorType(4);
                }
            });
        } else {
            // Not logged in: no status request is made.
            openActivity(MyLoginActivity.class);
        }
    }

    //线上申请
    private void openOnlineApplyAfterVerify() {
        if (UserInfoUtils.getInstance().isLogined()) {
            // Same request as the borrow entry, but identity status "0" with no existing
            // application also needs anti-cheat status "1" to reach OnLineApply.
            ApiHome.checkOnlineLoanApply(activity, new CusStringCallBack() {
                @Override
                public void onSuccess(Entity entity, Call call, Response response) {
                    if (entity.state == 0) {
                        Bundle mBundle = new Bundle();
                        OnlineAppleStateBean onlineAppleStateBean = new Gson().fromJson(entity.data, OnlineAppleStateBean.class);
                        // No data: the server's message is shown.
                        if (onlineAppleStateBean == null) {
                            ToastUtils.showToast(entity.message);
                            return;
                        }
                        if (onlineAppleStateBean.getOnlineApplyLoanStatus() == null) {
                            onlineAppleStateBean.setOnlineApplyLoanStatus("0");
                        }
                        // Same null guard as in openBorrowAfterVerify, so the switch never sees a
                        // null identity status.
                        if (onlineAppleStateBean.getIdentityStatus() == null) {
                            onlineAppleStateBean.setIdentityStatus("");
                        }
                        switch (onlineAppleStateBean.getIdentityStatus()) {
                            case "0":
                                //判断已有申请
                                if (TextUtils.equalsSafe(onlineAppleStateBean.getOnlineApplyLoanStatus(), "0")) {
                                    //防舞弊检查通过才可以申请
                                    if (TextUtils.equalsSafe(onlineAppleStateBean.getNoCheatStates(), "1")) {
                                        openActivity(OnLineApply.class);
                                    } else {
                                        // Failed anti-cheat check: VerificationStateActivity
                                        // receives state "CreditNocheat" and the server's text
                                        // under "Message".
                                        mBundle.putString("state", "CreditNocheat");
                                        mBundle.putString("Message", onlineAppleStateBean.getNoCheatMsg());
                                        openActivity(VerificationStateActivity.class, mBundle);
                                    }
                                } else {
                                    mBundle.putString("state", "TabHomeFrament");
                                    openActivity(VerificationStateActivity.class, mBundle);
                                }
                                break;
                            case "1":
                                // Identity statuses "1" and "2" both lead to real-name
                                // verification here, whereas the borrow entry opens
                                // BorrowAppletActivity for them.
                                mBundle.putString("state", "homefragment");
                                openActivity(RealNameVerificationActivity.class, mBundle);
                                break;
                            case "2":
                                mBundle.putString("state", "homefragment");
                                openActivity(RealNameVerificationActivity.class, mBundle);
                                break;
                            // Unknown identity statuses open nothing and, unlike in the borrow
                            // entry, are not logged.
                            default:

                                break;
                        }
                    } else if (entity.state == 2333) {
                        // State 2333 is handled exactly as in openBorrowAfterVerify.
                        Bundle mBundle = new Bundle();
                        mBundle.putString("state", "TabHomeFrament");
                        openActivity(VerificationStateActivity.class, mBundle);
                    } else {
                        Logg.log(entity.message);
                        ToastUtils.showToast(entity.message);
                    }
                }

                @Override
                public void onError(Entity entity, Exception e) {

                }

                @Override
                public void onBefore(BaseRequest request) {
                    emptyLayout.setErrorType(3);
                }

                @Override
                public void onAfter() {
                    emptyLayout.setErrorType(4);
                }
            });
        } else {
            openActivity(MyLoginActivity.class);
        }
    }
}
