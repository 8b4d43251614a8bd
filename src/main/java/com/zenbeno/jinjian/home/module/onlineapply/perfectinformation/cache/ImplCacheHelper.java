/*
 * An ICacheHelper that stores nothing. Every setter discards its argument, and the bean and string
 * getters return null. Only getCacheImgDatas returns an object.
 */
package com.zenbeno.jinjian.home.module.onlineapply.perfectinformation.cache;

import com.zenbeno.jinjian.home.module.onlineapply.perfectinformation.bean.CacheImgDatas;
import com.zenbeno.jinjian.home.module.onlineapply.perfectinformation.bean.CompanyInfoBean;
import com.zenbeno.jinjian.home.module.onlineapply.perfectinformation.bean.PersonInfoBean;

public class ImplCacheHelper implements ICacheHelper {

    @Override
    public void setPersonInfo(PersonInfoBean personInfoBean) {

    }

    @Override
    public PersonInfoBean getPersonInfo() {
        // Callers must handle null here, because nothing passed to a setter is kept.
        return null;
    }

    @Override
    public void setCompanyInfo(CompanyInfoBean companyInfoBean) {

    }

    @Override
    public CompanyInfoBean getCompanyInfo() {
        return null;
    }

    @Override
    public void setContactsInfo(String contactsInfoJson) {

    }

    @Override
    public void setRemark(String remark) {

    }

    @Override
    public String getContactsInfo() {
        return null;
    }

    @Override
    public String getRemark() {
        return null;
    }

    @Override
    public void setCacheImgDatas(CacheImgDatas cacheImgDatas) {

    }

    @Override
    public CacheImgDatas getCacheImgDatas() {
        // Returns a new empty instance on each call, so changes made to the returned lists are not
        // seen by later calls.
        return new CacheImgDatas();
    }

}
