/*
 * Repayment info holding one ItemsBean per contract, each a set of string fields read through
 * getters.
 */
package com.zenbeno.jinjian.mine.module.repay.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 还款信息：每个合同一项
 */
public class RepayBean {

    /**
     * 开始为空列表(列表在首次返回前就要显示)
     */
    private List<ItemsBean> items = new ArrayList<>();

    /**
     * Returns the bean's own list, not a copy, so changes through it change the bean. The list is
     * non-null unless a parser stores null.
     */
    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * Item fields have no initial value, so any field not supplied stays null.
     */
    public static class ItemsBean {
        private String contractCode;
        private String bankName;
        private String bankAccountNo;
        private String orgBizDeptId;
        private String applyId;
        private String payNo;

        public String getContractCode() {
            return contractCode;
        }

        public String getBankName() {
            return bankName;
        }

        public String getBankAccountNo() {
            return bankAccountNo;
        }

        public String getOrgBizDeptId() {
            return orgBizDeptId;
        }

        public String getApplyId() {
            return applyId;
        }

        public String getPayNo() {
            return payNo;
        }
    }
}
