/*
 * Checks the personal, work and contacts steps of the online application one screen at a time,
 * each test first verifying the user and starting from a new application. The fill steps complete
 * a screen and return the intent it started. Each test therefore asserts the values shown and that
 * the next intent carries the backend's latest application id for the user. Other tests drive the
 * province and city pickers, the date dialog and the timer threads its wheels leave behind.
 */
package com.zenbeno.jinjian.home.module.onlineapply.perfectinformation;

import android.content.Intent;

import com.zenbeno.jinjian.R;
import com.zenbeno.jinjian.home.module.onlineapply.ApplyHelper;
import com.zenbeno.jinjian.home.module.onlineapply.ApplySteps;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;

/** 完善个人资料: the personal, work and contacts steps. */
public class PersonInformationTest extends ApplySteps {
    @Test
    public void personalDetailsOpenWorkStep() throws Exception {
        verified();
        PersonInformationActivity a = start(PersonInformationActivity.class, newApplication());
        Intent next = fillPerson(a);
        assertEquals("*三", text(a, R.id.tv_name));
        // Both values are shown masked, so only parts of the name and the id number appear.
        assertEquals("110105********002X", text(a, R.id.tv_idcard_num));
        assertEquals("长期", text(a, R.id.tv_select_idcardValidity));
        assertEquals("北京市", text(a, R.id.tv_select_domicileCity));
        assertEquals("南京市", text(a, R.id.tv_select_residentCity));
        // The next step must work on the application the backend most recently recorded for this
        // mobile.
        assertEquals(backend.latestApplyId(MOBILE), next.getStringExtra(ApplyHelper.applyIdKey));
    }

    @Test
    public void cityFollowsProvinceAndDateIsChosen() throws Exception {
        verified();
        PersonInformationActivity a = start(PersonInformationActivity.class, newApplication());
        idle(a);
        nextRefused(a, "请选择证件有效期！");
        date(a, R.id.rl_select_idcardValidity, "确定");
        // Confirming the dialog without turning a wheel keeps today's date, formatted yyyy-MM-dd.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime()), text(a, R.id.tv_select_idcardValidity));
        pick(a, R.id.rl_select_education, 0);
        tap(a.findViewById(R.id.rl_select_domicileCity));
        // Opening the city picker before a province is chosen is refused with this toast.
        nextRefused(a, "请选择户籍所在省！");
        pick(a, R.id.rl_select_domicileProvince, 3);
        pick(a, R.id.rl_select_domicileCity, 2);
        // The province at position 3 followed by the city at position 2 gives 温州市.
        assertEquals("温州市", text(a, R.id.tv_select_domicileCity));
        pick(a, R.id.rl_select_domicileProvince, 2);
        // Changing the province resets the city to the placeholder text, so next is refused until
        // a city is chosen again.
        assertEquals(a.getString(R.string.select_info), text(a, R.id.tv_select_domicileCity));
        nextRefused(a, "请选择户籍所在市！");
    }

    /** The date dialog's five wheels stop their animation threads once it closes. */
    @Test
    public void dateDialogLeavesNoThreadRunning() throws Exception {
        verified();
        PersonInformationActivity a = start(PersonInformationActivity.class, newApplication());
        idle(a);
        // Counted after the screen has idled, so any threads it started while opening are part of
        // the baseline.
        long before = timerThreads();
        date(a, R.id.rl_select_idcardValidity, "确定");
        // The wait allows the threads to end some time after the dialog closes instead of
        // demanding it at once.
        waitFor("wheel threads ended", () -> timerThreads() == before);
    }

    private static long timerThreads() {
        // "Timer-" is the default name prefix java.util.Timer gives its threads; getAllStackTraces
        // holds only live threads.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
    }

    @Test
    public void workDetailsOpenContactsStep() throws Exception {
        verified();
        WorkInformationActivity a = start(WorkInformationActivity.class, fillPerson(start(PersonInformationActivity.class, newApplication())));
        Intent next = fillWork(a);
        // The entry-date dialog offers dates up to yesterday and starts there.
        Calendar yesterday = Calendar.getInstance();
        // Calendar.add rolls across months and years, so the first of March gives the last day of
        // February.
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(yesterday.getTime()), text(a, R.id.tv_select_dateOfEntry));
        assertEquals("杭州市", text(a, R.id.tv_select_orgCity));
        assertEquals(backend.latestApplyId(MOBILE), next.getStringExtra(ApplyHelper.applyIdKey));
    }

    @Test
    public void contactsOpenCreditServices() throws Exception {
        verified();
        Intent work = fillPerson(start(PersonInformationActivity.class, newApplication()));
        ContactsInfoActivity a = start(ContactsInfoActivity.class, fillWork(start(WorkInformationActivity.class, work)));
        Intent next = fillContacts(a);
        // The two relation pickers show the values the fill step chose.
        assertEquals("同事", text(a, R.id.tv_select_1));
        assertEquals("配偶", text(a, R.id.tv_select_2));
        assertEquals(backend.latestApplyId(MOBILE), next.getStringExtra(ApplyHelper.applyIdKey));
    }
}
