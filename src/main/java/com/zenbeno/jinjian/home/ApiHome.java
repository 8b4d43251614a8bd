/*
 * Static entry points for the loan-application HTTP calls. Each method starts a POST through
 * HttpEngine with a server-relative path, attaches the caller's tag, optionally adds a body or
 * key/value parameters, and hands the StringCallback to run, so results reach the caller only
 * through that callback. The application-flow calls carry an applyId appended to the path, while
 * bean-based saves serialize the bean with Gson into one JSON string. getApplyImages is the one
 * call that goes through OkGo.get with an absolute URL instead of HttpEngine.
 */
package com.zenbeno.jinjian.home;

import com.google.gson.Gson;
import com.zenbeno.baselib.utils.TextUtils;
import com.zenbeno.jinjian._common.model.HttpEngine;
import com.zenbeno.jinjian.home.module.onlineapply.perfectinformation.bean.BorrowAimInfoBean;
import com.zenbeno.jinjian.home.module.onlineapply.perfectinformation.bean.CompanyInfoBean;
import com.zenbeno.jinjian.home.module.onlineapply.perfectinformation.bean.PersonInfoBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

/**
 * Every method is static and returns void, so no instance is ever needed and failures surface only
 * through the callback.
 */
public class ApiHome {
    /**
     * 获取借款用途字典表
     */
    public static void getLoanPurposes(Object tag, StringCallback callback) {
        // Dictionary lookups send no parameters; the endpoint alone selects which table comes
        // back.
        HttpEngine.post("/rest/api/100/apply/dictionary/jkyt")
                .tag(tag).run(callback);
    }

    /**
     * 初始化线上申请基本信息数据字典表
     */
    public static void getDictionaryInfo(Object tag, StringCallback callback) {
        HttpEngine.post("/rest/api/100/apply/dictionary/info")
                .tag(tag).run(callback);
    }

    /**
     * 获取联系人关系数据字典表
     */
    public static void getRelationDictionary(Object tag, StringCallback callback) {
        HttpEngine.post("/rest/api/100/apply/dictionary/relation")
                .tag(tag).run(callback);
    }

    public static void getProvinceDictionary(Object tag, StringCallback callback) {
        HttpEngine.post("/rest/api/100/apply/dictionary/sheng")
                .tag(tag).run(callback);
    }

    public static void getCityDictionary(Object tag, String proId, StringCallback callback) {
        // proId is concatenated into the path unencoded; a null proId becomes the text "null" in
        // the path.
        HttpEngine.post("/rest/api/100/apply/dictionary/shi/" + proId)
                .tag(tag).run(callback);
    }

    public static void getDistrictDictionary(Object tag, String cityId, StringCallback callback) {
        // cityId is appended the same way as proId above, giving the third level after the
        // province and city lookups.
        HttpEngine.post("/rest/api/100/apply/dictionary/qu/" + cityId)
                .tag(tag).run(callback);
    }


    /**
     * 提交借款信息
     */
    public static void submitBorrowAim(Object tag, BorrowAimInfoBean info, StringCallback callback) {
        // A fresh Gson per call serializes the whole bean; with default Gson settings, fields that
        // are null are left out of the JSON.
        Gson gson = new Gson();
        HttpEngine.post("/rest/api/100/onlineLoanapply/one")
                .tag(tag).addParams(gson.toJson(info)).run(callback);
    }

    /**
     * 保存个人信息
     *
     * @param applyId  申请ID
     */
    public static void savePersonInfo(Object tag, String applyId, PersonInfoBean info, StringCallback callback) {
        Gson gson = new Gson();
        // The bean JSON is the single addParams argument, while applyId in the path selects which
        // application it is saved to.
        HttpEngine.post("/rest/api/100/onlineLoanapply/info/two/" + applyId)
                .tag(tag).addParams(gson.toJson(info)).run(callback);
    }

