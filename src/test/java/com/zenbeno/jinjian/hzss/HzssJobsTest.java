/*
 * Checks the 撮合 tab of the main screen and the product page it opens, against the test backend.
 * setUp grants the permissions the screens would ask for, builds the main screen and switches to
 * the second tab, so every test starts there. One test follows each of the four page rows to its
 * started activity and fetches that page's url from the backend. The others press 立即申请 on the
 * product page as a signed-out, an unverified, a verified and a submitted user, and check which
 * screen each is sent to.
 */
package com.zenbeno.jinjian.hzss;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenbeno.jinjian.MainTabActivity;
import com.zenbeno.jinjian.R;
import com.zenbeno.jinjian.TestSupport;
import com.zenbeno.jinjian._common.ui.CommonBroswerActivity;
import com.zenbeno.jinjian.home.module.onlineapply.OnLineApply;
import com.zenbeno.jinjian.hzss.status.BorrowwingSchemWebActivity;
import com.zenbeno.jinjian.mine.module.login.MyLoginActivity;
import com.zenbeno.jinjian.mine.module.realnameverification.avtivity.RealNameVerificationActivity;
import com.zenbeno.jinjian.mine.module.realnameverification.avtivity.VerificationStateActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 撮合 tab: its four pages, and 立即申请 on the product page. */
public class HzssJobsTest extends TestSupport {
    private static final String MOBILE = "13800000001";
    private MainTabActivity main;

    @Before
    public void setUp() {
        // Location and contacts were allowed earlier, so screens ask for nothing on resume.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_CONTACTS);
        main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.common_tab)).getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void tabOpensItsFourPagesWhichTheServerServes() throws Exception {
        TextView title = null;
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            // If no TabHzssFragment is attached, title stays null and the next line throws.
            if (f instanceof TabHzssFragment) title = f.getView().findViewById(R.id.tv_header_middle);
        }
        assertEquals("示例金服", title.getText().toString());
        // Each row holds the view to click, the activity it must start, the expected key_title and
        // the base name of the html page.
        Object[][] rows = {
                {R.id.ll_fragment_shengshi_dynamic, CommonBroswerActivity.class, "公司动态", "Dynamic"},
                {R.id.ll_fragment_charity, CommonBroswerActivity.class, "慈善公益", "Charitable"},
                {R.id.ll_fragment_compliance_consulting, CommonBroswerActivity.class, "合规资讯", "Compliance"},
                {R.id.ll_fragment_borrowing_scheme, BorrowwingSchemWebActivity.class, "产品介绍", "prodcut"}};
        for (Object[] row : rows) {
            main.findViewById((Integer) row[0]).performClick();
            ShadowLooper.idleMainLooper();
            // getNextStartedActivity removes the intent from the queue, so each row reads only the
            // page its own click started.
            Intent page = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) row[1]).getName(), page.getComponent().getClassName());
            assertEquals(row[2], page.getStringExtra("key_title"));
            String url = page.getStringExtra("browser_url");
            assertTrue(url, url.endsWith("/static/protocol/" + row[3] + ".html"));
            // The page's path at the app's server.
            String path = url.substring(url.indexOf("//static/") + 1);
            // try-with-resources closes the OkHttp response after the body is read, and the served
            // page must contain the row's title.
            try (Response r = new OkHttpClient().newCall(new Request.Builder().url(backend.url() + path).build()).execute()) {
                assertEquals(200, r.code());
                assertTrue(r.body().string().contains((String) row[2]));
            }
        }
    }

    @Test
    public void applyNowLogsInFirstThenOpensTheOnlineApplication() throws Exception {
        Activity product = openProduct();
        TextView apply = product.findViewById(R.id.tv_header_right);
        assertEquals("立即申请", apply.getText().toString());
        apply.performClick();
        // A signed-out user is sent to the login screen first.
        assertOpened(MyLoginActivity.class, shadowOf(product).getNextStartedActivity());

        signIn(backend, MOBILE);
        backend.verifyRealName(MOBILE, "张三", "110101199001011234");
        apply.performClick();
        // peek leaves the intent queued, so the following getNextStartedActivity still returns it;
        // the wait covers the delay before the screen is started.
        waitFor("online application", () -> shadowOf(product).peekNextStartedActivity() != null);
        assertOpened(OnLineApply.class, shadowOf(product).getNextStartedActivity());
    }

    @Test
    public void applyNowSendsUnverifiedUsersToRealNameAndPendingOnesToTheirState() throws Exception {
        signIn(backend, MOBILE);
        Activity product = openProduct();
        product.findViewById(R.id.tv_header_right).performClick();
        waitFor("real name", () -> shadowOf(product).peekNextStartedActivity() != null);
        Intent next = shadowOf(product).getNextStartedActivity();
        assertOpened(RealNameVerificationActivity.class, next);
        // The real-name screen is started with state "homefragment".
        assertEquals("homefragment", next.getStringExtra("state"));

        backend.verifyRealName(MOBILE, "张三", "110101199001011234");
        // With an application submitted, the same button opens the state page instead of a new
        // application.
        backend.submitApplication(MOBILE, "1001");
        product.findViewById(R.id.tv_header_right).performClick();
        waitFor("state page", () -> shadowOf(product).peekNextStartedActivity() != null);
        next = shadowOf(product).getNextStartedActivity();
        assertOpened(VerificationStateActivity.class, next);
        assertEquals("TabHomeFrament", next.getStringExtra("state"));
    }

    private Activity openProduct() {
        main.findViewById(R.id.ll_fragment_borrowing_scheme).performClick();
        // The product activity is built from the intent the row started and fully set up, so its
        // header button responds to clicks.
        return Robolectric.buildActivity(BorrowwingSchemWebActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }
}
