package com.zenbeno.jinjian._common.model.bean.dict;

import java.io.Serializable;
import java.util.List;

/**
 * 字典项：值、显示文字和下级字典（如省下的市、借款用途下的明细）。
 * Serializable，因为整套字典(DictInfos)以对象文件缓存。
 */
public class Dict implements Serializable {

    public String dict_value;
    public String dict_text;
    /**
     * 下级字典，没有时为null
     */
    public List<Dict> list;

    public Dict() {
    }

    public Dict(String dict_value, String dict_text) {
        this.dict_value = dict_value;
        this.dict_text = dict_text;
    }
}
