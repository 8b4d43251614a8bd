/*
 * Follows the two password flows: finding a forgotten password from the login screen and changing
 * it from the mine tab, each with an SMS code and then a new password entered twice. Both end at a
 * login where onlyNewPasswordLogsIn checks that PASSWORD is refused and NEW works; that helper
 * needs no user to be stored when it starts. Further tests cover a send-code tap that cannot reach
 * the server, and the refusals for an unknown number, an invalid new password, a mismatched
 * confirmation and an unsent code.
 */
package com.zenbeno.jinjian.mine.module.login;

import android.app.Activity;
import android.view.ViewGroup;

import com.zenbeno.jinjian.MainTabActivity;
import com.zenbeno.jinjian.R;
import com.zenbeno.jinjian.TestSupport;
import com.zenbeno.jinjian._common.utils.UserInfoUtils;
import com.zenbeno.jinjian.mine.Screens;
import com.zenbeno.jinjian.mine.util.Md5Util;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.zenbeno.jinjian.mine.Screens.tapForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class PasswordTest extends TestSupport {
    private static final String MOBILE = "13800000001";
    private static final String NEW = "newpass1";

    /** Forgot password from the login screen: code, new password, back on that login where only the new one works. */
    @Test
    public void findPassword() {
        // Only this test and findPasswordRefusals register MOBILE here; the others sign in with
        // signIn.
        backend.addUser(MOBILE, Md5Util.md5Upper(PASSWORD));
        MainTabActivity main = Screens.main();
        ((ViewGroup) main.findViewById(R.id.common_tab)).getChildAt(2).performClick();
        MyLoginActivity login = open(main, MyLoginActivity.class);
        tap(login, R.id.forget_pass);
        FindPassFirstActivity first = open(login, FindPassFirstActivity.class);
        type(first, R.id.update_set_phone_first_edt, MOBILE);
        tap(first, R.id.update_get_validetion_text);
        // The code is read from the backend under the purpose "findpwd"; changing a password uses
        // "updatepwd".
        waitFor("code sent", () -> backend.smsCode(MOBILE, "findpwd") != null);
        type(first, R.id.update_edit_validation, backend.smsCode(MOBILE, "findpwd"));
        tap(first, R.id.update_pass_next_after_btn);
        FindPassSecondActivity second = open(first, FindPassSecondActivity.class);
        type(second, R.id.set_find_pass_edt, NEW);
        type(second, R.id.confirm_find_edt, NEW);
        tap(second, R.id.find_pass_second_sure_after_btn);
        waitFor("both steps closed", () -> second.isFinishing() && first.isFinishing());
        // No further screen is started when both steps close, so the user is back on the login
        // screen opened earlier.
        assertNull(nextNow(second));

        onlyNewPasswordLogsIn(login);
    }

    /** Change password from the mine tab: masked mobile, code, new password, success page, login with the new one. */
    @Test
    public void changePassword() throws Exception {
        signIn(backend, MOBILE);
        MainTabActivity main = Screens.main();
        ((ViewGroup) main.findViewById(R.id.common_tab)).getChildAt(2).performClick();
        // 未认证 on the mine tab shows that the tab has loaded for the signed-in user before the
        // password row is tapped.
        waitFor("mine tab", () -> "未认证".equals(text(main, R.id.realname_state)));
        tap(main, R.id.mine_page_update_pass_rel);
        UpdatePassFirstActivity first = open(main, UpdatePassFirstActivity.class);
        assertEquals("138****0001", text(first, R.id.update_set_phone_first_edt));
        // The mobile is shown masked and cannot take focus, so it cannot be edited here.
        assertFalse(first.findViewById(R.id.update_set_phone_first_edt).isFocusable());
        tap(first, R.id.update_get_validetion_text);
        waitFor("code sent", () -> backend.smsCode(MOBILE, "updatepwd") != null);
        String code = backend.smsCode(MOBILE, "updatepwd");
        // The wrong code is chosen to differ from the real one: "111111" if the real code is
        // "000000", otherwise "000000".
        type(first, R.id.update_edit_validation, code.equals("000000") ? "111111" : "000000");
        tapForToast(first, R.id.update_pass_next_after_btn, "验证码有误");
        type(first, R.id.update_edit_validation, code);
        tap(first, R.id.update_pass_next_after_btn);
        UpdatePassSecondActivity second = open(first, UpdatePassSecondActivity.class);
        type(second, R.id.set_pass_edit, NEW);
        type(second, R.id.sure_pass_edit, NEW);
        tap(second, R.id.update_pass_second_sure_after_btn);
        UpdataPassSuccessfulActivity done = open(second, UpdataPassSuccessfulActivity.class);
        // The success page replaces both steps, which are finishing by then.
        assertTrue(second.isFinishing() && first.isFinishing());
        assertEquals("恭喜您，密码修改成功！", text(done, R.id.tv_real_name_state));

        tap(done, R.id.btn_real_name_ok_state);
        MyLoginActivity login = open(done, MyLoginActivity.class);
        // The stored user is cleared so that the helper waits for a fresh login.
        UserInfoUtils.getInstance().clearUserInfo();
        onlyNewPasswordLogsIn(login);
    }

    /** The old password is refused and the new one logs in. */
    private static void onlyNewPasswordLogsIn(MyLoginActivity login) {
        type(login, R.id.login_phone_edt, MOBILE);
        type(login, R.id.login_pass_edt, PASSWORD);
        tapForToast(login, R.id.input_login_after, "手机号或密码有误");
        type(login, R.id.login_pass_edt, NEW);
        tap(login, R.id.input_login_after);
        waitFor("logged in", () -> UserInfoUtils.getInstance().isLogined());
    }

    /** A code that cannot be sent (the server is out of reach) frees the send button at once, when changing and when finding the password. */
    @Test
    public void codeNotSent() throws Exception {
        signIn(backend, MOBILE);
        // The change screen takes the signed-in mobile, while the find screen needs it typed in.
        UpdatePassFirstActivity update = Robolectric.buildActivity(UpdatePassFirstActivity.class).setup().get();
        FindPassFirstActivity find = Robolectric.buildActivity(FindPassFirstActivity.class).setup().get();
        type(find, R.id.update_set_phone_first_edt, MOBILE);
        // The backend is stopped before either tap, so every send fails.
        backend.stop();
        for (Activity first : new Activity[]{update, find}) {
            tapForToast(first, R.id.update_get_validetion_text, "网络超时，请稍后再试");
            // The button keeps its first label and stays clickable, so no countdown started.
            assertEquals("获取验证码", text(first, R.id.update_get_validetion_text));
            assertTrue(first.findViewById(R.id.update_get_validetion_text).isClickable());
        }
    }

    /** Forgot password: an unknown number, a bad new password and two different ones are refused. */
    @Test
    public void findPasswordRefusals() {
        backend.addUser(MOBILE, Md5Util.md5Upper(PASSWORD));
        FindPassFirstActivity first = Robolectric.buildActivity(FindPassFirstActivity.class).setup().get();
        type(first, R.id.update_set_phone_first_edt, "13800000009");
        tapForToast(first, R.id.update_get_validetion_text, "用户未注册");
        type(first, R.id.update_edit_validation, "123456");
        // Going on with any code for an unknown number is refused as well.
        tapForToast(first, R.id.update_pass_next_after_btn, "该手机号未注册");

        // The second step is built directly with a code that was never sent, so it passes the
        // local checks and only the server refuses it.
        FindPassSecondActivity second = Robolectric.buildActivity(FindPassSecondActivity.class,
                new android.content.Intent().putExtra("Find_phone_num", MOBILE).putExtra("Find_validtion_str", "123456")).setup().get();
        // The checks come in order: an invalid password, then a confirmation that does not match,
        // then the server's answer on the code.
        type(second, R.id.set_find_pass_edt, "abc");
        tapForToast(second, R.id.find_pass_second_sure_after_btn, "设置密码不合法，请重新输入");
        type(second, R.id.set_find_pass_edt, NEW);
        type(second, R.id.confirm_find_edt, "newpass2");
        tapForToast(second, R.id.find_pass_second_sure_after_btn, "请确认密码输入一致");
        type(second, R.id.confirm_find_edt, NEW);
        tapForToast(second, R.id.find_pass_second_sure_after_btn, "验证码有误");
        assertFalse(second.isFinishing());
    }
}
