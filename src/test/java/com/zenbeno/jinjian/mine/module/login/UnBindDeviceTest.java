/*
 * Checks that logging in on a device other than the one the number was first bound to goes through
 * SMS unbinding. The test logs MOBILE in once, then clears the stored user and the stored device
 * id so the app acts as a fresh device, and logs in again. It follows the resulting intent to the
 * unbind screen and checks the masked number, the empty-code and wrong-code toasts, and the
 * 60-second resend countdown. A right code ends that screen with RESULT_OK, which, handed back to
 * the login screen, stores the user and closes login.
 */
package com.zenbeno.jinjian.mine.module.login;

import android.app.Activity;
import android.content.Intent;

import com.zenbeno.baselib.utils.SpUtils;
import com.zenbeno.jinjian.R;
import com.zenbeno.jinjian.TestSupport;
import com.zenbeno.jinjian._common.utils.UserInfoUtils;
import com.zenbeno.jinjian.mine.Screens;
import com.zenbeno.jinjian.mine.util.Md5Util;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static com.zenbeno.jinjian.mine.Screens.tapForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UnBindDeviceTest extends TestSupport {
    private static final String MOBILE = "13800000001";

    @Before
    public void setUp() {
        // Each test starts with MOBILE known to the stub backend, its password kept as
        // Md5Util.md5Upper of PASSWORD.
        backend.addUser(MOBILE, Md5Util.md5Upper(PASSWORD));
    }

    /** MOBILE is bound to the first device; on a second device its login asks to unbind by SMS, then logs in. */
    @Test
    public void unbindOnSecondDeviceThenLogin() {
        Screens.main();
        // This first login binds MOBILE to the current device id.
        LoginTest.logIn(Robolectric.buildActivity(MyLoginActivity.class).setup().get(), MOBILE);
        UserInfoUtils.getInstance().clearUserInfo();
        // Dropping the stored device id makes the next login look like it comes from another
        // device.
        SpUtils.remove("device_uuid", "tag_device_id");
        Screens.main();

        MyLoginActivity login = Robolectric.buildActivity(MyLoginActivity.class).setup().get();
        type(login, R.id.login_phone_edt, MOBILE);
        type(login, R.id.login_pass_edt, PASSWORD);
        tap(login, R.id.input_login_after);
        Intent request = started(login, UnBindDeviceActivity.class);
        assertEquals(MOBILE, request.getStringExtra("tag_phone"));
        UnBindDeviceActivity unbind = Robolectric.buildActivity(UnBindDeviceActivity.class, request).setup().get();
        // The middle four digits are masked: 13800000001 shows as 138****0001.
        assertEquals("138****0001", text(unbind, R.id.tv_phone_num));

        tapForToast(unbind, R.id.btn_login, "验证码不能为空！");
        tap(unbind, R.id.btn_send_msg);
        // Once the code is sent, the button counts down, starting at 59.
        waitFor("countdown", () -> "重新发送59(s)".equals(text(unbind, R.id.btn_send_msg)));
        // Advances the clock past the 60 s countdown so the button text returns to its start.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals("获取验证码", text(unbind, R.id.btn_send_msg));
        String code = backend.smsCode(MOBILE, "bind");
        // Picks a six-digit code sure to differ from the real one, so the wrong-code toast is
        // reached: 111111 if the real code is 000000, else 000000.
        type(unbind, R.id.et_input_sms, code.equals("000000") ? "111111" : "000000");
        tapForToast(unbind, R.id.btn_login, "验证码有误");
        type(unbind, R.id.et_input_sms, code);
        tap(unbind, R.id.btn_login);
        waitFor("unbound", unbind::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(unbind).getResultCode());

        // Hands the unbind result back to the login screen as the system would, which lets the
        // login go on.
        shadowOf(login).receiveResult(request, Activity.RESULT_OK, null);
        waitFor("user stored", () -> UserInfoUtils.getInstance().isLogined());
        // Lets work posted up to 600 ms later run before checking that login has finished.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertTrue(login.isFinishing());
        assertEquals(MOBILE, UserInfoUtils.getInstance().getUserInfo().mobile);
    }
}
