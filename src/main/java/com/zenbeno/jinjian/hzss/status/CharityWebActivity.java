/*
 * Shows a fixed web page in a WebView under the "慈善公益" header, and switches between the page and a
 * no-network panel. onCreate sets the header. initWebView then sets up the WebView and either
 * loads the page or shows the offline panel, depending on the connection, and initContentView
 * makes the retry button repeat that load. The inner webViewClient keeps links inside the WebView,
 * drives the EmptyLayout loading overlay from page start and finish, and switches to the offline
 * panel when a load fails.
 */
package com.zenbeno.jinjian.hzss.status;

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
import com.zenbeno.jinjian._common.view.EmptyLayout;

public class CharityWebActivity extends AppBaseActivity {

    @BindView(R.id.wv_charity)
    WebView mWebView;
    /**
     * noNet and webLinear always change together: whenever one is shown, the other is hidden.
     */
    @BindView(R.id.no_net)
    View noNet;
    @BindView(R.id.ll_charity)
    View webLinear;
    @BindView(R.id.load_more_id)
    Button loadMore;
    @BindView(R.id.emptyLay)
    EmptyLayout emptyLay;

    /**
     * The layout must contain every id looked up in CharityWebActivity_ViewBinding, or binding
     * throws.
     */
    @Override
    public int getContentViewId() {

        return R.layout.activity_charity_page;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeader(true, "慈善公益", null, null);
        initWebView();
        // The first load happens in initWebView; initContentView only sets up the button for later
        // attempts.
        initContentView();

    }

    public void initWebView() {

        WebSettings setting = mWebView.getSettings();
        // 设置宽
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);
        // 设置是否加载js
        setting.setJavaScriptEnabled(true);
        // 设置是否支持多窗口
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        // The connection is checked only once here; if the network drops later, onReceivedError
        // switches the screen to the offline panel.
        boolean netState = NetState.getInstance().isNetworkAvailable(CharityWebActivity.this);
        if (netState) {
            // 3：显示加载中，4：隐藏
            emptyLay.setErrorType(3);
            //获取进度
            mWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    // Progress 100 hides the overlay, and onPageFinished hides it too, so either
                    // signal ends the loading state.
                    if (newProgress == 100) {
                        emptyLay.setErrorType(4);
                    }

                }
            });
            //视图处理类
            mWebView.setWebViewClient(new webViewClient());
            //加载网页
            mWebView.loadUrl("http://www.company.example//static/protocol/about.html");
            noNet.setVisibility(View.INVISIBLE);
            webLinear.setVisibility(View.VISIBLE);
        } else {
            noNet.setVisibility(View.VISIBLE);
            webLinear.setVisibility(View.INVISIBLE);
            // When offline, nothing loads, so the overlay is hidden and the no-network panel takes
            // the place of the page.
            emptyLay.setErrorType(4);
        }
    }

    public void initContentView() {

        loadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // While still offline, a tap does nothing. When online, it sets a new client and
                // reloads the same page. If the first attempt was offline, no WebChromeClient was
                // ever set, so only onPageFinished hides the overlay.
                boolean netState = NetState.getInstance().isNetworkAvailable(CharityWebActivity.this);
                if (netState) {
                    mWebView.setWebViewClient(new webViewClient());
                    mWebView.loadUrl("http://www.company.example//static/protocol/about.html");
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

    // WebViewClient主要帮助WebView处理各种通知、请求事件
    private class webViewClient extends WebViewClient {
        //当点击该页面中的链接的时候是否在当前的webView里跳转，还是打开一个浏览器
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the url here and returning true keeps every followed link inside this
            // WebView instead of passing it to another app.
            view.loadUrl(url);
            return true;
        }

        //开始加载网页
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Each new page load, including links followed above, shows the overlay again until
            // the page finishes.
            emptyLay.setErrorType(3);
        }

        //网页加载结束
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            emptyLay.setErrorType(4);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // A failed load hides the page area completely (GONE rather than INVISIBLE) and shows
            // the no-network panel. An empty document then replaces the failed page, so its error
            // content does not appear when retry makes the page area visible again.
            super.onReceivedError(view, errorCode, description, failingUrl);
            noNet.setVisibility(View.VISIBLE);
            webLinear.setVisibility(View.GONE);
            //加载出错，执行相关处理
            mWebView.loadData("<html><body><h1></h1></body></html>", "text/html", "UTF-8");

        }
    }
}
