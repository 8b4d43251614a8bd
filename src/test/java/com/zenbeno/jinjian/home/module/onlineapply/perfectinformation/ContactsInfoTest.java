package com.zenbeno.jinjian.home.module.onlineapply.perfectinformation;

import android.content.Intent;

import com.zenbeno.jinjian.R;
import com.zenbeno.jinjian.TestSupport;
import com.zenbeno.jinjian.home.module.onlineapply.ApplyHelper;
import com.zenbeno.jinjian.home.module.onlineapply.OnLineApply;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.StubBackend;

import static com.zenbeno.jinjian.home.module.onlineapply.ApplySteps.*;
import static org.junit.Assert.assertEquals;

/** 完善个人资料, step three: contacts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h900dp")
public class ContactsInfoTest {
    private static final String MOBILE = "13800000071";
    private StubBackend b;

    @After
    public void tearDown() {
        stop(b);
    }

    @Test
    public void contactsOpenCreditServices() throws Exception {
        b = TestSupport.startBackend();
        verifiedUser(b, MOBILE);
        Intent person = fillAim(start(OnLineApply.class, new Intent(RuntimeEnvironment.getApplication(), OnLineApply.class)));
        Intent work = fillPerson(start(PersonInformationActivity.class, person));
        ContactsInfoActivity a = start(ContactsInfoActivity.class, fillWork(start(WorkInformationActivity.class, work)));
        Intent next = fillContacts(a);
        assertEquals("同事", text(a, R.id.tv_select_1));
        assertEquals("配偶", text(a, R.id.tv_select_2));
        assertEquals(b.latestApplyId(MOBILE), next.getStringExtra(ApplyHelper.applyIdKey));
    }
}
