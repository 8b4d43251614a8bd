/*
 * Shows the outcome of a real-name verification or submission, then sends the user to a page that
 * depends on where they came from. onCreate sets the header and calls showState. showState reads
 * the "state" extra, and for two sources an int "SUBSTATE" extra, to pick the title, image and
 * message, and records a backTarget code. The header left image, the confirm button and the back
 * key all lead to goBack, which routes on that code. showState must run before any of these exits
 * so that backTarget is set.
 */
package com.zenbeno.jinjian.mine.module.realnameverification.avtivity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenbeno.baselib.utils.TextUtils;
import com.zenbeno.jinjian.MainTabActivity;
import com.zenbeno.jinjian.R;
import com.zenbeno.jinjian._common.base.AppBaseActivity;
import com.zenbeno.jinjian.home.module.onlineapply.CreditInfoActivity;
import com.zenbeno.jinjian.mine.module.myprogress.MyProgressActivity;

/**
 * 根据传入的来源和状态显示提交/审核结果
 */
public class VerificationStateActivity extends AppBaseActivity {

    /**
     * Filled by VerificationStateActivity_ViewBinding's constructor and set back to null by its
     * unbind.
     */
    @BindView(R.id.tv_header_middle)
    TextView mTvHeaderMiddle;
    @BindView(R.id.iv_header_left)
    ImageView mIvHeaderLeft;
    @BindView(R.id.img_state)
    ImageView mImgState; // 提交的状态图片
    @BindView(R.id.tv_real_name_state)
    TextView mTvRealNameState; // 提交的状态描述
    @BindView(R.id.btn_real_name_ok_state)
    Button mBtnRealNameOkState;
    /**
     * Written only by showState and read only by goBack. The value 1 opens the main tab screen at
     * index 0, 2 follows the state_back extra, and 3 or the untouched 0 just finish.
     */
    private int backTarget;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 第一步，设置头部
        setHeader(true, "个人信息预览", null, null);

        // 第二步，初始化控件
        showState();

