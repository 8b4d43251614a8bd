/*
 * Declares a product-list adapter over ProductBean items, built on MultiItemTypeAdapter, with no
 * item types registered here.
 */
package com.zenbeno.jinjian.home.adapter;

import com.zenbeno.jinjian.home.bean.ProductBean;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

//TODO 产品列表 adapter
public class ProductAdapter extends MultiItemTypeAdapter<ProductBean> {


    /**
     * Protected, so only this package or subclasses can create it; null is passed for both
     * superclass arguments.
     */
    protected ProductAdapter(){
        super(null,null);
    }
}
