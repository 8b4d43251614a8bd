/*
 * Static helpers behind the online-application forms. Real-name data and the dictionary are stored
 * through SpHelper, and the dictionary is also held in cachedDictInfos so that repeated reads skip
 * storage. The popup helpers show Dict entries with PopSpinner and write the picked entry into a
 * TextView, with dict_text as its text and the Dict itself as its tag. The city and district
 * queries read that tag back from a source view as their keyword, so a parent choice must be made
 * before its child list can be fetched. CacheImpl keeps draft form data under fixed SpUtils keys.
 */
package com.zenbeno.jinjian.home.module.onlineapply;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zenbeno.baselib.utils.SpUtils;
import com.zenbeno.baselib.utils.TextUtils;
import com.zenbeno.baselib.utils.ToastUtils;
import com.zenbeno.jinjian._common.model.bean.Entity;
import com.zenbeno.jinjian._common.model.bean.dict.Dict;
import com.zenbeno.jinjian._common.model.callback.CusStringCallBack;
import com.zenbeno.jinjian._common.utils.SpHelper;
import com.zenbeno.jinjian._common.utils.spiner.PopSpinner;
import com.zenbeno.jinjian._common.view.EmptyLayout2;
import com.zenbeno.jinjian.home.ApiHome;
import com.zenbeno.jinjian.home.bean.DictInfos;
import com.zenbeno.jinjian.home.module.onlineapply.perfectinformation.bean.CacheImgDatas;
import com.zenbeno.jinjian.home.module.onlineapply.perfectinformation.bean.CompanyInfoBean;
import com.zenbeno.jinjian.home.module.onlineapply.perfectinformation.bean.PersonInfoBean;
import com.zenbeno.jinjian.home.module.onlineapply.perfectinformation.bean.RealNameBean;
import com.zenbeno.jinjian.home.module.onlineapply.perfectinformation.cache.ICacheHelper;
import com.lzy.okgo.request.BaseRequest;

