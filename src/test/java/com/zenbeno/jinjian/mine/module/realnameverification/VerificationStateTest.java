/*
 * Opens the real-name result page directly, with the state, SUBSTATE and optional state_back
 * extras a caller would send, and checks its texts and where it leads. page builds that intent and
 * sets the activity up. leave presses the OK button, the header back icon or the Back key, and
 * returns the intent the page then started. One test walks through six pages, covering state_back
 * values page_progress and page_credit and callers without state_back whose exit goes to a main
 * tab or to nothing. tearDown drains the main looper after each test.
 */
package com.zenbeno.jinjian.mine.module.realnameverification;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import com.zenbeno.jinjian.MainTabActivity;
import com.zenbeno.jinjian.R;
import com.zenbeno.jinjian.home.module.onlineapply.CreditInfoActivity;
import com.zenbeno.jinjian.mine.module.myprogress.MyProgressActivity;
import com.zenbeno.jinjian.mine.module.realnameverification.avtivity.VerificationStateActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static com.zenbeno.jinjian.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The result page as each caller opens it: its text, and where OK, the back icon and Back lead. */
@RunWith(RobolectricTestRunner.class)
public class VerificationStateTest {

    @After
    public void tearDown() {
        // Runs work still queued on the main looper so it does not spill into the next test.
        ShadowLooper.idleMainLooper();
    }

    private static Activity page(String state, int subState, String back) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), VerificationStateActivity.class)
                .putExtra("state", state).putExtra("SUBSTATE", subState);
        // Only set when given, so a page built with null sees no state_back extra at all.
        if (back != null) {
            i.putExtra("state_back", back);
        }
        return Robolectric.buildActivity(VerificationStateActivity.class, i).setup().get();
    }

    private static Intent leave(Activity page, String how) {
        if (how.equals("ok")) {
            page.findViewById(R.id.btn_real_name_ok_state).performClick();
        } else if (how.equals("icon")) {
            page.findViewById(R.id.iv_header_left).performClick();
        } else {
            // A full key press, down then up, is sent, since Back is handled on the key's release.
            page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
        // Skips the permission request the base screen makes.
        return nextNow(page);
    }

    @Test
    public void eachStateShowsItsTextAndLeavesWhereItsCallerSays() {
        // With state_back page_progress, OK goes to the progress list and finishes the page.
        Activity p = page("RealNameVerifiationActivity", 0, "page_progress");
        assertEquals("申请成功", text(p, R.id.tv_header_middle));
        Intent to = leave(p, "ok");
        assertOpened(MyProgressActivity.class, to);
        assertTrue(p.isFinishing());

        // With page_credit, the back icon leads to the credit info screen instead.
        assertOpened(CreditInfoActivity.class, leave(page("RealNameVerifiationActivity", 0, "page_credit"), "icon"));

        p = page("RealNameVerifiationActivity", 1, null);
        assertEquals("您的已提交实名认证,实名信息正在审核中", text(p, R.id.tv_real_name_state));
        assertEquals("实名认证审核中", text(p, R.id.tv_header_middle));
        // Without state_back, this caller's Back returns to the main screen at tab 0.
        to = leave(p, "key");
        assertOpened(MainTabActivity.class, to);
        assertEquals(0, to.getIntExtra("key_tab_index", -1));
        assertTrue(p.isFinishing());

        // TabMineFragment2 pages show another text and exit to tab 2.
        p = page("TabMineFragment2", 2, null);
        assertEquals("您的实名信息正在审核中", text(p, R.id.tv_real_name_state));
        to = leave(p, "icon");
        assertEquals(2, to.getIntExtra("key_tab_index", -1));

        p = page("TabHomeFrament1", 0, null);
        assertEquals("您有一条正在处理的协助请稍后再试", text(p, R.id.tv_real_name_state));
        assertEquals(0, leave(p, "ok").getIntExtra("key_tab_index", -1));

        p = page("PersionInfoViewActivity", 1, null);
        assertEquals("提交失败，请稍后再试", text(p, R.id.tv_real_name_state));
        // PersionInfoViewActivity pages start nothing on OK; they only finish.
        assertNull(leave(p, "ok"));
        assertTrue(p.isFinishing());
    }
}
