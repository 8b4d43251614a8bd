/*
 * Holds the card holder's name and the list of bank cards. Each ItemsBean pairs display fields and
 * the server's string flags with a selection flag the screen sets locally.
 */
package com.zenbeno.jinjian.mine.module.repay.bean;

import java.util.List;

/**
 * 银行卡管理：持卡人姓名和银行卡列表
 */
public class BankCardManageBean {

    private String name;
    private List<ItemsBean> items;

    public String getName() {
        return name;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * Static, so items can be built without an enclosing BankCardManageBean.
     */
    public static class ItemsBean {
        private String bankCardId;
        /**
         * 银行图标地址
         */
        private String bankCardIcon;
        private String bankName;
        private String bankAccountNo;
        /**
         * "1" 当前绑定的卡，"0" 可选
         */
        private String bBind;
        /**
         * "1" 可以变更为这张卡
         */
        private String chgFlag;
        /**
         * 本地选中状态，不来自服务器
         */
        private transient boolean bSelected;

        public String getBankCardId() {
            return bankCardId;
        }

        public String getBankCardIcon() {
            return bankCardIcon;
        }

        public String getBankName() {
            return bankName;
        }

        public String getBankAccountNo() {
            return bankAccountNo;
        }

        /**
         * Flags are strings: compare them with "1", not as booleans. A flag that was not supplied
         * is null.
         */
        public String getBBind() {
            return bBind;
        }

        public String getChgFlag() {
            return chgFlag;
        }

        /**
         * bSelected is transient, so serializers that skip transient fields, such as Gson by
         * default, neither read nor write it. It starts false on every parsed item.
         */
        public boolean isbSelected() {
            return bSelected;
        }

        public void setbSelected(boolean bSelected) {
            this.bSelected = bSelected;
        }
    }
}
