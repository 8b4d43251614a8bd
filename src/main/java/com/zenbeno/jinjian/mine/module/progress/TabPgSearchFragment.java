/*
 * Builds the progress-query tab screen. initView runs after the annotated view fields are bound.
 * It sizes a status-bar spacer, sets the header title and hides the right header text. It then
 * attaches a vertical list whose adapter is wrapped so that a date row sits above the item rows.
 */
package com.zenbeno.jinjian.mine.module.progress;

import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenbeno.baselib.utils.DisplayUtils;
import com.zenbeno.baselib.utils.Logg;
import com.zenbeno.baselib.utils.ResUtils;
import com.zenbeno.jinjian.R;
import com.zenbeno.jinjian._common.base.AppMainTabFragment;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 类描述---进度查询
 */
public class TabPgSearchFragment extends AppMainTabFragment {

    @BindView(R.id.ll_statusBar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.tv_header_middle)
    TextView mTvHeaderMiddle;
    @BindView(R.id.tv_header_right)
    TextView mTvHeaderRight;
    @BindView(R.id.xrv_pgserarch)
    XRecyclerView mXrySerach;
    /**
     * Backing list handed to the adapter, giving one row per entry below the date header.
     */
    private List<String> items = new ArrayList<>();
    private SimpleDateFormat dateFormat;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pg_search;
    }

    @Override
    protected void initView(View view) {
        // Sets the spacer to the device status-bar height so the header is drawn below the status
        // bar.
        ViewGroup.LayoutParams layoutParams = mLlStatusBar.getLayoutParams();
        layoutParams.height = DisplayUtils.getStatusBarHeight(baseActivity);//状态栏高度
        mLlStatusBar.setLayoutParams(layoutParams);
        mTvHeaderMiddle.setText("进度查询");
        mTvHeaderRight.setVisibility(View.INVISIBLE);
        mXrySerach.setLayoutManager(new LinearLayoutManager(context));
        // Each row inflates item_progress_layout, and convert receives that row's string and
        // position.
        final CommonAdapter<String> commonAdapter = new CommonAdapter<String>(context, R.layout.item_progress_layout, items) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {


            }
        };
        // The pattern gives month and day with Chinese unit characters plus 24-hour time.
        dateFormat = new SimpleDateFormat("MM月dd日 HH:mm");
        //添加头部
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView dataHead = new TextView(context);
        // Forces the header to 23dp, converted to pixels, replacing the WRAP_CONTENT height set
        // above.
        linearParams.height = DisplayUtils.dp2px(getContext(), 23.0F); // 控件的高强制设成23dp
        dataHead.setGravity(Gravity.CENTER);
        dataHead.setBackgroundColor(ResUtils.getColor(R.color.color_line_blod_f3f4f5));
        // Shows the time at which the view was built, and nothing in this class updates it
        // afterwards.
        dataHead.setText(dateFormat.format(new Date()));
        dataHead.setLayoutParams(linearParams);
        // The wrapper places the header at the first adapter position, so the rows of the items
        // list come after it.
        HeaderAndFooterWrapper headerAndFooterWrapper = new HeaderAndFooterWrapper(commonAdapter);
        headerAndFooterWrapper.addHeaderView(dataHead);//添加头部
        mXrySerach.setAdapter(headerAndFooterWrapper);
        mXrySerach.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh ends the spinner at once without reloading anything.
                mXrySerach.refreshComplete();
            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onMainTabResume() {
        Logg.log("basefragment", getFragmentName() + "-->onMainTabResume");
    }
}
