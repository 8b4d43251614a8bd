/*
 * Groups the option lists used by the application forms: one List of Dict per category, plus the
 * relation options in relationBean. It is Serializable, and ApplyHelper saves and reloads it as a
 * whole through SpHelper.
 */
package com.zenbeno.jinjian.home.bean;

import com.zenbeno.jinjian._common.model.bean.dict.Dict;
import com.zenbeno.jinjian.home.module.onlineapply.perfectinformation.bean.RelationBean;

import java.io.Serializable;
import java.util.List;

/**
 * All fields are public and unset ones stay null, so a category the data did not fill reads as
 * null rather than as an empty list.
 */
public class DictInfos implements Serializable {
    //教育程度
    public List<Dict> EDUCATION;
    //民族
    public List<Dict> NATION;
    //期数
    public List<Dict> PERIOD_NUM;
    //产品
    public List<Dict> PRODUCT;
    //婚姻
    public List<Dict> MARRIAGE_STATUS;
    //房产
    public List<Dict> HOUSE_STATUS;
    //子女
    public List<Dict> CHILDRE_STATUS;
    //居住状况
    public List<Dict> LIVE_TOGETHER;
    //单位性质
    public List<Dict> ORG_TYPE;
    //所有制
    public List<Dict> OWNED_COMPANY;
    //职业
    public List<Dict> ORG_TITLE;
    //地址
    public List<Dict> PROVICE;
    //我的关系、其他关系
    public RelationBean relationBean;
}
