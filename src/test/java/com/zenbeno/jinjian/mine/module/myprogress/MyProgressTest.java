/*
 * Checks the 我的进度 list against the stub backend for a signed-in user whose real name is verified.
 * openProgress reaches the screen from the 我的 tab and waits until its first row has text. rows
 * flattens each laid-out row that has a content view into "content | clue", leaving out the date
 * header. One test checks an online application and an assist request listed under their date, and
 * the list after a refresh once a contract exists. The other checks the prompt row shown with no
 * applications, whose apply button leads to the online form, the anti-fraud refusal page, or a
 * toast of the server's message.
 */
package com.zenbeno.jinjian.mine.module.myprogress;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenbeno.jinjian.R;
import com.zenbeno.jinjian.TestSupport;
import com.zenbeno.jinjian.home.module.onlineapply.OnLineApply;
import com.zenbeno.jinjian.mine.module.realnameverification.avtivity.VerificationStateActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.zenbeno.jinjian.mine.module.realnameverification.ProfileFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MyProgressTest extends TestSupport {

    @Before
    public void setUp() throws Exception {
        signIn(backend, MOBILE);
        backend.verifyRealName(MOBILE, "张三", ID);
    }

    /** "content | clue" of each progress row, after the date header. */
    private static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            // row is null for positions not laid out, and rows without progress_content, such as
            // the date header, are left out, so the result can be shorter than the item count.
            if (row != null && row.findViewById(R.id.progress_content) != null) {
                out.add(rowText(list, i, R.id.progress_content) + " | " + rowText(list, i, R.id.progress_clue));
            }
        }
        return out;
    }

    private static Activity openProgress() {
        Activity progress = open(openMine(), R.id.my_progress_rel);
        RecyclerView list = progress.findViewById(R.id.xrv_pgserarch);
        // The list can first hold a row whose texts are empty, which rows turns into " | ", so
        // waiting only for a non-empty list would be too early.
        waitFor("progress rows", () -> rows(list).size() > 0 && !rows(list).get(0).equals(" | "));
        return progress;
    }

    @Test
    public void applicationAndAssistRowsUnderTheirDate() throws Exception {
        backend.submitApplication(MOBILE, "1001");
        Thread.sleep(5);
        // Sends an assist request through the REST API as the app would; together with the
        // application this gives the two rows checked below.
        post(backend, "/rest/api/100/offlineLoan/apply", "{\"name\":\"张三\",\"idCard\":\"" + ID + "\",\"area\":\"北京市/北京市/海淀区\"}");
        Activity progress = openProgress();
        RecyclerView list = progress.findViewById(R.id.xrv_pgserarch);
        List<String> rows = rows(list);
        assertEquals(2, rows.size());
        // The regex fixes the text around the submission time, formatted as yyyy-MM-dd HH:mm; the
        // pipe is escaped because it is the alternation sign in a regex.
        assertTrue(rows.get(0), rows.get(0).matches("尊敬的客户，您\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d申请的借款咨询服务需求当前状态为： \\| 已受理，等待工作人员联系"));
        assertTrue(rows.get(1), rows.get(1).endsWith("申请的借款咨询服务需求当前状态为： | 审核中"));
        assertTrue(text(progress, R.id.tv_header_middle).equals("我的进度"));

        backend.createContract(MOBILE, "中国工商银行", "6222020200112233445");
        // A pull-to-refresh reloads the list; after the contract, the second row's clue changes
        // from 审核中 to 审核通过.
        pull(list);
        waitFor("refreshed", () -> rows(list).get(1).endsWith("| 审核通过"));
    }

    @Test
    public void withoutApplicationsThePromptRowRunsTheApplyCheck() {
        Activity progress = openProgress();
        RecyclerView list = progress.findViewById(R.id.xrv_pgserarch);
        assertEquals("尊敬的客户: | 未收到您的借款咨询服务需求申请，您可以:", rows(list).get(0));
        // Row 1 holds the prompt's actions; the same apply_online view is clicked three times
        // against different backend answers.
        View apply = row(list, 1).findViewById(R.id.apply_online);
        assertEquals(View.VISIBLE, apply.getVisibility());
        apply.performClick();
        assertOpened(OnLineApply.class, started(progress));

        // From here the apply check refuses MOBILE, so the same click opens the refusal page
        // carrying state CreditNocheat and the refusal text.
        backend.blockByAntiFraud(MOBILE, "您暂不符合申请条件");
        apply.performClick();
        Intent refused = started(progress);
        assertOpened(VerificationStateActivity.class, refused);
        assertEquals("CreditNocheat", refused.getStringExtra("state"));
        assertEquals("您暂不符合申请条件", refused.getStringExtra("Message"));

        // An answer without data shows the server's message.
        backend.answerNextWith("/rest/api/100/isonlineLoan/apply", 2333, "您有一条正在处理的进件");
        apply.performClick();
        waitFor("message", () -> "您有一条正在处理的进件".equals(ShadowToast.getTextOfLatestToast()));
    }
}
