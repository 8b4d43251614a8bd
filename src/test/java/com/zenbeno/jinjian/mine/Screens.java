package com.zenbeno.jinjian.mine;

import android.app.Activity;

import com.zenbeno.jinjian.MainTabActivity;
import com.zenbeno.jinjian.TestSupport;
import com.zenbeno.jinjian._common.utils.SpHelper;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Steps the account tests share: the main screen with its device registered, waiting for a toast. */
public final class Screens {

    private Screens() {
    }

    /** The main screen, after the backend registered this device (its id goes into the User-Agent). */
    public static MainTabActivity main() {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        TestSupport.waitFor("device registered", () -> !SpHelper.getDeviceId().isEmpty());
        return main;
    }

    /** Taps and waits until the latest toast says text. */
    public static void tapForToast(Activity a, int id, String text) {
        ShadowToast.reset();
        TestSupport.tap(a, id);
        TestSupport.waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
