/*
 * Drives the login screen against a backend where MOBILE is registered with PASSWORD hashed by
 * Md5Util.md5Upper. The tests cover the toasts for missing or wrong input and a successful login
 * from the mine tab, then the remembered password and the eye toggle. Two more follow the
 * agreement dialog an account must accept on first login, and the dialog shown when the device is
 * already bound to another account. The helper logIn is package-visible and expects that no user
 * is stored yet, since it waits for isLogined to turn true; callers clear the stored user before
 * logging in again. tapForDialog taps the login button and returns the dialog fragment found under
 * a tag.
 */
package com.zenbeno.jinjian.mine.module.login;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zenbeno.baselib.utils.SpUtils;
import com.zenbeno.jinjian.MainTabActivity;
import com.zenbeno.jinjian.R;
import com.zenbeno.jinjian.TestSupport;
import com.zenbeno.jinjian._common.dialog.BaseConfirmDialog;
import com.zenbeno.jinjian._common.utils.UserInfoUtils;
import com.zenbeno.jinjian._common.view.EmptyLayout2;
import com.zenbeno.jinjian.mine.Screens;
import com.zenbeno.jinjian.mine.util.Md5Util;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

import cn.jpush.android.api.JPushInterface;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static com.zenbeno.jinjian.mine.Screens.tapForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends TestSupport {
    /**
     * OTHER_MOBILE is unregistered in every test but deviceBoundToOtherAccount, which adds it.
     */
    static final String MOBILE = "13800000001";
    static final String OTHER_MOBILE = "13800000002";

    @Before
    public void setUp() {
        backend.addUser(MOBILE, Md5Util.md5Upper(PASSWORD));
    }

    /** The mine tab asks for login: errors toast, then the right password stores the user and returns to the tab. */
    @Test
    public void loginFromMineTab() {
        // The real-name check is recorded before login so that the mine tab can show 已认证 and the
        // ID card number can be stored.
        backend.verifyRealName(MOBILE, "张三", "110101199003074514");
        MainTabActivity main = Screens.main();
        ((ViewGroup) main.findViewById(R.id.common_tab)).getChildAt(2).performClick();
        Intent request = started(main, MyLoginActivity.class);
        MyLoginActivity login = Robolectric.buildActivity(MyLoginActivity.class, request).setup().get();

        // Each empty or wrong field has its own toast, checked in order: phone, then password,
        // then a wrong password, then an unregistered number.
        tapForToast(login, R.id.input_login_after, "请输入手机号");
        type(login, R.id.login_phone_edt, MOBILE);
        tapForToast(login, R.id.input_login_after, "请输入密码");
        type(login, R.id.login_pass_edt, "wrong123");
        tapForToast(login, R.id.input_login_after, "手机号或密码有误");
        // A rejected password empties the password field.
        assertEquals("", text(login, R.id.login_pass_edt));
        type(login, R.id.login_phone_edt, OTHER_MOBILE);
        type(login, R.id.login_pass_edt, PASSWORD);
        tapForToast(login, R.id.input_login_after, "用户未注册");

        type(login, R.id.login_phone_edt, MOBILE);
        type(login, R.id.login_pass_edt, PASSWORD);
        tap(login, R.id.input_login_after);
        waitFor("user stored", () -> UserInfoUtils.getInstance().isLogined());
        // Advancing the main looper by 600 ms lets the screen finish after the user is stored.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        String id = UserInfoUtils.getInstance().getUserInfo().id;
        // The push alias is the user id with its dashes removed, read straight from
        // JPushInterface's static field.
        assertEquals(id.replace("-", ""), ReflectionHelpers.getStaticField(JPushInterface.class, "sAlias"));
        // The trace_user preference holds the ID card number recorded at the start of the test.
        assertEquals("110101199003074514", SpUtils.get("trace_user", ""));

        // Returning RESULT_OK to main for the login request makes the mine tab reload, which shows
        // 已认证.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, null);
        waitFor("mine tab", () -> "已认证".equals(text(main, R.id.realname_state)));
        assertEquals(2, main.currentIndex);
        // The phone is masked as its first three and last four digits around four stars, so
        // 13800000001 becomes 138****0001.
        assertEquals("138****0001", text(main, R.id.user_phone_name));
    }

    /** Remember is on at first: the password comes back; one tap turns it off. The eye shows and hides the password. */
    @Test
    public void rememberPasswordAndEye() {
        MyLoginActivity login = Robolectric.buildActivity(MyLoginActivity.class).setup().get();
        EditText pass = login.findViewById(R.id.login_pass_edt);
        // The first tap on the eye shows the password in clear text, and the second hides it
        // again.
        tap(login, R.id.pass_look_img);
        assertTrue(pass.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        tap(login, R.id.pass_look_img);
        assertTrue(pass.getTransformationMethod() instanceof PasswordTransformationMethod);
        logIn(login, MOBILE);

        // A new screen is filled in from the previous login, since remember is on by default.
        login = Robolectric.buildActivity(MyLoginActivity.class).setup().get();
        assertEquals(MOBILE, text(login, R.id.login_phone_edt));
        assertEquals(PASSWORD, text(login, R.id.login_pass_edt));
        tap(login, R.id.rel_my_login_remember_pass);
        // The stored user is cleared so that logIn waits for this login rather than finding the
        // earlier one still stored.
        UserInfoUtils.getInstance().clearUserInfo();
        logIn(login, MOBILE);

        login = Robolectric.buildActivity(MyLoginActivity.class).setup().get();
        assertEquals(MOBILE, text(login, R.id.login_phone_edt));
        // With remember off, only the mobile comes back.
        assertEquals("", text(login, R.id.login_pass_edt));
    }

    /** An account that has not agreed: 不同意 keeps it out, a refused 同意 shows why and frees the screen, 同意 records the agreement and lets it in; the 《》 link opens the agreement. */
    @Test
    public void agreementOnFirstLogin() throws Exception {
        // MOBILE has not agreed yet, so the login tap shows ProtocolAlertDialog instead of logging
        // in.
        backend.requireAgreement(MOBILE);
        MyLoginActivity login = Robolectric.buildActivity(MyLoginActivity.class).setup().get();
        type(login, R.id.login_phone_edt, MOBILE);
        type(login, R.id.login_pass_edt, PASSWORD);
        BaseConfirmDialog dialog = tapForDialog(login, "ProtocolAlertDialog");
        assertFalse(dialog.isCancelable());
        TextView content = dialog.getView().findViewById(R.id.tv_alert_protocol_content);
        ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class)[0].onClick(content);
        started(login, ProtocolActivty.class);
        dialog.getView().findViewById(R.id.btn_tv_alert_protocol_no).performClick();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertFalse(UserInfoUtils.getInstance().isLogined());
        // After 不同意 and 600 ms of looper time, the screen stays open and no user is stored.
        assertFalse(login.isFinishing());

        // Only the next agreement call fails, with code 1022 and the message that the toast must
        // show.
        backend.answerNextWith("/rest/api/100/user/agreement/1", 1022, "账号信息有误");
        dialog = tapForDialog(login, "ProtocolAlertDialog");
        // Old toasts are cleared so that the latest toast can only come from this tap.
        ShadowToast.reset();
        dialog.getView().findViewById(R.id.btn_tv_alert_protocol_yes).performClick();
        waitFor("refusal shown", () -> "账号信息有误".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal must also end the loading state, or the screen would stay blocked.
        assertFalse(((EmptyLayout2) login.findViewById(R.id.emptyLay)).isLoading());
        assertFalse(UserInfoUtils.getInstance().isLogined());

        dialog = tapForDialog(login, "ProtocolAlertDialog");
        dialog.getView().findViewById(R.id.btn_tv_alert_protocol_yes).performClick();
        waitFor("user stored", () -> UserInfoUtils.getInstance().isLogined());
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertTrue(login.isFinishing());
        // Logging on through the backend directly, with the same hashed password, shows that the
        // agreement was saved on the server.
        Request logon = new Request.Builder().url(backend.url() + "/api/100/user/logon").post(RequestBody.create(
                MediaType.parse("application/json"), "{\"mobile\":\"" + MOBILE + "\",\"password\":\"" + Md5Util.md5Upper(PASSWORD) + "\"}")).build();
        try (Response response = new OkHttpClient().newCall(logon).execute()) {
            assertTrue(response.body().string().contains("\"agreement\":true"));
        }
    }

    /** This device is bound to MOBILE: OTHER_MOBILE's login shows MOBILE masked and OTHER_MOBILE stays logged out. */
    @Test
    public void deviceBoundToOtherAccount() {
        backend.addUser(OTHER_MOBILE, Md5Util.md5Upper(PASSWORD));
        // The main screen is created before the first login.
        Screens.main();
        // Logging in with MOBILE binds this device to it.
        logIn(Robolectric.buildActivity(MyLoginActivity.class).setup().get(), MOBILE);
        UserInfoUtils.getInstance().clearUserInfo();

        MyLoginActivity login = Robolectric.buildActivity(MyLoginActivity.class).setup().get();
        type(login, R.id.login_phone_edt, OTHER_MOBILE);
        type(login, R.id.login_pass_edt, PASSWORD);
        BaseConfirmDialog dialog = tapForDialog(login, "BindDeviceDialog");
        // The dialog names the bound account by its masked number, not OTHER_MOBILE.
        assertTrue(((TextView) dialog.getView().findViewById(R.id.tv_alert_protocol_content)).getText().toString().contains("138****0001"));
        assertFalse(UserInfoUtils.getInstance().isLogined());
    }

    /** Logs in on the login screen with PASSWORD and lets it finish. */
    static void logIn(MyLoginActivity login, String mobile) {
        type(login, R.id.login_phone_edt, mobile);
        type(login, R.id.login_pass_edt, PASSWORD);
        tap(login, R.id.input_login_after);
        waitFor("user stored", () -> UserInfoUtils.getInstance().isLogined());
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertTrue(login.isFinishing());
    }

    /**
     * Waits for the fragment and its view, because getView is null until the dialog has built its
     * view and callers look up buttons in it.
     */
    private static BaseConfirmDialog tapForDialog(MyLoginActivity login, String tag) {
        tap(login, R.id.input_login_after);
        waitFor(tag, () -> login.getSupportFragmentManager().findFragmentByTag(tag) != null
                && login.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        return (BaseConfirmDialog) login.getSupportFragmentManager().findFragmentByTag(tag);
    }
}
