package com.zenbeno.jinjian.mine.module.repay;

import android.Manifest;
import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.zenbeno.jinjian.MainTabActivity;
import com.zenbeno.jinjian.R;
import com.zenbeno.jinjian._common.view.EmptyLayout2;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.StubBackend;

import static com.zenbeno.jinjian.TestSupport.*;
import static org.robolectric.Shadows.shadowOf;

/** The user's way to the repayment screens, and the input the repay tests make. */
final class RepayFlow {
    static final String MOBILE = "13800000001";
    static final String CARD = "6222020200112233445";

    private RepayFlow() {
    }

    /**
     * A verified user with an approved application: one contract, its ICBC card bound in FY and
     * BF. Location and contacts were allowed earlier, so screens ask for nothing on resume.
     */
    static String contract(StubBackend backend) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_CONTACTS);
        signIn(backend, MOBILE);
        backend.verifyRealName(MOBILE, "张三", "110101199001011234");
        backend.submitApplication(MOBILE, "1001");
        return backend.createContract(MOBILE, "中国工商银行", CARD);
    }

    /** Main screen → 我的 → 还款管理. */
    static Activity openRepay() {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.common_tab)).getChildAt(2).performClick();
        waitFor("mine tab loaded", () -> main.findViewById(R.id.fragment_mine_emptylayout) != null
                && !((EmptyLayout2) main.findViewById(R.id.fragment_mine_emptylayout)).isLoading());
        main.findViewById(R.id.mine_page_repay_rel).performClick();
        return next(main);
    }

    /** 还款管理 → the FY or BF button of the first contract → the card manager. */
    static Activity openCards(String channel) {
        Activity repay = openRepay();
        RecyclerView list = repay.findViewById(R.id.repay_recycleview);
        waitFor("contracts", () -> row(list, 0) != null);
        row(list, 0).findViewById("FY".equals(channel) ? R.id.repay_item_fuyou_bankcardchange
                : R.id.repay_item_baofu_bankcardchange).performClick();
        Activity cards = next(repay);
        RecyclerView cardList = cards.findViewById(R.id.bankcard_recycleview);
        waitFor("cards", () -> row(cardList, 0) != null
                && row(cardList, 0).findViewById(R.id.bankcardmanage_item_bankcardlayout).isShown());
        return cards;
    }

    /** Rows in the list's adapter. */
    static int rows(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    /**
     * Opens a picker of the card form (tapping again while its list has not arrived) and taps the
     * row with this text.
     */
    static void choose(Activity form, int field, String text) {
        EmptyLayout2 empty = form.findViewById(R.id.emptyLay);
        PopupWindow before = popup();
        waitFor("picker for " + text, () -> {
            if (popup() == before && !empty.isLoading()) {
                form.findViewById(field).performClick();
            }
            return popup() != before;
        });
        pick(text);
    }

    /** Bank, 北京市/北京市, card number and mobile on the card form. */
    static void fill(Activity form, String bank, String cardNo, String mobile) {
        choose(form, R.id.bankcarddeal_cardbanklayout, bank);
        choose(form, R.id.bankcarddeal_cardprovincelayout, "北京市");
        choose(form, R.id.bankcarddeal_cardcitylayout, "北京市");
        ((EditText) form.findViewById(R.id.bankcarddeal_cardcode)).setText(cardNo);
        ((EditText) form.findViewById(R.id.bankcarddeal_cardmobile)).setText(mobile);
    }
}
