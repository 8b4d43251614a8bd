/*
 * Defines paired setters and getters for four cache areas. Person, company and image data pass as
 * bean objects. Contacts and the remark are stored as plain strings, with the contacts held as
 * JSON text. Callers read back through the getters whatever an implementation chose to keep.
 */
package com.zenbeno.jinjian.home.module.onlineapply.perfectinformation.cache;

import com.zenbeno.jinjian.home.module.onlineapply.perfectinformation.bean.CacheImgDatas;
import com.zenbeno.jinjian.home.module.onlineapply.perfectinformation.bean.CompanyInfoBean;
import com.zenbeno.jinjian.home.module.onlineapply.perfectinformation.bean.PersonInfoBean;

/**
 * 申请流程的缓存：个人信息、工作信息、联系人信息和备注，以及图片列表
 */

public interface ICacheHelper {

//1.缓存个人信息
    void setPersonInfo(PersonInfoBean personInfoBean);

    PersonInfoBean getPersonInfo();

//2.缓存工作信息
    void setCompanyInfo(CompanyInfoBean companyInfoBean);

    CompanyInfoBean getCompanyInfo();

//3.联系人信息(JSON)和备注
    void setContactsInfo(String contactsInfoJson);

    void setRemark(String remark);

    String getContactsInfo();//外部就从这拿就行

    String getRemark();//外部调用用这个

//4.缓存图片列表，List<UImage>对象方便页面直接展示

    void setCacheImgDatas(CacheImgDatas cacheImgDatas);

    CacheImgDatas getCacheImgDatas();




}
