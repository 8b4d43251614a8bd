/*
 * Reads key_title and browser_url from the launching intent, shows the title in the base header
 * and places a BroswerFragment holding the URL in fl_container. Back presses from the system key
 * or the header arrow go to the fragment's goBack, which steps back through page history and
 * finishes this activity when none is left.
 */
package com.zenbeno.jinjian._common.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.zenbeno.jinjian.R;
import com.zenbeno.jinjian._common.base.AppBaseActivity;

public class CommonBroswerActivity extends AppBaseActivity {

    BroswerFragment<CommonBroswerActivity> fragment;

    @Override
    public int getContentViewId() {
        return R.layout.activity_common_broswer;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Callers must supply extras. Either key may be absent, which gives a null title or the
        // fragment's default URL.
        Bundle args = getIntent().getExtras();
        String title = args.getString("key_title");
        String url = args.getString("browser_url");

        fragment = new BroswerFragment<>();
        Bundle fragmentArgs = new Bundle();
        fragmentArgs.putString("browser_url", url);
        fragment.setArguments(fragmentArgs);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container,fragment, fragment.getFragmentName())
                .commitAllowingStateLoss();

        //显示header的返回按钮
        headerLeftImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        headerLeftImage.setVisibility(View.VISIBLE);
        setHeader(false, title, null, null);
    }

    @Override
    public void onBackPressed() {
        if (fragment != null) {
            fragment.goBack();
        } else
            super.onBackPressed();
    }
}
