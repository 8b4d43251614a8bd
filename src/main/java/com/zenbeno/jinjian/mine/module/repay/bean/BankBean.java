/*
 * Wraps the bank list as Dict entries; the list stays null until set.
 */
package com.zenbeno.jinjian.mine.module.repay.bean;

import com.zenbeno.jinjian._common.model.bean.dict.Dict;

import java.util.List;

/**
 * 可选银行列表
 */
public class BankBean {

    private List<Dict> banklist;

    public List<Dict> getBanklist() {
        return banklist;
    }
}
