/*
 * Shows one web page inside a WebView, and switches between the page container and a no-network
 * view based on connectivity at start, on retry and on load errors. onCreate sets the header, then
 * setupWebView picks which view to show and starts the first load. setupRetryButton wires a button
 * that repeats the load once the network is back. The emptyLay state is set to 3 when a load
 * begins and to 4 when it ends, both from the chrome client's progress callback and from the inner
 * webViewClient.
 */
package com.zenbeno.jinjian.mine.module.login;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import butterknife.BindView;

import com.zenbeno.baselib.utils.NetState;
import com.zenbeno.jinjian.R;
import com.zenbeno.jinjian._common.base.AppBaseActivity;
import com.zenbeno.jinjian._common.view.EmptyLayout2;

public class AboutWeActivity extends AppBaseActivity {
    @BindView(R.id.about_wv)
    WebView mWebView;
    @BindView(R.id.no_net)
    View noNet;
    @BindView(R.id.aboutweb)
    View webLinear;
    @BindView(R.id.load_more_id)
    Button loadMore;
    @BindView(R.id.emptyLay)
    EmptyLayout2 emptyLay;

    @Override
    public int getContentViewId() {
        return R.layout.activity_about_mine_page;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeader(true, "关于我们", null, null);
        setupWebView();
        setupRetryButton();
    }

    public void setupWebView() {
        //设置适应屏幕
        WebSettings mWebSettings = mWebView.getSettings();
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        //启用js
        mWebSettings.setJavaScriptEnabled(true);
        // 网页支持通过js打开多窗口
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Connectivity is checked only once here; when it is absent, no WebChromeClient or
        // webViewClient is attached and nothing loads, so the page can only be fetched later
        // through the retry button.
        if (NetState.getInstance().isNetworkAvailable(this)) {
            // State 3 is set before the load starts, and the progress callback below moves it to
            // 4.
            emptyLay.setErrorType(3);
            mWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    // Only progress 100 switches emptyLay to 4; intermediate values leave state 3
                    // in place.
                    if (newProgress == 100){
                        emptyLay.setErrorType(4);
                    }
                }

            });
            mWebView.loadUrl("http://app.example//static/protocol/about.html");
            mWebView.setWebViewClient(new webViewClient());
            noNet.setVisibility(View.INVISIBLE);
            webLinear.setVisibility(View.VISIBLE);
        } else {
            // Offline start: the no-network view is shown and emptyLay goes straight to 4, since
            // no load will report completion.
            noNet.setVisibility(View.VISIBLE);
            webLinear.setVisibility(View.INVISIBLE);
            emptyLay.setErrorType(4);
        }
    }

    /**
     * Re-checks connectivity at click time; when still offline the click does nothing and the
     * no-network view stays. It attaches a fresh webViewClient before loading, so the start,
     * finish and error callbacks apply even when setupWebView took the offline branch, though no
     * chrome client is added in that case.
     */
    public void setupRetryButton() {
        loadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetState.getInstance().isNetworkAvailable(AboutWeActivity.this)) {
                    mWebView.setWebViewClient(new webViewClient());
                    mWebView.loadUrl("http://app.example//static/protocol/about.html");
                    noNet.setVisibility(View.INVISIBLE);
                    webLinear.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    // Web视图
    private class webViewClient extends WebViewClient {

        /**
         * Loading the URL itself and returning true keeps every followed link inside this WebView
         * instead of handing it to another app.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        /**
         * Runs for each navigation, including links followed through shouldOverrideUrlLoading, so
         * state 3 is set again for every page.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            emptyLay.setErrorType(3);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            emptyLay.setErrorType(4);
        }


        /**
         * On a load error the page container is set to GONE, unlike the INVISIBLE used elsewhere,
         * and the no-network view is shown so the retry button can be reached. Loading a blank
         * HTML document replaces the failed content in the WebView.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            noNet.setVisibility(View.VISIBLE);
            webLinear.setVisibility(View.GONE);
            mWebView.loadData("<html><body><h1></h1></body></html>", "text/html", "UTF-8");
        }
    }

}
