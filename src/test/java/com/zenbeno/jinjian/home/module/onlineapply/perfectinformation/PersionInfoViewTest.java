package com.zenbeno.jinjian.home.module.onlineapply.perfectinformation;

import android.content.Intent;

import com.zenbeno.jinjian.MainTabActivity;
import com.zenbeno.jinjian.R;
import com.zenbeno.jinjian.TestSupport;
import com.zenbeno.jinjian.home.module.onlineapply.ApplyHelper;
import com.zenbeno.jinjian.home.module.onlineapply.CreditInfoActivity;
import com.zenbeno.jinjian.home.module.onlineapply.OnLineApply;
import com.zenbeno.jinjian.mine.module.realnameverification.avtivity.VerificationStateActivity;
import com.zenbeno.jinjian._common.ui.CommonBroswerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import backend.StubBackend;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static com.zenbeno.jinjian.home.module.onlineapply.ApplySteps.*;
import static org.junit.Assert.assertEquals;

/** 个人信息预览 and submit, reached from the home tab through the whole application. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h900dp")
public class PersionInfoViewTest {
    private static final String MOBILE = "13800000101";
    private StubBackend b;

    @After
    public void tearDown() {
        stop(b);
    }

    @Test
    public void wholeApplicationFromHomeIsPreviewedAndSubmitted() throws Exception {
        b = TestSupport.startBackend();
        verifiedUser(b, MOBILE);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        tap(main.findViewById(R.id.ll_xsjj));
        Intent person = fillAim(start(OnLineApply.class, started(main, OnLineApply.class)));
        Intent work = fillPerson(start(PersonInformationActivity.class, person));
        Intent contacts = fillWork(start(WorkInformationActivity.class, work));
        ActivityController<CreditInfoActivity> c = Robolectric.buildActivity(CreditInfoActivity.class,
                fillContacts(start(ContactsInfoActivity.class, contacts))).setup();
        CreditInfoActivity credit = c.get();
        idle(credit);
        // 人行征信 authorised on its page: the report section is then not asked for.
        tap(credit.findViewById(R.id.credit_info360_stateTV));
        String page = started(credit, CommonBroswerActivity.class).getStringExtra("browser_url");
        new OkHttpClient().newCall(new Request.Builder().url(page + "/authorize").build()).execute().close();
        c.pause().stop().restart().start().resume();
        idle(credit);
        tap(credit.findViewById(R.id.credit_info_next));
        CredentialsUploadActivity docs = start(CredentialsUploadActivity.class, started(credit, CredentialsUploadActivity.class));
        idle(docs);
        for (int grid : new int[]{R.id.gv_srzm, R.id.gv_gzzm, R.id.gv_grzzzm}) {
            addPhoto(docs, grid, true);
            addPhoto(docs, grid, false);
        }
        tap(docs.findViewById(R.id.btn_next));

        PersionInfoViewActivity view = start(PersionInfoViewActivity.class, started(docs, PersionInfoViewActivity.class));
        idle(view);
        assertEquals("*三", text(view, R.id.tv_persioninfo_view_name));
        assertEquals("示例金服北京咨询中心", text(view, R.id.tv_persioninfo_view_ownedCompany));
        assertEquals("经营周转", text(view, R.id.tv_persioninfo_view_loanPurposeOne));
        assertEquals("50000", text(view, R.id.tv_persioninfo_view_maxApplyAmount));
        assertEquals("12期", text(view, R.id.tv_persioninfo_view_period));
        assertEquals("薪金贷", text(view, R.id.tv_persioninfo_view_product));
        assertEquals("长期", text(view, R.id.tv_persioninfo_view_idcardValidity));
        assertEquals("本科", text(view, R.id.tv_persioninfo_view_education));
        assertEquals("南京市", text(view, R.id.tv_persioninfo_view_residentCity));
        assertEquals("84561234-12", text(view, R.id.tv_persioninfo_view_residentTelCode));
        assertEquals("杭州市", text(view, R.id.tv_persioninfo_view_orgCity));
        assertEquals("高级管理人员", text(view, R.id.tv_persioninfo_view_orgPosition));
        assertEquals("配偶", text(view, R.id.tv_persioninfo_view_familyrelationType));
        assertEquals("13900000003", text(view, R.id.tv_persioninfo_view_urgenmobile));

        tap(view.findViewById(R.id.btn_next));
        Intent done = started(view, VerificationStateActivity.class);
        assertEquals(0, done.getIntExtra("SUBSTATE", 9));
        VerificationStateActivity state = start(VerificationStateActivity.class, done);
        assertEquals("恭喜您，您的线上进件提交成功！", text(state, R.id.tv_real_name_state));
        // Submitting again is intercepted; so is a new application from home.
        tap(view.findViewById(R.id.btn_next));
        assertEquals(-1, started(view, VerificationStateActivity.class).getIntExtra("SUBSTATE", 9));
        tap(main.findViewById(R.id.ll_xsjj));
        assertEquals("TabHomeFrament", started(main, VerificationStateActivity.class).getStringExtra("state"));
    }

    @Test
    public void submitWithoutPicturesFails() throws Exception {
        b = TestSupport.startBackend();
        verifiedUser(b, MOBILE);
        Intent person = fillAim(start(OnLineApply.class, new Intent(RuntimeEnvironment.getApplication(), OnLineApply.class)));
        Intent contacts = fillWork(start(WorkInformationActivity.class, fillPerson(start(PersonInformationActivity.class, person))));
        fillContacts(start(ContactsInfoActivity.class, contacts));
        PersionInfoViewActivity view = start(PersionInfoViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersionInfoViewActivity.class).putExtras(person.getExtras()));
        idle(view);
        tap(view.findViewById(R.id.btn_next));
        VerificationStateActivity state = start(VerificationStateActivity.class, started(view, VerificationStateActivity.class));
        assertEquals("提交失败，请稍后再试", text(state, R.id.tv_real_name_state));
    }
}
