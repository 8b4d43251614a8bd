/*
 * Registers OTHER_MOBILE through the two register screens opened from the login, while MOBILE is
 * already taken. The first screen sends a code, checks it and requires the agreement box; the
 * second sets the password and then starts MainTabActivity on tab 2 with the new user stored. That
 * intent is handed back to the running main so the mine tab shows the new number. A second test
 * covers the send button's 60-second countdown, which starts only when a code went out.
 */
package com.zenbeno.jinjian.mine.module.login;

import android.content.Intent;
import android.view.ViewGroup;

import com.zenbeno.jinjian.MainTabActivity;
import com.zenbeno.jinjian.R;
import com.zenbeno.jinjian.TestSupport;
import com.zenbeno.jinjian._common.utils.UserInfoUtils;
import com.zenbeno.jinjian.mine.Screens;
import com.zenbeno.jinjian.mine.util.Md5Util;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

import static com.zenbeno.jinjian.mine.Screens.tapForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RegisterTest extends TestSupport {
    private static final String MOBILE = "13800000001";
    private static final String OTHER_MOBILE = "13800000002";

    @Before
    public void setUp() {
        // MOBILE is already registered in each test, which is what makes codeCountdown's first tap
        // refused.
        backend.addUser(MOBILE, Md5Util.md5Upper(PASSWORD));
    }

    /** From the login the mine tab opens: code, wrong and right code, passwords, then logged in on tab 2. */
    @Test
    public void registerAndLogIn() {
        MainTabActivity main = Screens.main();
        ((ViewGroup) main.findViewById(R.id.common_tab)).getChildAt(2).performClick();
        MyLoginActivity login = open(main, MyLoginActivity.class);
        tap(login, R.id.free_register);
        RegisterFirstActivity first = open(login, RegisterFirstActivity.class);
        // The agreement link must start ProtocolActivty.
        tap(first, R.id.agrrement_id_blue);
        started(first, ProtocolActivty.class);

        type(first, R.id.set_phone_register_first_edt, OTHER_MOBILE);
        tap(first, R.id.register_get_validetion_text);
        waitFor("code sent", () -> backend.smsCode(OTHER_MOBILE, "register") != null);
        String code = backend.smsCode(OTHER_MOBILE, "register");
        // The wrong code is picked to differ from the real one, as in the password tests.
        type(first, R.id.register_edit_validation, code.equals("000000") ? "111111" : "000000");
        tapForToast(first, R.id.register_pass_next_after_btn, "验证码有误");
        type(first, R.id.register_edit_validation, code);
        // The agreement box starts ticked, so the first tap unticks it and the second ticks it
        // again.
        tap(first, R.id.agrrement_btn);
        tapForToast(first, R.id.register_pass_next_after_btn, "请勾选注册协议");
        tap(first, R.id.agrrement_btn);
        tap(first, R.id.register_pass_next_after_btn);
        RegisterSecondActivity second = open(first, RegisterSecondActivity.class);

        type(second, R.id.set_register_pass_edt, "newpass1");
        type(second, R.id.confirm_register_edt, "newpass2");
        tapForToast(second, R.id.register_pass_second_sure_after_btn, "请确认密码输入一致");
        type(second, R.id.confirm_register_edt, "newpass1");
        tap(second, R.id.register_pass_second_sure_after_btn);
        Intent home = started(second, MainTabActivity.class);
        // Registration asks MainTabActivity for tab 2, with -1 as the default if the extra were
        // missing.
        assertEquals(2, home.getIntExtra("key_tab_index", -1));
        assertTrue(second.isFinishing());
        assertTrue(first.isFinishing());
        assertEquals(OTHER_MOBILE, UserInfoUtils.getInstance().getUserInfo().mobile);

        // The captured intent is handed to the running main through onNewIntent, called by
        // reflection, and the looper is then run so that its work completes.
        ReflectionHelpers.callInstanceMethod(main, "onNewIntent", ReflectionHelpers.ClassParameter.from(Intent.class, home));
        ShadowLooper.idleMainLooper();
        assertEquals(2, main.currentIndex);
        waitFor("mine tab", () -> "138****0002".equals(text(main, R.id.user_phone_name)));
    }

    /** The send button counts 60 s down only once a code went out, and is free again after. */
    @Test
    public void codeCountdown() {
        RegisterFirstActivity first = Robolectric.buildActivity(RegisterFirstActivity.class).setup().get();
        type(first, R.id.set_phone_register_first_edt, MOBILE);
        // A refused send leaves the button on its first label, with no countdown.
        tapForToast(first, R.id.register_get_validetion_text, "手机号码已被注册");
        assertEquals("获取验证码", text(first, R.id.register_get_validetion_text));
        type(first, R.id.set_phone_register_first_edt, OTHER_MOBILE);
        tap(first, R.id.register_get_validetion_text);
        // The first tick shows 59 seconds left, and the button cannot be tapped during the
        // countdown.
        waitFor("countdown", () -> "重新发送59(S)".equals(text(first, R.id.register_get_validetion_text)));
        assertFalse(first.findViewById(R.id.register_get_validetion_text).isClickable());
        // Advancing the main looper by 60 seconds runs the countdown out.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals("获取验证码", text(first, R.id.register_get_validetion_text));
        assertTrue(first.findViewById(R.id.register_get_validetion_text).isClickable());
    }
}
