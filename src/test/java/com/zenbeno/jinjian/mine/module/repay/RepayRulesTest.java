/*
 * Robolectric tests that drive the repayment card screens: each test seeds the backend through
 * RepayFlow, opens the BF card list, taps views and then reads toasts, drawables and button text.
 * They check three things: that selecting a row toggles, the order in which the add form reports
 * problems, and the SMS-code countdown. addForm is the shared setup for the two form tests, and
 * checkbox reads which drawable resource row 1's checkbox was built from.
 */
package com.zenbeno.jinjian.mine.module.repay;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenbeno.jinjian.R;
import com.zenbeno.jinjian.TestSupport;
import com.zenbeno.jinjian._common.view.EmptyLayout2;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the card screens rest on: selection and the change flag, the form's checks, the SMS code. */
public class RepayRulesTest extends TestSupport {
    @Test
    public void onlyASelectedCardFreeOfOtherContractsCanBeBound() throws Exception {
        String other = "6217000010001234567";
        // The second card is added to the contract, then a second application and contract are
        // created on the same card number, so that card is bound elsewhere.
        backend.addCard(RepayFlow.contract(backend), "BF", "中国建设银行", other);
        backend.submitApplication(RepayFlow.MOBILE, "1001");
        backend.createContract(RepayFlow.MOBILE, "中国建设银行", other);
        Activity cards = RepayFlow.openCards("BF");
        RecyclerView list = cards.findViewById(R.id.bankcard_recycleview);
        View change = cards.findViewById(R.id.bankcardmanage_changebtn);

        // The first tap on row 1 selects it and makes the change button clickable; the second tap
        // on the same row clears it again.
        tap(row(list, 1).findViewById(R.id.bankcardmanage_item_bankcardlayout));
        assertEquals(R.mipmap.ic_activity_cardmanage_check, checkbox(list));
        assertTrue(change.isClickable());
        tap(row(list, 1).findViewById(R.id.bankcardmanage_item_bankcardlayout));
        assertEquals("a second tap clears the selection", R.mipmap.ic_activity_cardmanage_nocheck, checkbox(list));
        // With nothing selected, the change button gives no toast at all, which the null check
        // proves.
        tap(change);
        assertNull(ShadowToast.getTextOfLatestToast());

        // Reselecting the card bound to the other contract makes the change button answer with the
        // refusal toast instead of switching cards.
        tap(row(list, 1).findViewById(R.id.bankcardmanage_item_bankcardlayout));
        tap(change);
        assertEquals("当前银行卡已绑定其他进件，无法更换", ShadowToast.getTextOfLatestToast());
        // Queued main-thread work is run first so the row's bind icon reflects the refused change
        // before it is checked.
        ShadowLooper.idleMainLooper();
        assertFalse(row(list, 1).findViewById(R.id.bankcardmanage_item_bindicon).isShown());
    }

