/*
 * Serializable dictionary set for the contact form, with one Dict each for home, urgent and work
 * contacts.
 */
package com.zenbeno.jinjian.home.module.onlineapply.perfectinformation.bean;

import com.zenbeno.jinjian._common.model.bean.dict.Dict;

import java.io.Serializable;

/**
 * 填写联系人信息字典
 */

public class RelationBean implements Serializable {

    public Dict RELATION_TO_HOME;//家庭联系人
    public Dict RELATION_TO_URGE;//紧急联系人
    public Dict RELATION_TO_WORK;//工作联系人

}
