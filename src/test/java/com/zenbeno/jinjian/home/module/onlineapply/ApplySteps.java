package com.zenbeno.jinjian.home.module.onlineapply;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenbeno.jinjian.R;
import com.zenbeno.jinjian.TestSupport;
import com.zenbeno.jinjian._common.model.bean.UserInfoBean;
import com.zenbeno.jinjian._common.utils.UserInfoUtils;
import com.zenbeno.jinjian._common.view.EmptyLayout2;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import backend.StubBackend;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the online-application screens as a user does: picks from the pop-up lists, types,
 * taps, and waits for the stand-in backend. Each fill method first makes one wrong entry and
 * checks its toast.
 */
public final class ApplySteps {
    public static final String NAME = "张三";
    public static final String ID_CARD = "11010519491231002X";

    private ApplySteps() {
    }

    /** A signed-in user whose identity was verified; the app keeps the ID as RealNameVerificationActivity does. */
    public static void verifiedUser(StubBackend b, String mobile) throws Exception {
        TestSupport.signIn(b, mobile);
        b.verifyRealName(mobile, NAME, ID_CARD);
        UserInfoBean user = UserInfoUtils.getInstance().getUserInfo();
        user.setIdcard(ID_CARD);
        UserInfoUtils.getInstance().updateUserInfo(user);
    }

