/*
 * Drives the documents screen of the online application under Robolectric against the test
 * backend. Each test first verifies the user and creates an application whose id the screen
 * receives. open builds the screen from an intent carrying that id and three authorisation flags,
 * then idles it so its picture query has answered before any assertion. Tests add photos through
 * the shared steps and check cell counts, the picture browser and deletion. They then reopen the
 * screen with the same id to read back what the backend stored, and check how a failed query and
 * online authorisations change what is asked for.
 */
package com.zenbeno.jinjian.home.module.onlineapply.perfectinformation;

import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.zenbeno.jinjian.R;
import com.zenbeno.jinjian.home.module.onlineapply.ApplyHelper;
import com.zenbeno.jinjian.home.module.onlineapply.ApplySteps;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** 完善个人资料, documents: a picture grid per type. */
public class CredentialsUploadTest extends ApplySteps {

    /** The screen as 增信服务 opens it for a new application; flags "1" = authorised online (360, bank card, fund). */
    private CredentialsUploadActivity open(String applyId, String... flags) {
        // Needs at least three flags, which fill the first, third and fifth extras in that order;
        // the two other extras are always "0", and fewer flags throw
        // ArrayIndexOutOfBoundsException.
        CredentialsUploadActivity a = start(CredentialsUploadActivity.class, intent(CredentialsUploadActivity.class)
                .putExtra(ApplyHelper.applyIdKey, applyId).putExtra("mInfo360", flags[0]).putExtra("mInfocarrier", "0")
                .putExtra("mInfobankcard", flags[1]).putExtra("mInfosecurity", "0").putExtra("mInfofund", flags[2]));
        idle(a);
        return a;
    }

    @Test
    public void picturesUploadedShownDeletedThenPreview() throws Exception {
        verified();
        idCardPhoto();
        String applyId = newApplication().getStringExtra(ApplyHelper.applyIdKey);
        CredentialsUploadActivity a = open(applyId, "0", "0", "0");
        // After idCardPhoto the id card grid shows one cell, while no other grid has been filled,
        // so next is refused with the first missing section's toast.
        assertEquals(1, cells(a, R.id.gv_sfz));
        nextRefused(a, "请输上传征信报告！");
        for (int grid : new int[]{R.id.gv_zxbg, R.id.gv_srzm, R.id.gv_gzzm, R.id.gv_grzzzm}) {
            addPhoto(a, grid, true);
            addPhoto(a, grid, false);
            // Two added photos leave three cells in each of the four grids; the reopened screen
            // reads back the same counts.
            assertEquals(3, cells(a, grid));
        }
        // An uploaded picture is drawn in its cell.
        GridView income = a.findViewById(R.id.gv_srzm);
        waitFor("thumbnail", () -> ((ImageView) income.getChildAt(0).findViewById(R.id.ic_thum)).getDrawable() != null);
        // A picture opens the browser on all pictures of its type.
        tap(a.findViewById(R.id.gv_gzzm));
        ((GridView) a.findViewById(R.id.gv_gzzm)).performItemClick(null, 1, 1);
        waitFor("browser", () -> a.getSupportFragmentManager().findFragmentByTag("ImageBrowserFragmentDialog") != null);
        DialogFragment browser = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("ImageBrowserFragmentDialog");
        assertEquals(2, browser.getArguments().getStringArrayList("urls").size());
        browser.dismiss();
        // ✕ deletes the picture at the backend, then from the grid.
        GridView address = a.findViewById(R.id.gv_grzzzm);
        // getView with a null convertView builds a fresh view for position 0, so the tap reaches
        // the adapter's delete listener without a laid-out grid; idle then lets the backend call
        // and the grid refresh finish.
        tap(address.getAdapter().getView(0, null, address).findViewById(R.id.iv_delete));
        idle(a);
        // Three cells minus the deleted picture leave two.
        assertEquals(2, cells(a, R.id.gv_grzzzm));
        tap(a.findViewById(R.id.btn_next));
        assertEquals(applyId, started(a, PersionInfoViewActivity.class).getStringExtra(ApplyHelper.applyIdKey));
        // Coming back shows what the backend kept.
        CredentialsUploadActivity again = open(applyId, "0", "0", "0");
        assertEquals(3, cells(again, R.id.gv_zxbg));
        assertEquals(2, cells(again, R.id.gv_grzzzm));
        // These counts come from the backend: three for a grid given two photos, two after the
        // deletion, and one for a grid that got nothing.
        assertEquals(1, cells(again, R.id.gv_qtzl));
    }

    @Test
    public void refusedPictureQueryStillOffersUpload() throws Exception {
        verified();
        String applyId = newApplication().getStringExtra(ApplyHelper.applyIdKey);
        // The next answer to this application's picture query carries the given state and message
        // instead of the stored pictures, and the screen shows that message as a toast.
        backend.answerNextWith("/api/100/queryImgByApplyId/" + applyId, 2200, "查询失败");
        CredentialsUploadActivity a = open(applyId, "0", "0", "0");
        assertEquals("查询失败", ShadowToast.getTextOfLatestToast());
        addPhoto(a, R.id.gv_zxbg, true);
        // One added photo still gives two cells, so a failed query leaves the grid usable.
        assertEquals(2, cells(a, R.id.gv_zxbg));
    }

    @Test
    public void sectionsAuthorisedOnlineAreHiddenAndNotRequired() throws Exception {
        verified();
        CredentialsUploadActivity a = open(newApplication().getStringExtra(ApplyHelper.applyIdKey), "1", "1", "1");
        assertEquals(View.GONE, a.findViewById(R.id.ll_zxbg).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_srzm).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_sbgjjzm).getVisibility());
        // With three sections gone, the first refusal names the next required section, and one
        // photo there moves the refusal on to the section after it.
        nextRefused(a, "请输上传工作证明！");
        addPhoto(a, R.id.gv_gzzm, true);
        nextRefused(a, "请输上传个人住址证明！");
    }
}