import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ApplyHelper {
    public static String applyIdKey = "apply_id";
    //上传图片类型
    public interface UploadImgType {
    }

    /**
     * In-memory copy of the dictionary. It is loaded from SpHelper on first read, replaced by
     * saveDictInfos and dropped by clearDictInfos.
     */
    private static DictInfos cachedDictInfos;

    //保存一份实名认证信息
    public static void saveRealNameBean(RealNameBean realNameBean) {
        SpHelper.setRealNameBean(realNameBean);
    }
    //获取缓存的实名认证信息
    public static RealNameBean getRealNameBean() {
        // Reads straight from SpHelper on each call; unlike the dictionary, ApplyHelper keeps no
        // copy of its own.
        return SpHelper.getRealNameBean();
    }

    //保存一份数据字典
    public static void saveDictInfos(DictInfos dictInfos){
        // Written to storage and to cachedDictInfos, so getDictInfos returns the fresh copy.
        SpHelper.setApplyDicts(dictInfos);
        cachedDictInfos = dictInfos;
    }
    //获取缓存的数据字典
    public static DictInfos getDictInfos(){
        // Loaded lazily on the first read. If SpHelper also yields null, the field stays null and
        // the next call tries storage again.
        if(cachedDictInfos==null){
            cachedDictInfos = SpHelper.getApplyDicts();
        }
        return cachedDictInfos;
    }
    //清除数据字典
    public static void clearDictInfos(){
        // Dropping the field makes the next getDictInfos go back to SpHelper, which has been
        // cleared by the line below by the time that read happens.
        cachedDictInfos=null;
        SpHelper.clearCache();
    }


    //弹出数据字典框
    public static void showDictPopup(
            Activity context,
            View anchor,
            final TextView targetView,
            final List<Dict> dicts
    ){
        // The listener indexes the same dicts list that was given to the popup, so a row position
        // maps straight to the entry shown in that row.
        PopSpinner.showPopSpinner(context, dicts, anchor, new PopSpinner.OnPopItemClickListener() {
            @Override
            public void onPopItemClick(AdapterView<?> parent, View view, int position, long id) {
                Dict dict = dicts.get(position);
                targetView.setText(dict.dict_text);
                // Storing the whole Dict as the tag lets queryDictOptions and
                // queryLinkedDictOptions read its dict_value when this view is their source.
                targetView.setTag(dict);
            }
        });
    }

    //请求省市（搜索对应地区的级联数据）
    public static void queryDictOptions(final Activity context,
                                        final View anchor,
                                        final TextView sourceView,
                                        final TextView targetView,
                                        final EmptyLayout2 emptyLayout) {
        // The source view must already carry a Dict tag, set by showDictPopup, selectDictByValue
        // or an earlier query. With no tag, this line throws NullPointerException before any
        // request is sent.
        String keyword = ((Dict)sourceView.getTag()).dict_value;
        ApiHome.getCityDictionary(context, keyword, new CusStringCallBack() {
            @Override
            public void onBefore(BaseRequest request) {
                // Paired with setErrorType(4) in onAfter.
                emptyLayout.setErrorType(3);
            }

            @Override
            public void onSuccess(Entity entity, Call call, Response response) {
                // A missing body and the literal text "null" both count as no data and lead to the
                // toast below. Otherwise entity.data is parsed as a JSON array of Dict: two
                // objects give a two-item list, and an empty array "[]" gives a popup with no
                // rows.
                if (entity.data != null &&
                        !TextUtils.equalsSafe(entity.data, "null")) {
                    Gson gson= new Gson();
                    Dict[] array = gson.fromJson(entity.data, Dict[].class);
                    // Arrays.asList wraps the parsed array in a fixed-size list, which the
                    // listener below indexes by row position.
                    final List<Dict> list= Arrays.asList(array);
                    PopSpinner.showPopSpinner(context, list, anchor, new PopSpinner.OnPopItemClickListener() {
                        @Override
                        public void onPopItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Dict dict = list.get(position);
                            targetView.setText(dict.dict_text);
                            targetView.setTag(dict);
                        }
                    });
                } else {
                    ToastUtils.showToast("查询失败！");
                }
            }

            @Override
            public void onError(Entity entity, Exception e) {

            }

            @Override
            public void onAfter() {
                emptyLayout.setErrorType(4);
            }
        });
    }


    //请求区县（搜索对应城市的级联数据）
    public static void queryLinkedDictOptions(final Activity context,
                                              final View anchor,
                                              final TextView sourceView,
                                              final TextView targetView,
                                              final EmptyLayout2 emptyLayout) {
        String keyword = ((Dict)sourceView.getTag()).dict_value;
        // Follows the same flow as queryDictOptions step for step; only the ApiHome call differs.
        ApiHome.getDistrictDictionary(context, keyword, new CusStringCallBack() {
            @Override
            public void onBefore(BaseRequest request) {
                emptyLayout.setErrorType(3);
            }

            @Override
            public void onSuccess(Entity entity, Call call, Response response) {
                // Same guard as in queryDictOptions: null or "null" data shows the failure toast
                // instead of a popup.
                if (entity.data != null &&
                        !TextUtils.equalsSafe(entity.data, "null")) {
                    Gson gson= new Gson();
                    Dict[] array = gson.fromJson(entity.data, Dict[].class);
                    final List<Dict> list= Arrays.asList(array);
                    PopSpinner.showPopSpinner(context, list, anchor, new PopSpinner.OnPopItemClickListener() {
                        @Override
                        public void onPopItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Dict dict = list.get(position);
                            targetView.setText(dict.dict_text);
                            targetView.setTag(dict);
                        }
                    });
                } else {
                    ToastUtils.showToast("查询失败！");
                }
            }

            @Override
            public void onError(Entity entity, Exception e) {

            }

            @Override
            public void onAfter() {
                emptyLayout.setErrorType(4);
            }
        });
    }


    //设置固定下拉框值（数据字典中遍历）
    public static void selectDictByValue(String value,List<Dict> list,TextView targetTextView){
        // The loop has no break, so every match is written and, with duplicate values, the last
        // match wins. If nothing matches, the view keeps its previous text and tag. For example,
        // value "2" over entries with values "1" and "2" shows the second entry's dict_text.
        for (Dict dict:list){
            if(TextUtils.equalsSafe(dict.dict_value,value)){
                targetTextView.setText(dict.dict_text);
                targetTextView.setTag(dict);
            }
        }

    }

    //临时数据保存
    public static class CacheImpl implements ICacheHelper{

        @Override
        public void setPersonInfo(PersonInfoBean data) {
            // Each setter and its getter share one SpUtils key, so changing a key on only one side
            // would make the getter miss the saved data.
            SpUtils.saveObject("cache_persioninfo",data);
        }

        @Override
        public PersonInfoBean getPersonInfo() {
            // The loaded object is cast to PersonInfoBean, so whatever is stored under this key
            // must be of that type. The same holds for each getter below with its own type.
            return (PersonInfoBean) SpUtils.loadObject("cache_persioninfo");
        }

        @Override
        public void setCompanyInfo(CompanyInfoBean data) {
            SpUtils.saveObject("cache_workinfo",data);
        }

        @Override
        public CompanyInfoBean getCompanyInfo() {
            return (CompanyInfoBean) SpUtils.loadObject("cache_workinfo");
        }

        @Override
        public void setContactsInfo(String contactsInfoJson) {
            // Contacts info and remark are saved under the contact-info keys; renaming those keys
            // would leave already saved values unread.
            SpUtils.saveObject("cache_contactinfo",contactsInfoJson);
        }

        @Override
        public String getContactsInfo() {
            // The contacts data comes back as the same string the caller saved, cast to String;
            // any parsing is left to the caller.
            return (String) SpUtils.loadObject("cache_contactinfo");
        }

        @Override
        public void setRemark(String remark) {
            SpUtils.saveObject("cache_remarkcontactinfo",remark);
        }

        @Override
        public String getRemark() {
            return (String) SpUtils.loadObject("cache_remarkcontactinfo");

        }

        @Override
        public void setCacheImgDatas(CacheImgDatas data) {
            // Image upload data goes under its own key, separate from the person, company and
            // contact entries.
            SpUtils.saveObject("cache_imguploadinfo",data);
        }

        @Override
        public CacheImgDatas getCacheImgDatas() {
            return (CacheImgDatas) SpUtils.loadObject("cache_imguploadinfo");
        }

    }
}
