package com.zenbeno.jinjian.home.module.onlineapply.perfectinformation;

import android.content.Intent;

import com.zenbeno.jinjian.R;
import com.zenbeno.jinjian.TestSupport;
import com.zenbeno.jinjian.home.module.onlineapply.ApplyHelper;
import com.zenbeno.jinjian.home.module.onlineapply.OnLineApply;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.StubBackend;

import static com.zenbeno.jinjian.home.module.onlineapply.ApplySteps.*;
import static org.junit.Assert.assertEquals;

/** 完善个人资料, step one: personal details. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h900dp")
public class PersonInformationTest {
    private static final String MOBILE = "13800000051";
    private StubBackend b;
    private PersonInformationActivity a;

    @Before
    public void setUp() throws Exception {
        b = TestSupport.startBackend();
        verifiedUser(b, MOBILE);
        Intent next = fillAim(start(OnLineApply.class, new Intent(RuntimeEnvironment.getApplication(), OnLineApply.class)));
        a = start(PersonInformationActivity.class, next);
    }

    @After
    public void tearDown() {
        stop(b);
    }

    @Test
    public void personalDetailsOpenWorkStep() {
        Intent next = fillPerson(a);
        assertEquals("*三", text(a, R.id.tv_name));
        assertEquals("110105********002X", text(a, R.id.tv_idcard_num));
        assertEquals("长期", text(a, R.id.tv_select_idcardValidity));
        assertEquals("北京市", text(a, R.id.tv_select_domicileCity));
        assertEquals("南京市", text(a, R.id.tv_select_residentCity));
        assertEquals(b.latestApplyId(MOBILE), next.getStringExtra(ApplyHelper.applyIdKey));
    }

    @Test
    public void cityFollowsProvinceAndDateIsChosen() {
        idle(a);
        tap(a.findViewById(R.id.rl_select_domicileCity));
        nextRefused(a, "请选择证件有效期！");
        date(a, R.id.rl_select_idcardValidity, "确定");
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        assertEquals(today, text(a, R.id.tv_select_idcardValidity));
        pick(a, R.id.rl_select_education, 0);
        pick(a, R.id.rl_select_domicileProvince, 3);
        pick(a, R.id.rl_select_domicileCity, 2);
        assertEquals("温州市", text(a, R.id.tv_select_domicileCity));
        pick(a, R.id.rl_select_domicileProvince, 2);
        assertEquals(a.getString(R.string.select_info), text(a, R.id.tv_select_domicileCity));
        nextRefused(a, "请选择户籍所在市！");
    }
}