        // headerLeftImage belongs to the base activity; its click is routed to goBack like the
        // other exits.
        headerLeftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
    }

    /**
     * It must contain every id that VerificationStateActivity_ViewBinding requires, or binding
     * throws.
     */
    @Override
    public int getContentViewId() {
        return R.layout.activity_verification_state;
    }


    /**
     * Sources it does not recognise leave the views as laid out and backTarget at 0, so leaving
     * the screen simply finishes it.
     */
    private void showState() {
        switch (getIntent().getStringExtra("state")) {
            case "RealNameVerifiationActivity": {
                mIvHeaderLeft.setVisibility(View.VISIBLE);
                // The SUBSTATE lookups use different defaults. If the extra is absent, the first
                // test reads -1 and fails, the second reads 2 and fails, and the third reads 2 and
                // matches. A missing SUBSTATE is therefore shown as a submitted application with
                // backTarget 1.
                if (getIntent().getIntExtra("SUBSTATE", -1) == 1) {
                    this.backTarget = 1;
                    mTvHeaderMiddle.setText("实名认证审核中");
                    mImgState.setImageResource(R.mipmap.fragment_mine_audit);
                    mIvHeaderLeft.setVisibility(View.VISIBLE);
                    mTvRealNameState.setText("您的已提交实名认证,实名信息正在审核中");
                } else if (getIntent().getIntExtra("SUBSTATE", 2) == 0) {
                    this.backTarget = 2;
                    mTvHeaderMiddle.setText("申请成功");
                    mImgState.setImageResource(R.mipmap.activity_commitstate_success);
                    mTvRealNameState.setText("恭喜您，实名认证成功！");
                } else if (getIntent().getIntExtra("SUBSTATE", 2) == 2) {
                    this.backTarget = 1;
                    mTvHeaderMiddle.setText("申请成功");
                    mImgState.setImageResource(R.mipmap.activity_commitstate_success);
                    mTvRealNameState.setText("恭喜您，实名认证申请成功！我们会尽快审核您的信息");
                }
                break;
            }
            // Reports the pending review with backTarget 2, so with no state_back extra going back
            // opens tab index 2 of MainTabActivity.
            case "TabMineFragment2": {
                this.backTarget = 2;
                mTvHeaderMiddle.setText("实名认证审核中");
                mImgState.setImageResource(R.mipmap.fragment_mine_audit);
                mIvHeaderLeft.setVisibility(View.VISIBLE);
                mTvRealNameState.setText("您的实名信息正在审核中");
                break;
            }
            // This case and the next differ only in title and message text; both show the failure
            // image and return to tab index 0.
            case "TabHomeFrament": {
                this.backTarget = 1;
                mTvHeaderMiddle.setText("提交失败");
                mImgState.setImageResource(R.mipmap.activity_commitstate_field);
                mIvHeaderLeft.setVisibility(View.VISIBLE);
                mTvRealNameState.setText("您有一条正在处理的进件请稍后再试");
                break;
            }
            case "TabHomeFrament1": {
                this.backTarget = 1;
                mTvHeaderMiddle.setText("申请失败");
                mImgState.setImageResource(R.mipmap.activity_commitstate_field);
                mIvHeaderLeft.setVisibility(View.VISIBLE);
                mTvRealNameState.setText("您有一条正在处理的协助请稍后再试");
                break;
            }
            // An absent SUBSTATE reads as 2 here, which matches none of 1, 0 or -1, so the views
            // are left unchanged and backTarget stays 0. SUBSTATE 1 sets backTarget 3, which
            // goBack also treats as finish, closing this screen instead of opening the main tabs.
            case "PersionInfoViewActivity": {

                if (getIntent().getIntExtra("SUBSTATE", 2) == 1) {
                    this.backTarget = 3;
                    mTvHeaderMiddle.setText("提交失败");
                    mImgState.setImageResource(R.mipmap.activity_commitstate_field);
                    mIvHeaderLeft.setVisibility(View.VISIBLE);
                    mTvRealNameState.setText("提交失败，请稍后再试");
                } else if (getIntent().getIntExtra("SUBSTATE", 2) == 0) {
                    this.backTarget = 1;
                    mTvHeaderMiddle.setText("提交成功");
                    mImgState.setImageResource(R.mipmap.activity_commitstate_success);
                    mIvHeaderLeft.setVisibility(View.VISIBLE);
                    mTvRealNameState.setText("恭喜您，您的线上进件提交成功！");
                } else if (getIntent().getIntExtra("SUBSTATE", 2) == -1) {
                    this.backTarget = 1;
                    mTvHeaderMiddle.setText("提交失败");
                    mImgState.setImageResource(R.mipmap.activity_commitstate_field);
                    mIvHeaderLeft.setVisibility(View.VISIBLE);
                    mTvRealNameState.setText("您有一条正在处理的进件请稍后再试");
                }

                break;
            }
            // Displays the text passed in the "Message" extra instead of a fixed string.
            case "CreditNocheat": {
                this.backTarget = 1;
                mTvHeaderMiddle.setText("进件失败");
                mImgState.setImageResource(R.mipmap.activity_commitstate_field);
                mIvHeaderLeft.setVisibility(View.VISIBLE);
                mTvRealNameState.setText(getIntent().getStringExtra("Message"));
                break;
            }
            default:
                break;
        }
    }

    /**
     * Handles clicks forwarded by the binding class: the header image and the confirm button both
     * leave through goBack, and any other id is ignored.
     */
    @OnClick({R.id.iv_header_left, R.id.btn_real_name_ok_state})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_real_name_ok_state:
            case R.id.iv_header_left: {
                goBack();
                break;
            }
            default:
                break;
        }
    }

    /**
     * The key code is compared as decimal strings; only the back key triggers goBack, and every
     * key is then passed on to the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // super.onKeyDown still runs afterwards, so the default back handling follows the
        // navigation.
        if (TextUtils.equalsSafe(keyCode + "", KeyEvent.KEYCODE_BACK + "")) {

            goBack();//回到栏目

        }
        return super.onKeyDown(keyCode, event);

    }


    /**
     * Routes on backTarget, as set by showState for the given source and SUBSTATE.
     */
    private void goBack() {

        Bundle bundle = new Bundle();

        switch (this.backTarget) {
            case 1: {
                // The tab index travels in the bundle under key_tab_index: 0 here, 2 for case 2
                // with a blank state_back.
                bundle.putInt("key_tab_index", 0);
                openActivity(MainTabActivity.class, bundle);
                break;
            }
            case 2: {

                // state_back names the page to return to. Blank or absent gives tab index 2,
                // page_progress opens MyProgressActivity with no bundle, and page_credit opens
                // CreditInfoActivity with the still-empty bundle. Any other value opens nothing
                // and leaves this screen showing.
                String backPage = getIntent().getStringExtra("state_back");

                if (TextUtils.isBlank(backPage)) {
                    bundle.putInt("key_tab_index", 2);
                    openActivity(MainTabActivity.class, bundle);
                } else if (TextUtils.equalsSafe(backPage, "page_progress")) {
                    openActivity(MyProgressActivity.class, null, true);
                } else if (TextUtils.equalsSafe(backPage, "page_credit")) {
                    openActivity(CreditInfoActivity.class, bundle, true);
                }
                break;
            }
            // Covers backTarget 3 and the unset value 0.
            default: {
                finish();
                break;
            }
        }
    }
}
