/*
 * Shows an applicant's document images in seven grids: six editable categories (E1, D8, C8, F7,
 * C3, L5) and one read-only ID-card grid. onCreate reads the apply id and five flags from the
 * Intent extras, and for each flag equal to "1" it hides that section and calls
 * ImageUploadHelper.upload with the category key. loadApplyImages fetches images already on the
 * server; handleCacheBean and fillCacheDatas split them into per-category lists, and setupAdapters
 * binds those lists to the grids, stores them in the cache helper and then loads the ID-card
 * images. Each editable list keeps a trailing placeholder UImage(true) as its "add" cell while
 * below its limit, and onGridItemClick, deleteImage and onClick all rely on that shape.
 */
package com.zenbeno.jinjian.home.module.onlineapply.perfectinformation;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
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
import com.zenbeno.jinjian._common.utils.ImageUploadHelper;
import com.zenbeno.jinjian._common.view.EmptyLayout2;
import com.zenbeno.jinjian.home.ApiHome;
import com.zenbeno.jinjian.home.module.onlineapply.ApplyHelper;
import com.zenbeno.jinjian.home.module.onlineapply.perfectinformation.adapter.CredentialsUploadAdapter;
import com.zenbeno.jinjian.home.module.onlineapply.perfectinformation.bean.ApplyerImageInfo;
import com.zenbeno.jinjian.home.module.onlineapply.perfectinformation.bean.CacheImgBean;
import com.zenbeno.jinjian.home.module.onlineapply.perfectinformation.bean.CacheImgDatas;
import com.zenbeno.jinjian.home.module.onlineapply.perfectinformation.cache.ApplyCacheFactory;
import com.zenbeno.jinjian.home.module.onlineapply.perfectinformation.cache.ICacheHelper;
import com.zenbeno.jinjian.home.module.onlineapply.perfectinformation.view.CusGridView;
import com.lzy.okgo.request.BaseRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class CredentialsUploadActivity extends AppBaseActivity {

    /**
     * Intent extras captured in onCreate; the flag strings and apply id below are read from here.
     */
    private Bundle extras;
    /**
     * Apply id taken from the extras; it is appended to the upload endpoint and sent with delete
     * requests.
     */
    private String applyId;
    /**
     * Built in onCreate once applyId is known; used only for the categories whose flags are "1".
     */
    private ImageUploadHelper imageUploadHelper;

    @Override
    public int getContentViewId() {
        return R.layout.activity_credentials_upload;
    }

    /**
     * The six editable lists end with one placeholder cell (isEmpty true) unless the category is
     * full; sfzImages never gets a placeholder and is refilled from the server.
     */
    private List<UImage> zxbgImages, gzzmImages, srzmImages, grzzzmImages, sbgjjzmImages, qtzlImages, sfzImages;// 征信报告、工作证明、收入证明、个人住址证明、社保/公积金证明、其他资料、身份证
    /**
     * Maximum real images per editable category, counting images already on the server; the
     * ID-card grid has no limit.
     */
    private int zxbgLimit = 20, gzzmLimit = 8, srzmLimit = 50, grzzzmLimit = 10, sbgjjzmLimit = 50, qtzlLimit = 10;// 征信报告、工作证明、收入证明、个人住址证明、社保/公积金证明、其他资料
    private CredentialsUploadAdapter zxbgAdapter, gzzmAdapter, srzmAdapter, grzzzmAdapter, sbgjjzmAdapter, qtzlAdapter, sfzAdapter;
    //Intent 传入的 flag 标识
    private String info360Flag = "0", infoCarrierFlag = "0", infoBankCardFlag = "0", infoSecurityFlag = "0", infoFundFlag = "0";
    /**
     * Holds the CacheImgDatas installed by setupAdapters; click and delete listeners fetch its
     * sublists at event time, so they see whatever setupAdapters stored last.
     */
    private ICacheHelper cacheHelper = ApplyCacheFactory.create();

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
    @BindView(R.id.ll_zxbg)
    LinearLayout llZxbg;
    @BindView(R.id.ll_srzm)
    LinearLayout llSrzm;
    @BindView(R.id.ll_sbgjjzm)
    LinearLayout llSbgjjzm;
    @BindView(R.id.emptyLay)
    EmptyLayout2 emptyLayout;

    /**
     * Order matters: extras must be read before the upload helper is built, and section visibility
     * is decided before the server images are requested.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeader(true, "完善个人资料", null, null);
        // The listeners look up the lists, adapters and cache data only when a click happens, so
        // they can be registered before loadApplyImages creates them.
        initGridClickListeners();
        extras = getIntent().getExtras();

        applyId = extras.getString(ApplyHelper.applyIdKey);
        info360Flag = extras.getString("mInfo360");
        infoCarrierFlag = extras.getString("mInfocarrier");
        infoBankCardFlag = extras.getString("mInfobankcard");
        infoSecurityFlag = extras.getString("mInfosecurity");
        infoFundFlag = extras.getString("mInfofund");
        // The apply id is concatenated onto the endpoint path, so applyId must already be read
        // from the extras.
        imageUploadHelper = new ImageUploadHelper(currentActivity, "https://app.example//rest/api/100/onlineLoanapply/ImgUpload/" + applyId);
        // A flag of "1" hides the E1 section and uploads that category through the helper; onClick
        // then skips the E1 requirement.
        if (info360Flag.equals("1")) {
            //E1 征信报告
            llZxbg.setVisibility(View.GONE);
            imageUploadHelper.upload("E1");
        } else {
            llZxbg.setVisibility(View.VISIBLE);
        }
        // Same pattern for C8: flag "1" hides the section and removes it from the onClick checks.
        if (infoBankCardFlag.equals("1")) {
            //C8 收入证明
            llSrzm.setVisibility(View.GONE);
            imageUploadHelper.upload("C8");
        } else {
            llSrzm.setVisibility(View.VISIBLE);
        }
        // C3 is hidden and uploaded if either of the two flags is "1"; the C3 list is never
        // checked by onClick either way.
        if (infoSecurityFlag.equals("1") || infoFundFlag.equals("1")) {
            //C3 社保记录 公积金
            llSbgjjzm.setVisibility(View.GONE);
            imageUploadHelper.upload("C3");
        } else {
            llSbgjjzm.setVisibility(View.VISIBLE);
        }
        Logg.log("请求网络缓存数据");
        loadApplyImages();
    }

    /**
     * Recreates every list before the request so that setupAdapters always appends onto empty
     * lists, even when this runs again.
     */
    private void loadApplyImages() {
        sfzImages=new ArrayList<>();
        zxbgImages = new ArrayList<>();
        gzzmImages = new ArrayList<>();
        srzmImages = new ArrayList<>();
        grzzzmImages = new ArrayList<>();
        sbgjjzmImages = new ArrayList<>();
        qtzlImages = new ArrayList<>();

        //从网络加载之前的缓存数据
        ApiHome.getApplyImages(this, getIntent().getExtras().getString(ApplyHelper.applyIdKey), new CusStringCallBack() {
            @Override
            public void onBefore(BaseRequest request) {
                // Error type 3 puts the empty layout into its loading state, which also blocks
                // onClick via isLoading().
                emptyLayout.setErrorType(3);
            }

            @Override
            public void onSuccess(Entity entity, Call call, Response response) {
                // Only state 0 is treated as success; any other state shows the server message and
                // still builds empty grids so the screen stays usable.
                if (entity.state == 0) {
                    CacheImgBean bean = new Gson().fromJson(entity.data, CacheImgBean.class);
                    // Gson yields null when the data is empty, so this branch gives each editable
                    // grid a single placeholder cell.
                    if (bean == null) {
                        //没有缓存数据
                        setupAdapters(null);
                    } else {
                        handleCacheBean(bean);
                    }
                    Logg.log("请求网络缓存数据成功");
                } else {
                    ToastUtils.showToast(entity.message);
                    setupAdapters(null);
                }
            }

            @Override
            public void onError(Entity entity, Exception e) {
                // On a network error no adapters are built, so the grids stay unbound and the
                // adapter fields remain null.
                emptyLayout.setErrorType(4);
                Logg.log("请求网络缓存数据失败");
            }
        });

    }

    // 设置网络缓存的图片
    private void handleCacheBean(CacheImgBean bean) {
        CacheImgDatas datas = new CacheImgDatas();
        Logg.log("设置网络图片缓存start");
        if (bean.E1.size() != 0) {
            // fillCacheDatas returns the same object it was given for these known keys, so
            // reassigning datas keeps the earlier categories.
            datas = fillCacheDatas(datas, bean, "E1");
        } else {
            datas.dataZXBG.add(new UImage(true));
        }
        if (bean.D8.size() != 0) {
            datas = fillCacheDatas(datas, bean, "D8");
        } else {
            datas.dataGZZM.add(new UImage(true));
        }
        if (bean.C8.size() != 0) {
            datas = fillCacheDatas(datas, bean, "C8");
        } else {
            datas.dataSRZM.add(new UImage(true));
        }
        if (bean.F7.size() != 0) {
            datas = fillCacheDatas(datas, bean, "F7");
        } else {
            datas.dataGRZZZM.add(new UImage(true));
        }
        if (bean.C3.size() != 0) {
            datas = fillCacheDatas(datas, bean, "C3");
        } else {
            datas.dataSBGJJZM.add(new UImage(true));
        }
        if (bean.L5.size() != 0) {
            datas = fillCacheDatas(datas, bean, "L5");
        } else {
            datas.dataQTZL.add(new UImage(true));
        }
        setupAdapters(datas);
        Logg.log("设置网络图片缓存end");
    }

    // 将CacheImgBean中的图片转换到CacheImgDatas
    private CacheImgDatas fillCacheDatas(CacheImgDatas datas, CacheImgBean bean, String key) {
        int length;
        switch (key) {
            case "F7":
                //个人住址证明
                length = bean.F7.size();
                // The same artWork string is passed as both the first and last constructor
                // arguments.
                for (int i = 0; i < length; i++) {
                    datas.dataGRZZZM.add(
                            new UImage(bean.F7.get(i).artWork, false, true, bean.F7.get(i).artWork));
                }
                if (length < grzzzmLimit) {
                    datas.dataGRZZZM.add(new UImage(true));
                }
                break;
            case "E1":
                //征信报告
                length = bean.E1.size();
                for (int i = 0; i < length; i++) {
                    datas.dataZXBG.add(
                            new UImage(bean.E1.get(i).artWork, false, true, bean.E1.get(i).artWork));
                }
                if (length < zxbgLimit) {
                    datas.dataZXBG.add(new UImage(true));
                }
                break;
            case "L5":
                //其他资料
                length = bean.L5.size();
                for (int i = 0; i < length; i++) {
                    datas.dataQTZL.add(
                            new UImage(bean.L5.get(i).artWork, false, true, bean.L5.get(i).artWork));
                }
                if (length <qtzlLimit) {
                    datas.dataQTZL.add(new UImage(true));
                }
                break;
            case "D8":
                //工作证明
                length = bean.D8.size();
                for (int i = 0; i < length; i++) {
                    datas.dataGZZM.add(
                            new UImage(bean.D8.get(i).artWork, false, true, bean.D8.get(i).artWork));
                }
                if (length < gzzmLimit) {
                    datas.dataGZZM.add(new UImage(true));
                }
                break;
            case "C8":
                //收入证明
                length = bean.C8.size();
                for (int i = 0; i < length; i++) {
                    datas.dataSRZM.add(
                            new UImage(bean.C8.get(i).artWork, false, true, bean.C8.get(i).artWork));
                }
                if (length < srzmLimit) {
                    datas.dataSRZM.add(new UImage(true));
                }
                break;
            case "C3":
                //社保记录
                length = bean.C3.size();
                for (int i = 0; i < length; i++) {
                    datas.dataSBGJJZM.add(
                            new UImage(bean.C3.get(i).artWork, false, true, bean.C3.get(i).artWork));
                }
                if (length < sbgjjzmLimit) {
                    datas.dataSBGJJZM.add(new UImage(true));
                }
                break;
            default:
                datas = null;
                break;
        }
        return datas;
    }

    /**
     * Fills the six lists from the given data (or with one placeholder each when null), installs
     * that data in the cache helper, creates all seven adapters, binds them, then starts the
     * ID-card request.
     */
    private void setupAdapters(CacheImgDatas cacheImgDatas) {
        emptyLayout.setTextLoading("正在处理...");
        // The cast requires the E1 grid's parent to be a LinearLayout; its margins are used to
        // size the items of every grid.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) gvZxbg.getLayoutParams();
        // 计算图片每个item宽
        int border = linearParams.leftMargin + linearParams.rightMargin;
        // Four items per row: with a 1080 px screen and margins of 20 px each side, itemWidth =
        // (1080 - 40) / 4 = 260.
        int itemWidth = (DisplayUtils.getScreenSize(this)[0] - border) / 4;
        //将从cache中得到的缓存数据设置进UImg
        if (cacheImgDatas == null) {
            cacheHelper.setCacheImgDatas(new CacheImgDatas());
            zxbgImages.add(new UImage(true));
            gzzmImages.add(new UImage(true));
            srzmImages.add(new UImage(true));
            grzzzmImages.add(new UImage(true));
            sbgjjzmImages.add(new UImage(true));
            qtzlImages.add(new UImage(true));
        } else {
            cacheHelper.setCacheImgDatas(cacheImgDatas);
            zxbgImages.addAll(cacheImgDatas.dataZXBG);
            gzzmImages.addAll(cacheImgDatas.dataGZZM);
            srzmImages.addAll(cacheImgDatas.dataSRZM);
            grzzzmImages.addAll(cacheImgDatas.dataGRZZZM);
            sbgjjzmImages.addAll(cacheImgDatas.dataSBGJJZM);
            qtzlImages.addAll(cacheImgDatas.dataQTZL);
            Logg.log("设置网络图片缓存成功，开始展示数据");
        }
        // Each delete listener passes its own list, its own adapter and the matching cache
        // sublist, so deletes stay within one category.
        zxbgAdapter = new CredentialsUploadAdapter(itemWidth, this, zxbgImages, new CredentialsUploadAdapter.OnImgDeleteListener() {
            @Override
            public void onImageDelete(int pos) {
                deleteImage(pos, zxbgImages, zxbgAdapter, cacheHelper.getCacheImgDatas().dataZXBG);
            }

        });
        gzzmAdapter = new CredentialsUploadAdapter(itemWidth, this, gzzmImages, new CredentialsUploadAdapter.OnImgDeleteListener() {
            @Override
            public void onImageDelete(int pos) {
                deleteImage(pos, gzzmImages, gzzmAdapter, cacheHelper.getCacheImgDatas().dataGZZM);
            }
        });
        srzmAdapter = new CredentialsUploadAdapter(itemWidth, this, srzmImages, new CredentialsUploadAdapter.OnImgDeleteListener() {
            @Override
            public void onImageDelete(int pos) {
                deleteImage(pos, srzmImages, srzmAdapter, cacheHelper.getCacheImgDatas().dataSRZM);
            }
        });
        grzzzmAdapter = new CredentialsUploadAdapter(itemWidth, this, grzzzmImages, new CredentialsUploadAdapter.OnImgDeleteListener() {
            @Override
            public void onImageDelete(int pos) {
                deleteImage(pos, grzzzmImages, grzzzmAdapter, cacheHelper.getCacheImgDatas().dataGRZZZM);
            }
        });
        sbgjjzmAdapter = new CredentialsUploadAdapter(itemWidth, this, sbgjjzmImages, new CredentialsUploadAdapter.OnImgDeleteListener() {
            @Override
            public void onImageDelete(int pos) {
                deleteImage(pos, sbgjjzmImages, sbgjjzmAdapter, cacheHelper.getCacheImgDatas().dataSBGJJZM);
            }
        });
        qtzlAdapter = new CredentialsUploadAdapter(itemWidth, this, qtzlImages, new CredentialsUploadAdapter.OnImgDeleteListener() {
            @Override
            public void onImageDelete(int pos) {
                deleteImage(pos, qtzlImages, qtzlAdapter, cacheHelper.getCacheImgDatas().dataQTZL);

            }
        });

        // No delete listener is given for the ID-card grid; its images are also marked
        // non-deletable in loadIdCardImages.
        sfzAdapter = new CredentialsUploadAdapter(itemWidth, this, sfzImages,null);

        gvZxbg.setAdapter(zxbgAdapter);
        gvGzzm.setAdapter(gzzmAdapter);
        gvSrzm.setAdapter(srzmAdapter);
        gvGrzzzm.setAdapter(grzzzmAdapter);
        gvSbgjjzm.setAdapter(sbgjjzmAdapter);
        gvQtzl.setAdapter(qtzlAdapter);
        gvSfz.setAdapter(sfzAdapter);



        // Called last so sfzAdapter exists before the ID-card callback notifies it.
        loadIdCardImages();
    }

    /**
     * Each editable grid routes clicks to onGridItemClick with its own list, limit, category key,
     * adapter and cache sublist; the ID-card grid only opens the browser.
     */
    private void initGridClickListeners() {
        gvZxbg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                onGridItemClick(zxbgImages, zxbgLimit, "E1", zxbgAdapter, position, cacheHelper.getCacheImgDatas().dataZXBG);
            }
        });
        gvGzzm.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                onGridItemClick(gzzmImages, gzzmLimit, "D8", gzzmAdapter, position, cacheHelper.getCacheImgDatas().dataGZZM);
            }
        });
        gvSrzm.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                onGridItemClick(srzmImages, srzmLimit, "C8", srzmAdapter, position, cacheHelper.getCacheImgDatas().dataSRZM);
            }
        });
        gvGrzzzm.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                onGridItemClick(grzzzmImages, grzzzmLimit, "F7", grzzzmAdapter, position, cacheHelper.getCacheImgDatas().dataGRZZZM);
            }
        });
        gvSbgjjzm.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                onGridItemClick(sbgjjzmImages, sbgjjzmLimit, "C3", sbgjjzmAdapter, position, cacheHelper.getCacheImgDatas().dataSBGJJZM);
            }
        });
        gvQtzl.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                onGridItemClick(qtzlImages, qtzlLimit, "L5", qtzlAdapter, position, cacheHelper.getCacheImgDatas().dataQTZL);

            }
        });
        gvSfz.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // ID-card images are all non-empty, so the grid position matches the index in this
                // URL list.
                List<String> urls = new ArrayList<>();
                for (UImage img:sfzImages){
                    if (!img.isEmpty)
                        urls.add(img.compressedPath);
                }

                new ImageBrowserFragmentDialog().setUrls(urls).setIndex(position).showDialog(CredentialsUploadActivity.this);
            }
        });
    }

    /**
     * A click on the placeholder opens the picker for the remaining quota; a click on a real image
     * opens the browser at that image.
     */
    public void onGridItemClick(final List<UImage> images, final int limit, final String artType, final CredentialsUploadAdapter adapter, final int pos, final List<UImage> cacheParams) {
        if (images.get(pos).isEmpty) {
            // The placeholder is counted in size, hence the minus one. Example: limit 8 and 4
            // cells (3 images + placeholder) gives remain 8 - 3 = 5.
            int remain = limit - (images.size() - 1);
            final int canSelectNo;
            // 单次最多选择 9 张
            if (remain >= 9)
                canSelectNo = 9;
            else canSelectNo = remain;
            // canSelectNo is capped at 9 per pick: with limit 50 and only the placeholder present,
            // remain is 50 but 9 are offered.
            pickImages(canSelectNo, artType, new IOnImgOptResultListener() {

                @Override
                public void onImgOptSuccess(Dialog dialog, List<UImage> data) {
                    Logg.log("imgupload", "-------->onImgOptSuccess");
                    // Relies on the placeholder being the last cell, which is the only one
                    // clickable for picking.
                    images.remove(images.size() - 1);// 去掉"空图片"
                    images.addAll(data);
                    // The placeholder is restored only while below the limit. Example: limit 8
                    // with 5 images, pick 3, size becomes 8, so no add cell is shown.
                    if (images.size() < limit) images.add(new UImage(true));
                    adapter.notifyDataSetChanged();
                    // The dialog is cancelled after the adapter refresh on success, and also on
                    // failure or cancel, so it is always closed here.
                    dialog.cancel();
                    onImagesChanged(images, cacheParams);
                }

                @Override
                public void onImgOptFail(Dialog dialog, String message) {
                    dialog.cancel();
                }

                @Override
                public void onImgOptCancle(Dialog dialog) {
                    dialog.cancel();
                }

            });
        } else {
            // The placeholder is skipped; because it is always last, pos still indexes the right
            // URL.
            List<String> urls = new ArrayList<>();
            for (UImage img : images) {
                if (!img.isEmpty) urls.add(img.compressedPath);
            }
            new ImageBrowserFragmentDialog().setUrls(urls).setIndex(pos).showDialog(this);
        }
    }

    private void pickImages(int canSelectNo, final String artType, IOnImgOptResultListener listener) {

        // The picker receives the upload endpoint for this apply id together with the category key
        // in a two-element array.
        SelectPhotoDialog.show(this, canSelectNo, true, new String[]{"https://app.example//rest/api/100/onlineLoanapply/ImgUpload/" + applyId, artType}, listener);
    }

    /**
     * Clears the six editable adapters; any exception, such as a NullPointerException when
     * setupAdapters never ran after a load error, is swallowed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            zxbgAdapter.clear();
            grzzzmAdapter.clear();
            gzzmAdapter.clear();
            qtzlAdapter.clear();
            sbgjjzmAdapter.clear();
            srzmAdapter.clear();
        } catch (Exception e) {
            //Ignored
        }
    }

    @OnClick(R.id.btn_next)
    public void onClick() {
        // Ignored while a load or delete request is running.
        if (emptyLayout.isLoading()) return;
        // Checking only the first cell works because the placeholder is always last: an empty
        // first cell means the list holds no real image. E1 is required unless its flag is "1".
        if (!info360Flag.equals("1") && (zxbgImages.size() == 0 || zxbgImages.get(0).isEmpty)) {
            ToastUtils.showToast("请输上传征信报告！");
            return;
        }
        // C8 is required unless its flag is "1".
        if (!infoBankCardFlag.equals("1") && (srzmImages.size() == 0 || srzmImages.get(0).isEmpty)) {
            ToastUtils.showToast("请输上传收入证明！");
            return;
        }
        // D8 and F7 are always required; C3 and L5 are not checked here.
        if (gzzmImages.size() == 0 || gzzmImages.get(0).isEmpty) {
            ToastUtils.showToast("请输上传工作证明！");
            return;
        }
        if (grzzzmImages.size() == 0 || grzzzmImages.get(0).isEmpty) {
            ToastUtils.showToast("请输上传个人住址证明！");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(ApplyHelper.applyIdKey, applyId);
        // Only the apply id is forwarded to the next screen.
        openActivity(PersionInfoViewActivity.class, bundle);
    }


    /**
     * Deletes on the server first, using the image's imgUrl, and only then edits the list.
     * position is captured at click time and used once the callback returns.
     */
    public void deleteImage(final int position, final List<UImage> imageList, final CredentialsUploadAdapter adapter, final List<UImage> cacheParams) {
        ApiHome.deleteImage(this, applyId, imageList.get(position).imgUrl, new CusStringCallBack() {
            @Override
            public void onBefore(BaseRequest request) {
                emptyLayout.setErrorType(3);
            }

            @Override
            public void onSuccess(Entity entity, Call call, Response response) {
                if (entity.state == 0) {
                    Logg.log("删除成功");
                    imageList.remove(position);
                    int size = imageList.size();
                    // A placeholder is re-added when the list emptied or the last cell is a real
                    // image, i.e. the list had been full. Example: limit 8 with 8 images, delete
                    // one, leaving 7 real cells, so a placeholder brings it back to 8 cells.
                    if (size == 0 || !imageList.get(size - 1).isEmpty) {
                        imageList.add(new UImage(true));
                    }
                    adapter.notifyDataSetChanged();
                    onImagesChanged(imageList, cacheParams);
                } else {
                    ToastUtils.showToast("删除失败，请重试！");
                }
            }

            @Override
            public void onError(Entity entity, Exception e) {

            }

            @Override
            public void onAfter() {
                // onAfter leaves the loading state on both success and error, so onClick is
                // unblocked again.
                emptyLayout.setErrorType(4);
            }
        });
    }

    private void onImagesChanged(List<UImage> images, List<UImage> cacheParams) {


    }


    /**
     * Replaces the ID-card list with the server's images, each marked non-deletable and non-empty,
     * and adds no placeholder, so this grid never offers an add cell.
     */
    private void loadIdCardImages() {
        ApiHome.findImageInfo(this, new CusStringCallBack() {
            @Override
            public void onSuccess(Entity entity, Call call, Response response) {
                // The data is parsed as an array of image records; one cell is made per record.
                ApplyerImageInfo[] applyerImageInfos = new Gson().fromJson(entity.data, ApplyerImageInfo[].class);
                sfzImages.clear();
                for (ApplyerImageInfo applyerImageInfo : applyerImageInfos) {
                    UImage uImage = new UImage(applyerImageInfo.artWork, applyerImageInfo.artWork);
                    uImage.canDelete = false;
                    uImage.isEmpty = false;
                    sfzImages.add(uImage);
                }
                sfzAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Entity entity, Exception e) {
                // If the ID-card request fails, the activity is closed.
                finish();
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


}
