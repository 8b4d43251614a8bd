/*
 * Launches the splash and lets two seconds of main-looper time pass, so it starts the main screen
 * and finishes. The test then builds that screen from the splash's intent and waits for a device
 * id to be stored. It prints and checks the visible texts and the home list, then taps tab 1 and
 * tab 2. With no user signed in, tab 2 starts the login screen instead of showing a tab.
 */
package com.zenbeno.jinjian;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.zenbeno.jinjian._common.utils.SpHelper;
import com.zenbeno.jinjian.mine.module.login.MyLoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: backend up, splash, main screen; prints what the main screen shows.
 */
public class AppStartTest extends TestSupport {
    @Test
    public void splashLeadsToMainScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertOpened(MainTabActivity.class, next);
        assertTrue(splash.isFinishing());

        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, next).setup().get();
        // Registration goes over the network, so waitFor keeps looping the main looper until the
        // saved id is non-empty, for up to ten seconds.
        waitFor("device registered", () -> !SpHelper.getDeviceId().isEmpty());

        List<String> shown = texts(main.getWindow().getDecorView());
        System.out.println("Main screen shows: " + shown);
        assertTrue(shown.contains("首页"));
        assertTrue(shown.contains("我的"));
        RecyclerView list = main.findViewById(R.id.rv_homefragment);
        // The home list must hold exactly three items once setup is done.
        assertEquals(3, list.getAdapter().getItemCount());
        assertFalse(SpHelper.getDeviceId().isEmpty());

        ViewGroup tabs = main.findViewById(R.id.common_tab);
        tabs.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        List<String> hzss = texts(main.findViewById(R.id.ll_fragment_shengshi_dynamic).getRootView());
        System.out.println("Tab 1 shows: " + hzss);
        // After the click and an idle pass, tab 1's compliance-consulting section must be on
        // screen.
        assertTrue(main.findViewById(R.id.ll_fragment_compliance_consulting).isShown());

        tabs.getChildAt(2).performClick();
        Intent login = shadowOf(main).getNextStartedActivity();
        assertOpened(MyLoginActivity.class, login);
        System.out.println("Tab 2 while logged out opens: " + login.getComponent().getShortClassName());
    }
}
