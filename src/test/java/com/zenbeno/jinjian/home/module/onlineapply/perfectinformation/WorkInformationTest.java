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

import java.text.SimpleDateFormat;
import java.util.Calendar;

import backend.StubBackend;

import static com.zenbeno.jinjian.home.module.onlineapply.ApplySteps.*;
import static org.junit.Assert.assertEquals;

/** 完善个人资料, step two: work details. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h900dp")
public class WorkInformationTest {
    private static final String MOBILE = "13800000061";
    private StubBackend b;

    @After
    public void tearDown() {
        stop(b);
    }

    @Test
    public void workDetailsOpenContactsStep() throws Exception {
        b = TestSupport.startBackend();
        verifiedUser(b, MOBILE);
        Intent person = fillAim(start(OnLineApply.class, new Intent(RuntimeEnvironment.getApplication(), OnLineApply.class)));
        WorkInformationActivity a = start(WorkInformationActivity.class, fillPerson(start(PersonInformationActivity.class, person)));
        Intent next = fillWork(a);
        // The entry-date dialog offers dates up to yesterday and starts there.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(yesterday.getTime()), text(a, R.id.tv_select_dateOfEntry));
        assertEquals("杭州市", text(a, R.id.tv_select_orgCity));
        assertEquals(b.latestApplyId(MOBILE), next.getStringExtra(ApplyHelper.applyIdKey));
    }
}
