/*
 * Drives the in-app browser the way a user reaches it: the second main tab, then its company-news
 * entry. Robolectric's WebView loads nothing, so the test calls the WebViewClient and
 * WebChromeClient callbacks itself and checks that the EmptyLayout2 overlay follows each load. It
 * also checks that reload, in-place links, history-aware back and the final close all act on the
 * one WebView. A second test builds the close-header variant straight from an intent with title
 * and URL extras.
 */
package com.zenbeno.jinjian._common.ui;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.zenbeno.jinjian.MainTabActivity;
import com.zenbeno.jinjian.R;
import com.zenbeno.jinjian.TestSupport;
import com.zenbeno.jinjian._common.view.EmptyLayout2;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's browser as the 撮合 tab opens it: loading and error states, reload, links and back. */
public class BroswerJobTest extends TestSupport {

    @Before
    public void setUp() {
        // Both permissions are granted on the application before any test builds an activity, so
        // they hold for every screen started later.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_CONTACTS);
    }

    @Test
    public void pageShowsLoadingAndErrorReloadsAndBackWalksHistoryThenCloses() {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.common_tab)).getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.ll_fragment_shengshi_dynamic).performClick();
        // The browser is built from the intent the main activity tried to start, so it gets
        // exactly the title and URL extras the entry set.
        CommonBroswerActivity browser = Robolectric.buildActivity(CommonBroswerActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("公司动态", ((TextView) browser.findViewById(R.id.tv_header_middle)).getText().toString());

        View page = browser.findViewById(R.id.fl_container);
        WebView web = page.findViewById(R.id.webview);
        EmptyLayout2 state = page.findViewById(R.id.emptyLay);
        ShadowWebView shadow = shadowOf(web);
        WebViewClient client = shadow.getWebViewClient();
        String first = shadow.getLastLoadedUrl();
        assertEquals("http://app.example//static/protocol/Dynamic.html", first);

        // The engine reports the load: loading, then an error that keeps showing until a reload.
        client.onPageStarted(web, first, null);
        assertTrue(state.isLoading());
        // The error arrives before progress reaches 100, and the overlay must still show
        // afterwards, so finishing the load does not hide a reported error.
        client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", first);
        shadow.getWebChromeClient().onProgressChanged(web, 100);
        assertTrue(state.isShown());
        state.findViewById(R.id.btn_reload).performClick();
        // One reload invocation shows that the overlay's button calls reload on the WebView
        // exactly once.
        assertEquals(1, shadow.getReloadInvocations());
        client.onPageStarted(web, first, null);
        client.onPageFinished(web, first);
        // A clean start and finish after the reload hide the overlay, so the new load clears the
        // earlier error.
        assertFalse(state.isShown());

        // A link opens in the same view; back walks the history, then closes the page.
        shadow.pushEntryToHistory(first);
        // True means the client handled the URL itself, and the last loaded URL shows it loaded
        // that URL into the same view.
        assertTrue(client.shouldOverrideUrlLoading(web, "http://app.example//static/protocol/about.html"));
        assertEquals("http://app.example//static/protocol/about.html", shadow.getLastLoadedUrl());
        shadow.pushEntryToHistory("http://app.example//static/protocol/about.html");
        browser.findViewById(R.id.iv_header_left).performClick();
        assertEquals(1, shadow.getGoBackInvocations());
        // With two history entries, the header back calls goBack once and leaves the activity
        // open; the next system back then finishes it.
        assertFalse(browser.isFinishing());
        browser.onBackPressed();
        assertTrue(browser.isFinishing());
    }

    /** 更换银行卡 opens the page with its own back and close header, and no common one above it. */
    @Test
    public void changeCardPageHasOnlyItsOwnHeaderAndCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonCloseBroswerActivity.class)
                .putExtra("key_title", "更换银行卡").putExtra("browser_url", "http://app.example//static/protocol/about.html");
        CommonCloseBroswerActivity page = Robolectric.buildActivity(CommonCloseBroswerActivity.class, intent).setup().get();
        assertEquals("更换银行卡", text(page, R.id.tv_broswerheader_middle));
        // A null common title view means that header is not in this screen's layout at all, not
        // merely hidden.
        assertNull(page.findViewById(R.id.tv_header_middle));
        page.findViewById(R.id.iv_broswerheader_close).performClick();
        assertTrue(page.isFinishing());
    }
}
