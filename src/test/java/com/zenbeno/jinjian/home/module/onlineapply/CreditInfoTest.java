/*
 * Opens the 增信服务 screen the way the contacts step would, using the extras of a personal-step
 * intent from a freshly created application. One test authorises the 人行征信 row through the backend
 * and checks that the row shows it, that the carrier import fails, and that next passes the apply
 * id and per-row flags to the documents screen. The other test shows the server's message when the
 * session holds no ID number.
 */
package com.zenbeno.jinjian.home.module.onlineapply;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zenbeno.jinjian.R;
import com.zenbeno.jinjian._common.ui.CommonBroswerActivity;
import com.zenbeno.jinjian.home.module.onlineapply.perfectinformation.CredentialsUploadActivity;
import com.zenbeno.jinjian.home.module.onlineapply.perfectinformation.PersonInformationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** 增信服务: the credit rows between the contacts step and the documents. */
public class CreditInfoTest extends ApplySteps {

    /** A new application whose personal step was opened (it keeps the real name), then 增信服务 as the contacts step opens it. */
    private ActivityController<CreditInfoActivity> open() {
        Intent person = newApplication();
        idle(start(PersonInformationActivity.class, person));
        ActivityController<CreditInfoActivity> c = Robolectric.buildActivity(CreditInfoActivity.class,
                intent(CreditInfoActivity.class).putExtras(person.getExtras())).setup();
        idle(c.get());
        return c;
    }

    /** The user agrees on the 人行征信 page the row opened (its link), then comes back. */
    public static void authorise360(ActivityController<CreditInfoActivity> c, String page) throws Exception {
        // This request reaches the backend as the page's agree link would. The full
        // pause-to-resume cycle then mirrors coming back from the browser, and idle waits for the
        // refresh the screen makes on return.
        new OkHttpClient().newCall(new Request.Builder().url(page + "/authorize").build()).execute().close();
        c.pause().stop().restart().start().resume();
        idle(c.get());
    }

    @Test
    public void authorisedRowIsDoneAndFlagsGoToDocuments() throws Exception {
        verified();
        ActivityController<CreditInfoActivity> c = open();
        CreditInfoActivity a = c.get();
        tap(a.findViewById(R.id.credit_info360_stateTV));
        Intent page = started(a, CommonBroswerActivity.class);
        assertEquals("人行征信", page.getStringExtra("key_title"));
        // The page URL is the backend base, then "/credit/360/", then the ID number that
        // verified() stored in the user info.
        assertEquals(backend.url() + "/credit/360/" + ID_CARD, page.getStringExtra("browser_url"));
        authorise360(c, page.getStringExtra("browser_url"));
        TextView row = a.findViewById(R.id.credit_info360_stateTV);
        assertEquals("已认证", row.getText().toString());
        // An authorised row is no longer clickable, turns grey and hides its arrow, while the
        // carrier row still offers 去认证.
        assertFalse(row.isClickable());
        assertEquals(a.getResources().getColor(R.color.color_tv_999999), row.getCurrentTextColor());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.credit_info360_stateIV).getVisibility());
        assertEquals("去认证", text(a, R.id.credit_infocarrier_stateTV));

        tap(a.findViewById(R.id.credit_infocarrier_stateTV));
        // The import answer comes back asynchronously, so the test polls for the 导入失败 toast
        // instead of reading it at once.
        waitFor("import answer", () -> "导入失败".equals(ShadowToast.getTextOfLatestToast()));

        tap(a.findViewById(R.id.credit_info_next));
        Intent next = started(a, CredentialsUploadActivity.class);
        assertEquals(backend.latestApplyId(MOBILE), next.getStringExtra(ApplyHelper.applyIdKey));
        // The flags travel as strings: "1" for the authorised 人行征信 row and "0" for the bank-card
        // row left undone.
        assertEquals("1", next.getStringExtra("mInfo360"));
        assertEquals("0", next.getStringExtra("mInfobankcard"));
    }

    @Test
    public void reportRefusedShowsServerMessage() throws Exception {
        // Identity verified after this login: the app holds no ID number.
        signIn(backend, MOBILE);
        backend.verifyRealName(MOBILE, NAME, ID_CARD);
        CreditInfoActivity a = open().get();
        tap(a.findViewById(R.id.credit_info360_stateTV));
        waitFor("message", () -> "请先完成实名认证".equals(ShadowToast.getTextOfLatestToast()));
    }
}