    @Test
    public void cardFormChecksItsFieldsInOrder() throws Exception {
        Activity form = addForm();
        // Each row gives the field to fill, the value to use and the toast expected after pressing
        // the submit button. Fields stay filled from row to row, so each row clears the previous
        // complaint and exposes the next one. For example, the 8-digit card number is rejected and
        // the 19-digit one passes. The 7-digit mobile is rejected and the 11-digit one passes. The
        // 5-digit code gives the wrong-code toast, while the 6-digit one leads on to the agreement
        // message.
        String[][] steps = {
                {null, null, "请选择开户银行！"},
                {"bank", null, "请选择开户省份！"},
                {"province", null, "请选择开户城市！"},
                {"city", null, "请输入银行卡号"},
                {"card", "62170000", "请输入正确的银行卡号"},
                {"card", "6217000010001234567", "请输入手机号"},
                {"mobile", "1390000", "请输入正确的手机号"},
                {"mobile", "13900000002", "请输入验证码"},
                {"code", "12345", "短信验证码有误"},
                {"code", "123456", "请勾选委托划扣授权书"}};
        // Tapping the city picker before any province is chosen only toasts.
        tap(form.findViewById(R.id.bankcarddeal_cardcitylayout));
        assertEquals("请先选择省份", ShadowToast.getTextOfLatestToast());
        for (String[] step : steps) {
            if ("bank".equals(step[0])) {
                RepayFlow.choose(form, R.id.bankcarddeal_cardbanklayout, "中国建设银行");
            } else if ("province".equals(step[0])) {
                RepayFlow.choose(form, R.id.bankcarddeal_cardprovincelayout, "北京市");
            } else if ("city".equals(step[0])) {
                RepayFlow.choose(form, R.id.bankcarddeal_cardcitylayout, "北京市");
            } else if (step[0] != null) {
                int field = "card".equals(step[0]) ? R.id.bankcarddeal_cardcode
                        : "mobile".equals(step[0]) ? R.id.bankcarddeal_cardmobile : R.id.bankcarddeal_cardverify;
                ((EditText) form.findViewById(field)).setText(step[1]);
            }
            if ("code".equals(step[0]) && "123456".equals(step[1])) {
                tap(form.findViewById(R.id.agrrement_layout));
            }
            tap(form.findViewById(R.id.bankcarddeal_dealbtn));
            assertEquals(step[2], ShadowToast.getTextOfLatestToast());
        }

        // Another province clears the city picked under the old one.
        RepayFlow.choose(form, R.id.bankcarddeal_cardprovincelayout, "上海市");
        // "请选择" is the placeholder the city row shows once it has been reset.
        assertEquals("请选择", ((TextView) form.findViewById(R.id.bankcarddeal_cardcity)).getText().toString());
        tap(form.findViewById(R.id.bankcarddeal_dealbtn));
        assertEquals("请选择开户城市！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void smsCodeIsNeededFirstAndCannotBeResentWithin180Seconds() throws Exception {
        Activity form = addForm();
        // The 6-digit code is typed in without one ever having been requested, so the form refuses
        // it; the toast is awaited rather than asserted at once.
        RepayFlow.fill(form, "中国建设银行", "6217000010001234567", "13900000002");
        ((EditText) form.findViewById(R.id.bankcarddeal_cardverify)).setText("123456");
        tap(form.findViewById(R.id.bankcarddeal_dealbtn));
        waitFor("code asked for", () -> "请先获取验证码".equals(ShadowToast.getTextOfLatestToast()));

        TextView codeButton = form.findViewById(R.id.bankcarddeal_cardverifybtn);
        // Requesting a code starts the countdown: the button text switches to the resend form and
        // the button stops being clickable.
        tap(codeButton);
        waitFor("countdown", () -> codeButton.getText().toString().startsWith("重新发送"));
        assertFalse(codeButton.isClickable());
        // Advancing the main looper by 61 seconds finishes the button's countdown, which is
        // therefore shorter than the 180-second window.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertEquals("获取验证码", codeButton.getText().toString());
        assertTrue(codeButton.isClickable());
        // A second request inside that window passes the button but is refused with the 180-second
        // toast.
        tap(codeButton);
        waitFor("resend refused", () -> "180秒内无法重新获取".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The BF add form of a contract with one card. */
    private Activity addForm() throws Exception {
        RepayFlow.contract(backend);
        Activity cards = RepayFlow.openCards("BF");
        // Row 1's add layout opens the form, which next(cards) returns.
        tap(row(cards.findViewById(R.id.bankcard_recycleview), 1).findViewById(R.id.bankcardmanage_item_addlayout));
        Activity form = next(cards);
        // The form's pickers are only usable once the empty layout stops loading, so choose() in
        // the tests runs after this wait.
        waitFor("lists loaded", () -> !((EmptyLayout2) form.findViewById(R.id.emptyLay)).isLoading());
        return form;
    }

    private static int checkbox(RecyclerView list) {
        // getCreatedFromResId gives the resource id the drawable came from, so it can be compared
        // with the check and no-check mipmap ids.
        return shadowOf(((ImageView) row(list, 1).findViewById(R.id.bankcardmanage_item_checkbox)).getDrawable())
                .getCreatedFromResId();
    }
}
