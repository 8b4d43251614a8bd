/*
 * A browser screen with its own header offering back and close. Back steps through web page
 * history via the fragment's goBack, while close finishes at once whatever the history. It builds
 * its layout through getContentViewFallback, opts out of the base header wrapper and hands
 * browser_url from the intent extras to a BroswerFragment in fl_container.
 */
package com.zenbeno.jinjian._common.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenbeno.baselib.utils.ResUtils;
import com.zenbeno.jinjian.R;
import com.zenbeno.jinjian._common.base.AppBaseActivity;

public class CommonCloseBroswerActivity extends AppBaseActivity {

    private BroswerFragment<CommonCloseBroswerActivity> fragment;

    @Override
    public int getContentViewId() {
        return 0;
    }

    @Override
    public View getContentViewFallback() {
        return ResUtils.inflate(this, R.layout.activity_common_close_broswer);
    }

    @Override
    public boolean shouldWrapWithHeader() {
        // The layout has its own header with back and close.
        return false;
    }

    @BindView(R.id.iv_broswerheader_left)
    ImageView ivBroswerheaderLeft;
    @BindView(R.id.iv_broswerheader_close)
    ImageView ivBroswerheaderClose;
    @BindView(R.id.tv_broswerheader_middle)
    TextView tvBroswerheaderMiddle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Extras are required. A missing browser_url lets the fragment fall back to its default
        // address, and a missing title shows as empty text.
        Bundle args = getIntent().getExtras();
        String title = args.getString("key_title");
        String url = args.getString("browser_url");

        tvBroswerheaderMiddle.setText(title==null? "":title);

        fragment = new BroswerFragment<>();
        Bundle fragmentArgs = new Bundle();
        fragmentArgs.putString("browser_url", url);
        fragment.setArguments(fragmentArgs);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container,fragment, fragment.getFragmentName())
                .commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // The fragment is set in onCreate, so the plain super call only runs if back arrives
        // before that.
        if (fragment != null) {
            fragment.goBack();
        } else
            super.onBackPressed();
    }

    @OnClick({R.id.iv_broswerheader_left, R.id.iv_broswerheader_close})
    public void onClick(View view) {
        // Both header buttons share this handler. Left behaves like the system back key, while
        // close skips page history and ends the activity.
        switch (view.getId()) {
            case R.id.iv_broswerheader_left://左按钮
                onBackPressed();
                break;
            case R.id.iv_broswerheader_close://关闭
                finish();
                break;
        }
    }
}
