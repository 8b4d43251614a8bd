/*
 * Shows the result of an outside-visit request based on the integer extra "tag". A value of 0
 * gives the success title, image and texts, and any other value gives the failure ones. The layout
 * has its own header views, so the base-class header wrapping is turned off; the left icon is
 * shown and the right text hidden. Both the confirm button and the left header icon close the
 * screen.
 */
package com.zenbeno.jinjian.mine.module.external.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenbeno.baselib.utils.ResUtils;
import com.zenbeno.jinjian.R;
import com.zenbeno.jinjian._common.base.AppBaseActivity;

public class CommitStateActivity extends AppBaseActivity {

    @BindView(R.id.tv_header_middle)
    TextView mTvHeaderMiddle;
    @BindView(R.id.iv_header_left)
    ImageView mIvHeaderLeft;
    @BindView(R.id.tv_header_right)
    TextView mTvHeaderRight;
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
        return R.layout.activity_commit_state;
    }

    @Override
    public boolean shouldWrapWithHeader() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showCommitState();
    }

    private void showCommitState() {
        mIvHeaderLeft.setVisibility(View.VISIBLE);
        mTvHeaderRight.setVisibility(View.INVISIBLE);
        // The confirm button gets the same blue background whatever the outcome.
        mSubmitOkStateBtn.setBackgroundColor(ResUtils.getColor(R.color.color_bg_tv_blue));

        Intent intent = getIntent();
        // A missing extra falls back to 3100, which is not 0, so the failure view appears.
        int state = intent.getIntExtra("tag", 3100);

        switch (state) {
            case 0:
                mTvHeaderMiddle.setText("提交成功");
                mSubmitImg.setImageResource(R.mipmap.activity_commitstate_success);
                mSubmitStateTv.setText("恭喜您，您的外访协助申请成功！");
                mSubmitContentTv.setText("1-2个工作日内我们的工作人员会与您联系。");
                break;
            default:
                mTvHeaderMiddle.setText("申请失败");
                mSubmitImg.setImageResource(R.mipmap.activity_commitstate_field);
                mSubmitStateTv.setText("您有一条正在处理的协助,请稍后再试。");
                // The failure branch empties the second line, so it shows no follow-up text.
                mSubmitContentTv.setText("");
                break;
        }

    }

    @OnClick({R.id.submit_ok_state_btn, R.id.iv_header_left})
    public void onClick(View view) {
        // Both ids fall through to the same finish call.
        switch (view.getId()) {
            case R.id.submit_ok_state_btn:
            case R.id.iv_header_left:
                finish();
                break;
            default:
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }
}
