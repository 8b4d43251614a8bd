package com.zenbeno.jinjian;

import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zenbeno.jinjian._common.model.bean.UserInfoBean;
import com.zenbeno.jinjian._common.utils.UserInfoUtils;
import com.zenbeno.jinjian.mine.util.Md5Util;

import java.util.concurrent.Callable;

import backend.StubBackend;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in backend and points the app at it; lets the paused main looper deliver
 * network callbacks while waiting for a condition; signs a user in as the login screen leaves it.
 */
public final class TestSupport {
    public static final String PASSWORD = "abc123";

    private TestSupport() {
    }

    public static StubBackend startBackend() {
        // ButterKnife's click guard is a static flag re-armed by a main-looper task; a test that
        // ends right after a tap leaves it off for the next test, whose looper starts empty.
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        StubBackend backend = new StubBackend().start();
        System.setProperty("server.url", backend.url());
        return backend;
    }

    /** Runs the main looper until the condition holds (a throwing condition does not yet); fails after 10 s. */
    public static void waitFor(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        Exception last = null;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
            } catch (Exception e) {
                last = e;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(what, e);
            }
        }
        throw new AssertionError("timed out waiting for " + what, last);
    }

    /**
     * An account registered earlier (password {@link #PASSWORD}) logs in at the backend, and the
     * app keeps the user as MyLoginActivity does after a successful login.
     */
    public static UserInfoBean signIn(StubBackend backend, String mobile) throws Exception {
        backend.addUser(mobile, Md5Util.md5Upper(PASSWORD));
        JsonObject body = new JsonObject();
        body.addProperty("mobile", mobile);
        body.addProperty("password", Md5Util.md5Upper(PASSWORD));
        Request request = new Request.Builder().url(backend.url() + "/api/100/user/logon")
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString())).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject reply = new Gson().fromJson(response.body().string(), JsonObject.class);
            UserInfoBean user = new Gson().fromJson(reply.get("data"), UserInfoBean.class);
            UserInfoUtils.getInstance().updateUserInfo(user);
            return user;
        }
    }
}
