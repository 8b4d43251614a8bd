package com.zenbeno.jinjian.home.module.onlineapply.perfectinformation;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.GridView;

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

/** 完善个人资料, documents: picture grids per type. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h900dp")
public class CredentialsUploadTest {
    private static final String MOBILE = "13800000091";
    private StubBackend b;
    private String applyId;

    @Before
    public void setUp() throws Exception {
        b = TestSupport.startBackend();
        verifiedUser(b, MOBILE);
        applyId = fillAim(start(OnLineApply.class, new Intent(RuntimeEnvironment.getApplication(), OnLineApply.class)))
                .getStringExtra(ApplyHelper.applyIdKey);
    }

    @After
    public void tearDown() {
        stop(b);
    }

    /** The screen as 增信服务 opens it, with the rows authorised online ("1"). */
    private CredentialsUploadActivity open(String flag360, String flagBankcard, String flagFund) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CredentialsUploadActivity.class)
                .putExtra(ApplyHelper.applyIdKey, applyId).putExtra("mInfo360", flag360).putExtra("mInfocarrier", "0")
                .putExtra("mInfobankcard", flagBankcard).putExtra("mInfosecurity", "0").putExtra("mInfofund", flagFund);
        CredentialsUploadActivity a = start(CredentialsUploadActivity.class, i);
        idle(a);
        return a;
    }

    @Test
    public void picturesUploadedShownDeletedThenPreview() throws Exception {
        idCardPhoto(b);
        CredentialsUploadActivity a = open("0", "0", "0");
        assertEquals(1, cells(a, R.id.gv_sfz));
        nextRefused(a, "请输上传征信报告！");
        for (int grid : new int[]{R.id.gv_zxbg, R.id.gv_srzm, R.id.gv_gzzm, R.id.gv_grzzzm}) {
            addPhoto(a, grid, true);
            addPhoto(a, grid, false);
            assertEquals(3, cells(a, grid));
        }
        // Tapping a picture opens the browser on all pictures of its type.
        GridView work = a.findViewById(R.id.gv_gzzm);
        tap(work);
        work.performItemClick(null, 1, 1);
        TestSupport.waitFor("browser", () -> a.getSupportFragmentManager().findFragmentByTag("ImageBrowserFragmentDialog") != null);
        DialogFragment browser = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("ImageBrowserFragmentDialog");
        assertEquals(2, browser.getArguments().getStringArrayList("urls").size());
        browser.dismiss();
        // ✕ deletes the picture at the backend, then from the grid.
        GridView address = a.findViewById(R.id.gv_grzzzm);
        tap(address.getAdapter().getView(0, null, address).findViewById(R.id.iv_delete));
        idle(a);
        assertEquals(2, cells(a, R.id.gv_grzzzm));
        tap(a.findViewById(R.id.btn_next));
        assertEquals(applyId, started(a, PersionInfoViewActivity.class).getStringExtra(ApplyHelper.applyIdKey));

        // Coming back later shows what the backend kept.
        CredentialsUploadActivity again = open("0", "0", "0");
        assertEquals(3, cells(again, R.id.gv_zxbg));
        assertEquals(2, cells(again, R.id.gv_grzzzm));
        assertEquals(1, cells(again, R.id.gv_qtzl));
    }

    @Test
    public void sectionsAuthorisedOnlineAreHiddenAndNotRequired() throws Exception {
        CredentialsUploadActivity a = open("1", "1", "1");
        assertEquals(View.GONE, a.findViewById(R.id.ll_zxbg).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_srzm).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_sbgjjzm).getVisibility());
        nextRefused(a, "请输上传工作证明！");
        addPhoto(a, R.id.gv_gzzm, true);
        nextRefused(a, "请输上传个人住址证明！");
    }
}
