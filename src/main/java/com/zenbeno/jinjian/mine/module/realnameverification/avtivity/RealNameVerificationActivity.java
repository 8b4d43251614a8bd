/*
 * Runs a real-name verification screen: the user types a name and an ID number, attaches three
 * photos (ID front, ID back and a recent personal photo), then submits. Each photo slot keeps its
 * state in three places that must change together: a Boolean view tag that onClick reads, a list
 * of local compressed paths for the preview dialog, and the server URL that deletePhoto sends.
 * Picking a photo goes from selectPhoto to onPhotoSelected, and removing one goes through
 * deletePhoto. The submit button checks the input before calling submitRealName. The intent's
 * "state" string, read in initPage, picks the entry mode and decides whether a successful submit
 * opens the result page or goes on to checkOnlineApplyState.
 */
package com.zenbeno.jinjian.mine.module.realnameverification.avtivity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zenbeno.baselib.utils.Logg;
import com.zenbeno.baselib.utils.ResUtils;
import com.zenbeno.baselib.utils.TextUtils;
import com.zenbeno.baselib.utils.ToastUtils;
import com.zenbeno.jinjian.R;
import com.zenbeno.jinjian._common.base.AppBaseActivity;
import com.zenbeno.jinjian._common.model.bean.Entity;
import com.zenbeno.jinjian._common.model.bean.UserInfoBean;
import com.zenbeno.jinjian._common.model.callback.CusStringCallBack;
import com.zenbeno.jinjian._common.module.imgbrowser.ImageBrowserFragmentDialog;
import com.zenbeno.jinjian._common.module.imgpick.IOnImgOptResultListener;
import com.zenbeno.jinjian._common.module.imgpick.SelectPhotoDialog;
import com.zenbeno.jinjian._common.module.imgpick.bean.UImage;
import com.zenbeno.jinjian._common.utils.LocationTraceHelper;
import com.zenbeno.jinjian._common.utils.StringEncryption;
import com.zenbeno.jinjian._common.utils.UserInfoUtils;
import com.zenbeno.jinjian._common.view.EmptyLayout2;
import com.zenbeno.jinjian.home.ApiHome;
import com.zenbeno.jinjian.home.bean.OnlineAppleStateBean;
import com.zenbeno.jinjian.home.module.onlineapply.OnLineApply;
import com.zenbeno.jinjian.mine.module.realnameverification.ApiRealName;
import com.zenbeno.jinjian.mine.util.JudgeNumberLegal;
import com.zenbeno.jinjian.mine.util.ServiceUtil;
import com.lzy.okgo.request.BaseRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Screen state is kept in fields; the network calls report back through CusStringCallBack
 * instances whose onSuccess bodies update those fields and the bound views.
 */
public class RealNameVerificationActivity extends AppBaseActivity {

    @BindView(R.id.btn_real_name_apply)
    Button mBtnRealNameApply;
    @BindView(R.id.img_face_photo)
    ImageView mImgFacePhoto;
    @BindView(R.id.img_national_emblem_photo)
    ImageView mImgNationalEmblemPhoto;
    @BindView(R.id.img_near_photo)
    ImageView mImgNearPhoto;
    @BindView(R.id.iv_header_left)
    ImageView mIvHeaderLeft;
    @BindView(R.id.tv_header_middle)
    TextView mTvHeaderMiddle;
    @BindView(R.id.et_real_name)
    EditText mEtRealName;
    @BindView(R.id.et_idcard)
    EditText mEtIdcard;
    @BindView(R.id.img_face_photo_cancel)
    ImageView mImgFacePhotoCancel;
    @BindView(R.id.img_national_emblem_photo_cancel)
    ImageView mImgNationalEmblemPhotoCancel;
    @BindView(R.id.img_near_photo_cancel)
    ImageView mImgNearPhotoCancel;
    //身份证正面
    private final int faceIndex = 0;
    //身份证反面
    private final int nationalEmblemIndex = 1;
    //个人近照
    private final int nearIndex = 2;
    //图片待上传
    private boolean photoEmptyTag = false;
    //图片已添加
    private boolean photoSetTag = true;

