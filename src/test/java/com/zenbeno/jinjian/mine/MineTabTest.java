/*
 * Checks the mine tab of the main screen for a signed-in user: what it shows, where each row leads
 * for verified, unverified and under-review users, and logging out. setUp signs in before every
 * test. mineTab builds the main screen through Screens.main, switches to the third tab and waits
 * for the real-name label the test expects. opens taps a row and returns the intent it started.
 * Backend calls for verification, submission and document requests set up the state that each test
 * then reads.
 */
package com.zenbeno.jinjian.mine;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.zenbeno.baselib.utils.DisplayUtils;
import com.zenbeno.jinjian.MainTabActivity;
import com.zenbeno.jinjian.R;
import com.zenbeno.jinjian.TestSupport;
import com.zenbeno.jinjian._common.utils.UserInfoUtils;
import com.zenbeno.jinjian.home.module.onlineapply.CreditInfoActivity;
import com.zenbeno.jinjian.mine.module.informationstation.activity.MyInformationInStationActivity;
import com.zenbeno.jinjian.mine.module.login.AboutWeActivity;
import com.zenbeno.jinjian.mine.module.login.UpdatePassFirstActivity;
import com.zenbeno.jinjian.mine.module.myprogress.MyProgressActivity;
import com.zenbeno.jinjian.mine.module.realnameverification.avtivity.RealNameVerificationActivity;
import com.zenbeno.jinjian.mine.module.realnameverification.avtivity.VerificationStateActivity;
import com.zenbeno.jinjian.mine.module.repay.activity.RepayActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class MineTabTest extends TestSupport {
    private static final String MOBILE = "13800000001";

    @Before
    public void setUp() throws Exception {
        signIn(backend, MOBILE);
    }

    /** Logged in: masked mobile, version, real-name state, unread dot, and every row opens its screen. */
    @Test
    public void showsUserAndOpensRows() {
        backend.verifyRealName(MOBILE, "张三", "110101199003074514");
        // A submitted application with a document request gives the user an unread message, which
        // is what lights the dot.
        backend.askSupplementaryDocuments(MOBILE, backend.submitApplication(MOBILE, "ORG1"), "8");
        MainTabActivity main = mineTab("已认证");
        // The mobile is masked to its first three and last four digits: 13800000001 becomes
        // 138****0001.
        assertEquals("138****0001", text(main, R.id.user_phone_name));
        assertEquals("版本号:V1.0.0", text(main, R.id.tv_app_code));
        // The dot appears only after the message query answers, hence the wait.
        waitFor("unread dot", () -> main.findViewById(R.id.station_mail_prompt).getVisibility() == View.VISIBLE);

        opens(main, R.id.station_mail, MyInformationInStationActivity.class);
        opens(main, R.id.my_progress_rel, MyProgressActivity.class);
        Intent realName = opens(main, R.id.realname_verification_rel, RealNameVerificationActivity.class);
        // For a verified user the real-name row passes state TabMineFragment0 and the verified
        // name.
        assertEquals("TabMineFragment0", realName.getStringExtra("state"));
        assertEquals("张三", realName.getStringExtra("name"));
        opens(main, R.id.mine_page_repay_rel, RepayActivity.class);
        opens(main, R.id.mine_page_credit_rel, CreditInfoActivity.class);
        opens(main, R.id.mine_page_update_pass_rel, UpdatePassFirstActivity.class);
        opens(main, R.id.mine_page_about_rel, AboutWeActivity.class);
        tap(main, R.id.exit_login);
        ShadowLooper.idleMainLooper();
        // The exit row only opens the confirm dialog; the logout test covers both of its buttons.
        assertTrue(main.getFragmentManager().findFragmentByTag("AppBackDialogFragment").isAdded());
    }

    /** Not verified and under review: the label and the rows that depend on the state. */
    @Test
    public void rowsFollowRealNameState() throws Exception {
        MainTabActivity main = mineTab("未认证");
        // This user has no messages, so the dot stays hidden.
        assertEquals(View.GONE, main.findViewById(R.id.station_mail_prompt).getVisibility());
        assertEquals("page_progress", opens(main, R.id.my_progress_rel, RealNameVerificationActivity.class).getStringExtra("state_back"));
        // While the user is unverified, the progress and credit rows both lead to real name, each
        // marked with its own state_back value.
        assertEquals("page_credit", opens(main, R.id.mine_page_credit_rel, RealNameVerificationActivity.class).getStringExtra("state_back"));
        assertEquals("TabMineFragment1", opens(main, R.id.realname_verification_rel, RealNameVerificationActivity.class).getStringExtra("state"));

        // Posts a real-name submission straight to the backend, outside the app's screens.
        post(backend, "/rest/api/100/user/saveRealName", "{\"name\":\"张三\",\"idCard\":\"110101199003074514\"}");
        main.switchTab(0);
        // Leaving the mine tab and entering it again makes it read the state anew, and the label
        // then changes to 审核中.
        main.switchTab(2);
        waitFor("审核中", () -> "审核中".equals(text(main, R.id.realname_state)));
        opens(main, R.id.my_progress_rel, MyProgressActivity.class);
        // Under review, the real-name row opens the state page with SUBSTATE 2; the default of 0
        // makes a missing extra fail.
        assertEquals(2, opens(main, R.id.realname_verification_rel, VerificationStateActivity.class).getIntExtra("SUBSTATE", 0));
    }

    /** Exit row, confirm: the backend ends the session, the user is cleared and tab 0 shows. */
    @Test
    public void logout() throws Exception {
        MainTabActivity main = mineTab("未认证");
        tap(main, R.id.exit_login);
        ShadowLooper.idleMainLooper();
        DialogFragment dialog = (DialogFragment) main.getFragmentManager().findFragmentByTag("AppBackDialogFragment");
        // The dialog window is 167 dp wide, compared in pixels at the test's screen density.
        assertEquals(DisplayUtils.dp2px(main, 167), dialog.getDialog().getWindow().getAttributes().width);
        dialog.getView().findViewById(R.id.tv_cancel).performClick();
        ShadowLooper.idleMainLooper();
        // Cancel keeps the user signed in.
        assertTrue(UserInfoUtils.getInstance().isLogined());

        tap(main, R.id.exit_login);
        ShadowLooper.idleMainLooper();
        dialog = (DialogFragment) main.getFragmentManager().findFragmentByTag("AppBackDialogFragment");
        dialog.getView().findViewById(R.id.tv_confirm).performClick();
        // Confirming logs out through the backend, which finishes after the click, hence the wait.
        waitFor("logged out", () -> !UserInfoUtils.getInstance().isLogined());
        ShadowLooper.idleMainLooper();
        assertEquals(0, main.currentIndex);
        assertNull(main.getFragmentManager().findFragmentByTag("AppBackDialogFragment"));
        // The backend's real-name query now answers with state 1012.
        assertTrue(post(backend, "/rest/api/100/user/selectRealName", "{}").toString().contains("\"state\":1012"));
    }

    /** The main screen on the mine tab once the real-name label reads label. */
    private static MainTabActivity mineTab(String label) {
        MainTabActivity main = Screens.main();
        ((ViewGroup) main.findViewById(R.id.common_tab)).getChildAt(2).performClick();
        // The label comes from a backend query, so this wait also confirms the expected
        // verification state.
        waitFor(label, () -> label.equals(text(main, R.id.realname_state)));
        assertEquals(2, main.currentIndex);
        return main;
    }

    /** Taps a row and returns what it opened (after the real-name query where the row asks one). */
    private static Intent opens(MainTabActivity main, int row, Class<? extends Activity> cls) {
        tap(main, row);
        return started(main, cls);
    }
}
