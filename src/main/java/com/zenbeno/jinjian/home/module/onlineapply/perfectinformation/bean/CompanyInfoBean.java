/*
 * Serializable holder for work details, all strings: organisation name, phone code, province, city
 * and address, entry date, type, position, department and a city display text.
 */
package com.zenbeno.jinjian.home.module.onlineapply.perfectinformation.bean;

import java.io.Serializable;

/**
 * 工作信息
 * 
 */

public class CompanyInfoBean implements Serializable {

    public String orgName;
    public String orgTelCode;
    public String orgProvince;
    public String orgCity;
    public String orgAddress;
    public String entryDate;
    public String orgType;
    public String positions;
    public String department;
    public String orgCityText;

}
