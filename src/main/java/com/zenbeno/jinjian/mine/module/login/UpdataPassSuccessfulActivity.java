/*
 * Shows a fixed "password changed" result and sends the user back to login. onCreate fills the
 * bound button, image and text with the success state. Pressing the button opens MyLoginActivity
 * and finishes this screen, so going back from login does not return here.
 */
package com.zenbeno.jinjian.mine.module.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenbeno.jinjian.R;
import com.zenbeno.jinjian._common.base.AppBaseActivity;

/**
 * 类描述：重新设置密码
 */

public class UpdataPassSuccessfulActivity extends AppBaseActivity {

    @BindView(R.id.btn_real_name_ok_state)
    Button mSubmitOkStateBtn;
    @BindView(R.id.tv_real_name_state)
    TextView mSubmitStateTv;
    @BindView(R.id.img_state)
    ImageView mSubmitImg;

    @Override
    public int getContentViewId() {
        return R.layout.activity_updata_pass_secessful_page;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setHeader(true, "修改成功", null, null);
        showSuccessState();
    }

    public void showSuccessState() {

        mSubmitOkStateBtn.setText("重新登录");
        mSubmitImg.setImageResource(R.mipmap.activity_commitstate_success);
        mSubmitStateTv.setText("恭喜您，密码修改成功！");

    }

    /**
     * Only this button's id is handled; clicks from any other view passed in do nothing.
     */
    @OnClick(R.id.btn_real_name_ok_state)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_real_name_ok_state://跳转登录页面
                openActivity(MyLoginActivity.class);
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }
}
