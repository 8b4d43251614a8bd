/*
 * Checks the agreement page and the about page, each a WebView screen with a no-network panel and
 * a retry button. When online, assertShows requires the web panel to be visible, no_net to be
 * invisible and the WebView's last URL to be the page's fixed address. fetch asks the backend for
 * that page's path to confirm what it serves. Going offline, retrying, coming back online and a
 * WebView load error each move the screen between its web panel and no_net.
 */
package com.zenbeno.jinjian.mine.module.login;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenbeno.jinjian.R;
import com.zenbeno.jinjian.TestSupport;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProtocolPagesTest extends TestSupport {
    /**
     * The doubled slash is part of the address the WebView must load, and fetch cuts from it.
     */
    private static final String AGREEMENT = "http://app.example//static/protocol/agreement.html";
    private static final String ABOUT = "http://app.example//static/protocol/about.html";

    /** Online, each page shows its WebView with the backend's page. */
    @Test
    public void pagesLoad() throws Exception {
        ProtocolActivty protocol = Robolectric.buildActivity(ProtocolActivty.class).setup().get();
        assertShows(protocol, R.id.proWEB, R.id.about_protocol, AGREEMENT);
        assertTrue(fetch(AGREEMENT).contains("用户注册协议"));
        AboutWeActivity about = Robolectric.buildActivity(AboutWeActivity.class).setup().get();
        assertShows(about, R.id.aboutweb, R.id.about_wv, ABOUT);
        assertTrue(fetch(ABOUT).contains("关于我们"));
    }

    /** Offline the no-network panel shows; retry online loads the page; a load error shows the panel again. */
    @Test
    public void noNetworkPanelAndRetry() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is saved so that it can be restored after the offline part.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        // Each page built offline must show the panel, and retrying while still offline must keep
        // it.
        for (Activity page : new Activity[]{Robolectric.buildActivity(ProtocolActivty.class).setup().get(),
                Robolectric.buildActivity(AboutWeActivity.class).setup().get()}) {
            assertEquals(View.VISIBLE, page.findViewById(R.id.no_net).getVisibility());
            tap(page, R.id.load_more_id);
            assertEquals(View.VISIBLE, page.findViewById(R.id.no_net).getVisibility());
        }
        // New pages are built while still offline, so they start on the panel before the network
        // returns.
        ProtocolActivty protocol = Robolectric.buildActivity(ProtocolActivty.class).setup().get();
        AboutWeActivity about = Robolectric.buildActivity(AboutWeActivity.class).setup().get();
        shadowOf(cm).setActiveNetworkInfo(online);
        tap(protocol, R.id.load_more_id);
        assertShows(protocol, R.id.proWEB, R.id.about_protocol, AGREEMENT);
        tap(about, R.id.load_more_id);
        assertShows(about, R.id.aboutweb, R.id.about_wv, ABOUT);

        WebView web = about.findViewById(R.id.about_wv);
        // A host lookup error is reported through the WebView's own client, as a failed load would
        // be.
        shadowOf(web).getWebViewClient().onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_INTERNET_DISCONNECTED", ABOUT);
        assertEquals(View.VISIBLE, about.findViewById(R.id.no_net).getVisibility());
        // After the error the WebView was last given HTML data rather than a URL.
        assertEquals("text/html", shadowOf(web).getLastLoadData().mimeType);
    }

    private static void assertShows(Activity page, int panel, int webView, String url) {
        assertEquals(View.VISIBLE, page.findViewById(panel).getVisibility());
        // no_net is made invisible, not gone, while the page shows.
        assertEquals(View.INVISIBLE, page.findViewById(R.id.no_net).getVisibility());
        assertEquals(url, shadowOf((WebView) page.findViewById(webView)).getLastLoadedUrl());
    }

    /** The page at the backend, as server.url maps the app's host there. */
    private String fetch(String url) throws Exception {
        // Keeps the path from "//static" on, so AGREEMENT becomes
        // "//static/protocol/agreement.html" appended to the backend's URL.
        String path = url.substring(url.indexOf("//static"));
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(backend.url() + path).build()).execute()) {
            assertEquals(200, response.code());
            return response.body().string();
        }
    }
}
