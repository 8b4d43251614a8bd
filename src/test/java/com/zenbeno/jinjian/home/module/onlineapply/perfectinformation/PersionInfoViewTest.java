/*
 * Walks a verified user through every online application step up to the preview and submit screen,
 * then checks what that screen shows and what submitting does. The whole-flow test starts on the
 * main tab and chains each step's returned intent into the next screen. It authorises 人行征信 through
 * CreditInfoTest so the report pictures can be skipped, uploads the remaining pictures, then
 * checks fourteen preview fields, a successful submit and the interceptions that follow. The other
 * two tests open the preview directly with a new application's extras, once before personal
 * details are saved and once after contacts with no pictures.
 */
package com.zenbeno.jinjian.home.module.onlineapply.perfectinformation;

import android.content.Intent;

import com.zenbeno.jinjian.MainTabActivity;
import com.zenbeno.jinjian.R;
import com.zenbeno.jinjian._common.ui.CommonBroswerActivity;
import com.zenbeno.jinjian.home.module.onlineapply.ApplySteps;
import com.zenbeno.jinjian.home.module.onlineapply.CreditInfoActivity;
import com.zenbeno.jinjian.home.module.onlineapply.CreditInfoTest;
import com.zenbeno.jinjian.home.module.onlineapply.OnLineApply;
import com.zenbeno.jinjian.mine.module.realnameverification.avtivity.VerificationStateActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;

/** 个人信息预览 and submit, reached from the home tab through the whole application. */
public class PersionInfoViewTest extends ApplySteps {
    @Test
    public void wholeApplicationFromHomeIsPreviewedAndSubmitted() throws Exception {
        verified();
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        tap(main.findViewById(R.id.ll_xsjj));
        // Each fill step completes its screen and returns the intent that screen started, which
        // the next start consumes, so the application id travels from OnLineApply to the contacts
        // screen.
        Intent person = fillAim(start(OnLineApply.class, started(main, OnLineApply.class)));
        Intent contacts = fillWork(start(WorkInformationActivity.class, fillPerson(start(PersonInformationActivity.class, person))));
        // Built with an ActivityController rather than start, because authorise360 takes the
        // controller to drive the screen.
        ActivityController<CreditInfoActivity> c = Robolectric.buildActivity(CreditInfoActivity.class,
                fillContacts(start(ContactsInfoActivity.class, contacts))).setup();
        idle(c.get());
        // 人行征信 authorised: the report pictures are then not asked for.
        tap(c.get().findViewById(R.id.credit_info360_stateTV));
        // The browser is started with the authorisation page in its browser_url extra, and
        // authorise360 receives that url.
        CreditInfoTest.authorise360(c, started(c.get(), CommonBroswerActivity.class).getStringExtra("browser_url"));
        tap(c.get().findViewById(R.id.credit_info_next));
        CredentialsUploadActivity docs = start(CredentialsUploadActivity.class, started(c.get(), CredentialsUploadActivity.class));
        idle(docs);
        // gv_zxbg is left empty, yet next still opens the preview.
        for (int grid : new int[]{R.id.gv_srzm, R.id.gv_gzzm, R.id.gv_grzzzm}) {
            addPhoto(docs, grid, true);
            addPhoto(docs, grid, false);
        }
        tap(docs.findViewById(R.id.btn_next));

        PersionInfoViewActivity view = start(PersionInfoViewActivity.class, started(docs, PersionInfoViewActivity.class));
        idle(view);
        // The two arrays run in parallel, fourteen entries each: shown[i] is the expected text of
        // ids[i]. For example, index 0 expects the masked name "*三" in the name view, and index 9
        // expects "84561234-12" in the resident telephone code view.
        String[] shown = {"*三", "示例金服北京咨询中心", "经营周转", "50000", "12期", "薪金贷", "长期", "本科", "南京市",
                "84561234-12", "杭州市", "高级管理人员", "配偶", "13900000003"};
        int[] ids = {R.id.tv_persioninfo_view_name, R.id.tv_persioninfo_view_ownedCompany, R.id.tv_persioninfo_view_loanPurposeOne,
                R.id.tv_persioninfo_view_maxApplyAmount, R.id.tv_persioninfo_view_period, R.id.tv_persioninfo_view_product,
                R.id.tv_persioninfo_view_idcardValidity, R.id.tv_persioninfo_view_education, R.id.tv_persioninfo_view_residentCity,
                R.id.tv_persioninfo_view_residentTelCode, R.id.tv_persioninfo_view_orgCity, R.id.tv_persioninfo_view_orgPosition,
                R.id.tv_persioninfo_view_familyrelationType, R.id.tv_persioninfo_view_urgenmobile};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(shown[i], text(view, ids[i]));
        }

        tap(view.findViewById(R.id.btn_next));
        VerificationStateActivity state = start(VerificationStateActivity.class, started(view, VerificationStateActivity.class));
        // The state screen is started from the intent the preview launched, and it must show the
        // success text.
        assertEquals("恭喜您，您的线上进件提交成功！", text(state, R.id.tv_real_name_state));
        // Submitting again is intercepted; so is a new application from home.
        tap(view.findViewById(R.id.btn_next));
        // The default of 9 makes a missing SUBSTATE extra fail instead of passing; the repeated
        // submit must carry -1.
        assertEquals(-1, started(view, VerificationStateActivity.class).getIntExtra("SUBSTATE", 9));
        tap(main.findViewById(R.id.ll_xsjj));
        // Once an application has been submitted, the home entry opens the state page with state
        // "TabHomeFrament" rather than OnLineApply.
        assertEquals("TabHomeFrament", started(main, VerificationStateActivity.class).getStringExtra("state"));
    }

    @Test
    public void previewBeforePersonalDetailsShowsWhatIsSaved() throws Exception {
        verified();
        Intent person = newApplication();
        idle(start(PersonInformationActivity.class, person));
        // The preview is started with every extra of the new application's intent, while the
        // personal step was only opened and never filled.
        PersionInfoViewActivity view = start(PersionInfoViewActivity.class, intent(PersionInfoViewActivity.class).putExtras(person.getExtras()));
        idle(view);
        assertEquals("经营周转", text(view, R.id.tv_persioninfo_view_loanPurposeOne));
        // The aim step's loan purpose is shown, while the unfilled validity field stays empty.
        assertEquals("", text(view, R.id.tv_persioninfo_view_idcardValidity));
    }

    @Test
    public void submitWithoutPicturesFails() throws Exception {
        verified();
        Intent person = newApplication();
        // Personal, work and contacts steps are filled, while credit services and picture uploads
        // are skipped.
        fillContacts(start(ContactsInfoActivity.class, fillWork(start(WorkInformationActivity.class,
                fillPerson(start(PersonInformationActivity.class, person))))));
        PersionInfoViewActivity view = start(PersionInfoViewActivity.class, intent(PersionInfoViewActivity.class).putExtras(person.getExtras()));
        idle(view);
        tap(view.findViewById(R.id.btn_next));
        VerificationStateActivity state = start(VerificationStateActivity.class, started(view, VerificationStateActivity.class));
        // With no pictures uploaded, submitting opens the state page with the failure text.
        assertEquals("提交失败，请稍后再试", text(state, R.id.tv_real_name_state));
    }
}
