package com.zenbeno.jinjian;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zenbeno.jinjian._common.model.bean.UserInfoBean;
import com.zenbeno.jinjian._common.utils.UserInfoUtils;
import com.zenbeno.jinjian.mine.util.Md5Util;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import backend.StubBackend;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in backend and points the app at it; lets the paused main looper deliver
 * network callbacks while waiting for a condition; signs a user in as the login screen leaves it.
 * As the base of a test: a backend {@link #backend} per test; the steps all areas take on the screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h900dp")
public abstract class TestSupport {
    public static final String PASSWORD = "abc123";
    /** The session of the user signIn signed in last. */
    private static String token;
    protected StubBackend backend;

    @Before
    public void backendUp() {
        backend = startBackend();
    }

    /** Lets the main looper run what the last tap posted, then stops the backend. */
    @After
    public void backendDown() {
        idle();
        backend.stop();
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
            idle();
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
            token = user.token;
            return user;
        }
    }

    /** A request the app makes, sent as the user signIn signed in (for input made outside the screens under test). */
    public static JsonObject post(StubBackend backend, String path, String json) throws Exception {
        Request request = new Request.Builder().url(backend.url() + path).header("Authorization", token)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new Gson().fromJson(response.body().string(), JsonObject.class);
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The non-empty texts of the visible TextViews under a view. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** A tap once the screen has settled, then the frame runs (ButterKnife takes one click per frame). */
    public static void tap(View v) {
        idle();
        v.performClick();
        idle();
    }

    public static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    /** The next screen the activity started, permission requests (no component) skipped; null when none. */
    public static Intent nextNow(Activity from) {
        Intent i;
        do {
            i = shadowOf(from).getNextStartedActivity();
        } while (i != null && i.getComponent() == null);
        return i;
    }

    /** Waits for the next screen the activity starts. */
    public static Intent started(Activity from) {
        Intent[] next = new Intent[1];
        waitFor("a screen started", () -> (next[0] = nextNow(from)) != null);
        return next[0];
    }

    /** As started, checked to be cls. */
    public static Intent started(Activity from, Class<?> cls) {
        Intent intent = started(from);
        assertOpened(cls, intent);
        return intent;
    }

    public static void assertOpened(Class<?> expected, Intent intent) {
        assertEquals(expected.getName(), intent.getComponent().getClassName());
    }

    /** Builds and shows the next screen the activity starts. */
    public static Activity next(Activity from) {
        Intent intent = started(from);
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps a view and builds the screen it opens (after the request it makes). */
    public static Activity open(Activity from, int id) {
        tap(from, id);
        return next(from);
    }

    /** Opens the next screen the activity starts, checked to be cls. */
    public static <T extends Activity> T open(Activity from, Class<T> cls) {
        return Robolectric.buildActivity(cls, started(from, cls)).setup().get();
    }

    /** The row shown at an adapter position (the list is laid out first), or null. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1800);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** A pull down from the top of the list, as a finger does. */
    public static void pull(RecyclerView list) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 300, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 600, 0));
    }

    /** Taps the row with this text in the PopSpinner list that opens (after its request, if any). */
    public static void pick(String text) {
        waitFor("picker with " + text, () -> popupRow(text) >= 0);
        ListView lv = popup().getContentView().findViewById(R.id.list_view);
        int i = popupRow(text);
        lv.performItemClick(null, i, i);
    }

    /** The pop-up list shown last. */
    public static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static int popupRow(String text) {
        PopupWindow popup = popup();
        ListView lv = popup == null || !popup.isShowing() ? null : popup.getContentView().findViewById(R.id.list_view);
        for (int i = 0; lv != null && i < lv.getAdapter().getCount(); i++) {
            if (texts(lv.getAdapter().getView(i, null, lv)).contains(text)) {
                return i;
            }
        }
        return -1;
    }

    /** A small real JPEG in the app's cache. */
    public static File jpeg(String name) throws IOException {
        BufferedImage image = new BufferedImage(48, 32, BufferedImage.TYPE_INT_RGB);
        image.setRGB(5, 5, name.hashCode());
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".jpg");
        ImageIO.write(image, "jpg", file);
        return file;
    }

    /** Picks camera or gallery in the photo dialog that opens, answers as that app does with the JPEG, waits for the upload. */
    public static void answerPhoto(FragmentActivity a, boolean camera, File jpeg) throws IOException {
        waitFor("photo dialog", () -> photoDialog(a) != null && photoDialog(a).getDialog() != null);
        tap(photoDialog(a).getDialog().findViewById(camera ? R.id.btn_take_photo : R.id.btn_select_photo));
        Intent asked = shadowOf(a).getNextStartedActivityForResult().intent;
        Intent answer = new Intent().setData(Uri.fromFile(jpeg));
        if (camera) {
            // The camera writes the file behind the uri: file://, or the app's FileProvider uri
            // whose root "external_cache" is the external cache directory.
            Uri out = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            Files.copy(jpeg.toPath(), ("file".equals(out.getScheme()) ? new File(out.getPath())
                    : new File(a.getExternalCacheDir(), out.getPath().substring(out.getPath().indexOf('/', 1)))).toPath());
            answer = null;
        }
        shadowOf(a).receiveResult(asked, Activity.RESULT_OK, answer);
        waitFor("photo uploaded", () -> photoDialog(a) == null);
    }

    private static DialogFragment photoDialog(FragmentActivity a) {
        return (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("fragment_select_dialog");
    }
}
