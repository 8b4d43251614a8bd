/*
 * Shows the agreement page in a WebView when the device reports a network, and otherwise a
 * no-network panel with a retry button. The loading layer goes up while a page loads and comes
 * down at 100 percent progress or when the page finishes. The header title follows the page title.
 * Link taps stay inside the WebView, and a load error switches back to the no-network panel with
 * blank content in the WebView.
 */
package com.zenbeno.jinjian.mine.module.login;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

/**
 * 协议页
 */
public class ProtocolActivty extends AppBaseActivity {

    @BindView(R.id.no_net)
    View noNet;
    @BindView(R.id.about_protocol)
    WebView mWebView;
    @BindView(R.id.emptyLay)
    EmptyLayout2 emptyLay;
    @BindView(R.id.load_more_id)
    Button loadMore;
    @BindView(R.id.proWEB)
    View webLinear;


    @Override
    public int getContentViewId() {
        return R.layout.activity_protocol_page;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title stays empty until the page reports its own through onReceivedTitle.
        setHeader(true, "", null, null);
        setupWebView();
        setupRetryButton();
    }

    public void setupWebView() {
        WebSettings settings = mWebView.getSettings();
        // A wide viewport with overview mode fits the page to the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        if (NetState.getInstance().isNetworkAvailable(this)) {
            emptyLay.setErrorType(3);
            mWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    if (newProgress == 100) {
                        emptyLay.setErrorType(4);
                    }
                }

                @Override
                public void onReceivedTitle(WebView view, String title) {
                    setHeader(true, title, null, null);
                }
            });
            mWebView.loadUrl("http://app.example//static/protocol/agreement.html");
            mWebView.setWebViewClient(new webViewClient());
            noNet.setVisibility(View.INVISIBLE);
            webLinear.setVisibility(View.VISIBLE);
        } else {
            noNet.setVisibility(View.VISIBLE);
            webLinear.setVisibility(View.INVISIBLE);
            // Offline start: the loading layer comes down at once, since nothing loads until a
            // retry.
            emptyLay.setErrorType(4);
        }
    }

    public void setupRetryButton() {
        loadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry does nothing while still offline. Once online it reloads the page and
                // swaps the panels back, and the page callbacks then drive the loading layer.
                if (NetState.getInstance().isNetworkAvailable(ProtocolActivty.this)) {
                    mWebView.setWebViewClient(new webViewClient());
                    mWebView.loadUrl("http://app.example//static/protocol/agreement.html");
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

    private class webViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps every followed link inside this
            // WebView instead of handing it to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            emptyLay.setErrorType(3);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            //更新界面
            emptyLay.setErrorType(4);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            noNet.setVisibility(View.VISIBLE);
            // This uses GONE, unlike the INVISIBLE in the setup paths, so the web panel takes no
            // space; a successful retry makes it VISIBLE again.
            webLinear.setVisibility(View.GONE);
            // Replaces the WebView's own error page with an empty document, so the no-network
            // panel is the only error shown.
            mWebView.loadData("<html><body><h1></h1></body></html>", "text/html", "UTF-8");
        }
    }
}
