/*
 * Serializable holder for a real-name check: name, ID card number and check status.
 */
package com.zenbeno.jinjian.home.module.onlineapply.perfectinformation.bean;

import java.io.Serializable;

public class RealNameBean implements Serializable {
    /**
     * Starts as an empty string, not null, so string calls on a fresh bean do not fail.
     */
    public String name = "";
    public String idCard = "";
    /**
     * 认证状态是几个状态
     SAVED("未认证", 00),
     EXPIRED("认证过期", 01),
     ID_CARD_AUTH_SUCCEED("身份证认证通过", 11),
     ID_CARD_AUTH_FAILED("身份证认证不通过", 12),
     ID_CARD_AUTHING("身份证认证中", 13),
     BANK_CARD_AUTH_SUCCEED("银行卡认证通过", 21),
     BANK_CARD_AUTH_FAILED("银行卡认证不通过", 22),
     BANK_CARD_AUTHING("银行卡认证中", 23);
     *
     * 业务逻辑只有2种，那就是认证和非认证
     * 非认证是<=21
     */
    public String checkStatus = "";
}
