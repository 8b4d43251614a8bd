/*
 * Collects supporting-document images for one application across six editable grids, shows a
 * read-only grid of identity images fetched from the server, and then submits the uploaded image
 * URLs. Each editable list keeps a trailing placeholder UImage(true) as its "add" slot while it is
 * below its cap. Tapping the placeholder opens the photo picker, which uploads under that grid's
 * category code; tapping a real image opens a full-screen browser. A deletion asks the server
 * first and edits the local list only when the server reports success. Submit turns every
 * non-placeholder image into a UserImageForm tagged with its category code and sends them with the
 * apply id and status taken from the launch intent, while emptyLayout's loading state blocks
 * repeated taps.
 */
package com.zenbeno.jinjian.home.module.onlineapply.perfectinformation;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zenbeno.baselib.utils.DisplayUtils;
import com.zenbeno.baselib.utils.Logg;
import com.zenbeno.baselib.utils.ToastUtils;
import com.zenbeno.jinjian.R;
import com.zenbeno.jinjian._common.base.AppBaseActivity;
import com.zenbeno.jinjian._common.model.bean.Entity;
import com.zenbeno.jinjian._common.model.callback.CusStringCallBack;
import com.zenbeno.jinjian._common.module.imgbrowser.ImageBrowserFragmentDialog;
import com.zenbeno.jinjian._common.module.imgpick.IOnImgOptResultListener;
import com.zenbeno.jinjian._common.module.imgpick.SelectPhotoDialog;
import com.zenbeno.jinjian._common.module.imgpick.bean.UImage;
import com.zenbeno.jinjian._common.view.EmptyLayout2;
import com.zenbeno.jinjian.home.ApiHome;
import com.zenbeno.jinjian.home.module.onlineapply.ApplyHelper;
import com.zenbeno.jinjian.home.module.onlineapply.perfectinformation.adapter.CredentialsUploadAdapter;
import com.zenbeno.jinjian.home.module.onlineapply.perfectinformation.bean.ApplyerImageInfo;
import com.zenbeno.jinjian.home.module.onlineapply.perfectinformation.bean.CacheImgDatas;
import com.zenbeno.jinjian.home.module.onlineapply.perfectinformation.bean.UserImageForm;
import com.zenbeno.jinjian.home.module.onlineapply.perfectinformation.cache.ImplCacheHelper;
import com.zenbeno.jinjian.home.module.onlineapply.perfectinformation.view.CusGridView;
import com.lzy.okgo.request.BaseRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class UpdataInfoImgActivity extends AppBaseActivity {
	@BindView(R.id.gv_zxbg)
    CusGridView gvZxbg;
    @BindView(R.id.gv_gzzm)
    GridView gvGzzm;
    @BindView(R.id.gv_srzm)
    CusGridView gvSrzm;
    @BindView(R.id.gv_grzzzm)
    CusGridView gvGrzzzm;
    @BindView(R.id.gv_sbgjjzm)
    CusGridView gvSbgjjzm;
    @BindView(R.id.gv_qtzl)
    CusGridView gvQtzl;
    @BindView(R.id.gv_sfz)
    CusGridView gvSfz;
    @BindView(R.id.emptyLay)
    EmptyLayout2 emptyLayout;
    @BindView(R.id.btn_next)
    Button btnSubmit;
    /**
     * Caps on how many real images each editable grid may hold. The placeholder slot is not
     * counted, and once a list reaches its cap the placeholder is left out.
     */
    private int maxZxbg = 20;
    private int maxGzzm = 8;
    private int maxSrzm = 50;
    private int maxGrzzm = 10;
    private int maxSbgjjzm = 50;
    private int maxQtzl = 10;

    /**
     * These lists are shared with the adapters by reference, so each grid updates by changing its
     * list and calling notifyDataSetChanged. In the six editable lists the last element is the
     * placeholder whenever the list is below its cap.
     */
    private List<UImage> zxbgImages;
    private List<UImage> gzzmImages;
    private List<UImage> srzmImages;
    private List<UImage> grzzzmImages;
    private List<UImage> sbgjjzmImages;
    private List<UImage> qtzlImages;
    /**
     * Filled only from the server in loadIdCardImages. It gets no placeholder, and its adapter
     * gets no delete listener.
     */
    private List<UImage> sfzImages;
    /**
     * Both values come from the launching intent's extras and are sent with every save; applyId
     * also scopes each deletion.
     */
    private String applyId;
    private String sctpStatus;

    private CredentialsUploadAdapter zxbgAdapter, gzzmAdapter, srzmAdapter, grzzzmAdapter, sbgjjzmAdapter, qtzlAdapter, sfzAdapter;

    /**
     * The click and delete handlers call getCacheImgDatas() when they fire rather than capturing
     * its result, so they see the instance installed in setupAdapters.
     */
    private ImplCacheHelper cacheHelper = new ImplCacheHelper();

    @Override
    public int getContentViewId() {
        return R.layout.activity_credentials_upload;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeader(true, "补充个人资料", null, null);
        btnSubmit.setText("提交");
        // The listeners read the list and adapter fields only when an item is clicked, so
        // registering them before setupAdapters creates those objects is fine.
        initGridClickListeners();
        setupAdapters();
        // getExtras() returns null when the intent carries no extras, so the launching screen must
        // supply both the apply id and the "SCTPstatus" string. loadIdCardImages comes last
        // because it needs sfzAdapter from setupAdapters.
        applyId = getIntent().getExtras().getString(ApplyHelper.applyIdKey);
        sctpStatus = getIntent().getExtras().getString("SCTPstatus");
        Logg.log("上传图片的参数sssss:", sctpStatus);
        loadIdCardImages();
    }

    private void setupAdapters() {
        emptyLayout.setTextLoading("正在处理...");
        // Each item is a quarter of the screen width minus the first grid's horizontal margins,
        // and that width is used for every grid. For example, a 1080 px screen with 24 px margins
        // on each side gives (1080 - 48) / 4 = 258 px.
        LinearLayout.LayoutParams gridLp = (LinearLayout.LayoutParams) gvZxbg.getLayoutParams();
        int margin = gridLp.leftMargin + gridLp.rightMargin;
        int screenWidth = DisplayUtils.getScreenSize(this)[0];
        int itemWith = (screenWidth - margin) / 4;

        zxbgImages = new ArrayList<>();
        gzzmImages = new ArrayList<>();
        srzmImages = new ArrayList<>();
        grzzzmImages = new ArrayList<>();
        sbgjjzmImages = new ArrayList<>();
        qtzlImages = new ArrayList<>();
        sfzImages = new ArrayList<>();

        // Replaces any previous cache data with an empty CacheImgDatas, so the per-category lists
        // that the handlers pass along start out fresh.
        cacheHelper.setCacheImgDatas(null);
        cacheHelper.setCacheImgDatas(new CacheImgDatas());

        // Seeds each editable list with its placeholder, so an untouched list has size 1, which
        // onClick reads as "no images".
        zxbgImages.add(new UImage(true));
        gzzmImages.add(new UImage(true));
        srzmImages.add(new UImage(true));
        grzzzmImages.add(new UImage(true));
        sbgjjzmImages.add(new UImage(true));
        qtzlImages.add(new UImage(true));

        zxbgAdapter = new CredentialsUploadAdapter(itemWith, this, zxbgImages, new CredentialsUploadAdapter.OnImgDeleteListener() {
            @Override
            public void onImageDelete(int position) {
                deleteImage(position, zxbgImages, zxbgAdapter, cacheHelper.getCacheImgDatas().dataZXBG);
            }
        });
        gzzmAdapter = new CredentialsUploadAdapter(itemWith, this, gzzmImages, new CredentialsUploadAdapter.OnImgDeleteListener() {
            @Override
            public void onImageDelete(int position) {
                deleteImage(position, gzzmImages, gzzmAdapter, cacheHelper.getCacheImgDatas().dataGZZM);
            }
        });
        srzmAdapter = new CredentialsUploadAdapter(itemWith, this, srzmImages, new CredentialsUploadAdapter.OnImgDeleteListener() {
            @Override
            public void onImageDelete(int position) {
                deleteImage(position, srzmImages, srzmAdapter, cacheHelper.getCacheImgDatas().dataSRZM);
            }
        });
        grzzzmAdapter = new CredentialsUploadAdapter(itemWith, this, grzzzmImages, new CredentialsUploadAdapter.OnImgDeleteListener() {
            @Override
            public void onImageDelete(int position) {
                deleteImage(position, grzzzmImages, grzzzmAdapter, cacheHelper.getCacheImgDatas().dataGRZZZM);
            }
        });
        sbgjjzmAdapter = new CredentialsUploadAdapter(itemWith, this, sbgjjzmImages, new CredentialsUploadAdapter.OnImgDeleteListener() {
            @Override
            public void onImageDelete(int position) {
                deleteImage(position, sbgjjzmImages, sbgjjzmAdapter, cacheHelper.getCacheImgDatas().dataSBGJJZM);
            }
        });
        qtzlAdapter = new CredentialsUploadAdapter(itemWith, this, qtzlImages, new CredentialsUploadAdapter.OnImgDeleteListener() {
            @Override
            public void onImageDelete(int position) {
                deleteImage(position, qtzlImages, qtzlAdapter, cacheHelper.getCacheImgDatas().dataQTZL);
            }
        });
        // Unlike the other six adapters, this one gets no delete listener.
        sfzAdapter = new CredentialsUploadAdapter(itemWith, this, sfzImages, null);
        gvZxbg.setAdapter(zxbgAdapter);
        gvGzzm.setAdapter(gzzmAdapter);
        gvSrzm.setAdapter(srzmAdapter);
        gvGrzzzm.setAdapter(grzzzmAdapter);
        gvSbgjjzm.setAdapter(sbgjjzmAdapter);
        gvQtzl.setAdapter(qtzlAdapter);
        gvSfz.setAdapter(sfzAdapter);
    }

    private void initGridClickListeners() {
        gvZxbg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onGridItemClick(zxbgImages, maxZxbg, "E1", zxbgAdapter, position, cacheHelper.getCacheImgDatas().dataZXBG);
            }
        });

        gvGzzm.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onGridItemClick(gzzmImages, maxGzzm, "D8", gzzmAdapter, position, cacheHelper.getCacheImgDatas().dataGZZM);
            }
        });

        gvSrzm.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onGridItemClick(srzmImages, maxSrzm, "C8", srzmAdapter, position, cacheHelper.getCacheImgDatas().dataSRZM);
            }
        });

        gvGrzzzm.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onGridItemClick(grzzzmImages, maxGrzzm, "F7", grzzzmAdapter, position, cacheHelper.getCacheImgDatas().dataGRZZZM);
            }
        });

        gvSbgjjzm.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onGridItemClick(sbgjjzmImages, maxSbgjjzm, "C3", sbgjjzmAdapter, position, cacheHelper.getCacheImgDatas().dataSBGJJZM);
            }
        });

        gvQtzl.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onGridItemClick(qtzlImages, maxQtzl, "L5", qtzlAdapter, position, cacheHelper.getCacheImgDatas().dataQTZL);
            }
        });
        // Identity images can only be previewed. This list has no placeholder, so the tapped
        // position is directly the browser index into the collected paths.
        gvSfz.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<String> items = new ArrayList<>();
                for (UImage img : sfzImages) {
                    if (!img.isEmpty) {
                        items.add(img.compressedPath);
                    }
                }
                new ImageBrowserFragmentDialog()
                        .setUrls(items)
                        .setIndex(position)
                        .showDialog(UpdataInfoImgActivity.this);
            }
        });
    }

    /**
     * Shared tap handler for the six editable grids. A tap on the placeholder starts picking and
     * uploading under sctpType; any other tap previews the list from the tapped position. datas is
     * the matching CacheImgDatas list, which is forwarded to onImageListChanged after a successful
     * pick.
     */
    public void onGridItemClick(final List<UImage> images, final int maxCount,
                                final String sctpType, final CredentialsUploadAdapter adapter,
                                int position, final List<UImage> datas) {
        if (images.get(position).isEmpty) {//添加图片时
            // Remaining room is the cap minus the real images (size minus the placeholder),
            // limited to nine per pick. With maxGzzm 8 and 3 images plus the placeholder (size 4),
            // this allows 8 - 3 = 5. With maxSrzm 50 and an empty list, it allows 50, which is cut
            // to 9.
            int maxSelect = maxCount - (images.size() - 1);
            if (maxSelect >= 9) {
                maxSelect = 9;
            }
            pickImages(maxSelect, sctpType, new IOnImgOptResultListener() {
                @Override
                public void onImgOptSuccess(Dialog dialog, List<UImage> data) {
                    Logg.log("imgupload", "-------->onImgOptSuccess");
                    // Removes the placeholder, which is always last, before appending the picked
                    // images, so the new images land ahead of the add slot.
                    images.remove(images.size() - 1);
                    images.addAll(data);
                    // The placeholder is re-added only while room remains. For example, 3 gzzm
                    // images plus 5 picked makes 8, which equals the cap, so no add slot is
                    // appended.
                    if (images.size() < maxCount) {
                        images.add(new UImage(true));
                    }
                    adapter.notifyDataSetChanged();
                    dialog.cancel();
                    onImageListChanged(images, datas);
                }

                @Override
                public void onImgOptFail(Dialog dialog, String msg) {
                    dialog.cancel();

                }

                @Override
                public void onImgOptCancle(Dialog dialog) {
                    dialog.cancel();
                }
            });
        } else {//显示大图
            // Placeholders are skipped here. Because the placeholder is always last, the tapped
            // position still points at the same image in the filtered list.
            List<String> items = new ArrayList<>();
            for (UImage img : images) {
                if (!img.isEmpty) {
                    items.add(img.compressedPath);
                }
            }
            new ImageBrowserFragmentDialog()
                    .setUrls(items)
                    .setIndex(position)
                    .showDialog(this);
        }

    }


    private void onImageListChanged(List<UImage> datas, final List<UImage> targetList) {
    }


    /**
     * The picker receives the upload endpoint and the category code as a two-element array,
     * together with the selection limit. It reports back through listener, and every handler
     * passed in from onGridItemClick cancels the dialog it is given.
     */
    private void pickImages(int maxSelect, String sctpType, IOnImgOptResultListener listener) {
        SelectPhotoDialog.show(this, maxSelect, true, new String[]{
                        "https://app.example//rest/api/100/uploadImg",
                        sctpType},
                listener);
    }

    /**
     * Clears the six editable adapters after the base teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        zxbgAdapter.clear();
        grzzzmAdapter.clear();
        gzzmAdapter.clear();
        qtzlAdapter.clear();
        sbgjjzmAdapter.clear();
        srzmAdapter.clear();
    }

    /**
     * The view binding calls this through a debouncing click listener.
     */
    @OnClick(R.id.btn_next)
    public void onClick() {
        // While a save, a delete or the initial load is running, the layout stays in its loading
        // state, so taps are ignored.
        if (emptyLayout.isLoading()) return;
        // The nested checks mean "every editable list holds only its placeholder", and the
        // identity list is not considered. A list at its cap has no placeholder but holds more
        // than one element, so it counts as filled.
        if (zxbgImages.size() == 1) {
            if (gzzmImages.size() == 1) {
                if (srzmImages.size() == 1) {
                    if (grzzzmImages.size() == 1) {
                        if (sbgjjzmImages.size() == 1) {
                            if (qtzlImages.size() == 1) {
                                ToastUtils.showToast("请上传图片！");
                                return;
                            }
                        }
                    }
                }
            }
        }

        List<UserImageForm> userImageVO = new ArrayList<>();
        userImageVO.addAll(buildUserImageForms(zxbgImages,"E1"));
        userImageVO.addAll(buildUserImageForms(gzzmImages,"D8"));
        userImageVO.addAll(buildUserImageForms(srzmImages,"C8"));
        userImageVO.addAll(buildUserImageForms(grzzzmImages,"F7"));
        userImageVO.addAll(buildUserImageForms(sbgjjzmImages,"C3"));
        userImageVO.addAll(buildUserImageForms(qtzlImages,"L5"));
        // The array is wrapped by hand into an object with a single userImageVO key, for example
        // {"userImageVO":[{...},{...}]}.
        String json = "{\"userImageVO\":" + new Gson().toJson(userImageVO) + "}";
        ApiHome.saveApplyImage(this, sctpStatus, applyId, json, new CusStringCallBack() {
            @Override
            public void onBefore(BaseRequest request) {
                emptyLayout.setErrorType(3);// loading
            }


            @Override
            public void onSuccess(Entity entity, Call call, Response response) {
                // State 0 means the save succeeded: the success screen opens and this activity
                // closes. Any other state opens the failure screen and leaves this activity
                // running.
                if (entity.state == 0) {
                    openActivity(SubmitSeccesActivity.class);//进入提交成功页面
                    finish();
                } else {
                    openActivity(SubmitFailActivity.class);
                }
            }

            @Override
            public void onError(Entity entity, Exception e) {
                if (entity.message != null) {
                    ToastUtils.showToast(entity.message);
                }
            }

            @Override
            public void onAfter() {
                emptyLayout.setErrorType(4);// hide
            }
        });
    }

    /**
     * Converts one category list into forms, skipping placeholders and tagging each image with
     * imageType. A list holding only the placeholder yields an empty list, which addAll in onClick
     * simply adds nothing from.
     */
    private List<UserImageForm> buildUserImageForms(List<UImage> images, String imageType) {
        List<UserImageForm> forms = new ArrayList<>();
        for (UImage img : images) {
            UserImageForm form = new UserImageForm();
            if (!img.isEmpty) {
                form.setArtWork(img.imgUrl);
                form.setImageType(imageType);
                forms.add(form);
            }
        }
        return forms;
    }


    /**
     * The server is asked to delete the image by its imgUrl first, and the local list changes only
     * when the reply has state 0. position is captured at tap time and reused in onSuccess.
     */
    public void deleteImage(final int position, final List<UImage> list, final CredentialsUploadAdapter adapter, final List<UImage> datas) {
        ApiHome.deleteImage(this, applyId, list.get(position).imgUrl, new CusStringCallBack() {
            @Override
            public void onBefore(BaseRequest request) {
                emptyLayout.setErrorType(3);// loading
            }

            @Override
            public void onSuccess(Entity entity, Call call, Response response) {
                if (entity.state == 0) {
                    Logg.log("删除成功");
                    list.remove(position);
                    // Restores the add slot when the removal left the list without one, either
                    // because the list is now empty or because it had been at its cap. For
                    // example, deleting from a full gzzm list of 8 leaves 7 images ending with a
                    // real one, so a placeholder is appended.
                    if (list.size() == 0 || !list.get(list.size() - 1).isEmpty) {
                        list.add(new UImage(true));
                    }
                    adapter.notifyDataSetChanged();
                    onImageListChanged(list, datas);
                } else {
                    ToastUtils.showToast("删除失败，请重试！");
                }
            }

            @Override
            public void onError(Entity entity, Exception e) {

            }

            @Override
            public void onAfter() {
                emptyLayout.setErrorType(4);// hide
            }
        });
    }

    /**
     * Fetches the stored images and fills the view-only grid; any earlier contents are cleared
     * first.
     */
    private void loadIdCardImages() {
        ApiHome.findImageInfo(this, new CusStringCallBack() {

            @Override
            public void onSuccess(Entity entity, Call call, Response response) {
                ApplyerImageInfo[] imagesInfo;
                Gson gson = new Gson();
                // entity.data is parsed as a JSON array of ApplyerImageInfo, and each artWork
                // value is used for both UImage constructor arguments.
                imagesInfo = gson.fromJson(entity.data, ApplyerImageInfo[].class);
                sfzImages.clear();
                for (ApplyerImageInfo info : imagesInfo) {
                    UImage image = new UImage(info.artWork, info.artWork);
                    // These images are marked non-deletable and non-empty, so they render as real
                    // images and the preview path includes them.
                    image.canDelete = false;
                    image.isEmpty = false;
                    sfzImages.add(image);
                }
                sfzAdapter.notifyDataSetChanged();
            }

            // If the fetch fails, the screen closes instead of showing an empty grid.
            @Override
            public void onError(Entity entity, Exception e) {
                finish();
            }

            @Override
            public void onBefore(BaseRequest request) {
                emptyLayout.setErrorType(3);// loading
            }

            @Override
            public void onAfter() {
                emptyLayout.setErrorType(4);// hide
            }
        });
    }

}
