/*
 * Keeps a context and three public string-to-string maps. The maps start empty, and the
 * constructor only stores the context.
 */
package com.zenbeno.jinjian.mine.module.external.utils;

import android.content.Context;

import java.util.HashMap;

public class GetProvinceUtil {
    Context context;
    public HashMap<String, String> provinceMap = new HashMap<>();
    public HashMap<String, String> cityMap = new HashMap<>();
    public HashMap<String, String> districtMap = new HashMap<>();

    public GetProvinceUtil(Context context) {
        this.context = context;
    }
}
