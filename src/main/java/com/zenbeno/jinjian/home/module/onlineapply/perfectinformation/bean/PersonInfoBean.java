/*
 * Serializable holder for personal details, each a string: domicile and resident province, city,
 * address and city display text, plus housing, credit limit, income, ID card issuer, start and
 * validity, children, marriage, cohabitation, education, nation, phone code, staff number and
 * email.
 */
package com.zenbeno.jinjian.home.module.onlineapply.perfectinformation.bean;

import java.io.Serializable;

/**
 * 个人信息BEAN
 * 
 */

public class PersonInfoBean implements Serializable {

    public String domicileProvince;
    public String domicileCity;
    public String domicileAddress;
    public String residentProvince;
    public String residentCity;
    public String residentAddress;
    public String houseStatus;
    public String creditCardLimit;
    public String annualIncome;
    public String idSignOrganization;
    public String idcardValidity;
    public String childrenStatus;
    public String marriageStatus;
    public String residentTelCode;
    public String liveTogether;
    public String education;
    public String idcardStart;
    public String nation;
    public String residentCityText;
    public String domicileCityText;
    public String staffNo;
    public String email;

}
