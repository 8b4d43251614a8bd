package com.zenbeno.jinjian.mine;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.zenbeno.jinjian.MainTabActivity;
import com.zenbeno.jinjian.TestSupport;
import com.zenbeno.jinjian._common.utils.SpHelper;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Steps the account tests share: the main screen with its device registered, the screen a tap
 * opened, typing, tapping and waiting for a toast.
 */
public final class Screens {

    private Screens() {
    }

    /** The main screen, after the backend registered this device (its id goes into the User-Agent). */
    public static MainTabActivity main() {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        TestSupport.waitFor("device registered", () -> !SpHelper.getDeviceId().isEmpty());
        return main;
    }

    /** The next screen the activity started, permission requests skipped; null when none. */
    public static Intent nextNow(Activity from) {
        Intent i = shadowOf(from).getNextStartedActivity();
        while (i != null && i.getComponent() == null) {
            i = shadowOf(from).getNextStartedActivity();
        }
        return i;
    }

    /** Waits for the next screen the activity starts. */
    public static Intent next(Activity from) {
        Intent[] next = new Intent[1];
        TestSupport.waitFor("a screen started", () -> (next[0] = nextNow(from)) != null);
        return next[0];
    }

    /** As next, checked to be cls. */
    public static Intent started(Activity from, Class<? extends Activity> cls) {
        Intent intent = next(from);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens the screen the activity started last. */
    public static <T extends Activity> T open(Activity from, Class<T> cls) {
        return Robolectric.buildActivity(cls, started(from, cls)).setup().get();
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /** Taps and waits until the latest toast says text. */
    public static void tapForToast(Activity a, int id, String text) {
        ShadowToast.reset();
        tap(a, id);
        TestSupport.waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
