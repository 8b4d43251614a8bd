/*
 * Home tab fragment with four entry rows, each of which opens a web page. In initView a coloured
 * strip as tall as the status bar is inserted at the top of the root layout, and the header title
 * is set. The click handler builds a bundle holding a title and a page address for the tapped row.
 * Three rows open CommonBroswerActivity, while the product row opens BorrowwingSchemWebActivity
 * with the same bundle keys. Field binding and click wiring are done by this fragment's
 * ButterKnife binding class, and initData does nothing.
 */
package com.zenbeno.jinjian.hzss;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenbeno.baselib.utils.DisplayUtils;
import com.zenbeno.baselib.utils.Logg;
import com.zenbeno.baselib.utils.ResUtils;
import com.zenbeno.jinjian.R;
import com.zenbeno.jinjian._common.base.AppMainTabFragment;
import com.zenbeno.jinjian._common.ui.CommonBroswerActivity;
import com.zenbeno.jinjian.hzss.status.BorrowwingSchemWebActivity;

/**
 * <p>
 * 主页标签页
 * <p>
 * 功能：
 * 1.进入公司动态
 * 2.进入慈善公益
 * 3.进入产品介绍
 * 4.进入合规资讯
 */

public class TabHzssFragment extends AppMainTabFragment {

    /**
     * Set by the binding class; each id must exist in the layout, or binding throws.
     */
    @BindView(R.id.ll_fragment_shengshi_dynamic)
    LinearLayout mllShengShiDynamic;
    @BindView(R.id.ll_fragment_borrowing_scheme)
    LinearLayout mllBorrowingScheme;
    @BindView(R.id.ll_fragment_charity)
    LinearLayout mllCharity;
    @BindView(R.id.ll_fragment_compliance_consulting)
    LinearLayout mllComlianceConsulting;
    /**
     * Found by hand in initView rather than bound, so it is null until initView runs.
     */
    TextView titleView;

    @Override
    protected void initView(View v) {
        super.initView(v);

        //改变状态栏颜色
        View view = new View(getActivity());
        // The strip takes this colour so that the area under the status bar matches the header.
        view.setBackgroundColor(ResUtils.getColor(R.color.color_bg_tv_blue));

        // The strip's height equals the status bar height, so the content below starts right under
        // the status bar.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.getStatusBarHeight(mContext));
        ( (LinearLayout) v).addView(view,0,layoutParams);

        titleView = (TextView) v.findViewById(R.id.tv_header_middle);
        titleView.setText("示例金服");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hzss;
    }

    @Override
    public void onMainTabResume() {
        // Only logs the tab becoming visible; no data is reloaded when the user returns to the
        // tab.
        Logg.log("basefragment", getFragmentName() + "-->onMainTabResume");
    }

    //先设置4个点击事件
    @OnClick({R.id.ll_fragment_shengshi_dynamic, R.id.ll_fragment_borrowing_scheme, R.id.ll_fragment_charity, R.id.ll_fragment_compliance_consulting})
    public void OnClick(View view) {
        // All four cases put the same two keys, key_title and browser_url, into a new Bundle. Any
        // id not listed here falls through with no action.
        switch (view.getId()) {
            case R.id.ll_fragment_shengshi_dynamic:
                Bundle dynamicBundle = new Bundle();
                dynamicBundle.putString("key_title", "公司动态");
                dynamicBundle.putString("browser_url", "http://app.example//static/protocol/Dynamic.html");
                openActivity(CommonBroswerActivity.class, dynamicBundle);
                break;
            case R.id.ll_fragment_charity:
                Bundle charityBundle = new Bundle();
                charityBundle.putString("key_title", "慈善公益");
                charityBundle.putString("browser_url", "http://app.example//static/protocol/Charitable.html");
                openActivity(CommonBroswerActivity.class, charityBundle);
                break;
            // Unlike the other three rows, this one opens BorrowwingSchemWebActivity.
            case R.id.ll_fragment_borrowing_scheme:
                Bundle productBundle = new Bundle();
                productBundle.putString("key_title", "产品介绍");
                productBundle.putString("browser_url", "http://app.example//static/protocol/prodcut.html");
                openActivity(BorrowwingSchemWebActivity.class, productBundle);
                break;
            case R.id.ll_fragment_compliance_consulting:
                Bundle complianceBundle = new Bundle();
                complianceBundle.putString("key_title", "合规资讯");
                complianceBundle.putString("browser_url", "http://app.example//static/protocol/Compliance.html");
                openActivity(CommonBroswerActivity.class, complianceBundle);
                break;
        }
    }
}
