/*
 * Plain holder for loan terms, all kept as strings: amount bounds, maximum monthly payment,
 * period, product, owning company and two loan purposes.
 */
package com.zenbeno.jinjian.home.module.onlineapply.perfectinformation.bean;

/**
 * 借款信息
 */

public class BorrowAimInfoBean {

    public String maxApplyAmount;
    public String minApplyAmount;
    public String maxMonthlyPayment;
    public String period;
    public String productId;
    public String ownedCompany;
    public String loanPurposeOne;
    public String loanPurposeTwo;

}
