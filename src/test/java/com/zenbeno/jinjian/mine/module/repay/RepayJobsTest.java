/*
 * Runs the repayment screens end to end against the stub backend, each test first creating one
 * contract with a bound card via RepayFlow.contract. One test checks that 还款管理 lists contracts,
 * picks up a second after a pull and opens its BF card manager with the right extras. Another
 * checks that the manager rebinds to a selected card and keeps the bound one unselectable. Others
 * check that adding a BF card needs the SMS code the backend issued, and that changing an FY card
 * goes through the channel's web page, whose hzd: link returns to the manager. get fetches pages
 * with OkHttp the way the web view would.
 */
package com.zenbeno.jinjian.mine.module.repay;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.zenbeno.jinjian.R;
import com.zenbeno.jinjian.TestSupport;
import com.zenbeno.jinjian._common.ui.CommonBroswerActivity;
import com.zenbeno.jinjian.mine.module.repay.activity.BankCardManageActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static com.zenbeno.jinjian.mine.module.repay.RepayFlow.MOBILE;
import static com.zenbeno.jinjian.mine.module.repay.RepayFlow.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The repayment jobs as a user runs them: contracts, the card manager, adding and changing cards. */
public class RepayJobsTest extends TestSupport {
    @Test
    public void repayListsContractsRefreshesAndOpensTheirCards() throws Exception {
        // code is the contract code the backend created, expected among the first row's texts
        // together with the bank name and card number.
        String code = RepayFlow.contract(backend);
        Activity repay = RepayFlow.openRepay();
        RecyclerView list = repay.findViewById(R.id.repay_recycleview);
        waitFor("contract row", () -> row(list, 0) != null);
        List<String> shown = texts(row(list, 0));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList(code, "中国工商银行", RepayFlow.CARD)));

        // applyId and the dept id 1001 come back as extras of the second row's intent, tying that
        // row to this new contract.
        String applyId = backend.submitApplication(MOBILE, "1001");
        backend.createContract(MOBILE, "招商银行", "6225880112345678");
        pull(list);
        // rows counts adapter items, so this waits until the refreshed data holds both contracts.
        waitFor("second contract after a pull", () -> rows(list) == 2);

        tap(row(list, 1).findViewById(R.id.repay_item_baofu_bankcardchange));
        Intent cards = shadowOf(repay).getNextStartedActivity();
        assertOpened(BankCardManageActivity.class, cards);
        assertEquals("BF", cards.getStringExtra("BankCardType"));
        assertEquals(applyId, cards.getStringExtra("ApplyId"));
        assertEquals("1001", cards.getStringExtra("OrgBizDeptId"));
    }

    @Test
    public void cardManagerBindsTheSelectedCard() throws Exception {
        // Adds a second BF card to the contract, so the manager shows two card rows and no add
        // row.
        backend.addCard(RepayFlow.contract(backend), "BF", "中国建设银行", "6217000010001234567");
        Activity cards = RepayFlow.openCards("BF");
        RecyclerView list = cards.findViewById(R.id.bankcard_recycleview);
        assertEquals("two cards, no add row", 2, rows(list));
        // The card from RepayFlow.contract is row 0 and is shown as bound.
        assertTrue(row(list, 0).findViewById(R.id.bankcardmanage_item_bindicon).isShown());

        tap(row(list, 1).findViewById(R.id.bankcardmanage_item_bankcardlayout));
        // Binding the selected second card moves the bound icon to row 1 and gives row 0 a select
        // control.
        tap(cards.findViewById(R.id.bankcardmanage_changebtn));
        waitFor("bound", () -> "您已完成银行卡变更".equals(ShadowToast.getTextOfLatestToast())
                && row(list, 1).findViewById(R.id.bankcardmanage_item_bindicon).isShown());
        assertTrue(row(list, 0).findViewById(R.id.bankcardmanage_item_select_layout).isShown());
        tap(row(list, 1).findViewById(R.id.bankcardmanage_item_bankcardlayout));
        // Selecting the now-bound card leaves the change button unclickable.
        assertFalse("the bound card cannot be selected", cards.findViewById(R.id.bankcardmanage_changebtn).isClickable());
    }

    @Test
    public void addingABfCardNeedsTheRightSmsCode() throws Exception {
        RepayFlow.contract(backend);
        Activity cards = RepayFlow.openCards("BF");
        RecyclerView list = cards.findViewById(R.id.bankcard_recycleview);
        // With only one card, row 1 is the add row.
        tap(row(list, 1).findViewById(R.id.bankcardmanage_item_addlayout));
        Activity form = next(cards);
        tap(form.findViewById(R.id.agrrement_id_blue));
        Intent grant = shadowOf(form).getNextStartedActivity();
        assertOpened(CommonBroswerActivity.class, grant);
        // The agreement link opens the in-app browser on the Grant protocol page.
        assertTrue(grant.getStringExtra("browser_url").endsWith("/static/protocol/Grant.html"));

        RepayFlow.fill(form, "中国建设银行", "6217000010001234567", "13900000002");
        tap(form.findViewById(R.id.bankcarddeal_cardverifybtn));
        TextView codeButton = form.findViewById(R.id.bankcarddeal_cardverifybtn);
        waitFor("countdown", () -> codeButton.getText().toString().startsWith("重新发送"));
        // Reads the code the backend sent to the card's mobile under the baofu purpose.
        String code = backend.smsCode("13900000002", "baofu");
        EditText codeField = form.findViewById(R.id.bankcarddeal_cardverify);
        // Any six-digit code other than the real one works here; 111111 is used when the real code
        // is 000000.
        codeField.setText(code.equals("000000") ? "111111" : "000000");
        tap(form.findViewById(R.id.bankcarddeal_dealbtn));
        waitFor("wrong code refused", () -> "验证码有误".equals(ShadowToast.getTextOfLatestToast()));

        codeField.setText(code);
        tap(form.findViewById(R.id.bankcarddeal_dealbtn));
        waitFor("added", () -> form.isFinishing());
        assertEquals("恭喜您，新增银行卡成功！", ShadowToast.getTextOfLatestToast());
        // The waits below read the list of the manager opened earlier, which must reload to show
        // the new card, not bound.
        assertOpened(BankCardManageActivity.class, shadowOf(form).getNextStartedActivity());
        waitFor("card manager reloaded", () -> rows(list) == 2 && row(list, 1) != null
                && texts(row(list, 1)).contains("6217000010001234567"));
        assertFalse(row(list, 1).findViewById(R.id.bankcardmanage_item_bindicon).isShown());
    }

    @Test
    public void changingAFyCardEndsOnTheChannelsPage() throws Exception {
        RepayFlow.contract(backend);
        Activity cards = RepayFlow.openCards("FY");
        RecyclerView list = cards.findViewById(R.id.bankcard_recycleview);
        tap(row(list, 0).findViewById(R.id.bankcardmanage_item_changebtn));
        Activity form = next(cards);
        // An FY change needs no SMS code, so the code row is hidden and the form submits at once.
        assertFalse(form.findViewById(R.id.bankcarddeal_cardverifyoutlayout).isShown());
        RepayFlow.fill(form, "招商银行", "6225880112345678", "13900000003");
        tap(form.findViewById(R.id.bankcarddeal_dealbtn));
        // Waits until the form has started the channel page, so next can take it.
        waitFor("channel page", () -> shadowOf(form).peekNextStartedActivity() != null);
        Activity page = next(form);
        WebView web = page.findViewById(R.id.webview);
        String url = shadowOf(web).getLastLoadedUrl();
        // The page loads a URL under the stub backend's /fuyou/ path.
        assertTrue(url, url.startsWith(backend.url() + "/fuyou/"));

        // The user confirms on the channel's page; it then leads to the hzd: link.
        String confirmed = get(url + "/confirm");
        assertTrue(confirmed, confirmed.contains("银行卡设置成功") && confirmed.contains("hzd://bankcard"));
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "hzd://bankcard"));
        assertTrue(page.isFinishing());
        assertOpened(BankCardManageActivity.class, shadowOf(page).getNextStartedActivity());
        // The new card replaces the old one in row 0 and is shown as bound.
        waitFor("card manager shows the new card", () -> row(list, 0) != null
                && texts(row(list, 0)).contains("6225880112345678"));
        assertTrue(row(list, 0).findViewById(R.id.bankcardmanage_item_bindicon).isShown());
    }

    /** What the web view gets for a link of the page. */
    private static String get(String url) throws Exception {
        // try-with-resources closes the response once its body has been read into a string.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return r.body().string();
        }
    }
}
