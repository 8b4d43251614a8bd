/*
 * Builds the main tab activity once per test, at 360 by 320 dp, and checks the home list and its
 * scroll-driven title fade. It also covers two banner entries whose targets depend on login,
 * real-name verification and backend answers. The class extends ApplySteps for its backend, its
 * phone and identity constants and its UI helpers. Sign-in and verification change only backend or
 * stored state, so the activity is tapped again, or resumed, to see their effect.
 */
package com.zenbeno.jinjian.home;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenbeno.jinjian.MainTabActivity;
import com.zenbeno.jinjian.R;
import com.zenbeno.jinjian.home.module.onlineapply.ApplySteps;
import com.zenbeno.jinjian.home.module.onlineapply.OnLineApply;
import com.zenbeno.jinjian.mine.module.external.activity.BorrowAppletActivity;
import com.zenbeno.jinjian.mine.module.login.MyLoginActivity;
import com.zenbeno.jinjian.mine.module.realnameverification.avtivity.RealNameVerificationActivity;
import com.zenbeno.jinjian.mine.module.realnameverification.avtivity.VerificationStateActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** 首页: products, fading header, login button and the two banner entries. */
@Config(qualifiers = "w360dp-h320dp")
public class TabHomeTest extends ApplySteps {
    private ActivityController<MainTabActivity> controller;
    private MainTabActivity main;

    @Before
    public void setUp() {
        // The controller is kept so the login test can pause and resume this same activity after
        // signing in.
        controller = Robolectric.buildActivity(MainTabActivity.class).setup();
        main = controller.get();
    }

    @Test
    public void homeShowsProductsFadesHeaderAndOffersLogin() throws Exception {
        TextView title = main.findViewById(R.id.tv_titleBar_middle);
        assertEquals(main.getString(R.string.app_name), title.getText().toString());
        RecyclerView list = main.findViewById(R.id.rv_homefragment);
        assertEquals(3, list.getAdapter().getItemCount());
        // At the top of the list the upward scroll moves nothing, so the offset stays 0 and the
        // title is transparent. Offsets 200 and 600 then give alpha 127 and 255, so alpha grows
        // with the scroll and stops at full opacity.
        list.scrollBy(0, -100);
        assertEquals(0, Color.alpha(title.getCurrentTextColor()));
        list.scrollBy(0, 200);
        assertEquals(127, Color.alpha(title.getCurrentTextColor()));
        list.scrollBy(0, 400);
        assertEquals(255, Color.alpha(title.getCurrentTextColor()));
        assertNotNull(find(main.getWindow().getDecorView(), "业主贷"));
        assertNotNull(find(main.getWindow().getDecorView(), "所需材料：身份证、房产证明、收入证明"));

        TextView login = main.findViewById(R.id.tv_titlebar_right);
        assertEquals("登录", login.getText().toString());
        tap(login);
        started(main, MyLoginActivity.class);
        signIn(backend, MOBILE);
        // The sign-in happened outside the activity, so it goes through pause and resume before
        // the login button is checked as gone.
        controller.pause().resume();
        assertEquals(View.GONE, login.getVisibility());
    }

    @Test
    public void onlineApplyBannerAsksForLoginThenIdentity() throws Exception {
        // The same banner gives three answers as state changes: login when signed out, then
        // real-name with state "homefragment", then the online application once the backend has
        // verified the user.
        tap(main.findViewById(R.id.ll_xsjj));
        started(main, MyLoginActivity.class);
        signIn(backend, MOBILE);
        tap(main.findViewById(R.id.ll_xsjj));
        assertEquals("homefragment", started(main, RealNameVerificationActivity.class).getStringExtra("state"));
        backend.verifyRealName(MOBILE, NAME, ID_CARD);
        tap(main.findViewById(R.id.ll_xsjj));
        started(main, OnLineApply.class);
    }

    @Test
    public void antiFraudRefusalShowsItsMessage() throws Exception {
        verified();
        backend.blockByAntiFraud(MOBILE, "您暂不符合申请条件");
        tap(main.findViewById(R.id.ll_xsjj));
        Intent state = started(main, VerificationStateActivity.class);
        // The anti-fraud refusal opens the state screen with state "CreditNocheat" and passes the
        // backend's own text as the "Message" extra.
        assertEquals("CreditNocheat", state.getStringExtra("state"));
        assertEquals("您暂不符合申请条件", state.getStringExtra("Message"));
    }

    @Test
    public void bannersWithoutIdentityStatusOpenNothing() throws Exception {
        signIn(backend, MOBILE);
        backend.clearIdentityStatus(MOBILE);
        tap(main.findViewById(R.id.ll_xsjj));
        // Each idle waits for the banner's request to finish, so the null check at the end does
        // not pass merely because the answer was still pending.
        idle(main);
        tap(main.findViewById(R.id.ll_wfzxxz));
        idle(main);
        assertNull(nextNow(main));
    }

    @Test
    public void borrowBannerOpensAssistWithOrWithoutIdentity() throws Exception {
        signIn(backend, MOBILE);
        tap(main.findViewById(R.id.ll_wfzxxz));
        // The borrow banner opens the same screen before and after real-name verification, so only
        // login matters for it.
        started(main, BorrowAppletActivity.class);
        backend.verifyRealName(MOBILE, NAME, ID_CARD);
        tap(main.findViewById(R.id.ll_wfzxxz));
        started(main, BorrowAppletActivity.class);
    }
}
