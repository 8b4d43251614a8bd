/*
 * Holds status strings for the steps of the online application: identity, online loan application,
 * offline loan application, and an anti-fraud status with its message. Each is read and replaced
 * through a plain getter and setter pair.
 */
package com.zenbeno.jinjian.home.bean;

//用于记住在线申请各个步骤的状态
public class OnlineAppleStateBean {
    //身份状态
    private String identityStatus = "";
    //在线申请状态
    private String onlineApplyLoanStatus = "1";
    //线下申请状态
    private String offlineApplyLoanStatus = "1";
    //反欺诈状态
    private String noCheatStates;
    //反欺诈返回消息
    private String noCheatMsg;

    /**
     * Starts as the empty string, so it stays non-null unless a caller sets null.
     */
    public String getIdentityStatus() {
        return identityStatus;
    }

    public void setIdentityStatus(String identityStatus) {
        this.identityStatus = identityStatus;
    }

    /**
     * Both loan statuses start as "1" rather than null, and their setters accept any value without
     * checks.
     */
    public String getOnlineApplyLoanStatus() {
        return onlineApplyLoanStatus;
    }

    public void setOnlineApplyLoanStatus(String onlineApplyLoanStatus) {
        this.onlineApplyLoanStatus = onlineApplyLoanStatus;
    }

    public String getOfflineApplyLoanStatus() {
        return offlineApplyLoanStatus;
    }

    public void setOfflineApplyLoanStatus(String offlineApplyLoanStatus) {
        this.offlineApplyLoanStatus = offlineApplyLoanStatus;
    }

    /**
     * The anti-fraud status and message have no default and read as null until they are set.
     */
    public String getNoCheatStates() {
        return noCheatStates;
    }

    public void setNoCheatStates(String noCheatStates) {
        this.noCheatStates = noCheatStates;
    }

    public String getNoCheatMsg() {
        return noCheatMsg;
    }

    public void setNoCheatMsg(String noCheatMsg) {
        this.noCheatMsg = noCheatMsg;
    }
}
