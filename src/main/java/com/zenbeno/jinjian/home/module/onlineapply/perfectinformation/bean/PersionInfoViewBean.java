/*
 * Holds the application preview, grouped into loan terms, personal and employer details, and the
 * contact list. It has only private fields and getters, so its values can only be filled by
 * reflection-based parsing. Every value, including amounts, period and dates, is a String, so
 * callers must format or parse it themselves. Any section or field can be null when the response
 * omits it, because the getters return fields as they are, with no defaults.
 */
package com.zenbeno.jinjian.home.module.onlineapply.perfectinformation.bean;

import java.util.List;

/**
 * 进件预览：借款信息、个人及单位信息、联系人列表。字典项都是显示文字
 */
public class PersionInfoViewBean {

    /**
     * Null when the response has no loan section; the getter passes that null on.
     */
    private UserApplyInfoVOBean userApplyInfoVO;
    private UserInfoVOBean userInfoVO;
    /**
     * Can be null rather than empty. Contacts of different kinds are told apart only by their type
     * text.
     */
    private List<UserRelationVOListBean> userRelationVOList;

    public UserApplyInfoVOBean getUserApplyInfoVO() {
        return userApplyInfoVO;
    }

    public UserInfoVOBean getUserInfoVO() {
        return userInfoVO;
    }

    /**
     * Returns the stored list itself, so a caller that changes it also changes this bean.
     */
    public List<UserRelationVOListBean> getUserRelationVOList() {
        return userRelationVOList;
    }

    /**
     * 借款信息
     */
    public static class UserApplyInfoVOBean {
        private String ownedCompany;
        private String loanPurposeOne;
        private String loanPurposeTwo;
        /**
         * The requested amount is a range carried as two strings, minimum and maximum, not as one
         * number.
         */
        private String minApplyAmount;
        private String maxApplyAmount;
        /**
         * Kept as text like the other amounts, so arithmetic needs parsing and a check for null.
         */
        private String maxMonthlyPayment;
        private String period;
        /**
         * The one field here that identifies something rather than holding display text.
         */
        private String productId;

        public String getOwnedCompany() {
            return ownedCompany;
        }

        public String getLoanPurposeOne() {
            return loanPurposeOne;
        }

        public String getLoanPurposeTwo() {
            return loanPurposeTwo;
        }

        public String getMinApplyAmount() {
            return minApplyAmount;
        }

        public String getMaxApplyAmount() {
            return maxApplyAmount;
        }

        public String getMaxMonthlyPayment() {
            return maxMonthlyPayment;
        }

        public String getPeriod() {
            return period;
        }

        public String getProductId() {
            return productId;
        }
    }

    /**
     * 个人及单位信息
     */
    public static class UserInfoVOBean {
        private String idcardValidity;
        private String education;
        /**
         * The domicile address is split into province, city and street text; the residence and
         * employer addresses below follow the same three-part pattern.
         */
        private String domicileProvince;
        private String domicileCity;
        private String domicileAddress;
        private String residentProvince;
        private String residentCity;
        private String residentAddress;
        private String residentTelCode;
        private String email;
        /**
         * Income and card limit come as text, so any numeric use must handle null and non-numeric
         * values.
         */
        private String annualIncome;
        private String creditCardLimit;
        private String liveTogether;
        private String staffNo;
        private String orgName;
        private String orgType;
        private String orgProvince;
        private String orgCity;
        private String orgAddress;
        private String orgTelCode;
        private String childrenStatus;
        private String houseStatus;
        private String marriageStatus;
        private String department;
        private String positions;
        /**
         * A date as text, in whatever format the response gives; nothing is parsed here.
         */
        private String entryDate;
        private String remark;

        public String getIdcardValidity() {
            return idcardValidity;
        }

        public String getEducation() {
            return education;
        }

        public String getDomicileProvince() {
            return domicileProvince;
        }

        public String getDomicileCity() {
            return domicileCity;
        }

        public String getDomicileAddress() {
            return domicileAddress;
        }

        public String getResidentProvince() {
            return residentProvince;
        }

        public String getResidentCity() {
            return residentCity;
        }

        public String getResidentAddress() {
            return residentAddress;
        }

        public String getResidentTelCode() {
            return residentTelCode;
        }

        public String getEmail() {
            return email;
        }

        public String getAnnualIncome() {
            return annualIncome;
        }

        public String getCreditCardLimit() {
            return creditCardLimit;
        }

        public String getLiveTogether() {
            return liveTogether;
        }

        public String getStaffNo() {
            return staffNo;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getOrgType() {
            return orgType;
        }

        public String getOrgProvince() {
            return orgProvince;
        }

        public String getOrgCity() {
            return orgCity;
        }

        public String getOrgAddress() {
            return orgAddress;
        }

        public String getOrgTelCode() {
            return orgTelCode;
        }

        public String getChildrenStatus() {
            return childrenStatus;
        }

        public String getHouseStatus() {
            return houseStatus;
        }

        public String getMarriageStatus() {
            return marriageStatus;
        }

        public String getDepartment() {
            return department;
        }

        public String getPositions() {
            return positions;
        }

        public String getEntryDate() {
            return entryDate;
        }

        public String getRemark() {
            return remark;
        }
    }

    /**
     * 联系人，type为 工作联系人/家庭联系人/紧急联系人
     */
    public static class UserRelationVOListBean {
        /**
         * Display text naming one of the three contact kinds, so filtering by kind means comparing
         * this text.
         */
        private String type;
        private String name;
        /**
         * A relationship value kept apart from type; both are display text.
         */
        private String relationType;
        private String mobile;
        /**
         * Organisation name and address of the contact; these can be null like every other field
         * here.
         */
        private String organName;
        private String organAddr;

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getRelationType() {
            return relationType;
        }

        public String getMobile() {
            return mobile;
        }

        public String getOrganName() {
            return organName;
        }

        public String getOrganAddr() {
            return organAddr;
        }
    }
}
