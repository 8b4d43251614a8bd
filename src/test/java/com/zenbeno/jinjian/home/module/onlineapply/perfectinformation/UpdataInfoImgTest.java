/*
 * Checks the supplementary documents screen reached from a back-office message. ask prepares a
 * verified user with a new application and has the backend post a document request for it. It then
 * opens the message box, taps the request and returns the intent that screen was started with. One
 * test submits pictures and returns to the main screen; the other submits the same request from
 * two screens and expects the second to be refused.
 */
package com.zenbeno.jinjian.home.module.onlineapply.perfectinformation;

import android.content.Intent;

import com.zenbeno.jinjian.MainTabActivity;
import com.zenbeno.jinjian.R;
import com.zenbeno.jinjian.home.module.onlineapply.ApplyHelper;
import com.zenbeno.jinjian.home.module.onlineapply.ApplySteps;
import com.zenbeno.jinjian.mine.module.informationstation.activity.MyInformationInStationActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** 补充个人资料: documents the back office asks for in a message. */
public class UpdataInfoImgTest extends ApplySteps {

    /** The back office asks for documents (type 8); the user taps 补充资料 in the message. */
    private Intent ask() throws Exception {
        verified();
        String applyId = newApplication().getStringExtra(ApplyHelper.applyIdKey);
        backend.askSupplementaryDocuments(MOBILE, applyId, "8");
        MyInformationInStationActivity box = start(MyInformationInStationActivity.class, intent(MyInformationInStationActivity.class));
        // The message list arrives asynchronously, so the tap waits until a view with that text
        // exists.
        waitFor("message", () -> find(box.getWindow().getDecorView(), "补充资料") != null);
        tap(find(box.getWindow().getDecorView(), "补充资料"));
        Intent upload = started(box, UpdataInfoImgActivity.class);
        assertEquals(applyId, upload.getStringExtra(ApplyHelper.applyIdKey));
        assertEquals("8", upload.getStringExtra("SCTPstatus"));
        return upload;
    }

    @Test
    public void documentsSubmittedThenBackToMain() throws Exception {
        UpdataInfoImgActivity a = start(UpdataInfoImgActivity.class, ask());
        idle(a);
        // An empty submit is refused; after that, photos spread across two grids are accepted.
        nextRefused(a, "请上传图片！");
        addPhoto(a, R.id.gv_qtzl, true);
        addPhoto(a, R.id.gv_gzzm, false);
        tap(a.findViewById(R.id.btn_next));
        SubmitSeccesActivity ok = start(SubmitSeccesActivity.class, started(a, SubmitSeccesActivity.class));
        assertEquals("恭喜您，补充资料提交成功！", text(ok, R.id.submit_state_tv));
        tap(ok.findViewById(R.id.submit_ok_state_btn));
        // The default of 9 makes a missing tab index fail; the OK button must open tab 0.
        assertEquals(0, started(ok, MainTabActivity.class).getIntExtra("key_tab_index", 9));
    }

    @Test
    public void secondSubmitOfAnsweredRequestFails() throws Exception {
        Intent upload = ask();
        // Both screens are started from one intent before either submits, so both serve the same
        // request.
        UpdataInfoImgActivity[] screens = {start(UpdataInfoImgActivity.class, upload), start(UpdataInfoImgActivity.class, upload)};
        Class<?>[] outcomes = {SubmitSeccesActivity.class, SubmitFailActivity.class};
        for (int i = 0; i < screens.length; i++) {
            idle(screens[i]);
            addPhoto(screens[i], R.id.gv_qtzl, true);
            tap(screens[i].findViewById(R.id.btn_next));
            // started checks that screen i opened outcomes[i]: success the first time, failure
            // once the request has been answered.
            started(screens[i], outcomes[i]);
        }
    }
}