    /**
     * Ends a test: lets the looper run what the last tap posted (ButterKnife re-enables clicks,
     * in a static flag, only from a posted runnable), then stops the backend.
     */
    public static void stop(StubBackend b) {
        shadowOf(Looper.getMainLooper()).idle();
        b.stop();
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Waits until the app starts cls and returns that intent (other started screens are skipped). */
    public static Intent started(final Activity from, final Class<?> cls) {
        final Intent[] found = new Intent[1];
        TestSupport.waitFor(cls.getSimpleName() + " started", () -> {
            Intent i = shadowOf(from).getNextStartedActivity();
            if (i != null && i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
                found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Waits until the screen's emptyLay no longer shows loading. */
    public static void idle(Activity a) {
        final EmptyLayout2 empty = a.findViewById(R.id.emptyLay);
        TestSupport.waitFor("requests done", () -> !empty.isLoading());
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps a row and picks the entry at index from the pop-up list it opens. */
    public static void pick(Activity a, int rowId, int index) {
        final PopupWindow before = popup();
        tap(a.findViewById(rowId));
        TestSupport.waitFor("list of " + a.getResources().getResourceEntryName(rowId), () -> {
            PopupWindow p = popup();
            return p != null && p != before && p.isShowing();
        });
        ListView list = popup().getContentView().findViewById(R.id.list_view);
        list.performItemClick(null, index, index);
    }

    /** Taps a row that opens the date dialog and taps the dialog's button with that text. */
    public static void date(Activity a, int rowId, String button) {
        tap(a.findViewById(rowId));
        TestSupport.waitFor("date dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button));
    }

    /** A tap as a user makes it: after the screen has settled (ButterKnife ignores a second click in one frame). */
    public static void tap(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the screen's next button and checks the toast it shows. */
    public static void nextRefused(Activity a, String toast) {
        tap(a.findViewById(R.id.btn_next));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** The first visible view under root showing exactly that text. */
    public static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- pictures

    /** A small real JPEG. */
    public static File jpeg(String name) throws IOException {
        BufferedImage image = new BufferedImage(48, 32, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 48; x++) {
            for (int y = 0; y < 32; y++) {
                image.setRGB(x, y, (x * 5) << 16 | (y * 7) << 8 | name.length() * 9);
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".jpg");
        ImageIO.write(image, "jpg", file);
        return file;
    }

    /** The user's ID-card photo as the real-name screen uploads it. */
    public static void idCardPhoto(StubBackend b) throws IOException {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("imageType", "B1")
                .addFormDataPart("front", "front.jpg", RequestBody.create(MediaType.parse("image/jpeg"), jpeg("front")))
                .build();
        new OkHttpClient().newCall(new Request.Builder().url(b.url() + "/rest/api/100/user/saveRealNamePic")
                .header("Authorization", UserInfoUtils.getInstance().getUserInfo().token).post(body).build()).execute().close();
    }

    /**
     * Taps the grid's "+", chooses camera or gallery in the dialog, answers as that app does with
     * a JPEG, and waits until the dialog has uploaded it and closed.
     */
    public static void addPhoto(final FragmentActivity a, int gridId, boolean camera) throws IOException {
        GridView grid = a.findViewById(gridId);
        int last = grid.getAdapter().getCount() - 1;
        shadowOf(Looper.getMainLooper()).idle();
        grid.performItemClick(null, last, last);
        TestSupport.waitFor("photo dialog", () -> photoDialog(a) != null && photoDialog(a).getDialog() != null);
        tap(photoDialog(a).getDialog().findViewById(camera ? R.id.btn_take_photo : R.id.btn_select_photo));
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        File photo = jpeg("photo" + System.nanoTime());
        Intent answer = null;
        if (camera) {
            // The camera writes the file behind the uri: a file:// one, or the app's FileProvider
            // uri whose root "external_cache" is the external cache directory.
            Uri out = asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            File target = "file".equals(out.getScheme()) ? new File(out.getPath())
                    : new File(a.getExternalCacheDir(), out.getPath().substring(out.getPath().indexOf('/', 1)));
            Files.copy(photo.toPath(), target.toPath());
        } else {
            answer = new Intent().setData(Uri.fromFile(photo));
        }
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, answer);
        TestSupport.waitFor("photo uploaded", () -> photoDialog(a) == null);
    }

    private static DialogFragment photoDialog(FragmentActivity a) {
        return (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("fragment_select_dialog");
    }

    /** Cells of a picture grid, the "+" included. */
    public static int cells(Activity a, int gridId) {
        return ((GridView) a.findViewById(gridId)).getAdapter().getCount();
    }

    // ---------------------------------------------------------------- the forms

    /** 线上进件: institution, purpose 经营周转/采购原材料, 12期, 薪金贷; one amount out of range first. */
    public static Intent fillAim(OnLineApply a) {
        TestSupport.waitFor("dictionaries", () -> ApplyHelper.getDictInfos() != null);
        idle(a);
        pick(a, R.id.rl_select_jigou, 0);
        pick(a, R.id.rl_select_1, 1);
        pick(a, R.id.rl_select_2, 0);
        type(a, R.id.et_input_1, "10000");
        type(a, R.id.et_input_2, "300000");
        type(a, R.id.et_input_3, "3000");
        pick(a, R.id.rl_select_3, 1);
        pick(a, R.id.rl_select_4, 0);
        nextRefused(a, "申请额度为0~20万元！");
        type(a, R.id.et_input_2, "50000");
        tap(a.findViewById(R.id.btn_next));
        return started(a, com.zenbeno.jinjian.home.module.onlineapply.perfectinformation.PersonInformationActivity.class);
    }

    /** 个人资料: ID valid 长期, 本科, 北京市/北京市, 已婚 …, home in 江苏省/南京市; a wrong e-mail first. */
    public static Intent fillPerson(Activity a) {
        idle(a);
        date(a, R.id.rl_select_idcardValidity, "长期");
        pick(a, R.id.rl_select_education, 1);
        pick(a, R.id.rl_select_domicileProvince, 0);
        pick(a, R.id.rl_select_domicileCity, 0);
        type(a, R.id.et_input_domicileAddress, "东城区东长安街1号");
        pick(a, R.id.rl_select_marriageStatus, 1);
        pick(a, R.id.rl_select_childrenStatus, 1);
        pick(a, R.id.rl_select_houseStatus, 2);
        pick(a, R.id.rl_select_residentProvince, 2);
        pick(a, R.id.rl_select_residentCity, 0);
        type(a, R.id.et_input_residentAddress, "玄武区中山路18号");
        type(a, R.id.et_input_residentTelCode, "84561234");
        type(a, R.id.et_input_extension, "12");
        type(a, R.id.et_input_email, "zhangsan@example");
        type(a, R.id.et_input_annualIncome, "120000");
        type(a, R.id.et_input_creditCardLimit, "30000");
        pick(a, R.id.rl_select_liveTogether, 0);
        nextRefused(a, "请输入正确的电子邮件地址！");
        type(a, R.id.et_input_email, "zhangsan@example.com");
        tap(a.findViewById(R.id.btn_next));
        return started(a, com.zenbeno.jinjian.home.module.onlineapply.perfectinformation.WorkInformationActivity.class);
    }

    /** 单位信息: in 浙江省/杭州市, entry date = the dialog's default; a department with a digit first. */
    public static Intent fillWork(Activity a) {
        idle(a);
        type(a, R.id.et_input_orgName, "示例科技有限公司");
        pick(a, R.id.rl_select_orgType, 0);
        pick(a, R.id.rl_select_orgProvince, 3);
        pick(a, R.id.rl_select_orgCity, 0);
        type(a, R.id.et_input_orgAddress, "西湖区文三路90号");
        type(a, R.id.et_input_orgTelCode, "87654321");
        type(a, R.id.et_input_orgDepartment, "研发1部");
        pick(a, R.id.rl_select_orgPosition, 0);
        date(a, R.id.rl_select_dateOfEntry, "确定");
        nextRefused(a, "请输入10位以内汉字或字母！");
        type(a, R.id.et_input_orgDepartment, "研发部");
        tap(a.findViewById(R.id.btn_next));
        return started(a, com.zenbeno.jinjian.home.module.onlineapply.perfectinformation.ContactsInfoActivity.class);
    }

    /** 联系人: work, family and emergency contacts; a short family mobile first. */
    public static Intent fillContacts(Activity a) {
        idle(a);
        contact(a, R.id.et_input_name_1, "李四", R.id.rl_select_1, R.id.et_input_tel_1, "13900000001", R.id.et_input_orgName1, R.id.et_input_orgAddress1);
        contact(a, R.id.et_input_name_2, "王五", R.id.rl_select_2, R.id.et_input_tel_2, "1390000", R.id.et_input_orgName2, R.id.et_input_orgAddress2);
        contact(a, R.id.et_input_name_3, "赵六", R.id.rl_select_3, R.id.et_input_tel_3, "13900000003", R.id.et_input_orgName3, R.id.et_input_orgAddress3);
        type(a, R.id.et_input_remark, "周末方便联系");
        nextRefused(a, "请输入正确的家庭证明人手机号 ！");
        type(a, R.id.et_input_tel_2, "13900000002");
        tap(a.findViewById(R.id.btn_next));
        return started(a, CreditInfoActivity.class);
    }

    private static void contact(Activity a, int nameId, String name, int rowId, int telId, String tel, int orgId, int addrId) {
        type(a, nameId, name);
        pick(a, rowId, 0);
        type(a, telId, tel);
        type(a, orgId, "示例公司");
        type(a, addrId, "杭州市西湖区1号");
    }
}
