package com.zenbeno.jinjian;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenbeno.jinjian._common.utils.SpHelper;
import com.zenbeno.jinjian.mine.module.login.MyLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import backend.StubBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: backend up, splash, main screen; prints what the main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h900dp")
public class AppStartTest {
    private StubBackend backend;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void splashLeadsToMainScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, next).setup().get();
        TestSupport.waitFor("device registered", () -> !SpHelper.getDeviceId().isEmpty());

        List<String> shown = new ArrayList<>();
        collectTexts(main.getWindow().getDecorView(), shown);
        System.out.println("Main screen shows: " + shown);
        assertTrue(shown.contains("首页"));
        assertTrue(shown.contains("我的"));
        RecyclerView list = main.findViewById(R.id.rv_homefragment);
        assertEquals(3, list.getAdapter().getItemCount());
        assertFalse(SpHelper.getDeviceId().isEmpty());

        ViewGroup tabs = main.findViewById(R.id.common_tab);
        tabs.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        List<String> hzss = new ArrayList<>();
        collectTexts(main.findViewById(R.id.ll_fragment_shengshi_dynamic).getRootView(), hzss);
        System.out.println("Tab 1 shows: " + hzss);
        assertTrue(main.findViewById(R.id.ll_fragment_compliance_consulting).isShown());

        tabs.getChildAt(2).performClick();
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(MyLoginActivity.class.getName(), login.getComponent().getClassName());
        System.out.println("Tab 2 while logged out opens: " + login.getComponent().getShortClassName());
    }

    private static void collectTexts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }
}
