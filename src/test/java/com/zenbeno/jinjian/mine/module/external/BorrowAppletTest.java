/*
 * Checks the outside assistance form opened from a banner on the main screen. It uses the shared
 * profile steps for signing in, opening screens, picking list entries and reading toasts.
 * openAssist opens and checks the form, area fills its three location pickers in order, and submit
 * presses apply and returns the result screen, which must also finish the form. One test applies
 * twice as a verified user, the second time finding an assistance already open; the other walks
 * every validation toast of an empty form.
 */
package com.zenbeno.jinjian.mine.module.external;

import android.app.Activity;
import android.widget.EditText;

import com.zenbeno.jinjian.R;
import com.zenbeno.jinjian.TestSupport;
import com.zenbeno.jinjian.mine.module.external.activity.BorrowAppletActivity;

import org.junit.Before;
import org.junit.Test;

import static com.zenbeno.jinjian.mine.module.realnameverification.ProfileFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class BorrowAppletTest extends TestSupport {

    @Before
    public void setUp() throws Exception {
        signIn(backend, MOBILE);
    }

    private static Activity openAssist() {
        // tapBanner taps the banner view, and next returns the activity that tap started.
        Activity form = next(tapBanner(R.id.ll_wfzxxz));
        assertOpened(BorrowAppletActivity.class, form.getIntent());
        return form;
    }

    private static void area(Activity form) {
        // The pickers are filled in order, each by its label, because each one is refused until
        // the one before it is chosen.
        form.findViewById(R.id.tv_select_1).performClick();
        pick("北京市");
        form.findViewById(R.id.tv_select_2).performClick();
        pick("北京市");
        form.findViewById(R.id.tv_select_3).performClick();
        pick("海淀区");
    }

    private static Activity submit(Activity form) {
        form.findViewById(R.id.btn_apply_borrow_activity).performClick();
        Activity result = next(form);
        // The form finishes itself once it has submitted.
        assertTrue(form.isFinishing());
        return result;
    }

    @Test
    public void verifiedUserAsksForAssistOnceThenIsToldOneIsOpen() throws Exception {
        backend.verifyRealName(MOBILE, "张三", ID);
        Activity form = openAssist();
        EditText name = form.findViewById(R.id.et_input_1);
        EditText id = form.findViewById(R.id.et_input_2);
        waitFor("prefilled", () -> name.getText().length() > 0);
        assertEquals("*三", name.getText().toString());
        // The prefilled values are masked, and neither field takes focus, so they cannot be
        // changed.
        assertEquals("110101********1237", id.getText().toString());
        assertFalse(name.isFocusable());
        assertFalse(id.isFocusable());
        // The pickers are used only once the province list has finished loading.
        waitFor("provinces", () -> !((com.zenbeno.jinjian._common.view.EmptyLayout2) form.findViewById(R.id.emptyLay)).isLoading());

        area(form);
        assertEquals("海淀区", text(form, R.id.tv_select_3));
        Activity done = submit(form);
        assertEquals("恭喜您，您的外访协助申请成功！", text(done, R.id.submit_state_tv));
        // The backend records the assistance, and its offline apply status reads "1".
        assertEquals("1", post(backend, "/rest/api/100/isonlineLoan/apply", "").getAsJsonObject("data")
                .get("offlineApplyLoanStatus").getAsString());
        done.findViewById(R.id.submit_ok_state_btn).performClick();
        assertTrue(done.isFinishing());

        Activity again = openAssist();
        waitFor("prefilled", () -> ((EditText) again.findViewById(R.id.et_input_1)).getText().length() > 0);
        area(again);
        Activity open = submit(again);
        // A second request while one is still open is refused with this text instead of the
        // success text.
        assertEquals("您有一条正在处理的协助,请稍后再试。", text(open, R.id.submit_state_tv));
        open.findViewById(R.id.iv_header_left).performClick();
        assertTrue(open.isFinishing());
    }

    @Test
    public void eachMissingFieldHasItsToast() {
        Activity form = openAssist();
        EditText name = form.findViewById(R.id.et_input_1);
        EditText id = form.findViewById(R.id.et_input_2);
        waitFor("form ready", () -> !((com.zenbeno.jinjian._common.view.EmptyLayout2) form.findViewById(R.id.emptyLay)).isLoading());
        // For an unverified user the name field stays editable.
        assertTrue(name.isFocusable());

        form.findViewById(R.id.btn_apply_borrow_activity).performClick();
        assertEquals("请输入真实姓名！", toast());
        name.setText("Zhang");
        form.findViewById(R.id.btn_apply_borrow_activity).performClick();
        // Latin letters break the rule of 2-10 Chinese characters or ·.
        assertEquals("真实姓名请输入2-10位的汉字或·！", toast());
        name.setText("张三");
        form.findViewById(R.id.btn_apply_borrow_activity).performClick();
        assertEquals("请输入身份证号！", toast());
        id.setText("110101199001011234");
        form.findViewById(R.id.btn_apply_borrow_activity).performClick();
        assertEquals("请输入正确的身份证号！", toast());
        // The number above is refused as incorrect; the id ending in X, given in lower case,
        // passes, and the check moves on to the location.
        id.setText(ID_ENDING_IN_X.toLowerCase());
        form.findViewById(R.id.btn_apply_borrow_activity).performClick();
        assertEquals("请选择工作所在地！", toast());
        // With no province chosen the second picker is refused, and with no city the third.
        form.findViewById(R.id.tv_select_2).performClick();
        assertEquals("请选择工作所在省！", toast());
        form.findViewById(R.id.tv_select_3).performClick();
        assertEquals("请选择工作所在市！", toast());
    }
}
