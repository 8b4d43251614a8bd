/*
 * Shows a fixed submission-succeeded screen, filled by showSubmitState once super.onCreate has
 * run. Tapping the back arrow or the confirm button opens MainTabActivity with a Bundle whose
 * key_tab_index is 0. Its view ids and binding match SubmitFailActivity; only the layout, image,
 * texts and click result differ.
 */
package com.zenbeno.jinjian.home.module.onlineapply.perfectinformation;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenbeno.baselib.utils.ResUtils;
import com.zenbeno.jinjian.MainTabActivity;
import com.zenbeno.jinjian.R;
import com.zenbeno.jinjian._common.base.AppBaseActivity;

/**
 * describe: 提交成功界面
 */

public class SubmitSeccesActivity extends AppBaseActivity {


    @BindView(R.id.tv_header_middle)
    TextView mTvHeaderMiddle;
    @BindView(R.id.iv_header_left)
    ImageView mIvHeaderLeft;
    @BindView(R.id.submit_state_tv)
    TextView mSubmitStateTv;
    @BindView(R.id.submit_content_tv)
    TextView mSubmitContentTv;
    @BindView(R.id.submit_img)
    ImageView mSubmitImg;
    @BindView(R.id.submit_ok_state_btn)
    Button mSubmitOkStateBtn;

    @Override
    public int getContentViewId() {
        return R.layout.activity_line_motivated_submitg_succes_page;
    }

    @Override
    public boolean shouldWrapWithHeader() {
        // False because the layout carries its own header views, bound by id and filled in
        // showSubmitState.
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Placed after super.onCreate because it dereferences the bound view fields.
        showSubmitState();
    }

    public void showSubmitState(){
        mIvHeaderLeft.setVisibility(View.VISIBLE);
        mSubmitOkStateBtn.setBackgroundColor(ResUtils.getColor(R.color.color_bg_tv_blue));
        mSubmitOkStateBtn.setText("确认");
        mTvHeaderMiddle.setText("提交成功");
        mSubmitImg.setImageResource(R.mipmap.activity_commitstate_success);
        mSubmitStateTv.setText("恭喜您，补充资料提交成功！");
        // Cleared explicitly so that only the single success line is shown.
        mSubmitContentTv.setText("");
    }

    @OnClick({R.id.iv_header_left, R.id.submit_ok_state_btn})
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        // Tab index 0 is passed under key_tab_index; MainTabActivity must read the same key name
        // for this value to take effect.
        bundle.putInt("key_tab_index", 0);
        // every bound view returns to the main tabs
        view.getId();
        // Only opens MainTabActivity; unlike the failure screen, this click handler does not call
        // finish.
        openActivity(MainTabActivity.class, bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }
}
