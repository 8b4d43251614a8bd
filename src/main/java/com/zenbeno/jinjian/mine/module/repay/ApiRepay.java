/*
 * Static helpers that send each repayment and bank-card request as an OkGo POST to a fixed
 * endpoint and hand the raw response to the caller's StringCallback. Every method attaches the
 * caller's tag, so OkGo can cancel the request by that tag. Every method also reads the current
 * token from UserInfoUtils into the Authorization header at call time, so user info must already
 * be held there. Form fields are added as POST params exactly as given, and nothing is validated
 * here. expectBaofu and dealBankCard share the same card fields, and dealBankCard also carries
 * uniqueCode, which the caller takes from the expectBaofu reply.
 */
package com.zenbeno.jinjian.mine.module.repay;

import com.zenbeno.jinjian._common.utils.UserInfoUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

public class ApiRepay {

    /**
     * 获取还款信息
     */
    public static void getRepayInfo(Object tag, StringCallback callback) {
        // Sends only the tag and the token header, with no form params.
        OkGo.post("https://api.loanapp.example//rest/api/100/bank/getRepayInfo")
                .tag(tag)
                .headers("Authorization", UserInfoUtils.getInstance().getUserInfo().token)
                .execute(callback);
    }

    /**
     * 查询银行卡信息
     */
    public static void getBankCardInfo(Object tag, String applyId, String cardFlag, String payNo, StringCallback callback) {
        // applyId, cardFlag and payNo are passed through unchanged as form params.
        OkGo.post("https://api.loanapp.example//rest/api/100/bank/getBankCardInfo")
                .tag(tag)
                .headers("Authorization", UserInfoUtils.getInstance().getUserInfo().token)
                .params("applyId", applyId)
                .params("cardFlag", cardFlag)
                .params("payNo", payNo)
                .execute(callback);
    }

    /**
     * 绑定银行卡
     */
    public static void bindBankCard(Object tag, String applyId, String id, String cardFlag, StringCallback callback) {
        // Sends only applyId, the card id and cardFlag, without the card details that dealBankCard
        // carries.
        OkGo.post("https://api.loanapp.example//rest/api/100/bank/bindBankCard")
                .tag(tag)
                .headers("Authorization", UserInfoUtils.getInstance().getUserInfo().token)
                .params("applyId", applyId)
                .params("id", id)
                .params("cardFlag", cardFlag)
                .execute(callback);
    }


    /**
     * 获取银行名称字典表
     */
    public static void getBankDictionary(Object tag, String dictCode, StringCallback callback) {
        // dictCode becomes the last path segment rather than a param. BankCardDealActivity passes
        // its card type here, such as FY or BF, and a null code would be concatenated as the text
        // null.
        OkGo.post("https://api.loanapp.example//rest/api/100/apply/dictionary/bank/" + dictCode)
                .tag(tag)
                .headers("Authorization", UserInfoUtils.getInstance().getUserInfo().token)
                .execute(callback);
    }






    /**
     *  获取银行卡验证码
     */
    public static void expectBaofu(Object tag, String applyId, String deal, String cardFlag, String oldBankCardId
            , String bankAccountName, String bankAccountNo, String bankProvince, String bankCity, String bankId, String bankName
            , String mobile, String uniqueNo,String payNo,String orgBizDeptId,
            StringCallback callback) {
        // Requests an SMS code ahead of dealBankCard. BankCardDealActivity passes provinceCode as
        // bankProvince, cityCode as bankCity and the typed verify code as uniqueNo, and it keeps
        // the uniqueCode parsed from the reply for dealBankCard.
        OkGo.post("https://api.loanapp.example//rest/api/100/bank/expectBaofu")
                .tag(tag)
                .headers("Authorization", UserInfoUtils.getInstance().getUserInfo().token)
                .params("applyId", applyId)
                .params("deal", deal)
                .params("cardFlag", cardFlag)
                .params("oldBankCardId", oldBankCardId)
                .params("bankAccountName", bankAccountName)
                .params("bankAccountNo", bankAccountNo)
                .params("bankProvince", bankProvince)
                .params("bankCity", bankCity)
                .params("bankId", bankId)
                .params("bankName", bankName)
                .params("mobile", mobile)
                .params("uniqueNo", uniqueNo)
                .params("payNo", payNo)
                .params("orgBizDeptId", orgBizDeptId)
                .execute(callback);
    }


    /**
     * 新增/更换银行卡
     */
    public static void dealBankCard(Object tag, String applyId, String deal, String cardFlag
            , String oldBankCardId, String bankAccountName, String bankAccountNo, String bankProvince, String bankCity, String bankId, String bankName
            , String mobile,String uniqueNo, String uniqueCode,String payNo,String orgBizDeptId,
            StringCallback callback) {
        // Takes the same fields as expectBaofu plus uniqueCode. BankCardDealActivity passes its
        // mode as deal, 0 for add and 1 for replace.
        OkGo.post("https://api.loanapp.example//rest/api/100/bank/dealBankCard")
                .tag(tag)
                .headers("Authorization", UserInfoUtils.getInstance().getUserInfo().token)
                .params("applyId", applyId)
                .params("deal", deal)
                .params("cardFlag", cardFlag)
                .params("oldBankCardId", oldBankCardId)
                .params("bankAccountName", bankAccountName)
                .params("bankAccountNo", bankAccountNo)
                .params("bankProvince", bankProvince)
                .params("bankCity", bankCity)
                .params("bankId", bankId)
                .params("bankName", bankName)
                .params("mobile", mobile)
                .params("uniqueNo", uniqueNo)
                .params("uniqueCode", uniqueCode)
                .params("payNo", payNo)
                .params("orgBizDeptId", orgBizDeptId)
                .execute(callback);
    }
}
