/*
 * Exercises the message box reached from the mine tab, against a backend seeded with a rejected
 * real-name check and a request for supplementary documents on an application. The private helper
 * message scans the list's rows for one whose content text holds a phrase, and action returns that
 * row's button. The first test follows the unread dot, the message time format, each message's
 * button and the screen it starts, then the dot's absence afterwards. The second test goes from an
 * empty box, to an answered request whose button stays visible but disabled, to a pull refresh, to
 * the no-network view once the backend stops.
 */
package com.zenbeno.jinjian.mine.module.informationstation;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.zenbeno.jinjian.MainTabActivity;
import com.zenbeno.jinjian.R;
import com.zenbeno.jinjian.TestSupport;
import com.zenbeno.jinjian._common.view.EmptyLayout2;
import com.zenbeno.jinjian.home.module.onlineapply.perfectinformation.UpdataInfoImgActivity;
import com.zenbeno.jinjian.mine.module.realnameverification.avtivity.RealNameVerificationActivity;

import org.junit.Before;
import org.junit.Test;

import static com.zenbeno.jinjian.mine.module.realnameverification.ProfileFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MyInformationInStationTest extends TestSupport {

    @Before
    public void setUp() throws Exception {
        // Every test starts signed in as MOBILE, so the box and the unread dot belong to that
        // account.
        signIn(backend, MOBILE);
    }

    /** The message row whose content contains this text, or null. */
    private static View message(RecyclerView list, String content) {
        // Walks every adapter position; a null row or one without the content view is skipped
        // before its text is read, so rowText is only asked for rows that have that view.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            // The text is matched with contains rather than equals, so a phrase such as 补充资料 finds
            // the row even inside a longer message.
            if (row != null && row.findViewById(R.id.activity_information_station_content) != null
                    && rowText(list, i, R.id.activity_information_station_content).contains(content)) {
                return row;
            }
        }
        return null;
    }

    private static Button action(View row) {
        return row.findViewById(R.id.activity_information_station_recertification_txt);
    }

    @Test
    public void messagesOfTwoTypesLeadToTheirScreens() throws Exception {
        post(backend, "/rest/api/100/user/saveRealName", "{\"name\":\"张三\",\"idCard\":\"" + ID + "\"}");
        backend.rejectRealName(MOBILE);
        String applyId = backend.submitApplication(MOBILE, "1001");
        backend.askSupplementaryDocuments(MOBILE, applyId, "8");

        MainTabActivity main = openMine();
        // The unread dot must show before the box is opened, since opening the box is what the
        // test goes on to check.
        waitFor("unread dot", () -> main.findViewById(R.id.station_mail_prompt).getVisibility() == View.VISIBLE);
        Activity box = open(main, R.id.station_mail);
        RecyclerView list = box.findViewById(R.id.rv_information_station_lv);
        waitFor("two messages", () -> message(list, "补充资料") != null && message(list, "重新认证") != null);

        View docs = message(list, "补充资料");
        // The time must look like a four-digit year, two-digit month and day, then two-digit hour
        // and minute separated by a colon.
        assertTrue(((android.widget.TextView) docs.findViewById(R.id.activity_information_station_time))
                .getText().toString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        assertEquals("补充资料", action(docs).getText().toString());
        action(docs).performClick();
        Intent upload = started(box);
        assertOpened(UpdataInfoImgActivity.class, upload);
        // The upload screen gets the application id returned by submitApplication and the same "8"
        // given to askSupplementaryDocuments.
        assertEquals(applyId, upload.getStringExtra("apply_id"));
        assertEquals("8", upload.getStringExtra("SCTPstatus"));

        View again = message(list, "重新认证");
        assertEquals("重新认证", action(again).getText().toString());
        action(again).performClick();
        Intent form = started(box);
        assertOpened(RealNameVerificationActivity.class, form);
        assertEquals("TabMineFragment1", form.getStringExtra("state"));

        // Back on the mine tab, the unread count (asked after the real-name state) is 0: no dot.
        MainTabActivity last = openMine();
        // The condition only turns true once a second has passed, so waitFor acts as a one-second
        // pause that gives the unread-count reply time to arrive before the dot is checked.
        long end = System.currentTimeMillis() + 1000;
        waitFor("unread count answered", () -> System.currentTimeMillis() > end);
        assertEquals(View.GONE, last.findViewById(R.id.station_mail_prompt).getVisibility());
    }

    @Test
    public void emptyBoxDoneRequestGreyedRefreshAndNoNetwork() throws Exception {
        MainTabActivity main = openMine();
        Activity box = open(main, R.id.station_mail);
        EmptyLayout2 empty = box.findViewById(R.id.emptyLay);
        // The box has no messages yet, so the empty layout must reach state 5 and be on screen.
        waitFor("empty view", () -> empty.getErrorState() == 5 && empty.isShown());

        String applyId = backend.submitApplication(MOBILE, "1001");
        backend.askSupplementaryDocuments(MOBILE, applyId, "6");
        // Saving an empty image list for that application answers the request, which leaves its
        // message listed but with a disabled button.
        post(backend, "/rest/api/100/saveImgByApplyId/6/" + applyId, "{\"userImageVO\":[]}");
        // The box is opened again so that the new message is loaded.
        Activity reopened = open(main, R.id.station_mail);
        RecyclerView list = reopened.findViewById(R.id.rv_information_station_lv);
        waitFor("done request listed", () -> message(list, "补充资料") != null);
        Button done = action(message(list, "补充资料"));
        assertEquals(View.VISIBLE, done.getVisibility());
        assertFalse(done.isEnabled());

        post(backend, "/rest/api/100/user/saveRealName", "{\"name\":\"张三\",\"idCard\":\"" + ID + "\"}");
        backend.rejectRealName(MOBILE);
        // The pull refresh alone has to bring in the re-verification message, without the box
        // being reopened.
        pull(list);
        waitFor("refreshed", () -> message(list, "重新认证") != null);

        // With the backend stopped, the next pull cannot reach it and must switch to the no_net
        // view.
        backend.stop();
        pull(list);
        waitFor("no-network view", () -> reopened.findViewById(R.id.no_net).getVisibility() == View.VISIBLE);
    }
}
