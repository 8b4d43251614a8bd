/*
 * Shows the user's loan progress as a pull-to-refresh list whose first row is the time of the last
 * load. loadProgress fetches the list and copies it into listData, which the adapter draws. When
 * the server sends no data, a single placeholder row is shown with an apply button. That button
 * checks the online-apply status and opens the application, anti-fraud message, verification state
 * or real-name screen. canRefresh stops a pull from starting a second load while one is running,
 * and serverData decides whether rows are drawn as real records or as the placeholder.
 */
package com.zenbeno.jinjian.mine.module.myprogress;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenbeno.baselib.utils.DisplayUtils;
import com.zenbeno.baselib.utils.Logg;
import com.zenbeno.baselib.utils.ResUtils;
import com.zenbeno.baselib.utils.TextUtils;
import com.zenbeno.baselib.utils.ToastUtils;
import com.zenbeno.jinjian.R;
import com.zenbeno.jinjian._common.base.AppBaseActivity;
import com.zenbeno.jinjian._common.model.bean.Entity;
import com.zenbeno.jinjian._common.model.callback.CusStringCallBack;
import com.zenbeno.jinjian._common.utils.UserInfoUtils;
import com.zenbeno.jinjian._common.view.EmptyLayout2;
import com.zenbeno.jinjian.home.ApiHome;
import com.zenbeno.jinjian.home.bean.OnlineAppleStateBean;
import com.zenbeno.jinjian.home.module.onlineapply.OnLineApply;
import com.zenbeno.jinjian.mine.module.myprogress.bean.MyProSelectDataBean;
import com.zenbeno.jinjian.mine.module.realnameverification.avtivity.RealNameVerificationActivity;
import com.zenbeno.jinjian.mine.module.realnameverification.avtivity.VerificationStateActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.request.BaseRequest;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MyProgressActivity extends AppBaseActivity {

    @BindView(R.id.xrv_pgserarch)
    XRecyclerView mXrySerach;
    @BindView(R.id.iv_header_left)
    ImageView mIvHeaderLeft;
    @BindView(R.id.tv_header_middle)
    TextView mTvHeaderMiddle;
    @BindView(R.id.ll_statusBar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.activity_progres_emptylayout)
    EmptyLayout2 mProgressEmptylayout;
    private CommonAdapter<MyProSelectDataBean> adapter;
    /**
     * The adapter is given this list, so loads clear and refill it in place rather than replacing
     * it.
     */
    private List<MyProSelectDataBean> listData = new ArrayList<>();
    /**
     * This holds the last parsed reply. Null means no data and switches every row to placeholder
     * mode, while an empty list means zero rows.
     */
    private List<MyProSelectDataBean> serverData;
    /**
     * This is the header row with the time of the last load, as month and day followed by a
     * 24-hour time.
     */
    private TextView dateHeader;
    private SimpleDateFormat dateFormat;
    /**
     * It is false from the start of loadProgress until its onAfter, and pulls that arrive
     * meanwhile are ignored.
     */
    private boolean canRefresh = true;

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_borrow;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeader(true, "我的进度", null, null);
        // Sets the title and shows the back arrow.
        initHeader();
        // Must run before loadProgress, because the callbacks use adapter, dateHeader and
        // dateFormat, which are created here.
        initRecyclerView();
        loadProgress();
        mProgressEmptylayout.setOnReLoadListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored while the empty layout reports that it is loading.
                if (mProgressEmptylayout.isLoading()) return;
                loadProgress();
                // The request is asynchronous, so this runs right after it is sent, not after it
                // finishes.
                mProgressEmptylayout.setErrorType(4);
                Logg.log("重新加载");
            }
        });
    }

    private void loadProgress() {
        canRefresh = false;
        // Passing the activity as tag ties the request to this screen.
        ApiMyProgress.requestProgress(this, UserInfoUtils.getInstance().getUserInfo().mobile, new CusStringCallBack() {
            @Override
            public void onSuccess(Entity entity, Call call, Response response) {
                // The timestamp is refreshed on success and on error alike.
                dateHeader.setText(dateFormat.format(new Date()));
                Logg.log("我的进度" + entity.data);
                // A TypeToken is needed because the List element type is erased at runtime.
                Type type = new TypeToken<List<MyProSelectDataBean>>() {
                }.getType();
                // Gson yields null when entity.data is null or empty. An empty JSON array gives an
                // empty list, and therefore no rows.
                serverData = new Gson().fromJson(entity.data, type);
                //先清空
                listData.clear();
                // A single empty bean gives the adapter one row to draw; convert then shows the
                // apply prompt and reads none of the bean's fields. For example, absent data gives
                // one placeholder row, while "[]" gives no rows at all.
                if (serverData == null) {
                    listData.add(new MyProSelectDataBean());
                } else {
                    for (int i = 0; i < serverData.size(); i++) {
                        listData.add(serverData.get(i));
                    }
                }
                adapter.notifyDataSetChanged();
                // This ends the pull-to-refresh spinner whether or not the user started a pull.
                mXrySerach.refreshComplete();//结束下拉刷新
            }

            @Override
            public void onError(Entity entity, Exception ex) {
                // On error, listData keeps the rows from the previous load, and the empty layout
                // switches to type 2.
                dateHeader.setText(dateFormat.format(new Date()));
                adapter.notifyDataSetChanged();
                mXrySerach.refreshComplete();//结束下拉刷新
                mProgressEmptylayout.setErrorType(2);
            }

            @Override
            public void onAfter() {
                // Pull-to-refresh is turned back on here, after both success and error.
                canRefresh = true;
            }
        });
    }

    private void initRecyclerView() {
        mXrySerach.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonAdapter<MyProSelectDataBean>(this, R.layout.item_progress_layout, listData) {
            @Override
            protected void convert(ViewHolder holder, MyProSelectDataBean bean, int position) {
                Button btnApply = holder.getView(R.id.apply_online);
                // The branch depends on serverData, not on the row's bean, so all rows are drawn
                // in the mode of the last load.
                if (serverData != null) {
                    btnApply.setVisibility(View.GONE);
                    holder.setText(R.id.progress_content, "尊敬的客户，您" + bean.getCreateTime() + "申请的借款咨询服务需求当前状态为：");
                    holder.setText(R.id.progress_clue, bean.getWeiXinApplicationStatus());
                } else {
                    btnApply.setVisibility(View.VISIBLE);
                    holder.setText(R.id.progress_content, "尊敬的客户:");
                    holder.setText(R.id.progress_clue, "未收到您的借款咨询服务需求申请，您可以:");
                    //申请一键借款
                    holder.setOnClickListener(R.id.apply_online, new View.OnClickListener() {
                        @Override
                        public void onClick(final View view) {
                            if (mProgressEmptylayout.isLoading()) return;
                            // This asks the server for the online-apply status and routes the user
                            // by the reply.
                            ApiHome.checkOnlineLoanApply(MyProgressActivity.this, new CusStringCallBack() {
                                @Override
                                public void onSuccess(Entity entity, Call call, Response response) {
                                    String data = entity.data;
                                    Logg.log("上线进件拦截数据：----》" + data);
                                    Bundle bundle = new Bundle();
                                    OnlineAppleStateBean bean = new Gson().fromJson(data, OnlineAppleStateBean.class);
                                    // No data, or no identity status: the server's message is shown.
                                    if (bean == null || bean.getIdentityStatus() == null) {
                                        ToastUtils.showToast(entity.message);
                                        return;
                                    }
                                    // A missing loan status counts as "0".
                                    if (bean.getOnlineApplyLoanStatus() == null) {
                                        bean.setOnlineApplyLoanStatus("0");
                                    }
                                    // Identity "0" with loan "0" opens OnLineApply when
                                    // noCheatStates is "1". Otherwise it shows the verification
                                    // state screen with the anti-fraud message. Identity "0" with
                                    // any other loan status shows the "TabHomeFrament" state
                                    // screen. Identity "1" or "2" opens real-name verification,
                                    // and any other value does nothing.
                                    switch (bean.getIdentityStatus()) {
                                        case "0":
                                            if (TextUtils.equalsSafe(bean.getOnlineApplyLoanStatus(), "0")) {
                                                if (TextUtils.equalsSafe(bean.getNoCheatStates(), "1")) {
                                                    openActivity(OnLineApply.class);
                                                } else {
                                                    bundle.putString("state", "CreditNocheat");
                                                    bundle.putString("Message", bean.getNoCheatMsg());
                                                    openActivity(VerificationStateActivity.class, bundle);
                                                }
                                            } else {
                                                bundle.putString("state", "TabHomeFrament");
                                                openActivity(VerificationStateActivity.class, bundle);
                                            }
                                            break;
                                        case "1":
                                            bundle.putString("state", "homefragment");
                                            openActivity(RealNameVerificationActivity.class, bundle);
                                            break;
                                        case "2":
                                            bundle.putString("state", "homefragment");
                                            openActivity(RealNameVerificationActivity.class, bundle);
                                            break;
                                        default:
                                            break;
                                    }
                                }

                                @Override
                                public void onError(Entity entity, Exception ex) {
                                }

                                @Override
                                public void onBefore(BaseRequest request) {
                                    // The empty layout is set to type 3 during the check, and
                                    // isLoading then blocks repeat taps; it returns to type 4 in
                                    // onAfter.
                                    mProgressEmptylayout.setErrorType(3);
                                }

                                @Override
                                public void onAfter() {
                                    mProgressEmptylayout.setErrorType(4);
                                }
                            });
                        }
                    });
                }

            }
        };

        // The format is created here because the header and both load callbacks use it.
        dateFormat = new SimpleDateFormat("MM月dd日 HH:mm");
        LinearLayout.LayoutParams layParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dateHeader = new TextView(this);
        // The header height is 23 dp, converted to pixels for this screen.
        layParams.height = DisplayUtils.dp2px(this, 23.0F);
        dateHeader.setGravity(Gravity.CENTER);
        dateHeader.setBackgroundColor(ResUtils.getColor(R.color.color_line_blod_f3f4f5));
        dateHeader.setText(dateFormat.format(new Date()));
        dateHeader.setLayoutParams(layParams);
        // The wrapper puts dateHeader above the data rows, and it is the wrapper, not adapter,
        // that the list displays.
        HeaderAndFooterWrapper hfWrapper = new HeaderAndFooterWrapper(adapter);
        hfWrapper.addHeaderView(dateHeader);
        mXrySerach.setAdapter(hfWrapper);
        // Only pull-to-refresh is used, because the whole list arrives in one reply.
        mXrySerach.setLoadingMoreEnabled(false);
        mXrySerach.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                if (canRefresh) loadProgress();
            }

            @Override
            public void onLoadMore() {

            }
        });

    }

    private void initHeader() {
        //标题
        mTvHeaderMiddle.setText("我的进度");
        //返回箭头
        mIvHeaderLeft.setVisibility(View.VISIBLE);
    }


    /**
     * The back arrow closes the screen.
     */
    @OnClick(R.id.iv_header_left)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_header_left:
                finish();
                break;
            default:
                break;
        }
    }
}
