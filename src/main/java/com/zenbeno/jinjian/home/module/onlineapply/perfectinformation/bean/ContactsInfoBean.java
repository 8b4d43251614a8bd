/*
 * Wraps the list of contact entries, each one a UserRelationForm.
 */
package com.zenbeno.jinjian.home.module.onlineapply.perfectinformation.bean;

import java.util.List;

/**
 * 联系人信息BEAN
 * 
 */

public class ContactsInfoBean {
    public List<UserRelationForm> userRelationForm;

}
