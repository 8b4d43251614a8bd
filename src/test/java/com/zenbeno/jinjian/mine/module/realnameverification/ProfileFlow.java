package com.zenbeno.jinjian.mine.module.realnameverification;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenbeno.jinjian.MainTabActivity;
import com.zenbeno.jinjian.R;
import com.zenbeno.jinjian._common.view.EmptyLayout2;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static com.zenbeno.jinjian.TestSupport.*;

/** The user's ways to the real-name, message, progress and assist screens, and the input those tests make. */
public final class ProfileFlow {
    public static final String MOBILE = "13800000005";
    public static final String ID = "110101199001011237";
    public static final String ID_ENDING_IN_X = "33010619851203456X";

    private ProfileFlow() {
    }

    /** Main screen → 我的, once the tab has loaded the real-name state. */
    public static MainTabActivity openMine() {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.common_tab)).getChildAt(2).performClick();
        waitFor("mine tab loaded", () -> main.findViewById(R.id.realname_state) != null
                && text(main, R.id.realname_state).length() > 0
                && !((EmptyLayout2) main.findViewById(R.id.fragment_mine_emptylayout)).isLoading());
        return main;
    }

    /** Main screen (home tab) → taps a banner entry (ll_xsjj 线上申请, ll_wfzxxz 外访协助). */
    public static MainTabActivity tapBanner(int entryId) {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.rv_homefragment);
        waitFor("home banner", () -> row(list, 0) != null);
        row(list, 0).findViewById(entryId).performClick();
        return main;
    }

    public static String toast() {
        ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps an empty photo, chooses the gallery in the picker and answers with a JPEG; waits for the upload. */
    public static void pickPhoto(FragmentActivity a, int photoId, File jpeg) throws Exception {
        ImageView photo = a.findViewById(photoId);
        photo.performClick();
        answerPhoto(a, false, jpeg);
        waitFor("photo kept", () -> Boolean.TRUE.equals(photo.getTag()));
    }

    public static String rowText(RecyclerView list, int position, int id) {
        View row = row(list, position);
        return row == null ? null : ((TextView) row.findViewById(id)).getText().toString();
    }
}
