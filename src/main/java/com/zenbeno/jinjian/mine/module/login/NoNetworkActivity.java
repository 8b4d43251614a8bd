/*
 * Full-screen offline notice shown without the shared header; its refresh button only closes the
 * screen, returning to whatever lies beneath it.
 */
package com.zenbeno.jinjian.mine.module.login;

import android.os.Bundle;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenbeno.jinjian.R;
import com.zenbeno.jinjian._common.base.AppBaseActivity;

public class NoNetworkActivity extends AppBaseActivity {

    @BindView(R.id.load_more_id)
    Button refreshBtn;

    @Override
    public int getContentViewId() {
        return R.layout.activity_no_network_page;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean shouldWrapWithHeader() {
        return false;
    }

    /**
     * No network check is made here; the button simply finishes.
     */
    @OnClick(R.id.load_more_id)
    public void onClick() {
        finish();
    }
}