    /**
     * Local compressed paths used only to preview a chosen photo in ImageBrowserFragmentDialog.
     * onPhotoSelected clears each list before adding, so a list holds at most one entry.
     * deletePhoto does not clear it, but it resets the tag, so the preview is not offered until a
     * new photo replaces the entry.
     */
    private final List<String> facePhotoPaths = new ArrayList<>();
    private final List<String> nationalEmblemPhotoPaths = new ArrayList<>();
    private final List<String> nearPhotoPaths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initPage must run before any click, because onClick casts each photo view's tag to
        // boolean and the tags are first set there.
        initPage();
        // restoreState runs after initPage, so the header switch and the dialog use the
        // intent's "state". Saved values only replace the fields afterwards.
        restoreState(savedInstanceState);

        // Logs the entry mode after any saved value has replaced it.
        Log.i("hzd", "进入实名认证页面：" + state);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Only the uploaded URLs and the two navigation strings are saved. The preview path lists
        // are not saved, and the image tags are reset to empty in initPage.
        savedInstanceState.putString("FACR_PHOTO_PATH_THHP", facePhotoUrl);
        savedInstanceState.putString("NATIVE_PHOTO_PATH_THHP", nationalEmblemPhotoUrl);
        savedInstanceState.putString("NEAR_PHOTO_PATH_THHP", nearPhotoUrl);
        // The keys here must match the ones read back in restoreState.
        savedInstanceState.putString("mRealNameBundleState", this.state);
        savedInstanceState.putString("mRealNameBundleBackPage", this.backPage);
    }

    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Missing URL keys fall back to an empty string, the same value the fields start with
            // and the value deletePhoto writes after a removal. The mode strings fall back to
            // null.
            facePhotoUrl = savedInstanceState.getString("FACR_PHOTO_PATH_THHP", "");
            nationalEmblemPhotoUrl = savedInstanceState.getString("NATIVE_PHOTO_PATH_THHP", "");
            nearPhotoUrl = savedInstanceState.getString("NEAR_PHOTO_PATH_THHP", "");
            state = savedInstanceState.getString("mRealNameBundleState", null);
            backPage = savedInstanceState.getString("mRealNameBundleBackPage", null);
        }
    }

    /**
     * activity 在系统资源不足情况下可能会被回收，这样Activity中的字段便需要进行保存操作
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @BindView(R.id.realname_scrollview)
    ScrollView mRealNameScrollView;
    // 判断标识符  homefragment   TabMineFragment0  TabMineFragment1
    private String state;
    private String backPage;
    /**
     * Filled in initPage and read only by deletePhoto, which uses the screen height in pixels as a
     * scroll target.
     */
    private DisplayMetrics displayMetrics;
    /**
     * True by default. Only the "homefragment" entry turns it off, which routes a successful
     * submit to checkOnlineApplyState instead of the result page.
     */
    private boolean showVerificationResult = true;
    /**
     * The server URLs of the uploaded photos, taken from UImage.imgUrl in onPhotoSelected and sent
     * back by deletePhoto. An empty string marks a slot with no upload.
     */
    private String facePhotoUrl = "";//身份证正面照片地址
    private String nationalEmblemPhotoUrl = ""; //身份证反面照片地址
    private String nearPhotoUrl = ""; //个人近照照片地址


    @BindView(R.id.emptyLay)
    EmptyLayout2 emptyLayout;
    @BindView(R.id.img_face_photo_add)
    LinearLayout mImgFacePhotoAdd;
    @BindView(R.id.img_national_emblem_photo_add)
    LinearLayout mImgNationalEmblemPhotoAdd;
    @BindView(R.id.img_near_photo_add)
    LinearLayout mImgNearPhotoAdd;
    @BindView(R.id.tv_real_name)
    TextView mTvRealName;
    @BindView(R.id.tv_real_idcard)
    TextView mTvRealIdcard;

    private void initPage() {
        // 标题：实名认证
        mTvHeaderMiddle.setText("实名认证");
        mIvHeaderLeft.setVisibility(View.VISIBLE);
        // Every slot starts as empty (false), so the first tap on a photo opens the picker rather
        // than the preview.
        mImgFacePhoto.setTag(photoEmptyTag);
        mImgNationalEmblemPhoto.setTag(photoEmptyTag);
        mImgNearPhoto.setTag(photoEmptyTag);
        //首页跳转、我的跳转
        state = getIntent().getStringExtra("state");
        //点击topBar跳过的页面
        this.backPage = getIntent().getStringExtra("state_back");
        //获取当前屏幕像素
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        View view = ResUtils.inflate(this, R.layout.layout_dialog_sure_add_realname);
        // The dialog cannot be cancelled by the user, but the key listener finishes the whole
        // activity on any key event, including back, while the dialog is showing. Returning false
        // leaves the event unconsumed.
        final AlertDialog dialog = new AlertDialog.Builder(this).setView(view).setCancelable(false).setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                finish();
                return false;
            }
        }).create();
        // Three entry modes. "homefragment" shows the confirm dialog and routes success onward,
        // "TabMineFragment0" shows already stored details read-only, and "TabMineFragment1" keeps
        // the plain form. A value matching no case leaves the page as the layout defines it.
        switch (state) {
            case "homefragment":
                // With this off, a successful submit calls checkOnlineApplyState instead of
                // opening VerificationStateActivity, and the button reads "下一步".
                showVerificationResult = false;
                mBtnRealNameApply.setText("下一步");
                dialog.show();
                // The window exists only after show(). Its transparent background leaves only the
                // inflated layout's own background visible.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.getWindow().getAttributes();
                TextView tv_click_affirm = (TextView) view.findViewById(R.id.tv_dialog_sure_realname);
                tv_click_affirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                break;
            case "TabMineFragment0":
                // Read-only mode: the form and the submit button are hidden, and only the
                // confirmation block with the masked name and ID number is shown.
                mRealNameScrollView.setVisibility(View.GONE);
                mBtnRealNameApply.setVisibility(View.GONE);
                mRealNameSureInfo.setVisibility(View.VISIBLE);

                // In this mode the name and ID number come from the intent extras "name" and
                // "idCard", not from user input.
                String name = getIntent().getStringExtra("name");
                String idCard = getIntent().getStringExtra("idCard");
                int length = name.length();
                String subIdCard = idCard.substring(0, 6) + "********" + idCard.substring(14, idCard.length());
                // The masked strings come from StringEncryption, so the full values are never put
                // on screen.
                mTvRealName.setText(StringEncryption.maskAllButLast(name));
                mTvRealIdcard.setText(StringEncryption.maskIdCard(idCard));
                break;
            case "TabMineFragment1":
                break;
        }
    }

    @OnClick({R.id.iv_header_left, R.id.img_face_photo, R.id.img_face_photo_cancel, R.id.img_national_emblem_photo, R.id.img_national_emblem_photo_cancel, R.id.img_near_photo, R.id.img_near_photo_cancel, R.id.btn_real_name_apply})
    public void onClick(View view) {
        // 判断image是否为空
        boolean face_tag = (boolean) mImgFacePhoto.getTag();
        boolean national_emblem_tag = (boolean) mImgNationalEmblemPhoto.getTag();
        boolean near_tag = (boolean) mImgNearPhoto.getTag();
        String str_name = mEtRealName.getText().toString().trim();
        String str_idcard = mEtIdcard.getText().toString().trim();
        switch (view.getId()) {
            // 返回
            case R.id.iv_header_left:
                finish();
                break;
            case R.id.img_face_photo:
                face_tag = (boolean) mImgFacePhoto.getTag();
                // A filled slot (tag true) opens the preview of the local compressed file. An
                // empty slot opens the picker for this slot's index.
                if (face_tag) {
                    ImageBrowserFragmentDialog dialog = new ImageBrowserFragmentDialog();
                    dialog.setUrls(facePhotoPaths).showDialog(this);
                } else {
                    selectPhoto(faceIndex);
                }
                break;
            case R.id.img_face_photo_cancel:
                // Removal passes the stored server URL. The slot is reset only after the server
                // reports success.
                deletePhoto(facePhotoUrl, faceIndex);
                break;
            case R.id.img_national_emblem_photo:
                national_emblem_tag = (boolean) mImgNationalEmblemPhoto.getTag();
                if (national_emblem_tag) {
                    ImageBrowserFragmentDialog dialog = new ImageBrowserFragmentDialog();
                    dialog.setUrls(nationalEmblemPhotoPaths).showDialog(this);
                } else {
                    selectPhoto(nationalEmblemIndex);
                }
                break;
            case R.id.img_national_emblem_photo_cancel:
                deletePhoto(nationalEmblemPhotoUrl, nationalEmblemIndex);
                break;
            case R.id.img_near_photo:
                near_tag = (boolean) mImgNearPhoto.getTag();
                if (near_tag) {
                    ImageBrowserFragmentDialog dialog = new ImageBrowserFragmentDialog();
                    dialog.setUrls(nearPhotoPaths).showDialog(this);
                } else {
                    selectPhoto(nearIndex);
                }
                break;
            case R.id.img_near_photo_cancel:
                deletePhoto(nearPhotoUrl, nearIndex);
                break;
            case R.id.btn_real_name_apply:
                // Checks run in a fixed order, and each failure shows one toast and stops: blank
                // name, name format, blank ID, ID validity, both ID photos, then the personal
                // photo. Only when all of them pass is submitRealName called.
                if (TextUtils.isBlank(str_name)) {
                    ToastUtils.showToast("请输入真实姓名！");
                    break;
                } else if (!JudgeNumberLegal.isChineseName(str_name)) {
                    ToastUtils.showToast("真实姓名请输入2-10位的汉字或·！");
                    break;
                }
                if (TextUtils.isBlank(str_idcard)) {
                    ToastUtils.showToast("请输入身份证号！");
                    break;
                } else if (!ServiceUtil.isIdCardValid(str_idcard.toLowerCase())) {
                    ToastUtils.showToast("请输入正确的身份证号！");
                    break;
                }
                // The ID front and back are checked together, so missing either one gives the same
                // "请上传身份证图片！" toast before the personal photo is checked.
                if (face_tag && national_emblem_tag) {
                    if (!near_tag) {
                        ToastUtils.showToast("请上传个人近照图片！");
                        break;
                    } else {
                        submitRealName(str_name, str_idcard);
                    }
                } else {
                    ToastUtils.showToast("请上传身份证图片！");
                    break;
                }
                break;
        }
    }

    private void deletePhoto(String fileUrl, final int index) {
        // The first argument to deleteImage is passed as an empty string. Only fileUrl names the
        // file to delete.
        ApiHome.deleteImage(RealNameVerificationActivity.this,  "", fileUrl, new CusStringCallBack() {
            @Override
            public void onSuccess(Entity entity, Call call, Response response) {

                // The index constants are final ints set from constants, which makes them
                // compile-time constants that can serve as case labels.
                switch (index) {
                    case faceIndex:
                        facePhotoUrl = "";
                        mImgFacePhoto.setImageResource(R.drawable.realname_photo_bg);
                        mImgFacePhoto.setTag(photoEmptyTag);
                        mImgFacePhotoCancel.setVisibility(View.GONE);
                        mImgFacePhotoAdd.setVisibility(View.VISIBLE);
                        break;
                    case nationalEmblemIndex:
                        nationalEmblemPhotoUrl = "";
                        // Scrolls down by one screen height; ScrollView limits the target to its
                        // scroll range. Only the ID-back and personal-photo slots scroll, the
                        // front slot does not.
                        mRealNameScrollView.smoothScrollTo(0, displayMetrics.heightPixels);
                        mImgNationalEmblemPhoto.setImageResource(R.drawable.realname_photo_bg);
                        // Resetting the tag to false makes the next tap open the picker and makes
                        // the submit check treat the slot as missing again.
                        mImgNationalEmblemPhoto.setTag(photoEmptyTag);
                        mImgNationalEmblemPhotoCancel.setVisibility(View.GONE);
                        mImgNationalEmblemPhotoAdd.setVisibility(View.VISIBLE);
                        break;
                    case nearIndex:
                        nearPhotoUrl = "";
                        mRealNameScrollView.smoothScrollTo(0, displayMetrics.heightPixels);
                        mImgNearPhoto.setImageResource(R.drawable.realname_photo_bg);
                        mImgNearPhoto.setTag(photoEmptyTag);
                        mImgNearPhotoCancel.setVisibility(View.GONE);
                        mImgNearPhotoAdd.setVisibility(View.VISIBLE);
                        break;
                }

            }

            // A failed delete does nothing, so the photo, its URL and its tag stay as they were.
            @Override
            public void onError(Entity entity, Exception e) {

            }

            @Override
            public void onBefore(BaseRequest request) {
                // onBefore and onAfter switch emptyLayout between two states around the request;
                // the same pair is used for every request on this screen.
                emptyLayout.setErrorType(3);
            }

            @Override
            public void onAfter() {
                emptyLayout.setErrorType(4);
            }
        });
    }

    /**
     * 用户点击提交时调用。实名认证在提交的时候只传递名字和身份证号，上传已提前在选择照片时已经上传
     *
     * @param name  姓名
     * @param idCrad 身份证
     */
    private void submitRealName(String name, final String idCrad) {
        // Location tracing is stopped before the request. Only the state 0 branch starts it again,
        // for the submitted ID number.
        LocationTraceHelper.stopTrace(this);
        ApiRealName.saveRealName(this, name, idCrad.toUpperCase(), new CusStringCallBack() {
            @Override
            public void onSuccess(Entity entity, Call call, Response response) {
                Logg.log("--实名认证---" + entity.data);
                //SUBSTATE表示实名认证的状态 0成功  ,1失败
                Bundle bundle = new Bundle();
                // The result page receives "RealNameVerifiationActivity" as its "state", plus
                // SUBSTATE 0 on success or 1 for code 1088.
                bundle.putString("state", "RealNameVerifiationActivity");
                switch (entity.state) {
                    case 0:
                        UserInfoBean userInfoBean = UserInfoUtils.getInstance().getUserInfo();
                        // The stored user info keeps the ID uppercased, the same form sent to
                        // saveRealName. startTraceForUser is given the string as the user typed
                        // it.
                        userInfoBean.setIdcard(idCrad.toUpperCase());
                        UserInfoUtils.getInstance().updateUserInfo(userInfoBean);
                        LocationTraceHelper.startTraceForUser(RealNameVerificationActivity.this, idCrad);

                        if (showVerificationResult) {
                            bundle.putInt("SUBSTATE", 0);
                            // "state_back" is forwarded only when this screen received a non-blank
                            // one, so the result page can return there. The 1088 branch never
                            // forwards it.
                            if (!TextUtils.isBlank(backPage)) {
                                bundle.putString("state_back", backPage);
                            }
                            RealNameVerificationActivity.this.openActivity(VerificationStateActivity.class, bundle, true);
                        } else {
                            checkOnlineApplyState();
                        }
                        break;
                    // Code 1032 shows a fixed format message and code 1034 shows the server's
                    // message. Both keep the user on this screen. Any other code not listed here
                    // does nothing.
                    case 1032:
                        ToastUtils.showToast("请检查身份证格式");
                        break;
                    case 1034:
                        ToastUtils.showToast(entity.message);
                        break;
                    case 1088:
                        Logg.log("实名认证上传失败");
                        bundle.putInt("SUBSTATE", 1);
                        RealNameVerificationActivity.this.openActivity(VerificationStateActivity.class, bundle, true);
                        break;

                }


            }

            @Override
            public void onError(Entity entity, Exception e) {

            }

            @Override
            public void onBefore(BaseRequest request) {
                emptyLayout.setErrorType(3);
            }

            @Override
            public void onAfter() {
                emptyLayout.setErrorType(4);
            }
        });
    }

    /**
     * 实名认证通过之后，检查审核状态，并做相应跳转
     */
    private void checkOnlineApplyState() {
        ApiHome.checkOnlineLoanApply(this,  new CusStringCallBack() {
            @Override
            public void onSuccess(Entity entity, Call call, Response response) {
                String data = entity.data;
                // 上线进件状态：0 没有提交上线进件，1 提交上线进件审核中
                Logg.log("上线进件拦截数据：----》" + data);
                Bundle bundle = new Bundle();

                // Gson returns null for a null data string, which is how the "no data" case below
                // is reached.
                OnlineAppleStateBean onlineAppleStateBean = new Gson().fromJson(data, OnlineAppleStateBean.class);
                // No data: the server's message is shown.
                if (onlineAppleStateBean == null) {
                    ToastUtils.showToast(entity.message);
                    return;
                }
                // A missing status is treated as "0", so the user goes straight to OnLineApply.
                if (onlineAppleStateBean.getOnlineApplyLoanStatus() == null) {
                    onlineAppleStateBean.setOnlineApplyLoanStatus("0");
                }
                // Status "0" opens OnLineApply and "1" opens VerificationStateActivity with state
                // "TabHomeFrament". Any other value leaves this screen open with no feedback.
                switch (onlineAppleStateBean.getOnlineApplyLoanStatus()) {
                    //正常跳转  已验证
                    case "0":
                        openActivity(OnLineApply.class, true);
                        break;
                    //跳转审核中界面
                    case "1":
                        bundle.putString("state", "TabHomeFrament");
                        openActivity(VerificationStateActivity.class, bundle, true);
                        break;
                }

            }

            @Override
            public void onError(Entity entity, Exception e) {

            }

            @Override
            public void onBefore(BaseRequest request) {
                emptyLayout.setErrorType(3);
            }

            @Override
            public void onAfter() {
                emptyLayout.setErrorType(4);
            }
        });
    }

    /**
     * 弹窗选择 拍照 图库
     */
    private void selectPhoto(final int index) {
        // The picker gets a count of 1, a true flag and a two-element string array. The result
        // arrives through the listener below, and the slot index is captured so the callback knows
        // which slot to fill.
        SelectPhotoDialog.show(this, 1, true,
                new String[]{"https://api.example//rest/api/100/user/saveRealNamePic", "B1"}, new IOnImgOptResultListener() {
                    @Override
                    public void onImgOptSuccess(Dialog dialog, List<UImage> uImages) {
                        // The picker dialog is cancelled on every outcome. Only a success with a
                        // non-empty image list changes the screen.
                        dialog.cancel();
                        //照片选择成功
                        if (uImages.size() != 0) {
                            onPhotoSelected(uImages,index);
                        }
                    }

                    @Override
                    public void onImgOptFail(Dialog dialog, String errMsg) {
                        // Failure and cancel are only logged, so the slot keeps whatever it showed
                        // before.
                        dialog.cancel();
                        Logg.log("图片操作失败" + errMsg);
                    }

                    @Override
                    public void onImgOptCancle(Dialog dialog) {
                        dialog.cancel();
                        Logg.log("图片取消");
                    }
                });
    }

    /**
     * 照片初始化成功后 的回调
     *
     * @param images     图片地址数组
     * @param imgIndex  图片选择的位置
     */
    private void onPhotoSelected(List<UImage> images,int imgIndex) {
        // Only the first image is used. Its compressedPath feeds the on-screen preview and the
        // browser list, and its imgUrl is kept for deleting later and for saving state.
        switch (imgIndex) {
            case faceIndex:
                facePhotoPaths.clear();
                facePhotoPaths.add(images.get(0).compressedPath);
                facePhotoUrl = images.get(0).imgUrl;
                mImgFacePhoto.setImageURI(Uri.parse(images.get(0).compressedPath));
                //存在则取消添加图标，显示删除图标
                mImgFacePhoto.setTag(photoSetTag);
                mImgFacePhotoCancel.setVisibility(View.VISIBLE);
                // The add prompt is made INVISIBLE here, so it keeps its layout space. deletePhoto
                // makes it VISIBLE again and hides the cancel icon with GONE.
                mImgFacePhotoAdd.setVisibility(View.INVISIBLE);
                break;
            case nationalEmblemIndex:
                nationalEmblemPhotoPaths.clear();
                nationalEmblemPhotoPaths.add(images.get(0).compressedPath);
                nationalEmblemPhotoUrl = images.get(0).imgUrl;
                mImgNationalEmblemPhoto.setImageURI(Uri.parse(images.get(0).compressedPath));
                //存在则取消添加图标，显示删除图标
                mImgNationalEmblemPhoto.setTag(photoSetTag);
                mImgNationalEmblemPhotoCancel.setVisibility(View.VISIBLE);
                mImgNationalEmblemPhotoAdd.setVisibility(View.INVISIBLE);
                break;
            case nearIndex:
                nearPhotoPaths.clear();
                nearPhotoPaths.add(images.get(0).compressedPath);
                nearPhotoUrl = images.get(0).imgUrl;
                mImgNearPhoto.setImageURI(Uri.parse(images.get(0).compressedPath));
                //存在则取消添加图标，显示删除图标
                mImgNearPhoto.setTag(photoSetTag);
                mImgNearPhotoCancel.setVisibility(View.VISIBLE);
                mImgNearPhotoAdd.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    public int getContentViewId() {
        // The layout must contain every view id bound by the @BindView fields, including emptyLay
        // and real_name_sure_info.
        return R.layout.activity_real_name_verification;
    }

    /**
     * Shown only in the "TabMineFragment0" mode, where it replaces the form and the submit button.
     */
    @BindView(R.id.real_name_sure_info)
    LinearLayout mRealNameSureInfo;
}
