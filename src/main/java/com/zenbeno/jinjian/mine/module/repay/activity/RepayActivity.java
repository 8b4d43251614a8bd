/*
 * Shows the user's repayment contracts in a pull-to-refresh list. onCreate sets the header and
 * configures the list. Each onResume creates the adapter once, starting with an empty RepayBean,
 * and then fetches the data again, so the list is reloaded every time the screen returns to the
 * foreground. A successful response with state 0 is parsed from JSON into a RepayBean and handed
 * to the adapter, which redraws every row.
 */
package com.zenbeno.jinjian.mine.module.repay.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.zenbeno.jinjian.R;
import com.zenbeno.jinjian._common.base.AppBaseActivity;
import com.zenbeno.jinjian._common.model.bean.Entity;
import com.zenbeno.jinjian._common.model.callback.CusStringCallBack;
import com.zenbeno.jinjian._common.view.EmptyLayout2;
import com.zenbeno.jinjian.mine.module.repay.ApiRepay;
import com.zenbeno.jinjian.mine.module.repay.adapter.RepayAdapter;
import com.zenbeno.jinjian.mine.module.repay.bean.RepayBean;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

/**
 * @description 还款管理页面
 */
public class RepayActivity extends AppBaseActivity {

    @BindView(R.id.repay_recycleview)
    XRecyclerView repayRecycleview;

    @BindView(R.id.emptyLay)
    EmptyLayout2 emptyLay;

    private RepayAdapter adapter;
    /**
     * Holds the most recent successfully parsed response and is replaced on each successful load.
     */
    private RepayBean repayBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHeader(true, "还款管理", null, null);

        initRecyclerView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate makes the data refetch after returning from another
        // screen.
        initAdapterAndLoad();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_repay;
    }

    private void initRecyclerView() {
        repayRecycleview.setLayoutManager(new LinearLayoutManager(this));
        // Only pull-to-refresh is active, which is why onLoadMore below is left empty.
        repayRecycleview.setLoadingMoreEnabled(false);
        repayRecycleview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The refresh indicator is stopped right away, before the request is sent, not
                // when it finishes.
                repayRecycleview.refreshComplete();
                //下拉刷新操作
                loadRepayInfo();
            }

            @Override
            public void onLoadMore() {
            }
        });
    }


    private void loadRepayInfo() {
        ApiRepay.getRepayInfo(this, new CusStringCallBack() {
            @Override
            public void onBefore(BaseRequest request) {
                // The empty layout switches state before the request and switches again in onAfter
                // when it ends.
                emptyLay.setErrorType(3);
            }

            @Override
            public void onAfter() {
                emptyLay.setErrorType(4);
            }


            @Override
            public void onSuccess(Entity entity, Call call, Response response) {
                // Only state 0 updates the list; any other state, or onError, leaves the current
                // rows as they were.
                switch (entity.state) {
                    case 0:
                        repayBean = new Gson().fromJson(entity.data, RepayBean.class);
                        bindRepayBean(repayBean);
                        break;
                }
            }

            @Override
            public void onError(Entity entity, Exception e) {
            }


        });
    }

    private void initAdapterAndLoad() {
        // The adapter is built only once, so later resumes reuse it and only reload its data.
        if (adapter == null) {
            adapter = new RepayAdapter(this, new RepayBean());
            repayRecycleview.setAdapter(adapter);
        }
        loadRepayInfo();
    }

    private void bindRepayBean(RepayBean bean) {
        // Guards against a response arriving before the adapter has been created.
        if (adapter != null) {
            adapter.setBean(bean);
        }
    }

}
