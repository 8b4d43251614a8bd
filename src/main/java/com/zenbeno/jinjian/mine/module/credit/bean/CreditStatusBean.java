/*
 * Holds the status query result, one entry per credit item with its type and state codes. getData
 * creates and stores an empty list the first time data is missing, so it never returns null and
 * later calls return that same list.
 */
package com.zenbeno.jinjian.mine.module.credit.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 增信认证状态
 */
public class CreditStatusBean {

    private List<DataBean> data;

    /**
     * 没有数据时为空列表
     */
    public List<DataBean> getData() {
        if (data == null) {
            data = new ArrayList<>();
        }
        return data;
    }

    public static class DataBean {
        /**
         * 01 360征信，02 运营商，03 工资卡，04 社保，05 公积金
         */
        private String zxType;
        /**
         * 02 已认证
         */
        private String zxState;

        /**
         * The type is compared as a two-digit string such as "01", not as a number.
         */
        public String getZxType() {
            return zxType;
        }

        public String getZxState() {
            return zxState;
        }
    }
}
