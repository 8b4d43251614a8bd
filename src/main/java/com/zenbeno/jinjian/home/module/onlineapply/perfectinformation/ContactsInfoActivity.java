/*
 * Shows and submits the contacts step of an online application: a work, a family and an emergency
 * contact, each with name, relation, mobile, organisation name and address, plus a free-text
 * remark. On create, the fields are refilled from the cache helper when saved contacts exist. The
 * next button runs submitInfo, which validates every field in a fixed order, swaps each picker's
 * label for the chosen Dict value, writes the contacts JSON and the remark to the cache, and posts
 * one combined JSON body. On a zero state reply it opens CreditInfoActivity with the applyId the
 * server returned.
 */
package com.zenbeno.jinjian.home.module.onlineapply.perfectinformation;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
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
import com.zenbeno.jinjian._common.model.bean.dict.Dict;
import com.zenbeno.jinjian._common.model.callback.CusStringCallBack;
import com.zenbeno.jinjian._common.view.EmptyLayout2;
import com.zenbeno.jinjian.home.ApiHome;
import com.zenbeno.jinjian.home.module.onlineapply.ApplyHelper;
import com.zenbeno.jinjian.home.module.onlineapply.CreditInfoActivity;
import com.zenbeno.jinjian.home.module.onlineapply.VerifyUtils;
import com.zenbeno.jinjian.home.module.onlineapply.perfectinformation.bean.ApplyInfo;
import com.zenbeno.jinjian.home.module.onlineapply.perfectinformation.bean.UserRelationForm;
import com.zenbeno.jinjian.home.module.onlineapply.perfectinformation.cache.ApplyCacheFactory;
import com.zenbeno.jinjian.home.module.onlineapply.perfectinformation.cache.ICacheHelper;
import com.zenbeno.jinjian.mine.util.JudgeNumberLegal;
import com.lzy.okgo.request.BaseRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ContactsInfoActivity extends AppBaseActivity{

    @BindView(R.id.et_input_name_1)
    EditText etInputName1;
    @BindView(R.id.tv_select_1)
    TextView tvSelect1;
    @BindView(R.id.et_input_orgName1)
    EditText etInputOrgName1;
    @BindView(R.id.et_input_orgAddress1)
    EditText etInputOrgAddress1;
    @BindView(R.id.et_input_tel_1)
    EditText etInputTel1;
    @BindView(R.id.et_input_name_2)
    EditText etInputName2;
    @BindView(R.id.tv_select_2)
    TextView tvSelect2;
    @BindView(R.id.et_input_orgName2)
    EditText etInputOrgName2;
    @BindView(R.id.et_input_orgAddress2)
    EditText etInputOrgAddress2;
    @BindView(R.id.et_input_tel_2)
    EditText etInputTel2;
    @BindView(R.id.et_input_name_3)
    EditText etInputName3;
    @BindView(R.id.tv_select_3)
    TextView tvSelect3;
    @BindView(R.id.et_input_orgName3)
    EditText etInputOrgName3;
    @BindView(R.id.et_input_orgAddress3)
    EditText etInputOrgAddress3;
    @BindView(R.id.et_input_tel_3)
    EditText etInputTel3;
    @BindView(R.id.et_input_remark)
    EditText etInputRemark;

    @BindView(R.id.emptyLay)
    EmptyLayout2 emptyLayout;

    /**
     * Application id, taken from the launching intent's extras in onCreate.
     */
    String applyId;
    /**
     * One cache helper per activity instance, created by the factory; fillFromCache reads it and
     * submitInfo writes it.
     */
    private ICacheHelper cacheHelper = ApplyCacheFactory.create();



    @Override
    public int getContentViewId() {
        return R.layout.activity_contacts_info;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //初始化顶部
        setHeader(true,"完善个人资料",null,null);

        // The activity must be started with an extras Bundle holding ApplyHelper.applyIdKey,
        // otherwise getExtras() returns null and this line throws.
        applyId =getIntent().getExtras().getString(ApplyHelper.applyIdKey);

        //非首次从缓存中去数据，显示在控件中
        fillFromCache();
    }

    //非首次从缓存中去数据，显示在控件中
    private void  fillFromCache(){

        // The contacts are cached as a JSON array of UserRelationForm, the same
        // string submitInfo writes, so both sides must keep that shape.
        String ContactsInfoJson=cacheHelper.getContactsInfo();
        // When nothing is cached, the layout's defaults stay, including the placeholder text on
        // the three relation pickers.
        if (!TextUtils.isBlank(ContactsInfoJson)){

            Gson gson = new Gson();
            // Parsing into an array avoids needing a TypeToken for a generic List; a malformed
            // cached string makes Gson throw here.
            UserRelationForm[] relationFormBeans = gson.fromJson(ContactsInfoJson, UserRelationForm[].class);

            for (UserRelationForm relationForm : relationFormBeans) {
                // Entries are routed by type code, not by position, so the cached order does not
                // matter. An entry with any other code is skipped, and if two entries share a code
                // the later one overwrites the fields.
                switch (relationForm.type) {
                    case "5" : //工作证明
                        etInputName1.setText(relationForm.name);
                        // The cached relationType is the Dict's dict_value, because submitInfo
                        // replaced the label before caching, so it is matched against the work
                        // relation list for tvSelect1.
                        ApplyHelper.selectDictByValue(relationForm.relationType, ApplyHelper.getDictInfos().relationBean.RELATION_TO_WORK.list, tvSelect1);
                        etInputTel1.setText(relationForm.mobile);
                        etInputOrgName1.setText(relationForm.organName);
                        etInputOrgAddress1.setText(relationForm.organAddr);
                        break;
                    case "3" : //家庭证明
                        etInputName2.setText(relationForm.name);
                        ApplyHelper.selectDictByValue(relationForm.relationType, ApplyHelper.getDictInfos().relationBean.RELATION_TO_HOME.list, tvSelect2);
                        etInputTel2.setText(relationForm.mobile);
                        etInputOrgName2.setText(relationForm.organName);
                        etInputOrgAddress2.setText(relationForm.organAddr);
                        break;
                    case "4" : //紧急联系人
                        etInputName3.setText(relationForm.name);
                        ApplyHelper.selectDictByValue(relationForm.relationType, ApplyHelper.getDictInfos().relationBean.RELATION_TO_URGE.list, tvSelect3);
                        etInputTel3.setText(relationForm.mobile);
                        etInputOrgName3.setText(relationForm.organName);
                        etInputOrgAddress3.setText(relationForm.organAddr);
                        break;
                }
            }
            // The remark is cached on its own, written together with the contacts in
            // submitInfo.
            String remark=cacheHelper.getRemark();
            if (!TextUtils.isBlank(ContactsInfoJson)){
                etInputRemark.setText(remark);
            }

        }

    }

    /**
     * One handler for the next button and the three relation pickers, dispatched on the clicked
     * view's id.
     */
    @OnClick({R.id.btn_next, R.id.rl_select_1, R.id.rl_select_2, R.id.rl_select_3})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // Submission is skipped while emptyLayout reports it is loading; the request
                // callback in submitInfo changes that layout's state before and after the call.
                if (!emptyLayout.isLoading()) {
                    //提交信息接口
                    submitInfo();
                }

                break;
            //选择工作证明人和本人关系
            case R.id.rl_select_1:
                // Each picker gets the relation list for its own contact kind. submitInfo
                // later reads the chosen Dict from the TextView's tag.
                ApplyHelper.showDictPopup(this, view, tvSelect1, ApplyHelper.getDictInfos().relationBean.RELATION_TO_WORK.list);
                break;

            //选择【家庭证明人】和【本人】的关系
            case R.id.rl_select_2:
                ApplyHelper.showDictPopup(this, view, tvSelect2, ApplyHelper.getDictInfos().relationBean.RELATION_TO_HOME.list);
                break;

            //选择【紧急联系人】和【本人】的关系
            case R.id.rl_select_3:
                ApplyHelper.showDictPopup(this, view, tvSelect3, ApplyHelper.getDictInfos().relationBean.RELATION_TO_URGE.list);
                break;

        }
    }



    /**
     * Reads all three contacts from the views and runs a single if/else-if chain, acting only when
     * every check passes. Each failing branch shows one toast and stops, so only the first problem
     * is reported: contact 1, then contact 2, then contact 3, then the remark. Within a contact
     * the order is name blank, name format, relation chosen, mobile blank, mobile format,
     * organisation name, organisation address.
     */
    private void submitInfo() {

       UserRelationForm userRelationVO1=new UserRelationForm();
       UserRelationForm userRelationVO2=new UserRelationForm();
       UserRelationForm userRelationVO3=new UserRelationForm();
        userRelationVO1.name = etInputName1.getText().toString();
        // For now this holds the picker's visible label. It is compared with the placeholder below
        // and is replaced by the Dict value only after validation passes.
        userRelationVO1.relationType =tvSelect1.getText().toString();
        userRelationVO1.mobile =etInputTel1.getText().toString();
        userRelationVO1.organName =etInputOrgName1.getText().toString();
        userRelationVO1.organAddr = etInputOrgAddress1.getText().toString();

        userRelationVO2.name = etInputName2.getText().toString();
        userRelationVO2.relationType =tvSelect2.getText().toString();
        userRelationVO2.mobile =etInputTel2.getText().toString();
        userRelationVO2.organName =etInputOrgName2.getText().toString();
        userRelationVO2.organAddr = etInputOrgAddress2.getText().toString();

        userRelationVO3.name = etInputName3.getText().toString();
        userRelationVO3.relationType =tvSelect3.getText().toString();
        userRelationVO3.mobile =etInputTel3.getText().toString();
        userRelationVO3.organName =etInputOrgName3.getText().toString();
        userRelationVO3.organAddr = etInputOrgAddress3.getText().toString();

        if (TextUtils.isBlank(userRelationVO1.name) ) {
            ToastUtils.showToast("请输入工作证明人姓名！");

        }else if(!JudgeNumberLegal.isChineseName(userRelationVO1.name))
        {
            ToastUtils.showToast("工作证明人姓名请输入2-10位的汉字或·！");

        }else if (TextUtils.equalsSafe(ResUtils.getString(R.string.select_info),userRelationVO1.relationType)) {
            ToastUtils.showToast("请选择工作证明人和本人关系！");

        } else if (TextUtils.isBlank(userRelationVO1.mobile)) {
            ToastUtils.showToast("请输入工作证明人手机号！");

        } else if (!VerifyUtils.isLegalNumber(userRelationVO1.mobile)) {
            ToastUtils.showToast("请输入正确的工作证明人手机号！");

        }else if (!VerifyUtils.isNameChars(userRelationVO1.organName)) {
            ToastUtils.showToast("工作证明人单位名称请输入20位以内汉字或字母！");

        }else if (!VerifyUtils.isAlnumChinese(userRelationVO1.organAddr)) {
            ToastUtils.showToast("工作证明人单位地址请输入50位以内的汉字字母数字或“—”,“#”！");

        }


        else if (TextUtils.isBlank(userRelationVO2.name) ) {
            ToastUtils.showToast("请输入家庭证明人姓名！");

        }else if(!JudgeNumberLegal.isChineseName(userRelationVO2.name))
        {
            ToastUtils.showToast("家庭证明人姓名请输入2-10位的汉字或·！");

        }else if (TextUtils.equalsSafe(ResUtils.getString(R.string.select_info),userRelationVO2.relationType)) {
            ToastUtils.showToast("请选择家庭证明人和本人关系！");

        } else if (TextUtils.isBlank(userRelationVO2.mobile)) {
            ToastUtils.showToast("请输入家庭证明人手机号！");

        } else if (!VerifyUtils.isLegalNumber(userRelationVO2.mobile)) {
            ToastUtils.showToast("请输入正确的家庭证明人手机号 ！");

        }else if (!VerifyUtils.isNameChars(userRelationVO2.organName)) {
            ToastUtils.showToast("家庭证明人单位名称请输入20位以内汉字或字母！");

        }else if (!VerifyUtils.isAlnumChinese( userRelationVO2.organAddr)) {
            ToastUtils.showToast("家庭证明人单位名称请输入50位以内的汉字字母数字或“—”,“#”！");

        }

        else if (TextUtils.isBlank(userRelationVO3.name) ) {
            ToastUtils.showToast("请输入紧急联系人姓名！");

        }else if(!JudgeNumberLegal.isChineseName(userRelationVO3.name))
        {
            ToastUtils.showToast("紧急联系人姓名请输入2-10位的汉字或·！");

        }else if (TextUtils.equalsSafe(ResUtils.getString(R.string.select_info),userRelationVO3.relationType)) {
            ToastUtils.showToast("请选择紧急联系人和本人关系！");

        } else if (TextUtils.isBlank(userRelationVO3.mobile)) {
            ToastUtils.showToast("请输入紧急联系人手机号！");

        } else if (!VerifyUtils.isLegalNumber(userRelationVO3.mobile)) {
            ToastUtils.showToast("请输入正确的紧急联系人手机号 ！");

        }else if (!VerifyUtils.isNameChars(userRelationVO3.organName)) {
            ToastUtils.showToast("紧急联系人单位名称请输入20位以内汉字或字母！");

        }else if (!VerifyUtils.isAlnumChinese( userRelationVO3.organAddr)) {
            ToastUtils.showToast("紧急联系人单位地址请输入50位以内的汉字字母数字或“—”,“#”！");

        }
        else if (!VerifyUtils.isAddressChars(etInputRemark.getText().toString())) {
            ToastUtils.showToast("备注信息请输入50位以内常规字符!");

        }
        else {
            String remark= etInputRemark.getText().toString();
            // Replaces each display label with the Dict's dict_value. That value is what the
            // server and the cache receive, and what fillFromCache later looks up.
            userRelationVO1.relationType=((Dict)tvSelect1.getTag()).dict_value;
            userRelationVO2.relationType=((Dict)tvSelect2.getTag()).dict_value;
            userRelationVO3.relationType=((Dict)tvSelect3.getTag()).dict_value;

            //5 工作证明人，3 家庭证明人，4 紧急联系人
            userRelationVO1.type="5";
            userRelationVO2.type="3";
            userRelationVO3.type="4";

            List<UserRelationForm> userRelationVOList=new ArrayList<>();
            userRelationVOList.add(userRelationVO1);
            userRelationVOList.add(userRelationVO2);
            userRelationVOList.add(userRelationVO3);

            Gson gson = new Gson();
            String ContactsInfoJson=gson.toJson(userRelationVOList);
            // The body is built by hand around the array. For the remark "ok" it has the form
            // {"userRelationVO":[...],"remark":" ok"}: a space is put before the remark, and
            // Gson.toJson quotes and escapes the resulting string.
            String ContactsInfoJsonInfo="{\"userRelationVO\":"+ContactsInfoJson+",\"remark\":"+gson.toJson(" "+remark)+"}";

            Logg.log("--------"+ContactsInfoJson);
            // The cache is written before the request is sent, so the entered contacts and remark
            // are still there after a failed or rejected submission and fillFromCache shows them
            // again.
            cacheHelper.setContactsInfo(ContactsInfoJson);
            cacheHelper.setRemark(remark);
            // The callback drives emptyLayout: error type 3 before the request starts, and type 4
            // after it ends or fails.
            ApiHome.savePerfectInfo(ContactsInfoActivity.this, getIntent().getExtras().getString(ApplyHelper.applyIdKey),
                    ContactsInfoJsonInfo, new CusStringCallBack() {
                        @Override
                        public void onBefore(BaseRequest request) {
                            emptyLayout.setErrorType(3);
                        }

                        @Override
                        public void onAfter() {
                            emptyLayout.setErrorType(4);
                        }

                        @Override
                        public void onSuccess(Entity entity, Call call, Response response) {
                            // State 0 is the only success case. entity.data is parsed as
                            // ApplyInfo, and the applyId in the reply is passed on to
                            // CreditInfoActivity.
                            if (entity.state==0){
                                Bundle bundle = new Bundle();
                                Gson gson = new Gson();
                                ApplyInfo applyInfo = gson.fromJson(entity.data, ApplyInfo.class);
                                bundle.putString(ApplyHelper.applyIdKey, applyInfo.applyId);
                                openActivity(CreditInfoActivity.class, bundle);
                            }else {
                                ToastUtils.showToast("提交失败！");
                                // A non-zero state goes through onError with a null exception, so
                                // both failure paths reset emptyLayout in the same way.
                                onError(entity,null);
                            }

                        }

                        @Override
                        public void onError(Entity entity, Exception e) {
                            emptyLayout.setErrorType(4);
                        }
                    });

        }
    }
}
