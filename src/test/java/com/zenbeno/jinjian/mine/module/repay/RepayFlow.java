package com.zenbeno.jinjian.mine.module.repay;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenbeno.jinjian.MainTabActivity;
import com.zenbeno.jinjian.R;
import com.zenbeno.jinjian.TestSupport;
import com.zenbeno.jinjian._common.view.EmptyLayout2;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import backend.StubBackend;

import static org.junit.Assert.assertEquals;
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
    static String contract(StubBackend b) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_CONTACTS);
        TestSupport.signIn(b, MOBILE);
        b.verifyRealName(MOBILE, "张三", "110101199001011234");
        b.submitApplication(MOBILE, "1001");
        return b.createContract(MOBILE, "中国工商银行", CARD);
    }

    /** Main screen → 我的 → 还款管理. */
    static Activity openRepay() {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.common_tab)).getChildAt(2).performClick();
        TestSupport.waitFor("mine tab loaded", () -> main.findViewById(R.id.fragment_mine_emptylayout) != null
                && !((EmptyLayout2) main.findViewById(R.id.fragment_mine_emptylayout)).isLoading());
        main.findViewById(R.id.mine_page_repay_rel).performClick();
        return next(main);
    }

    /** 还款管理 → the FY or BF button of the first contract → the card manager. */
    static Activity openCards(String channel) {
        Activity repay = openRepay();
        RecyclerView list = repay.findViewById(R.id.repay_recycleview);
        TestSupport.waitFor("contracts", () -> row(list, 0) != null);
        row(list, 0).findViewById("FY".equals(channel) ? R.id.repay_item_fuyou_bankcardchange
                : R.id.repay_item_baofu_bankcardchange).performClick();
        Activity cards = next(repay);
        RecyclerView cardList = cards.findViewById(R.id.bankcard_recycleview);
        TestSupport.waitFor("cards", () -> row(cardList, 0) != null
                && row(cardList, 0).findViewById(R.id.bankcardmanage_item_bankcardlayout).isShown());
        return cards;
    }

    /** Builds and shows the activity the given one started last. */
    static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The row shown at an adapter position (the list is laid out first), or null. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1800);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** A tap, then the frame runs (ButterKnife takes one click per frame). */
    static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Rows in the list's adapter. */
    static int rows(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    /** A pull down from the top of the list, as a finger does. */
    static void pull(RecyclerView list) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 300, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 600, 0));
    }

    /**
     * Opens a picker of the card form (tapping again while its list has not arrived) and taps the
     * row with this text.
     */
    static void choose(Activity form, int field, String text) {
        EmptyLayout2 empty = form.findViewById(R.id.emptyLay);
        PopupWindow before = popup();
        TestSupport.waitFor("picker for " + text, () -> {
            if (popup() == before && !empty.isLoading()) {
                form.findViewById(field).performClick();
            }
            return popup() != before;
        });
        ShadowLooper.idleMainLooper();
        ListView lv = popup().getContentView().findViewById(R.id.list_view);
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            List<String> shown = new ArrayList<>();
            texts(lv.getAdapter().getView(i, null, lv), shown);
            if (shown.contains(text)) {
                lv.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no " + text + " in the picker");
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Bank, 北京市/北京市, card number and mobile on the card form. */
    static void fill(Activity form, String bank, String cardNo, String mobile) {
        choose(form, R.id.bankcarddeal_cardbanklayout, bank);
        choose(form, R.id.bankcarddeal_cardprovincelayout, "北京市");
        choose(form, R.id.bankcarddeal_cardcitylayout, "北京市");
        ((EditText) form.findViewById(R.id.bankcarddeal_cardcode)).setText(cardNo);
        ((EditText) form.findViewById(R.id.bankcarddeal_cardmobile)).setText(mobile);
    }

    /** Texts of a list row. */
    static List<String> texts(View row) {
        List<String> out = new ArrayList<>();
        texts(row, out);
        return out;
    }

    /** The texts of the visible TextViews under a view. */
    static void texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    static void assertOpened(Class<?> expected, Intent intent) {
        assertEquals(expected.getName(), intent.getComponent().getClassName());
    }
}
