/*
 * Drives the real-name form for a signed-in user against the stub backend. Helpers fill the name
 * and id fields, press submit and run the main looper, pick the three id photos through
 * ProfileFlow.pickPhoto, and count the photos the backend holds. Tests cover the 我的 row path with
 * its id and photo checks, a photo picked after the screen is recreated with the picker open, and
 * the masked view of a verified user. They also cover the home banner path that goes on to the
 * online application, and submits refused because the id is taken or already under review.
 */
package com.zenbeno.jinjian.mine.module.realnameverification;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;

import com.zenbeno.jinjian.MainTabActivity;
import com.zenbeno.jinjian.R;
import com.zenbeno.jinjian.TestSupport;
import com.zenbeno.jinjian.home.module.onlineapply.OnLineApply;
import com.zenbeno.jinjian.mine.module.realnameverification.avtivity.RealNameVerificationActivity;
import com.zenbeno.jinjian.mine.module.realnameverification.avtivity.VerificationStateActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static com.zenbeno.jinjian.mine.module.realnameverification.ProfileFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RealNameVerificationTest extends TestSupport {

    @Before
    public void setUp() throws Exception {
        signIn(backend, MOBILE);
    }

    private static void fill(Activity form, String name, String id) {
        ((EditText) form.findViewById(R.id.et_real_name)).setText(name);
        ((EditText) form.findViewById(R.id.et_idcard)).setText(id);
    }

    private static void submit(Activity form) {
        form.findViewById(R.id.btn_real_name_apply).performClick();
        // Runs posted main-looper work so the toast or next activity the click causes exists when
        // the test reads it.
        ShadowLooper.idleMainLooper();
    }

    private static void threePhotos(FragmentActivity form) throws Exception {
        pickPhoto(form, R.id.img_face_photo, jpeg("front"));
        pickPhoto(form, R.id.img_national_emblem_photo, jpeg("back"));
        pickPhoto(form, R.id.img_near_photo, jpeg("near"));
    }

    private int realNamePhotos() throws Exception {
        // Counts the entries of the data array the backend returns for this user's real-name
        // images; each pickPhoto adds one, and the cancel icon removes one.
        return post(backend, "/rest/api/100/user/findImageInfo", "").getAsJsonArray("data").size();
    }

    @Test
    public void mineRowVerifiesWithNameIdAndThreePhotos() throws Exception {
        MainTabActivity main = openMine();
        assertEquals("未认证", text(main, R.id.realname_state));
        FragmentActivity form = (FragmentActivity) open(main, R.id.realname_verification_rel);
        // The form tells its callers apart by the state extra; the 我的 row sends TabMineFragment1.
        assertEquals("TabMineFragment1", form.getIntent().getStringExtra("state"));

        // This number differs from ID only in its final check character and is refused as an
        // invalid id, before any photo is asked for.
        fill(form, "张三", "110101199001011234");
        submit(form);
        assertEquals("请输入正确的身份证号！", toast());
        // A lower-case final x is accepted; the idCard read back later is ID_ENDING_IN_X with an
        // upper-case X.
        fill(form, "张三", ID_ENDING_IN_X.toLowerCase());
        submit(form);
        assertEquals("请上传身份证图片！", toast());

        threePhotos(form);
        assertEquals(3, realNamePhotos());
        // Tapping a photo that is already kept opens the image browser dialog instead of the
        // picker.
        form.findViewById(R.id.img_face_photo).performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(form.getSupportFragmentManager().findFragmentByTag("ImageBrowserFragmentDialog"));

        // Cancelling deletes the near photo on the backend, sets the view's tag to false and hides
        // the cancel icon; a submit then names that photo as missing.
        form.findViewById(R.id.img_near_photo_cancel).performClick();
        waitFor("near photo deleted", () -> Boolean.FALSE.equals(form.findViewById(R.id.img_near_photo).getTag()));
        assertEquals(View.GONE, form.findViewById(R.id.img_near_photo_cancel).getVisibility());
        assertEquals(2, realNamePhotos());
        submit(form);
        assertEquals("请上传个人近照图片！", toast());
        pickPhoto(form, R.id.img_near_photo, jpeg("near2"));

        submit(form);
        Activity result = next(form);
        assertTrue(form.isFinishing());
        assertEquals("恭喜您，实名认证成功！", text(result, R.id.tv_real_name_state));
        assertEquals(ID_ENDING_IN_X, post(backend, "/rest/api/100/user/selectRealName", "").getAsJsonObject("data").get("idCard").getAsString());

        result.findViewById(R.id.btn_real_name_ok_state).performClick();
        Intent back = shadowOf(result).getNextStartedActivity();
        assertOpened(MainTabActivity.class, back);
        // OK returns to the main screen at tab index 2, where the 我的 row now shows 审核中.
        assertEquals(2, back.getIntExtra("key_tab_index", -1));
        assertEquals("审核中", text(openMine(), R.id.realname_state));
    }

    /** The screen turns (is made anew) while the photo dialog is open; the user picks the photo again. */
    @Test
    public void photoPickedAfterTurningWithTheDialogOpen() throws Exception {
        MainTabActivity main = openMine();
        tap(main, R.id.realname_verification_rel);
        ActivityController<RealNameVerificationActivity> screen =
                Robolectric.buildActivity(RealNameVerificationActivity.class, started(main)).setup();
        tap(screen.get(), R.id.img_face_photo);
        // recreate destroys and rebuilds the activity while the picker opened by the tap is
        // showing; pickPhoto then taps and picks again on the new instance, and exactly one photo
        // must reach the backend.
        screen.recreate();
        pickPhoto(screen.get(), R.id.img_face_photo, jpeg("front"));
        assertEquals(1, realNamePhotos());
    }

    @Test
    public void verifiedUserSeesOnlyMaskedNameAndId() {
        backend.verifyRealName(MOBILE, "张三丰", ID);
        Activity page = open(openMine(), R.id.realname_verification_rel);
        // A verified user sees only the last character of the name and the first six and last four
        // id characters, with the form and its submit button hidden.
        assertEquals("**丰", text(page, R.id.tv_real_name));
        assertEquals("110101********1237", text(page, R.id.tv_real_idcard));
        assertEquals(View.GONE, page.findViewById(R.id.realname_scrollview).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.btn_real_name_apply).getVisibility());
    }

    @Test
    public void homeBannerSubmitRunsTheApplyCheck() throws Exception {
        FragmentActivity form = (FragmentActivity) next(tapBanner(R.id.ll_xsjj));
        assertEquals("homefragment", form.getIntent().getStringExtra("state"));
        // The banner path first shows a dialog; confirming it closes it and leaves the form with
        // its button reading 下一步.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_sure_realname).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("下一步", text(form, R.id.btn_real_name_apply));

        fill(form, "张三", ID);
        threePhotos(form);
        submit(form);
        // From the banner, a successful submit goes on to the online application and closes the
        // form.
        assertOpened(OnLineApply.class, started(form));
        assertTrue(form.isFinishing());
    }

    @Test
    public void refusedSubmitsToastOrShowPendingPage() throws Exception {
        // A second account has already verified ID, so MOBILE submitting the same id is refused
        // with the 1034 message and the form stays open.
        backend.addUser("13800000006", "x");
        backend.verifyRealName("13800000006", "李四", ID);
        FragmentActivity form = (FragmentActivity) open(openMine(), R.id.realname_verification_rel);
        fill(form, "张三", ID);
        threePhotos(form);
        submit(form);
        waitFor("1034 toast", () -> "该身份证号已被其他账号认证".equals(toast()));
        assertFalse(form.isFinishing());

        // Meanwhile the real name went under review (e.g. from another device): 1088.
        post(backend, "/rest/api/100/user/saveRealName", "{\"name\":\"张三\",\"idCard\":\"" + ID_ENDING_IN_X + "\"}");
        // Submitting a different id now meets the pending review, which opens the result page with
        // SUBSTATE 1 instead of a toast.
        fill(form, "张三", ID_ENDING_IN_X);
        submit(form);
        Activity pending = next(form);
        assertOpened(VerificationStateActivity.class, pending.getIntent());
        assertEquals(1, pending.getIntent().getIntExtra("SUBSTATE", -1));
        assertEquals("您的已提交实名认证,实名信息正在审核中", text(pending, R.id.tv_real_name_state));
    }
}
