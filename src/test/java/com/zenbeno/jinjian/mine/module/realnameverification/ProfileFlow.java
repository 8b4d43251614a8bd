package com.zenbeno.jinjian.mine.module.realnameverification;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zenbeno.jinjian.MainTabActivity;
import com.zenbeno.jinjian.R;
import com.zenbeno.jinjian.TestSupport;
import com.zenbeno.jinjian._common.utils.UserInfoUtils;
import com.zenbeno.jinjian._common.view.EmptyLayout2;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import backend.StubBackend;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The user's ways to the real-name, message, progress and assist screens, and the input those tests make. */
public final class ProfileFlow {
    public static final String MOBILE = "13800000005";
    public static final String ID = "110101199001011237";
    public static final String ID2 = "33010619851203456X";

    private ProfileFlow() {
    }

    /**
     * Ends a test: lets the main looper run what the last tap posted (ButterKnife re-enables its
     * clicks, for every later test, only when that runs), then stops the backend.
     */
    public static void end(StubBackend b) {
        ShadowLooper.idleMainLooper();
        b.stop();
    }

    /** Main screen → 我的, once the tab has loaded the real-name state. */
    public static MainTabActivity openMine() {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.common_tab)).getChildAt(2).performClick();
        TestSupport.waitFor("mine tab loaded", () -> main.findViewById(R.id.realname_state) != null
                && text(main, R.id.realname_state).length() > 0
                && !((EmptyLayout2) main.findViewById(R.id.fragment_mine_emptylayout)).isLoading());
        return main;
    }

    /** Taps a row and builds the screen it opens (after the request the row makes). */
    public static Activity tap(Activity from, int viewId) {
        from.findViewById(viewId).performClick();
        return next(from);
    }

    /** The intent of the next screen the given one starts (waiting for it). */
    public static Intent started(Activity from) {
        Intent[] started = new Intent[1];
        TestSupport.waitFor("a screen started", () -> {
            started[0] = shadowOf(from).getNextStartedActivity();
            // Camera and gallery intents (no component) are answered by pickPhoto.
            return started[0] != null && started[0].getComponent() != null;
        });
        return started[0];
    }

    /** Builds and shows the next screen the given one starts. */
    public static Activity next(Activity from) {
        return build(started(from));
    }

    /** Main screen (home tab) → taps a banner entry (ll_xsjj 线上申请, ll_wfzxxz 外访协助). */
    public static MainTabActivity tapBanner(int entryId) {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.rv_homefragment);
        TestSupport.waitFor("home banner", () -> row(list, 0) != null);
        row(list, 0).findViewById(entryId).performClick();
        return main;
    }

    public static Activity build(Intent intent) {
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static void assertOpened(Class<?> expected, Intent intent) {
        assertEquals(expected.getName(), intent.getComponent().getClassName());
    }

    public static String toast() {
        ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A small real JPEG in the app's cache. */
    public static File jpeg(Activity a, String name) throws Exception {
        File f = new File(a.getCacheDir(), name + ".jpg");
        Bitmap bm = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bm.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(f)) {
            bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    /** Taps an empty photo, chooses the gallery in the picker and answers with a JPEG; waits for the upload. */
    public static void pickPhoto(FragmentActivity a, int photoId, File jpeg) {
        ImageView photo = a.findViewById(photoId);
        photo.performClick();
        TestSupport.waitFor("photo picker", () -> a.getSupportFragmentManager().findFragmentByTag("fragment_select_dialog") != null);
        DialogFragment picker = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("fragment_select_dialog");
        picker.getDialog().findViewById(R.id.btn_select_photo).performClick();
        Intent gallery = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpeg)));
        TestSupport.waitFor("photo uploaded", () -> Boolean.TRUE.equals(photo.getTag())
                && a.getSupportFragmentManager().findFragmentByTag("fragment_select_dialog") == null);
    }

    /** The row shown at an adapter position (the list is laid out first), or null. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1800);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    public static String rowText(RecyclerView list, int position, int id) {
        View row = row(list, position);
        return row == null ? null : ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A pull down from the top of the list, as a finger does. */
    public static void pull(RecyclerView list) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 300, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 600, 0));
    }

    /** Taps the row with this text in the picker that opens (after its request, if any). */
    public static void pick(String text) {
        TestSupport.waitFor("picker with " + text, () -> popupRow(text) >= 0);
        ListView lv = popup().getContentView().findViewById(R.id.list_view);
        int i = popupRow(text);
        lv.performItemClick(null, i, i);
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static int popupRow(String text) {
        PopupWindow popup = popup();
        if (popup == null || !popup.isShowing()) {
            return -1;
        }
        ListView lv = popup.getContentView().findViewById(R.id.list_view);
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            List<String> shown = new ArrayList<>();
            texts(lv.getAdapter().getView(i, null, lv), shown);
            if (shown.contains(text)) {
                return i;
            }
        }
        return -1;
    }

    static void texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** A request the app makes, sent as the signed-in user (for input made outside the screens under test). */
    public static JsonObject post(StubBackend b, String path, String json) throws Exception {
        Request request = new Request.Builder().url(b.url() + path)
                .header("Authorization", UserInfoUtils.getInstance().getUserInfo().token)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new Gson().fromJson(response.body().string(), JsonObject.class);
        }
    }
}
