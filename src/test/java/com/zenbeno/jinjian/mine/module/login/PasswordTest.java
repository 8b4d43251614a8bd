package com.zenbeno.jinjian.mine.module.login;

import android.view.ViewGroup;

import com.zenbeno.jinjian.MainTabActivity;
import com.zenbeno.jinjian.R;
import com.zenbeno.jinjian.TestSupport;
import com.zenbeno.jinjian._common.utils.UserInfoUtils;
import com.zenbeno.jinjian.mine.Screens;
import com.zenbeno.jinjian.mine.util.Md5Util;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.StubBackend;

import static com.zenbeno.jinjian.mine.Screens.tap;
import static com.zenbeno.jinjian.mine.Screens.tapForToast;
import static com.zenbeno.jinjian.mine.Screens.text;
import static com.zenbeno.jinjian.mine.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h900dp")
public class PasswordTest {
    private static final String A = "13800000001";
    private static final String NEW = "newpass1";
    private StubBackend backend;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Forgot password from the login screen: code, new password, back on that login where only the new one works. */
    @Test
    public void findPassword() {
        backend.addUser(A, Md5Util.md5Upper(TestSupport.PASSWORD));
        MainTabActivity main = Screens.main();
        ((ViewGroup) main.findViewById(R.id.common_tab)).getChildAt(2).performClick();
        MyLoginActivity login = Screens.open(main, MyLoginActivity.class);
        tap(login, R.id.forget_pass);
        FindPassFirstActivity first = Screens.open(login, FindPassFirstActivity.class);
        type(first, R.id.update_set_phone_first_edt, A);
        tap(first, R.id.update_get_validetion_text);
        TestSupport.waitFor("code sent", () -> backend.smsCode(A, "findpwd") != null);
        type(first, R.id.update_edit_validation, backend.smsCode(A, "findpwd"));
        tap(first, R.id.update_pass_next_after_btn);
        FindPassSecondActivity second = Screens.open(first, FindPassSecondActivity.class);
        type(second, R.id.set_find_pass_edt, NEW);
        type(second, R.id.confirm_find_edt, NEW);
        tap(second, R.id.find_pass_second_sure_after_btn);
        TestSupport.waitFor("both steps closed", () -> second.isFinishing() && first.isFinishing());
        assertNull(Screens.nextNow(second));

        type(login, R.id.login_phone_edt, A);
        type(login, R.id.login_pass_edt, TestSupport.PASSWORD);
        tapForToast(login, R.id.input_login_after, "手机号或密码有误");
        type(login, R.id.login_pass_edt, NEW);
        tap(login, R.id.input_login_after);
        TestSupport.waitFor("logged in", () -> UserInfoUtils.getInstance().isLogined());
    }

    /** Change password from the mine tab: masked mobile, code, new password, success page, login with the new one. */
    @Test
    public void changePassword() throws Exception {
        TestSupport.signIn(backend, A);
        MainTabActivity main = Screens.main();
        ((ViewGroup) main.findViewById(R.id.common_tab)).getChildAt(2).performClick();
        TestSupport.waitFor("mine tab", () -> "未认证".equals(text(main, R.id.realname_state)));
        tap(main, R.id.mine_page_update_pass_rel);
        UpdatePassFirstActivity first = Screens.open(main, UpdatePassFirstActivity.class);
        assertEquals("138****0001", text(first, R.id.update_set_phone_first_edt));
        assertFalse(first.findViewById(R.id.update_set_phone_first_edt).isFocusable());
        tap(first, R.id.update_get_validetion_text);
        TestSupport.waitFor("code sent", () -> backend.smsCode(A, "updatepwd") != null);
        String code = backend.smsCode(A, "updatepwd");
        type(first, R.id.update_edit_validation, code.equals("000000") ? "111111" : "000000");
        tapForToast(first, R.id.update_pass_next_after_btn, "验证码有误");
        type(first, R.id.update_edit_validation, code);
        tap(first, R.id.update_pass_next_after_btn);
        UpdatePassSecondActivity second = Screens.open(first, UpdatePassSecondActivity.class);
        type(second, R.id.set_pass_edit, NEW);
        type(second, R.id.sure_pass_edit, NEW);
        tap(second, R.id.update_pass_second_sure_after_btn);
        UpdataPassSuccessfulActivity done = Screens.open(second, UpdataPassSuccessfulActivity.class);
        assertTrue(second.isFinishing() && first.isFinishing());
        assertEquals("恭喜您，密码修改成功！", text(done, R.id.tv_real_name_state));

        tap(done, R.id.btn_real_name_ok_state);
        MyLoginActivity login = Screens.open(done, MyLoginActivity.class);
        UserInfoUtils.getInstance().clearUserInfo();
        type(login, R.id.login_phone_edt, A);
        type(login, R.id.login_pass_edt, TestSupport.PASSWORD);
        tapForToast(login, R.id.input_login_after, "手机号或密码有误");
        type(login, R.id.login_pass_edt, NEW);
        tap(login, R.id.input_login_after);
        TestSupport.waitFor("logged in", () -> UserInfoUtils.getInstance().isLogined());
    }

    /** Forgot password: an unknown number, a bad new password and two different ones are refused. */
    @Test
    public void findPasswordRefusals() {
        backend.addUser(A, Md5Util.md5Upper(TestSupport.PASSWORD));
        FindPassFirstActivity first = Robolectric.buildActivity(FindPassFirstActivity.class).setup().get();
        type(first, R.id.update_set_phone_first_edt, "13800000009");
        tapForToast(first, R.id.update_get_validetion_text, "用户未注册");
        type(first, R.id.update_edit_validation, "123456");
        tapForToast(first, R.id.update_pass_next_after_btn, "该手机号未注册");

        FindPassSecondActivity second = Robolectric.buildActivity(FindPassSecondActivity.class,
                new android.content.Intent().putExtra("Find_phone_num", A).putExtra("Find_validtion_str", "123456")).setup().get();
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
