/*
 * Hosts a WebView that loads a URL taken from its arguments and switches an EmptyLayout2 between
 * state 3 while loading, state 4 once loaded and state 2 on error. Its WebViewClient sends every
 * http or https navigation back through loadUrl, turns "hzd:" links into a broadcast plus a jump
 * to the bank card screen, and cancels on certificate errors. The loadFailed flag connects the
 * callbacks: an error sets it so later progress or finish events keep the error layout showing,
 * and a reload clears it. The host activity, cast from the attach context, is finished when page
 * history runs out.
 */
package com.zenbeno.jinjian._common.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.zenbeno.baselib.ui.activity.BaseActivity;
import com.zenbeno.baselib.utils.Logg;
import com.zenbeno.jinjian.R;
import com.zenbeno.jinjian._common.base.AppBaseFragment;
import com.zenbeno.jinjian._common.view.EmptyLayout2;
import com.zenbeno.jinjian.mine.module.repay.activity.BankCardManageActivity;

/**
 * 通用的浏览器界面
 */
public class BroswerFragment<T extends BaseActivity> extends AppBaseFragment {

    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.emptyLay)
    EmptyLayout2 emptyLay;

    /**
     * Cast unchecked from the attach context. goBack and the "hzd:" branch call it, so the
     * fragment must sit in an activity of type T.
     */
    private T host;
    /**
     * Holds the current address, updated on page start, on finish and for each intercepted link,
     * so loadUrl always uses the latest one.
     */
    private String url = "https://www.baidu.com";
    //加载网页失败标志
    private boolean loadFailed;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_broswer;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        host = (T) context;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        initWebView();
        readArguments();
    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            // The default applies when the key is absent or maps to null, which covers hosts that
            // pass a null URL.
            url = args.getString("browser_url", "https://www.baidu.com");
        }
    }

    @Override
    protected void initData() {
        loadUrl();
    }


    @Override
    public void onResume() {
        super.onResume();
        mWebView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mWebView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mWebView.destroy();
    }

    @Override
    public void setLoading(boolean show) {
        // The flag is ignored; every call switches the layout to state 3.
        emptyLay.setErrorType(3);
    }

    @Override
    public void hideLoading() {
        // Keeps the error state after a failed load, because progress and finish callbacks still
        // arrive afterwards.
        if (!loadFailed)
            emptyLay.setErrorType(4);// 隐藏异常布局
    }

    /**
     * Overridable hook, called on page start and for each intercepted http or https link.
     */
    protected void onPageStart(WebView view, String url) {
        setLoading(true);
    }

    /**
     * Records the finished page's URL so that a later loadUrl reloads that page.
     */
    protected void onPageFinish(WebView view, String url) {
        this.url = url;
        hideLoading();
    }

    // 接收网页标题
    protected void onTitleReceived(WebView view, String title) {
    }

    // 接收网页图标
    protected void onIconReceived(WebView view, Bitmap icon) {
    }

    /**
     * 初始化webview
     */
    private void initWebView() {
        WebSettings webSettings = mWebView.getSettings();
        // 设置支持javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 不使用缓存
        webSettings.setAllowFileAccess(true);  //设置可以访问文件
        // The file-URL access switches exist only from API 16, so they are set only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }
        webSettings.setBuiltInZoomControls(false);//设置内置的缩放控件
        webSettings.setUseWideViewPort(true);// 页面适应屏幕
        webSettings.setLoadWithOverviewMode(true);// 页面适应屏幕
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webSettings.setPluginState(WebSettings.PluginState.ON);//插件效果打开（如flash、QuickTime、Java）
            webSettings.setDisplayZoomControls(false);//关闭原生webView的缩放按钮
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { //允许https页面加载http的图片、媒体等资源
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Both clients are inner classes, so their callbacks change this fragment's url,
        // loadFailed and layout directly.
        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.setWebChromeClient(new MyWebChromeClient());

        emptyLay.setOnReLoadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while the layout reports loading, so repeated taps do not stack
                // reloads. Clearing loadFailed lets the next hideLoading dismiss the error state.
                if (!emptyLay.isLoading()) {
                    mWebView.reload();
                    loadFailed = false;
                }
            }

        });
    }

    public void goBack() {
        if (mWebView.canGoBack()) { //返回网页上一页
            mWebView.goBack();
        } else {//关闭webview所在的activity
            host.finish();
        }
    }

    private void loadUrl() {
        // loadUrl returns before the page loads, so an error callback can still set the flag again
        // after this reset.
        mWebView.loadUrl(url);
        loadFailed = false;
    }


    /**
     * 自定义的webchromeclient 主要实现加载进度的改变现实 以及 网页title的改变
     */
    private class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            onTitleReceived(view, title);
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
            onIconReceived(view, icon);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Hides the loading state early, before onPageFinished. For example, progress 95 hides
            // it unless an error has occurred.
            if (newProgress > 90) {
                hideLoading();
            }
        }
    }

    /**
     * 自定义的webviewclient，处理http链接和"hzd:"链接的跳转
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            onPageStart(view, url);
            BroswerFragment.this.url = url;
        }

        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true stops the WebView from navigating on its own; loading through loadUrl
            // instead shows the loading state and keeps url and loadFailed in step.
            if (url.startsWith("http:") || url.startsWith("https:")) {
                onPageStart(view, url);
                BroswerFragment.this.url = url;
                loadUrl();
                return true;
            } else if (url.startsWith("hzd:")) {
                Intent intent = new Intent();
                intent.setAction("refreshBankCardManageNotification");
                host.sendBroadcast(intent);
                openActivity(BankCardManageActivity.class);
                host.finish();
                return true;
            } else {
                return super.shouldOverrideUrlLoading(view, url);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            onPageFinish(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Logg.log("webview", "web view error :" + errorCode + "\n" + description);
            loadFailed = true;
            // Shows layout state 2 and marks the load as failed, so hideLoading keeps the error
            // visible.
            emptyLay.setErrorType(2);

        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书校验失败时不继续加载
            handler.cancel();
        }
    }
}
