/*
 * Shows the result screen after a bank card has been added or changed: the BankCardDeal extra
 * picks the title and message. onCreate also broadcasts the refresh action that
 * BankCardManageActivity listens for, so the card list reloads while this screen is still open.
 * The OK button only closes the screen.
 */
package com.zenbeno.jinjian.mine.module.repay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenbeno.jinjian.R;
import com.zenbeno.jinjian._common.base.AppBaseActivity;

public class BankCardDealSuccessActivity extends AppBaseActivity {


    @BindView(R.id.tv_real_name_state)
    TextView tvRealNameState;           //状态提示

    private String dealType = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            //办理类型 0=新增 1=更换
            dealType = getIntent().getStringExtra("BankCardDeal");
        }
        // Compared ignoring case. A missing extra gives null, and null or any value other than "0"
        // or "1" leaves the header unset; in showDealResult it also leaves the message as the
        // layout defines it.
        if(dealType != null && dealType.equalsIgnoreCase("0")) {
            setHeader(true, "新增银行卡", null, null);
        }else if(dealType != null && dealType.equalsIgnoreCase("1")) {
            setHeader(true, "更换银行卡", null, null);
        }
        showDealResult();
        Intent mIntent = new Intent();
        mIntent.setAction("refreshBankCardManageNotification");
        sendBroadcast(mIntent);



    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_updata_pass_secessful_page;
    }


    /**
     * 设置状态提示
     */
    private void showDealResult() {
        if(dealType != null && dealType.equalsIgnoreCase("0")) {
            tvRealNameState.setText("恭喜您，新增银行卡成功！");
        }else if(dealType != null && dealType.equalsIgnoreCase("1")) {
            tvRealNameState.setText("恭喜您，更换银行卡成功！");
        }
    }

    @OnClick({R.id.btn_real_name_ok_state})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_real_name_ok_state://确定
                finish();
                break;
            default:
                break;
        }
    }
}
