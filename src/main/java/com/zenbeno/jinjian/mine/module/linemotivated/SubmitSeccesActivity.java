/*
 * Shows a fixed success page after the online application is submitted, with a success image and a
 * congratulation message. SubmitSeccesActivity_ViewBinding supplies the view fields and forwards
 * both tappable views to onClick. showResult fills the page during onCreate. It is the only one of
 * the three pages whose confirm tap leads to another screen.
 */
package com.zenbeno.jinjian.mine.module.linemotivated;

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
 * 线上激励的提交成功界面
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
        // The binding needs all six IDs in this layout, or lookup throws when the page is bound.
        return R.layout.activity_line_motivated_submitg_succes_page;
    }

    @Override
    public boolean shouldWrapWithHeader() {
        // Returns false, so the base class adds no header; the layout's own title and back arrow
        // are used.
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Safe only once super.onCreate has bound the views. Unbound fields are null, and
        // showResult would throw NullPointerException.
        showResult();
    }

    public void showResult() {
        mIvHeaderLeft.setVisibility(View.VISIBLE);
        mSubmitOkStateBtn.setBackgroundColor(ResUtils.getColor(R.color.color_bg_tv_blue));
        mSubmitOkStateBtn.setText("确认");
        mTvHeaderMiddle.setText("提交成功");
        mSubmitImg.setImageResource(R.mipmap.activity_commitstate_success);
        mSubmitStateTv.setText("恭喜您,您的线上进件提交成功!");
        // Blanks the secondary line so that only the state message carries text.
        mSubmitContentTv.setText("");
    }

    @OnClick({R.id.iv_header_left, R.id.submit_ok_state_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_header_left:
                finish();
                break;
            // The confirm button opens MainTabActivity, while the back arrow closes the page.
            case R.id.submit_ok_state_btn:
                // openActivity comes from AppBaseActivity, and this call by itself does not finish
                // the current page.
                openActivity(MainTabActivity.class);
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }
}
