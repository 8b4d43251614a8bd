package com.zenbeno.jinjian.home.module.onlineapply.perfectinformation;

import android.content.Intent;

import com.zenbeno.jinjian.MainTabActivity;
import com.zenbeno.jinjian.R;
import com.zenbeno.jinjian.TestSupport;
import com.zenbeno.jinjian.home.module.onlineapply.ApplyHelper;
import com.zenbeno.jinjian.home.module.onlineapply.OnLineApply;
import com.zenbeno.jinjian.mine.module.informationstation.activity.MyInformationInStationActivity;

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

/** 补充个人资料: supplementary documents asked for in a message. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h900dp")
public class UpdataInfoImgTest {
    private static final String MOBILE = "13800000111";
    private StubBackend b;
    private Intent upload;

    /** The back office asks for documents (type 8); the user taps 补充资料 in the message. */
    @Before
    public void setUp() throws Exception {
        b = TestSupport.startBackend();
        verifiedUser(b, MOBILE);
        String applyId = fillAim(start(OnLineApply.class, new Intent(RuntimeEnvironment.getApplication(), OnLineApply.class)))
                .getStringExtra(ApplyHelper.applyIdKey);
        b.askSupplementaryDocuments(MOBILE, applyId, "8");
        MyInformationInStationActivity box = start(MyInformationInStationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyInformationInStationActivity.class));
        TestSupport.waitFor("message", () -> find(box.getWindow().getDecorView(), "补充资料") != null);
        tap(find(box.getWindow().getDecorView(), "补充资料"));
        upload = started(box, UpdataInfoImgActivity.class);
        assertEquals(applyId, upload.getStringExtra(ApplyHelper.applyIdKey));
        assertEquals("8", upload.getStringExtra("SCTPstatus"));
    }

    @After
    public void tearDown() {
        stop(b);
    }

    @Test
    public void documentsSubmittedThenBackToMain() throws Exception {
        UpdataInfoImgActivity a = start(UpdataInfoImgActivity.class, upload);
        idle(a);
        nextRefused(a, "请上传图片！");
        addPhoto(a, R.id.gv_qtzl, true);
        addPhoto(a, R.id.gv_gzzm, false);
        tap(a.findViewById(R.id.btn_next));
        SubmitSeccesActivity ok = start(SubmitSeccesActivity.class, started(a, SubmitSeccesActivity.class));
        assertEquals("恭喜您，补充资料提交成功！", text(ok, R.id.submit_state_tv));
        tap(ok.findViewById(R.id.submit_ok_state_btn));
        assertEquals(0, started(ok, MainTabActivity.class).getIntExtra("key_tab_index", 9));
    }

    @Test
    public void secondSubmitOfAnsweredRequestFails() throws Exception {
        UpdataInfoImgActivity first = start(UpdataInfoImgActivity.class, upload);
        UpdataInfoImgActivity second = start(UpdataInfoImgActivity.class, upload);
        for (UpdataInfoImgActivity a : new UpdataInfoImgActivity[]{first, second}) {
            idle(a);
            addPhoto(a, R.id.gv_qtzl, true);
            tap(a.findViewById(R.id.btn_next));
        }
        started(first, SubmitSeccesActivity.class);
        System.out.println("TOAST " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " cells " + cells(second, R.id.gv_qtzl));
        started(second, SubmitFailActivity.class);
    }
}
