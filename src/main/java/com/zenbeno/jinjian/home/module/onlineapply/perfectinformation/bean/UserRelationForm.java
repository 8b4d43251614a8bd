/*
 * One contact entry: the type, the relation, the person's name and mobile, and the organisation
 * name and address.
 */
package com.zenbeno.jinjian.home.module.onlineapply.perfectinformation.bean;

/**
 * 联系人信息BEAN
 * 
 */

public class UserRelationForm {
    /**
     * 3.1家庭联系人 3.2紧急联系人 3.3 工作联系人
     */

    public String type;
    public String relationType;
    public String name;
    public String mobile;
    public String organName;
    public String organAddr;

}