    /**
     * 保存公司信息
     *
     * @param applyId  申请ID
     */
    public static void saveCompanyInfo(Object tag, String applyId, CompanyInfoBean info, StringCallback callback) {
        Gson gson = new Gson();
        HttpEngine.post("/rest/api/100/onlineLoanapply/info/three/" + applyId)
                .tag(tag).addParams(gson.toJson(info)).run(callback);
    }

    /**
     * 保存完善信息
     *
     * @param applyId  申请ID
     */
    public static void savePerfectInfo(Object tag, String applyId, String json, StringCallback callback) {
        // Unlike the other saves, the caller passes JSON that is already serialized, so its shape
        // is not checked here.
        HttpEngine.post("/rest/api/100/onlineLoanapply/info/perfect/" + applyId)
                .tag(tag).addParams(json).run(callback);
    }

    /**
     * 查询上传的图片
     */
    public static void getApplyImages(Object tag, String applyId, StringCallback callback) {
        // A GET executed directly through OkGo with a full URL, so whatever HttpEngine configures
        // for its posts does not take part in this call.
        OkGo.get("https://images.example//api/100/queryImgByApplyId/" + applyId).tag(tag)
                .execute(callback);
    }

    /**
     * 查询申请信息，用于填充预览信息
     */
    public static void getApplyPreview(Object tag, String applyId, StringCallback callback) {
        // Sends no body; applyId in the path alone selects the application whose data is returned.
        HttpEngine.post("/rest/api/100/onlineLoanapply/info/Preview/" + applyId)
                .tag(tag).run(callback);
    }

    /**
     * 确认提交申请
     */
    public static void submitApply(Object tag, String applyId, StringCallback callback) {
        // Sends no body; only the applyId in the path identifies what is submitted.
        HttpEngine.post("/rest/api/100/onlineLoanapply/submit/" + applyId)
                .tag(tag).run(callback);
    }

    /**
     * 完善信息  删除图片
     */
    public static void deleteImage(Object tag, String applyId, String artWorkName, StringCallback callback) {
        HttpEngine.PostBuilder postBuilder = HttpEngine.post("/rest/api/100/delete/imgurl").tag(tag);
        // With a non-blank applyId, both pairs are passed as alternating key, value arguments;
        // otherwise only the artWork pair is sent.
        if (!TextUtils.isBlank(applyId))
            postBuilder.addParams("applyId", applyId, "artWork", artWorkName);
        else
            postBuilder.addParams("artWork", artWorkName);
        // run sits after both branches, so the request is sent once whichever parameters were
        // added.
        postBuilder.run(callback);
    }

    /**
     * 查询 附件是否已经上传
     */
    public static void findImageInfo(Object tag, StringCallback callback) {
        HttpEngine.post("/rest/api/100/user/findImageInfo")
                .tag(tag).run(callback);
    }

    /**
     * 判断是否可以申请
     */
    public static void checkOnlineLoanApply(Object tag, StringCallback callBack) {
        // TabHomeFragment calls this before opening its borrow and online-apply screens and
        // switches on the status fields of the reply.
        HttpEngine.post("/rest/api/100/isonlineLoan/apply")
                .tag(tag).run(callBack);
    }

    /**
     * 保存图片
     *
     * @param type     类型
     * @param applyId  申请ID
     */
    public static void saveApplyImage(Object tag, String type, String applyId, String json, StringCallback callback) {
        // The path order is type, then applyId. The JSON string is passed as the single
        // addParams argument.
        HttpEngine.post("/rest/api/100/saveImgByApplyId/" + type + "/" + applyId)
                .tag(tag).addParams(json).run(callback);
    }

    /**
     * 注册设备
     */
    public static void registerDevice(Object tag, String id, StringCallback callBack) {
        // The id goes out as one deviceId key/value pair; this path has no /rest prefix, unlike
        // the other HttpEngine calls here.
        HttpEngine.post("/api/100/user/registerDevice")
                .tag(tag).addParams("deviceId", id).run(callBack);
    }
}
