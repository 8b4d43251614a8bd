package com.zenbeno.jinjian.home.module.onlineapply;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenbeno.jinjian.R;
import com.zenbeno.jinjian.TestSupport;
import com.zenbeno.jinjian._common.model.bean.UserInfoBean;
import com.zenbeno.jinjian._common.utils.UserInfoUtils;
import com.zenbeno.jinjian._common.view.EmptyLayout2;
import com.zenbeno.jinjian.home.module.onlineapply.perfectinformation.ContactsInfoActivity;
import com.zenbeno.jinjian.home.module.onlineapply.perfectinformation.PersonInformationActivity;
import com.zenbeno.jinjian.home.module.onlineapply.perfectinformation.WorkInformationActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;

/**
 * Base of the online-application tests: the screens driven as a user does
 * (picks from the pop-up lists, types, taps, waits for the backend). Each fill method makes one
 * wrong entry first and checks its toast.
 */
public abstract class ApplySteps extends TestSupport {
    public static final String MOBILE = "13800000031";
    public static final String NAME = "张三";
    public static final String ID_CARD = "11010519491231002X";

    /** Signed in, identity verified; the app keeps the ID number as RealNameVerificationActivity does. */
    protected void verified() throws Exception {
        signIn(backend, MOBILE);
        backend.verifyRealName(MOBILE, NAME, ID_CARD);
        UserInfoBean user = UserInfoUtils.getInstance().getUserInfo();
        user.setIdcard(ID_CARD);
        UserInfoUtils.getInstance().updateUserInfo(user);
    }

    public static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Waits until the screen's requests are done (emptyLay not loading). */
    public static void idle(Activity a) {
        EmptyLayout2 empty = a.findViewById(R.id.emptyLay);
        waitFor("requests done", () -> !empty.isLoading());
    }

    /** Taps a row and picks the entry at index from the pop-up list it opens. */
    public static void pick(Activity a, int rowId, int index) {
        PopupWindow before = popup();
        tap(a.findViewById(rowId));
        waitFor("list", () -> popup() != null && popup() != before && popup().isShowing());
        ListView list = popup().getContentView().findViewById(R.id.list_view);
        list.performItemClick(null, index, index);
    }

    /** Taps a row that opens the date dialog, then the dialog's button with that text. */
    public static void date(Activity a, int rowId, String button) {
        tap(a.findViewById(rowId));
        tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button));
    }

    public static void nextRefused(Activity a, String toast) {
        tap(a.findViewById(R.id.btn_next));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** The first view under root showing exactly that text. */
    public static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = find(((ViewGroup) root).getChildAt(i), text);
            if (v != null) return v;
        }
        return null;
    }

    // ---------------------------------------------------------------- pictures

    /** The user's ID-card photo as the real-name screen uploads it. */
    protected void idCardPhoto() throws IOException {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("imageType", "B1")
                .addFormDataPart("front", "front.jpg", RequestBody.create(MediaType.parse("image/jpeg"), jpeg("front"))).build();
        new OkHttpClient().newCall(new Request.Builder().url(backend.url() + "/rest/api/100/user/saveRealNamePic")
                .header("Authorization", UserInfoUtils.getInstance().getUserInfo().token).post(body).build()).execute().close();
    }

    /** Taps the grid's "+", picks camera or gallery, answers as that app does with a JPEG, waits for the upload. */
    public static void addPhoto(FragmentActivity a, int gridId, boolean camera) throws IOException {
        GridView grid = a.findViewById(gridId);
        int last = grid.getAdapter().getCount() - 1;
        idle();
        grid.performItemClick(null, last, last);
        answerPhoto(a, camera, jpeg("photo" + System.nanoTime()));
    }

    /** Cells of a picture grid, "+" included. */
    public static int cells(Activity a, int gridId) {
        return ((GridView) a.findViewById(gridId)).getAdapter().getCount();
    }

    // ---------------------------------------------------------------- the forms

    /** 线上进件 (from its start): 经营周转/采购原材料, 12期, 薪金贷; a maximum out of range first. */
    public static Intent fillAim(OnLineApply a) {
        waitFor("dictionaries", () -> ApplyHelper.getDictInfos() != null);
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
        return started(a, PersonInformationActivity.class);
    }

    /** A new application from 线上进件; the intent of its personal step. */
    public static Intent newApplication() {
        return fillAim(start(OnLineApply.class, intent(OnLineApply.class)));
    }

    /** 个人资料: ID valid 长期, 本科, 北京市/北京市, home in 江苏省/南京市; an e-mail with "\" first. */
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
        type(a, R.id.et_input_email, "zhangsan@example\\com");
        type(a, R.id.et_input_annualIncome, "120000");
        type(a, R.id.et_input_creditCardLimit, "30000");
        pick(a, R.id.rl_select_liveTogether, 0);
        nextRefused(a, "请输入正确的电子邮件地址！");
        type(a, R.id.et_input_email, "zhangsan@example.com");
        tap(a.findViewById(R.id.btn_next));
        return started(a, WorkInformationActivity.class);
    }

    /** 单位信息: 浙江省/杭州市, entry date as the dialog offers it; a department with a digit first. */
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
        return started(a, ContactsInfoActivity.class);
    }

    /** 联系人: work, family and emergency contacts; a short family mobile first. */
    public static Intent fillContacts(Activity a) {
        idle(a);
        int[][] rows = {{R.id.et_input_name_1, R.id.rl_select_1, R.id.et_input_tel_1, R.id.et_input_orgName1, R.id.et_input_orgAddress1},
                {R.id.et_input_name_2, R.id.rl_select_2, R.id.et_input_tel_2, R.id.et_input_orgName2, R.id.et_input_orgAddress2},
                {R.id.et_input_name_3, R.id.rl_select_3, R.id.et_input_tel_3, R.id.et_input_orgName3, R.id.et_input_orgAddress3}};
        String[][] values = {{"李四", "13900000001"}, {"王五", "1390000"}, {"赵六", "13900000003"}};
        for (int i = 0; i < 3; i++) {
            type(a, rows[i][0], values[i][0]);
            pick(a, rows[i][1], 0);
            type(a, rows[i][2], values[i][1]);
            type(a, rows[i][3], "示例公司");
            type(a, rows[i][4], "杭州市西湖区1号");
        }
        type(a, R.id.et_input_remark, "周末方便联系");
        nextRefused(a, "请输入正确的家庭证明人手机号 ！");
        type(a, R.id.et_input_tel_2, "13900000002");
        tap(a.findViewById(R.id.btn_next));
        return started(a, CreditInfoActivity.class);
    }
}
